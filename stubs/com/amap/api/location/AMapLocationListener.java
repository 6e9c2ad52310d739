// Stand-in for the AMap location SDK's listener: gets each fix, or an error, from AMapLocationClient.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
