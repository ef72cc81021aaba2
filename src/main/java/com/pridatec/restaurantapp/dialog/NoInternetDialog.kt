/*
 * Shows a title-less dialog that can't be cancelled, with a caller-supplied message and two
 * buttons, and reports which one was tapped through DialogClick. The layout is inflated in
 * onCreate, so the label and hide helpers, which look up views by id, only work once the dialog
 * has been shown. Each button dismisses the dialog before notifying the callback.
 */
package com.pridatec.restaurantapp.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView

import com.pridatec.society.R

class NoInternetDialog(context: Context, val message: String, val dialogClick: DialogClick) : Dialog(context), View.OnClickListener {
    /**
     * Receives the outcome: onCancel for the No button and onClick for the Yes button.
     */
    public interface DialogClick {

        fun onCancel()
        fun onClick()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog)
        // Back presses and outside taps don't close it, so the two buttons are the only way out.
        setCancelable(false)

        val tvMessage: TextView = this.findViewById(R.id.logout_dialog_tvMessage)

        tvMessage.text = message
        val btnNo: TextView = this.findViewById(R.id.logout_dialog_tvNo)
        btnNo.setOnClickListener(this)
        val btnYes = this.findViewById<TextView>(R.id.logout_dialog_tvYes)
        btnYes.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // v is dereferenced with !!; taps on any other view id do nothing.
        when (v!!.id) {
            R.id.logout_dialog_tvNo -> {
                dismiss()
                dialogClick.onCancel()
            }
            R.id.logout_dialog_tvYes -> {
                dismiss()
                dialogClick.onClick()
            }
        }
    }

    /**
     * Call only after the dialog is shown, because the button views exist only once onCreate has
     * set the layout.
     */
    public fun setYesTitle(title: String) {
        val btnYes = this.findViewById<TextView>(R.id.logout_dialog_tvYes)
        btnYes.text = title
    }

    public fun setNoTitle(title: String) {
        val btnNo = this.findViewById<TextView>(R.id.logout_dialog_tvNo)
        btnNo.text = title
    }

    public fun hideNoButton() {
        val btnNo: TextView = this.findViewById(R.id.logout_dialog_tvNo)
        btnNo.visibility = View.GONE

    }
}
