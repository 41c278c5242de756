/*
 * Makes a proxy for any interface that appends each call's name and printed arguments to calls,
 * and keeps the raw arguments at the same index. A test can then check the last call's text or
 * fetch the arguments of the latest call of a given name.
 */
package thwy.cust.android;

import java.lang.reflect.Proxy;
import java.util.*;

/** A fake of a view interface: records each call as "name[arg, ...]" and its arguments. */
public class CallRecorder {
    public final List<String> calls = new ArrayList<>();
    private final List<Object[]> args = new ArrayList<>();

    public <T> T as(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, (proxy, method, a) -> {
            // A call with no arguments reaches the handler with null; the empty array keeps calls
            // and args aligned by index.
            a = a == null ? new Object[0] : a;
            calls.add(method.getName() + Arrays.toString(a));
            args.add(a);
            // Because the handler returns null, calling a method with a primitive return type on
            // the fake throws NullPointerException.
            return null;
        }));
    }

    /** The arguments of the last call of that name. */
    public Object[] last(String name) {
        // Searches from the newest call back; with no match the index runs below 0 and get throws
        // IndexOutOfBoundsException.
        for (int i = calls.size() - 1; ; i--) {
            if (calls.get(i).startsWith(name + "[")) return args.get(i);
        }
    }

    public String last() {
        return calls.get(calls.size() - 1);
    }

    public void clear() {
        calls.clear();
        args.clear();
    }
}
