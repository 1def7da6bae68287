/*
 * Shows a points screen: a header with the user's name, avatar, balance and a settlement button
 * sits above a four-column grid of order records that loads page by page. onCreate builds the
 * header and the empty view, and fills in the name and avatar from the user stored in Hawk under
 * "userMode". It then turns off pull-down refresh, shows the loading dialog and requests the first
 * page of records. onResume fetches the balance for the header separately. requestOrderData sends
 * a request for a given sku and, on success, reloads the records.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chat.utils.ImageUtils;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.UserModel;
import com.welvitix.tianming.module.adapter.OrderAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.JifenListModel;
import com.welvitix.tianming.module.model.JifenModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.tianming.utils.ToastUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

public class JifengActivity extends BaseActivity {


    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    /**
     * Records shown by orderAdapter, which holds this same list, so the list is changed in place.
     */
    List<JifenModel> list = new ArrayList<>();
    OrderAdapter orderAdapter;
    int mCurPage = 1;
    @BindView(R.id.ic_order_detail)
    ImageView icOrderDetail;
    /**
     * These header views are found by hand, because they live in an inflated header rather than in
     * the activity layout that ButterKnife binds.
     */
    ImageView iv_person_avator;
    TextView txt_jifen;
    TextView txt_usernmae;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jifeng);
        ButterKnife.bind(this);
        orderAdapter = new OrderAdapter(this, R.layout.item_order, list);
        // With this flag the adapter shows the header together with the empty view, so the balance
        // header stays visible when there are no records.
        orderAdapter.setHeaderAndEmpty(true);
        orderAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.empty_jifen, null));
        View header = LayoutInflater.from(this).inflate(R.layout.header_jifen, null);
        txt_jifen = header.findViewById(R.id.txt_jifen);
        header.findViewById(R.id.txt_jiesuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goActivity(null, TixianActivity.class);
            }
        });
        txt_usernmae = header.findViewById(R.id.txt_usernmae);
        iv_person_avator = header.findViewById(R.id.iv_person_avator);

        // If no user is stored, the name and avatar keep whatever the header layout shows by
        // default.
        UserModel user = Hawk.get("userMode");
        if (user != null) {
            txt_usernmae.setText(user.name);
            ImageUtils.loadImage(this, user.avatar_url, iv_person_avator);
        }
        // Lays the records out four to a row.
        listFriend.setLayoutManager(new GridLayoutManager(this, 4));
        // Turns off pull-down refresh on the list; the handler below still defines what a refresh
        // would do.
        listFriend.setEnableRefresh(false);
        listFriend.setAdapter(orderAdapter);
        orderAdapter.addHeaderView(header);
        orderAdapter.setHeaderAndEmpty(true);
        // The loading dialog is shown before the first request and dismissed by its answer or
        // failure.
        getLoadDialogAndShow();
        requestData();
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


    @Override
    protected void onResume() {
        super.onResume();
        // The balance is fetched again on every resume, including after returning from the
        // settlement screen opened from the header.
        requestMoney();
    }

    /**
     * Fetches points data for the current page but uses only its balance, writing it to the header
     * label. It also dismisses the loading dialog and switches to content.
     */
    public void requestMoney() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJifenList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<JifenListModel>>() {
            @Override
            protected void _onNext(HttpResult<JifenListModel> jifenListModelHttpResult) {
                getLoadDialogAndDismiss();
                showContent();
                JifenListModel data = jifenListModelHttpResult.getData();
                if (data != null) {
                    // The blance value is shown as the response holds it, with no formatting.
                    txt_jifen.setText(data.blance);
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Sends skuId with the fixed value 49. On success it shows a toast and reruns requestData with
     * whatever page listFriend.mCurPager holds, so page 1 replaces the rows and a later page
     * appends. Failures are ignored.
     */
    public void requestOrderData(String skuId) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getJifenProduct(skuId, 49), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                ToastUtils.show("申请成功， 稍后客服会联系你");
                requestData();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    /**
     * Loads order records for listFriend.mCurPager into list. Example: page 1 clears the list and
     * stops the refresh indicator before adding rows, while a later page just appends its rows.
     */
    public void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getOrderRecord(listFriend.mCurPager), new SimpleSubscriber<HttpResult<JifenListModel>>() {
            @Override
            protected void _onNext(HttpResult<JifenListModel> jifenListModelHttpResult) {
                getLoadDialogAndDismiss();
                showContent();
                JifenListModel data = jifenListModelHttpResult.getData();
                if (data != null) {
                    List<JifenModel> results = data.results;
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                        listFriend.refreshComplete();
                    }
                    list.addAll(results);
                    orderAdapter.notifyDataSetChanged();
                    listFriend.loadMoreComplete();
                    // The empty state appears only when no records remain after merging.
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    // A null next link ends load-more.
                    if (data.next == null) {
                        orderAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the dialog is dismissed and the list is marked as failed, while
                // existing records stay.
                getLoadDialogAndDismiss();
                listFriend.loadFail();
            }
        });
    }
}
