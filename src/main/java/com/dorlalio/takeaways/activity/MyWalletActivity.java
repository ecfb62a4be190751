/*
 * Shows a wallet screen with two tabs, each a WebViewFragment that loads a URL passed in on the
 * launching Intent. initView inflates the layout, binds the views, sets the title texts and makes
 * the toolbar's navigation button close the screen. initData then builds the two fragments and
 * hands them, with their tab titles, to a CouponsViewPagerAdapter. Finally it attaches the pager
 * to the tab strip. initData uses viewPager and smartTabLayout, so initView must run first.
 */
package com.dorlalio.takeaways.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlalio.takeaways.R;
import com.dorlalio.takeaways.adapter.CouponsViewPagerAdapter;
import com.dorlalio.takeaways.fragment.WebViewFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends SwipeBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.tv_right_title)
    TextView tvRightTitle;

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.viewpagertab)
    SmartTabLayout smartTabLayout;
    private List<Fragment> fragmentList;
    private String walletUrl;
    private String couponUrl;

    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        setContentView(R.layout.activity_my_wallet);
        // This must follow setContentView, because binding finds the views in the inflated layout.
        ButterKnife.bind(this);
        tvTitle.setText(getString(R.string.我的钱包));
        tvRightTitle.setVisibility(View.VISIBLE);
        tvRightTitle.setText("兑换红包");
        toolbar.setNavigationOnClickListener(v -> finish());
    }


    @Override
    protected void initData() {
        // A missing extra gives a null URL, which is passed unchanged to
        // WebViewFragment.newInstance.
        walletUrl = getIntent().getStringExtra("hongbao");
        couponUrl = getIntent().getStringExtra("coupon");
        fragmentList = new ArrayList<>();
        WebViewFragment fragmentFirst = WebViewFragment.newInstance(walletUrl, "");
        WebViewFragment fragmentSecond = WebViewFragment.newInstance(couponUrl, "");
        // List order sets tab order: index 0 is the wallet page and index 1 the coupon page, and
        // titleTabs lists its titles in the same order.
        fragmentList.add(fragmentFirst);
        fragmentList.add(fragmentSecond);

        String[] titleTabs = {"我的钱包", "我的优惠券"};
        CouponsViewPagerAdapter couponsViewPagerAdapter = new CouponsViewPagerAdapter(getSupportFragmentManager(), fragmentList, titleTabs);
        viewPager.setAdapter(couponsViewPagerAdapter);
        // This comes after setAdapter, because the tab strip builds its tabs from the pager's
        // adapter.
        smartTabLayout.setViewPager(viewPager);
    }

}
