/*
 * Shows a wheel picker over a string array supplied by the caller and reports the selection each
 * time it changes, not on confirm. Indices 0 to size-1 map to the array, and the first entry is
 * reported as soon as the dialog appears; the Done button only dismisses. A shared counter in
 * Constants gates showing, so a second showDialog call while one dialog is open is skipped and
 * resets the counter to 0, and dismissing also resets it.
 */
package com.pridatec.society.dialog

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import com.pridatec.society.R
import com.pridatec.society.customeView.CustomNumberPicker
import com.pridatec.society.utils.Constants

class DynamicPickerDialog(
    private val context: Context,
    val data: Array<String>,
    private val onClick: OnClick
) {

    fun showDialog() {
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_dynamic_picker)
        val picker = dialog.findViewById<CustomNumberPicker>(R.id.numberPicker)
        val button: Button = dialog.findViewById(R.id.btnDone)
        picker.minValue = 0
        // data must hold at least one entry, because maxValue becomes size-1 and data[0] is read
        // when the dialog is shown; for example, three entries give indices 0 to 2.
        picker.maxValue = data.size - 1
        picker.wrapSelectorWheel = false
        picker.displayedValues = data
        picker.setOnValueChangedListener { picker, oldVal, newVal ->
            //Pass the newly selected value to the listener
            onClick.Click(data[newVal])
        }
        button.setOnClickListener {
            dialog.dismiss()
        }
        // the next tap opens a picker again
        dialog.setOnDismissListener { Constants.DYNAMICPICKERDIALOG_COUNT = 0 }
        // The dialog is only shown while the shared counter stays below 2; otherwise the counter is reset
        Constants.DYNAMICPICKERDIALOG_COUNT++
        if (Constants.DYNAMICPICKERDIALOG_COUNT < 2) {
            dialog.show()
            onClick.Click(data[0])
        } else {
            Constants.DYNAMICPICKERDIALOG_COUNT = 0
        }
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog.window!!
            .setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT
            )
    }

    interface OnClick {
        fun Click(textSelected: String)
    }

}
