/*
 * Shows two tabbed, paged lists of requests in one pull-to-refresh list, which shares one adapter
 * and one row list. position records the active tab: 0 for the first tab and 1 for the second. It
 * starts at 0, so onCreate loads the first tab through requestData. Tab clicks, pull-to-refresh,
 * load-more and the adapter's callback all choose requestData or requestTab2Data by position, and
 * set the list view's page counter mCurPager to 1 whenever a fresh list is wanted. Both requests
 * fill the same list, replacing it on page 1 and appending otherwise, and set the adapter's type
 * to match the tab that loaded the rows.
 */
package com.welvitix.tianming.module.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.module.adapter.RequsetFriendAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.UserSeeModels;
import com.welvitix.tianming.module.model.UserWhoModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OnlineServiceActivity extends BaseActivity{



    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    @BindView(R.id.txt_title)
    TextView txtTilte;
    @BindView(R.id.txt_wx_request)
    TextView txt_wx_request;
    @BindView(R.id.txt_tab1)
    TextView txtTab1;
    @BindView(R.id.txt_tab2)
    TextView txtTab2;
    @BindView(R.id.ll_online)
    LinearLayout ll_online;

    /**
     * Only 0 and 1 are ever assigned, so the check against 1 in onCallBack and the checks against
     * 0 elsewhere pick the same tab.
     */
    int position ;
    RequsetFriendAdapter requestAdapter;
    List<UserWhoModel> list = new ArrayList<>();
    int mCurPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_who_see_me);
        ButterKnife.bind(this);
        // The title is set here, the txt_wx_request view is hidden and the ll_online tab bar is
        // shown.
        txtTilte.setText("线上服务请求");
        txt_wx_request.setVisibility(View.GONE);
        ll_online.setVisibility(View.VISIBLE);
        requestAdapter = new RequsetFriendAdapter(this,R.layout.item_online_requst,list);
        listFriend.setAdapter(requestAdapter);
        getLoadDialogAndShow();
        requestData();
        // When the adapter calls back, the active tab is reloaded from page 1, which replaces its
        // rows.
        requestAdapter.setOnCallBack(new RequsetFriendAdapter.OnCallBack() {
            @Override
            public void onCallBack() {
                listFriend.mCurPager =1;
                if (position ==1){
                    requestTab2Data();
                }else {
                    requestData();
                }

            }
        });
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                if (position==0){
                    requestData();

                }else {
                    requestTab2Data();
                }
            }

            @Override
            public void onRefresh() {
                listFriend.mCurPager = 1;
                if (position==0){
                    requestData();

                }else {
                    requestTab2Data();
                }
            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    @OnClick({R.id.txt_tab1,R.id.txt_tab2})
    public void onViewClicked(View view){
        switch (view.getId()){
            // Choosing the first tab reloads only when switching from the second tab. Tapping the
            // tab that is already shown only recolors it and resets the page counter.
            case R.id.txt_tab1:
                txtTab1.setTextColor(Color.parseColor("#F57C00"));
                txtTab2.setTextColor(Color.parseColor("#666666"));
                listFriend.mCurPager = 1;
                if (position==1){
                    listFriend.mCurPager = 1;
                    requestData();
                }
                position = 0;

                break;
            case R.id.txt_tab2:
                // This mirrors the first tab: the second tab's data is fetched only when switching
                // away from tab 0, and the colors change either way.
                if (position==0){
                    listFriend.mCurPager = 1;
                    requestTab2Data();

                }
                position = 1;
                txtTab1.setTextColor(Color.parseColor("#666666"));
                txtTab2.setTextColor(Color.parseColor("#F57C00"));
                break;
        }
    }

    /**
     * Loads one page of the first tab from getWxQuest, using the current page counter and a fixed
     * second argument of 1.
     */
    public void requestData() {

        HttpUtils.getInstance().toSubscribe(Api.getInstance().getWxQuest(listFriend.mCurPager,1), new SimpleSubscriber<HttpResult<UserSeeModels>>() {
            @Override
            protected void _onNext(HttpResult<UserSeeModels> result) {
                getLoadDialogAndDismiss();
                showContent();

                UserSeeModels data = result.getData();

                if (data!=null){
                    List<UserWhoModel> results = data.results;
                    if (listFriend.mCurPager==1){
                        list.clear();
                    }
                    list.addAll(results);
                    // Type 1 marks the rows as coming from this request, and requestTab2Data sets
                    // type 0. Setting the type before notifyDataSetChanged makes the redraw use
                    // the matching type.
                    requestAdapter.setType(1);
                    requestAdapter.notifyDataSetChanged();
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    if (list.size()==0){
                        showEmpty();
                    }
                    // A null next link marks the last page, and loadMoreEnd stops further
                    // load-more calls.
                    if (data.next == null){
                        requestAdapter.loadMoreEnd();
                    }
                }

            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                // A failed first page leaves no rows of the other tab behind.
                if (listFriend.mCurPager == 1) {
                    list.clear();
                    requestAdapter.notifyDataSetChanged();
                }
                // On later pages the rows already shown are kept, and only the load failure is
                // reported.
                listFriend.loadFail();
            }
        });
    }
    /**
     * Follows the same flow as requestData but calls getonlineSerice, and sets adapter type 0 so
     * the rows are drawn for the second tab.
     */
    public void requestTab2Data() {

        HttpUtils.getInstance().toSubscribe(Api.getInstance().getonlineSerice(listFriend.mCurPager,1), new SimpleSubscriber<HttpResult<UserSeeModels>>() {
            @Override
            protected void _onNext(HttpResult<UserSeeModels> result) {
                getLoadDialogAndDismiss();
                showContent();

                UserSeeModels data = result.getData();

                if (data!=null){
                    List<UserWhoModel> results = data.results;
                    if (listFriend.mCurPager==1){
                        list.clear();
                    }
                    list.addAll(results);
                    requestAdapter.setType(0);
                    requestAdapter.notifyDataSetChanged();
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    if (list.size()==0){
                        showEmpty();
                    }
                    if (data.next == null){
                        requestAdapter.loadMoreEnd();
                    }
                }

            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                // A failed first page leaves no rows of the other tab behind.
                if (listFriend.mCurPager == 1) {
                    list.clear();
                    requestAdapter.notifyDataSetChanged();
                }
                listFriend.loadFail();
            }
        });
    }

}
