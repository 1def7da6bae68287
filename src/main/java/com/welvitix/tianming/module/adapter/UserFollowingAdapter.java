/*
 * Lists UserRelativeModel entries, showing the avatar, name, home address, intro and gender icon
 * of each entry's customer.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.model.UserModel;
import com.welvitix.tianming.model.UserRelativeModel;
import com.welvitix.tianming.ui.CircleImageView;
import com.welvitix.tianming.utils.ImageUtils;

import java.util.List;

public class UserFollowingAdapter extends BaseQuickAdapter<UserRelativeModel, BaseViewHolder>{

    Context mContext;

    public UserFollowingAdapter(Context mContext, @LayoutRes int layoutResId, @Nullable List<UserRelativeModel> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserRelativeModel item) {
        CircleImageView iv = helper.getView(R.id.iv_avator);
        // Every field below comes from customer, so an entry without one throws on the next line.
        UserModel model = item.customer;
        ImageUtils.loadImage(mContext,model.avatar_url,iv);
        // The txt_guanzhu view receives address_home.
        helper.setText(R.id.txt_name,model.name).setText(R.id.txt_guanzhu,model.address_home).setText(R.id.txt_intro,model.intro);
        ImageView ivSex = helper.getView(R.id.iv_sex);
        // Gender 1 shows the male icon; any other value shows the female one.
        if(model.gender == 1){
            ivSex.setImageResource(R.drawable.ic_male);
        }else{
            ivSex.setImageResource(R.drawable.ic_women);
        }
    }

}
