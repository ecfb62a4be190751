// Stand-in for JPush's CustomMessage (cn.jpush.android.api), not served here: a pass-through
// (in-app) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    public String extra;
    public String title;
}
