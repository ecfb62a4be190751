/*
 * A dialog that shows the given number both as text and as an 800×800 black-on-white QR code
 * bitmap. If either view is missing from the layout, the !! operators throw when the dialog is
 * constructed.
 */
package com.dorlalio.takeaways.module.order.view

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dorlalio.takeaways.R
import com.dorlalio.takeaways.utils.EGetSQRCodeUtils

class QRCodeDialog(context: Context, number: String) : Dialog(context) {

    init {
        val layout = View.inflate(context, R.layout.dialog_qrcode, null)
        setContentView(layout)
        layout.findViewById<TextView>(R.id.tvCode)!!.text = number
        layout.findViewById<ImageView>(R.id.ivCode)!!.setImageBitmap(
            EGetSQRCodeUtils.createQRCodeBitmap(
                number, 800, 800,
                Color.BLACK, Color.WHITE
            )
        )
    }
}
