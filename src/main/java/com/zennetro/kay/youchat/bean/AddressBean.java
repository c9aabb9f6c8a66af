package com.zennetro.kay.youchat.bean;

/**
 * The server address answer.
 */
public class AddressBean {
}
