package com.zennetro.kay.youchat.bean.momoents;

/**
 * The moment notices answer.
 */
public class MomentDtailsBean {
}
