// Stand-in for the AMap maps SDK's UiSettings: the map's controls and gestures. No map is drawn, so nothing is kept.
package com.amap.api.maps;

public class UiSettings {

    UiSettings() {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }

    public void setAllGesturesEnabled(boolean enabled) {
    }
}
