// Stand-in for the AMap maps SDK's CameraPosition: where the map camera looks (target and zoom; tilt and
// bearing are not kept, no map being drawn).
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
    }
}
