/*
 * Binds a CustomMessage to a chat list row: the constructor looks up the text and avatar views
 * once, and each onBind call fills the text and loads the sender's avatar into them.
 */
package com.chat.view;

import android.view.View;
import android.widget.TextView;

import cn.jiguang.imui.messages.BaseMessageViewHolder;
import cn.jiguang.imui.view.CircleImageView;

import com.chat.R;
import com.chat.model.CustomMessage;
import com.chat.model.UserModel;
import com.chat.utils.ImageUtils;

public class TextViewHolder extends BaseMessageViewHolder<CustomMessage> {

    TextView mTxtConent;//内容
    CircleImageView mIvAvatar;//头像


    @Override
    public void onBind(CustomMessage message) {
        mTxtConent.setText(message.getText());
        // The sender must be a UserModel, or this cast throws ClassCastException.
        UserModel userModel = (UserModel) message.getFromUser();
        ImageUtils.loadImage(mContext, userModel.getAvatarFilePath(), mIvAvatar);
    }

    public TextViewHolder(View itemView) {
        super(itemView);
        mTxtConent = itemView.findViewById(R.id.txt_name);
        mIvAvatar = itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
    }
}
