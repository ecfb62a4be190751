/*
 * Stand-in for the Android support library, which the
 * served SmartRefreshLayout 2.x AARs were compiled against: only the members they call, each
 * delegating to its AndroidX counterpart.
 */
package android.support.design.widget;

import android.content.Context;
import android.widget.LinearLayout;

/** Tested with instanceof by SmartRefreshLayout; the app's app bars are Material ones. */
public abstract class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * Abstract here; the support library's AppBarLayout computes this itself.
     */
    public abstract int getTotalScrollRange();

    public abstract void addOnOffsetChangedListener(OnOffsetChangedListener listener);

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
