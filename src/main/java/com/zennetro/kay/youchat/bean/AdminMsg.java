/*
 * Keeps op and msg as text. Nothing here checks op, so readers compare the strings themselves.
 */
package com.zennetro.kay.youchat.bean;

/**
 * A notice from the admins to an anchor: op "1" stops the live, "4" is a warning.
 */
public class AdminMsg {
    private String op;
    private String msg;

    public String getOp() { return op; }
    public String getMsg() { return msg; }
}
