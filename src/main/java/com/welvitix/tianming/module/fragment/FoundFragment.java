/*
 * Builds a screen with a pull-to-refresh list of subjects under a header that holds an image
 * banner and a notice view. onCreateView wires the views and adapters, then starts three
 * independent requests: the subject list, which fills listSubject; getWenzhang(1,4) for the notice
 * view; and getWenzhang(1,2) for the banner, whose results are also stored in wenZhangresults and
 * used when a banner page is clicked. Refresh only closes the indicator and load-more does
 * nothing, so the data comes only from the requests made in onCreateView.
 */
package com.welvitix.tianming.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.welvitix.tianming.module.question.SignUpActivity;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.tianming.utils.DensityUtils;
import com.welvitix.tianming.utils.GlideImageLoader;
import com.welvitix.tianming.widget.NoticeQuestionView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 考点广场
 */

public class FoundFragment extends BaseFragment {
    IndexAdAdapter subjectAdapter;
    PulltoRefreshRecyclerView listHome;
    /**
     * Backs subjectAdapter; requestData refills it in place so the adapter keeps the same list.
     */
    List<SubjectModel.ResultsBean> listSubject = new ArrayList<>();
    Banner banner;
    /**
     * Set by requestDataAd. The banner click indexes into it, which works because the banner's
     * image list is built from this list in the same order; it stays null until that response
     * arrives.
     */
    List<WenZhangModel> wenZhangresults;
    NoticeQuestionView noticeQuestionView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_found,null);
        listHome = view.findViewById(R.id.list_home);

        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_find_ad_2,null);
        banner = header.findViewById(R.id.viewpager_ad);
        noticeQuestionView = header.findViewById(R.id.noticeQuestion);
        // The banner height is set from the window width in a 125:345 ratio with integer division:
        // a 1080 px width gives 135000 / 345 = 391 px.
        banner.getLayoutParams().height = DensityUtils.getWindowWidth(getActivity()) * 125 / 345;

        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Sends the clicked article's headline and content as the "title" and "desc"
                // extras to BaseWebViewActivity.
                Bundle bundle = new Bundle();
                bundle.putString("title", wenZhangresults.get(position).headline);
                bundle.putString("desc", wenZhangresults.get(position).content);
                Intent intent = new Intent(getActivity(), BaseWebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                // Ends the refresh at once without fetching anything.
                listHome.refreshComplete();
            }

            @Override
            public void onLoadMore() {
            }

        });

        subjectAdapter = new IndexAdAdapter(getActivity(),R.layout.item_index_ad, listSubject);
        listHome.setAdapter(subjectAdapter);

        // The header goes above the subject rows, while item clicks still index listSubject by
        // position.
        subjectAdapter.addHeaderView(header);
        subjectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               Intent intent = new Intent(getContext(), SignUpActivity.class);
                // Sends the subject's id under "url", its level under "data1" and its name under
                // "data2".
                intent.putExtra("url", listSubject.get(position).id);
                intent.putExtra("data1", listSubject.get(position).level);
                intent.putExtra("data2", listSubject.get(position).name);
                getContext().startActivity(intent);
            }
        });
       requestData();
       requestDataAd();
       requestDataNotice();
        return  view;
    }

    public void requestDataNotice()
    {
        // Gives the notice view the articles from getWenzhang(1,4), and only when the results list
        // is present.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getWenzhang(1,4), new SimpleSubscriber<HttpResult<WenZhangListModel>>() {
            @Override
            protected void _onNext(HttpResult<WenZhangListModel> result) {
                WenZhangListModel model = result.getData();
                if(model != null)
                {
                    List<WenZhangModel> wenZhangModelList = model.results;
                    if (wenZhangModelList != null) {
                        noticeQuestionView.setData(wenZhangModelList);
                    }
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    public void requestDataAd()
    {
        // Builds one image URL per article, in list order, and starts the banner with them; if
        // results is null, an empty list is passed to the banner.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getWenzhang(1,2), new SimpleSubscriber<HttpResult<WenZhangListModel>>() {
            @Override
            protected void _onNext(HttpResult<WenZhangListModel> result) {
                WenZhangListModel model = result.getData();
                if(model !=null)
                {
                    wenZhangresults = model.results;
                    List<String> urls = new ArrayList<>();
                    if(wenZhangresults !=null)
                    {
                        for(int i=0; i<wenZhangresults.size();i++)
                        {
                            urls.add(wenZhangresults.get(i).image);
                        }
                    }

                    // 设置广告图片
                    banner.setImages(urls).setImageLoader(new GlideImageLoader()).start();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
    void requestData() {

        // Requests page listHome.mCurPager with a second argument of 0 and replaces listSubject
        // with the results.
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getSubject(listHome.mCurPager,0), new SimpleSubscriber<HttpResult<SubjectModel>>() {
            @Override
            protected void _onNext(HttpResult<SubjectModel> result) {
                SubjectModel subjectModel = result.getData();
                if (subjectModel != null && subjectModel.results != null) {
                    List<SubjectModel.ResultsBean> resultsBeans = subjectModel.results;
                    listSubject.clear();
                    listSubject.addAll(resultsBeans);
                    subjectAdapter.notifyDataSetChanged();
                }
                // Called whenever a response arrives, even without data, so the list reports that
                // there are no more pages, in line with the empty onLoadMore.
                listHome.loadMoreEnd();
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

}
