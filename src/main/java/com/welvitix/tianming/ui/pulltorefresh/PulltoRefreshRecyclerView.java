package com.welvitix.tianming.ui.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A RecyclerView (vertical list by default) under a pull-to-refresh gesture. Load-more is the
 * adapter's: it raises mCurPager, then calls the handler's onLoadMore.
 */
public class PulltoRefreshRecyclerView extends SwipeRefreshLayout {

    /**
     * The page to request; starts at 1, callers reset it on refresh.
     */
    public int mCurPager = 1;
    private final RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private RecyPtrHandler handler;

    public PulltoRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(() -> {
            if (handler != null) {
                handler.onRefresh();
            }
        });
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        adapter.setOnLoadMoreListener(() -> {
            mCurPager++;
            if (handler != null) {
                handler.onLoadMore();
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setPullRefreshListener(RecyPtrHandler handler) {
        this.handler = handler;
    }

    public void setEnableRefresh(boolean enable) {
        setEnabled(enable);
    }

    public void refreshComplete() {
        setRefreshing(false);
    }

    public void loadMoreComplete() {
        adapter.loadMoreComplete();
    }

    /**
     * Ends a failed request: the refresh stops, and a failed next page is asked for again by the
     * next load-more.
     */
    public void loadFail() {
        refreshComplete();
        if (mCurPager > 1) {
            mCurPager--;
            loadMoreComplete();
        }
    }

    public void loadMoreEnd() {
        adapter.loadMoreEnd();
    }

    public interface RecyPtrHandler {
        void onRefresh();

        void onLoadMore();
    }
}
