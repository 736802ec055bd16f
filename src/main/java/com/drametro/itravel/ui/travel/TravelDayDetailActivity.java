/*
 * Shows one day of a route. onInit first selects the image tab, then fetches the route days. On
 * success only the first day is used, and its title and line list are filled only when it has at
 * least one line. The four tab labels map in order to ViewPager pages 0 to 3, and onClick keeps
 * exactly one label selected and moves the pager to match.
 */
package com.drametro.itravel.ui.travel;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drametro.itravel.adapter.LineAdapter;
import com.drametro.itravel.base.BaseActivity;
import com.drametro.itravel.httputils.MyAsyncHttp;
import com.drametro.itravel.httputils.ResponseUtil;
import com.drametro.itravel.molde.travel.RouteDaysVO;
import com.drametro.itravel.utils.ToastUtils;
import com.drametro.qppbox.R;
import com.loopj.android.http.RequestParams;

import java.util.List;

/**
 * 行程某一天的详情：从路书接口（MyAsyncHttp.postCITS）取行程，标题显示第几天，线路列表（LineAdapter）
 * 先只显示第一段，点一下展开全部；下面四个标签（图片、视频、文字、语音），点一个标签选中它并翻到对应的页。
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
        // Calling onClick directly makes the image tab and page 0 the starting state; the bound
        // views must already be set when onInit runs.
        onClick(travelImg);
        getRouteDays();
    }

    private void getRouteDays() {
        showLoading();
        MyAsyncHttp.postCITS(this, new RequestParams(), "getRouteDays", new MyAsyncHttp.AsyncCallBackListener() {
            @Override
            public void onAsyncCallBack(MyAsyncHttp.RESULTCODE resultcode, String request, String result) {
                hideLoading();
                if (resultcode == MyAsyncHttp.RESULTCODE.SUCCESS) {
                    List<RouteDaysVO> days = ResponseUtil.getRouteDaysfromJSON(result);
                    // An empty list gives null, and the check below then skips every UI update,
                    // leaving the title and list as laid out.
                    RouteDaysVO day = days.size() > 0 ? days.get(0) : null;
                    if (day != null && day.getLines() != null && day.getLines().size() > 0) {
                        dayNoTitle.setText("第" + day.getDayNo() + "天");
                        // Final so the item listener can reach it; tapping any row expands the
                        // adapter to all lines rather than acting on that row.
                        final LineAdapter lineAdapter = new LineAdapter(TravelDayDetailActivity.this, day.getLines());
                        ListView dayLines = (ListView) findViewById(R.id.day_lines);
                        dayLines.setAdapter(lineAdapter);
                        dayLines.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                lineAdapter.expandAdapter();
                            }
                        });
                    }
                } else if (resultcode == MyAsyncHttp.RESULTCODE.NONET) {
                    ToastUtils.showShortToast(result);
                } else {
                    ToastUtils.showShortToast("获取行程失败");
                }
            }
        });
    }

    @OnClick({R.id.travel_img, R.id.travel_video, R.id.travel_text, R.id.travel_voice})
    public void onClick(View view) {
        // The array order fixes the page index: img 0, video 1, text 2, voice 3. A view that is
        // none of the four deselects all labels and leaves the page unchanged.
        TextView[] tabs = {travelImg, travelVideo, travelText, travelVoice};
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(tabs[i] == view);
            if (tabs[i] == view) {
                viewpager.setCurrentItem(i);
            }
        }
    }
}
