/* Stand-in for the Baidu map SDK's MapStatusUpdate: a camera change for BaiduMap to apply. */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
