/*
 * Starts a BackendServer on a free local port and points the app at it through the system property
 * thwy.server. It then builds and sets up an activity under Robolectric, either the class named by
 * -Dscreen or the default main activity, and drains the main looper. Finally it prints every
 * visible, non-empty text in the window and draws the decor view into a bitmap saved as a PNG. The
 * server is stopped in finally, so a failing setup or file write still frees the port.
 */
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: runs the backend stand-in on this machine, opens the launcher activity (or the one
 * named by -Dscreen=<class>) with Android under Robolectric as its host, prints the texts on
 * screen and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launcher {

    @Test
    public void start() throws Exception {
        // Port 0 lets the server bind any free port; getPort then gives the port actually bound,
        // which goes into the URL below.
        BackendServer server = BackendServer.start(0);
        System.setProperty("thwy.server", "http://127.0.0.1:" + server.getPort() + "/");
        try {
            String screen = System.getProperty("screen", "");
            // An unset property gives the empty default, and a value that starts with "$" falls
            // back to the same default activity.
            if (screen.isEmpty() || screen.startsWith("$")) {
                screen = "thwy.cust.android.ui.Main.MainActivity";
            }
            Intent intent = new Intent();
            Activity activity = Robolectric.buildActivity(
                    Class.forName(screen).asSubclass(Activity.class), intent).setup().get();
            // Thirty rounds of idling the paused main looper, each followed by a 100 ms sleep,
            // give about 3 seconds for work posted from other threads to run before the screen is
            // read.
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(100);
            }
            System.out.println("== " + screen);
            printTexts(activity.getWindow().getDecorView());
            View root = activity.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size: 360dp by 640dp at xhdpi (a factor
            // of 2) from the Config qualifiers gives about 720 by 1280 pixels. A zero width or
            // height makes createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The relative path resolves against the working directory, and the target directory
            // must already exist, or FileOutputStream throws.
            File file = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth-first in child order. isShown is false when the view or any ancestor is
     * not visible, so a hidden group cuts off its whole subtree.
     */
    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
