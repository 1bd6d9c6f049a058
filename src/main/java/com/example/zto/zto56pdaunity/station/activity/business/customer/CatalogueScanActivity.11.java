package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.SalesmanAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.EmployeeModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.Template5;
import com.example.zto.zto56pdaunity.station.activity.business.customer.tool.PrintManager;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.PrefTool;
import com.example.zto.zto56pdaunity.tool.SoftKeyboardUtil;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.InterClick;
import com.example.zto.zto56pdaunity.tool.common.Base64;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.example.zto.zto56pdaunity.tool.common.MD5;
import com.example.zto.zto56pdaunity.tool.common.MyDialog;
import com.example.zto.zto56pdaunity.tool.print.HYOutPut;
import com.example.zto.zto56pdaunity.tool.print.RouteInfoModel;
import com.example.zto.zto56pdaunity.tool.view.MyScrollView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

// Catalogue scan screen: the camera preview, the slide-up and slide-down info panels,
// salesman search and the printing of sub-bill labels.
public class CatalogueScanActivity extends BaseActivity implements InterClick, SurfaceHolder.Callback {

    RecyclerView rvBillInfo;
    EditText etArticleName;
    LinearLayout salesmanLayout;
    EditText tvSalesmanInfoName;
    LinearLayout customLayout;
    ImageView ivShowAndHint;
    MyScrollView scShowInfo;
    FrameLayout flPhotoScan;
    SurfaceView sfPhoto;
    LinearLayout surfaceLayout;
    LinearLayout llCatalogueInfo;
    private View mFloatingView;
    LinearLayout llShowInfoNew;
    private int origHeight = 0;
    private List<EmployeeModel> employeeModelList;
    private boolean isSalesmanSelect;
    private boolean bluePrintIsEVROVEL;
    private boolean bluePrintIsQiRui;
    private boolean bluePrintFlag;
    private Camera camera;
    private String lpBill;
    private String lpPiece;
    private PrintManager printManager;
    private Long employeeID;
    private SalesmanAdapter salesmanAdapter;


