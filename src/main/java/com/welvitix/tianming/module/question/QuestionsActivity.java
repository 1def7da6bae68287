/*
 * Shows a two-pane screen: the left list holds subject categories fetched for the type given in
 * the int "url" extra, and the right list holds four fixed entries: three practice kinds and a
 * mock exam. requestData loads the categories into listSubject and selects the first one. Tapping
 * a category replaces the selection, and in both cases the name and id go into titleSelect and
 * idSelect and requestQuest refills listSubjectSon. Tapping a right-hand entry checks login first,
 * then forwards the selected title, the id and the entry position to QuestionActivity or
 * TestQuestionActivity.
 */
package com.welvitix.tianming.module.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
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
import com.welvitix.tianming.module.activity.QuestionActivity;
import com.welvitix.tianming.module.adapter.QuestionAdapter;
import com.welvitix.tianming.module.adapter.QuestionSortAdapter;
import com.welvitix.tianming.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class QuestionsActivity extends BaseActivity {
    @BindView(R.id.list_topic)
    RecyclerView listTopic;
    @BindView(R.id.list_question)
    RecyclerView listQuestion;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    QuestionSortAdapter sortAdapter;
    QuestionAdapter questionAdapter;
    /**
     * The name and id of the selected category, sent on as the "data1" and "url" extras; they stay
     * null and 0 until a category load succeeds with at least one result or a category is tapped.
     */
    public String titleSelect;
    public int idSelect;

    /**
     * The same list object is handed to sortAdapter, so addAll followed by notifyDataSetChanged
     * updates the left pane, and a click position indexes this list directly.
     */
    List<SubjectModel.ResultsBean> listSubject = new ArrayList<>();
    /**
     * Refilled on each successful requestQuest; the clear before addAll makes each answer replace
     * the previous category's children.
     */
    List<SubjectModel.ResultsBean> listSubjectSon = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questions);
        ButterKnife.bind(this);
        sortAdapter = new QuestionSortAdapter(R.layout.item_sort_q, listSubject);
        // Fixed entries, so positions 0 to 2 are practice kinds and 3 is the mock exam; the tapped
        // position travels on as the int "data2" extra.
        List<String> list=new ArrayList<>();
        list.add("单选题");
        list.add("多选题");
        list.add("判断题");
        list.add("模拟考试");
        questionAdapter=new QuestionAdapter(R.layout.item_question,list);
        listTopic.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        listQuestion.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The selection is recorded before the request, so a right-hand tap made before
                // the answer arrives already carries the new name and id.
                titleSelect = listSubject.get(position).name;
                idSelect = listSubject.get(position).id;
                requestQuest(listSubject.get(position).id);
                sortAdapter.setSlePosition(position);
            }
        });
        listTopic.setAdapter(sortAdapter);
        listQuestion.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Users who are not logged in are only sent to the login screen; nothing else
                // opens and they must tap the entry again afterwards.
                if(!UserInfoManager.getInstance().isUserLogin()){
                    startActivity(new Intent(QuestionsActivity.this,LoginPassWordActivity.class));
                }else{
                    // the first three entries are practice types, the last one is the mock exam
                    if(position<3){
                        Intent intent = new Intent(QuestionsActivity.this, QuestionActivity.class);
                        intent.putExtra("data1",titleSelect);
                        intent.putExtra("url",idSelect);
                        intent.putExtra("data2",position);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(QuestionsActivity.this, TestQuestionActivity.class);
                        intent.putExtra("data1",titleSelect);
                        intent.putExtra("url",idSelect);
                        intent.putExtra("data2",position);
                        startActivity(intent);
                    }

                }
            }
        });

        // Here "data2" is read as a String title, while the intents this screen sends use "data2"
        // for an int position.
        txtTitle.setText(getIntent().getStringExtra("data2"));
        requestData();


    }

    /**
     * Reads the int "url" extra (0 if absent) as the category type and asks getSubject(1, 1,
     * type). Results are appended, and onCreate is the only caller. For example, results [A id 5,
     * B id 9] give titleSelect A, idSelect 5 and requestQuest(5). An empty result selects nothing.
     */
    void requestData() {
        int type=getIntent().getIntExtra("url",0);
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getSubject(1, 1,type), new SimpleSubscriber<HttpResult<SubjectModel>>() {
            @Override
            protected void _onNext(HttpResult<SubjectModel> result) {
                List<SubjectModel.ResultsBean> res = result.getData().results;
                listSubject.addAll(res);
                sortAdapter.notifyDataSetChanged();
                if (res.size() > 0) {
                    titleSelect = listSubject.get(0).name;
                    idSelect = listSubject.get(0).id;
                    requestQuest(listSubject.get(0).id);

                }
            }

            // Failures are silent: the left list stays as it was and no category is selected.
            @Override
            protected void _onError(String message) {
            }
        });

    }

    /**
     * Asks getSubject(1, 2, parent_id) for the children of the given category. Only a successful
     * answer changes listSubjectSon.
     */
    void requestQuest(int parent_id) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getSubject(1, 2, parent_id), new SimpleSubscriber<HttpResult<SubjectModel>>() {
            @Override
            protected void _onNext(HttpResult<SubjectModel> result) {
                List<SubjectModel.ResultsBean> res = result.getData().results;
                listSubjectSon.clear();
                listSubjectSon.addAll(res);
                questionAdapter.notifyDataSetChanged();
            }

            // On failure listSubjectSon keeps the previous category's children.
            @Override
            protected void _onError(String message) {
            }
        });
    }


}
