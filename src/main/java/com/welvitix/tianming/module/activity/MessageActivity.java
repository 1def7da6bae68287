/*
 * Shows a paged list of find-comment messages in a pull-to-refresh list and opens the detail
 * screen for a tapped item. onCreate binds views, attaches the adapter over the shared list, shows
 * the loading dialog and requests the page the list currently holds. Refresh resets the list's
 * page counter to 1 before requesting, while load-more requests with whatever page the list holds.
 * requestData's callback replaces the list on page 1 and appends otherwise. When the response has
 * no next page it also ends load-more.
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
import com.welvitix.tianming.module.adapter.FindMessageAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.FindCommentList;
import com.welvitix.tianming.module.model.FindCommentModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    /**
     * Backing list shared with the adapter; requestData changes it in place and then notifies the
     * adapter, so this same instance must be kept.
     */
    List<FindCommentModel> list = new ArrayList<>();
    int mCurPage = 1;
    FindMessageAdapter messageAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        messageAdapter = new FindMessageAdapter(this,R.layout.item_nearby,list);
        listFriend.setAdapter(messageAdapter);
        getLoadDialogAndShow();
        requestData();
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The detail screen receives the tapped item's object_id under the key "find";
                // position indexes list directly because it is the adapter's data.
                bundle.putString("find",list.get(position).object_id);
                goActivity(bundle,FindDetailActivity.class);
            }
        });


        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
                @Override
                public void onLoadMore() {
                    requestData();
                }

                @Override
                public void onRefresh() {
                    // Reset to page 1 so the callback clears the list and completes the refresh
                    // instead of appending.
                    listFriend.mCurPager = 1;
                    requestData();
                }
            });
    }

    @Override
    protected View setLoadingWrapView() {
        // The loading, content and empty states are drawn around the message list.
        return findViewById(R.id.list_friend);
    }

    public void requestData(){
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFindMessage(listFriend.mCurPager), new SimpleSubscriber<HttpResult<FindCommentList>>() {
            @Override
            protected void _onNext(HttpResult<FindCommentList> findCommentListHttpResult) {
                showContent();
                getLoadDialogAndDismiss();
                FindCommentList data = findCommentListHttpResult.getData();
                // With null data, the content is still shown and the dialog dismissed, but the
                // list is untouched and neither refresh nor load-more is marked complete.
                if(data!=null){
                    List<FindCommentModel> results = data.results;
                    // Page 1 replaces the contents: after a refresh, the old items are cleared
                    // before the new results are added.
                    if (listFriend.mCurPager == 1) {
                        list.clear();
                        listFriend.refreshComplete();
                    }
                    list.addAll(results);
                    // Checked after appending, so the empty view appears only when the combined
                    // list has no items.
                    if (list.size() == 0) {
                        showEmpty();
                    }
                    messageAdapter.notifyDataSetChanged();
                    listFriend.loadMoreComplete();
                    // A null next field marks the last page, so the adapter stops offering
                    // load-more.
                    if (data.next == null) {
                        messageAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure the list keeps its items and the pull-to-refresh list is told the
                // load failed.
                getLoadDialogAndDismiss();
                listFriend.loadFail();
            }
        });
    }


}
