/*
 * Builds a proxy for a view interface that logs each call as a line of text and returns null, and
 * hands the log back in batches through take. chooseCommunity stores a fixed community through
 * UserModel for tests that need one already chosen.
 */
package thwy.cust.android;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.model.User.UserModel;

/**
 * A contract View that records each call as "name arg arg" (a list as its size) and does nothing.
 */
public class FakeView {
    private final List<String> calls = new ArrayList<>();

    public <T> T of(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName());
            for (Object arg : args == null ? new Object[0] : args) {
                // A List argument is logged only as its size, so two lists of equal length read
                // the same.
                call.append(' ').append(arg instanceof List ? ((List<?>) arg).size() : arg);
            }
            calls.add(call.toString());
            return null;
        }));
    }

    /** The calls since the last take. */
    public List<String> take() {
        // Copies before clearing, so the clear does not empty the returned list.
        List<String> taken = new ArrayList<>(calls);
        calls.clear();
        return taken;
    }

    /** Stores community 1 (阳光花园, corp 1001) as the chosen one. */
    public static void chooseCommunity() {
        new UserModel().saveCommunityBean(new Gson().fromJson("{\"Id\":\"1\",\"CommName\":\"阳光花园\",\"CorpID\":\"1001\"}", CommunityBean.class));
    }
}
