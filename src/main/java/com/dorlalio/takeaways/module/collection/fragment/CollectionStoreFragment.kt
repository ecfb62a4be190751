/*
 * Lists the user's collected stores by reusing the inherited store list. Requests carry the store
 * collection type and a last_id cursor instead of a page number. Each reply of collection entries
 * is unwrapped into plain stores before the base handling gets it. The lastId field carries the
 * cursor between calls: a refresh resets it, and a load more sends it on.
 */
package com.dorlalio.takeaways.module.collection.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.collection.CollectionBean
import com.dorlalio.takeaways.bean.store.Store
import com.dorlalio.takeaways.module.store.list.fragment.StoreListCommonFragment

import java.util.HashMap

class CollectionStoreFragment : StoreListCommonFragment() {

    companion object {
        /**
         * Every instance carries this same fixed argument bundle; no key in it is read within this
         * file.
         */
        fun instance() = CollectionStoreFragment().apply {
            arguments = Bundle().apply {
                putBoolean("value", true)
                putBoolean("type", false)
                putBoolean("name", false)
                putBoolean("data", true)
                putInt("from", 4)
            }
        }
    }

    /**
     * Id of the last collection entry received; 0 until data arrives or after an empty refresh.
     */
    private var lastId = 0

    override fun initLogic() {
        super.initLogic()
    }

    override fun initEmptyView(emptyView: View) {
        super.initEmptyView(emptyView)
        emptyView?.findViewById<ImageView>(R.id.emptyIcon)?.setImageResource(R.mipmap.icon_empty_no_collection_store)
        emptyView?.findViewById<TextView>(R.id.emptyTitle)?.setText(R.string.no_data)
    }

    override fun requestStoreList(showLoading: Boolean, isLoadMore: Boolean) {
        // CollectionActivity.initData asks before this fragment's view (and presenter) exists;
        // the fragment's own first load in onResume (lazy load) then makes the request.
        presenter?.requestCollectionStoreList(showLoading, isLoadMore)
    }

    /**
     * Starts from the inherited parameters. A refresh sends last_id 0 and a load more sends the
     * stored cursor. The page key is then removed, since paging here goes by last_id.
     */
    override fun getRequestStoreListParams(isLoadMore: Boolean): HashMap<String, String> {
        val requestStoreListParams = super.getRequestStoreListParams(isLoadMore)
        requestStoreListParams["type"] = CollectionBean.COLLECTION_TYPE_STORE.toString()
        if (isLoadMore) {
            requestStoreListParams["last_id"] = lastId.toString()
        } else {
            requestStoreListParams["last_id"] = "0"
        }
        requestStoreListParams.remove("page")
        return requestStoreListParams
    }

    override fun requestDataResult(what: Int, obj: Any?, obj2: Any?) {
        when (what) {
            2 -> {
                val storeListData: MutableList<CollectionBean>? = when (obj) {
                    is MutableList<*> -> {
                        obj as MutableList<CollectionBean>
                    }
                    else -> {
                        null
                    }
                }
                // A reply whose second value is not a Boolean is handled as a load more.
                val setData: Boolean = when (obj2) {
                    is Boolean -> {
                        obj2
                    }
                    else -> {
                        true
                    }
                }
                setData(storeListData, setData)
            }
            else -> {
            }
        }
    }

    /**
     * Entries without a store are left out of the shown list, but they still move the cursor,
     * because lastId comes from the raw list. For example, ids 12, 9, 5 give lastId 5 even when
     * entry 5 has no store. An empty load more keeps the old cursor; an empty or null refresh sets
     * it to 0.
     */
    private fun setData(collectionDataList: MutableList<CollectionBean>?, isLoadMore: Boolean) {
        val storeList = mutableListOf<Store?>()
        collectionDataList?.forEach { collectionBean ->
            collectionBean.store?.let {
                storeList.add(it)
            }
        }
        super.requestDataResult(1, storeList, isLoadMore)
        if (isLoadMore) {
            collectionDataList?.lastOrNull()?.id?.let {
                lastId = it
            }
        } else {
            lastId = collectionDataList?.lastOrNull()?.id ?: 0
        }
    }
}
