/*
 * Stand-in for the Android support library, which the
 * served SmartRefreshLayout 2.x AARs were compiled against: only the members they call, each
 * delegating to its AndroidX counterpart.
 */
package android.support.v7.widget;

import android.content.Context;

/** Tested with instanceof by SmartRefreshLayout, which then flings it. */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    /**
     * Only a Context constructor, so layouts can't inflate it, unlike the support library's.
     */
    public RecyclerView(Context context) {
        super(context);
    }
}
