/*
 * Lists past subject tests, each row showing the subject name, total score, correct count, wrong
 * count and creation time.
 */
package com.welvitix.tianming.module.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.module.model.SubjectTestModel;
import com.welvitix.tianming.utils.UtilHelper;

import java.util.List;

public class SignTestHistoryAdapter extends BaseQuickAdapter<SubjectTestModel.SubjectBean, BaseViewHolder> {

    public SignTestHistoryAdapter(Context context,@LayoutRes int layoutResId, @Nullable List<SubjectTestModel.SubjectBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubjectTestModel.SubjectBean item) {
        // A null result blanks the three score fields instead of failing, but subject must be
        // present. create_at is formatted with UtilHelper.forumFriendlyTime2.
        helper.setText(R.id.txt_name,item.subject.name)
                .setText(R.id.txt_count,item.result == null? "":item.result.total_score)
                .setText(R.id.txt_sure,item.result == null? "":item.result.correct_cout)
                .setText(R.id.txt_wrong,item.result == null? "":item.result.wrong_cout)
                .setText(R.id.txt_time,UtilHelper.forumFriendlyTime2(item.create_at));
    }

}
