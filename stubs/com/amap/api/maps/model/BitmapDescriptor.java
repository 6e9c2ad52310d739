// Stand-in for the AMap maps SDK's BitmapDescriptor: names the picture of a map marker (a drawable resource).
package com.amap.api.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
