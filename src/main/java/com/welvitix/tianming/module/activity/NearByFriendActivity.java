/*
 * Shows a paged list of nearby users in a pull-to-refresh list and opens a person's home page when
 * a row is tapped. onCreate binds the views, attaches the adapter to the shared list, shows the
 * loading dialog and fetches the first page. The pull handler calls requestData again, either to
 * load more or, after resetting the list view's page counter to 1, to refresh. requestData reads
 * that counter, mCurPager, from the list view. Its callback replaces the rows on page 1 and
 * appends them on any other page, so the counter must be set before the call.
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
import com.welvitix.tianming.module.adapter.UserNearByAdapter;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NearByFriendActivity extends BaseActivity{


    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;


    UserNearByAdapter userAdapter;
    /**
     * The adapter holds this same list instance, so rows change by changing this list and calling
     * notifyDataSetChanged, not by reassigning the field.
     */
    List<UserModel> list = new ArrayList<>();
    int mCurPage = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_by_friend);
        ButterKnife.bind(this);
        userAdapter = new UserNearByAdapter(this,R.layout.item_nearby,list);
        listFriend.setAdapter(userAdapter);
        getLoadDialogAndShow();
        requestData();
        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The position indexes list directly, which works because the adapter was built
                // over this list, and the user's id goes to the home page under "userid".
                bundle.putString("userid",list.get(position).id);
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

        HttpUtils.getInstance().toSubscribe(Api.getInstance().getNearyUserList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> userCoustomModelHttpResult) {
                getLoadDialogAndDismiss();
                showContent();

                UserCoustomModel data = userCoustomModelHttpResult.getData();

                if (data!=null){
                    List<UserModel> results = data.results;

                    // Page 1 means a first load or a refresh, so the old rows are dropped to avoid
                    // duplicating them, and only then is the refresh spinner stopped.
                    if (listFriend.mCurPager==1){
                        list.clear();
                        listFriend.refreshComplete();
                    }
                    list.addAll(results);
                    userAdapter.notifyDataSetChanged();
                    listFriend.loadMoreComplete();
                    if (list.size()==0){
                        showEmpty();
                    }
                    // A null next link marks the last page, and loadMoreEnd stops any further
                    // load-more calls.
                    if (data.next == null){
                        userAdapter.loadMoreEnd();
                    }
                }

            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                // On an error the rows already shown stay as they are, and loadFail lets the list
                // show its failure state.
                listFriend.loadFail();
            }
        });
    }

}
