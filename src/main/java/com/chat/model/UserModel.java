/*
 * Sender for the IMUI user interface; it only holds the avatar file path given at construction and
 * returns it unchanged.
 */
package com.chat.model;

import cn.jiguang.imui.commons.models.IUser;

/**
 * The sender of a chat message.
 */
public class UserModel implements IUser {

    private final String avatarFilePath;

    public UserModel(String avatarFilePath) {
        this.avatarFilePath = avatarFilePath;
    }

    @Override
    public String getAvatarFilePath() {
        return avatarFilePath;
    }
}
