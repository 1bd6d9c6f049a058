/*
 * Shows one image full screen: the location in the "url" extra is loaded by Picasso into a
 * zoomable view, decoded as RGB_565 to use half the memory per pixel of ARGB_8888, and tapping the
 * image closes the screen.
 */
package com.example.zto.zto56pdaunity.station.activity.business;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.tool.view.ZoomImageView;
import com.squareup.picasso.Picasso;

public class ImageCheckActivity extends BaseActivity {
    ZoomImageView zoomImageView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_iamge_check);
        zoomImageView = findViewById(R.id.zoom_image);
        String imagePath = getIntent().getStringExtra("url");
        Picasso.with(this)
                .load(imagePath).config(Bitmap.Config.RGB_565)
                .into(zoomImageView);
        zoomImageView.setOnClickListener(v -> {
            ImageCheckActivity.this.finish();
        });
    }
}
