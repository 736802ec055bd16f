/* Stand-in for the Baidu map SDK's UiSettings: the map's control switches, here only the compass. */
package com.baidu.mapapi.map;

public class UiSettings {
    boolean compassEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
