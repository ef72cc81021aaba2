/*
 * Shows a pop-up with no title and four tappable labels, and reports which one the user picked.
 * Each showDialog call builds a fresh Dialog from the layout, gives each label its own listener,
 * then shows it at full width. A tap dismisses the dialog first and then hands the label's trimmed
 * display text to the OnClick callback, so the caller receives whatever string the layout shows
 * rather than a code.
 */
package com.pridatec.society.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.pridatec.society.R

/**
 * Keeps no state between calls, because each showDialog creates its own Dialog, so calling it
 * twice opens two separate pop-ups.
 */
class BlockStatusDialog(private val context: Context, private val onClick: OnClick) {

    fun showDialog() {
        val openDialog = Dialog(context)
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        openDialog.setContentView(R.layout.dialog_block_status)
        val tvOnRent = openDialog.findViewById(R.id.tvOnRent) as TextView
        val tvVacant = openDialog.findViewById(R.id.tvVacant) as TextView
        val tvDouble = openDialog.findViewById(R.id.tvDouble) as TextView
        val tvOwnerSelf = openDialog.findViewById(R.id.tvOwnerSelf) as TextView

        tvOnRent.setOnClickListener {
            openDialog.dismiss()
            onClick.Click(tvOnRent.text.toString().trim())

        }

        tvVacant.setOnClickListener {
            openDialog.dismiss()
            onClick.Click(tvVacant.text.toString().trim())

        }

        tvDouble.setOnClickListener {
            openDialog.dismiss()
            onClick.Click(tvDouble.text.toString().trim())

        }
        tvOwnerSelf.setOnClickListener {
            openDialog.dismiss()
            onClick.Click(tvOwnerSelf.text.toString().trim())

        }

        openDialog.show()
        openDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        openDialog.window!!
            .setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT
            )
    }

    interface OnClick {
        fun Click(textSelected: String)
    }

}
