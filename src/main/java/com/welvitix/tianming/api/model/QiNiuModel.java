package com.welvitix.tianming.api.model;

/**
 * An upload token with the key to store the file under, or the IM token.
 */
public class QiNiuModel {
    public String token;
    public String key;
}
