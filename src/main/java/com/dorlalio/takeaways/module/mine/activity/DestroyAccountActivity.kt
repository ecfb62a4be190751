/*
 * Hosts the account-deletion flow as one of three panels, chosen from the "type" extra. The submit
 * panel sends the deletion request through MinePresenter, the cancel panel shows a date, and the
 * success panel shows a time. start() packs type, mobile and time into extras under "type", "data"
 * and "name"; initLogic reads them back and puts the matching panel into contextLayout. The cancel
 * and success panels also add a toolbar icon that phones customer service.
 */
package com.dorlalio.takeaways.module.mine.activity

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.widget.LinearLayout
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.databinding.ActivityDestroyAccountBinding
import com.dorlalio.takeaways.module.common.helper.BusinessHelper
import com.dorlalio.takeaways.module.mine.MineContract
import com.dorlalio.takeaways.module.mine.MinePresenter
import com.dorlalio.takeaways.module.mine.view.DestroyCancelView
import com.dorlalio.takeaways.module.mine.view.DestroySubmitView
import com.dorlalio.takeaways.module.mine.view.DestroySuccessView

class DestroyAccountActivity : DorlaLioActivity<MineContract.Presenter, ActivityDestroyAccountBinding>(), MineContract.MineView {


    override fun createPresenter(): MineContract.Presenter {
        return MinePresenter(this)
    }

    override fun createViewBinding(): ActivityDestroyAccountBinding? {
        return ActivityDestroyAccountBinding.inflate(layoutInflater)
    }

    /**
     * A missing or unknown type matches no branch, so contextLayout keeps its inflated content and
     * no request is sent.
     */
    override fun initLogic() {
        super.initLogic()
        setTitleValue(R.string.personal_destroy_account)
        val type = intent.getStringExtra("type")
        val value = intent.getStringExtra("data")
        // The timestamp travels under the "name" key; an absent extra reads as 0.
        val date = intent.getLongExtra("name", 0)
        when (type) {
            type_cancel -> {
                setRightIconView(R.mipmap.icon_destroy_mobile) {
                    BusinessHelper.contactServicePhone(this)
                }
                get().contextLayout.removeAllViews()
                val view = DestroyCancelView(this)
                view.setData(date)
                // -1 is MATCH_PARENT for both width and height, so the panel fills contextLayout.
                view.layoutParams = LinearLayout.LayoutParams(-1, -1)
                viewBinding?.contextLayout?.addView(view)
            }
            type_sub -> {
                get().contextLayout.removeAllViews()
                val view = DestroySubmitView(this)
                view.setData(value)
                // Only the submit panel sends the deletion request, and it does so on each click.
                view.setOnClick {
                    getPresenter().postDestroyAccount()
                }
                viewBinding?.contextLayout?.addView(view)
            }
            type_success -> {
                createSuccess(date)
            }
        }
    }

    /**
     * Clears any previous panel first so only one panel is shown at a time; CENTER gravity centers
     * the success view's children.
     */
    private fun createSuccess(time: Long) {
        setRightIconView(R.mipmap.icon_destroy_mobile) {
            BusinessHelper.contactServicePhone(this)
        }
        get().contextLayout.removeAllViews()
        val view = DestroySuccessView(this)
        view.setTime(time)
        view.gravity = Gravity.CENTER
        view.layoutParams = LinearLayout.LayoutParams(-1, -1)
        viewBinding?.contextLayout?.addView(view)
    }

    override fun setCustomerInfo(customer: Customer) {

    }

    companion object {

        const val type_cancel = "cancel"
        const val type_sub = "submit"
        const val type_success = "success"

        @JvmStatic
        fun start(context: Context, type: String? = type_sub, mobile: String?, time: Long? = 0) {
            val starter = Intent(context, DestroyAccountActivity::class.java)
            starter.putExtra("type", type)
            starter.putExtra("data", mobile)
            starter.putExtra("name", time)
            context.startActivity(starter)
        }
    }
}
