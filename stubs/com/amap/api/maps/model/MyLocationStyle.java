// Stand-in for the AMap maps SDK's MyLocationStyle: how the map marks the device's own location. Kept only;
// no map is drawn here.
package com.amap.api.maps.model;

public class MyLocationStyle {
    private float strokeWidth = 1f;
    private BitmapDescriptor myLocationIcon;
    private int radiusFillColor;

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.myLocationIcon = icon;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }
}
