/*
 * Sets the scr_travel_map layout, adds one TabBdMap fragment into map_content on first creation,
 * and closes itself when onBack is called.
 */
package com.drametro.itravel.ui.travel;

import android.os.Bundle;
import android.view.View;

import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.tabs.TabBdMap;
import com.drametro.qppbox.R;

/**
 * 地图：承载百度地图页 TabBdMap。
 */
public class TravelMapActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_travel_map);
        // Only on a fresh start: after a recreation the fragment manager restores the fragment it
        // already holds, so adding again would stack a second map.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.map_content, new TabBdMap()).commit();
        }
    }

    @Override
    protected void onInit() {
    }

    public void onBack(View v) {
        finish();
    }
}
