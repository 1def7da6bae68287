/*
 * Shows one practice question as tagged, numbered text with a choice list, grades the user's
 * selection against the model's answer list and reveals the result. setData binds the model and
 * rebuilds the adapter. Taps on single-answer and true/false questions submit at once, while
 * multiple-choice questions wait for 确定. showAnswer compares concatenated labels, records
 * isSelectTrue, displays the correct answer and calls the host listener. Outside test mode it also
 * opens the explanation panel and locks the question through isSelectAnswer; in test mode the
 * answer stays hidden and the question stays open.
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
import com.welvitix.tianming.module.adapter.QuestionItemAdapter;
import com.welvitix.tianming.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

//做题
public class QusetionView extends FrameLayout {
    /**
     * Bound question; showAnswer writes isSelectTrue onto it and, outside test mode,
     * isSelectAnswer, so the outcome survives a later setData on the same model.
     */
    public QuestionModel.ResultsBean resultsBean;
    /**
     * When true, grading still runs, but the answer is not revealed and the question is not
     * locked.
     */
    boolean testStatus = false;
    List<QuestionModel.ResultsBean.ChoicesBean> choices;
    TextView txtContent;
    TextView txt_daan;
    LinearLayout llJieXi;
    TextView txtLast, txtNext;
    RecyclerView listQuestion;
    TextView txtMoreSelect;
    QuestionItemAdapter itemAdapter;

    /**
     * Only this constructor inflates the layout and wires 上一题, 下一题 and 确定; the other two call the
     * FrameLayout constructor alone.
     */
    public QusetionView(@NonNull Context context) {
        super(context);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_question_view, this, true);
        listQuestion = view.findViewById(R.id.list_question);
        txtContent = view.findViewById(R.id.txt_content);
        listQuestion.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        txt_daan = view.findViewById(R.id.txt_daan);
        llJieXi = view.findViewById(R.id.ll_jiexi);
        txtMoreSelect = view.findViewById(R.id.txt_sure);
        txtLast = view.findViewById(R.id.txt_last);
        txtNext = view.findViewById(R.id.txt_next);
        txtLast.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onQuestClickListener != null) {
                    onQuestClickListener.onLast();
                }
            }
        });
        // 下一题 only forwards to the host; it neither submits nor checks the answer.
        txtNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onQuestClickListener != null) {
                    onQuestClickListener.onNext();
                }
            }
        });
        txtMoreSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like a choice tap, 确定 is ignored once the question is answered.
                if (!resultsBean.isSelectAnswer) {
                    showAnswer();
                }
            }
        });
    }


    public QusetionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QusetionView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    OnQuestClickListener onQuestClickListener;

    /**
     * Overloads View.setOnClickListener by parameter type; it stores the question callbacks.
     */
    public void setOnClickListener(OnQuestClickListener listener) {
        onQuestClickListener = listener;
    }

    /**
     * Takes effect on the current adapter at once, and on every adapter built by later setData
     * calls through the isTest assignment there.
     */
    public void setTestStatus(boolean testStatus) {
        this.testStatus = testStatus;
        if (null != itemAdapter) {
            itemAdapter.isTest = testStatus;
        }
    }


    public void setData(int position, Context context, QuestionModel.ResultsBean resultsBean) {
        this.resultsBean = resultsBean;
        String content = "";
        // 确定 is shown only for multiple choice; for a qtype outside 0–2, its visibility is left as
        // a previous call set it.
        if (this.resultsBean.qtype == 0) {
            txtMoreSelect.setVisibility(View.GONE);
            content = "[单选题]";
        } else if (this.resultsBean.qtype == 1) {
            content = "[多选题]";
            txtMoreSelect.setVisibility(View.VISIBLE);

        } else if (this.resultsBean.qtype == 2) {
            txtMoreSelect.setVisibility(View.GONE);
            content = "[判断题]";
        }
        content = content + position + "、" + this.resultsBean.content;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan tagSpan = new ForegroundColorSpan(Color.parseColor("#4691D5"));
        // Tints the five-character tag, e.g. [判断题], in blue.
        builder.setSpan(tagSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtContent.setText(builder);
        choices = resultsBean.choices;
        boolean isMoreSelect = false;
        if (this.resultsBean.qtype == 1) {
            isMoreSelect = true;
        } else {
            isMoreSelect = false;
        }

        itemAdapter = new QuestionItemAdapter(context, R.layout.item_question_q, choices, isMoreSelect);
        itemAdapter.setTrueAnswer(this.resultsBean.answer);
        itemAdapter.isTest = testStatus;
        // Outside test mode, an already answered question is rebound with its answer showing; in
        // test mode, isShowAnswer keeps the adapter's own value.
        if (!testStatus) {
            itemAdapter.isShowAnswer = this.resultsBean.isSelectAnswer;
        }
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Answered questions ignore taps; in test mode showAnswer never sets this flag, so
                // taps keep working.
                if (QusetionView.this.resultsBean.isSelectAnswer) {
                    return;
                }

                choices.get(position).isSelect = !choices.get(position).isSelect;
                // Single-answer and true/false questions submit on the tap itself; multiple choice
                // only redraws until 确定 is pressed.
                if (QusetionView.this.resultsBean.qtype == 0) {
                    showAnswer();
                } else if (QusetionView.this.resultsBean.qtype == 1) {
                    itemAdapter.notifyDataSetChanged();
                } else if (QusetionView.this.resultsBean.qtype == 2) {
                    showAnswer();
                }
            }
        });

        listQuestion.setAdapter(itemAdapter);


    }


    public void showAnswer() {
        StringBuilder answerStr = new StringBuilder();

        // A null answer list leaves answerStr empty, so it matches an empty selection.
        if (resultsBean.answer != null) {

            for (int i = 0; i < resultsBean.answer.size(); i++) {
                answerStr.append(resultsBean.answer.get(i));
            }
        }

        LogUtils.d("anwser :" + answerStr.toString());
        StringBuilder selectedStr = new StringBuilder();
        List<String> selectList = new ArrayList<>();
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).isSelect) {
                selectedStr.append(choices.get(i).label);
                selectList.add(choices.get(i).label);
            }
        }
        LogUtils.d("anwser  me:" + selectedStr.toString());

        // The check is an exact string match in list order. Selecting A and C gives "AC", which
        // matches ["A","C"] but not ["C","A"]. A wrong submission clears isSelectTrue again.
        if (null != answerStr && answerStr.toString().equals(selectedStr.toString())) {
            // Outside test mode, onTrue reports a correct answer immediately, before onAnwer.
            resultsBean.isSelectTrue = true;
            if (!testStatus)
                if (onQuestClickListener != null)
                    onQuestClickListener.onTrue();
        } else {
            resultsBean.isSelectTrue = false;
        }

        // Shows the correct labels run together, e.g. answer [A, C] displays AC.
        txt_daan.setText(answerStr);
        if (onQuestClickListener != null)
            onQuestClickListener.onAnwer(selectList);

        LogUtils.d("select true :" + resultsBean.isSelectTrue);
        // Outside test mode, the answer and explanation are revealed and the question is locked.
        // In test mode, onTrue fires after every submission, right or wrong, and the result stays
        // hidden.
        if (!testStatus) {
            itemAdapter.isShowAnswer = true;
            llJieXi.setVisibility(View.VISIBLE);
            resultsBean.isSelectAnswer = true;
        } else {
            itemAdapter.isShowAnswer = false;
            if (onQuestClickListener != null)
                onQuestClickListener.onTrue();
        }
        // Redraws every row so the adapter picks up the new isShowAnswer and selection states.
        itemAdapter.notifyDataSetChanged();

    }


    /**
     * Host callbacks; onLast and onNext come from the buttons, and onTrue and onAnwer come from
     * showAnswer.
     */
    public interface OnQuestClickListener {
        void onLast();

        void onNext();

        void onTrue();

        void onAnwer(List<String> mAnwser);
    }
}
