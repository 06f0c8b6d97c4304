/*
 * Hosts GiftCrdFragment as the whole content of the screen.
 */
package com.galtevel.earn_bucks.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.galtevel.earn_bucks.fragment.GiftCrdFragment;

/**
 * The Gift Voucher screen: it holds GiftCrdFragment.
 */
public class ShowGiftVoucharActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the saved state already restores the fragment, so it is added only on
        // first creation; replacing it again would discard the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new GiftCrdFragment())
                    .commit();
        }
    }
}
