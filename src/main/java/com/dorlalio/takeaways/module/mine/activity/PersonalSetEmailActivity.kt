/*
 * Lets the user change an email address and save it through MinePresenter. start opens the screen
 * for a result with request code 2 and passes the current email as the "data" extra, which
 * initData uses to prefill the field. textWatcher selects the submit button only while matchEmail
 * accepts the text. The click handler sends the trimmed value as the "email" field, then returns
 * RESULT_OK and finishes.
 */
package com.dorlalio.takeaways.module.mine.activity

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.bean.customer.Customer
import com.dorlalio.takeaways.databinding.ActivityPersonalSetEmailBinding
import com.dorlalio.takeaways.module.mine.MineContract
import com.dorlalio.takeaways.module.mine.MinePresenter

class PersonalSetEmailActivity : DorlaLioActivity<MineContract.Presenter, ActivityPersonalSetEmailBinding>(), MineContract.MineView {
    override fun createPresenter(): MineContract.Presenter {
        return MinePresenter(this)
    }

    override fun createViewBinding(): ActivityPersonalSetEmailBinding {
        return ActivityPersonalSetEmailBinding.inflate(layoutInflater)
    }

    companion object {
        @JvmStatic
        fun start(context: Activity, email: String?) {
            val intent = Intent(context, PersonalSetEmailActivity::class.java)
            // A null email still adds the key, but getStringExtra then yields null and nothing is
            // prefilled.
            intent.putExtra("data", email)
            context.startActivityForResult(intent, 2)
        }
    }

    override fun initData() {
        setTitleValue(getString(R.string.personal_email))
        get().edNickName.addTextChangedListener(textWatcher)
        // The field is filled after the watcher is attached, so a valid stored email selects the
        // button at once.
        intent.getStringExtra("data")?.let {
            get().edNickName.setText(it)
        }
        get().btnSubmit.setOnClickListener {
            if (it.isSelected) {
                presenter.changeCustomerInfo("email", get().edNickName.text.toString().trim()) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun setCustomerInfo(customer: Customer) {
    }



    var textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Checks the untrimmed text, while the submit sends it trimmed.
        override fun afterTextChanged(s: Editable?) {
            get().btnSubmit.isSelected = get().edNickName.text.toString().isNotEmpty() && matchEmail(get().edNickName.text.toString())
        }

    }

    fun matchEmail(email: String): Boolean {
        val emailPattern = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+.[A-Za-z]{2,4}"
        return emailPattern.toRegex().containsMatchIn(email)
    }
}
