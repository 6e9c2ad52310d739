// Stand-in for the AMap maps SDK's AMap: no map renderer is rebuilt. It keeps only the last camera
// position, so where the camera was moved can be read back with getCameraPosition().
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.MyLocationStyle;

public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition;

    AMap() {
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    /** Moves the camera at once (nothing is animated here) and then tells the callback it finished. */
    public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
        cameraPosition = update.position;
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** The last position the camera was moved to, or null before any move. */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }
}
