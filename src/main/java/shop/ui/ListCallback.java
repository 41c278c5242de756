/*
 * Turns a server answer into a typed list. On success, Gson parses the JSON text into a List of
 * the given item class and hands it to the OnList callback. A refused answer shows its own text
 * through the view, and a network error shows the error message.
 */
package shop.ui;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import http.RequestCallback;
import thwy.cust.android.ui.Base.BaseView;

/**
 * A request whose data is a JSON list: the parsed list goes to onList; a refused answer or a
 * network error shows its message.
 */
public class ListCallback<T> extends RequestCallback {
    private final BaseView view;
    private final Class<T> itemClass;
    private final OnList<T> onList;

    public ListCallback(BaseView view, Class<T> itemClass, OnList<T> onList) {
        this.view = view;
        this.itemClass = itemClass;
        this.onList = onList;
    }

    @Override
    protected void onResult(boolean successful, String result) {
        if (successful) {
            // TypeToken.getParameterized builds the List-of-itemClass type at run time, because
            // the erased T alone would leave Gson without the item class to fill.
            List<T> list = new Gson().fromJson(result, TypeToken.getParameterized(List.class, itemClass).getType());
            onList.onList(list);
        } else {
            view.showMsg(result);
        }
    }

    @Override
    protected void onError(Throwable throwable, boolean isOnCallback, String message) {
        view.showMsg(message);
    }

    public interface OnList<T> {
        void onList(List<T> list);
    }
}
