/*
 * Shows a paged history of points records in a pull-to-refresh list. onCreate attaches the
 * adapter, shows the loading dialog and loads the first page. It then registers refresh and
 * load-more handlers that rerun the same request. The page requested is whatever
 * listFriend.mCurPager holds, and the response handler reads that value again to decide whether to
 * replace rows or append them.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.module.adapter.UserJifenAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.JifenListModel;
import com.welvitix.tianming.module.model.JifenModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class JIfenHistoryActivity extends BaseActivity {


    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    /**
     * Rows shown by jifenAdapter, which holds this same list, so the list is changed in place.
     */
    List<JifenModel> list = new ArrayList<>();
    UserJifenAdapter jifenAdapter;
    int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifen_history);
        ButterKnife.bind(this);
        jifenAdapter = new UserJifenAdapter(this, R.layout.item_jifen, list);
        listFriend.setAdapter(jifenAdapter);
        // The loading dialog is shown before the first request. Each response or failure dismisses
        // it.
        getLoadDialogAndShow();
        requestData();
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Page 1 tells the response handler to clear the old rows.
                listFriend.mCurPager = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    /**
     * Fetches the points page for listFriend.mCurPager. Example: after a refresh the page is 1, so
     * the list is cleared, the refresh indicator is stopped and the returned rows become the whole
     * list.
     */
    public void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJifenList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<JifenListModel>>() {
            @Override
            protected void _onNext(HttpResult<JifenListModel> jifenListModelHttpResult) {
                getLoadDialogAndDismiss();
                showContent();
                JifenListModel data = jifenListModelHttpResult.getData();
                if (data != null) {
                    List<JifenModel> results = data.results;
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                        // The refresh indicator is stopped only in the page-1 branch; for later
                        // pages only the load-more indicator below is stopped.
                        listFriend.refreshComplete();
                    }
                    list.addAll(results);
                    jifenAdapter.notifyDataSetChanged();
                    listFriend.loadMoreComplete();
                    // The empty state appears only when no rows remain after merging.
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    // A null next link ends load-more.
                    if (data.next == null) {
                        jifenAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the dialog is dismissed and the list is marked as failed, while
                // existing rows are kept.
                getLoadDialogAndDismiss();
                listFriend.loadFail();
            }
        });
    }
}
