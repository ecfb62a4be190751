/*
 * Shows the cart screen by placing a new CartFragment into content_container and pairing the
 * activity with a CartPresenter. When isZh() is false, start() passes a scene-transition bundle,
 * and initLogic gives the window a translucent background and a 300 ms slide-from-bottom plus fade
 * transition, used for both entering and exiting. When isZh() is true, the activity opens with a
 * plain intent and none of these window changes.
 */
package com.dorlalio.takeaways.module.cart.activity

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.transition.Fade
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionSet
import android.view.Gravity
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioActivity
import com.dorlalio.takeaways.databinding.ActivityCartBinding
import com.dorlalio.takeaways.module.cart.CartContract
import com.dorlalio.takeaways.module.cart.CartPresenter
import com.dorlalio.takeaways.module.cart.fragment.CartFragment
import com.dorlalio.takeaways.utils.getActivity
import com.dorlalio.takeaways.utils.isZh

/**
 * 购物车
 */
class CartActivity : DorlaLioActivity<CartContract.CartPresenter, ActivityCartBinding>(),
    CartContract.CartView {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            // makeSceneTransitionAnimation needs an Activity, so the Context is turned into one
            // with getActivity() before the bundle is built.
            if (isZh()) {
                context.startActivity(Intent(context, CartActivity::class.java))
            } else {
                context.startActivity(
                    Intent(context, CartActivity::class.java),
                    ActivityOptions.makeSceneTransitionAnimation(context.getActivity()).toBundle()
                )
            }
        }
    }

    override fun createPresenter(): CartContract.CartPresenter {
        return CartPresenter(this)
    }

    override fun createViewBinding(): ActivityCartBinding {
        return ActivityCartBinding.inflate(layoutInflater)
    }

    override fun initLogic() {
        super.initLogic()
        // Below Android O the requested orientation is reset to unspecified; from O up it is left
        // unchanged here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        // Matches start(): only the non-isZh path opens with a scene transition, so only that path
        // gets the translucent window and transitions.
        if (!this.isZh()) {
            window.setBackgroundDrawableResource(R.drawable.translucence_background)
            //设置过渡动画
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val transition: Transition = TransitionSet()
                    .setDuration(300)
                    .addTransition(Slide(Gravity.BOTTOM))
                    .addTransition(Fade())
                // Without this exclusion the navigation bar background would slide and fade along
                // with the content.
                transition.excludeTarget(android.R.id.navigationBarBackground, true)
                with(window) {
                    enterTransition = transition
                    exitTransition = transition
                }
            }
        }

    }

    /**
     * commitNowAllowingStateLoss runs the replace at once and does not throw if the state was
     * already saved; replace keeps a single CartFragment in the container.
     */
    override fun initData() {
        //显示fragment
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_container, CartFragment.newInstance())
            .commitNowAllowingStateLoss()
    }

    /**
     * Goes through normal back handling, so the exit transition set in initLogic also runs on this
     * path.
     */
    override fun back() {
        onBackPressed()
    }


    override fun needBackPressed(): Boolean {
        return true
    }
}
