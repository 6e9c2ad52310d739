// Stand-in for the AMap maps SDK's BitmapDescriptor: the picture of a map marker. No map is drawn, so it keeps nothing.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
