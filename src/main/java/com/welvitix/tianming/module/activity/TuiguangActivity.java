/*
 * Shows points products in a four-column grid, loaded page by page from Api.getJifenProductList,
 * with an empty view for when nothing is returned. The page number lives in listFriend.mCurPager.
 * Each request sends it, page 1 replaces the list and later pages append to it. A loading dialog
 * appears before the first request. A null next field in a response ends load-more.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.module.adapter.JifenProductAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.JifenListModel;
import com.welvitix.tianming.module.model.JifenModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广
 */

public class TuiguangActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    JifenProductAdapter productAdapter;

    /**
     * This is the list passed to productAdapter. requestData changes it and then calls
     * notifyDataSetChanged.
     */
    List<JifenModel> list = new ArrayList<>();
    int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuiguang);
        ButterKnife.bind(this);
        productAdapter = new JifenProductAdapter(this, R.layout.item_jifen_product, list);
        productAdapter.setHeaderAndEmpty(true);
        productAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_jifen, null));
        // Four products per row.
        listFriend.setLayoutManager(new GridLayoutManager(this, 4));
        // Pull-to-refresh is turned off, although an onRefresh handler is still registered below.
        listFriend.setEnableRefresh(false);
        listFriend.setAdapter(productAdapter);
        // The loading dialog is dismissed when a page arrives or the request fails.
        getLoadDialogAndShow();
        requestData();
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next response clear the list before adding to it.
                listFriend.mCurPager = 1;
                requestData();
            }
        });

    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJifenProductList(listFriend.mCurPager),
                new SimpleSubscriber<HttpResult<JifenListModel>>() {
                    @Override
                    protected void _onNext(HttpResult<JifenListModel> result) {
                        getLoadDialogAndDismiss();
                        // Content is shown first. The empty check below may then switch the screen
                        // to the empty view.
                        showContent();
                        JifenListModel data = result.getData();
                        // With null data, the dialog is dismissed but the list and its refresh and
                        // load-more states are left as they were.
                        if (data != null) {
                            List<JifenModel> results = data.results;
                            // Page 1 replaces the data rather than adding to it. For example, 8
                            // results on page 1 leave 8 items; 8 more on page 2 make 16.
                            if (listFriend.mCurPager == 1) {
                                list.clear();
                                listFriend.refreshComplete();

                            }
                            list.addAll(results);
                            productAdapter.notifyDataSetChanged();
                            listFriend.loadMoreComplete();
                            // Checked after the append, so the empty view appears only when the
                            // combined list has no items.
                            if (list.size() == 0) {
                                showEmpty();
                            }
                            // A null next means there is no further page, so load-more stops.
                            if (data.next==null) {
                                productAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        getLoadDialogAndDismiss();
                        // On failure the dialog is dismissed and the list is put into its
                        // load-failed state; the data already shown is kept.
                        listFriend.loadFail();
                    }
                });
    }

    @OnClick(R.id.rl_shop)
    public void onViewClicked() {
        // Opens JifengActivity with null passed as the first argument.
        goActivity(null, JifengActivity.class);
    }
}
