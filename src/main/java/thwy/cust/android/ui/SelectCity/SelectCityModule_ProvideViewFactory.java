/*
 * Dagger factory that yields the module's view and throws if it is null. The component shown
 * builds the presenter from module.provideView() directly, not through this class.
 */
package thwy.cust.android.ui.SelectCity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCityModule_ProvideViewFactory implements Factory<SelectCityContract.View> {
    private final SelectCityModule module;

    public SelectCityModule_ProvideViewFactory(SelectCityModule module) {
        this.module = module;
    }

    @Override
    public SelectCityContract.View get() {
        return provideView();
    }

    public SelectCityContract.View provideView() {
        // checkNotNull throws a NullPointerException with this message when the module returns
        // null.
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SelectCityContract.View> create(SelectCityModule module) {
        return new SelectCityModule_ProvideViewFactory(module);
    }
}
