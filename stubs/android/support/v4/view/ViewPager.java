/*
 * Stand-in for the Android support library, which the
 * served SmartRefreshLayout 2.x AARs were compiled against: only the members they call, each
 * delegating to its AndroidX counterpart.
 */
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

/** Only tested with instanceof by SmartRefreshLayout; the app's pagers are AndroidX ones. */
public abstract class ViewPager extends ViewGroup {
    /**
     * Abstract here; the support library's ViewPager is a concrete pager.
     */
    public ViewPager(Context context) {
        super(context);
    }
}
