/*
 * Shows a tab strip over a ViewPager whose pages are built from a tag list fetched from the
 * server, plus two image buttons. onCreateView finds the views, binds the two buttons through
 * ButterKnife, then calls requestData. The pager adapter and the MagicIndicator navigator are
 * created and linked only when that answer arrives, so until then both are empty. A short click on
 * the publish button opens a multi-image picker after a permission check, a long click opens
 * FindAddWeiboActivity, and the other button opens JiNengActivity. onDestroyView releases the
 * ButterKnife bindings.
 */
package com.welvitix.tianming.module.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welvitix.tianming.R;
import com.welvitix.tianming.api.api.Api;
import com.welvitix.tianming.api.api.HttpUtils;
import com.welvitix.tianming.api.api.SimpleSubscriber;
import com.welvitix.tianming.api.model.HttpResult;
import com.welvitix.tianming.model.SubjectModel;
import com.welvitix.tianming.module.activity.FindAddWeiboActivity;
import com.welvitix.tianming.module.activity.JiNengActivity;
import com.welvitix.tianming.module.base.BaseActivity;
import com.welvitix.tianming.module.listener.PermissionListener;
import com.welvitix.tianming.utils.DensityUtils;
import com.welvitix.tianming.widget.FindTextSizeChangTitleView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MessageFragment extends Fragment {

    @BindView(R.id.txt_find_publish)
    ImageView txtFindPublish;
    @BindView(R.id.iv_jineng)
    ImageView ivJineng;
    /**
     * Found by hand in onCreateView rather than bound. The requestData callback uses both this and
     * viewPager, and both are set before requestData is called.
     */
    MagicIndicator tabLayoutTask;
    ViewPager viewPager;
    Unbinder unbinder;

    String[] tab = new String[]{"推荐", "人事", "杭州"};

    /**
     * Tags kept from the last response, in server order. The pager adapter and the navigator
     * adapter both read this list by index, so page i and tab i come from the same entry.
     */
    List<SubjectModel.ResultsBean> listSubject = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the layout params declared on the root of fragment_message are not
        // applied to the returned view.
        View view = inflater.inflate(R.layout.fragment_message, null);
        tabLayoutTask = view.findViewById(R.id.tab_task);
        viewPager = view.findViewById(R.id.vp_task);
        // Keeps up to four pages on each side of the current one alive. With five tags, for
        // example, every page fragment stays created while swiping from page 0 to page 4.
        viewPager.setOffscreenPageLimit(4);

        // Must run before the long-click listener is set, because bind is what assigns
        // txtFindPublish, which is null until then. Binding also installs the click listeners that
        // route to onViewClicked.
        unbinder = ButterKnife.bind(this, view);
        // The same button has two actions: a short click goes through onViewClicked to
        // selectMultPic, and a long click opens FindAddWeiboActivity. Returning true consumes the
        // long press, so no short click follows it.
        txtFindPublish.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                getActivity().startActivity(new Intent(getActivity(), FindAddWeiboActivity.class));
                return true;
            }
        });
        requestData();
        return view;
    }


    /**
     * Fetches the tag list with argument 1 and, on success, rebuilds both the pager and the tab
     * strip from it. A failure is ignored and leaves the views as they were, which is empty before
     * the first success.
     */
    void requestData() {
        HttpUtils.getInstance().toSubscribe(Api.getInstance().getTagText(1), new SimpleSubscriber<HttpResult<SubjectModel>>() {

            @Override
            protected void _onNext(HttpResult<SubjectModel> result) {
                // An answer for a fragment already taken off its screen is dropped.
                if (!isAdded()) {
                    return;
                }
                List<SubjectModel.ResultsBean> results = result.getData().results;
                // Cleared first so that a repeated response replaces the tags instead of appending
                // to them.
                listSubject.clear();
                for (int i = 0; i < results.size(); i++) {
                    // Tags with id 4 or lower are left out. For ids 1 to 7, only 5, 6 and 7 become
                    // pages, in that order.
                    if (results.get(i).id <= 4) continue;
                    listSubject.add(results.get(i));
                }

                // A new adapter is set on every response, so the pager reloads its pages from the
                // current listSubject. Using the child fragment manager ties the page fragments to
                // this fragment.
                viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        // Each page is an ActivityFragment given the tag id under the key "url";
                        // for a tag with id 5, the page's arguments hold url = 5.
                        int tagid = listSubject.get(position).id;
                        Fragment fragment = new ActivityFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("url", tagid);
                        fragment.setArguments(bundle);
                        return fragment;
                    }

                    @Override
                    public int getCount() {
                        return listSubject.size();
                    }

                    @Nullable
                    @Override
                    public CharSequence getPageTitle(int position) {
                        return listSubject.get(position).name;
                    }
                });
                // Built after the pager adapter so the tab count matches the page count.
                // getContext() is non-null here because of the isAdded check above.
                CommonNavigator navigator = new CommonNavigator(getContext());
                navigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return listSubject.size();
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        FindTextSizeChangTitleView titleView = new FindTextSizeChangTitleView(context);
                        titleView.setTextSize(17);
                        // Normal and selected colours are both white, so colour does not set the
                        // selected tab apart from the others.
                        titleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.white));
                        titleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.white));
                        titleView.setText(listSubject.get(index).name);

                        // Tapping a tab moves the pager. The reverse direction, from pager to
                        // tabs, comes from ViewPagerHelper.bind below.
                        titleView.setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        viewPager.setCurrentItem(index);

                                    }
                                }
                        );
                        return titleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        float roundRadius = UIUtil.dip2px(context, 3);
                        // MODE_EXACTLY draws a line of the set width (12 dp) instead of spanning
                        // the title; the line is 4 dp high with 3 dp rounded ends.
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setLineHeight(DensityUtils.dp2px(getContext(), 4));
                        indicator.setLineWidth(DensityUtils.dp2px(getContext(), 12));
                        indicator.setRoundRadius(roundRadius);
                        indicator.setColors(ContextCompat.getColor(getContext(), R.color.white));
                        return indicator;
                    }
                });


                tabLayoutTask.setNavigator(navigator);
                // Forwards the pager's scroll and page-selection callbacks to the indicator, so
                // the line and the titles follow swipes.
                ViewPagerHelper.bind(tabLayoutTask, viewPager);
            }

            @Override
            protected void _onError(String message) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the two bound fields and their click listeners. A second call throws, as
        // MessageFragment_ViewBinding.unbind shows.
        unbinder.unbind();
    }

    @OnClick({R.id.txt_find_publish, R.id.iv_jineng})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_find_publish:
                selectMultPic();
                break;
            case R.id.iv_jineng:
                getActivity().startActivity(new Intent(getActivity(), JiNengActivity.class));
                break;
        }
    }

    /**
     * Requires the host activity to be a BaseActivity, otherwise the cast throws
     * ClassCastException. The picker opens only from the PHOTO permission callback.
     */
    public void selectMultPic() {
        ((BaseActivity) getActivity()).checkMyPermission(new PermissionListener(PermissionListener.PHOTO) {
            @Override
            public void onPermissionClick() {
                // 进入相册
                PictureSelector.create(getActivity())
                        .openGallery(PictureMimeType.ofImage())
                        .theme(R.style.picture_default_style)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isCamera(false)
                        .enableCrop(false)
                        .compress(true)
                        .maxSelectNum(9)
                        .glideOverride(800, 800)
                        .withAspectRatio(1, 1)
                        .rotateEnabled(true)
                        .scaleEnabled(true)
                        .forResult(188);
            }
        });
    }


}
