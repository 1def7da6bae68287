/*
 * Shows a paged, pull-to-refresh list of users fetched through Api.getNearyUserList, and opens
 * PersonHomeActivity for a tapped row. The shared list backs the adapter, so requestData fills or
 * resets it in place and then notifies the adapter. The page number sent is the one held by the
 * list view, which onRefresh resets to 1. A first-page response replaces the rows, later pages
 * append, and a null next link ends load-more.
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
import com.welvitix.tianming.module.adapter.UserLianaiAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class LianaiActivity extends BaseActivity {

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    /**
     * Backing list shared with the adapter; it is changed in place and not reassigned, so the
     * adapter keeps seeing the same instance.
     */
    List<UserModel> list = new ArrayList<>();
    int mCurPage = 1;
    UserLianaiAdapter userAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lianai);
        ButterKnife.bind(this);

        userAdapter = new UserLianaiAdapter(this, R.layout.item_linai, list);
        listFriend.setAdapter(userAdapter);

        // The loading dialog shown here is dismissed by whichever callback of the first request
        // runs.
        getLoadDialogAndShow();
        requestData();
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // position indexes list directly, which holds because the adapter was built over
                // this same list.
                bundle.putString("userid", list.get(position).id);
                goActivity(bundle, PersonHomeActivity.class);
            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // Resetting the page before requesting makes the response handler treat the reply
                // as page 1 and clear the old rows.
                listFriend.mCurPager = 1;
                requestData();
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        // Hands BaseActivity the list view, looked up by the same id ButterKnife bound to
        // listFriend.
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getNearyUserList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> result) {
                getLoadDialogAndDismiss();
                showContent();
                UserCoustomModel data = result.getData();
                if (data != null) {
                    List<UserModel> results = data.results;
                    // Example: after a refresh the pager is 1, so 20 old rows are cleared before
                    // the new page's rows are added; on page 2 the rows are appended instead.
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                        listFriend.refreshComplete();
                    }
                    list.addAll(results);
                    userAdapter.notifyDataSetChanged();
                    listFriend.loadMoreComplete();
                    // The empty view shows only when the accumulated list, not just this page, has
                    // no rows.
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    // A null next marks the last page, so the adapter stops offering load-more.
                    if (data.next == null) {
                        userAdapter.loadMoreEnd();

                    }
                }
            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listFriend.loadFail();
            }
        });
    }
}
