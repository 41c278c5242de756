/*
 * Shared screen behaviour built on AppCompatActivity. Work leaves the main thread through run,
 * backed by one cached thread pool shared by every screen, and returns through post, backed by a
 * main-looper Handler. Each permission request gets a fresh request code, and its callback is
 * parked in a SparseArray until onRequestPermissionsResult answers it and removes it. Each screen
 * has one progress dialog, built lazily; setProgressVisible shows and hides it, and onDestroy
 * dismisses it.
 */
package thwy.cust.android.ui.Base;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseArray;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import http.RequestCallback;
import permission.PermissionCallback;
import thwy.cust.android.app.App;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.utils.EmptyUtils;

/**
 * Base of every screen: messages, the progress indicator, requests, threads and permissions.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static, so every screen shares one pool; a cached pool creates threads on demand and reuses
     * idle ones.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());
    // callbacks of permission requests still waiting for an answer, by request code
    private final SparseArray<PermissionCallback<Boolean>> permissionCallbacks = new SparseArray<>();
    /**
     * Codes start at 1000 and only grow, so two requests pending on one screen never share a code.
     */
    private int nextPermissionCode = 1000;
    private Dialog progressDialog;

    /**
     * Light: a white status bar with dark icons; otherwise a black bar with light icons.
     */
    public void initStatusBar(boolean light) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, so older devices keep their
        // default bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(light ? Color.WHITE : Color.BLACK);
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Only the light-bar bit is set or cleared; the other system UI flags read above are kept
        // as they were.
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public AppComponent getAppComponent() {
        // Throws ClassCastException if the Application is not an App.
        return ((App) getApplication()).getAppComponent();
    }

    public void addRequest(ApiService.Request request, RequestCallback callback) {
        // Hands the request to the callback's own execute; unlike BaseFragment, no liveness check
        // goes with it.
        callback.execute(request);
    }

    public void showMsg(String msg) {
        // Messages that EmptyUtils reports as empty produce no toast, so callers can pass a server
        // message without checking it.
        if (EmptyUtils.isEmpty(msg)) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void setProgressVisible(boolean visible) {
        if (visible) {
            // Built once and reused afterwards. It has no title, can't be cancelled by back or an
            // outside tap, and has a transparent background so only the spinner shows.
            if (progressDialog == null) {
                progressDialog = new Dialog(this);
                progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                progressDialog.setContentView(new ProgressBar(this));
                progressDialog.setCancelable(false);
                progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            // Repeated true calls don't stack dialogs, and a finishing screen gets no new window;
            // a single false hides the dialog however many true calls came before it.
            if (!progressDialog.isShowing() && !isFinishing()) {
                progressDialog.show();
            }
        } else if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /** Runs on the main thread. */
    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** Runs off the main thread. */
    public void run(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    /**
     * Answers at once when the permission is held; otherwise asks the user and answers from
     * onRequestPermissionsResult.
     */
    public void requestPermission(String permission, PermissionCallback<Boolean> callback) {
        // When the permission is already granted, the callback runs synchronously, before this
        // method returns.
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            answer(callback, true);
            return;
        }
        int requestCode = nextPermissionCode++;
        permissionCallbacks.put(requestCode, callback);
        ActivityCompat.requestPermissions(this, new String[]{permission}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes not issued by requestPermission find no callback and are ignored here after super
        // handles them.
        PermissionCallback<Boolean> callback = permissionCallbacks.get(requestCode);
        if (callback != null) {
            // Removed before answering, so a repeated result for the same code can't call back
            // twice.
            permissionCallbacks.remove(requestCode);
            // Only the first result counts, and an empty grantResults, as for an interrupted
            // request, is treated as denied.
            answer(callback, grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    private static void answer(PermissionCallback<Boolean> callback, boolean granted) {
        try {
            // Any exception thrown by the callback is rethrown wrapped in a RuntimeException.
            callback.onResult(granted);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window doesn't outlive the Activity.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
