/*
 * Lets the user pick a language from a list supplied by the presenter, showing the title and
 * confirm button in the chosen language before it is applied. initLogic builds the adapter and
 * click handlers, and initData loads the list and preselects the current language. Both route
 * choices through switchLanguage, which keeps the pending choice in selectLanguage. Confirming
 * hands that choice to the presenter, whose callback ends the first-launch flow.
 */
package com.dorlalio.takeaways.module.language.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.dorlalio.takeaway.libs.utils.EGetSSPUtils
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.app.DorlaLioFragment
import com.dorlalio.takeaways.databinding.FragmentLanguageSetBinding
import com.dorlalio.takeaways.module.guide.GuideActivity
import com.dorlalio.takeaways.module.language.LanguageContract
import com.dorlalio.takeaways.module.language.LanguagePresenter
import com.dorlalio.takeaways.module.language.dialog.LanguageListAdapter
import com.dorlalio.takeaways.utils.DorlaLioLanguageUtils
import com.dorlalio.takeaways.utils.dp
import com.dorlalio.takeaways.widget.CommonSpaceDecoration

class LanguageSetFragment : DorlaLioFragment<LanguageContract.Presenter, FragmentLanguageSetBinding>(),
    LanguageContract.LanguageBaseView {

    private var selectLanguage: String = ""

    private lateinit var listAdapter: LanguageListAdapter

    override fun createPresenter(): LanguageContract.Presenter = LanguagePresenter(this)

    override fun createViewBinding(): FragmentLanguageSetBinding =
        FragmentLanguageSetBinding.inflate(layoutInflater)

    override fun initLogic() {
        super.initLogic()
        listAdapter = LanguageListAdapter().apply {
            // Tapping a row only previews that language and moves the highlight; nothing is
            // applied until the confirm button is pressed.
            setOnItemClickListener { _, _, position ->
                switchLanguage(listAdapter.data[position].locale)
                selectPosition(position)
            }
        }

        getViewBinding()?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            it.addItemDecoration(CommonSpaceDecoration(top = 16f.dp()))
            it.adapter = listAdapter
        }
        get().languageSetOk.setOnClickListener {
            // The presenter reports back through updateLanguageResult.
            presenter.changeLanguage(selectLanguage, false)
        }
    }

    override fun initData() {
        super.initData()
        presenter.requestLanguageList {
            listAdapter.setResult(it)
            val language = DorlaLioLanguageUtils.getLanguage()
            var defaultPosition = 0
            // The whole list is scanned, so if several entries match, the last one wins; with no
            // match, the first entry stays selected.
            it.forEachIndexed { index, bean ->
                if (bean.locale == language) {
                    defaultPosition = index
                }
            }
            switchLanguage(listAdapter.data[defaultPosition].locale)
            listAdapter.selectPosition(defaultPosition)
        }
    }

    private fun switchLanguage(language: String?) {
        if (language.isNullOrEmpty()) return
        // Skipping a repeat avoids reloading both strings when the selected row is tapped again.
        if (language == selectLanguage) return
        this.selectLanguage = language
        get().languageTitle.text =
            DorlaLioLanguageUtils.getStringValueByLanguage(requireActivity(), R.string.choose_language2, selectLanguage)
        get().languageSetOk.text =
            DorlaLioLanguageUtils.getStringValueByLanguage(requireActivity(), R.string.choose_ok, selectLanguage)
    }

    override fun updateLanguageResult(success: Boolean, obj: Any?) {
        // Neither success nor obj is read, so any result clears the first-open flag and moves the
        // guide to step 1.
        EGetSSPUtils.put("first_open", false)
        (activity as? GuideActivity)?.step(1)
    }
}
