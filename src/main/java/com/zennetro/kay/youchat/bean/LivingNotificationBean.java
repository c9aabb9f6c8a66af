package com.zennetro.kay.youchat.bean;

/**
 * A notice that a followed anchor went live.
 */
public class LivingNotificationBean {
}
