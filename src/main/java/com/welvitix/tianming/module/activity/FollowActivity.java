/*
 * One screen serves three follow lists chosen by intent flags; the flags pick the title and the
 * endpoint in the same order, so followme wins over followAll. Pages load into list, which the
 * adapter shares; page 1 replaces it and later pages append. Tapping a row opens that user's
 * PersonHomeActivity.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.UserListModel;
import com.welvitix.tianming.model.UserRelativeModel;
import com.welvitix.tianming.module.adapter.UserFollowingAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * My follows: fans with extra "followme", mutual with "followAll", else the users I follow.
 */
public class FollowActivity extends BaseActivity {

    PulltoRefreshRecyclerView listFriend;
    List<UserRelativeModel> list = new ArrayList<>();
    UserFollowingAdapter userAdapter;
    /**
     * Read once in onCreate and fixed for the life of the screen.
     */
    boolean followMe, followAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_list);
        followMe = getIntent().getBooleanExtra("followme", false);
        followAll = getIntent().getBooleanExtra("followAll", false);
        ((TextView) findViewById(R.id.txt_title)).setText(followMe ? "我的粉丝" : followAll ? "相互关注" : "我的关注");
        listFriend = findViewById(R.id.list_friend);
        userAdapter = new UserFollowingAdapter(this, R.layout.item_nearby, list);
        listFriend.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener((adapter, view, position) -> {
            Bundle bundle = new Bundle();
            // The related user is the row's customer, and its id goes as "userid".
            bundle.putString("userid", list.get(position).customer.id);
            goActivity(bundle, PersonHomeActivity.class);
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
        // The loading dialog covers only this first load; refresh and load-more rely on the list's
        // own indicators.
        getLoadDialogAndShow();
        requestData();
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        int page = listFriend.mCurPager;
        // Same flag order as the title: followMe first, then followAll, else the following list;
        // all three answer the same UserListModel.
        HttpUtils.getInstance().toSubscribe(followMe ? Api.getInstance().getFollowingMeList(page) : followAll
                ? Api.getInstance().getFollowingAllList(page) : Api.getInstance().getFollowinglist(page), new SimpleSubscriber<HttpResult<UserListModel>>() {
            @Override
            protected void _onNext(HttpResult<UserListModel> result) {
                getLoadDialogAndDismiss();
                // showContent comes before the empty check, so an answer with rows leaves the
                // content shown, while an empty result ends on showEmpty.
                showContent();
                UserListModel data = result.getData();
                if (listFriend.mCurPager == 1) {
                    list.clear();
                }
                list.addAll(data.results);
                userAdapter.notifyDataSetChanged();
                listFriend.refreshComplete();
                listFriend.loadMoreComplete();
                // Emptiness is judged on the whole list, not the page: an empty page 3 after 40
                // rows keeps the rows, while an empty first page shows the empty state.
                if (list.size() == 0) {
                    showEmpty();
                }
                // A null next ends load-more on the adapter, after loadMoreComplete above has
                // reset it.
                if (data.next == null) {
                    userAdapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                // Failure closes the dialog and stops the refresh; the error was already toasted,
                // and the rows stay.
                getLoadDialogAndDismiss();
                listFriend.refreshComplete();
            }
        });
    }
}
