package com.dorlalio.takeaways.supers

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.dorlalio.common.utils.Api
import com.dorlalio.common.utils.Utils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.activity.MsgCategoryActivity
import com.dorlalio.takeaways.activity.WaiMaiMainActivity
import com.dorlalio.takeaways.bean.EventOperation
import com.dorlalio.takeaways.language.LanguageBottomDialog
import com.orhanobut.hawk.Hawk

import kotlinx.android.synthetic.main.view_super_home_toolbar.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SuperHomeToolbarView : ConstraintLayout {

    private var mCityId: String? = null

    private var mCityName: String? = null

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.view_super_home_toolbar, this)
        superHomeToolbarLocation?.setOnClickListener {
            selectArea()
        }
        superHomeToolbarArea.setOnClickListener {
            selectAddress()
        }
        superHomeToolbarLocationTxt.setOnClickListener {
            selectAddress()
        }
        superHomeToolbarMsg.setOnClickListener {
            if (Utils.isFastDoubleClick().not()) {
                if (TextUtils.isEmpty(Api.TOKEN)) {
                    Utils.GoLogin(context)
                } else {
                    (context as? Activity)?.let {
                        val intent = Intent()
                        intent.setClass(context, MsgCategoryActivity::class.java)
                        it.startActivity(intent)
                    }
                }
            }
        }
        superHomeToolbarLanguage?.let {
            val language = Hawk.get<Int>("language", 0)
            when(language){
                1 -> it.findViewById<ImageView>(R.id.superHomeToolbarLanguageImage)?.setImageResource(R.mipmap.language_en)
                2 -> it.findViewById<ImageView>(R.id.superHomeToolbarLanguageImage)?.setImageResource(R.mipmap.language_km)
                else -> it.findViewById<ImageView>(R.id.superHomeToolbarLanguageImage)?.setImageResource(R.mipmap.language_cn)
            }
            it.setOnClickListener {
                val dialog = LanguageBottomDialog(it.context)
                dialog.show()
            }
        }
        updateData(Api.getCityName(), null, "0")
        EventBus.getDefault().register(this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.view_super_home_toolbar, this)
        superHomeToolbarLocation?.setOnClickListener {
            selectArea()
        }
        superHomeToolbarArea.setOnClickListener {
            selectAddress()
        }
        superHomeToolbarLocationTxt.setOnClickListener {
            selectAddress()
        }
        superHomeToolbarMsg.setOnClickListener {
            if (Utils.isFastDoubleClick().not()) {
                if (TextUtils.isEmpty(Api.TOKEN)) {
                    Utils.GoLogin(context)
                } else {
                    (context as? Activity)?.let {
                        val intent = Intent()
                        intent.setClass(context, MsgCategoryActivity::class.java)
                        it.startActivity(intent)
                    }
                }
            }
        }
        superHomeToolbarLanguage?.let {
            val language = Hawk.get<Int>("language", 0)
            when(language){
                1 -> it.findViewById<ImageView>(R.id.superHomeToolbarLanguageImage)?.setImageResource(R.mipmap.language_en)
                2 -> it.findViewById<ImageView>(R.id.superHomeToolbarLanguageImage)?.setImageResource(R.mipmap.language_km)
                else -> it.findViewById<ImageView>(R.id.superHomeToolbarLanguageImage)?.setImageResource(R.mipmap.language_cn)
            }
            it.setOnClickListener {
                val dialog = LanguageBottomDialog(it.context)
                dialog.show()}
        }

        updateData(Api.getCityName(), null, "0")
        EventBus.getDefault().register(this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.view_super_home_toolbar, this)
        superHomeToolbarLocation?.setOnClickListener {
            selectArea()
        }
        superHomeToolbarArea.setOnClickListener {
            selectAddress()
        }
        superHomeToolbarLocationTxt.setOnClickListener {
            selectAddress()
        }
        superHomeToolbarMsg.setOnClickListener {
            if (Utils.isFastDoubleClick().not()) {
                if (TextUtils.isEmpty(Api.TOKEN)) {
                    Utils.GoLogin(context)
                } else {
                    (context as? Activity)?.let {
                        val intent = Intent()
                        intent.setClass(context, MsgCategoryActivity::class.java)
                        it.startActivity(intent)
                    }
                }
            }
        }
        superHomeToolbarLanguage?.let {
            val language = Hawk.get<Int>("language", 0)
            when(language){
                1 -> it.findViewById<ImageView>(R.id.superHomeToolbarLanguageImage)?.setImageResource(R.mipmap.language_en)
                2 -> it.findViewById<ImageView>(R.id.superHomeToolbarLanguageImage)?.setImageResource(R.mipmap.language_km)
                else -> it.findViewById<ImageView>(R.id.superHomeToolbarLanguageImage)?.setImageResource(R.mipmap.language_cn)
            }
            it.setOnClickListener {
                val dialog = LanguageBottomDialog(it.context)
                dialog.show()
            }
        }
        updateData(Api.getCityName(), null, "0")
        EventBus.getDefault().register(this)
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    fun selectArea() {
        (context as? WaiMaiMainActivity)?.run {
            startSelectAddress(0, superHomeToolbarArea.text.toString())
        }
    }

    private fun selectAddress() {
        (context as? WaiMaiMainActivity)?.run {
            startSelectAddress(1, superHomeToolbarArea.text.toString())
        }
    }

    fun updateData(cityName: String?, address: String?, msgCount: String?) {
        superHomeToolbarArea.text = cityName
        superHomeToolbarLocationTxt.setTextValueAndScroll(address)
        updateUnreadMsgNum(msgCount)
    }

    private fun updateUnreadMsgNum(msgCount: String?) {
        if (msgCount.isNullOrEmpty()) {
            return
        }
        val unReadMsg = Utils.parseInt(msgCount)
        if (unReadMsg > 0) {
            superHomeToolbarMsgNum?.visibility = View.VISIBLE
        } else {
            superHomeToolbarMsgNum?.visibility = View.GONE
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(eventOperation: EventOperation) {
        when(eventOperation.type){
            "update_msg_count" -> { updateUnreadMsgNum(eventOperation.obj?.toString()) }
        }
    }
}
