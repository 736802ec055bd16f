/*
 * Entry screen that checks an install preference. On the first run it shows a three-page intro
 * pager whose last page has an enter button; on later runs it goes straight on. Both paths start
 * SkipActivity with the is_jpush flag from this activity's own intent and then finish.
 */
package com.drametro.qppbox.uui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drametro.itravel.application.SharePreferenceUtil;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.ui.login.SkipActivity;
import com.drametro.qppbox.R;
import com.drametro.qppbox.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlushActivity extends BaseActivity {


    private boolean isJPush;
    private List<View> views = new ArrayList<>();
    @BindView(R.id.mFlushViewPager)
    ViewPager mFlushViewPager;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The first-run flag is cleared before the intro is shown, so the intro appears once even
        // if the user leaves before tapping enter.
        SharePreferenceUtil install = new SharePreferenceUtil(this, "install");
        //保存
        if (install.getFirstRun()) {
            install.setFirstRun(false);
            setContentView(R.layout.activity_flush);
            ButterKnife.bind(this);
            onData();
        } else {
            // The flag is read here so startApp can pass it along on the path that skips the
            // intro.
            isJPush = getIntent().getBooleanExtra("is_jpush", false);
            startApp(null);
        }
    }

    @Override
    protected void onInit() {
        isJPush = getIntent().getBooleanExtra("is_jpush", false);
    }

    private void onData() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(views);
        View flush1 = LayoutInflater.from(this).inflate(R.layout.flush1, null);
        View flush2 = LayoutInflater.from(this).inflate(R.layout.flush2, null);
        View flush3 = LayoutInflater.from(this).inflate(R.layout.flush3, null);
        views.add(flush1);
        views.add(flush2);
        views.add(flush3);
        mFlushViewPager.setAdapter(adapter);
        mFlushViewPager.setCurrentItem(0);
        // The enter button is looked up on the last page, index views.size() - 1, which is 2 with
        // three pages.
        views.get(views.size() - 1).findViewById(R.id.mToEnterBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               startApp(v);
            }
        });
    }
    private void startApp(View v){
        startActivity(new Intent(this, SkipActivity.class).putExtra("is_jpush",isJPush));
        // finish removes this screen, so going back from SkipActivity does not return to the
        // intro.
        finish();
    }
}
