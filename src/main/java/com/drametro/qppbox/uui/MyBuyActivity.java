/*
 * Reuses all of MySellActivity's screen logic and changes only two hooks. layout() supplies
 * scr_my_buy, and listFragment builds a BuyListFragment for each state and kind pair the parent
 * requests.
 */
package com.drametro.qppbox.uui;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.drametro.qppbox.R;
import com.drametro.qppbox.fragment.BuyListFragment;

/**
 * 我买到的订单：与 MySellActivity 相同的空空箱/代购切换与状态分页，每页一个 BuyListFragment。
 */
public class MyBuyActivity extends MySellActivity {

    public static void start(@NonNull Activity activity) {
        activity.startActivity(new Intent(activity, MyBuyActivity.class));
    }

    @Override
    protected int layout() {
        return R.layout.scr_my_buy;
    }

    @Override
    protected Fragment listFragment(String state, String kind) {
        // Passes state and kind through unchanged, so the pages match the seller screen's pages
        // one to one.
        return BuyListFragment.newInstance(state, kind);
    }
}
