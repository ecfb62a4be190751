// Stand-in for the kotlin-android-extensions synthetic views (kotlinx.android.synthetic), which no
// longer exist in Kotlin: each view of layout view_super_store_bottom that the code names, found by its id
// under the given view.
package kotlinx.android.synthetic.main.view_super_store_bottom.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorlalio.takeaways.R

val View.ivCart: ImageView
    get() = findViewById(R.id.ivCart)

val View.tvProductCount: TextView
    get() = findViewById(R.id.tvProductCount)

val View.tvTotalAmount: TextView
    get() = findViewById(R.id.tvTotalAmount)

val View.tvTips: TextView
    get() = findViewById(R.id.tvTips)

val View.tvSubmit: TextView
    get() = findViewById(R.id.tvSubmit)
