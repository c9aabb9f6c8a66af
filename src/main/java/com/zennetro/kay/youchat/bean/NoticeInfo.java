package com.zennetro.kay.youchat.bean;

/**
 * A notice of the notice pager.
 */
public class NoticeInfo {
}
