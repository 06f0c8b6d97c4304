/*
 * Declares a screen that keeps AppCompatActivity's behaviour unchanged.
 */
package com.galtevel.earn_bucks.activity;

import android.support.v7.app.AppCompatActivity;

public class ShowFeedbackActivity extends AppCompatActivity {
}
