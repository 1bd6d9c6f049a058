/*
 * Starts W200ScanService as soon as the activity is created. The activity sets no content view,
 * and its resume step only calls the superclass.
 */
package com.quavalio.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quavalio.service.W200ScanService;

public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startService(new Intent(this, W200ScanService.class));

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
