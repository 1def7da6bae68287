package com.welvitix.tianming.api.model;

import com.welvitix.tianming.model.UserModel;

/**
 * The customer record answered by login and register, with its login token.
 */
public class UserMode extends UserModel {
    public String token;
}
