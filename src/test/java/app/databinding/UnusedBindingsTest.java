/*
 * Inflates each listed generated binding class through its static inflate method, using an
 * activity context from Robolectric. It then walks the binding's public fields by reflection,
 * asserting that every view field is non-null and descending into nested bindings.
 */
package app.databinding;

import android.app.Activity;
import android.databinding.ViewDataBinding;
import android.view.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.*;

import static org.junit.Assert.assertNotNull;

/** The bindings no screen uses: each inflates its layout and finds its views. */
@RunWith(RobolectricTestRunner.class)
public class UnusedBindingsTest {

    /**
     * Only public fields are inspected. A null View field fails with the field's signature as the
     * message, and a nested binding field is checked recursively, to any depth.
     */
    private static void check(ViewDataBinding binding) throws Exception {
        for (Field field : binding.getClass().getDeclaredFields()) {
            if (!Modifier.isPublic(field.getModifiers())) continue;
            if (View.class.isAssignableFrom(field.getType())) assertNotNull(field.toString(), field.get(binding));
            if (ViewDataBinding.class.isAssignableFrom(field.getType())) check((ViewDataBinding) field.get(binding));
        }
    }

    @Test
    public void eachInflatesAndFindsEveryView() throws Exception {
        // The inflater comes from an activity built and set up by Robolectric, so layouts are
        // inflated with an activity context rather than the bare application.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(Activity.class).setup().get());
        for (Class<?> type : new Class<?>[]{BillInfoBinding.class, FragmentPresenterUserBinding.class,
                FragmentRegisterBinding.class, FragmentRemoveUserBinding.class, IndexFragmentBinding.class,
                LayoutKeeperEvaluateBinding.class, LayoutLeaseHouseSendBinding.class, PaymentHistoryFragmentBinding.class,
                PaymentNewFragmentBinding.class, ReplyDetailBinding.class}) {
            // The inflate method is static, hence the null receiver; a binding class lacking
            // inflate(LayoutInflater) throws NoSuchMethodException and fails the test.
            check((ViewDataBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater));
        }
    }
}
