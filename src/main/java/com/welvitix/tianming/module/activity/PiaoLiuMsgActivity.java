/*
 * Shows a paged list of drift-bottle entries fetched from the server. Tapping an entry opens a
 * private RongIM chat with its customer, and a long press deletes the entry after confirmation.
 * requestData loads the page held in listFriend.mCurPager into the shared list that the adapter
 * renders; both refresh and delete reset that page to 1 before reloading. Customer ids opened for
 * chat are kept in a list persisted with Hawk under the key piaoliu_pao, read in onCreate and
 * rewritten on each tap.
 */
package com.welvitix.tianming.module.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import com.welvitix.tianming.module.adapter.PiaoLiuAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.UserSeeModels;
import com.welvitix.tianming.module.model.UserWhoModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.orhanobut.hawk.Hawk;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

public class PiaoLiuMsgActivity extends BaseActivity {

    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;

    PiaoLiuAdapter piaoLiuAdapter;
    /**
     * Backing list shared with piaoLiuAdapter. It is changed in place, so the adapter's reference
     * stays valid.
     */
    List<UserWhoModel> list = new ArrayList<>();
    int mCurPage = 1;

    /**
     * A List, not a set, so tapping the same entry twice stores its id twice.
     */
    List<String> chattedUids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_piao_liu_msg);
        ButterKnife.bind(this);

        // Ids of users already chatted with through a drift bottle
        List<String> savedUids = Hawk.get("piaoliu_pao");
        // Hawk.get returns null when the key has never been written, as on first launch.
        if (savedUids != null) {
            chattedUids.addAll(savedUids);
        }

        piaoLiuAdapter = new PiaoLiuAdapter(this, R.layout.item_piaoliu, list);

        listFriend.setAdapter(piaoLiuAdapter);
        // The load dialog shown here is dismissed in both the success and the error callback of
        // requestData.
        getLoadDialogAndShow();
        requestData();
        piaoLiuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                UserWhoModel model = list.get(position);

                String uid = model.customer.id;
                String username = model.customer.name;
                RongIM.getInstance().startPrivateChat(PiaoLiuMsgActivity.this,
                        uid, username);
                // The whole list is written back after each tap, replacing the stored value.
                chattedUids.add(uid);
                Hawk.put("piaoliu_pao", chattedUids);
            }
        });
        piaoLiuAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {

                // position is captured at the long press and looked up in list again only when the
                // positive button is pressed.
                new AlertDialog.Builder(PiaoLiuMsgActivity.this).setMessage("是否删除漂流瓶？").setTitle("").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onDeletePiao(list.get(position).id);
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
                // Returning true consumes the long press.
                return true;
            }
        });

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes requestData clear the list before adding results, so a
                // refresh replaces the entries rather than appending to them.
                listFriend.mCurPager = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Requests whatever page listFriend.mCurPager holds; this activity does not
                // advance it.
                requestData();
            }
        });

    }

    private void onDeletePiao(String id) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deletePiaoLiu(id), new SimpleSubscriber<HttpResult<UserWhoModel>>() {
            @Override
            protected void _onNext(HttpResult<UserWhoModel> userWhoModelHttpResult) {
                // On success the list reloads from page 1, so the deleted entry is gone after the
                // next response. Failures are ignored and the list stays as it was.
                listFriend.mCurPager = 1;
                requestData();

            }

            @Override
            protected void _onError(String ex) {

            }
        });

    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getPiaoLiuList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<UserSeeModels>>() {
            @Override
            protected void _onNext(HttpResult<UserSeeModels> resultHttpResult) {
                getLoadDialogAndDismiss();
                showContent();
                UserSeeModels data = resultHttpResult.getData();
                if (data != null) {
                    List<UserWhoModel> results = data.results;
                    // Example: page 1 returns 10 entries and the list holds 10. A load-more
                    // response for page 2 with 10 more brings it to 20, while a refresh to page 1
                    // clears first and ends at 10.
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                    }
                    list.addAll(results);
                    piaoLiuAdapter.notifyDataSetChanged();
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    // A null next link means there are no more pages, so the adapter stops
                    // offering load-more.
                    if (data.next == null) {
                        piaoLiuAdapter.loadMoreEnd();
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
