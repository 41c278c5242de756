/*
 * Adapts RequestCallback for the shop screens. Progress shows on start and hides on finish. A
 * result flagged successful goes to the subclass's onSuccess, while a failed result or an error is
 * shown to the user as a message through the activity.
 */
package thwy.cust.android.ui.business;

import http.RequestCallback;
import thwy.cust.android.ui.Base.BaseActivity;

/**
 * A request of the cart and order screens: progress while it runs, the server's message when it
 * fails, onSuccess with the data otherwise.
 */
abstract class ShopCallback extends RequestCallback {
    private final BaseActivity activity;

    ShopCallback(BaseActivity activity) {
        this.activity = activity;
    }

    protected abstract void onSuccess(String data);

    @Override
    protected void onStart() {
        activity.setProgressVisible(true);
    }

    @Override
    protected void onResult(boolean successful, String result) {
        // On failure the server's text itself is shown, so subclasses handle only success.
        if (successful) {
            onSuccess(result);
        } else {
            activity.showMsg(result);
        }
    }

    @Override
    protected void onError(Throwable throwable, boolean isOnCallback, String message) {
        activity.showMsg(message);
    }

    @Override
    protected void onFinish() {
        activity.setProgressVisible(false);
    }
}
