package com.welvitix.tianming.model;

/**
 * Unread counts and the invite code; the server sends the code under both names.
 */
public class ReadStatus {
    public int unread_count;
    public int total;
    public int count;
    public String invite_code;
    public String invitecode;
}
