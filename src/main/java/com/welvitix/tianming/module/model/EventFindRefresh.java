package com.welvitix.tianming.module.model;

/**
 * Carries one boolean refresh flag, set by the constructor and publicly writable afterwards.
 */
public class EventFindRefresh {
    public boolean isRefresh;

    public EventFindRefresh(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
