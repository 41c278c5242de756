/*
 * Dagger module that hands the activity, held as its View, to the presenter.
 */
package thwy.cust.android.ui.SelectCity;

import dagger.Module;
import dagger.Provides;

/**
 * Select Module,必须要被{@link Module}注释,提供了当前界面所依赖的对象
 */
@Module
public class SelectCityModule implements SelectCityContract.Model {
    private SelectCityContract.View view;

    public SelectCityModule(SelectCityContract.View view) {
        this.view = view;
    }

    /**
     * Returns the view given to the constructor, and the component rejects a null result.
     */
    @Provides
    public SelectCityContract.View provideView() {
        return view;
    }
}
