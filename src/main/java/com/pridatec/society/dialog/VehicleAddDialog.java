/*
 * Shows a dialog with a vehicle type spinner and a number field. On Submit it builds a
 * VehicleModel from the selected type and the trimmed number and passes it to the callback. The
 * context must be an Activity, because both buttons cast it to hide the keyboard.
 */
package com.pridatec.society.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pridatec.society.R;
import com.pridatec.society.model.VehicleModel;
import com.pridatec.society.utils.APPUtils;

public class VehicleAddDialog {


    private Context context;
    private OnClick onClick ;
    public VehicleAddDialog(Context context, OnClick onClick ) {
        this.context = context;
        this.onClick = onClick ;
    }

    /**
     * Each call inflates layout_dialog_add_vehicle into a new untitled dialog and wires Cancel and
     * Submit. It then shows the dialog full-width with the keyboard hidden.
     */
    public void showDialog(){
        final Dialog openDialog = new Dialog(context);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.layout_dialog_add_vehicle);
        final TextView submitView = (TextView) openDialog.findViewById(R.id.btnSubmit);
        final TextView cancelView = (TextView) openDialog.findViewById(R.id.btnCancel);

        final EditText msg  = (EditText)openDialog.findViewById(R.id.txtVehNum);
        final Spinner spnVeh  = (Spinner)openDialog.findViewById(R.id.spnVeh);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casting to Activity means a non-Activity context throws ClassCastException here.
                APPUtils.hideSoftKeyboard((Activity) context);

                openDialog.cancel();
            }
        });

        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                APPUtils.hideSoftKeyboard((Activity) context);

                // Only the number is checked. Whitespace-only input counts as empty and shows the
                // toast, keeping the dialog open.
                if (!TextUtils.isEmpty(msg.getText().toString().trim())) {
                    // The spinner must have a selected item, whose toString becomes the type, for
                    // example type "Car" with number "MH12AB1234".
                    onClick.Click(new VehicleModel(""+spnVeh.getSelectedItem().toString(),msg.getText().toString().trim()));
                    openDialog.cancel();
                }else {
                    Toast.makeText(context, "Please add vehicle number", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // The window settings are applied after show(), so full width takes effect on the
        // displayed window.
        openDialog.show();
        Window window = openDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The parameter holds a VehicleModel despite its name, and it is called once per accepted
     * submit.
     */
    public interface OnClick{
        void Click(VehicleModel amount);
    }
}
