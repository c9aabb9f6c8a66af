package com.zennetro.kay.youchat.bean;

/**
 * The diamonds a share earned.
 */
public class ShareObtainDiamondBean {
}
