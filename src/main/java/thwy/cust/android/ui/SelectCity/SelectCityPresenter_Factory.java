/*
 * Dagger factory that builds a new SelectCityPresenter from the view provider each time get is
 * called.
 */
package thwy.cust.android.ui.SelectCity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectCityPresenter_Factory implements Factory<SelectCityPresenter> {
    private final Provider<SelectCityContract.View> viewProvider;

    public SelectCityPresenter_Factory(Provider<SelectCityContract.View> viewProvider) {
        this.viewProvider = viewProvider;
    }

    @Override
    public SelectCityPresenter get() {
        return newInstance();
    }

    public SelectCityPresenter newInstance() {
        // Nothing is cached: each call gets a view from the provider and constructs a new
        // presenter.
        return new SelectCityPresenter(viewProvider.get());
    }

    public static Factory<SelectCityPresenter> create(Provider<SelectCityContract.View> viewProvider) {
        return new SelectCityPresenter_Factory(viewProvider);
    }
}
