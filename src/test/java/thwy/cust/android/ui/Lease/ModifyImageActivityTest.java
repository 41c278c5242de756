/*
 * Exercises the image-editing screen. It starts with two pictures handed in through IMAGE_LIST,
 * adds one from the gallery and one from the camera, previews one, deletes one and saves. Pictures
 * are real 40 by 30 JPEG files in the temp directory, so paths compare as strings and the preview
 * has a width to check. Cells are read from the grid's bound view holders, with position -1
 * meaning the last cell, where the add button sits. The camera is tried below Android 6, where it
 * opens at once, and above it, where storage and then camera permission are asked in turn.
 */
package thwy.cust.android.ui.Lease;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.*;
import java.util.*;

import storage.AppFileDirs;
import thwy.cust.android.R;
import thwy.cust.android.ServerTestBase;
import thwy.cust.android.ui.utils.PictureViewActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static thwy.cust.android.Ui.click;

public class ModifyImageActivityTest extends ServerTestBase {
    /**
     * Set by the test before any helper below runs, since they all read from it.
     */
    private ModifyImageActivity activity;

    private static String image(String name) throws Exception {
        // The same name always gives the same path and rewrites the file, so calling it again
        // yields the expected path of an earlier picture.
        String path = AppFileDirs.getTempDir() + File.separator + name;
        try (FileOutputStream out = new FileOutputStream(path)) {
            // A real bitmap is compressed so the file decodes; the preview later reads its width
            // of 40.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return path;
    }

    private View cell(int position, int id) {
        RecyclerView grid = activity.findViewById(R.id.rv_images);
        // A negative position maps to the last adapter position; for example, images a and b plus
        // the add cell give 3 items and position 2.
        int at = position < 0 ? grid.getAdapter().getItemCount() - 1 : position;
        // A holder exists only once the grid has laid out that position, which can come after an
        // adapter change.
        waitFor(() -> grid.findViewHolderForAdapterPosition(at) != null);
        return grid.findViewHolderForAdapterPosition(at).itemView.findViewById(id);
    }

    /** Taps the add cell and a button of the camera/gallery pop, and answers what that started. */
    private void add(int button, Intent answer) {
        cell(-1, R.id.tv_add).performClick();
        // The camera and gallery buttons live in a popup window outside the activity's views.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(7, started.getIntExtra("max_select_count", 7));   // the gallery: nine less the two there
        // Answering with RESULT_OK hands the chosen paths back as if the started screen had
        // returned them.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, answer);
    }

    /** Taps the add cell and the camera button, and gives what that started. */
    private Intent camera() {
        cell(-1, R.id.tv_add).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_to_camera).performClick();
        // Returns whatever was started, which may be null when a permission request was made
        // instead.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void addViewDeleteAndSave() throws Exception {
        // the images its caller hands over
        activity = Robolectric.buildActivity(ModifyImageActivity.class, new Intent().putStringArrayListExtra(
                ModifyImageActivity.IMAGE_LIST, new ArrayList<>(Arrays.asList(image("a"), image("b"))))).setup().get();
        // The gallery adds c after a and b, so c sits at position 2.
        add(R.id.btn_to_select, new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(image("c")))));

        // A picture named image.jpg is written to the temp directory ahead of the camera answer,
        // which carries no data.
        image("image.jpg");
        // below Android 6 the camera opens with no permission asked
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera().getAction());
        } finally {
            // Restored in finally, so a failed assertion still leaves later steps and tests on the
            // high SDK level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        // else it asks for storage, then for itself, and opens once both are granted
        Intent camera = camera();
        // Each round checks the request just made, grants that permission to the app and reports
        // it granted; the intent read after the last round must be the capture.
        for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}) {
            ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
            assertEquals(permission, asked.requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permission);
            activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
            // After the storage round this reads whatever was started, and the camera round
            // replaces it.
            camera = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // The camera picture is the fourth image, after a, b and c.
        waitFor(() -> cell(3, R.id.iv_image).getVisibility() == View.VISIBLE);

        // Tapping cell 2, which is c, must open the preview with c's path.
        cell(2, R.id.iv_image).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(image("c"), view.getStringExtra("Path"));
        PictureViewActivity picture = Robolectric.buildActivity(PictureViewActivity.class, view).setup().get();
        // The preview shows the picture at the width of 40 it was written with.
        assertEquals(40, ((ImageView) picture.findViewById(R.id.iv_picture)).getDrawable().getIntrinsicWidth());

        // Deletes a, so the saved list starts with b.
        cell(0, R.id.iv_delete).performClick();
        click(activity, R.id.btn_save);
        List<String> saved = shadowOf(activity).getResultIntent().getStringArrayListExtra(ModifyImageActivity.IMAGE_LIST);
        assertEquals(Arrays.asList(image("b"), image("c")), saved.subList(0, 2));
        // The third saved path lies under the image directory rather than the temp directory.
        assertEquals(AppFileDirs.getImageDir(), saved.get(2).substring(0, AppFileDirs.getImageDir().length()));
    }
}
