/*
 * Shows one exam question as tagged, numbered text above a list of choices, lets the user select
 * choices, and reports the selected labels to a host listener without grading them. setData must
 * run first: it binds the question model, builds the choice adapter and installs the tap handler.
 * showAnswer then reads the same choices list, whose isSelect flags live on the model's
 * ChoicesBean objects. Both 确定 and 下一题 lead to showAnswer, while 上一题 goes straight to the
 * listener.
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
import com.welvitix.tianming.module.adapter.QustionTestItemAdapter;

import java.util.ArrayList;
import java.util.List;

//做试卷里的题
public class QusetionTestView extends FrameLayout {
    /**
     * Question bound by the latest setData call; showAnswer writes isSelectAnswer back onto it.
     */
    public QuestionModel.ResultsBean resultsBean;

    /**
     * Test-mode flag; in this view it is only copied onto the adapter by setTestStatus.
     */
    boolean testStatus = false;

    /**
     * Same list object as resultsBean.choices, shared by the tap handler and showAnswer, so
     * selections are kept on the model itself.
     */
    List<QuestionModel.ResultsBean.ChoicesBean> choices;

    TextView txtContent;
    TextView txt_daan;
    LinearLayout llJieXi;
    TextView txtLast, txtNext;
    RecyclerView listQuestion;
    TextView txtMoreSelect;

    QustionTestItemAdapter itemAdapter;

    /**
     * Only this constructor inflates item_question_view, binds the child views and wires the three
     * buttons.
     */
    public QusetionTestView(@NonNull Context context) {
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
        // 下一题 submits the current selection through showAnswer, which reports it with onAnwer;
        // with no listener set, the tap does nothing.
        txtNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onQuestClickListener != null) {
                    showAnswer();
                }
            }
        });
        // 确定 submits even without a listener; showAnswer itself skips the callback when none is
        // set.
        txtMoreSelect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showAnswer();
            }
        });
    }


    /**
     * Unlike the one-argument constructor, this one and the three-argument one inflate nothing and
     * bind no views or listeners.
     */
    public QusetionTestView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public QusetionTestView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    OnQuestClickListener onQuestClickListener;

    /**
     * Overloads View.setOnClickListener by parameter type; it stores the question callbacks rather
     * than setting a click listener on the view.
     */
    public void setOnClickListener(OnQuestClickListener listener) {
        onQuestClickListener = listener;
    }

    /**
     * Pushes the flag onto the adapter from the latest setData call, if one exists.
     */
    public void setTestStatus(boolean testStatus) {
        this.testStatus = testStatus;
        if(null != itemAdapter){
            itemAdapter.isTest = testStatus;
        }
    }

    public void setData(int position, Context context, QuestionModel.ResultsBean resultsBean) {
        this.resultsBean = resultsBean;
        String content = "";
        // Each tag, such as [单选题], is five characters long, which is what the 0–5 span below
        // assumes.
        if (this.resultsBean.qtype == 0) {
            content = "[单选题]";
            txtMoreSelect.setVisibility(View.VISIBLE);

        } else if (this.resultsBean.qtype == 1) {
            txtMoreSelect.setVisibility(View.VISIBLE);

            content = "[多选题]";
        } else if (this.resultsBean.qtype == 2) {
            txtMoreSelect.setVisibility(View.VISIBLE);

            content = "[判断题]";
        }
        // For example, position 3, qtype 1 and text X give [多选题]3、X, with the tag in characters 0
        // to 4.
        content = content + position + "、" + this.resultsBean.content;
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        ForegroundColorSpan tagSpan = new ForegroundColorSpan(Color.parseColor("#4691D5"));
        // Tints the first five characters blue; for a qtype other than 0, 1 or 2 there is no tag,
        // so the tint falls on the start of the number and text instead.
        builder.setSpan(tagSpan, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        txtContent.setText(builder);
        choices = resultsBean.choices;
        boolean isMoreSelect = false;
        if (this.resultsBean.qtype == 1) {
            isMoreSelect = true;
        } else {
            isMoreSelect = false;
        }

        itemAdapter = new QustionTestItemAdapter(context, R.layout.item_question_q, choices, isMoreSelect);
        itemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single-answer questions: clear the other selections first
                if (QusetionTestView.this.resultsBean.qtype != 1) {
                    for (int i = 0; i < choices.size(); i++) {
                        choices.get(i).isSelect = false;
                    }
                }

                // After the clear above, a single-answer tap always ends selected, so a second tap
                // on the same choice keeps it; only qtype 1 toggles a choice off.
                choices.get(position).isSelect = !choices.get(position).isSelect;
                itemAdapter.notifyDataSetChanged();
            }
        });

        listQuestion.setAdapter(itemAdapter);


    }


    /**
     * Collects selected labels in list order, e.g. B and D selected give [B, D]. isSelectAnswer is
     * set only when something is selected and is never cleared here, and onAnwer is called even
     * with an empty list.
     */
    public void showAnswer() {
        List<String> selectList = new ArrayList<>();
        for (int i = 0; i < choices.size(); i++) {
            if (choices.get(i).isSelect) {
                selectList.add(choices.get(i).label);
            }
        }
        if (selectList.size() != 0) {

            resultsBean.isSelectAnswer = true;

        }
        if (onQuestClickListener != null)
            onQuestClickListener.onAnwer(selectList);

    }


    /**
     * Host callbacks; this view itself calls only onLast and onAnwer.
     */
    public interface OnQuestClickListener {
        void onLast();

        void onNext();

        void onTrue();

        void onAnwer(List<String> mAnwser);
    }
}
