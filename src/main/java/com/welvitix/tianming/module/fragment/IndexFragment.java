/*
 * Builds the home tab: a list of subjects under a header holding an image banner and a notice
 * strip. onCreateView sizes the banner, wires banner and list clicks, and then fires three
 * independent requests. requestDataAd fills the banner and keeps the article list that banner
 * clicks index into. requestDataNotice feeds the notice strip, and requestData refills the subject
 * list that the adapter shares. Responses may arrive in any order, and a failed request leaves its
 * part of the screen as it was.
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
import com.welvitix.tianming.model.SubjectModel;
import com.welvitix.tianming.model.WenZhangListModel;
import com.welvitix.tianming.model.WenZhangModel;
import com.welvitix.tianming.module.adapter.IndexAdAdapter;
import com.welvitix.tianming.module.base.BaseFragment;
import com.welvitix.tianming.module.base.BaseWebViewActivity;
import com.welvitix.tianming.module.question.QuestionsActivity;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.tianming.utils.DensityUtils;
import com.welvitix.tianming.utils.GlideImageLoader;
import com.welvitix.tianming.widget.NoticeQuestionView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment {
    IndexAdAdapter homeAdapter;
    List<SubjectModel.ResultsBean> listSubject = new ArrayList<>();
    List<WenZhangModel> wenZhangresults;
    PulltoRefreshRecyclerView listHome;

    Banner banner;
    NoticeQuestionView noticeQuestionView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frg_home_index, null);
        listHome = root.findViewById(R.id.list_home);
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.header_find_ad, null);
        banner = headView.findViewById(R.id.viewpager_ad);
        noticeQuestionView = headView.findViewById(R.id.noticeQuestion);
        ViewGroup.LayoutParams lp = banner.getLayoutParams();
        int windonwidth = DensityUtils.getWindowWidth(getActivity());
        // Keeps the banner at a 345:125 width-to-height ratio using integer division: a 1080-pixel
        // window gives 1080 * 125 / 345 = 391 pixels.
        lp.height = windonwidth * 125 / 345;
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Bundle bundle = new Bundle();
                // The banner's image i was taken from wenZhangresults[i] in requestDataAd, so
                // position maps back to the same article's headline and content.
                bundle.putString("title", wenZhangresults.get(position).headline);
                bundle.putString("desc", wenZhangresults.get(position).content);
                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        // The adapter is given listSubject itself, so requestData refills this list and only
        // needs notifyDataSetChanged.
        homeAdapter = new IndexAdAdapter(getActivity(), R.layout.item_index_ad, listSubject);
        homeAdapter.addHeaderView(headView);
        listHome.setAdapter(homeAdapter);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getContext(), QuestionsActivity.class);
                // The subject id travels under the "url" key, with level as "data1" and name as
                // "data2"; position indexes listSubject, the list the adapter displays.
                intent.putExtra("url", listSubject.get(position).id);
                intent.putExtra("data1", listSubject.get(position).level);
                intent.putExtra("data2", listSubject.get(position).name);
                getContext().startActivity(intent);
            }
        });

        // Pull-to-refresh only ends the refresh indicator and reloads nothing, and load-more does
        // nothing.
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onLoadMore() {
            }

            public void onRefresh() {
                listHome.refreshComplete();
            }
        });
        // The three requests run independently, so the list, banner and notice strip can fill in
        // any order.
        requestData();
        requestDataAd();
        requestDataNotice();
        return root;
    }

    public void requestDataNotice() {
        // Notices come from getWenzhang with arguments (1, 3), while the banner uses (1, 1).
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getWenzhang(1, 3), new SimpleSubscriber<HttpResult<WenZhangListModel>>() {


            @Override
            protected void _onNext(HttpResult<WenZhangListModel> result) {
                WenZhangListModel model = result.getData();
                if (model != null) {
                    List<WenZhangModel> notices= model.results;

                    // A missing results list leaves the notice strip untouched, and errors are
                    // ignored.
                    if (notices != null){
                        noticeQuestionView.setData(notices);
                    }


                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    public void requestDataAd() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getWenzhang(1, 1), new SimpleSubscriber<HttpResult<WenZhangListModel>>() {


            @Override
            protected void _onNext(HttpResult<WenZhangListModel> result) {
                WenZhangListModel model = result.getData();
                if (model != null) {
                    // Kept in a field because the banner click listener reads it later by
                    // position.
                    wenZhangresults = model.results;

                    List<String> imageList = new ArrayList<>();
                    if (wenZhangresults != null){
                        for (int i = 0; i < wenZhangresults.size(); i++) {
                            imageList.add(wenZhangresults.get(i).image);
                        }
                    }
                    // The banner is started even when results were null; in that case it gets an
                    // empty image list.
                    banner.setImages(imageList)
                            .setImageLoader(new GlideImageLoader())
                            .start();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    void requestData() {
        // Each response replaces listSubject; a missing payload or results list leaves it as it is.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getBaoMingSubject(listHome.mCurPager, 0), new SimpleSubscriber<HttpResult<SubjectModel>>() {

            @Override
            protected void _onNext(HttpResult<SubjectModel> result) {
                SubjectModel subjectModel = result.getData();
                if (subjectModel != null && subjectModel.results != null) {
                    List<SubjectModel.ResultsBean> results = subjectModel.results;
                    listSubject.clear();
                    listSubject.addAll(results);
                    homeAdapter.notifyDataSetChanged();
                }
                // Runs after every successful response, even one without data, so the list's
                // load-more state is ended each time; an error skips it.
                listHome.loadMoreEnd();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

}
