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

    public void addRequest(ApiService.Request request, RequestCallback callback) {
        callback.execute(request);
    }

    public void showMsg(String msg) {
        // an answer may arrive after the fragment left its screen
        if (EmptyUtils.isEmpty(msg) || getContext() == null) {
            return;
        }
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public void setProgressVisible(boolean visible) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setProgressVisible(visible);
        }
    }
}
