/*
 * Opens the agreement screen with a title and an asset URL. It then checks the title, the URL
 * given to the WebView, and that the bundled protocol.html holds the agreement sentence.
 */
package thwy.cust.android.ui.About;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Scanner;

import thwy.cust.android.R;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static thwy.cust.android.Ui.text;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Test
    public void showsBundledAgreementUnderItsTitle() throws Exception {
        String url = "file:///android_asset/protocol.html";   // as LoginActivity's link gives
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class,
                new Intent().putExtra("title", "用户隐私协议").putExtra("url", url)).setup().get();
        assertEquals("用户隐私协议", text(activity, R.id.tv_title));
        // The shadow WebView records the URL passed to it without rendering the page.
        assertEquals(url, shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        // The \A delimiter matches only at the start of the input, so next() returns the whole
        // asset as one token.
        assertTrue(new Scanner(activity.getAssets().open("protocol.html"), "UTF-8").useDelimiter("\\A").next()
                .contains("注册或登录即表示您同意本协议"));
    }
}
