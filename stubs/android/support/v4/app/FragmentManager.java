/*
 * Stand-in for the Android support library, which the
 * served SmartRefreshLayout 2.x AARs were compiled against: only the members they call, each
 * delegating to its AndroidX counterpart.
 */
package android.support.v4.app;

import java.util.List;

public abstract class FragmentManager {
    /**
     * List<Object> here; the support library returns List<Fragment>.
     */
    public abstract List<Object> getFragments();
}
