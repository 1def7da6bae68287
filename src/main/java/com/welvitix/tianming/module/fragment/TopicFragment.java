/*
 * Shows the topic list in a pull-to-refresh list, loaded with one request that takes no page
 * argument. onCreateView builds the adapter over modelList, makes both pull-to-refresh and
 * load-more call request, and loads once. An EventFindRefresh event reloads the list. Tapping a
 * topic opens FindTopicActivity, with a shared-element transition on API 21 and up.
 */
package com.welvitix.tianming.module.fragment;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.module.activity.FindTopicActivity;
import com.welvitix.tianming.module.adapter.FindTopicAdapter;
import com.welvitix.tianming.module.base.BaseFragment;
import com.welvitix.tianming.module.model.EventFindRefresh;
import com.welvitix.tianming.module.model.TopicListModel;
import com.welvitix.tianming.module.model.TopicModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.tianming.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 话题
 */
public class TopicFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;
    /**
     * Backing list owned by topicAdapter. request replaces its contents while listHome.mCurPager
     * is 1 and appends otherwise.
     */
    List<TopicModel> modelList = new ArrayList<>();
    FindTopicAdapter topicAdapter;
    boolean isHot;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = view.findViewById(R.id.list_home);
        // A view made again for the same fragment keeps the registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        topicAdapter = new FindTopicAdapter(getActivity(), R.layout.item_find_topic, modelList);
        Bundle bundle = getArguments();
        topicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FindTopicActivity.class);
                intent.putExtra("model", modelList.get(position));
                // On API 21 and up, the tapped item view is shared with the new activity under the
                // transition name "iv", which that activity's layout must use for the animation to
                // match. Older versions simply start the activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ActivityOptions activityOptions = ActivityOptions.makeSceneTransitionAnimation(getActivity(), view, "iv");
                    startActivity(intent, activityOptions.toBundle());
                } else {
                    startActivity(intent);
                }
            }
        });
        listHome.setAdapter(topicAdapter);
        if (null != bundle) {
            isHot = bundle.getBoolean("isHot", false);
        }
        // Both gestures run the same unpaged request. Whether the result replaces or is appended
        // depends only on mCurPager.
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                request();
            }

            @Override
            public void onRefresh() {
                request();
            }
        });
        request();
        listHome.loadMoreEnd();
        return view;
    }


    private void onDeleteTOpic(String id) {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().deleteFindTopic(id), new SimpleSubscriber<HttpResult<Object>>() {
            @Override
            protected void _onNext(HttpResult<Object> result) {
                ToastUtils.show("删除成功");
            }

            @Override
            protected void _onError(String message) {

            }
        });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventFindRefresh model) {
        if (model.isRefresh) {
            listHome.mCurPager = 1;
            request();
        }
    }


    private void request() {
        // getTopicList takes no page, so each call fetches the same full list.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getTopicList(), new SimpleSubscriber<HttpResult<TopicListModel>>() {
            @Override
            protected void _onNext(HttpResult<TopicListModel> result) {
                getLoadDialogAndDismiss();
                TopicListModel topicListModel = result.getData();
                if (topicListModel != null) {
                    List<TopicModel> topicModels = topicListModel.results;
                    if (topicModels != null) {
                        if (listHome.mCurPager == 1) {
                            modelList.clear();
                        }
                        modelList.addAll(topicModels);
                        topicAdapter.notifyDataSetChanged();
                        // refreshComplete and loadMoreComplete run only when results are non-null;
                        // with a null list, the refresh indicator is left as it is.
                        listHome.refreshComplete();
                        listHome.loadMoreComplete();
                    }
                    // Load-more is closed after every non-null response, whatever its size, so the
                    // list stops offering load-more after each response.
                    listHome.loadMoreEnd();
                }

            }

            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listHome.refreshComplete();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery. Registration lasts from the first onCreateView to here.
        EventBus.getDefault().unregister(this);

    }

}
