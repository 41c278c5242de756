package thwy.cust.android.bean;

/**
 * Notification settings of the logged-in user, stored at login.
 */
public class NotifyBean {
}
