/*
 * Base for the chat screens: each instance is pushed onto ActivitiesStack when created and popped
 * when destroyed, and back(View) lets a layout's onClick close the page.
 */
package com.drametro.itravel.im3.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.drametro.itravel.application.ActivitiesStack;

/**
 * 聊天模块页面的基类（与 com.drametro.itravel.base.BaseActivity 分开）：
 * 和应用的页面一样进出 ActivitiesStack（退出登录时一起关闭）；布局里的返回按钮用 android:onClick="back"。
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivitiesStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        ActivitiesStack.getInstance().pop(this);
        super.onDestroy();
    }

    /**
     * Must stay public with a single View parameter, because android:onClick finds the method by
     * reflection.
     */
    public void back(View view) {
        finish();
    }
}
