package thwy.cust.android.ui.SelectCity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory yielding the module's view. get throws NullPointerException with the given message if
 * the module holds null.
 */
public final class SelectCityModule_ProvideViewFactory implements Factory<SelectCityContract.View2> {
    private final SelectCityModule module;

    public SelectCityModule_ProvideViewFactory(SelectCityModule module) {
        this.module = module;
    }

    @Override
    public SelectCityContract.View2 get() {
        return provideView();
    }

    public SelectCityContract.View2 provideView() {
        return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SelectCityContract.View2> create(SelectCityModule module) {
        return new SelectCityModule_ProvideViewFactory(module);
    }
}
