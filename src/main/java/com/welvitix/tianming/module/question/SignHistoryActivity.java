/*
 * Shows a paged, pull-to-refresh list of sign-up records and opens OrderDetailActivity with the
 * tapped record. requestData asks getSignHistoryrList for the page held in listFriend.mCurPager.
 * On page 1 it clears the shared list, on other pages it appends, and when the server gives no
 * next link it ends load-more. A refresh resets the pager to 1 before requesting, while load-more
 * requests with the pager as it stands. BaseActivity supplies the loading dialog and the content
 * and empty states.
 */
package com.welvitix.tianming.module.question;

import android.content.Intent;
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
import com.welvitix.tianming.module.activity.OrderDetailActivity;
import com.welvitix.tianming.module.adapter.SignHistoryAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.model.SignBean;
import com.welvitix.tianming.module.model.SignModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SignHistoryActivity extends BaseActivity {
    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    SignHistoryAdapter signHistoryAdapter;
    /**
     * Shared with signHistoryAdapter, so a click position indexes this list. Each SignBean is put
     * into an Intent extra, which needs it to be Serializable or Parcelable.
     */
    List<SignBean> list = new ArrayList<>();

    int mCurPage = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_friend);
        ButterKnife.bind(this);
        signHistoryAdapter = new SignHistoryAdapter(this, R.layout.item_sign_hoistory, list);
        listFriend.setAdapter(signHistoryAdapter);
        // The loading dialog opens before the first request and is dismissed by its answer or failure.
        getLoadDialogAndShow();
        requestData();
        signHistoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SignHistoryActivity.this, OrderDetailActivity.class);
                intent.putExtra("data1", list.get(position));
                startActivity(intent);
            }
        });

        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                requestData();
            }

            @Override
            public void onRefresh() {
                // The pager must be 1 before the request, because the response handler clears the
                // list only when it sees page 1.
                listFriend.mCurPager=1;
                requestData();

            }
        });


    }

    @Override
    protected View setLoadingWrapView() {
        return findViewById(R.id.list_friend);
    }

    public void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getSignHistoryrList(listFriend.mCurPager),
                new SimpleSubscriber<HttpResult<SignModel>>() {
                    @Override
                    protected void _onNext(HttpResult<SignModel> result) {
                        // The dialog is dismissed and content shown before the null check, so this
                        // also happens when the answer has no data.
                        getLoadDialogAndDismiss();
                        showContent();

                            SignModel res = result.getData();
                     if(res!=null){
                         List<SignBean> results = res.results;
                         // Page 1 replaces the list and ends the refresh animation; other pages
                         // append. For example, page 1 with 10 records followed by page 2 with 10
                         // leaves 20, and a refresh then leaves 10.
                         if(listFriend.mCurPager==1){
                             list.clear();
                             listFriend.refreshComplete();
                         }
                         list.addAll(results);
                         signHistoryAdapter.notifyDataSetChanged();
                         listFriend.loadMoreComplete();
                         // The empty state depends on the merged total, so it appears only when
                         // nothing at all is loaded, such as a page 1 with no records.
                         if(list.size()==0){
                             showEmpty();
                         }
                         // A null next link means this was the last page, so the adapter stops
                         // offering load-more.
                         if (res.next == null) {
                             signHistoryAdapter.loadMoreEnd();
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
