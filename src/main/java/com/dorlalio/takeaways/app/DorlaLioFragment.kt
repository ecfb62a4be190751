package com.dorlalio.takeaways.app

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.dorlalio.library.base.mvp.BaseModel
import com.dorlalio.library.base.mvp.BasePresenter
import com.dorlalio.library.base.mvp.BaseView
import com.dorlalio.takeaway.libs.app.DorlaLioBaseFragment
import com.dorlalio.takeaways.R

/**
 * Base for app fragments: the shared toolbar of the fragment's layout (back and title), as
 * DorlaLioActivity does for screens.
 */
abstract class DorlaLioFragment<P : BasePresenter<out BaseView, out BaseModel>, VB : ViewBinding> :
    DorlaLioBaseFragment<P, VB>() {

    override fun initLogic() {
        // Either view id is optional. Nothing is wired if the fragment's view does not exist yet.
        view?.findViewById<Toolbar>(R.id.base_toolbar)?.setNavigationOnClickListener { back() }
        view?.findViewById<View>(R.id.common_back)?.setOnClickListener { back() }
    }

    override fun initData() {
    }

    fun setTitleValue(txtResId: Int = 0) {
        // Zero means no resource: the title is shown with no text.
        if (txtResId == 0) {
            setTitleValue(null)
        } else {
            // resources throws IllegalStateException when the fragment is not attached.
            setTitleValue(resources.getString(txtResId))
        }
    }

    fun setTitleValue(txtValue: String?) {
        // Does nothing when the layout has no common_tv_title.
        view?.findViewById<TextView>(R.id.common_tv_title)?.let {
            it.visibility = View.VISIBLE
            it.text = txtValue
        }
    }
}
