/*
 * Stand-in for the Android support library, which the
 * served SmartRefreshLayout 2.x AARs were compiled against: only the members they call, each
 * delegating to its AndroidX counterpart.
 */
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

/** Only tested with instanceof by SmartRefreshLayout; the app's layouts are AndroidX ones. */
public abstract class CoordinatorLayout extends ViewGroup {
    /**
     * Abstract in this stub; the support library's CoordinatorLayout is concrete.
     */
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
