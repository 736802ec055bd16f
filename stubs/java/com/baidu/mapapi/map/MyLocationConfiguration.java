/* Stand-in for the Baidu map SDK's MyLocationConfiguration: how the "my location" layer is drawn
   (mode, direction shown, marker). The stand-in map draws nothing, so it is only kept. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public final LocationMode locationMode;
    public final boolean enableDirection;
    public final Object customMarker;

    /** customMarker stands for the SDK's marker bitmap; the app passes null (default marker). */
    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, Object customMarker) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }

    /**
     * Only FOLLOWING is declared; the SDK's enum also has NORMAL and COMPASS.
     */
    public enum LocationMode {
        FOLLOWING
    }
}
