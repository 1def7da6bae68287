/*
 * Shows a MaterialViewPager with four pages. Each page is a new IndexFragment, and each page gets
 * a fixed French title chosen by its position.
 */
package com.welvitix.tianming.module.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;

import com.welvitix.tianming.R;
import com.welvitix.tianming.module.fragment.IndexFragment;
import com.github.florent37.materialviewpager.MaterialViewPager;

public class StartActivity extends AppCompatActivity {
    MaterialViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        mViewPager = (MaterialViewPager) findViewById(R.id.materialViewPager);

       // FragmentStatePagerAdapter may destroy off-screen fragments and call getItem again when
       // they return.
       final FragmentStatePagerAdapter adapter = new FragmentStatePagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                // No arguments are passed, so the four pages differ only by their titles.
                return new IndexFragment();
            }

            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Positions run from 0 to 3 because getCount returns 4, so the modulo leaves them
                // unchanged. For example, position 2 gives "Professionnel".
                switch (position % 4) {
                    case 0:
                        return "Selection";
                    case 1:
                        return "Actualit\u00e9s";
                    case 2:
                        return "Professionnel";
                    case 3:
                        return "Divertissement";
                }
                // Reached only for a position outside 0 to 3; a negative position, for example -1
                // % 4 = -1, ends up here.
                return "";
            }
        };
        // The adapter goes on the ViewPager inside MaterialViewPager, not on the MaterialViewPager
        // itself.
        mViewPager.getViewPager().setAdapter(adapter);
        }
}
