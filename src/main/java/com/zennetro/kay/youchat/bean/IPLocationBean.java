/*
 * Holds just the city name, as text, for the device's IP.
 */
package com.zennetro.kay.youchat.bean;

/**
 * The city the device's IP address is in.
 */
public class IPLocationBean {
    private String city;

    public String getCity() { return city; }
}
