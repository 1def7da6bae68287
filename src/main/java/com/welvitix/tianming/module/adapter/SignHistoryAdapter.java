/*
 * Lists sign-up history: each row shows the subject name, term name, subject description and
 * update time from the SignBean's subject_term.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.module.model.SignBean;
import com.welvitix.tianming.utils.UtilHelper;

import java.util.List;

public class SignHistoryAdapter extends BaseQuickAdapter<SignBean, BaseViewHolder> {

    public SignHistoryAdapter(Context context,@LayoutRes int layoutResId, @Nullable List<SignBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignBean item) {
        // Reads through subject_term and its subject without null checks, so a row missing either
        // throws. update_at is formatted with UtilHelper.forumFriendlyTime2.
        helper.setText(R.id.txt_name,item.subject_term.subject.name)
                .setText(R.id.txt_times,item.subject_term.name)
                .setText(R.id.txt_desc,item.subject_term.subject_info)
                .setText(R.id.txt_time,UtilHelper.forumFriendlyTime2(item.update_at));
    }

}
