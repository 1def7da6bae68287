/*
 * A two-step publishing screen. The user first types a title, then onPublish hides the ll_title
 * panel, shows the step list and copies the title into the list header. A TextWatcher changes
 * txtSure's color depending on whether the title is empty. isFirstTitle makes only the first valid
 * onPublish perform that switch.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvitix.tianming.R;
import com.welvitix.tianming.module.adapter.HomeTaskTypeAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.utils.KeyBoradUtils;
import com.welvitix.tianming.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TaskPulishActivity extends BaseActivity {

   RecyclerView listTask;
    TextView txtSure;

    TextView headerTitle;
    EditText editTextTitle;
    HomeTaskTypeAdapter taskTypeAdapter;
    /**
     * Stays true until onPublish has switched from title entry to the step list, and nothing sets
     * it back.
     */
    boolean isFirstTitle = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_pulish);
        // Views are looked up directly with findViewById; this class has no ButterKnife binding.
        listTask = findViewById(R.id.list_task);
        editTextTitle = findViewById(R.id.ed_title);
        txtSure = findViewById(R.id.txt_sure);
        listTask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        taskTypeAdapter = new HomeTaskTypeAdapter(R.layout.item_task_step, list);
        View header = LayoutInflater.from(this).inflate(R.layout.header_task_publish, null);
        taskTypeAdapter.addHeaderView(header);
        // Searched inside the header, so this is the header's own ed_title, not editTextTitle from
        // the activity layout.
        headerTitle = header.findViewById(R.id.ed_title);
        listTask.setAdapter(taskTypeAdapter);
        editTextTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The color is recomputed on every change: non-empty text gives color666, and
                // deleting the last character switches it back to color999.
                if (s.length() > 0) {
                    txtSure.setTextColor(ContextCompat.getColor(TaskPulishActivity.this, R.color.color666));
                } else {
                    txtSure.setTextColor(ContextCompat.getColor(TaskPulishActivity.this, R.color.color999));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The public method taking a View is the form Android requires for a handler named in a
     * layout's onClick attribute.
     */
    public void onPublish(View view) {
        // An empty title shows a toast and returns, leaving the screen in its current step.
        if (TextUtils.isEmpty(editTextTitle.getText().toString())) {
            ToastUtils.show("请输入任务标题");
            return;
        }
        // Once the switch has happened, later calls with a title do nothing.
        if (isFirstTitle) {
            txtSure.setText("发布");
            listTask.setVisibility(View.VISIBLE);
            findViewById(R.id.ll_title).setVisibility(View.GONE);
            isFirstTitle = false;
            // The title is copied into the header before the keyboard is closed for editTextTitle.
            headerTitle.setText(editTextTitle.getText().toString());
            KeyBoradUtils.closeKeyborad(editTextTitle,this);
        }
    }
}
