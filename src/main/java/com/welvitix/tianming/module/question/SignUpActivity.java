/*
 * Uses the same two-pane activity_questions layout as the question screen: categories for the int
 * "url" type load on the left and the first is selected. The right list is loaded with
 * getSignUpSubject(1, parent_id) into listSubjectSon, which signUpAdapter shows directly, and
 * rlEmpty shows when that list is empty. Tapping an item requires login, then opens
 * ProgramSignUpActivity with the item's id and the item itself.
 */
package com.welvitix.tianming.module.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.SubjectModel;
import com.welvitix.tianming.model.UserInfoManager;
import com.welvitix.tianming.module.activity.LoginPassWordActivity;
import com.welvitix.tianming.module.adapter.QuestionSortAdapter;
import com.welvitix.tianming.module.adapter.SignUpAdapter;
import com.welvitix.tianming.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SignUpActivity extends BaseActivity {
    @BindView(R.id.list_topic)
    RecyclerView listTopic;
    @BindView(R.id.list_question)
    RecyclerView listQuestion;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    QuestionSortAdapter sortAdapter;
    SignUpAdapter signUpAdapter;
    public String titleSelect;
    public int idSelect;
    /**
     * Shared with sortAdapter, so appending and notifying updates the left pane, and click
     * positions index this list.
     */
    public List<SubjectModel.ResultsBean> listSubject = new ArrayList<>();
    public List<SubjectModel.ResultsBean> listSubjectSon = new ArrayList<>();
    /**
     * The field is named rlEmpty but bound to the ll_empty view; it is visible only after a
     * successful item load returns nothing.
     */
    @BindView(R.id.ll_empty)
    RelativeLayout rlEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        ButterKnife.bind(this);
        sortAdapter = new QuestionSortAdapter(R.layout.item_sort_q, listSubject);
        // signUpAdapter holds listSubjectSon itself, so position n in a tap is
        // listSubjectSon.get(n).
        signUpAdapter = new SignUpAdapter(R.layout.item_signup, listSubjectSon);
        listTopic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listQuestion.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Selection is stored before the request, and the row is highlighted at once, not
                // on success.
                titleSelect = listSubject.get(position).name;
                idSelect = listSubject.get(position).id;
                requestQuest(listSubject.get(position).id);
                sortAdapter.setSlePosition(position);
            }
        });
        listTopic.setAdapter(sortAdapter);
        listQuestion.setAdapter(signUpAdapter);
        signUpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Users who are not logged in only reach the login screen and must tap the item
                // again afterwards.
                if(!UserInfoManager.getInstance().isUserLogin()){
                    startActivity(new Intent(SignUpActivity.this,LoginPassWordActivity.class));
                }else{
                    Intent intent = new Intent(SignUpActivity.this, ProgramSignUpActivity.class);
                    // "data1" carries the item's int id and "data2" the whole item, which must be
                    // Serializable or Parcelable to go into the Intent.
                    intent.putExtra("data1",listSubjectSon.get(position).id);
                    intent.putExtra("data2",listSubjectSon.get(position));
                    startActivity(intent);
            }
            }
        });

        // Here "data2" is read as a String title, while the outgoing intent reuses that key for a
        // bean.
        txtTitle.setText(getIntent().getStringExtra("data2"));
        requestData();
    }

    void requestData() {
        // 0 is used when the caller passed no type.
        int type = getIntent().getIntExtra("url", 0);
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getSubject(1, 1, type), new SimpleSubscriber<HttpResult<SubjectModel>>() {
            @Override
            protected void _onNext(HttpResult<SubjectModel> result) {
                List<SubjectModel.ResultsBean> res = result.getData().results;
                // Results are appended, and onCreate is the only caller. For example, [A id 3, B
                // id 7] selects A and calls requestQuest(3), while an empty result selects
                // nothing.
                listSubject.addAll(res);
                sortAdapter.notifyDataSetChanged();
                if (res.size() > 0) {
                    titleSelect = listSubject.get(0).name;
                    idSelect = listSubject.get(0).id;
                    requestQuest(listSubject.get(0).id);
                }
            }

            // Failures are silent, so the left list stays empty.
            @Override
            protected void _onError(String message) {
            }
        });
    }

    void requestQuest(int parent_id) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getSignUpSubject(1, parent_id), new SimpleSubscriber<HttpResult<SubjectModel>>() {
            @Override
            protected void _onNext(HttpResult<SubjectModel> result) {
                List<SubjectModel.ResultsBean> res = result.getData().results;
                listSubjectSon.clear();
                listSubjectSon.addAll(res);
                // The empty view follows the new contents; for example, zero results show it and
                // one or more hide it.
                if(listSubjectSon.size()==0){
                    rlEmpty.setVisibility(View.VISIBLE);
                }else{
                    rlEmpty.setVisibility(View.GONE);
                }
                signUpAdapter.notifyDataSetChanged();
            }

            // rlEmpty keeps whatever visibility the last successful load gave it.
            @Override
            protected void _onError(String message) {
                // The previous category's items are not left under the new selection.
                listSubjectSon.clear();
                signUpAdapter.notifyDataSetChanged();
            }
        });
    }


}
