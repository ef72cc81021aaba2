/*
 * Shows a non-cancellable AlertDialog with the app icon, a title, a message and up to two buttons.
 */
package com.pridatec.society.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.pridatec.society.R;

public class DialogUtils {

    private static String TAG = "DialogUtils";
    static public AlertDialog alert;

    /**
     * A button is added only when both its label is non-empty and its listener is non-null. If
     * neither qualifies, the dialog has no button, and because it is not cancellable, back and
     * outside taps won't close it either.
     */
    public static void displayAlertDialog(Context context, String title, String message, String btnText, String btnText1, DialogInterface.OnClickListener listener, DialogInterface.OnClickListener listener1) {
        // Any exception while building or showing is caught and dropped, so the caller gets no
        // dialog and no error.
        try {

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            alertDialogBuilder.setIcon(R.drawable.app_icon);
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setTitle(title);
            alertDialogBuilder.setMessage(message);

            if (btnText != null && listener != null && !btnText.equalsIgnoreCase(""))
                alertDialogBuilder.setPositiveButton(btnText, listener);

            if (btnText1 != null && listener1 != null && !btnText1.equalsIgnoreCase(""))
                alertDialogBuilder.setNegativeButton(btnText1, listener1);

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        } catch (Exception e) {
        }

    }

}
