// Stand-in for cn.jpush.android.api.JPushInterface of the JPush SDK: the push service keeps the
// alias this device is reached by.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** sequence tags the call, as the SDK reports results by it; the alias replaces the old one. */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences("jpush", Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
    }
}
