/*
 * Collects a required free-text comment and reports it as either a reject or a resolve decision.
 * showDialog builds a fresh Dialog with no title each time, and the cancel, reject and resolve
 * buttons each hide the soft keyboard before acting. Reject and resolve proceed only when the
 * trimmed text is non-empty: they close the dialog and pass that text to the matching DialogClick
 * method. Otherwise a toast asks for comments and the dialog stays open.
 */
package com.pridatec.society.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.pridatec.society.R

class ComplaintDialog(context: Context, onClick: DialogClick) {

    var context: Context? = context
    var onClick: DialogClick? = onClick

    interface DialogClick {
        fun onReject(data: String)

        fun onResolve(data: String)
    }

    fun showDialog() {
        val openDialog = Dialog(context!!)
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        openDialog.setContentView(R.layout.layout_dialog_complain)
        val btnReject = openDialog.findViewById(R.id.btnReject) as TextView
        val btnResolve = openDialog.findViewById(R.id.btnResolve) as TextView
        val btnCancel = openDialog.findViewById(R.id.btnCancel) as TextView
        val tvMessage = openDialog.findViewById(R.id.logout_dialog_tvMessage) as EditText;
        btnCancel.setOnClickListener {
            val imm = context!!.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            // The window token comes from whichever view has focus in the dialog, and cancel then
            // closes it without calling any callback.
            imm.hideSoftInputFromWindow(openDialog.currentFocus!!.windowToken, 0)
            openDialog.cancel()
        }

        btnReject.setOnClickListener {
            val imm = context!!.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(openDialog.currentFocus!!.windowToken, 0)
            // Text with only whitespace counts as empty: for example "  " trims to "", so the
            // toast shows and the dialog does not close.
            if (!TextUtils.isEmpty(tvMessage.text.toString().trim())) {
                openDialog.cancel()
                // A null callback still closes the dialog, but the text is not delivered anywhere.
                if (onClick != null) {
                    onClick!!.onReject(tvMessage.text.toString().trim())
                }
            } else {
                Toast.makeText(
                    context!!,
                    "Please add comments",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

        btnResolve.setOnClickListener {
            val imm = context!!.getSystemService(
                Context.INPUT_METHOD_SERVICE
            ) as InputMethodManager
            imm.hideSoftInputFromWindow(openDialog.currentFocus!!.windowToken, 0)
            if (!TextUtils.isEmpty(tvMessage.text.toString().trim())) {
                openDialog.cancel()
                if (onClick != null) {
                    onClick!!.onResolve(tvMessage.text.toString().trim())
                }
            } else {
                Toast.makeText(
                    context!!,
                    "Please add comments",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        openDialog.show()
        // The width fills the screen and the height wraps the content, and the keyboard starts
        // hidden even though the dialog holds a text field.
        openDialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        openDialog.window!!
            .setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT
            )
    }
}
