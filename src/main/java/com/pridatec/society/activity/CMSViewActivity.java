/*
 * Shows one CMS item passed in the "cmsItem" serializable extra. Its title goes to the toolbar and
 * its content is rendered from HTML into a single TextView.
 */
package com.pridatec.society.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import com.pridatec.society.BaseActivity;
import com.pridatec.society.R;
import com.pridatec.society.api.response.CMSResponse;

public class CMSViewActivity extends BaseActivity {
    private static final String TAG = "CMSViewActivity";
    private CMSResponse.CMSITEM model;
    private TextView txtItem;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cms_detail);
        // The caller must put a CMSResponse.CMSITEM under "cmsItem", because the next lines
        // dereference it without a check.
        model = (CMSResponse.CMSITEM) getIntent().getSerializableExtra("cmsItem");
        txtItem = findViewById(R.id.tvAddContent);
        setContent(model.getCMSContent());
        setToolbarTitle(model.getCMSTitle());
        backPress(new OnBackClick() {
            public void onBackClick() {
                onBackPressed();
            }
        });
    }

    /**
     * On N and later the text is parsed in compact mode and the method returns, so the older
     * one-argument call runs only below N. In either branch a parse exception is logged and the
     * TextView keeps its previous text.
     */
    private void setContent(String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                txtItem.setText(Html.fromHtml(text, Html.FROM_HTML_MODE_COMPACT));
                return;
            } catch (Exception e) {
                Log.e(TAG, "setContent: "+e.toString() );
                e.printStackTrace();
                return;
            }
        }
        try {
            txtItem.setText(Html.fromHtml(text));
        } catch (Exception e) {
            Log.e(TAG, "setContent: "+e.toString() );
            e.printStackTrace();
        }
    }
}
