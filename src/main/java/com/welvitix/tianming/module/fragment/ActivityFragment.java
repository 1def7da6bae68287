/*
 * Lists articles for one tag, loading pages from Api.getWenzhang into a pull-to-refresh list.
 * Refresh resets the page to 1 and reloads, while load-more asks for the list view's current page.
 * A response either replaces the rows (page 1) or is appended to them, and a missing next link
 * ends load-more.
 */
package com.welvitix.tianming.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.WenZhangListModel;
import com.welvitix.tianming.model.WenZhangModel;
import com.welvitix.tianming.module.base.BaseFragment;
import com.welvitix.tianming.module.base.BaseWebViewActivity;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯: the articles of the tag in argument "url", paged; a row opens the article.
 */
public class ActivityFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;
    /**
     * Backs the adapter, and the click handler reads positions from it.
     */
    List<WenZhangModel> list = new ArrayList<>();
    BaseQuickAdapter<WenZhangModel, BaseViewHolder> adapter;
    int tag;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_home_index, null);
        listHome = view.findViewById(R.id.list_home);
        // Arguments must be set; the int under "url" is the tag sent with every request, 0 if the
        // key is absent.
        tag = getArguments().getInt("url");
        adapter = new BaseQuickAdapter<WenZhangModel, BaseViewHolder>(R.layout.item_index_ad, list) {
            @Override
            protected void convert(BaseViewHolder helper, WenZhangModel item) {
                helper.setText(R.id.txt_name, item.headline).setText(R.id.txt_desc, item.create_at);
            }
        };
        adapter.setOnItemClickListener((a, v, position) -> {
            Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
            // The headline and the article's HTML go to the web screen as its "title" and "desc"
            // extras.
            intent.putExtra("title", list.get(position).headline);
            intent.putExtra("desc", list.get(position).content);
            startActivity(intent);
        });
        listHome.setAdapter(adapter);
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Reset first, so the request fetches page 1 and its response clears the old rows.
                listHome.mCurPager = 1;
                request();
            }

            @Override
            public void onLoadMore() {
                // Uses the page the list view already holds; nothing here changes it.
                request();
            }
        });
        request();
        return view;
    }

    private void request() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getWenzhang(listHome.mCurPager, tag), new SimpleSubscriber<HttpResult<WenZhangListModel>>() {
            @Override
            protected void _onNext(HttpResult<WenZhangListModel> result) {
                WenZhangListModel data = result.getData();
                // Page 1 replaces the rows: a refresh returning 10 results leaves exactly 10, and
                // a later page adds its results after them.
                if (listHome.mCurPager == 1) {
                    list.clear();
                }
                list.addAll(data.results);
                adapter.notifyDataSetChanged();
                listHome.refreshComplete();
                // A null next link means no further page, so load-more is ended.
                if (data.next == null) {
                    listHome.loadMoreEnd();
                } else {
                    listHome.loadMoreComplete();
                }
            }

            @Override
            protected void _onError(String message) {
                // On failure only the refresh indicator stops; the rows and the page stay as they
                // were.
                listHome.refreshComplete();
            }
        });
    }
}
