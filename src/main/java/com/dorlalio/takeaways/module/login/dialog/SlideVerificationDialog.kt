/*
 * Shows a slide-to-verify dialog on a transparent window that touches outside do not close.
 * Releasing the seek bar short of its max snaps it back to 0. Releasing it at max locks the bar,
 * shows the finished text and dismisses the dialog one second later through a delayed post on the
 * bar.
 */
package com.dorlalio.takeaways.module.login.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.SeekBar

import com.dorlalio.takeaway.libs.dialog.DorlaLioBaseDialog2
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.databinding.DialogSlideVerificationBinding
import com.dorlalio.takeaways.utils.toResString

class SlideVerificationDialog(context: Context) : DorlaLioBaseDialog2<DialogSlideVerificationBinding>(context) {
    private var onCaptchaClickListener: View.OnClickListener? = null

    private var onForgetClickListener: View.OnClickListener? = null

    override fun needTransparentBackground(): Boolean {
        return true
    }

    override fun initViewBinding(): DialogSlideVerificationBinding = DialogSlideVerificationBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val progress: Int = viewBinding.seekBar.progress
                // Only the exact max counts; with max 100, releasing at 99 resets the bar to 0.
                if (progress != viewBinding.seekBar.max) {
                    viewBinding.seekBar.progress = 0
                } else {
                    //已经滑到最大值，不能再改变
                    viewBinding.seekBar.isEnabled = false
                    viewBinding.tvSeekStatus.text = toResString(R.string.dialog_slider_end)
                    // Posting on the seek bar delays the dismiss by 1000 ms, leaving the finished
                    // text visible in the meantime.
                    viewBinding.seekBar.postDelayed({
                        dismiss()
                    }, 1000)
                }
            }
        })
    }

    /**
     * Returning false keeps outside touches from closing the dialog, so the outside area cannot be
     * used to skip the slider.
     */
    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    fun setCaptchaClickListener(onClickListener: View.OnClickListener?) =
        apply {
            onCaptchaClickListener = onClickListener
        }

    fun setForgetClickListener(onClickListener: View.OnClickListener?) =
        apply {
            onForgetClickListener = onClickListener
        }
}
