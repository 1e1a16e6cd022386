package com.evdator.ebook.ui.push;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.db.CommonUtil;
import app.push.PushFragment;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.EvdatorActivity;
import com.evdator.ebook.ui.setting.SettingActivity;
import com.google.android.material.tabs.TabLayout;

/**
 * Screen with two tabs over a two-page ViewPager. Tab and page order must stay in step, because a
 * selected tab's position is used directly as the page index.
 */
public final class PushActivity extends EvdatorActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);

        final TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_push);
        // Every findViewById(R.id.tab_push) returns the same TabLayout, so both tabs land in one
        // strip. addTab selects a tab only while the strip is still empty, which holds just for the
        // first tab added.
        TabLayout.Tab builder = ((TabLayout) findViewById(R.id.tab_push)).newTab();
        builder.setCustomView(createTabView("\uc804\uccb4"));
        tabLayout.addTab(builder);

        // This tab is added second, so it must stay the second page of PushPagerAdapter.
        TabLayout noticeTabLayout = (TabLayout) findViewById(R.id.tab_push);
        builder = ((TabLayout) findViewById(R.id.tab_push)).newTab();
        builder.setCustomView(createTabView("\uacf5\uc9c0"));
        noticeTabLayout.addTab(builder);

        TabLayout selectedTabLayout = (TabLayout) findViewById(R.id.tab_push);
        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab p0) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab p0) {
            }

            // 선택된 탭 위치로 페이지 이동
            @Override
            public void onTabSelected(TabLayout.Tab p0) {
                // onTabSelected passes the tab position straight to setCurrentItem, so the tab order must match the page
                // order.
                CommonUtil.checkNotNullParameter(p0, "p0");
                ((ViewPager) PushActivity.this.findViewById(R.id.vp_push)).setCurrentItem(p0.getPosition());
            }
        };
        // 같은 리스너가 중복 등록되지 않도록 확인 (addOnTabSelectedListener skips one already added)
        selectedTabLayout.addOnTabSelectedListener(tabSelectedListener);
        ((TextView) this.findViewById(R.id.tv_toolbar_title)).setText("\uc54c\ub9bc \uba54\uc138\uc9c0");
        ((ImageView) this.findViewById(R.id.iv_toolbar_back)).setOnClickListener(this);
        ((ImageView) this.findViewById(R.id.iv_toolbar_setting)).setOnClickListener(this);

        ViewPager pager = (ViewPager) findViewById(R.id.vp_push);
        TabLayout pagerTabLayout = (TabLayout) findViewById(R.id.tab_push);
        // This listener covers the other direction, moving the tab when the page is swiped. With
        // the tab listener above, tabs and pages stay in step both ways.
        pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(pagerTabLayout));

        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_push);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        CommonUtil.checkNotNullWithMessage(supportFragmentManager, "supportFragmentManager");
        // The adapter is attached after both listeners are in place.
        viewPager.setAdapter(new PushPagerAdapter(supportFragmentManager));

    }

    @Override
    public void onClick(View view) {
        if (CommonUtil.equalsNullable(view, (ImageView) findViewById(R.id.iv_toolbar_back))) {
            finish();
        } else {
            if (CommonUtil.equalsNullable(view, (ImageView) findViewById(R.id.iv_toolbar_setting))) {
                Intent intent = new Intent(this, SettingActivity.class);
                this.startActivity(intent.setFlags(603979776));
            }
        }
    }

    /**
     * getCount() must equal the number of tabs added in onCreate; both are 2.
     */
    @SuppressLint("WrongConstant")
    public final class PushPagerAdapter extends FragmentPagerAdapter {

        @Override
        public int getCount() {
            return 2;
        }

        /** Page n is a PushFragment told its position under KEY_PUSH_FRAGMENT_POSITION. */
        @Override
        public Fragment getItem(int position) {
            PushFragment fragment = new PushFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("KEY_PUSH_FRAGMENT_POSITION", position);
            fragment.setArguments(arguments);
            return fragment;
        }

        public PushPagerAdapter(FragmentManager fm) {
            super(fm, 1);
        }
    }
}
