// Stand-in for the kotlin-android-extensions synthetic views (kotlinx.android.synthetic), which no
// longer exist in Kotlin: each view of layout view_store_campaigns that the code names, found by its id
// under the given view.
package kotlinx.android.synthetic.main.view_store_campaigns.view

import android.view.View
import android.widget.ImageView
import com.google.android.flexbox.FlexboxLayout
import com.dorlalio.takeaways.R

val View.shopItemActiveArrow: ImageView
    get() = findViewById(R.id.shopItemActiveArrow)

val View.shopItemActiveView: FlexboxLayout
    get() = findViewById(R.id.shopItemActiveView)
