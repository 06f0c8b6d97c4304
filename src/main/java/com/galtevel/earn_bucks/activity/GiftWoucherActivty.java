/*
 * Displays one gift card from the extras of the intent that started it. The "point" extra is shown
 * followed by " Points", and the image at the "imgurl" extra is loaded with Picasso.
 */
package com.galtevel.earn_bucks.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtevel.earn_bucks.R;
import com.squareup.picasso.Picasso;

/**
 * Shows the gift card chosen on the Gift Voucher screen: its image and its points.
 */
public class GiftWoucherActivty extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_woucher_activity);
        ((TextView) findViewById(R.id.txtPoint)).setText(getIntent().getStringExtra("point") + " Points");
        String imgurl = getIntent().getStringExtra("imgurl");
        ImageView imgCard = findViewById(R.id.imgCard);
        // An empty URL gets the loading drawable directly, without any request; the "imgurl" extra
        // must be present, since length() is called on it.
        if (imgurl.length() == 0) {
            imgCard.setImageResource(R.drawable.bt_loading);
        } else {
            // The loading drawable shows while the image loads and stays if the load fails.
            Picasso.with(this).load(imgurl).placeholder(R.drawable.bt_loading).error(R.drawable.bt_loading).into(imgCard);
        }
    }
}
