/*
 * Tests the BaseRxLifecycleActivity lifecycle through a small Screen subclass that records each
 * hook as it runs. A full setup must call createPresenter, createViewBinding, initLogic and
 * initData in that order, and must apply the Locale from getLocale. Destroying the activity must
 * clear the presenter's view and the binding. A StoppedScreen, whose isContinueAfterOnCreate is
 * false, gets only its presenter and is finishing. Cancelling the loading dialog must run the
 * given callback, and hideLoadingDialog must dismiss the dialog.
 */
package com.dorlalio.library.base.base

import android.content.Context
import android.os.Looper
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    class Presenter(v: BaseView) : BasePresenter<BaseView, BaseModel>(v, object : BaseModel {}) {
        // Exposes mView from BasePresenter so the test can check it after destroy.
        fun view(): BaseView? = mView
    }

    /** A screen in the app's form: presenter, binding, the steps of onCreate. */
    open class Screen : BaseRxLifecycleActivity<Presenter, ViewBinding>() {
        val steps = mutableListOf<String>()
        /**
         * Read through isContinueAfterOnCreate; StoppedScreen overrides it to false.
         */
        open val continueAfterCreate = true
        override fun getLocale(context: Context): Locale = Locale.ENGLISH
        override fun createPresenter() = Presenter(this).also { steps += "presenter" }
        override fun isContinueAfterOnCreate() = continueAfterCreate
        override fun createViewBinding(): ViewBinding {
            steps += "binding"
            val root = FrameLayout(this)
            // The binding's root is a bare FrameLayout, so the screen gets a content view without
            // any layout resource.
            return ViewBinding { root }
        }
        override fun initLogic() { steps += "initLogic" }
        override fun initData() { steps += "initData" }
    }

    class StoppedScreen : Screen() {
        override val continueAfterCreate = false
    }

    private fun <T : Screen> build(cls: Class<T>) = Robolectric.buildActivity(cls).also {
        // The theme is set before any lifecycle call, so it is already in place when onCreate
        // runs.
        it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
    }

    @Test
    fun aScreenIsBuiltInOrderInItsLanguageAndReleasesItsPresenter() {
        val controller = build(Screen::class.java).setup()
        val screen = controller.get()
        assertEquals(listOf("presenter", "binding", "initLogic", "initData"), screen.steps)
        assertEquals("en", screen.resources.configuration.locales[0].language)
        val presenter = screen.getPresenter()

        controller.pause().stop().destroy()
        assertNull(presenter.view())
        assertNull(screen.getViewBinding())
    }

    @Test
    fun aScreenThatCannotContinueClosesWithoutContent() {
        val screen = build(StoppedScreen::class.java).create().get()
        assertEquals(listOf("presenter"), screen.steps)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun cancellingTheLoadingDialogTellsTheCaller() {
        val screen = build(Screen::class.java).setup().get()
        var cancelled = false
        screen.showLoadingDialog { cancelled = true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.cancel()
        // Dialog.cancel delivers its cancel message through the main looper, so the looper is
        // drained before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(cancelled)

        // A null listener is accepted here.
        screen.showLoadingDialog(null)
        screen.hideLoadingDialog()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
