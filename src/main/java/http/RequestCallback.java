/*
 * Runs an ApiService request on a shared thread pool and hands its outcome back to the main looper
 * through hooks that subclasses override. execute calls onStart and records the start time. A
 * worker thread then calls request.post and measures the runtime. A task posted to the main thread
 * checks the caller's liveness before onResult or onError and always ends with onFinish.
 */
package http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import thwy.cust.android.service.ApiService;

/**
 * Answers of one request, all on the main thread: onStart, then onResult or onError, then onFinish.
 * onResult(boolean, Object, int) hands on to onResult(boolean, Object), which hands on to
 * onResult(boolean, String), so each overload that a caller overrides is reached once.
 */
public abstract class RequestCallback {
    /**
     * Cached pool shared by every callback: each request takes an idle or new thread, so many
     * requests can run at once and finish in any order.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    protected void onStart() {
    }

    protected void onResult(boolean successful, Object result, int runtime) {
        onResult(successful, result);
    }

    protected void onResult(boolean successful, Object result) {
        // A null result becomes the empty string, so onResult(boolean, String) never receives null
        // from this path.
        onResult(successful, result == null ? "" : result.toString());
    }

    protected void onResult(boolean successful, String result) {
    }

    protected void onError(Throwable throwable, boolean isOnCallback, String message) {
    }

    protected void onFinish() {
    }

    /**
     * Runs the request off the main thread; must be called on the main thread.
     */
    public final void execute(ApiService.Request request) {
        execute(request, () -> true);
    }

    /**
     * As execute(request), but drops onResult and onError once the caller is gone; onFinish still runs.
     */
    public final void execute(ApiService.Request request, BooleanSupplier alive) {
        // onStart runs on the calling thread; every later hook runs on the main looper through
        // this Handler.
        Handler handler = new Handler(Looper.getMainLooper());
        onStart();
        long start = System.currentTimeMillis();
        EXECUTOR.execute(() -> {
            try {
                ApiService.Answer answer = request.post();
                // runtime is measured on the worker before the switch to the main thread, so time
                // spent waiting in the main queue is not counted.
                int runtime = (int) (System.currentTimeMillis() - start);
                handler.post(() -> {
                    // alive is checked on the main thread when the answer is delivered, not when
                    // the request finished.
                    if (alive.getAsBoolean()) onResult(answer.successful, answer.data, runtime);
                    onFinish();
                });
            } catch (Exception e) {
                // Any Exception from post, checked or unchecked, becomes onError with this fixed
                // message; an Error is not caught here.
                handler.post(() -> {
                    if (alive.getAsBoolean()) onError(e, false, "网络连接失败,请稍后重试");
                    onFinish();
                });
            }
        });
    }
}
