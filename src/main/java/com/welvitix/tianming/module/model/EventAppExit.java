package com.welvitix.tianming.module.model;

/**
 * Carries one boolean exit flag, set by the constructor and publicly writable afterwards.
 */
public class EventAppExit {
    public boolean isExit;

    public EventAppExit(boolean isExit) {
        this.isExit = isExit;
    }
}
