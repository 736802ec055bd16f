/*
 * Hosts two pages, TravelMine first and TravelWorld second, in a ViewPager under a tab-like header
 * made of two labels and two underline views. onCreate inflates and binds the layout. onInit uses
 * the bound views, so it needs that binding first. It builds the fragment list and adapter and
 * installs a page listener that recolors the header. Tapping a header label switches pages, and
 * the search and camera buttons open TripListActivity and TravelDayDetailActivity.
 */
package com.drametro.itravel.ui.travel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.base.MyFragmentPagerAdapter;
import com.drametro.qppbox.R;

import java.util.ArrayList;

public class TravelMainActivity extends BaseActivity {
    @BindView(R.id.travel_main_camera)
    ImageButton travelMainCamera;
    @BindView(R.id.travel_main_search)
    ImageButton travelMainSearch;
    @BindView(R.id.text_mine)
    TextView textMine;
    @BindView(R.id.text_all)
    TextView textAll;
    @BindView(R.id.line_mine)
    View lineMine;
    @BindView(R.id.line_all)
    View lineAll;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * This list is cleared and refilled on every onInit. Index 0 is the mine page and index 1 the
     * world page, which matches the positions used in onPageSelected and onClick.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MyFragmentPagerAdapter mAdapter;
    /**
     * Both fragments are created once and reused on later onInit calls instead of being rebuilt.
     */
    private TravelWorld worldPager;
    private TravelMine minePager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_travel_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void onInit() {
        fragmentList.clear();
        if (minePager == null) {
            minePager = new TravelMine();
        }
        if (worldPager == null) {
            worldPager = new TravelWorld();
        }

        fragmentList.add(minePager);
        fragmentList.add(worldPager);

        if (mAdapter != null) {
            mAdapter = null;
        }
        mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager.setAdapter(mAdapter);
        // A limit of 3 is more than the two pages, so both pages stay attached and neither is
        // rebuilt when the user swipes.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Both highlights are cleared first so only the selected page's label and line
                // stand out; a position other than 0 or 1 leaves both cleared.
                resetTitleView();
                switch (position) {
                    case 0:
                        textMine.setTextColor(getResources().getColor(R.color.colorPrimary));
                        lineMine.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        textAll.setTextColor(getResources().getColor(R.color.colorPrimary));
                        lineAll.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Selecting the item the pager already shows does not fire onPageSelected, so on first
        // setup the header keeps the colors and visibility its layout defines.
        viewpager.setCurrentItem(0);
    }

    /**
     * Puts both labels in the normal text color and hides both underlines, the unselected state
     * for each tab.
     */
    private void resetTitleView() {
        textMine.setTextColor(getResources().getColor(R.color.tablayout_text_normal));
        textAll.setTextColor(getResources().getColor(R.color.tablayout_text_normal));
        lineMine.setVisibility(View.GONE);
        lineAll.setVisibility(View.GONE);
    }

    public void onBack(View v) {
        finish();
    }

    /**
     * The header labels only change the page here; the highlight then follows from the page
     * listener's onPageSelected.
     */
    @OnClick({R.id.travel_main_camera, R.id.travel_main_search, R.id.text_mine, R.id.text_all})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_all:
                viewpager.setCurrentItem(1);
                break;
            case R.id.text_mine:
                viewpager.setCurrentItem(0);
                break;
            case R.id.travel_main_search:
                startActivity(TripListActivity.class);
                break;
            case R.id.travel_main_camera:
                startActivity(TravelDayDetailActivity.class);
                break;
        }
    }
}
