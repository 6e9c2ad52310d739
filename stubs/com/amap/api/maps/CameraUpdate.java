// Stand-in for the AMap maps SDK's CameraUpdate: a move of the map camera, here always to a set position.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
