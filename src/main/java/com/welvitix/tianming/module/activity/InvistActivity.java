/*
 * Shows the user's earnings totals above a paged list of money records, and opens the withdrawal
 * screen from a button. onCreate wires the adapter and the pull-to-refresh handlers, then loads
 * the first page. onResume reloads the totals each time the screen comes back to the foreground.
 * The page number lives in listFriend.mCurPager, which a refresh resets to 1. The response handler
 * reads that same value to decide whether to replace or append rows in the list the adapter
 * displays.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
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
import com.welvitix.tianming.model.MoneyMode;
import com.welvitix.tianming.module.adapter.UserMoneyAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.JifenListModel;
import com.welvitix.tianming.module.model.JifenModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InvistActivity extends BaseActivity {


    @BindView(R.id.title_price)
    TextView titlePrice;
    @BindView(R.id.title_person_tuiguang)
    TextView titlePersonTuiguang;
    @BindView(R.id.title_person_chongzhi)
    TextView titlePersonChongzhi;
    @BindView(R.id.title_person_wait)
    TextView titlePersonWait;
    @BindView(R.id.title_person_already)
    TextView titlePersonAlready;
    @BindView(R.id.list_monery)
    PulltoRefreshRecyclerView listFriend;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    /**
     * Rows shown by moneyAdapter, which receives this same instance, so the list is changed in
     * place and then announced with notifyDataSetChanged.
     */
    List<JifenModel> list = new ArrayList<>();
    UserMoneyAdapter moneyAdapter;
    int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invist);
        ButterKnife.bind(this);
        moneyAdapter = new UserMoneyAdapter(this, R.layout.item_piaoliu, list);
        listFriend.setAdapter(moneyAdapter);
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Setting page 1 before the request makes the response handler clear the old rows
                // instead of appending to them.
                listFriend.mCurPager = 1;
                requestDataList();
            }

            @Override
            public void onLoadMore() {
                requestDataList();
            }
        });
        requestDataList();
    }

    /**
     * Requests the page held in listFriend.mCurPager and merges it into list. Example: a response
     * for page 1 clears the list and fills it with the returned rows, while a response for page 2
     * adds its rows after the existing ones.
     */
    public void requestDataList() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getMoneyList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<JifenListModel>>() {
            @Override
            protected void _onNext(HttpResult<JifenListModel> result) {
                getLoadDialogAndDismiss();
                showContent();
                JifenListModel data = result.getData();
                if (data != null) {
                    List<JifenModel> results = data.results;
                    // Page 1 replaces the content; any other page appends.
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                    }
                    list.addAll(results);
                    moneyAdapter.notifyDataSetChanged();
                    // Both the refresh and the load-more indicators are stopped, whichever of them
                    // started the request.
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    // The empty state appears only when nothing is left after merging, for example
                    // when page 1 returns zero rows.
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    // A null next link means there is no further page, so load-more is switched
                    // off.
                    if (data.next == null) {
                        moneyAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the dialog is dismissed and the list shows its load-failure state;
                // rows already shown stay.
                getLoadDialogAndDismiss();
                listFriend.loadFail();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The totals are fetched again on every resume, including after returning from the
        // withdrawal screen opened by onViewClicked.
        requestData();
    }

    private void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getMoney(), new SimpleSubscriber<HttpResult<MoneyMode>>() {
            @Override
            protected void _onNext(HttpResult<MoneyMode> result) {
                MoneyMode data = result.getData();
                // Amounts get a yuan sign in front and head counts get "人" after them; the values
                // are shown as the response holds them.
                titlePrice.setText("¥ " + data.toatl_available);
                titlePersonTuiguang.setText(data.invited_count + " 人");
                titlePersonChongzhi.setText(data.customer_buy_count + " 人");
                titlePersonWait.setText("¥ " + data.total_handing);
                titlePersonAlready.setText("¥ " + data.total_changed);
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    @OnClick(R.id.txt_tixian)
    public void onViewClicked() {
        goActivity(null, TixianActivity.class);
    }
}
