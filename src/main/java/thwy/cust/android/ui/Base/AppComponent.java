/*
 * Exposes the app-wide ApiService to the components that depend on this one.
 */
package thwy.cust.android.ui.Base;

import thwy.cust.android.service.ApiService;

/**
 * App-wide dependencies that the screen components draw from.
 */
public interface AppComponent {
    ApiService apiService();
}
