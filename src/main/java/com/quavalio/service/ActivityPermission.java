/*
 * Checks two permissions on Android M and newer: recording audio, requested in a runtime dialog,
 * and drawing overlays, which needs a trip to the system settings screen. Each request it starts
 * raises pendingRequests, and each result handler lowers it through finishIfDone, so the activity
 * finishes once every started request has answered. If nothing is missing, or the platform is
 * older than M, it finishes at once from onCreate.
 */
package com.quavalio.service;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class ActivityPermission extends Activity {

    /**
     * Counts requests started but not yet answered; with both permissions missing it reaches 2 and
     * the activity stays until both results arrive.
     */
    private int pendingRequests = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // An empty view is used as content, so the activity shows nothing behind the permission
        // dialog and settings screen.
        View view = new View(ActivityPermission.this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(1,1);
        ActivityPermission.this.setContentView(view);
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ){
            boolean hasPermission = true;
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
                // 未获得权限
                hasPermission = false;
                // Raised before the request so the later result has a matching count to lower.
                pendingRequests++;
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
            }
            // The overlay permission cannot be asked for in a dialog, so the user is sent to the
            // settings screen and the answer comes back in onActivityResult.
            if(!Settings.canDrawOverlays(ActivityPermission.this)){
                Toast.makeText(ActivityPermission.this,"当前无权限，请授权！", Toast.LENGTH_SHORT).show();
                Intent mIntent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + getPackageName()));
                pendingRequests++;
                startActivityForResult(mIntent, 2);
            }else{
                // Finishes here only when neither request was started; if the audio request is
                // pending, its result closes the activity instead.
                if(hasPermission){
                    ActivityPermission.this.finish();
                }
            }
        }else {
            // Before M permissions are granted at install, so there is nothing to ask.
            ActivityPermission.this.finish();
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 2 is the overlay settings screen; its result code is ignored and the
        // permission is checked again directly.
        if(requestCode == 2){
            if(!Settings.canDrawOverlays(ActivityPermission.this)) {
                // SYSTEM_ALERT_WINDOW permission not granted...
                Toast.makeText(this,"权限授予失败，无法开启录音权限",Toast.LENGTH_SHORT).show();
            }else{
                Toast.makeText(this,"权限授予成功！",Toast.LENGTH_SHORT).show();
            }
            finishIfDone();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Both outcomes finish the activity once no other request is pending.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this,"权限授予成功！",Toast.LENGTH_SHORT).show();
            finishIfDone();
        }else{
            Toast.makeText(this,"权限授予失败，无法开启悬浮窗",Toast.LENGTH_SHORT).show();
            finishIfDone();
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void finishIfDone() {
        // Pre-decrement, so with one pending request the first result brings the count to 0 and
        // the activity finishes; with two, only the second does.
        if (--pendingRequests <= 0) {
            finish();
        }
    }
}
