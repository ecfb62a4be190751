/*
 * Header that shows either an invitation child or a status child, chosen by setType, and forwards
 * data to them: a member list goes to the invitation view and a status number to the status view,
 * both bound in the constructor.
 */
package com.dorlalio.takeaways.module.store.together.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.together.TogetherMemberBean
import com.dorlalio.takeaways.databinding.ViewStoreTogetherHeaderBinding
import com.dorlalio.takeaways.utils.visible

class StoreTogetherHeaderView : LinearLayout {
    constructor(context: Context) : super(context) {
        inflate(context, R.layout.view_store_together_header, this)
        bind = ViewStoreTogetherHeaderBinding.bind(rootView)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.view_store_together_header, this)
        bind = ViewStoreTogetherHeaderBinding.bind(rootView)
    }

    lateinit var bind: ViewStoreTogetherHeaderBinding

    /**
     * Type 0 shows the invitation view; any other value shows the status view, so exactly one of
     * the two is visible after a call.
     */
    fun setType(type: Int) {
        if (type == 0) {
            bind.invitationView.visible(true)
            bind.statusView.visible(false)
        } else {
            bind.invitationView.visible(false)
            bind.statusView.visible(true)
        }
    }

    /**
     * 更新 邀请成员
     */
    fun update(any: Any?) {
        // A null argument is ignored; anything else is cast without a check to a member list, and
        // the invitation view then sorts that same list in place.
        any?.run {
            val list = this as MutableList<TogetherMemberBean>
            bind.invitationView.setImageList(list)
        }
    }

    /**
     * 状态更新
     */
    fun updateStatus(data: Int) {
        bind.statusView.updateStatus(data)
    }
}
