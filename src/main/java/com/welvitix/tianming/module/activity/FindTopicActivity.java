/*
 * Lists the moments of one topic below a header built from the "model" extra. request fetches the
 * page held in the list view's mCurPager: page 1 replaces modelList, later pages append, and the
 * answer's next decides whether more can load. Tapping a row hands the whole moment to
 * FindDetailActivity.
 */
package com.welvitix.tianming.module.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.module.adapter.FindAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.FindListModel;
import com.welvitix.tianming.module.model.FindModel;
import com.welvitix.tianming.module.model.TopicModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.tianming.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题: the topic (extra "model") above its moments, paged; a row opens the moment.
 */
public class FindTopicActivity extends BaseActivity {

    PulltoRefreshRecyclerView listFind;
    List<FindModel> modelList = new ArrayList<>();
    FindAdapter adapter;
    TopicModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_neng);
        listFind = findViewById(R.id.list_friend);
        // The extra must be present: its name, desc and logo fill the header, and its id keys
        // every request.
        model = (TopicModel) getIntent().getSerializableExtra("model");
        View header = LayoutInflater.from(this).inflate(R.layout.item_find_topic, null);
        ViewCompat.setTransitionName(header, "iv");
        ((TextView) header.findViewById(R.id.txt_name)).setText(model.name);
        ((TextView) header.findViewById(R.id.txt_desc)).setText(model.desc);
        ImageUtils.loadImage(this, model.logo_url, (ImageView) header.findViewById(R.id.iv_image));
        adapter = new FindAdapter(this, R.layout.item_find, modelList);
        adapter.addHeaderView(header);
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(this, FindDetailActivity.class);
            // The whole moment goes as "data", so FindDetailActivity can draw it at once before
            // re-reading it from the server.
            intent.putExtra("data", modelList.get(position));
            startActivity(intent);
        });
        listFind.setAdapter(adapter);
        listFind.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Refresh resets the page to 1 so that the answer replaces the list; load-more
                // requests whatever page mCurPager then holds.
                listFind.mCurPager = 1;
                request();
            }

            @Override
            public void onLoadMore() {
                request();
            }
        });
        request();
    }

    private void request() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getTopicFindList(model.id, listFind.mCurPager), new SimpleSubscriber<HttpResult<FindListModel>>() {
            @Override
            protected void _onNext(HttpResult<FindListModel> result) {
                FindListModel data = result.getData();
                // E.g. refreshing after three pages sets mCurPager to 1, so this answer clears the
                // list and only the first page remains.
                if (listFind.mCurPager == 1) {
                    modelList.clear();
                }
                modelList.addAll(data.results);
                adapter.notifyDataSetChanged();
                listFind.refreshComplete();
                // A null next means the last page has arrived, so load-more is ended; otherwise it
                // is reset to allow another page.
                if (data.next == null) {
                    listFind.loadMoreEnd();
                } else {
                    listFind.loadMoreComplete();
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure only the refresh spinner stops; the list keeps its rows, and the
                // error was already toasted.
                listFind.refreshComplete();
            }
        });
    }
}
