/*
 * Records the running application in a static field and builds the app-wide component around one
 * ApiService.
 */
package thwy.cust.android.app;

import android.app.Application;

import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.AppComponent;

/**
 * The application: keeps itself for static access and holds the app-wide component.
 */
public class App extends Application {
    private static App application;
    private AppComponent appComponent;

    public static App getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that helpers calling getApplication, such as AccountStore and AppConfig,
        // can reach a context; before this it returns null.
        application = this;
        ApiService apiService = new ApiService();
        // Because a lambda implements it, AppComponent has a single abstract method, here
        // returning the one shared ApiService.
        appComponent = () -> apiService;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }
}
