/*
 * Static helpers that build and show modal AlertDialogs for an activity, most of which set the
 * shared Common.isScan flag to false while the dialog is up and back to true when a button, ENTER
 * or BACK closes it. Outcomes reach the caller in one of two ways: through
 * BaseActivity.dialogOnclick or dialogCancel with the int type the caller passed, or through
 * listeners handed in. Most close paths also store "1" under the preference key "pda_is_dialog"
 * via PrefTool. The custom-layout variants share one order of steps: create, show, setContentView,
 * then resize the window to 80% of screen width. The static fields builder, alertDialog and mFlag
 * keep state between calls, and getNewInstance or dialogSMS must fill builder before
 * showAlertDialog can use it.
 */
package com.example.zto.zto56pdaunity.tool.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.station.adapter.SelectorAdapter;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.ToastUtil;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Every dialog helper here is static and takes its activity or context as a parameter, so callers
 * need no instance; the instance API is just a lazily made singleton that holds a Context.
 */
public class MyDialog {

	private Context context ;
	/**
	 * Single shared instance created on the first getInstance call; it keeps that first call's
	 * Context for the life of the process.
	 */
	private static MyDialog myDialog;

	/**
	 * Double-checked creation locked on AlertDialog.class. Only the first call's context is
	 * stored, so getInstance(a) followed by getInstance(b) returns the instance built with a, and
	 * b is ignored.
	 */
	public static MyDialog getInstance(Context context){
		if(myDialog == null){
			synchronized(android.app.AlertDialog.class){
				if(myDialog == null){
					myDialog = new MyDialog(context);
				}
			}
		}

		return myDialog ;
	}
	/**
	 * Builder shared between getNewInstance, dialogSMS and showAlertDialog. The positive button in
	 * showAlertDialog resets it to null, and so does clearDialog.
	 */
	private static AlertDialog.Builder builder ;
	/**
	 * Reuses the cached builder only when it was made for this exact context object (identity
	 * compare); otherwise it replaces it. Call it with the current activity before
	 * showAlertDialog, since that method reads the static builder directly.
	 */
	public static AlertDialog.Builder getNewInstance(Context context){
		if(builder==null || builder.getContext() != context){
			builder = new AlertDialog.Builder(context);
		}
		return builder ;
	}
	static final String TAG ="---MyDialog";
	public MyDialog(Context context){
		this.context = context ;
	}
	/**
	 * Shows a system-styled prompt with a fixed title and icon. The context is cast to Activity
	 * for the isFinishing check, so a non-Activity context throws ClassCastException, which the
	 * catch below prints, and nothing is shown.
	 */
	public static void dialog(String msg, String buttonMsg , final Context activity){
		try {
			// Cleared before anything is built so the flag is already false while the prompt is
			// visible; the positive button or the ENTER/BACK handler sets it true again.
			Common.isScan = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(msg);
			builder.setTitle("提示");
			builder.setIcon(R.drawable.messagebox_icon);
			builder.setPositiveButton(buttonMsg ,new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					Common.isScan = true;
				}
			}).setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Only key-down of ENTER or BACK matches, so the matching key-up passes
					// through untouched. Returning false leaves the event unconsumed, so the
					// dialog's own key handling still runs after this dismiss.
					if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
						Common.isScan = true;
						dialog.dismiss();
						PrefTool.setString(activity, "pda_is_dialog", "1");
					}
					return false;
				}
			});
			AlertDialog alertDialog =builder.create();
			// Outside taps cannot close it, so the flag is only restored through the button or the
			// key handler.
			alertDialog.setCanceledOnTouchOutside(false);
			// Showing a dialog on an activity that is finishing can fail, so in that case the
			// dialog is built but never shown.
			if (!((Activity)activity).isFinishing()){
				alertDialog.show();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The dialog from showAlertDialog. It stays non-null while that dialog is on screen, which
	 * lets repeated calls see that one is already up instead of stacking a second.
	 */
	private static AlertDialog alertDialog;
	/**
	 * Builds from the static builder, so getNewInstance (or dialogSMS) must have set it first. If
	 * the previous dialog is still showing, the call does nothing and the new msg is dropped. If
	 * that dialog was hidden some other way, it is discarded and a fresh one is built.
	 */
	public static void showAlertDialog(String msg, String buttonMsg ){

		// A reference to a dialog that is no longer visible would block every later call, so it is
		// cleared here first.
		if (alertDialog!=null&&!alertDialog.isShowing()){
			alertDialog=null;
		}
		if (alertDialog==null){
			alertDialog = builder.setMessage(msg).setTitle("提示").setIcon(R.drawable.messagebox_icon).setPositiveButton(buttonMsg, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Both statics are cleared on confirm, so the next showAlertDialog needs
					// getNewInstance again to supply a builder.
					alertDialog=null;
					builder=null;
				}
			}).create();
			// Not cancelable, so BACK cannot close it; the positive button is the only way out,
			// and it also clears the statics.
			alertDialog.setCancelable(false);
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();}
	}

	/**
	 * Drops the shared dialog and builder references without dismissing anything; a dialog already
	 * on screen stays visible, and later showAlertDialog calls need a new builder.
	 */
	public static void clearDialog(){
		if (alertDialog!=null){
			alertDialog=null;
		}
		if (builder!=null){
			builder=null;
		}
	}

	/**
	 * 通过业务类型
	 * @param msg
	 * @param buttonMsg
	 * @param activity
	 * @param type
	 */
	public static void showDialogDiyMessageByServiceType(String msg, String buttonMsg , BaseActivity activity,int type){
		// Pauses scanning, then shows the service-type layout with one confirm control. Confirm
		// runs activity.dialogOnclick(type) before dismissing. ENTER or BACK only closes it and
		// never calls back into the activity.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_service_type,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		tvMessage.setGravity(Gravity.CENTER);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		// Neither cancel path is enabled, so only the confirm view or the key listener can close
		// this dialog.
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// The content view is set after show() because AlertDialog installs its default content
		// when it is first shown; setting the layout afterwards replaces that content with the
		// inflated view.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		// Width was set just above to 80% of the screen, truncated to int, e.g. 720 px wide gives
		// (int)(720*0.8) = 576 px; height wraps the content.
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		// Order matters: the flag is restored and the activity callback runs while the dialog is
		// still open, then it closes and the "pda_is_dialog" marker is written.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Key-down of ENTER or BACK closes the dialog like confirm but skips
				// dialogOnclick, so the activity never hears about a key-closed dialog.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}
	/**
	 * 自定义 提示框
	 */
	public static void showDialogDiyMessageChangeColor(int changeColorType,String msg, String buttonMsg , BaseActivity activity,int type){
		// Same flow as showDialogDiyMessage, plus a background choice: changeColorType 0 uses the
		// drawable named red, 1 the one named green, and any other value keeps the layout's own
		// background.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_one,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		LinearLayout llDialogBack = (LinearLayout) view.findViewById(R.id.ll_dialog_back);
		tvMessage.setGravity(Gravity.CENTER);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		// The two ifs are independent checks on one int, so at most one of them matches.
		if (changeColorType==0){
			llDialogBack.setBackgroundResource(R.drawable.back_dialog_radius13_red);
		}
		if (changeColorType==1){
			llDialogBack.setBackgroundResource(R.drawable.back_dialog_radius13_green);
		}
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// The inflated view goes in after show() so it replaces the content AlertDialog installs
		// when it is first shown.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		// 80% of the screen width, e.g. 1080 px gives 864 px; height follows the content.
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		// The activity callback comes before dismiss, so dialogOnclick(type) runs while this
		// dialog is still attached.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// ENTER/BACK closes without dialogOnclick, leaving the flag true and the marker
				// written just as a confirm would.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}

	/**
	 * Shows a page in a WebView under a title. The scan flag and preferences are not touched and
	 * no key listener is set; because the dialog is not cancelable, the confirm button is the only
	 * way to close it.
	 */
	public static void showDialogWithWebView(String url,String title,BaseActivity activity){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_with_webview,null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		Button btnConfirm = (Button)view.findViewById(R.id.tv_dialog_confirm);
		WebView webView = (WebView)view.findViewById(R.id.wv_quick_billing_dialog);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// The layout is set after show() so the WebView layout replaces the default AlertDialog
		// content.
		alertDialog.setContentView(view);
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		// Window is 80% of the screen width, with a height that wraps the WebView content.
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		WebSettings webSettings=webView.getSettings();
		//如果访问的页面中有Javascript，则webview必须设置支持Javascript
		webSettings.setJavaScriptEnabled(true);
		// Wide viewport together with overview mode makes a page built for a desktop width zoom
		// out to fit the dialog width.
		webSettings.setUseWideViewPort(true);
		//适应屏幕，内容将自动缩放
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		// Pinch zoom stays available while the on-screen zoom buttons are hidden.
		webSettings.setDisplayZoomControls(false);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// Returning true after loadUrl keeps every followed link inside this same WebView instead
		// of handing it to another browser app.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				//返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
				view.loadUrl(url);
				return true;
			}
		});
		webView.loadUrl(url);

		tvTitle.setText(title);
		// Confirm only closes the dialog; there is no callback, so the caller learns nothing about
		// when it was closed.
		btnConfirm.setOnClickListener(v -> {
			alertDialog.dismiss();
		});

	}

	/**
	 * Shows a tip with a clause text and a checkbox. On confirm the checkbox state is stored as a
	 * boolean under "pda_elec_desc", the dialog closes, and then ok runs with the button view. ok
	 * is called without a null check, so it must be supplied.
	 */
	public static void showDialogWithCheckBox(String tips, BaseActivity activity,String desc,View.OnClickListener ok){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_with_checkbox,null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		Button btnConfirm = (Button)view.findViewById(R.id.tv_dialog_confirm);
		TextView tvClause = (TextView)view.findViewById(R.id.tv_clause);
		CheckBox cbNotMention = (CheckBox)view.findViewById(R.id.cb_not_mention);

		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// Inflated content replaces the default AlertDialog content, which is installed when
		// show() runs.
		alertDialog.setContentView(view);
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvClause.setText(desc);
		tvTitle.setText(tips);
		btnConfirm.setOnClickListener(v -> {
			// The preference is written before ok runs, so ok can read the choice the user just
			// made.
			PrefTool.setBoolean(activity,"pda_elec_desc",cbNotMention.isChecked());
			alertDialog.dismiss();
			ok.onClick(v);
		});
	}

	/**
	 * 自定义 提示框
	 * 签收说明
	 */
	public static void showDialogDiyMessageSignExplain(String msg, String buttonMsg , BaseActivity activity,int type){
		// Same flow as showDialogDiyMessage but with its own layout, where the confirm control is
		// a Button and the message keeps the layout's gravity.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_new_zsky,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		Button tvConfirm = (Button) view.findViewById(R.id.tv_dialog_confirm);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// Content is swapped in after show() so it is not overwritten by AlertDialog's own content
		// setup.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		// Confirm restores the flag, calls the activity with type, closes, and then writes the
		// marker.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// ENTER/BACK key-down closes the dialog without calling the activity.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}


	/**
	 * 自定义 提示框
	 */
	public static void showDialogDiyMessage(String msg, String buttonMsg , BaseActivity activity,int type){
		// Single-button prompt: the flag is cleared while it is open. Confirm restores it, calls
		// activity.dialogOnclick(type) and writes "pda_is_dialog"; ENTER or BACK does the same
		// except the activity call.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_one,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		tvMessage.setGravity(Gravity.CENTER);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		// Cancel on BACK and on outside touch are both off, so closing goes through the confirm
		// view or the key listener below.
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// setContentView after show() replaces the default content AlertDialog builds on first
		// show.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		// 80% width, e.g. 480 px gives 384 px; height wraps.
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		// dialogOnclick(type) runs before dismiss, so the callback sees the dialog still showing.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// A dialog closed by key never reaches dialogOnclick; callers that need a result
				// must handle that case.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}
	/**
	 * 自定义 提示框
	 * 确认按钮在指定秒数后才可点击
	 */
	public static void showDialogDiyMessageTime(String msg, String buttonMsg ,Long  seconds, BaseActivity activity,int type){
		// Like showDialogDiyMessage, but the confirm control starts disabled and recolored and is
		// turned on after the given number of seconds. seconds is a boxed Long and is unboxed for
		// the delay, so null throws before any callback is set.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_one,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		tvMessage.setGravity(Gravity.CENTER);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// The layout replaces the default AlertDialog content that show() installs.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		// Window width 80% of the screen, height wraps.
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		// Disabled first so the user cannot confirm before the delay ends; the runnable below sets
		// it enabled again with a second color.
		tvConfirm.setEnabled(false);
		tvConfirm.setTextColor(Color.parseColor("#756B6B"));
		// new Handler() binds to the calling thread's Looper, so this method must run on a thread
		// that has one, normally the main thread.
		android.os.Handler handler = new android.os.Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				tvConfirm.setTextColor(Color.parseColor("#ff604ce6"));
				tvConfirm.setEnabled(true);
			}
		},seconds*1000);
		// Reachable only after the delay, since a disabled view does not deliver clicks.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// The key path is not delayed: ENTER or BACK closes the dialog at once, even while
				// the button is still disabled.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}

	/**
	 * Translucent one-button dialog that leaves Common.isScan as it is and forwards keys other
	 * than BACK to the activity, so scanning keys keep reaching it while the dialog is up. Confirm
	 * needs two taps within the 2 s window kept in mFlag.
	 */
	public static void showDialogScanOk(String msg, String buttonMsg , BaseActivity activity,int type){
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_one,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		tvMessage.setGravity(Gravity.CENTER);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		Window windows = alertDialog.getWindow();
		// The window type must be set before show(), because the window is added to the window
		// manager with its type at that point.
		windows.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.show();
		// The custom layout is applied after show() so it replaces the default content.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高、透明
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// alpha 0.45 makes the whole window, including its content, mostly transparent.
		lp.alpha = 0.45f;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		tvConfirm.setOnClickListener(v -> {
			// mFlag is static and shared by every call. Example: tap at 0 s shows the toast and
			// arms the flag; a tap at 1.5 s confirms; a tap at 2.5 s finds the flag reset to false
			// by the runnable and shows the toast again.
			if (!mFlag){
				ToastUtil.showToast(activity,"再次点击解锁");
				Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						mFlag=false;
					}
				},2000);
				// Set after posting, so the reset 2000 ms later applies even if the second tap
				// comes first; a confirm does not clear the flag itself.
				mFlag=true;
			}else {
				activity.dialogOnclick(type);
				alertDialog.dismiss();
				PrefTool.setString(activity, "pda_is_dialog", "1");
			}
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// BACK is returned unconsumed; since the dialog is not cancelable, it does not
				// close.
				if(keyCode==KeyEvent.KEYCODE_BACK){
					return false;
				}
				// 如果不是back键正常响应
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					// Down and up events go to the activity's own key handlers, and their return
					// value decides whether the dialog treats the event as consumed.
					return activity.onKeyDown(keyCode, event);
				} else if (event.getAction() == KeyEvent.ACTION_UP) {
					return activity.onKeyUp(keyCode, event);
				}
				// Any other action is consumed here.
				return true;
			}
		});
	}

	/**
	 * Armed state for the double-tap confirm in showDialogScanOk; a 2000 ms runnable resets it to
	 * false.
	 */
	private static boolean mFlag;
	/**
	 * 预计划 提示框
	 */
	public static void showDialogDiyMessageByPrePlan(String title,String weight,String vol,String count,String piece,String msg
			, BaseActivity activity,int type){
		// Returns before the flag is touched, so a finishing activity leaves Common.isScan
		// unchanged and gets no dialog.
		if (activity.isFinishing()){
			return;
		}
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_pre_plan,null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_message_pre_title);
		TextView tvWeight = (TextView) view.findViewById(R.id.tv_dialog_message_pre_weight);
		TextView tvVol = (TextView) view.findViewById(R.id.tv_dialog_message_pre_vol);
		TextView tvCount = (TextView) view.findViewById(R.id.tv_dialog_message_pre_count);
		TextView tvPiece = (TextView) view.findViewById(R.id.tv_dialog_message_pre_piece);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// Inflated pre-plan layout replaces the default content that show() installs.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		// 80% width, height wraps the five rows.
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvTitle.setText(title);
		tvWeight.setText(weight);
		tvVol.setText(vol);
		tvCount.setText(count);
		tvPiece.setText(piece);
		// The confirm control's label comes from msg; this method has no separate button-text
		// parameter.
		tvConfirm.setText(msg);
		// Confirm restores the flag, runs dialogOnclick(type), closes, then writes the marker.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// ENTER/BACK key-down closes without calling the activity.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}
	/**
	 * 预计划 提示框
	 */
	public static void showDialogDiyMessageByNoPaper(String one, String two, String weight, String vol, String count,
													 String piece, String rp, String msg
			, BaseActivity activity, int type){

		// Reuses the pre-plan layout: it hides the title and shows the rp, info and two extra text
		// rows, which the layout otherwise does not display here. Buttons and keys behave as in
		// showDialogDiyMessageByPrePlan.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_pre_plan,null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_message_pre_title);
		TextView tvWeight = (TextView) view.findViewById(R.id.tv_dialog_message_pre_weight);
		TextView tvVol = (TextView) view.findViewById(R.id.tv_dialog_message_pre_vol);
		TextView tvCount = (TextView) view.findViewById(R.id.tv_dialog_message_pre_count);
		TextView tvPiece = (TextView) view.findViewById(R.id.tv_dialog_message_pre_piece);
		TextView tvRp = (TextView) view.findViewById(R.id.tv_dialog_message_pre_rp);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		TextView tvInfoMessage = (TextView) view.findViewById(R.id.tv_dialog_message_info_message);
		TextView tvOne = (TextView) view.findViewById(R.id.tv_dialog_message_pre_one);
		TextView tvTwo =(TextView) view.findViewById(R.id.tv_dialog_message_pre_two);

		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		// show() is skipped for a finishing activity, but the rest of the method still runs, so
		// setContentView and the window sizing work on a dialog that was never shown.
		if (!activity.isFinishing()){
			alertDialog.show();
		}
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		// Same 80%-of-width, wrap-height sizing as the other custom dialogs.
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		// Visibility is changed after the texts are set; tvInfoMessage keeps the text from the
		// layout and is only made visible.
		tvTitle.setVisibility(View.GONE);
		tvOne.setText(one);
		tvTwo.setText(two);
		tvWeight.setText(weight);
		tvVol.setText(vol);
		tvCount.setText(count);
		tvPiece.setText(piece);
		tvRp.setText(rp);
		tvConfirm.setText(msg);
		tvInfoMessage.setVisibility(View.VISIBLE);
		tvRp.setVisibility(View.VISIBLE);
		tvOne.setVisibility(View.VISIBLE);
		tvTwo.setVisibility(View.VISIBLE);
		// Confirm: flag restored, activity called with type, dialog closed, marker written.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Keys close without the activity callback.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}

	public static void showDialogMobileInfo(String weight, String vol, String count,
													 String piece, BaseActivity activity, int type){

		// Info panel with weight, volume and count only. Title, piece and the confirm control are
		// hidden, so the dialog closes through ENTER/BACK or, after 3 s, through the timer, which
		// acts as confirm.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_pre_plan,null);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_message_pre_title);
		TextView tvWeight = (TextView) view.findViewById(R.id.tv_dialog_message_pre_weight);
		TextView tvVol = (TextView) view.findViewById(R.id.tv_dialog_message_pre_vol);
		TextView tvCount = (TextView) view.findViewById(R.id.tv_dialog_message_pre_count);
		TextView tvPiece = (TextView) view.findViewById(R.id.tv_dialog_message_pre_piece);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);

		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		// show() is skipped when the activity is finishing, but the layout, the sizing and the 3 s
		// timer are still set up.
		if (!activity.isFinishing()){
			alertDialog.show();
		}
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvTitle.setVisibility(View.GONE);
		tvWeight.setText(weight);
		tvVol.setText(vol);
		tvCount.setText(count);
		tvPiece.setVisibility(View.GONE);
		// The click listener below is attached to a view that is now hidden, so it cannot be
		// tapped.
		tvConfirm.setVisibility(View.GONE);
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// A key close restores the flag and writes the marker, but does not stop the timer
				// below.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});

		// After 3000 ms the timer runs the confirm path: dialogOnclick(type), dismiss and marker.
		// It does not check isShowing, so the activity is also called when a key closed the dialog
		// earlier.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Common.isScan = true;
				activity.dialogOnclick(type);
				alertDialog.dismiss();
				PrefTool.setString(activity, "pda_is_dialog", "1");
			}
		},3000);
	}

	/**
	 * 自定义 提示框
	 */
	public static void showDialogDiyMessagePdd(String msg, String buttonMsg , BaseActivity activity,int type){
		// Same as showDialogDiyMessage except that the window gets TYPE_SYSTEM_ALERT before it is
		// shown.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_one,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		tvMessage.setGravity(Gravity.CENTER);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		Window windowF = alertDialog.getWindow();
		// The type has to be in place before show(), when the window is first added.
		windowF.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.show();
		// Layout replaces the default content after show().
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		// Confirm calls the activity with type before closing and writing the marker.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Keys close without the activity callback.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}
	/**
	 * 超重禁运 提示框
	 */
	public static void showDialogDiyMessageByRatedWeight(String msg,String msgTwo, String buttonMsg , BaseActivity activity,int type){
		// Weight-limit notice with two message lines and one confirm control; otherwise it follows
		// showDialogDiyMessage.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_nine,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		TextView tvMessageTwo = (TextView) view.findViewById(R.id.tv_dialog_message_two);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// Inflated layout is applied after show() so it is not overwritten.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvMessageTwo.setText(msgTwo);
		tvConfirm.setText(buttonMsg);
		// Confirm runs dialogOnclick(type) first, then closes and writes the marker.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// ENTER/BACK closes without calling the activity.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}
	/**
	 * 自定义 提示框
	 */
	public static void showDialogWithTitle(String title,String msg, String buttonMsg ,String buttonMsg1, Activity activity,View.OnClickListener confirmListener,
	View.OnClickListener cancelListener){
		// Titled two-button dialog driven by listeners instead of the type callback. It takes a
		// plain Activity and touches neither the scan flag nor preferences, and sets no key
		// listener. confirmListener is called without a null check; cancelListener may be null.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_with_title,null);

		TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		TextView tvCancel = (TextView)view.findViewById(R.id.tv_dialog_cancel);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// Content swapped in after show(), as in the other custom layouts.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvTitle.setText(title);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		tvCancel.setText(buttonMsg1);
		// Listener first, then dismiss, so the listener runs while the dialog is still open.
		tvConfirm.setOnClickListener(v -> {
			confirmListener.onClick(v);
			alertDialog.dismiss();
		});
		tvCancel.setOnClickListener(v -> {
			if (cancelListener!=null){
				cancelListener.onClick(v);
			}
			alertDialog.dismiss();
		});
	}

	public static void showDialogDiyTwoMessageByisBatch(String msg, String buttonMsg , String buttonMsg1 , BaseActivity activity,int type){
		// Two-button dialog with a checkbox: confirm goes to dialogOnclick(type), cancel to
		// dialogCancel(type), and ENTER/BACK closes with neither.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_is_batch,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		TextView tvCancle = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		CheckBox cbBatch = (CheckBox)view.findViewById(R.id.cb_dialog_is_batch);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// Layout applied after show() so it replaces the default content.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		tvCancle.setText(buttonMsg1);
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
			// Written after dialogOnclick has run, so the callback still reads the old
			// "pda_is_batch_all_scan" value. An unchecked box writes nothing, so an earlier "1"
			// stays.
			if (cbBatch.isChecked()){
				PrefTool.setString(activity,"pda_is_batch_all_scan","1");
			}
		});
		// Cancel restores the flag, calls dialogCancel(type), closes and writes the marker; the
		// checkbox is ignored.
		tvCancle.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogCancel(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Key close calls neither activity callback.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}

	/**
	 * 自定义 提示框
	 */
	public static void showDialogDiyTwoMessageByLocation(String msg, String buttonMsg , String buttonMsg1 , BaseActivity activity,int type){
		// Two-button variant that does not clear the scan flag and leaves the cancel settings at
		// their dialog defaults; its buttons and keys still set the flag to true when they close
		// it.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_three,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		TextView tvCancle = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
		// Layout replaces the default content after show().
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		tvCancle.setText(buttonMsg1);
		// Confirm goes to dialogOnclick(type), cancel below to dialogCancel(type); both set the
		// flag and write the marker.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		tvCancle.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogCancel(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// ENTER/BACK closes with neither callback.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}
	/**
	 * 自定义 提示框
	 */
	public static void showDialogDiyTwoMessage(String msg, String buttonMsg , String buttonMsg1 , BaseActivity activity,int type){
		// Standard two-button prompt: the flag is cleared while it is open, confirm calls
		// dialogOnclick(type), and cancel calls dialogCancel(type).
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_three,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		TextView tvCancle = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// The inflated view replaces the default content installed by show().
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		tvCancle.setText(buttonMsg1);
		// Each button restores the flag, runs its activity callback, closes the dialog and writes
		// the marker, in that order.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		tvCancle.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogCancel(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Keys close without calling either callback.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}
	/**
	 * 协助装卸确认框，5秒后自动按取消处理
	 * @param workNum 子单号
	 * @param helpName 协助人
	 * @param buttonMsg 确认
	 * @param buttonMsg1 取消
	 * @param activity
	 */
	public static void showDialogDiyTwoMessageHelpWork(String workNum,String helpName,  String buttonMsg , String buttonMsg1 , BaseActivity activity ,
													   View.OnClickListener confirmListener,
													   View.OnClickListener cancelListener){
		// Confirm dialog for assisted loading that colors workNum and helpName inside a fixed
		// sentence. Confirm and cancel go to the two listeners, and the dialog auto-cancels after
		// 5 s if still open. Neither listener is null-checked, and workNum and helpName must be
		// non-null since their lengths are read.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_help_work,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		TextView tvCancle = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// Layout applied after show() so it replaces the default content.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);

		// The sentence is a 2-char prefix, workNum, a 1-char joiner, helpName and a 10-char
		// suffix; the span offsets below depend on those fixed prefix and joiner lengths.
		String tips="子单"+workNum+"由"+helpName+"协助装卸，是否确认？";
		SpannableString ss = new SpannableString(tips);
		ForegroundColorSpan blue = new ForegroundColorSpan(Color.BLUE);
		ForegroundColorSpan blue1 = new ForegroundColorSpan(Color.BLUE);
		ForegroundColorSpan gray = new ForegroundColorSpan(Color.parseColor("#ff333333"));
		ForegroundColorSpan gray1 = new ForegroundColorSpan(Color.parseColor("#ff333333"));
		ForegroundColorSpan gray2 = new ForegroundColorSpan(Color.parseColor("#ff333333"));
		// Worked example with workNum "123" and helpName "AB": blue [2,5) and [6,8), gray [0,2),
		// [5,6) and [8,18), total length 18. Each span needs its own object, because setting the
		// same span object again only moves it.
		ss.setSpan(blue,2,workNum.length()+2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(blue1,2+workNum.length()+1,3+workNum.length()+helpName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(gray,0,2,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(gray1,2+workNum.length(),2+workNum.length()+1,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(gray2,3+workNum.length()+helpName.length(),tips.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tvMessage.setText(ss);
		tvConfirm.setText(buttonMsg);
		tvCancle.setText(buttonMsg1);
		// Confirm restores the flag, calls confirmListener, closes and writes the marker.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			confirmListener.onClick(v);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		// After 5000 ms an open dialog is treated as cancelled: cancelListener gets the cancel
		// view as its argument, exactly as if it had been tapped.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 已被按钮关闭时不再回调取消
				if (!alertDialog.isShowing()){
					return;
				}
				Common.isScan = true;
				cancelListener.onClick(tvCancle);
				alertDialog.dismiss();
				PrefTool.setString(activity, "pda_is_dialog", "1");
			}
		},5000);
		// Manual cancel runs the same steps as the timeout, so after it the timer finds the dialog
		// hidden and does nothing.
		tvCancle.setOnClickListener(v -> {
			Common.isScan = true;
			cancelListener.onClick(v);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// A key close calls neither listener, and the timer then skips because the dialog
				// is no longer showing.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}

	/**
	 * 确定和取消弹窗样式
	 * @param msg
	 * @param buttonMsg
	 * @param buttonMsg1
	 * @param activity
	 * @param type
	 */
	public static void showDialogDiyTwoMessageLonding(String msg, String buttonMsg , String buttonMsg1 , BaseActivity activity,int type){
		// Confirm/cancel dialog on its own layout; it behaves like showDialogDiyTwoMessage.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dailog_message_loading_new,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		TextView tvCancle = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		alertDialog.show();
		// Content view set after show() to replace the default AlertDialog content.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		tvCancle.setText(buttonMsg1);
		// Confirm calls dialogOnclick(type) and cancel below calls dialogCancel(type), each before
		// dismissing.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		tvCancle.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogCancel(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Keys close without either callback.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}

	/**
	 * 自定义 提示框
	 */
	public static void showDialogDiyTwoMessagePdd(String msg, String buttonMsg , String buttonMsg1 , BaseActivity activity,int type){
		// showDialogDiyTwoMessage with the window type set to TYPE_SYSTEM_ALERT before show.
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.MyDialog);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_message_three,null);
		TextView tvMessage = (TextView) view.findViewById(R.id.tv_dialog_message);
		TextView tvConfirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);
		TextView tvCancle = (TextView) view.findViewById(R.id.tv_dialog_cancel);
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.setCancelable(false);
		Window windowF = alertDialog.getWindow();
		// Must come before show(), which adds the window with this type.
		windowF.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.show();
		// Inflated layout replaces the default content.
		alertDialog.setContentView(view);
		//获得窗体对象 设置窗体大小
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高 高度自适应
		lp.width = (int) (activity.getResources().getDisplayMetrics().widthPixels*0.8);
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		//应用参数
		window.setAttributes(lp);
		tvMessage.setText(msg);
		tvConfirm.setText(buttonMsg);
		tvCancle.setText(buttonMsg1);
		// Button order: flag, activity callback, dismiss, marker.
		tvConfirm.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogOnclick(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		tvCancle.setOnClickListener(v -> {
			Common.isScan = true;
			activity.dialogCancel(type);
			alertDialog.dismiss();
			PrefTool.setString(activity, "pda_is_dialog", "1");
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Key close skips both callbacks.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}

	/**
	 * Bottom sheet list picker. It sets the scan flag to true rather than false, marks the current
	 * value by scrolling to it, and reports a tap through callBack.isFlag(position, item).
	 * nowSelector must be non-null, since equals is called on it.
	 */
	public static void showSelectorDemoOne(List<String> dataList,String nowSelector,final BaseActivity activity,final com.example.zto.zto56pdaunity.station.adapter.SelectorAdapter.SelectorCallBack callBack){
		Common.isScan = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.DialogTheme);
		View view = LayoutInflater.from(activity).inflate(R.layout.show_dialog_selector,null);
		//创建对象
		ListView lvShow = (ListView) view.findViewById(R.id.lv_show_dialog_selector_info);
		final AlertDialog alertDialog = builder.create();
		// Outside taps and BACK may cancel it; those paths call no callback.
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		alertDialog.show();
		// Animation and bottom gravity are set once the window exists after show(), before the
		// content view goes in.
		alertDialog.getWindow().setWindowAnimations(R.style.DialogBottomAnimation);
		alertDialog.getWindow().setGravity(Gravity.BOTTOM);
		alertDialog.setContentView(view);
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高
		lp.width = activity.getResources().getDisplayMetrics().widthPixels;
		// Full screen width and 60% of the height, e.g. 1280 px tall gives 768 px.
		lp.height = (int) (activity.getResources().getDisplayMetrics().heightPixels*0.6);
		//应用参数
		window.setAttributes(lp);
		/*将当前选期下标和数据列表传过去*/
		int index = -1;
		// Finds the first entry equal to nowSelector; with no match index stays -1 and the list
		// starts at the top.
		for (int i = 0; i < dataList.size(); i++) {
			if (nowSelector.equals(dataList.get(i))){
				index = i;
				break;
			}
		}
		lvShow.setAdapter(new SelectorAdapter(dataList,activity));
		if (index>=0){
			// setSelection only positions the list at that row; the adapter gets no current-value
			// argument.
			lvShow.setSelection(index);
		}
		lvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The callback gets the tapped row's index and text before the dialog closes and
				// the marker is written.
				callBack.isFlag(position, dataList.get(position));
				alertDialog.dismiss();
				PrefTool.setString(activity, "pda_is_dialog", "1");
			}
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// ENTER/BACK key-down closes without a selection.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}
	/**
	 * Same picker as showSelectorDemoOne, except the window is typed TYPE_SYSTEM_ALERT before
	 * show.
	 */
	public static void showSelectorDemoOnePdd(List<String> dataList,String nowSelector,final BaseActivity activity,final com.example.zto.zto56pdaunity.station.adapter.SelectorAdapter.SelectorCallBack callBack){
		Common.isScan = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity,R.style.DialogTheme);
		View view = LayoutInflater.from(activity).inflate(R.layout.show_dialog_selector,null);
		//创建对象
		ListView lvShow = (ListView) view.findViewById(R.id.lv_show_dialog_selector_info);
		final AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setCancelable(true);
		// Type set before show(), when the window is added.
		alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		alertDialog.show();
		alertDialog.getWindow().setWindowAnimations(R.style.DialogBottomAnimation);
		alertDialog.getWindow().setGravity(Gravity.BOTTOM);
		alertDialog.setContentView(view);
		Window window = alertDialog.getWindow();
		//获取窗口的布局参数
		WindowManager.LayoutParams lp = window.getAttributes();
		//设置窗口的宽高
		lp.width = activity.getResources().getDisplayMetrics().widthPixels;
		// Full width, 60% of the screen height.
		lp.height = (int) (activity.getResources().getDisplayMetrics().heightPixels*0.6);
		//应用参数
		window.setAttributes(lp);
		/*将当前选期下标和数据列表传过去*/
		int index = -1;
		// First exact match of nowSelector, or -1 to leave the list at the top.
		for (int i = 0; i < dataList.size(); i++) {
			if (nowSelector.equals(dataList.get(i))){
				index = i;
				break;
			}
		}
		lvShow.setAdapter(new SelectorAdapter(dataList,activity));
		if (index>=0){
			lvShow.setSelection(index);
		}
		lvShow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Reports position and value, then closes and writes the marker.
				callBack.isFlag(position, dataList.get(position));
				alertDialog.dismiss();
				PrefTool.setString(activity, "pda_is_dialog", "1");
			}
		});
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Keys close without a selection.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
	}
	/**
	 * Like dialog(), but it assigns the shared static builder instead of a local one. That lets a
	 * later showAlertDialog reuse this builder with its listeners, and replaces whatever
	 * getNewInstance cached. It has no try/catch and no isFinishing check.
	 */
	public static void dialogSMS(String msg, String buttonMsg , final Context activity){
		Common.isScan = false;
		// Writing the field, not a local, is what links this method to showAlertDialog.
		builder = new AlertDialog.Builder(activity);
		builder.setMessage(msg);
		builder.setTitle("提示");
		builder.setIcon(R.drawable.messagebox_icon);
		builder.setPositiveButton(buttonMsg ,new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				Common.isScan = true;
			}
		}).setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Key-down of ENTER or BACK restores the flag, closes the dialog and writes the
				// marker.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
					PrefTool.setString(activity, "pda_is_dialog", "1");
				}
				return false;
			}
		});
		AlertDialog alertDialog =builder.create();

		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}
	/**
	 * Light device-default dialog that recolors the positive button and the message text after
	 * show(). Reflection failures are caught and printed, leaving the dialog shown with default
	 * colors.
	 */
	public static void dialogMsg(String title, String msg, String buttonMsg , final Context activity){
		try {
			Common.isScan = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity,AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);

			builder.setMessage(msg);
			builder.setTitle(title);
			builder.setIcon(R.drawable.messagebox_icon);
			builder.setPositiveButton(buttonMsg ,new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog, int which) {
					Common.isScan = true;
				}
			}).setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
						Common.isScan = true;
						dialog.dismiss();
						PrefTool.setString(activity, "pda_is_dialog", "1");
					}
					return false;
				}
			});
			AlertDialog alertDialog =builder.create();

			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
			// getButton only returns the button once the dialog has been shown, so this has to
			// come after show().
			alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.color_dialog_confirm));
			try
			{
				// Reaches the private controller field and its message view to change the text
				// color; the two catches keep a missing or inaccessible field from stopping the
				// dialog.
				Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
				mAlert.setAccessible(true);
				Object mAlertController = mAlert.get(alertDialog);
				//修改提示的字体颜色
				Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
				mMessage.setAccessible(true);
				TextView mMessageView = (TextView) mMessage.get(mAlertController);
				mMessageView.setTextColor(activity.getResources().getColor(R.color.gray_2));
			}
			catch (IllegalAccessException e)
			{
				e.printStackTrace();
			}
			catch (NoSuchFieldException e)
			{
				e.printStackTrace();
			}
		} catch (Resources.NotFoundException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}


	}
	/**
	 * Not cancelable, and its key listener consumes ENTER/BACK without dismissing, so the positive
	 * button is the only way to close it; that button calls dialogOnclick(type).
	 */
	public static void dialogMsg(String title, String msg, String buttonMsg , BaseActivity activity,int type){
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(msg);
		builder.setTitle(title);
		builder.setIcon(R.drawable.messagebox_icon);
		builder.setPositiveButton(buttonMsg ,new DialogInterface.OnClickListener(){
			public void onClick(DialogInterface dialog, int which) {
				Common.isScan = true;
				activity.dialogOnclick(type);
			}
		}).setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					// Returning true consumes the key so it cannot close the dialog; the flag is
					// set to true even though the dialog stays open.
					return true;
				}
				return false;

			}
		});
		AlertDialog alertDialog =builder.create();
		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		// Not shown for a finishing activity, to avoid attaching a window to it.
		if (!activity.isFinishing()){
			alertDialog.show();
		}

	}
	/**
	 * System-styled two-button prompt: positive goes to dialogOnclick(type) and negative to
	 * dialogCancel(type); AlertDialog buttons close the dialog themselves. ENTER/BACK closes with
	 * neither callback, and no path writes "pda_is_dialog".
	 */
	public static void showDialogTwo(String msg, String positiveButton, String negtiveButton, BaseActivity activity,int type) {
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示信息").setIcon(android.R.drawable.ic_dialog_info).setMessage(msg)
				.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Common.isScan = true;
						activity.dialogOnclick(type);
					}
				}).setNegativeButton(negtiveButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Common.isScan = true;
						activity.dialogCancel(type);
					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
							Common.isScan = true;
							dialog.dismiss();
						}
						return false;
					}
				});
		AlertDialog alertDialog = builder.create();
		// Outside taps are ignored, but BACK may still cancel through the default handling.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}
	/**
	 * Same as showDialogTwo with fixed button labels and a check that skips showing for a
	 * finishing activity.
	 */
	public static void showDialog (String msg, BaseActivity activity,int type){
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示信息").setIcon(android.R.drawable.ic_dialog_info).setMessage(msg)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Common.isScan = true;
						activity.dialogOnclick(type);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Common.isScan = true;
					activity.dialogCancel(type);
				}
			}).setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
						Common.isScan = true;
						dialog.dismiss();
					}
					return false;
				}
			});
			AlertDialog alertDialog = builder.create();
			// Only outside taps are blocked; buttons and keys still close it.
			alertDialog.setCanceledOnTouchOutside(false);
			if (!activity.isFinishing()){
				alertDialog.show();
			}
	}
	/**
	 * Same as showDialog but without the finishing check, and with any exception caught and
	 * printed.
	 */
	public static void showDialog2(String msg, BaseActivity activity,int type) {
				try {
					Common.isScan = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle("提示信息").setIcon(android.R.drawable.ic_dialog_info).setMessage(msg)
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Common.isScan = true;
					activity.dialogOnclick(type);
				}
			}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Common.isScan = true;
					activity.dialogCancel(type);
				}
			}).setOnKeyListener(new DialogInterface.OnKeyListener() {
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
								Common.isScan = true;
								dialog.dismiss();
							}
							return false;
						}
					});
			AlertDialog alertDialog = builder.create();
			// Outside taps cannot close it.
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Two-button dialog with optional labels: null or empty title, positive or negative text falls
	 * back to a default, e.g. title null gives "提示信息". It is not cancelable and any exception is
	 * printed.
	 */
	public static void showDialogForCustom(String msg, BaseActivity activity,int type,String title,String positiveButton,String negtiveButton) {
		try {
			title=TextUtils.isEmpty(title)?"提示信息":title;
			positiveButton=TextUtils.isEmpty(positiveButton)?"确定":positiveButton;
			negtiveButton=TextUtils.isEmpty(negtiveButton)?"取消":negtiveButton;
			Common.isScan = false;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(title).setIcon(android.R.drawable.ic_dialog_info).setMessage(msg)
					.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Common.isScan = true;
							activity.dialogOnclick(type);
						}
					}).setNegativeButton(negtiveButton, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Common.isScan = true;
					activity.dialogCancel(type);
				}
			}).setOnKeyListener(new DialogInterface.OnKeyListener() {
				@Override
				public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
					// Key-down of ENTER/BACK closes the dialog without either activity callback.
					if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
						Common.isScan = true;
						dialog.dismiss();
					}
					return false;
				}
			});
			AlertDialog alertDialog = builder.create();
			alertDialog.setCanceledOnTouchOutside(false);
			// Not cancelable, so BACK does not cancel it, though the key listener above still
			// dismisses on BACK key-down.
			alertDialog.setCancelable(false);
			alertDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Notice with no callback. Being not cancelable, it closes through its positive button; the
	 * key listener only restores the flag and does not dismiss.
	 */
	public static void showDialogNoti(String msg, Context activity) {
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示信息").setIcon(android.R.drawable.ic_dialog_info).setMessage(msg).setCancelable(false)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Common.isScan = true;
					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// The flag goes back to true on ENTER/BACK while the notice may stay on screen.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
				}
				return false;
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}
	/**
	 * Single-button dialog with a caller title; it is not cancelable, the message comes from msg,
	 * and the positive button calls dialogOnclick(type).
	 */
	public static void showDialog3(String tips, String positiveButton, String msg, BaseActivity activity,String title,int type) {
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title).setIcon(android.R.drawable.ic_dialog_info).setMessage(msg).setCancelable(false)
				.setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Common.isScan = true;
						activity.dialogOnclick(type);
					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Keys only restore the flag; they neither close the dialog nor call the activity.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
				}
				return false;
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		// Skipped for a finishing activity.
		if (!activity.isFinishing()){
			alertDialog.show();
		}
	}

	/**
	 * Text prompt whose body is an EditText inflated from the input layout; its root must be an
	 * EditText for the cast. The positive button passes true and the trimmed text to the listener.
	 * ENTER/BACK closes without calling it.
	 */
	public static void dialogInput(String title, final String buttonMsg, Context activity,final DialogListener dialogListener ){
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(title);
		builder.setTitle("提示");
		builder.setIcon(R.drawable.messagebox_icon);
		final EditText inputServer = (EditText) LayoutInflater.from(activity).inflate(R.layout.input, null);
		builder.setView(inputServer);
		builder.setPositiveButton(buttonMsg, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Common.isScan = true;
				// Trimmed before delivery, so "  42 " arrives as "42" and all-blank input as an
				// empty string.
				dialogListener.dialogClick(true, inputServer.getText().toString().trim());

			}
		}).setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Key close skips the listener, so callers get no result in that case.
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
				}
				return false;
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * Same as dialogInput, but the listener also gets the EditText, so it can read or change the
	 * field itself.
	 */
	public static void dialogInput2(String title, final String buttonMsg, Context activity,final DialogListener2 dialogListener ){
		Common.isScan = false;
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setMessage(title);
		builder.setTitle("提示");
		builder.setIcon(R.drawable.messagebox_icon);
		final EditText inputServer = (EditText) LayoutInflater.from(activity).inflate(R.layout.input, null);
		builder.setView(inputServer);
		builder.setPositiveButton(buttonMsg, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				Common.isScan = true;
				// Passes the trimmed text together with the field it came from.
				dialogListener.dialogClick(true, inputServer.getText().toString().trim(), inputServer);
			}
		}).setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if ((keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
					Common.isScan = true;
					dialog.dismiss();
				}
				return false;
			}
		});
		AlertDialog alertDialog = builder.create();
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}


	/**
	 * Result callback for dialogInput; that method calls it only from the positive button and
	 * always with isAuto true.
	 */
	public interface DialogListener{
		void dialogClick(boolean isAuto, String msg);
	}

	/**
	 * Result callback for dialogInput2, which passes true, the trimmed text and the EditText.
	 */
	public interface DialogListener2 {
		void dialogClick(boolean isAuto, String msg, EditText editText);
	}


}
