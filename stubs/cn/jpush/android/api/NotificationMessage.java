// Stand-in for JPush's NotificationMessage (cn.jpush.android.api), not served here: a notification
// with its title, text and extras (JSON).
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
