/*
 * Shows an app bar whose back image closes the screen. The title is "About Us" when the intent's
 * "privacy" extra equals "aboutUs", and "Privacy Policy" otherwise.
 */
package com.galtevel.earn_bucks.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.galtevel.earn_bucks.R;

/**
 * The Privacy Policy page, or the About Us page when the "privacy" extra is "aboutUs".
 */
public class PrivacyPolicyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_appbar_list);
        // Calling equals on the literal means a missing extra (null) gives false rather than
        // throwing, so it falls back to the privacy title.
        boolean aboutUs = "aboutUs".equals(getIntent().getStringExtra("privacy"));
        ((TextView) findViewById(R.id.txtAppbarList)).setText(aboutUs ? "About Us" : "Privacy Policy");
        findViewById(R.id.imgBackList).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
