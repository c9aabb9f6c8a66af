/*
 * Answer of most action calls; a missing status key leaves 0, which is not done.
 */
package com.zennetro.kay.youchat.bean.anchor;

/**
 * A plain answer: its status code (1 = done).
 */
public class Status {
    private int status;

    public int getStatus() { return status; }
}
