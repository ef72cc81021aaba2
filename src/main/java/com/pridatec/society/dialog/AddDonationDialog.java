package com.pridatec.society.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.society.R;

public class AddDonationDialog {


    /**
     * The context must be able to host a Dialog and provide the input method service used below.
     */
    private Context context;
    private OnClick onClick ;
    public AddDonationDialog(Context context,OnClick onClick ) {
        this.context = context;
        this.onClick = onClick ;
    }

    /**
     * Builds a new untitled dialog on each call from dialog_add_donation. Cancel hides the
     * keyboard and closes the dialog. Submit passes the trimmed amount text to the callback only
     * when it is at least 1. Each call makes a fresh Dialog, so two calls show two dialogs.
     */
    public void showDialog(){
        final Dialog openDialog = new Dialog(context);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.dialog_add_donation);
        final TextView submitView = (TextView) openDialog.findViewById(R.id.btnSubmit);
        final TextView cancelView = (TextView) openDialog.findViewById(R.id.btnCancel);

        final EditText msg  = (EditText)openDialog.findViewById(R.id.txtAmount);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard using the token of the focused view before closing, so it
                // does not stay on screen over the activity.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(openDialog.getCurrentFocus().getWindowToken(), 0);
                openDialog.cancel();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(openDialog.getCurrentFocus().getWindowToken(), 0);
                // The emptiness check runs first, so parseDouble never sees a blank entry. Values
                // such as 0 or -5 show the toast and leave the dialog open.
                if (!TextUtils.isEmpty(msg.getText().toString().trim()) && Double.parseDouble(msg.getText().toString().trim())>=1) {
                    // The callback receives the trimmed text as typed, for example " 250.5 "
                    // becomes "250.5", not a parsed number.
                    onClick.Click(""+msg.getText().toString().trim());
                    openDialog.cancel();
                }else {
                    Toast.makeText(context, "Please add proper amount", Toast.LENGTH_SHORT).show();
                }

            }
        });
        openDialog.show();
        // The window is adjusted after show(), setting full width and a hidden keyboard on the
        // window now displayed.
        Window window = openDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Called once per accepted submit, and only before the dialog is cancelled.
     */
    public interface OnClick{
        void Click(String amount);
    }
}
