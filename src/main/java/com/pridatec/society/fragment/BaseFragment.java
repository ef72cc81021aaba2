/*
 * Gives the app's fragments a shared base. The view is inflated once from the subclass's layout id
 * and reused on later onCreateView calls, and initViews runs only on that first inflation. It also
 * offers a session-expired dialog that clears stored session values and restarts at SplashActivity
 * in a new task. The other helpers are one tracked progress dialog, a toast guarded against a
 * finishing activity, and a gallery image pick.
 */
package com.pridatec.society.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.pridatec.society.R;
import com.pridatec.society.activity.SplashActivity;
import com.pridatec.society.dialog.CommanDialog;
import com.pridatec.society.utils.AppPrefrence;

public abstract class BaseFragment extends Fragment {

    /**
     * Kept for as long as the fragment instance lives, so returning from the back stack shows the
     * same view tree.
     */
    protected View rootView;
    private Dialog mProgressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Returning early skips initViews, so subclasses must not expect it to run on every
        // onCreateView.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(getContentView(), container, false);

        initViews(rootView);
        return rootView;
    }

    protected abstract void initViews(View view);

    protected abstract int getContentView();

    protected abstract String getTitle();

    public void sessionExpire(final Context context) {
        // The single OK button clears the session and restarts the app. The context must be an
        // Activity, because it is cast to one when the button is clicked.
        CommanDialog dialog = new CommanDialog(context, getResources().getString(R.string.session_timeout), new CommanDialog.DialogClick() {
            @Override
            public void onClick() {
                logout();
                Intent intent = new Intent(context, SplashActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity of the current task, so Back
                // cannot reach screens of the expired session.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                ((Activity) context).finish();

            }
        });
        if (!dialog.isShowing()) {
            dialog.show();
        }

        dialog.setYesTitle("OK");
        dialog.hideNoButton();

    }

    /**
     * Clears the stored session values.
     */

    public void logout() {
        // Each value is overwritten with an empty string rather than removed.
        AppPrefrence.setToken("");
        AppPrefrence.setSocietyId("");
        AppPrefrence.setUserId("");
        AppPrefrence.setSocietyAdd("");
        AppPrefrence.setCity("");
        AppPrefrence.setPincode("");
    }

    // Shows a non-cancelable progress dialog, replacing any one already showing.
    void showProgressDialog(Context context) {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
            }
            // Only the newest dialog is tracked, and that is the one hideProgressDialog cancels.
            mProgressDialog = new Dialog(context);
            mProgressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mProgressDialog.setContentView(R.layout.layout_progress_bar);
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        } catch (Exception e) {

        }
    }

    void hideProgressDialog() {
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showToast(String message) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }



    public void photoPickerIntent(int requestCode) {
        try {
            // The chosen image comes back in this fragment's onActivityResult under requestCode.
            Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(pickIntent, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
