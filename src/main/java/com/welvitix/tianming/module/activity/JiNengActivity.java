/*
 * Lists users page by page in a pull-to-refresh list and opens a user's home page when a row is
 * tapped. onCreate binds the views, shows the loading dialog and requests the first page, then
 * installs the tap and refresh handlers. A refresh sets listFriend.mCurPager to 1, and load-more
 * reuses the current value. The response handler replaces the list on page 1 and appends to it
 * otherwise.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.UserCoustomModel;
import com.welvitix.tianming.model.UserModel;
import com.welvitix.tianming.module.adapter.JinengAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class JiNengActivity extends BaseActivity {


    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    /**
     * Users shown by userAdapter; tap positions index straight into this list because the adapter
     * shows it directly.
     */
    List<UserModel> list = new ArrayList<>();
    JinengAdapter userAdapter;
    int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ji_neng);
        ButterKnife.bind(this);
        userAdapter = new JinengAdapter(this, R.layout.item_jineng, list);
        listFriend.setAdapter(userAdapter);
        // The loading dialog is shown before the first request and dismissed by its answer or
        // failure.
        getLoadDialogAndShow();
        requestData();
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle b = new Bundle();
                // The tapped user's id is passed to the home page under the key "userid".
                b.putString("userid", list.get(position).id);
                goActivity(b, PersonHomeActivity.class);
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                listFriend.mCurPager = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
    }

    /**
     * Requests page listFriend.mCurPager of users. Example: a page-1 response clears the list
     * before adding the new users, while a page-2 response adds its users after the page-1 users.
     */
    public void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getUserList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> result) {
                getLoadDialogAndDismiss();
                UserCoustomModel data = result.getData();
                if (data != null) {
                    List<UserModel> results = data.results;
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                    }
                    list.addAll(results);
                    userAdapter.notifyDataSetChanged();
                    // Both indicators are stopped on every successful response that carries data.
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    // A null next link disables load-more.
                    if (data.next == null) {
                        userAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the dialog is dismissed and the list shows its failure state; rows
                // already shown are kept.
                getLoadDialogAndDismiss();
                listFriend.loadFail();
            }
        });
    }
}
