/*
 * Tests SelectCityPresenter with a CallRecorder proxy standing in for its view, and also covers
 * the dagger factories, the members injector and the component builder. The presenter tests read
 * the last setCityList call to see the located-city section and the manual-city section. The
 * component tests check which modules the builder demands, and in what order, and what the built
 * component provides.
 */
package thwy.cust.android.ui.SelectCity;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.function.ThrowingRunnable;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import thwy.cust.android.CallRecorder;
import thwy.cust.android.app.App;
import thwy.cust.android.bean.Base.SectionBean;
import thwy.cust.android.bean.Select.CityBean;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.ui.Base.*;

import static org.junit.Assert.*;

/** The presenter's city stage, and the hand-written dagger pieces that make it (the screen test takes the rest). */
@RunWith(RobolectricTestRunner.class)
public class SelectCityPresenterTest {
    /**
     * Records every call made on the proxy, so a test can read the last arguments of a method or
     * the whole call list.
     */
    private final CallRecorder view = new CallRecorder();
    private final SelectCityContract.View view2 = view.as(SelectCityContract.View.class);
    private final SelectCityPresenter presenter = new SelectCityPresenter(view2);
    /**
     * Created with new and never started; it serves only as an injection target and as a module
     * argument.
     */
    private final SelectCityActivity activity = new SelectCityActivity();

    private static CityBean city(String name) {
        // Gson's lenient parsing accepts the unquoted key, giving a CityBean whose City is name.
        return new Gson().fromJson("{City:'" + name + "'}", CityBean.class);
    }

    /** The located city and the count of manual cities last shown. */
    private String cities() {
        // Section 0 starts with the located city and section 1 holds the manual cities; before any
        // fix, two cities read as "定位中... 2".
        List<?> sections = (List<?>) view.last("setCityList")[0];
        return ((CityBean) ((SectionBean<?>) sections.get(0)).getList().get(0)).getCity() + " "
                + ((SectionBean<?>) sections.get(1)).getList().size();
    }

    private static void fails(String message, ThrowingRunnable call) {
        assertEquals(message, assertThrows(RuntimeException.class, call).getMessage());
    }

    @Test
    public void locatedCityAndIgnoredChoices() {
        presenter.showCityList("[{City:成都},{City:重庆}]");
        assertEquals("定位中... 2", cities());
        // An empty location keeps the placeholder, 西安 replaces it, and an empty list string leaves
        // zero manual cities.
        presenter.onLocationChanged("");
        presenter.onLocationChanged("西安");
        presenter.showCityList("");
        assertEquals("西安 0", cities());
        view.clear();
        // Both an empty city and the placeholder city are ignored, so exit from onBack is the only
        // recorded call.
        presenter.onCitySelected(city(""));
        presenter.onCitySelected(city("定位中..."));
        presenter.onBack();
        assertEquals("[exit[]]", view.calls.toString());
    }

    @Test
    public void factoriesAndInjector() {
        SelectCityModule module = new SelectCityModule(view2);
        assertSame(view2, SelectCityModule_ProvideViewFactory.create(module).get());
        fails("Cannot return null from a non-@Nullable @Provides method",
                () -> SelectCityModule_ProvideViewFactory.create(new SelectCityModule(null)).get());
        SelectCityPresenter_Factory factory = new SelectCityPresenter_Factory(SelectCityModule_ProvideViewFactory.create(module));
        // Each get builds a new presenter, so it is not scoped.
        assertNotSame(factory.get(), factory.get());
        ApiService service = new ApiService();
        SelectCityActivityMembersInjector.create(() -> service).injectMembers(activity);
        assertSame(service, activity.service);
    }

    @Test
    public void componentBuilderNamesWhatIsMissing() {
        SelectCityComponentImpl.Builder builder = SelectCityComponentImpl.builder();
        // setAppComponent rejects null straight away, with no message.
        fails(null, () -> builder.setAppComponent(null));
        // build checks ActivityModule, then SelectCityModule, then AppComponent, and names the
        // first one that is missing.
        fails(ActivityModule.class.getCanonicalName() + " must be set", builder::build);
        builder.setActivityModule(new ActivityModule(activity));
        fails(SelectCityModule.class.getCanonicalName() + " must be set", builder::build);
        builder.setSelectCityModule(new SelectCityModule(view2));
        fails(AppComponent.class.getCanonicalName() + " must be set", builder::build);

        AppComponent app = App.getApplication().getAppComponent();
        SelectCityComponent component = builder.setAppComponent(app).build();
        assertSame(activity, component.activity());
        assertNotSame(component.getPresenter(), component.getPresenter());
        component.inject(activity);
        assertSame(app.apiService(), activity.service);
        // A recorder-backed AppComponent answers apiService with null, so inject fails the
        // component's non-null check.
        builder.setAppComponent(new CallRecorder().as(AppComponent.class));
        fails("Cannot return null from a non-@Nullable component method", () -> builder.build().inject(activity));
    }
}
