/*
 * Shows barcodes that arrive as broadcasts. While the screen is resumed, each non-empty
 * ACTION_DATA_AVAILABLE payload is trimmed. A success sound then plays, the payload fills the edit
 * and code fields, the count goes up, and the code is added to the log. The button clears only the
 * log.
 */
package com.quavalio.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quavalio.service.W200ScanService;
import com.quavalio.utils.SoundPoolPlayer1;

/**
 * 功能：模拟业务界面
 *
 */
public class BussinessActivity extends Activity {
	
	EditText edit;
	TextView code;
	TextView qty;
	TextView list;
	
	/**
	 * Number of scans since the activity was created; the clear button does not reset it.
	 */
	int count = 0;
	
	Button btn;
	
	
	
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Only the data-available action is handled; intents with any other action do nothing.
			if ("com.example.bluetooth.le.ACTION_DATA_AVAILABLE".equals(action)) {
				String data = intent.getStringExtra("com.example.bluetooth.le.EXTRA_DATA");
				data = data.trim();//去除空格
				Log.i("dpc", "指环扫描条码："+ data);

				if(!TextUtils.isEmpty(data)){
					SoundPoolPlayer1.newInstance(BussinessActivity.this).success();
					edit.setText( data );
					code.setText( data );
					qty.setText( ++count + "" );
					list.append("条码："+data+"\r\n");
				}
			}
		}
	};
	
	private void registrReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
		filter.addAction(W200ScanService.ACTION_NUMBER_DATA);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}
	
	private void unregisterReceiver(){
		try{
			// Unregistering a receiver that is not registered throws, and that exception is
			// swallowed here.
			unregisterReceiver(receiver);//解除广播接收器
		}catch(Exception e){}
	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bussiness);
		
		edit = (EditText) findViewById(R.id.edit);
		code = (TextView) findViewById(R.id.code);
		qty = (TextView) findViewById(R.id.qty);
		list = (TextView) findViewById(R.id.list);
		
		btn = (Button)findViewById(R.id.btn);
		btn.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				list.setText("");
			}
		});
		
	}

	@Override
	protected void onResume() {
		// Registering in onResume and unregistering in onPause means scans only reach the screen
		// while it is visible.
		registrReceiver();
		super.onResume();
	}

	@Override
	protected void onPause() {
		unregisterReceiver();
		super.onPause();
	}

	
	
	
}
