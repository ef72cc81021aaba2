/*
 * Shows a pop-up with no title and two options, and returns the chosen label. Each showDialog call
 * builds a new Dialog, and tapping either label dismisses it and passes that label's trimmed text
 * to OnClick. The values delivered are therefore exactly the strings in the layout.
 */
package com.pridatec.society.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.pridatec.society.R

class DuesStatusDialog(private val context: Context, private val onClick: OnClick) {

    fun showDialog() {
        val openDialog = Dialog(context)
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        openDialog.setContentView(R.layout.dialog_dues_status)
        val tvPaid = openDialog.findViewById(R.id.tvPaid) as TextView
        val tvPending = openDialog.findViewById(R.id.tvPending) as TextView

        tvPaid.setOnClickListener {
            openDialog.dismiss()
            onClick.Click(tvPaid.text.toString().trim())

        }

        tvPending.setOnClickListener {
            openDialog.dismiss()
            onClick.Click(tvPending.text.toString().trim())

        }
        openDialog.show()
        openDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        openDialog.window!!
            .setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT
            )
    }

    /**
     * Implementations compare against the layout's label strings, so renaming a label changes what
     * they receive.
     */
    interface OnClick {
        fun Click(textSelected: String)
    }

}
