/*
 * Binds each CustomSign day into a SignInItemView and announces reward days on the default
 * EventBus.
 */
package com.dorlalio.takeaways.module.integral.adapter

import android.widget.FrameLayout

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioBaseListAdapter
import com.dorlalio.takeaways.bean.event.SignIntegralEvent
import com.dorlalio.takeaways.bean.integral.CustomSign
import com.dorlalio.takeaways.module.integral.view.SignInItemView

import org.greenrobot.eventbus.EventBus

class SignCalendarAdapter : DorlaLioBaseListAdapter<CustomSign>(R.layout.item_recycler_sign_calendar){

    var tagsLayout: FrameLayout? = null

    override fun convert(holder: BaseViewHolder, item: CustomSign) {
        holder.getView<SignInItemView>(R.id.signInItemView).setSignItem(item)

        // A SignIntegralEvent carrying the row's layout position is posted each time a reward day
        // is bound. A rebind after scrolling or a refresh therefore posts it again.
        if (item.isReward){
            val event = SignIntegralEvent()
            event.position = holder.layoutPosition
            EventBus.getDefault().post(event)
        }
    }

}
