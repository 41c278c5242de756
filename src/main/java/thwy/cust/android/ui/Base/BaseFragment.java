/*
 * Fragment base that sends requests and messages through the fragment itself but borrows the host
 * screen's progress dialog, so a fragment and its Activity share one indicator.
 */
package thwy.cust.android.ui.Base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import http.RequestCallback;
import thwy.cust.android.service.ApiService;
import thwy.cust.android.utils.EmptyUtils;

/**
 * Base of every fragment: requests, messages, and the host screen's progress indicator.
 */
public class BaseFragment extends Fragment {

    /** An answer that arrives after the fragment left its screen is dropped. */
    public void addRequest(ApiService.Request request, RequestCallback callback) {
        callback.execute(request, this::isAdded);
    }

    public void showMsg(String msg) {
        // an answer may arrive after the fragment left its screen
        if (EmptyUtils.isEmpty(msg) || getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void setProgressVisible(boolean visible) {
        // Does nothing when the host is not a BaseActivity, including when the fragment is
        // detached and getActivity returns null.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setProgressVisible(visible);
        }
    }
}
