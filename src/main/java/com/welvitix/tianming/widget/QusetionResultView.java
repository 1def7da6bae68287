/*
 * Shows one quiz question: a coloured type tag with the numbered text, its choices in a
 * RecyclerView fed by QuestionResultItemAdapter, the correct answer, an analysis panel, and
 * previous and next buttons. setData must run before showAnswer, because it fills choices and
 * creates the itemAdapter that showAnswer reads. showAnswer compares the picked labels with the
 * answer, records the outcome on the ResultsBean and reports it through OnQuestClickListener.
 * testStatus decides whether the answer is revealed.
 */
package com.welvitix.tianming.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.tianming.R;
import com.welvitix.tianming.model.QuestionModel;
import com.welvitix.tianming.module.adapter.QuestionResultItemAdapter;
import com.welvitix.tianming.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class QusetionResultView extends FrameLayout {

    RecyclerView listQuestion;
    TextView txtContent;
    /**
     * The question being shown; showAnswer writes isSelectTrue and isSelectAnswer back into it, so
     * that state is still there when setData shows it again.
     */
    public QuestionModel.ResultsBean resultsBean;

    TextView txt_daan;
    TextView txtMoreSelect;
    LinearLayout llJieXi;


    TextView txtLast;//上一题
    TextView txtNext;//下一题

    /**
     * Replaced on every setData; setTestStatus and showAnswer act on whichever one is current.
     */
    QuestionResultItemAdapter itemAdapter;

    public QusetionResultView(@NonNull Context context) {
        super(context);
        // Inflated with attachToRoot true, so view is this FrameLayout and the lookups below
        // search its new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_question_view, this, true);
        listQuestion = view.findViewById(R.id.list_question);
        txtContent = view.findViewById(R.id.txt_content);
        listQuestion.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        txt_daan = view.findViewById(R.id.txt_daan);
        llJieXi = view.findViewById(R.id.ll_jiexi);
        txtMoreSelect = view.findViewById(R.id.txt_sure);

        txtLast = view.findViewById(R.id.txt_last);
        txtNext = view.findViewById(R.id.txt_next);

        llJieXi.setVisibility(View.VISIBLE);

        txtLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onQuestClickListener != null) {
                    onQuestClickListener.onLast();
                }
            }
        });

        txtNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onQuestClickListener != null) {
                    onQuestClickListener.onNext();
                }
            }
        });
        txtMoreSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 确定 is ignored once the answer is revealed, so a pick is counted once.
                if (!resultsBean.isSelectAnswer) {
                    showAnswer();
                }
            }
        });
    }

    public QusetionResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QusetionResultView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    OnQuestClickListener onQuestClickListener;

    /**
     * Overloads View.setOnClickListener with a different parameter type, so the view's own click
     * listener is untouched.
     */
    public void setOnClickListener(OnQuestClickListener onQuestClickListener) {
        this.onQuestClickListener = onQuestClickListener;
    }

    boolean testStatus = false;

    /**
     * Also updates an existing adapter, so it works whether it is called before or after setData.
     */
    public void setTestStatus(boolean testStatus) {
        this.testStatus = testStatus;
        if (itemAdapter != null) {
            itemAdapter.isTest = testStatus;
        }
    }

    List<QuestionModel.ResultsBean.ChoicesBean> choices;

    public void setData(int index, Context context, QuestionModel.ResultsBean questionModel) {
        resultsBean = questionModel;
        String content = "";
        // Only qtype 1 shows the 确定 button; types 0 and 2 hide it, and any other value leaves it
        // as it was and adds no tag.
        if (resultsBean.qtype == 0) {
            txtMoreSelect.setVisibility(View.GONE);
            content += "[单选题]";
        } else if (resultsBean.qtype == 1) {
            content += "[多选题]";
            txtMoreSelect.setVisibility(View.VISIBLE);
        } else if (resultsBean.qtype == 2) {
            txtMoreSelect.setVisibility(View.GONE);
            content += "[判断题]";
        }

        StringBuilder answerStr = new StringBuilder();
        if (resultsBean.answer != null) {
            for (int i = 0; i < resultsBean.answer.size(); i++) {
                answerStr.append(resultsBean.answer.get(i));
            }
        }
        txt_daan.setText(answerStr);

        // Example: qtype 0 with index 3 gives "[单选题]3、" followed by the question text.
        content += index + "、" + resultsBean.content;


        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan tagSpan = new ForegroundColorSpan(Color.parseColor("#4691D5"));
        // Each tag is five characters, for example [单选题], so a span from 0 to 5 colours exactly
        // the tag.
        builder.setSpan(tagSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtContent.setText(builder);
        choices = resultsBean.choices;

        // The last argument is true only for qtype 1.
        itemAdapter = new QuestionResultItemAdapter(context, R.layout.item_question_q, choices, resultsBean.qtype == 1);
        itemAdapter.setTrueAnswer(resultsBean.answer);
        itemAdapter.isTest = testStatus;
        // In practice mode a revisited question keeps its revealed state; in test mode
        // isShowAnswer keeps the adapter's own value.
        if (!testStatus) {
            itemAdapter.isShowAnswer = resultsBean.isSelectAnswer;
        }
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        listQuestion.setAdapter(itemAdapter);
    }

    public void showAnswer() {
        StringBuilder answerStr = new StringBuilder();
        if (resultsBean.answer != null) {
            for (int i = 0; i < resultsBean.answer.size(); i++) {
                answerStr.append(resultsBean.answer.get(i));
            }
        }
        LogUtils.d("anwser :" + answerStr.toString());
        //计算正确率
        StringBuilder selectedStr = new StringBuilder();
        List<String> selectList = new ArrayList<>();
        // Labels are collected in choice-list order, so the match below depends on order: for
        // answer [A, C] with A and C picked, "AC" equals "AC" and counts as correct, while picking
        // only A gives "A" and does not.
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).isSelect) {
                selectedStr.append(choices.get(i).label);
                selectList.add(choices.get(i).label);
            }
        }
        LogUtils.d("anwser  me:" + selectedStr.toString());
        // isSelectTrue follows the last submission: a wrong pick clears it again.
        if (answerStr != null && answerStr.toString().equals(selectedStr.toString())) {
            resultsBean.isSelectTrue = true;
            if (!testStatus && onQuestClickListener != null) {
                onQuestClickListener.onTrue();
            }
        } else {
            resultsBean.isSelectTrue = false;
        }
        txt_daan.setText(answerStr);
        // Sent on every submission, right or wrong, with the picked labels.
        if (onQuestClickListener != null) {//选择了答案
            onQuestClickListener.onAnwer(selectList);
        }
        LogUtils.d("select true :" + resultsBean.isSelectTrue);

        // Practice mode reveals the marks and the analysis and locks the question. Test mode keeps
        // the marks hidden, leaves isSelectAnswer false so 确定 still works, and calls onTrue
        // exactly once per submission, whether or not the answer matched.
        if (!testStatus) {
            itemAdapter.isShowAnswer = true;
            llJieXi.setVisibility(VISIBLE);
            resultsBean.isSelectAnswer = true;//已经显示了答案
        } else {
            itemAdapter.isShowAnswer = false;
            if (onQuestClickListener != null) {
                onQuestClickListener.onTrue();
            }
        }
        // Rebinds every row so that the adapter's new isShowAnswer takes effect.
        itemAdapter.notifyDataSetChanged();

    }

    public interface OnQuestClickListener {
        public void onAnwer(List<String> selectList);

        public void onNext();

        public void onTrue();

        public void onLast();

    }
}
