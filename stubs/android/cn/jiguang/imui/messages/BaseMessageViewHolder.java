// Stand-in for jiguang IMUI (BaseMessageViewHolder): a chat-row holder that binds one message.
package cn.jiguang.imui.messages;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jiguang.imui.commons.models.IMessage;

public abstract class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
    protected Context mContext;

    public BaseMessageViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
    }

    public abstract void onBind(MESSAGE message);
}
