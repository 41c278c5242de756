/*
 * Holds one LocationClient built on the application context and remembers every listener given to
 * it, so release can unregister them all and drop the shared instance. Callers register listeners,
 * then start and stop the client. After release, getInstance builds a new helper with a new
 * client.
 */
package thwy.cust.android.utils;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;

import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.app.App;

/**
 * One location client for the app. Listeners get the results between start and stop; release
 * unregisters them, and the next getInstance makes a new helper.
 */
public class LocationHelper {
    private static LocationHelper instance;
    private final LocationClient client;
    /**
     * Kept because the client has to be told to unregister each listener one by one.
     */
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();

    private LocationHelper() {
        client = new LocationClient(App.getApplication());
    }

    public static synchronized LocationHelper getInstance() {
        if (instance == null) instance = new LocationHelper();
        return instance;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
        client.registerLocationListener(listener);
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }

    public void release() {
        for (BDAbstractLocationListener listener : listeners) {
            client.unRegisterLocationListener(listener);
        }
        listeners.clear();
        synchronized (LocationHelper.class) {
            // The static instance is cleared only while it is still this helper, so a stale helper
            // released late cannot drop a newer one.
            if (instance == this) instance = null;
        }
    }
}
