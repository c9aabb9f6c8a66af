/*
 * One Gson instance, built with default settings, shared across the app and handed out by getGson.
 */
package com.zennetro.kay.youchat.thirdplatform.json;

import com.google.gson.Gson;

public class JsonManager {
    private static final JsonManager INSTANCE = new JsonManager();
    private final Gson gson = new Gson();

    public static JsonManager getInstance() {
        return INSTANCE;
    }

    public Gson getGson() {
        return gson;
    }
}
