package com.zennetro.kay.youchat.bean;

/**
 * The answer to leaving a live room.
 */
public class LeaveRoomBean {
}
