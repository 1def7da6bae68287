/*
 * Shows quiz questions loaded page by page from the server, one QusetionResultView per question in
 * a ViewPager, with a six-column grid of question numbers that jumps the pager to the tapped
 * question. requestData asks for page curPage of the question type passed in the "data3" extra,
 * and initData merges the answer into the shared question list and rebuilds every pager view from
 * it. Selecting the last loaded question raises curPage and loads the next page. The collect
 * button reads the current question's is_marked flag and sends a collect or uncollect request; the
 * flag and the bookmark icon change only after the server answers.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.QuestionModel;
import com.welvitix.tianming.module.adapter.QuestionTAdapter;
import com.welvitix.tianming.module.adapter.QustionItemAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.widget.QusetionResultView;

import java.util.ArrayList;
import java.util.List;

public class QuestionResultActivity extends BaseActivity {

    @BindView(R.id.page_read)
    ViewPager pageRead;
    @BindView(R.id.txt_page_position)
    TextView txtPageNum;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_dui)
    TextView txtDui;
    @BindView(R.id.txt_cuo)
    TextView txtCuo;
    @BindView(R.id.txt_collect)
    TextView txtCollect;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    BottomSheetBehavior behavior;
    int intExtra;
    /**
     * One view per entry of question, at the same index; initData clears and refills it, and
     * questionTAdapter pages through it.
     */
    ArrayList<View> viewContainter = new ArrayList<>();
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.list_item_question)
    RecyclerView listQuestionItem;
    QuestionTAdapter questionTAdapter;
    QustionItemAdapter qustionItemAdapter;
    /**
     * Every loaded question in order; the grid adapter is given this same list, so appends show in
     * the grid after notifyDataSetChanged.
     */
    List<QuestionModel.ResultsBean> question = new ArrayList<>();

    /**
     * Page number of the latest request, starting at 1; a result that arrives while it is 1
     * replaces the list instead of appending.
     */
    public int curPage=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_result);
        ButterKnife.bind(this);


        pageRead = (ViewPager) findViewById(R.id.page_read);
        // Six question numbers per grid row.
        listQuestionItem.setLayoutManager(new GridLayoutManager(this, 6));

        questionTAdapter = new QuestionTAdapter(viewContainter);
        pageRead.setAdapter(questionTAdapter);

        qustionItemAdapter = new QustionItemAdapter(QuestionResultActivity.this, R.layout.item_question_item, question);
        listQuestionItem.setAdapter(qustionItemAdapter);

        qustionItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Grid positions match pager indexes because both come from the same question
                // list.
                pageRead.setCurrentItem(position);
            }
        });
        pageRead.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reaching the last loaded question fetches the next page; with 20 loaded,
                // selecting index 19 moves curPage from 1 to 2 and appends the new questions.
                if (position == question.size() - 1) {
                    curPage++;
                    requestData();
                }
                // One-based position over the number of loaded pages, so index 4 of 20 shows
                // "5/20"; the total grows as pages are appended.
                txtPageNum.setText((position + 1) + "/" + viewContainter.size());


                // An is_marked of 0 means the question is not collected.
                if (question.get(position).is_marked == 0) {
                    txtCollect.setText("收藏");
                    ivCollect.setImageResource(R.drawable.icon_q1);

                } else {
                    ivCollect.setImageResource(R.drawable.icon_q2);
                    txtCollect.setText("已收藏");

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        requestData();

    }

    /**
     * 获取收藏列表
     */
    private void requestCollectData() {

        // The answer goes through initData like a normal page, so the current curPage decides
        // whether it replaces or extends the list.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getCollectQuestModel(),
                new SimpleSubscriber<HttpResult<QuestionModel>>() {
                    @Override
                    protected void _onNext(HttpResult<QuestionModel> result) {
                        initData(result);
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    @Override
    protected View setLoadingWrapView() {
        // Gives BaseActivity the rl_question view as the area covered by its loading states.
        return findViewById(R.id.rl_question);
    }

    private void requestData() {
        // Read again on each request, defaulting to 0 when the extra is absent.
        int type = getIntent().getIntExtra("data3", 0);
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getQuestModelResult(type,  curPage),
                new SimpleSubscriber<HttpResult<QuestionModel>>() {
                    @Override
                    protected void _onNext(HttpResult<QuestionModel> result) {
                        // Both the first page and later pages arrive here; initData uses curPage
                        // to choose between replacing and appending.
                        initData(result);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The failed page is asked for again when the last question is reached again.
                        if (curPage > 1) {
                            curPage--;
                        }
                    }
                });
    }

    /**
     * data is the same bean held in question, so setting is_marked in the callback also changes
     * what onPageSelected reads later; if the request fails, neither the flag nor the icon
     * changes.
     */
    private void onCollect(final QuestionModel.ResultsBean data) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().onCollectQuestion(data.id), new SimpleSubscriber<HttpResult<QuestionModel>>() {
            @Override
            protected void _onNext(HttpResult<QuestionModel> result) {
                data.is_marked = 1;
                ivCollect.setImageResource(R.drawable.icon_q2);
                txtCollect.setText("已收藏");

            }

            @Override
            protected void _onError(String message) {

            }
        });
    }


    /**
     * Mirror of onCollect: the flag goes back to 0 and the icon and text reset only once the
     * server answers.
     */
    private void onUnCollect(final QuestionModel.ResultsBean data) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().onUnCollectQuestion(data.id), new SimpleSubscriber<HttpResult<QuestionModel>>() {
            @Override
            protected void _onNext(HttpResult<QuestionModel> result) {
                data.is_marked = 0;
                txtCollect.setText("收藏");
                ivCollect.setImageResource(R.drawable.icon_q1);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    private void initData(HttpResult<QuestionModel> result) {
        showContent();
        List<QuestionModel.ResultsBean> questions = result.getData().questions;
        if (questions != null) {

            // A fresh load replaces the list; later pages are added after the questions already
            // held.
            if (curPage == 1) {
                question.clear();
            }
            question.addAll(questions);


            // The first question's flag after a fresh load, the shown one's when a page is appended.
            if (question.size() > 0) {
                if (question.get(curPage == 1 ? 0 : pageRead.getCurrentItem()).is_marked == 0) {
                    txtCollect.setText("收藏");
                    ivCollect.setImageResource(R.drawable.icon_q1);

                } else {
                    ivCollect.setImageResource(R.drawable.icon_q2);
                    txtCollect.setText("已收藏");

                }
            }

            // The pager views are rebuilt from scratch on every load, so appending 20 questions to
            // 20 creates 40 views, numbered i + 1 from 1 to 40.
            viewContainter.clear();
            for (int i = 0; i < question.size(); i++) {
                QusetionResultView questionView = new QusetionResultView(QuestionResultActivity.this);
                questionView.setData(i + 1, QuestionResultActivity.this, question.get(i));
                questionView.setOnClickListener(new QusetionResultView.OnQuestClickListener() {
                    @Override
                    public void onNext() {
                        // Moves forward one page, but not past the last loaded question.
                        int item = pageRead.getCurrentItem();
                        if (item < question.size() - 1) {
                            pageRead.setCurrentItem(item + 1);
                        }
                    }

                    @Override
                    public void onLast() {
                        // Moves back one page unless already on the first.
                        int item = pageRead.getCurrentItem();
                        if (item > 0) {
                            pageRead.setCurrentItem(item - 1);
                        }
                    }

                    @Override
                    public void onTrue() {
                        // Waits 500 ms after a correct answer, then advances the same way onNext
                        // does.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int item = pageRead.getCurrentItem();
                                if (item < question.size() - 1) {
                                    pageRead.setCurrentItem(item + 1);
                                }
                            }
                        },500);

                    }

                    @Override
                    public void onAnwer(List<String> answer) {

                        // Refreshes the grid so it shows the answered state of each question.
                        qustionItemAdapter.notifyDataSetChanged();

                        // Recounted over all loaded questions on every answer: dui counts
                        // isSelectTrue flags and cuo counts isSelectAnswer flags.
                        int dui = 0;
                        int cuo = 0;
                        for (int i = 0; i < question.size(); i++) {
                            boolean isTrue = question.get(i).isSelectTrue;
                            boolean isSelect = question.get(i).isSelectAnswer;
                            if (isSelect) {
                                cuo++;
                            }

                            if (isTrue) {
                                dui++;
                            }
                        }

                        txtDui.setText(dui + "");
                        txtCuo.setText((cuo - dui + 1) + "");
                    }
                });
                viewContainter.add(questionView);
            }

            questionTAdapter.notifyDataSetChanged();
            // Only a fresh load resets the counter; after an append it updates at the next page
            // selection.
            if (curPage == 1) {
                txtPageNum.setText("1/" + viewContainter.size());
            }

            qustionItemAdapter.notifyDataSetChanged();
        }

        // Also shows the empty state when the server sends no questions and none were loaded
        // before.
        if (question.size() == 0) {
            showEmpty();
        }

    }





    @OnClick({R.id.ll_collect, R.id.ll_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_collect:

                int currentItem = pageRead.getCurrentItem();
                // With nothing loaded the pager still reports item 0, and question.get(0) would
                // throw.
                if (currentItem >= question.size()) {
                    break;
                }
                QuestionModel.ResultsBean data = question.get(currentItem);
                // The current flag picks the request, so each tap toggles the collected state.
                if (data.is_marked == 0) {
                    onCollect(data);
                } else {
                    onUnCollect(data);
                }
                break;
        }
    }
}
