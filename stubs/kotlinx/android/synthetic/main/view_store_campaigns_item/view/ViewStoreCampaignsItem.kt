// Stand-in for the kotlin-android-extensions synthetic views (kotlinx.android.synthetic), which no
// longer exist in Kotlin: each view of layout view_store_campaigns_item that the code names, found by
// its id under the given view.
package kotlinx.android.synthetic.main.view_store_campaigns_item.view

import android.view.View
import android.widget.TextView
import com.dorlalio.takeaways.R

val View.shopItemActiveTag: TextView
    get() = findViewById(R.id.shopItemActiveTag)
