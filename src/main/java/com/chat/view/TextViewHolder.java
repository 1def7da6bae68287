package com.chat.view;

import android.view.View;
import android.widget.TextView;

import cn.jiguang.imui.messages.BaseMessageViewHolder;
import cn.jiguang.imui.view.CircleImageView;

import com.chat.R;
import com.chat.model.CustomMessage;
import com.chat.model.UserModel;
import com.chat.utils.ImageUtils;

/**
 * Binds a text chat row; the sender's avatar and the message text both come from the CustomMessage
 * passed to onBind.
 */
public class TextViewHolder extends BaseMessageViewHolder<CustomMessage> {

    TextView mTxtConent;//内容
    CircleImageView mIvImageView;//头像


    @Override
    public void onBind(CustomMessage msgs) {
        mTxtConent.setText(msgs.getText());
        // The sender must be a UserModel, or this cast throws ClassCastException; a null sender
        // fails on the next line.
        UserModel userModel = (UserModel) msgs.getFromUser();
        ImageUtils.loadImage(mContext, userModel.getAvatarFilePath(), mIvImageView);
    }

    public TextViewHolder(View itemView) {
        super(itemView);
        mTxtConent = itemView.findViewById(R.id.txt_name);
        mIvImageView = itemView.findViewById(R.id.aurora_iv_msgitem_avatar);
    }
}
