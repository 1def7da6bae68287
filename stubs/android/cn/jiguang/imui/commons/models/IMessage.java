// Stand-in for jiguang IMUI (IMessage): a chat message with its text and sender.
package cn.jiguang.imui.commons.models;

public interface IMessage {
    String getText();

    IUser getFromUser();
}
