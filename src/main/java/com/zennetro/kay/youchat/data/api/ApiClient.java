/*
 * Builds the Retrofit client with the base url from a system property or the built-in default,
 * RxJava Observables as return types, and Gson for JSON bodies.
 */
package com.zennetro.kay.youchat.data.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;

/**
 * Builds the ApiService against the server named by the setting "youchat.api" (a base url ending
 * in "/"); calls run on the io scheduler.
 */
public class ApiClient {
    public static final String BASE_URL = "https://api.zennetro.com/youchat/";

    public static String baseUrl() {
        // Retrofit needs the base url to end in "/"; a property value without it makes create()
        // throw.
        return System.getProperty("youchat.api", BASE_URL);
    }

    /**
     * Each call builds a new Retrofit and ApiService, so keep the result rather than calling again
     * for every request.
     */
    public static ApiService create() {
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
