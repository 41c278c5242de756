/*
 * Implements SelectCityComponent. A Builder collects the three required parts, build refuses to
 * continue if any is missing, and the component keeps those parts for later calls. The activity
 * provider is wrapped in DoubleCheck, so activity() returns one cached instance, while
 * getPresenter creates a new SelectCityPresenter around the module's view on every call. inject
 * copies the app component's ApiService into the activity through
 * SelectCityActivityMembersInjector.
 */
package thwy.cust.android.ui.SelectCity;

import android.app.Activity;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.ActivityModule_ProvideActivityFactory;
import thwy.cust.android.ui.Base.AppComponent;

public final class SelectCityComponentImpl implements SelectCityComponent {
    private Provider<Activity> activityProvider;
    private AppComponent appComponent;
    private SelectCityModule module;

    private SelectCityComponentImpl(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck caches the first Activity the module provides, so later activity() calls
        // return that same object.
        this.activityProvider = DoubleCheck.provider(ActivityModule_ProvideActivityFactory.create(builder.activityModule));
        this.appComponent = builder.appComponent;
        this.module = builder.selectCityModule;
    }

    /**
     * 返回当前界面的Activity对象
     */
    @Override
    public Activity activity() {
        return activityProvider.get();
    }

    @Override
    public void inject(SelectCityActivity activity) {
        injectActivity(activity);
    }

    @Override
    public SelectCityPresenter getPresenter() {
        // Nothing is cached, so each call constructs a new presenter. checkNotNull throws if the
        // module's view is null.
        return new SelectCityPresenter(Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method"));
    }

    private SelectCityActivity injectActivity(SelectCityActivity instance) {
        // Throws a NullPointerException with this message if the app component yields no
        // ApiService.
        SelectCityActivityMembersInjector.injectService(instance, Preconditions.checkNotNull(appComponent.apiService(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    public static final class Builder {
        private ActivityModule activityModule;
        private SelectCityModule selectCityModule;
        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * All three setters must be called before build. Each missing part raises an
         * IllegalStateException that names its class.
         */
        public SelectCityComponent build() {
            if (activityModule == null) {
                throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
            }

            if (selectCityModule == null) {
                throw new IllegalStateException(SelectCityModule.class.getCanonicalName() + " must be set");
            }

            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new SelectCityComponentImpl(this);
        }

        public Builder setActivityModule(ActivityModule activityModule) {
            // Each setter rejects null at once, so the checks in build catch only parts that were
            // never set.
            this.activityModule = Preconditions.checkNotNull(activityModule);
            return this;
        }

        public Builder setSelectCityModule(SelectCityModule selectCityModule) {
            this.selectCityModule = Preconditions.checkNotNull(selectCityModule);
            return this;
        }

        public Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
