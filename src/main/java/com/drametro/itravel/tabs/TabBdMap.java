/*
 * Fragment showing a Baidu map with the device's own location. onCreateView sets up the map in
 * following mode with a custom compass icon, then starts a LocationClient that reports fixes to
 * MyLocationListenner. Each fix updates the location marker, and the first one also moves the
 * camera to it. Three buttons open dialogs from one lazily built DialogUtil, and the lifecycle
 * methods pass pause, resume and destroy on to the MapView and stop the location client.
 */
package com.drametro.itravel.tabs;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ZoomControls;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.drametro.itravel.base.BaseFragment;
import com.drametro.itravel.widget.dialogs.DialogUtil;
import com.drametro.qppbox.R;

/**
 * 百度地图
 */

public class TabBdMap extends BaseFragment {
    @BindView(R.id.bmapView)
    MapView bmapView;
    @BindView(R.id.edit_map_search)
    EditText editMapSearch;
    @BindView(R.id.map_location_1)
    ImageButton mapLocation1;
    @BindView(R.id.map_location_2)
    ImageButton mapLocation2;
    @BindView(R.id.map_location_3)
    ImageButton mapLocation3;
    @BindView(R.id.map_button_change)
    ImageButton mapButtonChange;
    BaiduMap mBaiduMap;
    LocationClient mLocClient;
    private DialogUtil dialogUtil;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Registered with each new LocationClient; it reads bmapView and mBaiduMap from this fragment.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Cleared by the first fix so the camera moves only once; later fixes only move the marker.
     */
    boolean isFirstLoc = true;

    public TabBdMap() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.tab_fragment_bdmap, null);
        ButterKnife.bind(this, parentView);
        mCurrentMode = MyLocationConfiguration.LocationMode.FOLLOWING;
        mBaiduMap = bmapView.getMap();

        // true turns on direction display, and null leaves the default location marker in place.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(mCurrentMode, true, null));
        mBaiduMap.getUiSettings().setCompassEnabled(true);
        Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.map_icon_compass);
        mBaiduMap.setCompassIcon(bitmap);

        // Hides the MapView's child at index 1 when it is an image or zoom-control widget; any
        // other child at that index stays visible.
        View child = bmapView.getChildAt(1);
        if (child != null && (child instanceof ImageView || child instanceof ZoomControls)) {
            child.setVisibility(View.GONE);
        }

        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        if (mLocClient != null) {
            // Stops a client left from an earlier onCreateView so that only one keeps delivering
            // fixes.
            mLocClient.stop();
        }
        mLocClient = new LocationClient(getActivity());
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 10000 ms, that is every 10 seconds.
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        return parentView;
    }

    @OnClick({ R.id.map_button_change, R.id.map_location_1, R.id.map_location_2, R.id.map_location_3})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.map_button_change:
                // The dialog helper is created on the first click and then reused by all three
                // handled buttons.
                if (dialogUtil == null) {
                    dialogUtil = new DialogUtil(getActivity());
                }
                dialogUtil.showMapDialog();
                break;
            case R.id.map_location_1:
                if (dialogUtil == null) {
                    dialogUtil = new DialogUtil(getActivity());
                }
                dialogUtil.showGuideDialog();
                break;
            case R.id.map_location_2:
                if (dialogUtil == null) {
                    dialogUtil = new DialogUtil(getActivity());
                }
                dialogUtil.showContentDialog();
                break;
        }
    }

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || bmapView == null) {
                return;
            }
            // Accuracy and position come from the fix, while direction is a fixed value rather
            // than a reading from the fix.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            // Every fix, not only the first, updates the marker on the map.
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                mapCameraLocation(location);
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {

        }
    }

    /**
     * Centres the map on the fix at zoom level 18 with an animation.
     */
    private void mapCameraLocation(BDLocation location) {
        LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(18.0f);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    public void onPause() {
        // MapView生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        bmapView.onPause();
        // The MapView is paused before the fragment's own onPause runs, and in onResume it is
        // resumed before super.onResume.
        super.onPause();
    }

    @Override
    public void onResume() {
        // MapView生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        bmapView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // MapView生命周期与Activity同步，当activity销毁时需调用MapView.onDestroy()
        bmapView.onDestroy();
        // Clearing the field makes the listener's null check drop fixes that arrive after destroy.
        bmapView = null;
        super.onDestroy();
    }
}
