/*
 * Records every call on a proxy view in two parallel lists: the formatted text and the raw
 * argument array. A test can read either the text or the actual objects of the latest call to a
 * named method.
 */
package presenter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A fake view of a contract: every call is logged as "name(arg, arg)"; views answer nothing. */
class Calls {
    final List<String> log = new ArrayList<>();
    final List<Object[]> args = new ArrayList<>();

    <T> T view(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, a) -> {
            Object[] given = a == null ? new Object[0] : a;
            // deepToString, then turning brackets into parentheses: an empty list argument logs as
            // addLeaseHouseList(()).
            log.add(method.getName() + Arrays.deepToString(given).replace('[', '(').replace(']', ')'));
            args.add(given);
            return null;
        }));
    }

    String last(String name) {
        for (int i = log.size() - 1; i >= 0; i--) {
            // Searches from the newest entry; matching on the name plus "(" keeps a method from
            // matching another whose name only starts the same.
            if (log.get(i).startsWith(name + "(")) return log.get(i);
        }
        // An empty string means no such call was made.
        return "";
    }

    Object arg(String name, int index) {
        for (int i = log.size() - 1; i >= 0; i--) {
            // The index is not range-checked against that call's arguments.
            if (log.get(i).startsWith(name + "(")) return args.get(i)[index];
        }
        return null;
    }
}
