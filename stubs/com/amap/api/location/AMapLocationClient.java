// Stand-in for the AMap location SDK's client: no location service of its own is rebuilt; it hands on to the
// framework's LocationManager (GPS provider, updates on the main looper at the option's interval) and reports
// each fix as an AMapLocation with error code 0, its street and number from android.location.Geocoder when
// one is present and the option asks for the address. When no fix can be had (no permission, GPS missing or
// off) it reports one AMapLocation with an error code and info instead. Reports arrive on the main thread.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Geocoder geocoder;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    private final LocationListener gpsListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.geocoder = Geocoder.isPresent() ? new Geocoder(this.context, Locale.getDefault()) : null;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** The geocoder that finds street and number for each fix; null when the platform has none. */
    public Geocoder getGeocoder() {
        return geocoder;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            fail(AMapLocation.ERROR_PERMISSION, "缺少定位权限");
            return;
        }
        if (manager == null || !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            fail(AMapLocation.ERROR_PROVIDER, "GPS定位未开启");
            return;
        }
        try {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.getInterval(), 0f,
                    gpsListener, Looper.getMainLooper());
            started = true;
        } catch (SecurityException | IllegalArgumentException e) {
            fail(AMapLocation.ERROR_PERMISSION, e.getMessage());
        }
    }

    /** Stops the updates and lets go of the listener. */
    public void onDestroy() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (started && manager != null) {
            manager.removeUpdates(gpsListener);
        }
        started = false;
        listener = null;
    }

    private void fail(int code, String info) {
        final AMapLocation location = new AMapLocation(LocationManager.GPS_PROVIDER);
        location.setErrorCode(code);
        location.setErrorInfo(info);
        main.post(() -> deliver(location));
    }

    private void report(Location fix) {
        final AMapLocation location = new AMapLocation(fix);
        if (!option.isNeedAddress() || geocoder == null) {
            deliver(location);
            return;
        }
        double lat = fix.getLatitude();
        double lng = fix.getLongitude();
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocation(lat, lng, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    main.post(() -> deliver(withAddress(location, addresses)));
                }

                @Override
                public void onError(String errorMessage) {
                    main.post(() -> deliver(location));
                }
            });
        } else {
            new Thread(() -> {
                List<Address> addresses = null;
                try {
                    addresses = geocoder.getFromLocation(lat, lng, 1);
                } catch (IOException | IllegalArgumentException ignored) {
                    // The fix is still reported, without its address.
                }
                List<Address> found = addresses;
                main.post(() -> deliver(withAddress(location, found)));
            }).start();
        }
    }

    private static AMapLocation withAddress(AMapLocation location, List<Address> addresses) {
        if (addresses != null && !addresses.isEmpty()) {
            location.setStreet(addresses.get(0).getThoroughfare());
            location.setStreetNum(addresses.get(0).getSubThoroughfare());
        }
        return location;
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
