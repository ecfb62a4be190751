/*
 * Checks RxUtils.bindEvent with a BaseRxLifecycleFragment. A Page added to a FragmentActivity runs
 * initData once. A PublishSubject composed with bindEvent(page) passes values while the page is
 * attached. Removing the page completes the stream, drops the subject's observer and clears the
 * page's binding.
 */
package com.dorlalio.library.base.base

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.library.base.utils.RxUtils
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindEventTest {

    class Presenter(v: BaseView) : BasePresenter<BaseView, BaseModel>(v, object : BaseModel {})

    class Page : BaseRxLifecycleFragment<Presenter, ViewBinding>() {
        // Counts initData calls; the test expects exactly one once the add has been committed.
        var created = 0
        override fun createPresenter() = Presenter(this)
        override fun createViewBinding(): ViewBinding {
            val root = FrameLayout(requireContext())
            return ViewBinding { root }
        }
        override fun initData() { created++ }
    }

    @Test
    fun aRequestBoundToAFragmentEndsWhenItsViewGoes() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).also {
            it.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()
        val page = Page()
        // commitNow runs the transaction synchronously, so the fragment's view exists and initData
        // has run before the next assertion.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        assertEquals(1, page.created)

        val response = PublishSubject.create<String>()
        val observer = response.compose(RxUtils.bindEvent<String>(page)).test()
        response.onNext("page 1")
        assertFalse(observer.isDisposed)

        activity.supportFragmentManager.beginTransaction().remove(page).commitNow()
        // The stream completes rather than failing, and it keeps the value that arrived before
        // removal.
        observer.assertValues("page 1").assertComplete()
        assertNull(page.getViewBinding())
        assertFalse(response.hasObservers())
    }
}
