/*
 * Shows a vertical RecyclerView of three placeholder task rows, built with HomeTaskTypeAdapter and
 * the item_task_detail layout, below an inflated header_task_detail header.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvitix.tianming.R;
import com.welvitix.tianming.module.adapter.HomeTaskTypeAdapter;
import com.welvitix.tianming.module.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class TaskDetailActivity extends BaseActivity {


    @BindView(R.id.list_task)
    RecyclerView listTask;
    HomeTaskTypeAdapter taskTypeAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_detail);
        // Binding has to follow setContentView, because the lookup searches the content that was
        // just set.
        ButterKnife.bind(this);
        listTask.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Three identical "1" entries produce three rows.
        List<String> list = new ArrayList<>();
        list.add("1");
        list.add("1");
        list.add("1");
        taskTypeAdapter = new HomeTaskTypeAdapter(R.layout.item_task_detail, list);
        // Because it is inflated with a null parent, the layout_ attributes on the header's root
        // element are not applied.
        taskTypeAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.header_task_detail, null));
        listTask.setAdapter(taskTypeAdapter);
    }
}
