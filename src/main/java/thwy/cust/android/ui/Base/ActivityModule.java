/*
 * Dagger module that keeps the one Activity given at construction and hands out that same
 * instance, in PerActivity scope, to the screen's graph.
 */
package thwy.cust.android.ui.Base;

import android.app.Activity;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the screen's Activity to its component.
 */
@Module
public class ActivityModule {
    private final Activity activity;

    public ActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @PerActivity
    public Activity provideActivity() {
        return activity;
    }
}
