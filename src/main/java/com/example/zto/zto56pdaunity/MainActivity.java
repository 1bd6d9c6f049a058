package com.example.zto.zto56pdaunity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.zto.zto56pdaunity.login.LoginActivity;

/**
 * 启动界面(应用重启也回到这里): 打开登录
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }
}