    /**
     * Caches the panel's full height on the first close only, so later closes and opens reuse that
     * height even if the panel has since shrunk to 0. If the panel is opened before it has ever
     * been closed, origHeight is still 0 and the open animation runs from 0 to 0.
     */
    private void animateClose(final View view) {
        if (origHeight == 0) {
            origHeight = view.getHeight();
        }
        ValueAnimator animator = createDropAnimator(view, origHeight, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the view only once the height reaches 0, so the panel never vanishes in
                // the middle of the animation.
                view.setVisibility(View.GONE);
            }
        });
        animator.setDuration(800);
        animator.start();
    }

    private void animateOpen(View view) {
        // Must be visible before the height animation starts; otherwise the growing height would
        // not be drawn.
        view.setVisibility(View.VISIBLE);
        ValueAnimator animator = createDropAnimator(view, 0, origHeight);
        animator.setDuration(1000);
        animator.start();
    }

    /**
     * Animates the real layout height, not a scale transform, so the views below move up and down
     * with the panel.
     */
    private ValueAnimator createDropAnimator(final View v, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator arg0) {
                int value = (int) arg0.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                layoutParams.height = value;
                v.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    private void animationIvClose() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Keeps the arrow at its end angle after the 100 ms rotation, instead of snapping back to
        // 0.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        ivShowAndHint.startAnimation(rotateAnimation);
    }

    private void animationIvOpen() {
        RotateAnimation rotateAnimation = new RotateAnimation(
                180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(100);
        ivShowAndHint.startAnimation(rotateAnimation);
    }

    private void checkBluetoothValid(int type) {
        // On the very first call this only shows the pairing hint and sets the flag; it does not
        // print. A second call is needed to reach the adapter checks.
        if (!PrefTool.getBoolean(this, "pda_blue_pairing", false)) {
            MyDialog.showDialogDiyMessagePdd("温馨提示:选择打印设备前请确保设备已在设置中与本机配对 , 配对后方可使用。已配对过的设备注意设备是否打开且未被其它设备连接 !",
                    "我知道了", CatalogueScanActivity.this, 1);
            PrefTool.setBoolean(this, "pda_blue_pairing", true);
        } else {
            BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mAdapter == null) {
                AlertDialog bluetoothDialog = new AlertDialog.Builder(this)
                        .setTitle("错误")
                        .setMessage("你的设备不具备蓝牙功能!")
                        .create();
                bluetoothDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                bluetoothDialog.show();
                return;
            }
            // When Bluetooth is off, this asks the user to enable it (request code 1) and returns
            // without printing. Printing happens only when the adapter is already on and type is
            // 1.
            if (!mAdapter.isEnabled()) {
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(intent, 1);
            } else {
                if (type == 1) {
                    printQueryTwo(lpBill, lpPiece);
                }
            }
        }
    }

    private void checkKey() {
        etArticleName.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                // 屏幕高度
                int screenHeight = getWindow().getDecorView().getRootView().getHeight();

                // 输入法的高度
                int heightDifference = screenHeight - r.bottom;
                // A difference of up to 100 px is treated as "keyboard hidden", which leaves room
                // for a navigation bar. Exactly 0 gets a 20 px bottom margin; any other small
                // value gets 50 px.
                if (heightDifference <= 100) {
                    rvBillInfo.setVisibility(View.VISIBLE);
                    salesmanLayout.setVisibility(View.GONE);
                    customLayout.setVisibility(View.VISIBLE);
                    scShowInfo.setChildScroll(false);
                    if (heightDifference == 0) {
                        layoutParams.setMargins(0, 0, 0, 20);
                    } else {
                        layoutParams.setMargins(0, 0, 0, 50);
                    }
                } else {
                    // With the keyboard shown, the margin is a third of its height. For example, a
                    // 900 px difference gives a 300 px margin, and the bill list is hidden to make
                    // room.
                    layoutParams.setMargins(0, 0, 0, heightDifference / 3);
                    rvBillInfo.setVisibility(View.GONE);
                }
                llShowInfoNew.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void CalibClick(int scanType, View arg) {

    }

    @Override
    public void ZeroClick(int scanType, View arg) {

    }

    private void initSalesmanAdapter() {
        tvSalesmanInfoName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The filter runs only while isSalesmanSelect is true. The item click turns it off
                // around its own setText so that the search does not run again.
                if (isSalesmanSelect) {
                    String salesmanNameBefore = tvSalesmanInfoName.getText().toString().trim();
                    // The list is rebuilt from the full employee set on every keystroke, so the
                    // matches always reflect the current text alone.
                    employeeModelList.clear();
                    if (!salesmanNameBefore.equals("")) {
                        customLayout.setVisibility(View.GONE);
                        salesmanLayout.setVisibility(View.VISIBLE);
                        scShowInfo.setChildScroll(true);
                        for (int i = 0; i < BusinessArrayList.employeeModels.size(); i++) {
                            if (BusinessArrayList.employeeModels.get(i).getEmployeeName().contains(salesmanNameBefore)) {
                                employeeModelList.add(BusinessArrayList.employeeModels.get(i));
                            }
                        }
                        if (employeeModelList.size() == 0) {
                            // With no match, or with empty text, any earlier selection is dropped.
                            // This way a stale employeeID is never sent with a name that no longer
                            // matches.
                            employeeID = null;
                        }
                    } else {
                        employeeID = null;
                    }
                    salesmanAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        salesmanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The flag must be false before setText. If it were true, the watcher would clear
                // employeeModelList, and the get(position) on the next line would fail.
                isSalesmanSelect = false;
                tvSalesmanInfoName.setText(employeeModelList.get(position).getEmployeeName());
                employeeID = employeeModelList.get(position).getEmployeeId();
                SoftKeyboardUtil.hideSoftKeyboard(CatalogueScanActivity.this);
                isSalesmanSelect = true;
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Camera.open() with no argument opens the first back-facing camera. It returns null when
        // the device has none.
        camera = Camera.open();
        setCameraParameters();
        try {
            camera.setPreviewDisplay(holder);
            // Rotates the preview by 90 degrees for a portrait screen. This is set after the
            // display is attached and before the preview starts.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The preview callback is cleared and the preview stopped before release, so that no frame
        // is delivered to a released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        // Setting the field to null makes tackPhoto skip startPreview once the surface is gone.
        camera = null;
    }

    public void tackPhoto() {
        // The surface view is added back only if the container is empty, so it is never added
        // twice.
        if (surfaceLayout.getChildCount() == 0) {
            surfaceLayout.addView(sfPhoto);
        }
        llCatalogueInfo.setVisibility(View.GONE);
        flPhotoScan.setVisibility(View.VISIBLE);
        if (camera != null) {
            camera.startPreview();
        }
        mFloatingView.setVisibility(View.GONE);
    }

    private void printQueryTwo(String sheetNo, String number) {
        // Checks the printer connection before the request, so no query is sent when nothing can
        // be printed.
        if (!bluePrintFlag) {
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "打印机未连接");
            return;
        }
        Map<String, String> map = new HashMap<>();
        try {
            JSONObject jo = new JSONObject();
            jo.put("userId", PrefTool.getString(this, "user_id", ""));
            jo.put("hewbNo", sheetNo);
            jo.put("piece", number);
            jo.put("siteId", PrefTool.getString(this, "siteId", ""));
            jo.put("sourceId", PrefTool.getString(this, "pda_data_type", ""));
            // The digest is Base64(MD5(param JSON + Common.ztoKey)), while "param" carries the
            // same JSON without the key. Both must come from the same jo.toString(), so no field
            // may change between the two calls.
            String str = jo.toString() + Common.ztoKey;
            map.put("param", jo.toString());
            map.put("data_digest", Base64.encryptBASE64(MD5.encryptMD5(str.getBytes())).trim());
            map.put("service_code", "QUERY_PDA_PRINT_TAG");

        } catch (Exception e) {
            Log.e("CatalogueScanActivity.printQueryTwo" + e.toString());
            MySound.getMySound(CatalogueScanActivity.this).playSound(1);
            MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
            ToastUtil.showToast(CatalogueScanActivity.this, "QUERY_PDA_PRINT_TAG参数异常,请联系管理员");
            return;
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.backgroundAddressUrl, map, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CatalogueScanActivity.this, "服务器或网络错误，请联系管理员");
                Log.e("CatalogueScanActivity.printQueryTwo" + e.toString());
            }

            @Override
            public void onResponse(String json) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    boolean status = jsonObject.getBoolean("status");
                    if (status) {
                        MyDialog.getNewInstance(CatalogueScanActivity.this);
                        // The payload is read from the "date" key. Fields read with get* are
                        // required: a missing one throws and ends in the catch-block toast. Fields
                        // read with opt* default to an empty string.
                        JSONObject object = jsonObject.getJSONObject("date");
                        Template5 model5 = new Template5();
                        model5.setAddress1(object.getString("dispatchCenterSiteName"));
                        model5.setAddress2(object.getString("dispatchSiteName"));
                        model5.setAddress3("[派送]" + object.getString("address")
                                + "[收件人]" + object.getString("receiveName"));
                        model5.setPrintSite(PrefTool.getString(CatalogueScanActivity.this, "siteName", ""));
                        model5.setPrintDate(DateUtil.getDateTime(new Date()));
                        model5.setPrintPerson(PrefTool.getString(CatalogueScanActivity.this, "employee_name", ""));
                        model5.setWeight(object.getDouble("weight") + "kg/" +
                                object.getDouble("volume") + "m3");
                        model5.setAddress4(object.getString("firstCenterSiteName"));
                        model5.setPackageName(object.getString("packageType"));
                        model5.setGoodsName(object.getString("goodsName"));
                        model5.setStartSite(object.getString("sendSiteName"));
                        model5.setGoodsCategory(object.getInt("goodsCategory") + "");
                        // The server sends "0" when there is no second dispatch site, and this is
                        // printed as blank.
                        model5.setDispatchSecondSiteName("0".equals(object.getString("dispatchSecondSiteName")) ? "" : object.getString("dispatchSecondSiteName"));
                        model5.setVipFlag(object.getInt("customerVipFlag") + "");
                        model5.setVipCode(object.optString("customerCode"));
                        model5.setServiceType(object.optString("serviceType"));
                        JSONArray route = object.optJSONArray("routeInfo");
                        List<RouteInfoModel> routeInfoModels = new ArrayList<>();
                        // A missing routeInfo still yields one empty route row, while an empty
                        // array yields no rows.
                        if (route == null) {
                            routeInfoModels.add(new RouteInfoModel("", ""));
                        } else {
                            if (route.length() > 0) {
                                for (int i = 0; i < route.length(); i++) {
                                    JSONObject o = route.getJSONObject(i);
                                    if (i == 0) {
                                        StringBuffer sb = new StringBuffer();
                                        sb.append(o.optString("routeSiteName"));
                                        // The storehouse tab goes in before the last four
                                        // characters of the first route name. For example,
                                        // "ABCDEFGH" with tab "X" becomes "ABCDXEFGH". A name
                                        // shorter than four characters throws, and the catch block
                                        // reports it.
                                        sb.insert(o.optString("routeSiteName").length() - 4, object.optString("storehouseTab"));
                                        routeInfoModels.add(new RouteInfoModel(sb.toString(), o.optString("numberId")));
                                    } else {
                                        routeInfoModels.add(new RouteInfoModel(o.optString("routeSiteName"), o.optString("numberId")));
                                    }
                                }
                            }
                        }
                        model5.setRouteInfoModels(routeInfoModels);
                        // Uses routeCode when it is present, and otherwise falls back to
                        // sectionsCode.
                        if ("".equals(object.optString("routeCode"))) {
                            model5.setSectionsCode(object.optString("sectionsCode"));
                        } else {
                            model5.setSectionsCode(object.optString("routeCode"));
                        }
                        model5.setStorehouseTab(object.optString("storehouseTab"));
                        HYOutPut output = new HYOutPut();
                        for (int i = 1; i <= object.getInt("piece"); i++) {
                            // Each label code is the sheet number + the total pieces as 4 digits +
                            // the piece index as 4 digits. For example, sheet "123" with 3 pieces
                            // gives "12300030002" for the second piece. The last four digits,
                            // "0002", then print as "2/3".
                            String bar = sheetNo
                                    + String.format("%04d", object.getInt("piece"))
                                    + String.format("%04d", i);
                            String shewbNo = bar.substring(bar.length() - 4);
                            model5.setNumber(Integer.valueOf(shewbNo) + "/" + object.getInt("piece"));
                            model5.setTaskNo(bar);
                            model5.setCode(bar.replace(" ", ""));
                            if (bluePrintIsQiRui) {
                                printManager.newPrint5ForQr386A(model5);
                                return;
                            } else if (bluePrintIsEVROVEL) {
                                printManager.newPrint5(model5, CatalogueScanActivity.this);
                            } else {
                                output.newPrint7(model5, CatalogueScanActivity.this);
                            }
                        }
                    } else {
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CatalogueScanActivity.this, "查询子单打印信息" + jsonObject.optString("errorMsg") + jsonObject.optString("errMessage"));
                    }
                } catch (Exception e) {
                    Log.e("CatalogueScanActivity.printQueryTwo" + e.toString());
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueScanActivity.this, "查询子单打印信息" + e);
                }
            }
        });
    }

}
