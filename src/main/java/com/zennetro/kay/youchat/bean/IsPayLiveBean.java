/*
 * Holds a single text flag; callers compare it with "0" as a string.
 */
package com.zennetro.kay.youchat.bean;

/**
 * Whether the user may enter a private live: is_pay "0" when they still have to pay.
 */
public class IsPayLiveBean {
    private String is_pay;

    public String getIs_pay() { return is_pay; }
}
