/*
 * Customizes the IM conversation list row. It supplies its own layout and fixed sizes in dp: 12 dp
 * horizontal padding, 48 dp for a single image and 29 dp for a multi-image entry. For clicks it
 * keeps the parent's behavior.
 */
package com.dorlalio.takeaways.module.im.view

import android.content.Context
import android.util.AttributeSet
import com.dorlalio.im.conversation.view.IMConversationItemView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.dp

class IMMessageItemView : IMConversationItemView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getPaddingLeftValue() = dp(12f)

    override fun getPaddingRightValue() = dp(12f)

    override fun initSingleImageSize() = dp(48f)

    override fun initMulImageSize() = dp(29f)

    override fun beforeOnClick(): Boolean {
        return super.beforeOnClick()
    }

    override fun initLayout(): Int = R.layout.view_message_conversation_item

}
