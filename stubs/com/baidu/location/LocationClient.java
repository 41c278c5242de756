// Stand-in for com.baidu.location.LocationClient of the Baidu location SDK: on start it takes the
// newest last known location from Android's LocationManager, finds its city (the Geocoder's
// locality) off the main thread, and reports it to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Geocoder geocoder;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.geocoder = new Geocoder(this.context);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    /** Locates once; a result that arrives after stop() is dropped. */
    public void start() {
        // Unlike the Baidu SDK, this reads the newest last known location once, with no
        // positioning of its own. The SDK positions itself and, with a scan span set in
        // LocationClientOption, keeps reporting until stop().
        started = true;
        new Thread(() -> {
            BDLocation location = new BDLocation(findCity());
            mainHandler.post(() -> {
                if (started) {
                    for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            });
        }).start();
    }

    public void stop() {
        started = false;
    }

    private String findCity() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            if (newest == null) {
                return null;
            }
            List<Address> addresses = geocoder.getFromLocation(newest.getLatitude(), newest.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0).getLocality();
        } catch (SecurityException | IOException e) {
            // no location permission, or no geocoding service
            return null;
        }
    }
}
