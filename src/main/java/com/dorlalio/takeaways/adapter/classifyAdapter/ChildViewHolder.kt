/*
 * A BaseViewHolder subtype with no added behaviour, usable as its own holder type.
 */
package com.dorlalio.takeaways.adapter.classifyAdapter

import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

class ChildViewHolder(view: View?) : BaseViewHolder(view)
