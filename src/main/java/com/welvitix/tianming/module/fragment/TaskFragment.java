/*
 * Shows a paged feed of FindModel items in a pull-to-refresh list, loaded from one of two
 * endpoints chosen by the "isHot" argument. onCreateView builds the adapter over modelList, wires
 * pull-to-refresh and load-more to the chosen loader, and loads the first page. The current page
 * number lives in listHome.mCurPager and is shared by all these paths. EventBus delivers two
 * events: EventFindRefresh reloads from page 1, and DianZhanModel updates like and comment counts
 * in place. Tapping an item opens FindDetailActivity with that item.
 */
package com.welvitix.tianming.module.fragment;

import android.content.Intent;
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
import com.welvitix.tianming.module.activity.FindDetailActivity;
import com.welvitix.tianming.module.adapter.FindAdapter;
import com.welvitix.tianming.module.base.BaseFragment;
import com.welvitix.tianming.module.model.DianZhanModel;
import com.welvitix.tianming.module.model.EventFindRefresh;
import com.welvitix.tianming.module.model.FindListModel;
import com.welvitix.tianming.module.model.FindModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.tianming.utils.DensityUtils;
import com.welvitix.tianming.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态页面
 */
public class TaskFragment extends BaseFragment {


    PulltoRefreshRecyclerView listHome;
    /**
     * Backing list owned by findAdapter. The loaders clear it on page 1 and append on later pages,
     * and they notify the adapter after each change.
     */
    List<FindModel> modelList = new ArrayList<>();
    FindAdapter findAdapter;
    /**
     * True selects requestNew (getNewFindList) and false selects request (getFindList). It is read
     * from the arguments and stays false when there are none.
     */
    boolean isHot;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = view.findViewById(R.id.list_home);
        // Paired with unregister in onDestroy; a view made again for the same fragment keeps the
        // registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        findAdapter = new FindAdapter(getActivity(), R.layout.item_find, modelList);
        Bundle bundle = getArguments();
        findAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), FindDetailActivity.class);
                // position indexes modelList directly, which works because the adapter was built
                // over this same list.
                intent.putExtra("data", modelList.get(position));
                startActivity(intent);
            }
        });
        listHome.setAdapter(findAdapter);
        if (null != bundle) {
            View findTopAd = LayoutInflater.from(getContext()).inflate(R.layout.header_find_ad, null);
            Banner viewpagerAd = findTopAd.findViewById(R.id.viewpager_ad);

            int widthPixels = DensityUtils.getWindowWidth(getActivity());

            // The banner height is 3/16 of the window width in integer pixels; a 1080 px wide
            // window gives 1080 * 3 / 16 = 202.
            viewpagerAd.getLayoutParams().height = widthPixels * 3 / 16;
            List<String> urllist = new ArrayList<>();
            urllist.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=3297378006,4195609120&fm=26&gp=0.jpg");
            urllist.add("https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=4273740877,2795510877&fm=26&gp=0.jpg");
            urllist.add("https://ss1.bdstatic.com/70cFuXSh_Q1YnxGkpoWK1HF6hhy/it/u=1373359540,2883307621&fm=26&gp=0.jpg");
            viewpagerAd.setImages(urllist).setImageLoader(new GlideImageLoader()).start();
        }

        if (null != bundle) {
            isHot = bundle.getBoolean("isHot", false);
        }
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
                if (isHot) {
                    requestNew();
                } else {
                    request();
                }
            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts from page 1 so the loader clears modelList before
                // adding. onLoadMore sends whatever page mCurPager already holds.
                listHome.mCurPager = 1;
                if (isHot) {
                    requestNew();
                } else {
                    request();
                }
            }
        });
        if (isHot) {
            requestNew();
        } else {
            request();
        }
        listHome.loadMoreEnd();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(EventFindRefresh model) {
        if (model.isRefresh) {
            listHome.mCurPager = 1;
            if (isHot) {
                requestNew();
            } else {
                request();
            }
        }
    }

    /**
     * Copies the new like state and counts onto every item whose id equals find_id, duplicates
     * included. It then redraws the whole list, even when nothing matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventRefresh(DianZhanModel model) {
        for (int i = 0; i < modelList.size(); i++) {
            FindModel findModel = modelList.get(i);
            if (findModel.id.equals(model.find_id)) {
                findModel.is_like = model.is_like;
                findModel.comment_total = model.comments;
                findModel.like_total = model.likes;
            }
        }
        findAdapter.notifyDataSetChanged();
    }


    private void request() {
        // Requests the page in mCurPager at call time. On success, page 1 replaces the list and
        // later pages append. Load-more is closed when next is null or the page is null or empty;
        // a page of 10 items with a non-null next keeps it open.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getFindList(listHome.mCurPager), new SimpleSubscriber<HttpResult<FindListModel>>() {
            @Override
            protected void _onNext(HttpResult<FindListModel> result) {
                // Dismisses the BaseFragment loading dialog; requestNew does not do this, on
                // success or on error.
                getLoadDialogAndDismiss();
                listHome.refreshComplete();
                FindListModel findListModel = result.getData();
                if (findListModel != null) {
                    List<FindModel> findModels = findListModel.results;
                    if (findModels != null) {
                        if (listHome.mCurPager == 1) {
                            modelList.clear();
                        }

                        listHome.loadMoreComplete();
                        modelList.addAll(findModels);
                        findAdapter.notifyDataSetChanged();
                    }
                    if (findListModel.next == null || findModels == null || findModels.size() == 0) {
                        listHome.loadMoreEnd();
                    }
                }

            }

            // On an error modelList is left as it was.
            @Override
            protected void _onError(String message) {
                getLoadDialogAndDismiss();
                listHome.loadFail();
            }
        });
    }

    /**
     * Same paging and list handling as request, but against getNewFindList; the only difference is
     * that it leaves the loading dialog alone.
     */
    private void requestNew() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getNewFindList(listHome.mCurPager), new SimpleSubscriber<HttpResult<FindListModel>>() {
            @Override
            protected void _onNext(HttpResult<FindListModel> result) {
                listHome.refreshComplete();
                FindListModel findListModel = result.getData();
                if (findListModel != null) {
                    List<FindModel> findModels = findListModel.results;
                    if (findModels != null) {
                        if (listHome.mCurPager == 1) {
                            modelList.clear();
                        }
                        listHome.loadMoreComplete();
                        modelList.addAll(findModels);
                        findAdapter.notifyDataSetChanged();
                    }
                    if (findListModel.next == null || findModels == null || findModels.size() == 0) {
                        listHome.loadMoreEnd();
                    }
                }


            }

            @Override
            protected void _onError(String message) {
                // Marks the load as failed in the list; modelList and mCurPager are left
                // unchanged.
                listHome.loadFail();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends event delivery to this fragment. Registration lasts from the first onCreateView to
        // here, which is longer than any single view.
        EventBus.getDefault().unregister(this);
    }
}
