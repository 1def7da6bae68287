// Stand-in for RongCloud IM (RongIM): no IM server; keeps the chats started and the user names in memory.
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {
    private static final RongIM INSTANCE = new RongIM();
    private final List<Conversation> conversations = new ArrayList<>();
    private final Map<String, UserInfo> userInfos = new HashMap<>();
    private String lastTargetId;
    private String lastTitle;

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void startPrivateChat(Context context, String targetUserId, String title) {
        lastTargetId = targetUserId;
        lastTitle = title;
        for (Conversation c : conversations) if (c.getTargetId().equals(targetUserId)) return;
        conversations.add(new Conversation(targetUserId, title));
    }

    public void getConversationList(final RongIMClient.ResultCallback<List<Conversation>> callback) {
        final List<Conversation> list = getConversations();
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(list));
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        userInfos.put(userInfo.getUserId(), userInfo);
    }

    public UserInfo getUserInfo(String userId) {
        return userInfos.get(userId);
    }

    public List<Conversation> getConversations() {
        return new ArrayList<>(conversations);
    }

    public String getLastTargetId() {
        return lastTargetId;
    }

    public String getLastTitle() {
        return lastTitle;
    }
}
