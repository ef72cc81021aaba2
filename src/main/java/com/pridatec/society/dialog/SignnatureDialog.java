/*
 * Shows a dialog with a signature pad and three actions. Ok closes without a result, Clear wipes
 * the pad, and Submit sends the drawn signature to the callback as a Base64 string. The bitmap is
 * resized before encoding.
 */
package com.pridatec.society.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridatec.society.R;
import com.pridatec.society.utils.APPUtils;
import com.github.gcacace.signaturepad.views.SignaturePad;

public class SignnatureDialog {


    private Context context;
    private GetSignature getSignature ;
    /**
     * Reassigned on each showDialog, so it refers to the pad of the most recent dialog.
     */
    private SignaturePad mSignaturePad;
    public SignnatureDialog(Context context,GetSignature getSignature ) {
        this.context = context;
        this.getSignature = getSignature ;
    }

    /**
     * Inflates dialog_signature into a new untitled dialog, wires the three buttons, then shows it
     * full-width.
     */
    public void showDialog(){
        final Dialog openDialog = new Dialog(context);
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.dialog_signature);
        final TextView okView = (TextView) openDialog.findViewById(R.id.txtOk);
        final TextView submitView = (TextView) openDialog.findViewById(R.id.tvSubmit);
        final TextView clearView = (TextView) openDialog.findViewById(R.id.tvClear);
        mSignaturePad = (SignaturePad) openDialog.findViewById(R.id.signature_drawing_pad);
        // Dismisses without calling the callback, so the caller receives nothing.
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog.dismiss();

            }
        });
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSignaturePad.clear();
            }
        });



        // The dialog is dismissed whether or not anything was drawn, but the callback runs only
        // for a non-empty pad.
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getSign receives the Base64 image string, despite its parameter name.
                if(!mSignaturePad.isEmpty()){

                    Bitmap bitmap = mSignaturePad.getSignatureBitmap();
                    //first resize the bitmap
                    bitmap = getResizedBitmap(bitmap, 300, 450);
                    //convert bitmap to a Base64 string
                    String encImage = APPUtils.getEncoded64ImageStringFromBitmap(bitmap);

                    getSignature.getSign(encImage);
                }
                openDialog.dismiss();
            }
        });

        openDialog.show();
        Window window = openDialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public interface GetSignature{
        void getSign(String url);
    }

    /**
     * The arguments are height first, then width, so the call above yields a bitmap 450 wide by
     * 300 high. Each axis scales separately and the aspect ratio is not kept. For example, a
     * 900x600 pad gives scales 0.5 and 0.5, while 1080x540 gives about 0.417 and 0.556, and both
     * end at 450x300.
     */
    public Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // Filtering is off, so pixels are sampled without smoothing when scaled.
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }
}
