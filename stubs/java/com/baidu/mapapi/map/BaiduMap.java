/* Stand-in for the Baidu map SDK's BaiduMap: the controller of a MapView. Nothing is drawn; it only
   holds the state it is given (location layer, its configuration and data, compass, camera). */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BaiduMap {
    private final UiSettings uiSettings = new UiSettings();
    private MyLocationConfiguration locationConfiguration;
    private MyLocationData locationData;
    private boolean myLocationEnabled;
    private Bitmap compassIcon;
    private MapStatus mapStatus;

    // "Configeration" is the SDK's own spelling.
    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setCompassIcon(Bitmap icon) {
        compassIcon = icon;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
    }

    /** No animation: the camera takes the new status at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }
}
