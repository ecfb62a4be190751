/*
 * Stand-in for the Android support library, which the
 * served SmartRefreshLayout 2.x AARs were compiled against: only the members they call, each
 * delegating to its AndroidX counterpart.
 */
package android.support.v4.app;

import android.app.Activity;

/** Tested with instanceof by the classic refresh header; the app's activities are AndroidX ones. */
public abstract class FragmentActivity extends Activity {
    /**
     * Abstract here; the support library's FragmentActivity returns its own manager.
     */
    public abstract FragmentManager getSupportFragmentManager();
}
