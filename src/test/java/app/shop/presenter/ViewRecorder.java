/*
 * Shared by the shop presenter tests. A dynamic proxy implements any contract interface and logs
 * each call as the method name plus Arrays.toString of its arguments. Static helpers store a
 * logged-in user with id 1001 and parse beans from JSON with Gson.
 */
package app.shop.presenter;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import thwy.cust.android.model.User.UserBean;
import thwy.cust.android.model.User.UserModel;

/** A fake view of any contract: records each call as "name[args]". */
final class ViewRecorder {
    final List<String> calls = new ArrayList<>();

    <T> T as(Class<T> contract) {
        return contract.cast(Proxy.newProxyInstance(contract.getClassLoader(), new Class<?>[]{contract}, (proxy, method, args) -> {
            // A method with no parameters gets a null args array, so it is logged by its bare
            // name, e.g. exit.
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            // Every call returns null whatever the contract declares.
            return null;
        }));
    }

    String last() {
        // Throws IndexOutOfBoundsException when nothing has been recorded.
        return calls.get(calls.size() - 1);
    }

    boolean has(String call) {
        return calls.contains(call);
    }

    /**
     * Any test needing a user relies on this id 1001, which shows up as the user argument in
     * requests.
     */
    static void login() {
        new UserModel().saveUserBean(bean("{\"Id\":\"1001\"}", UserBean.class));
    }

    static <T> T bean(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
