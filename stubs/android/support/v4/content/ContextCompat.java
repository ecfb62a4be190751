/*
 * Stand-in for the Android support library, which the
 * served SmartRefreshLayout 2.x AARs were compiled against: only the members they call, each
 * delegating to its AndroidX counterpart.
 */
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
