/*
 * Hosts five pages in a ViewPager. Each page is a fragment created by class name from the pages
 * array and given an "isHot" argument. The first two pages use the same class and differ only by
 * that flag. Views are bound with ButterKnife and unbound when the view is destroyed.
 */
package com.welvitix.tianming.module.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvitix.tianming.R;

/**
 * 动态: latest and following moments, topics, users with skills and the task home, one page each.
 */
public class FindFragment extends Fragment {

    @BindView(R.id.page_find)
    ViewPager pageFind;
    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_find, null);
        unbinder = ButterKnife.bind(this, view);
        final Class<?>[] pages = {TaskFragment.class, TaskFragment.class, TopicFragment.class, ZhiYeFragment.class, HomeFragment.class};
        // All pages stay alive, each keeping its list and place.
        pageFind.setOffscreenPageLimit(pages.length - 1);
        pageFind.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The pager adapter calls this only for positions that have no fragment yet, so
                // each page is created once per pager.
                Fragment fragment = Fragment.instantiate(getContext(), pages[position].getName());
                Bundle bundle = new Bundle();
                // Only position 0 gets true; every other page receives false.
                bundle.putBoolean("isHot", position == 0);
                fragment.setArguments(bundle);
                return fragment;
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views so the fragment does not keep them after its view is gone.
        unbinder.unbind();
    }
}
