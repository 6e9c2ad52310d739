// Stand-in for the AMap maps SDK's MyLocationStyle: how the map marks the device's own location. No map is
// drawn here, so nothing is kept.
package com.amap.api.maps.model;

public class MyLocationStyle {

    public MyLocationStyle strokeWidth(float width) {
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        return this;
    }
}
