package com.zennetro.kay.youchat.bean;

/**
 * A message of the scrolling marquee.
 */
public class MarQueeBean {
}
