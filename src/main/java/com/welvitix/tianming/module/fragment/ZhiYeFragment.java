/*
 * Shows a paged, pull-to-refresh list of users fetched from the server, and opens a person page
 * for the user that is tapped. onCreateView binds the views, puts an adapter over the fragment's
 * own list, registers the click and refresh handlers and starts loading. requestData asks for the
 * page held in listFriend.mCurPager; its callback replaces the list on page 1, appends on later
 * pages, then stops the loading indicators. onDestroyView unbinds, which sets listFriend to null,
 * so late callbacks check it before touching the view.
 */
package com.welvitix.tianming.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.UserCoustomModel;
import com.welvitix.tianming.model.UserModel;
import com.welvitix.tianming.module.activity.PersonHomeActivity;
import com.welvitix.tianming.module.adapter.JinengAdapter;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ZhiYeFragment extends Fragment {


    @BindView(R.id.list_friend)
    PulltoRefreshRecyclerView listFriend;
    Unbinder unbinder;
    JinengAdapter userAdapter;
    /**
     * Owned here and handed to the adapter, which renders it; it is changed in place so
     * notifyDataSetChanged shows the new rows.
     */
    List<UserModel> list = new ArrayList<>();
    int mCurPage = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_ji_neng, null);
        // Must run before listFriend is used, since it fills that field and hooks its click
        // handler.
        unbinder = ButterKnife.bind(this, view);
        userAdapter=new JinengAdapter(getActivity(),R.layout.item_jineng,list);
        listFriend.setAdapter(userAdapter);
        requestData();

        userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle=new Bundle();
                // position indexes list directly, which is the adapter's backing data, so it names
                // the tapped user.
                bundle.putString("userid",list.get(position).id);
                Intent intent=new Intent(getActivity(), PersonHomeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        userAdapter.setEmptyView(LayoutInflater.from(getActivity()).inflate(R.layout._loading_layout_empty,null));
        listFriend.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // pull-to-refresh restarts from the first page
                listFriend.mCurPager = 1;
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Leaves mCurPager as it is, so the request asks for whatever page the list view
                // holds now.
                requestData();
            }
        });


        requestData();
        return view;
    }


    /**
     * 加载网络请求
     */
    public void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getTaskUserList(listFriend.mCurPager), new SimpleSubscriber<HttpResult<UserCoustomModel>>() {
            @Override
            protected void _onNext(HttpResult<UserCoustomModel> userCoustomModelHttpResult) {
                UserCoustomModel userCoustomModel = userCoustomModelHttpResult.getData();
                // A null payload, or an answer after the view is gone, leaves list and both loading
                // indicators untouched.
                if (null != userCoustomModel && listFriend != null){
                    List<UserModel> results = userCoustomModel.results;
                    // Page 1 replaces the rows and any other page appends; for example, 10 rows on
                    // screen plus 10 from page 2 gives 20.
                    if (listFriend.mCurPager == 1){
                        list.clear();
                    }
                    list.addAll(results);
                    userAdapter.notifyDataSetChanged();
                    // Both indicators are stopped, whichever gesture started the request.
                    listFriend.refreshComplete();
                    listFriend.loadMoreComplete();
                    // A null next marks the last page, so the adapter stops offering load-more.
                    if (userCoustomModel.next == null)
                        userAdapter.loadMoreEnd();
                }
            }

            @Override
            protected void _onError(String message) {
                // listFriend is null once the view is unbound, so a late error is dropped.
                if (listFriend != null) {
                    listFriend.loadFail();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listFriend and its click listener; a second call throws IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.list_friend)
    public void onViewClicked() {
    }
}
