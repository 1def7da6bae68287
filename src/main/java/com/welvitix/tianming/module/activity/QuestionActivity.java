/*
 * Shows a set of quiz questions in a ViewPager, one view per question, with a six-column grid of
 * question numbers that jumps to the matching page. Questions arrive from the network in pages,
 * and every response goes through initData, which fills the shared question list, rebuilds all
 * question views and refreshes both adapters. The data1 extra, read as an int, picks the source: 1
 * loads collected questions, 2 loads nothing at launch, and any other value loads the paged list.
 * Reaching the last loaded question asks for the next page, and the collect button marks or
 * unmarks the shown question on the server.
 */
package com.welvitix.tianming.module.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.welvitix.tianming.widget.QusetionView;

import java.util.ArrayList;
import java.util.List;

public class QuestionActivity extends BaseActivity {
    @BindView(R.id.page_read)
    ViewPager pageRead;
    @BindView(R.id.txt_page_position)
    TextView txtPageNum;

    /**
     * Total count from the latest response, kept as text for the "position/total" label.
     */
    private String page_count;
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
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.list_item_question)
    RecyclerView listQuestionItem;
    BottomSheetBehavior behavior;

    QuestionTAdapter questionTAdapter;
    QustionItemAdapter qustionItemAdapter;

    /**
     * One question view per entry in question, in the same order; initData rebuilds it from the
     * whole list so a pager index and a list index always name the same question.
     */
    ArrayList<View> viewContainter = new ArrayList<>();
    /**
     * All questions loaded so far; a page-1 response replaces the contents and later pages append,
     * so the pager, the number grid and the answer counts share its indices.
     */
    List<QuestionModel.ResultsBean> question = new ArrayList<>();
    /**
     * Number of the page last requested; it is raised before a request and stepped back when that
     * request fails.
     */
    public int curPage = 1;
    /**
     * Cleared once a response has an empty next field, after which no further pages are requested
     * until clearing the answers sets it back and reloads from page 1.
     */
    boolean isCanLoadMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);
        pageRead = (ViewPager) findViewById(R.id.page_read);
        // Six number cells per row.
        listQuestionItem.setLayoutManager(new GridLayoutManager(this, 6));

        questionTAdapter = new QuestionTAdapter(viewContainter);

        pageRead.setAdapter(questionTAdapter);

        qustionItemAdapter = new QustionItemAdapter(this, R.layout.item_question_item, question);
        listQuestionItem.setAdapter(qustionItemAdapter);
        // Tapping a number in the grid moves the pager to the question with the same index.
        qustionItemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                pageRead.setCurrentItem(position);
            }
        });
        txtTitle.setText(getIntent().getStringExtra("data1"));
        pageRead.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Load the next page when the last loaded question is reached
                if (position == question.size() - 1) {
                    if (isCanLoadMore) {
                        curPage++;

                        requestData();
                    }
                }
                // Position is 0-based, so selecting index 4 with a total of 120 shows 5/120.
                txtPageNum.setText((position + 1) + "/" + page_count);
                // The collect button follows the newly shown question, where is_marked 0 means not
                // collected.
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
        // The same data1 key is read here as an int to pick the source; in mode 1 the title set
        // from it above is replaced.
        mode = getIntent().getIntExtra("data1", 0);
        if (mode == 1) {
            requestCollectData();
            txtTitle.setText("收藏的题目");
        } else if (mode == 2) {
            // nothing is requested in this mode
        } else {
            requestData();
        }

    }

    /**
     * Loads the collected questions with a single request that sends no page number; an error is
     * ignored and leaves the screen as it was.
     */
    private void requestCollectData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getCollectQuestModel(), new SimpleSubscriber<HttpResult<QuestionModel>>() {
            @Override
            protected void _onNext(HttpResult<QuestionModel> t) {
                initData(t);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Source chosen at launch, read again when the answers are cleared so the same list is
     * reloaded.
     */
    int mode;

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.rl_question);
    }

    /**
     * Fetches page curPage, passing the "url" and "data2" extras, which default to 0 when absent.
     * Errors leave the screen unchanged and step curPage back to the last page loaded.
     */
    private void requestData() {
        int subject = getIntent().getIntExtra("url", 0);
        int type = getIntent().getIntExtra("data2", 0);
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getQuestModel(curPage, subject, type), new SimpleSubscriber<HttpResult<QuestionModel>>() {
            @Override
            protected void _onNext(HttpResult<QuestionModel> t) {

                initData(t);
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
     * Marks the question on the server, and only after success sets is_marked to 1 and switches
     * the button, so a failed call changes nothing; the captured bean is updated even if another
     * page is shown by then.
     */
    private void onCollect(final QuestionModel.ResultsBean resultsBean) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().onCollectQuestion(resultsBean.id), new SimpleSubscriber<HttpResult<QuestionModel>>() {
            @Override
            protected void _onNext(HttpResult<QuestionModel> t) {
                resultsBean.is_marked = 1;
                ivCollect.setImageResource(R.drawable.icon_q2);
                txtCollect.setText("已收藏");
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Unmarks the question on the server; is_marked drops to 0 and the button resets only after
     * success.
     */
    private void onUnCollect(final QuestionModel.ResultsBean resultsBean) {

        HttpUtils.getInstance().toSubscribe(Api.getInstance().onUnCollectQuestion(resultsBean.id), new SimpleSubscriber<HttpResult<QuestionModel>>() {
            @Override
            protected void _onNext(HttpResult<QuestionModel> t) {
                resultsBean.is_marked = 0;
                txtCollect.setText("收藏");
                ivCollect.setImageResource(R.drawable.icon_q1);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Applies one response: stores the total, stops paging when next is empty, replaces or appends
     * questions by curPage, then builds a fresh view for every loaded question. For example, with
     * 20 questions loaded and 20 more arriving, 40 new views are created.
     */
    private void initData(HttpResult<QuestionModel> t) {
        showContent();
        List<QuestionModel.ResultsBean> data = t.getData().results;
        page_count = t.getData().count + "";
        // TextUtils.isEmpty is true for both null and "", so either marks the last page.
        if (TextUtils.isEmpty(t.getData().next)) {
            isCanLoadMore = false;

        }
        // A null result list skips every list and view update, while the empty check at the end
        // still runs on what is already loaded.
        if (data != null) {

            if (curPage == 1) {
                question.clear();
            }
            question.addAll(data);
            // The button is set from the first question after a fresh load, and from the shown one
            // when a later page is appended.
            if (question.size() > 0) {
                // For a later page the index comes from the pager, which still points at a
                // question that was loaded before.
                if (question.get(curPage == 1 ? 0 : pageRead.getCurrentItem()).is_marked == 0) {
                    txtCollect.setText("收藏");
                    ivCollect.setImageResource(R.drawable.icon_q1);
                } else {
                    ivCollect.setImageResource(R.drawable.icon_q2);
                    txtCollect.setText("已收藏");
                }
            }
            viewContainter.clear();
            for (int i = 0; i < question.size(); i++) {
                QusetionView qusetionView = new QusetionView(this);

                // Numbers shown on the views start at 1.
                qusetionView.setData(i + 1, this, question.get(i));
                qusetionView.setOnClickListener(new QusetionView.OnQuestClickListener() {
                    @Override
                    public void onNext() {
                        int currentItem = pageRead.getCurrentItem();
                        if (currentItem < question.size() - 1) {
                            pageRead.setCurrentItem(++currentItem);
                        }
                    }

                    @Override
                    public void onLast() {
                        int currentItem = pageRead.getCurrentItem();
                        if (currentItem > 0) {
                            pageRead.setCurrentItem(--currentItem);
                        }
                    }

                    @Override
                    public void onTrue() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int currentItem = pageRead.getCurrentItem();
                                if (currentItem < question.size() - 1) {
                                    pageRead.setCurrentItem(++currentItem);
                                }
                            }
                        }, 500);
                    }

                    @Override
                    public void onAnwer(List<String> select) {
                        qustionItemAdapter.notifyDataSetChanged();
                        int dui = 0;
                        int cuo = 0;
                        for (int j = 0; j < question.size(); j++) {
                            boolean is_true = question.get(j).isSelectTrue;
                            boolean selectAnswer = question.get(j).isSelectAnswer;
                            if (selectAnswer) {
                                cuo++;
                            }
                            if (is_true) {
                                dui++;
                            }
                        }
                        txtDui.setText(dui + "");
                        // With cuo 4 and dui 3, this shows 4 - 3 + 1 = 2.
                        txtCuo.setText(cuo - dui + 1 + "");
                    }
                });

                viewContainter.add(qusetionView);
            }
            questionTAdapter.notifyDataSetChanged();
            // For later pages the label keeps the value the page listener set.
            if (curPage == 1) {
                txtPageNum.setText("1/" + page_count);
            }
            qustionItemAdapter.notifyDataSetChanged();

        }

        // A response that leaves no loaded questions shows the empty state.
        if (question.size() == 0) {
            showEmpty();
        }
    }


    @OnClick({R.id.ll_collect, R.id.ll_bottom, R.id.txt_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collect:
                int currentItem = pageRead.getCurrentItem();
                // With nothing loaded, item 0 is not a valid index, so the tap is ignored.
                if (currentItem >= question.size()) {
                    break;
                }
                QuestionModel.ResultsBean resultsBean = question.get(currentItem);
                // The choice follows the stored is_marked, which changes only once the server call
                // succeeds.
                if (resultsBean.is_marked == 0) {
                    onCollect(resultsBean);
                } else {
                    onUnCollect(resultsBean);
                }
                break;

            case R.id.txt_clear:
                // The negative button only closes the dialog.
                new AlertDialog.Builder(this).setMessage("是否清空答题？").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("清空", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The counters are zeroed at once, and the current mode's list is
                        // reloaded from page 1.
                        txtDui.setText(0 + "");
                        txtCuo.setText(0 + "");
                        // curPage 1 makes initData replace the list instead of appending.
                        curPage = 1;
                        isCanLoadMore = true;
                        // Mode 2, which loads nothing at launch, takes the paged request here.
                        if (mode == 1) {
                            requestCollectData();
                        } else {
                            requestData();
                        }
                    }
                }).show();
                break;
        }
    }
}
