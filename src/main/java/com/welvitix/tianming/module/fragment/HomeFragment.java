/*
 * Builds a home screen from fixed local content: a pull-to-refresh task list with an empty backing
 * list, under a header that holds a banner of three fixed images, a four-column grid of task types
 * and a horizontal ad strip. The two header lists share one four-item list of strings, so each
 * shows four items. Nothing is fetched from the server; tapping a task opens TaskDetailActivity
 * with no extras, and refresh only closes the indicator.
 */
package com.welvitix.tianming.module.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welvitix.tianming.R;
import com.welvitix.tianming.module.activity.TaskDetailActivity;
import com.welvitix.tianming.module.adapter.HomeAdapter;
import com.welvitix.tianming.module.adapter.HomeTaskTypeAdapter;
import com.welvitix.tianming.module.base.BaseFragment;
import com.welvitix.tianming.module.model.FindModel;
import com.welvitix.tianming.ui.pulltorefresh.PulltoRefreshRecyclerView;
import com.welvitix.tianming.utils.DensityUtils;
import com.welvitix.tianming.utils.GlideImageLoader;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    PulltoRefreshRecyclerView listHome;

    HomeAdapter homeAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.frg_home_index,null);
        listHome = view.findViewById(R.id.list_home);

        // The list starts empty and is not kept in a field, so the task list shows only the header
        // unless the adapter adds items itself.
        ArrayList<FindModel> list = new ArrayList<>();
        homeAdapter = new HomeAdapter(getActivity(),R.layout.item_task,list);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is not passed on, so every task opens the same screen.
                Intent intent = new Intent(getActivity(),TaskDetailActivity.class);
                getActivity().startActivity(intent);
            }
        });

        View header = LayoutInflater.from(getContext()).inflate(R.layout.header_home,null);

        RecyclerView typeList = header.findViewById(R.id.list_task_type);
        Banner banner  = header.findViewById(R.id.viewpager_ad);

        // The banner height is 9/16 of the window width with integer division: 1080 px gives 9720
        // / 16 = 607 px.
        banner.getLayoutParams().height = DensityUtils.getWindowWidth(getActivity()) * 9 /16;
        // 设置广告图片
        List<String> adImages = new ArrayList<>();
        // The same image URL is added three times, so the banner shows three identical pages.
        adImages.add("https://gallery.youxiake.com/Public/Data/upload/201811/15/84661542271799.jpg?imageView2\\/0\\/q\\/90\\/w\\/800");
        adImages.add("https://gallery.youxiake.com/Public/Data/upload/201811/15/84661542271799.jpg?imageView2\\/0\\/q\\/90\\/w\\/800");
        adImages.add("https://gallery.youxiake.com/Public/Data/upload/201811/15/84661542271799.jpg?imageView2\\/0\\/q\\/90\\/w\\/800");

        banner.setImages(adImages).setImageLoader(new GlideImageLoader()).start();


        RecyclerView adList = header.findViewById(R.id.list_task_ad);
        adList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL,false));
        // Four columns with four items fills exactly one row.
        typeList.setLayoutManager(new GridLayoutManager(getContext(),4));

        List<String> stringList = new ArrayList<>();
        stringList.add("1");
        stringList.add("1");
        stringList.add("1");
        stringList.add("1");

        HomeTaskTypeAdapter homeTaskTypeAdapter = new HomeTaskTypeAdapter(R.layout.item_home_type, stringList);
        typeList.setAdapter(homeTaskTypeAdapter);

        // Shares stringList with the type grid, so changing that list would change both header
        // lists.
        HomeTaskTypeAdapter adTypeAdapter = new HomeTaskTypeAdapter(R.layout.item_home_ad,stringList);
        adList.setAdapter(adTypeAdapter);

        // The header is added before setAdapter, so the list appears with it already in place.
        homeAdapter.addHeaderView(header);

        listHome.setAdapter(homeAdapter);
        listHome.setPullRefreshListener(new PulltoRefreshRecyclerView.RecyPtrHandler() {
            @Override
            public void onRefresh() {
                listHome.refreshComplete();
            }

            @Override
            public void onLoadMore() {
            }

        });

        // Ends load-more at once, since there are no further pages to fetch.
        listHome.loadMoreEnd();
        return  view;
    }

}
