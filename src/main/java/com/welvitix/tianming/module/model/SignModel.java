package com.welvitix.tianming.module.model;

import java.util.List;

/**
 * A page of SignBean results with count and next.
 */
public class SignModel {
    public String next;
    public int count;
    public List<SignBean> results;
}
