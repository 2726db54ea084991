package com.SolveVel.AllSimPackages2018.activities;

import android.content.res.Configuration;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.SolveVel.AllSimPackages2018.R;

/**
 * Base of the four operator screens: a toolbar titled with the operator and one tab per fragment.
 * Each fragment calls setupGridView once its grid has its adapter.
 */
public abstract class OperatorMainActivity extends AppCompatActivity {

    /**
     * Shows layoutResId, which holds a toolbar, a TabLayout and a ViewPager, with the fragments as
     * tabs in the given order, titles[i] naming fragments[i].
     */
    protected void showTabs(int layoutResId, String operator, final String[] titles, final Fragment... fragments) {
        setContentView(layoutResId);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(operator);
        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments[position];
            }

            @Override
            public int getCount() {
                return fragments.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);
    }

    /**
     * Two columns in portrait and three in landscape.
     */
    public void setupGridView(GridView gridView) {
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        gridView.setNumColumns(landscape ? 3 : 2);
    }
}
