/*
 * Immutable chat message for the IMUI message interface: it pairs the message text with its
 * sender, both fixed at construction and returned unchanged by the interface getters.
 */
package com.chat.model;

import cn.jiguang.imui.commons.models.IMessage;
import cn.jiguang.imui.commons.models.IUser;

/**
 * A text chat message and its sender.
 */
public class CustomMessage implements IMessage {

    private final String text;
    private final IUser fromUser;

    public CustomMessage(String text, IUser fromUser) {
        this.text = text;
        this.fromUser = fromUser;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public IUser getFromUser() {
        return fromUser;
    }
}
