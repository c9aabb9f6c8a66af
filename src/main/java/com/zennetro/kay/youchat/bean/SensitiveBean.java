/*
 * Answer of ApiService.getSensitiveWords; words stays null if the server sends no list.
 */
package com.zennetro.kay.youchat.bean;

import java.util.List;

/**
 * The words chat must not carry, and the version of the list.
 */
public class SensitiveBean {
    private String version;
    private List<String> words;

    public String getVersion() { return version; }
    public List<String> getWords() { return words; }
}
