/*
 * One page of messages, each with id, text and creation time; Message is an inner class tied to an
 * enclosing MessageMode.
 */
package com.welvitix.tianming.module.model;

import java.util.List;

public class MessageMode {
    public String next;
    public List<Message> results;

    public class Message {
        public String text;
        public int id;
        public String create_at;
    }
}
