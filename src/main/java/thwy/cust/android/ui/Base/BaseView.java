/*
 * Minimal view contract: any view can show a message text.
 */
package thwy.cust.android.ui.Base;

/**
 * What every contract view can do.
 */
public interface BaseView {
    void showMsg(String msg);
}
