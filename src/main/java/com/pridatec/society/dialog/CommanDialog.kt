/*
 * Confirmation dialog with a message and two buttons that the user cannot close with the back key
 * or an outside touch. The layout is inflated in onCreate, which runs when show() is first called,
 * and only the yes button invokes DialogClick, after dismissing.
 */
package com.pridatec.society.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.TextView
import com.pridatec.society.R

class CommanDialog(context: Context, val message: String, val dialogClick: DialogClick) :
    Dialog(context), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_dialog)
        setCancelable(false)
        findViewById<TextView>(R.id.logout_dialog_tvMessage).text = message
        findViewById<TextView>(R.id.logout_dialog_tvNo).setOnClickListener(this)
        findViewById<TextView>(R.id.logout_dialog_tvYes).setOnClickListener(this)
    }


    override fun onClick(p0: View?) {
        when (p0!!.id) {
            R.id.logout_dialog_tvNo -> {
                dismiss()
            }
            R.id.logout_dialog_tvYes -> {
                dismiss()
                dialogClick.onClick()
            }
        }
    }

    interface DialogClick {
        fun onClick()
    }

    /**
     * This, setNoTitle and hideNoButton look up views from the content set in onCreate, so they
     * must be called after show(); before that the layout is not yet in place.
     */
    fun setYesTitle(title: String) {
        findViewById<TextView>(R.id.logout_dialog_tvYes).text = title
    }

    fun setNoTitle(title: String) {
        findViewById<TextView>(R.id.logout_dialog_tvNo).text = title
    }

    fun hideNoButton() {
        findViewById<TextView>(R.id.logout_dialog_tvNo).visibility = View.GONE
    }
}
