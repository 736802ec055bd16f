package com.drametro.itravel.ui.travel;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.itravel.base.BaseActivity;
import com.drametro.qppbox.R;

/**
 * 行程某一天的详情：标题下四个标签（图片、视频、文字、语音），点一个标签选中它并翻到对应的页。
 */
public class TravelDayDetailActivity extends BaseActivity {
    @BindView(R.id.day_no_title)
    TextView dayNoTitle;
    @BindView(R.id.vp)
    ViewPager viewpager;
    @BindView(R.id.travel_img)
    TextView travelImg;
    @BindView(R.id.travel_video)
    TextView travelVideo;
    @BindView(R.id.travel_text)
    TextView travelText;
    @BindView(R.id.travel_voice)
    TextView travelVoice;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scr_travel_day_detail);
    }

    @Override
    protected void onInit() {
        onClick(travelImg);
    }

    @OnClick({R.id.travel_img, R.id.travel_video, R.id.travel_text, R.id.travel_voice})
    public void onClick(View view) {
        TextView[] tabs = {travelImg, travelVideo, travelText, travelVoice};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(tabs[i] == view);
            if (tabs[i] == view) {
                viewpager.setCurrentItem(i);
            }
        }
    }
}
