/*
 * Opens TakeawayHelper.showFenceAddressDialog over a bare AppCompatActivity with two addresses and
 * takes the latest dialog Robolectric recorded. It lays out the dialog's list by hand, then taps
 * the second row and the confirm button. It checks the three values the callback received and that
 * the dialog closed.
 */
package com.dorlalio.takeaways.module.main

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.bean.address.AddressInfo
import com.dorlalio.takeaways.module.takeaway.helper.TakeawayHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The fence dialog (TakeawayHelper.showFenceAddressDialog): of the addresses in the area, the one
 * tapped becomes the default when confirmed, and the caller gets it.
 */
@RunWith(RobolectricTestRunner::class)
class SelectDefaultAddressDialogTest {

    /**
     * Only the id and address1 are set; address1 is the text the row shows.
     */
    private fun address(id: Int, street: String) = AddressInfo().apply { this.id = id; address1 = street }

    @Test
    fun theTappedAddressIsReturnedOnConfirm() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var result: List<Any?>? = null
        // The callback's what, the address's id and the position are packed into one list, so a
        // single assertEquals checks all three.
        TakeawayHelper.showFenceAddressDialog(host, listOf(address(101, "Street 178"), address(102, "Sisowath Quay"))) { what, obj, position ->
            result = listOf(what, (obj as AddressInfo).id, position)
        }
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.selectDefaultAddressList)
        // The dialog's RecyclerView has no view holders until it is measured and laid out. Exactly
        // 1080 wide and up to 1920 high is enough room for both rows to bind.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 1920)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Sisowath Quay", second.findViewById<TextView>(R.id.selectDefaultAddressItem).text.toString())

        second.performClick()
        dialog.findViewById<TextView>(R.id.selectDefaultAddressOk).apply { assertEquals("Confirm", text.toString()) }.performClick()

        // Expected [1, 102, 1]: what is 1, the tapped address is id 102 (Sisowath Quay), and its
        // position is 1.
        assertEquals(listOf(1, 102, 1), result)
        assertFalse(dialog.isShowing)
    }
}
