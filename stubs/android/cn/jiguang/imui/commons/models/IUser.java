// Stand-in for jiguang IMUI (IUser): the sender of a chat message.
package cn.jiguang.imui.commons.models;

public interface IUser {
    String getAvatarFilePath();
}
