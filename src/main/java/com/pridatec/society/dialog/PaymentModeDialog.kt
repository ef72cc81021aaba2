/*
 * Shows a pop-up with no title and three labels, and returns the one the user taps. Every
 * showDialog call builds a new Dialog from the layout, gives each label its own listener, and
 * shows it at full width with the keyboard hidden. A tap dismisses the dialog first, then passes
 * the label's trimmed display text to OnClick.
 */
package com.pridatec.society.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.pridatec.society.R

class PaymentModeDialog(private val context: Context, private val onClick: OnClick) {

    fun showDialog() {
        val openDialog = Dialog(context)
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        openDialog.setContentView(R.layout.dialog_payment_mode)
        val tvCase = openDialog.findViewById(R.id.tvCase) as TextView
        val tvCheque = openDialog.findViewById(R.id.tvCheque) as TextView
        val tvWiretransfer = openDialog.findViewById(R.id.tvWiretransfer) as TextView

        // The callback gets the label's text, not its id, so changing the string shown in the
        // layout changes the value the caller receives.
        tvCase.setOnClickListener {
            openDialog.dismiss()
            onClick.Click(tvCase.text.toString().trim())

        }

        tvCheque.setOnClickListener {
            openDialog.dismiss()
            onClick.Click(tvCheque.text.toString().trim())

        }

        tvWiretransfer.setOnClickListener {
            openDialog.dismiss()
            onClick.Click(tvWiretransfer.text.toString().trim())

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
