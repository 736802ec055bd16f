/*
 * Starts on the 空空箱 (box) kind: onInit hooks the state tabs to the pager and simulates a tap on
 * mEmptyBox, which builds the first adapter. Each tap on one of the two kind buttons rebuilds the
 * pager for that kind. It also swaps the colours, so the selected button reads white on black and
 * the other black on white. layout and listFragment are the two points a subclass can override to
 * reuse the same tabs with another screen or list.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.itravel.base.BaseActivity;
import com.drametro.qppbox.R;
import com.drametro.qppbox.fragment.SellListFragment;

/**
 * 我卖出的订单：空空箱/代购切换，下方按订单状态分页，每页一个 SellListFragment。
 */
public class MySellActivity extends BaseActivity {
    /**
     * 订单状态，依次对应 TITLES 中的标签。
     */
    private static final String[] STATES = {"confirming", "paying", "payed", "commenting", "completed"};
    private static final String[] TITLES = {"待确认", "待支付", "已支付", "待评价", "已完成"};

    @BindView(R.id.mEmptyBox)
    TextView mEmptyBox;
    @BindView(R.id.mPurchasing)
    TextView mPurchasing;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mBackBtn)
    ImageView mBackBtn;
    @BindView(R.id.mTitleBar)
    RelativeLayout mTitleBar;
    @BindView(R.id.mTab)
    TabLayout mTab;

    /**
     * The only entry point that builds the intent; the screen needs no extras.
     */
    public static void start(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, MySellActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Goes through layout(), so a subclass's override decides which screen is inflated.
        setContentView(layout());
    }

    protected int layout() {
        return R.layout.scr_my_sell;
    }

    /** The list of one order state and kind shown on a page. */
    protected Fragment listFragment(String state, String kind) {
        return SellListFragment.newInstance(state, kind);
    }

    @Override
    protected void onInit() {
        // All five pages stay alive while one kind is shown; each loads when it first becomes
        // visible.
        mViewPager.setOffscreenPageLimit(STATES.length - 1);
        // Tab titles come from the adapter's getPageTitle, so the tabs follow TITLES each time
        // showKind replaces the adapter.
        mTab.setupWithViewPager(mViewPager);
        // Going through onClick instead of calling showKind alone also sets the initial button
        // colours.
        onClick(mEmptyBox);
    }

    @OnClick({R.id.mEmptyBox, R.id.mPurchasing, R.id.mBackBtn})
    public void onClick(View view) {
        // Only the three ids listed in @OnClick are routed here, so no default branch is needed.
        switch (view.getId()) {
            case R.id.mBackBtn:
                onBack(view);
                break;
            case R.id.mEmptyBox:
                showKind("box");
                mEmptyBox.setTextColor(Color.WHITE);
                mEmptyBox.setBackgroundColor(Color.BLACK);
                mPurchasing.setTextColor(Color.BLACK);
                mPurchasing.setBackgroundColor(Color.WHITE);
                break;
            case R.id.mPurchasing:
                showKind("purchase");
                mPurchasing.setTextColor(Color.WHITE);
                mPurchasing.setBackgroundColor(Color.BLACK);
                mEmptyBox.setTextColor(Color.BLACK);
                mEmptyBox.setBackgroundColor(Color.WHITE);
                break;
        }
    }

    /**
     * kind is "box" or "purchase". A new adapter removes the other kind's fragments and makes
     * fresh ones, which load their first page; the selected state tab is kept.
     */
    private void showKind(@NonNull final String kind) {
        // For example, if the 已支付 tab (index 2) is showing when 代购 is tapped, index 2 is read here
        // and restored after the new adapter is set, because setAdapter moves the pager back to
        // the first page.
        int current = mViewPager.getCurrentItem();
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position indexes STATES and TITLES alike, so the two arrays must keep the
                // same length and order.
                return listFragment(STATES[position], kind);
            }

            @Override
            public int getCount() {
                return STATES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        mViewPager.setCurrentItem(current);
    }

    public void onBack(View view) {
        finish();
    }
}
