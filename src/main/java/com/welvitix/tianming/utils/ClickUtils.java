package com.welvitix.tianming.utils;

public class ClickUtils {

    private static long lastClick;

    /**
     * True when a second has passed since the last accepted click, which it then records.
     */
    public static boolean isNotFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClick < 1000) {
            return false;
        }
        lastClick = now;
        return true;
    }
}
