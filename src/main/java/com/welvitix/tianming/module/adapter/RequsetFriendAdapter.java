/*
 * Binds friend-request rows and lets the user answer pending ones. convert takes the other party
 * from customer, or from to_customer when customer is null, and fills in the name, time, gender
 * icon and avatar. It then shows either a status label or an accept/decline button bar, depending
 * on the request status and the adapter's type. Button taps go through onRefund, which posts the
 * answer. After a successful reply it opens a chat on accept and fires the registered OnCallBack
 * so the owner can reload. setType and setOnCallBack take effect only from the next bind or reply.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.UserModel;
import com.welvitix.tianming.module.activity.MeInfoActivity;
import com.welvitix.tianming.module.activity.PersonHomeActivity;
import com.welvitix.tianming.module.model.UserWhoModel;
import com.welvitix.tianming.ui.CircleImageView;
import com.welvitix.tianming.utils.ImageUtils;
import com.welvitix.tianming.utils.ToastUtils;
import com.welvitix.tianming.utils.UtilHelper;
import com.orhanobut.hawk.Hawk;

import io.rong.imkit.RongIM;

import java.util.List;

public class RequsetFriendAdapter extends BaseQuickAdapter<UserWhoModel, BaseViewHolder>{

    /**
     * Supplied at construction and used to start activities, open chats and load avatars.
     */
    Context mContext;
    /**
     * Optional listener run after a successful answer; while null, nothing is notified.
     */
    OnCallBack onCallBack;
    /**
     * Decides how status-0 rows render: 0 shows a waiting label, and any other value, including
     * the default 1, shows the accept and decline buttons.
     */
    int type = 1;

    public RequsetFriendAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<UserWhoModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserWhoModel item) {
        // If both customer and to_customer are null, reading modelUser.id below throws.
        UserModel modelUser = item.customer;
        if (modelUser == null){
            modelUser = item.to_customer;
        }
        // Copied into finals so the click listeners created below can capture them.
        final UserModel model = modelUser;
        final String userid = modelUser.id;
        helper.setText(R.id.txt_name,model.name).setText(R.id.txt_time, UtilHelper.forumFriendlyTime(item.create_at));
        CircleImageView iv = helper.getView(R.id.iv_avator);
        // Tapping the avatar opens PersonHomeActivity with this user's id under the "userid"
        // extra.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                b.putString("userid",userid);
                Intent intent = new Intent(mContext, PersonHomeActivity.class);
                intent.putExtras(b);
                mContext.startActivity(intent);
            }
        });
        ImageView ivSex = helper.getView(R.id.iv_sex);
        TextView txt = helper.getView(R.id.txt_status);
        LinearLayout llStatus = helper.getView(R.id.ll_status);
        // Gender 1 gets the male icon; every other value gets the female one.
        if(model.gender == 1){
            ivSex.setImageResource(R.drawable.ic_male);
        }else{
            ivSex.setImageResource(R.drawable.ic_women);
        }
        // Status 1 and 2 show a fixed label and hide the buttons, status 0 depends on type, and
        // any other status changes neither view.
        if (item.status == 1){
            txt.setText("已同意");
            txt.setVisibility(View.VISIBLE);
            llStatus.setVisibility(View.GONE);
        }else if (item.status == 2){
            txt.setText("已拒绝");
            txt.setVisibility(View.VISIBLE);
            llStatus.setVisibility(View.GONE);
        }else if (item.status == 0){
            if (type == 0){
                txt.setText("等待答复");
                txt.setVisibility(View.VISIBLE);
                llStatus.setVisibility(View.GONE);
            }else{
                txt.setVisibility(View.GONE);
                llStatus.setVisibility(View.VISIBLE);
                // Decline sends status 2 for this request id.
                helper.getView(R.id.txt_btn_refund).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRefund(item.id, model,2);
                    }
                });
                helper.getView(R.id.txt_btn_join).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Accepting needs the signed-in user, stored in Hawk under "userMode", to
                        // have a WeChat id. When it is empty, a toast asks for it and
                        // MeInfoActivity opens instead of sending status 1.
                        if (TextUtils.isEmpty(((UserModel)Hawk.get("userMode")).wechat_id)){
                            ToastUtils.show("请完善个人微信");
                            mContext.startActivity(new Intent(mContext,MeInfoActivity.class));
                        }else{
                            onRefund(item.id, model,1);
                        }
                    }
                });
            }
        }
        ImageUtils.loadImage(mContext,model.avatar_url,iv);
    }

    /**
     * Sends the answer for the request requestId: status 1 accepts, 2
     * declines. On success, an accept also opens a private chat with model.
     */
    public void onRefund(String requestId, final UserModel model,final int status){
        // The request id and status go to postGetWxRefund, and HttpUtils subscribes to the call so
        // the handlers below run on its result.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postGetWxRefund(requestId,status), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> mode) {
                // Only an accept opens a RongIM private chat, keyed by model.id and titled with
                // model.name. The callback then runs for both answers.
                if (status == 1){
                    RongIM.getInstance().startPrivateChat(mContext, model.id, model.name);
                }
                if (onCallBack != null){
                    onCallBack.onCallBack();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    public void setOnCallBack(OnCallBack onCallBack) {
        this.onCallBack = onCallBack;
    }

    /**
     * Implemented by the list's owner to react once a request has been answered.
     */
    public interface OnCallBack{
        void onCallBack();
    }
    /**
     * Rows already on screen keep their old look until they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }
}
