/*
 * Declares the Dagger component that joins ActivityModule, SelectCityModule and the app-wide
 * AppComponent for the city picker, and exposes activity field injection and a presenter accessor.
 */
package thwy.cust.android.ui.SelectCity;

import dagger.Component;

import thwy.cust.android.ui.Base.ActivityComponent;
import thwy.cust.android.ui.Base.ActivityModule;
import thwy.cust.android.ui.Base.AppComponent;
import thwy.cust.android.ui.Base.PerActivity;

/**
 * Select组件,用于完成Select界面的依赖注入
 * 完成presenter网络模块，app全局模块注入
 */
@Component(
        modules = {ActivityModule.class, SelectCityModule.class},
        dependencies = AppComponent.class
)
@PerActivity
public interface SelectCityComponent extends ActivityComponent {
    void inject(SelectCityActivity activity);

    // The activity calls this once in onCreate and keeps the presenter it returns.
    SelectCityPresenter getPresenter();
}
