/*
 * Binds nearby users with a VIP badge, name, home address, distance label, last-request time,
 * optional intro, gender icon and avatar. getDistance turns the raw distance into a rounded label
 * in metres or kilometres. onFollow and onUnFollow post or delete a follow on the server. After a
 * successful reply they toast the server's message, set relation_status to 1 or -1 and redraw the
 * list.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.api.model.UserMode;
import com.welvitix.tianming.model.UserModel;
import com.welvitix.tianming.ui.CircleImageView;
import com.welvitix.tianming.utils.ImageUtils;
import com.welvitix.tianming.utils.ToastUtils;
import com.welvitix.tianming.utils.UtilHelper;

import java.math.BigDecimal;
import java.util.List;

public class UserNearByAdapter extends BaseQuickAdapter<UserModel, BaseViewHolder> {

    Context mContext;

    public UserNearByAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<UserModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserModel item) {
        ImageView ivVip = helper.getView(R.id.iv_vip);
        // The badge is shown only when is_rut is true; otherwise it is GONE and takes no space.
        ivVip.setVisibility(item.is_rut?View.VISIBLE:View.GONE);
        // The distance goes through getDistance, so the label carries its own unit.
        helper.setText(R.id.txt_name,item.name).setText(R.id.txt_guanzhu,item.address_home).setText(R.id.txt_address,getDistance(item.distance))
        .setText(R.id.txt_time,UtilHelper.forumFriendlyTime(item.last_request_at));
        TextView txtIntro = helper.getView(R.id.txt_intro);
        // Layouts without a txt_intro view return null here, and the intro is skipped.
        if (txtIntro != null){
            txtIntro.setText(item.intro);
        }
        CircleImageView iv = helper.getView(R.id.iv_avator);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        // Gender 1 gets the male icon; any other value gets the female one.
        if(item.gender == 1){
            ivSex.setImageResource(R.drawable.ic_male);
        }else{
            ivSex.setImageResource(R.drawable.ic_women);
        }
        ImageUtils.loadImage(mContext,item.avatar_url,iv);
    }

    /**
     * Values above 1000 are divided by 1000 and get Km, while 1000 and below keep m. Both round
     * half up to two decimals, and doubleValue drops trailing zeros, so 2500 reads 2.5Km and 1000
     * reads 1000.0m.
     */
    private String getDistance(double distance){
            if (distance > 1000){
                return String.valueOf(new BigDecimal(distance/1000).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())+"Km";
            }else{
            return String.valueOf(new BigDecimal(distance).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue())+"m";
            }
    }

    /**
     * 关注用户
     */
    private void onFollow(final UserModel user, String remark){
        // The remark is sent with the user's id.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().postUserFollow(user.id,remark), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> mode) {
                ToastUtils.show(mode.getMsg());
                // The model changes only after the server succeeds. notifyDataSetChanged then
                // rebinds every row.
                user.relation_status = 1;
                notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * 取消关注
     * @param user
     */
    private void onUnFollow(final UserModel user){
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteUserFollow(user.id), new SimpleSubscriber<HttpResult<UserMode>>() {
            @Override
            protected void _onNext(HttpResult<UserMode> mode) {
                ToastUtils.show(mode.getMsg());
                // Set to -1 after a successful unfollow, and the whole list is redrawn.
                user.relation_status = -1;
                notifyDataSetChanged();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

}
