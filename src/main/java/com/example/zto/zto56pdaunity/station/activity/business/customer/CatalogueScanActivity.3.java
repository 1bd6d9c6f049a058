package com.example.zto.zto56pdaunity.station.activity.business.customer;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.BaseActivity;
import com.example.zto.zto56pdaunity.contre.dialog.CargoTimeDialog;
import com.example.zto.zto56pdaunity.db.dbhelper.PDACustomerBillTaskInfoDB;
import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.station.activity.business.customer.adapter.NewTookExceptionAdapter;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.BillModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.CatalogueUploadData;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.ChooseInfoModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.PayModeIDModel;
import com.example.zto.zto56pdaunity.station.activity.business.customer.model.QueryTaskModel;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.bluetooth.Activity_DeviceList;
import com.example.zto.zto56pdaunity.tool.bluetooth.InterClick;
import com.example.zto.zto56pdaunity.tool.common.BusinessArrayList;
import com.example.zto.zto56pdaunity.tool.common.Common;
import com.evrovel.hardware.scanner.gk.GKDeviceControler;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CatalogueScanActivity extends BaseActivity implements InterClick , SurfaceHolder.Callback {

    TextView tvCount;
    private NewTookExceptionAdapter tookExceptionAdapter;
    private List<BillModel> billModels = new ArrayList<>();
    /**
     * Row index used by the exception-upload confirm (type 3).
     */
    private int anomalyPosition;
    private View mFloatingView;
    /**
     * Bill number resent by the scan dialogs of types 6 and 7.
     */
    private String scanDialogBill;
    /**
     * Set to 1 on confirm or 2 on cancel of dialog type 6 before the bill is resent.
     */
    private int scanDialogisTrue;

    Switch swOcrScanFlag;//OCR扫描开关
    Switch swForceScanFlag;

    private boolean isControlSwitch = false;
    private QueryTaskModel chooseTaskModel;
    private List<String> payModelNameList = new ArrayList<>();//付款方式
    private List<ChooseInfoModel> deliveryModelNameList = new ArrayList<>();//派送方式
    private List<String> receiptTypeDatas = new ArrayList<>();
    private List<ChooseInfoModel> packageTypeDatas = new ArrayList<>();//包裹类型

    /**
     * -1 means no pay mode has been chosen yet. initSpinner relies on this to pick only the first
     * match.
     */
    private long payModelTypeID = -1;//付款模式ID
    CheckBox cbSelectAll;
    TextView tvPayModel;
    EditText etPackageType;
    TextView tvReceiptType;
    LinearLayout llFreightCharge;
    private CatalogueUploadData taskInfoData;

    private ProgressDialog progressDialog;

    private CargoTimeDialog cargoTimeDialog;


    /**
     * Fills the choice lists for receipt type, package type, pay mode and delivery mode, and
     * preselects values from taskInfoData when it is present. The lists are appended to and never
     * cleared, so a second call adds every entry again.
     */
    public void initSpinner() {
        receiptTypeDatas.add("无");
        receiptTypeDatas.add("电子/纸质");
        receiptTypeDatas.add("电子/电子");
        packageTypeDatas.add(new ChooseInfoModel("纸箱"));
        packageTypeDatas.add(new ChooseInfoModel("纤袋"));
        packageTypeDatas.add(new ChooseInfoModel("编织袋"));
        packageTypeDatas.add(new ChooseInfoModel("木框"));
        packageTypeDatas.add(new ChooseInfoModel("托盘"));
        packageTypeDatas.add(new ChooseInfoModel("膜"));
        packageTypeDatas.add(new ChooseInfoModel("膜纸"));
        packageTypeDatas.add(new ChooseInfoModel("蛇皮袋"));
        // The first package type is the default.
        etPackageType.setText(packageTypeDatas.get(0).getInfoItem());

        if (taskInfoData != null) {
            tvReceiptType.setText(taskInfoData.getReceiptType());
        } else {
            tvReceiptType.setText("无");
        }

        selectArticleType();
        selectShippingArray();
        selectAllEmployee();

        // The pay mode list is shared, so it is filled here only when empty and entries loaded
        // elsewhere are kept. It must not be empty before the get(0) below.
        if (BusinessArrayList.payModelList.isEmpty()) {//付款方式
            BusinessArrayList.payModelList.add(new PayModeIDModel(102L, "现金"));
            BusinessArrayList.payModelList.add(new PayModeIDModel(103L, "到付"));
            BusinessArrayList.payModelList.add(new PayModeIDModel(104L, "月结"));
            BusinessArrayList.payModelList.add(new PayModeIDModel(109L, "返款到付"));
            BusinessArrayList.payModelList.add(new PayModeIDModel(110L, "回单付"));
        }

        deliveryModelNameList.add(new ChooseInfoModel("派送"));
        deliveryModelNameList.add(new ChooseInfoModel("网点自提"));
        deliveryModelNameList.add(new ChooseInfoModel("扶持派送"));
        deliveryModelNameList.add(new ChooseInfoModel("镇上自提"));
        deliveryModelNameList.add(new ChooseInfoModel("扶持镇上自提"));
        deliveryModelNameList.add(new ChooseInfoModel("村组自提"));
        deliveryModelNameList.add(new ChooseInfoModel("扶持村组自提"));
        deliveryModelNameList.add(new ChooseInfoModel("盲区"));
        deliveryModelNameList.add(new ChooseInfoModel("人工确认"));

        if (taskInfoData == null) {
            for (PayModeIDModel m : BusinessArrayList.payModelList) {
                payModelNameList.add(m.getPayName());
            }
            tvPayModel.setText(BusinessArrayList.payModelList.get(0).getPayName());
            payModelTypeID = BusinessArrayList.payModelList.get(0).getPayID();
        } else {

            for (int i = 0; i < BusinessArrayList.payModelList.size(); i++) {
                PayModeIDModel getData = BusinessArrayList.payModelList.get(i);
                payModelNameList.add(getData.getPayName());
                // Only the first pay mode whose name matches the task's is taken. If none matches,
                // the id stays -1 and tvPayModel keeps its earlier text.
                if (payModelTypeID == -1) {
                    if (getData.getPayName().equals(taskInfoData.getPayModeName())) {
                        payModelTypeID = getData.getPayID();
                        tvPayModel.setText(getData.getPayName());
                    }
                }
            }

            // The freight row is only ever made visible here and is never hidden again.
            if ("到付".equals(tvPayModel.getText().toString())) {
                llFreightCharge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the confirm button of each dialog type. Every path, including unknown types, shows
     * the floating view again at the end.
     */
    @Override
    public void dialogOnclick(int type) {
        super.dialogOnclick(type);
        switch (type) {
            case 1:
                isControlSwitch = false;
                break;
            case 2:
                uploadUpdateTaskStatus();
                break;
            case 3:
                billExceptionUpload(anomalyPosition);
                break;
            case 4:
                isControlSwitch = false;
                break;
            case 5:
                checkBluetoothValid(1);
                break;
            case 6:
                // Type 6 resends the same bill with 1 on confirm and 2 on cancel. Type 7 resends
                // it with whatever value is already set.
                scanDialogisTrue = 1;
                postBillNum(scanDialogBill);
                break;
            case 7:
                postBillNum(scanDialogBill);
                break;
            case 8:
                // Copy into a CopyOnWriteArrayList so selected rows can be removed while looping:
                // its iterator reads a fixed snapshot and never throws
                // ConcurrentModificationException. The leftover rows then replace billModels.
                CopyOnWriteArrayList<BillModel> billModelsTook = new CopyOnWriteArrayList<>();
                billModelsTook.clear();
                billModelsTook.addAll(billModels);
                for (BillModel billModel : billModelsTook) {
                    if (billModel.getIsSelect()) {
                        billModelsTook.remove(billModel);
                        // Each deleted row is also removed from the local task table, keyed by the
                        // task id as a string, so chooseTaskModel must be set before this runs.
                        PDACustomerBillTaskInfoDB.deleteBill(chooseTaskModel.getTaskId() + "", billModel.getBill());
                    }
                }
                billModels.clear();
                billModels.addAll(billModelsTook);
                tvCount.setText(billModels.size() + "");
                tookExceptionAdapter.notifyDataSetChanged();
                break;
            case 9:
                int count = 0;
                for (BillModel billModel : billModels) {
                    if (billModel.getIsSelect()) {
                        count++;
                    }
                }
                // Nothing is sent unless at least one row is selected.
                if (count == 0) {
                    ToastUtil.showToastAndSuond(this, "至少勾选一条数据上传");
                    break;
                }
                postUploadBill();
                break;
            case 11:
                /*关闭OCR扫描*/
                GKDeviceControler.setOcrScan(this, false);
                Intent mintent = new Intent("com.evrovel.action.SET_OCRPICTURE");
                mintent.putExtra("enable", false);
                sendBroadcast(mintent);
                ToastUtil.showToast(this, "OCR扫描已经关闭");
                swOcrScanFlag.setChecked(false);
                break;
        }
        mFloatingView.setVisibility(View.VISIBLE);

    }

    /**
     * Posts the bill numbers of the selected rows with transcriptionStatus 1.
     */
    private void postUploadBill() {
        Map<String, String> valuesOne = new HashMap<>();
        try {
            JSONObject Adata = new JSONObject();
            JSONArray ewbNoList = new JSONArray();
            for (BillModel billModel : billModels) {
                if (billModel.getIsSelect()) {
                    ewbNoList.put(billModel.getBill());
                }
            }

            Adata.put("ewbNoList", ewbNoList);
            Adata.put("transcriptionStatus", 1);

            valuesOne.put("uname", "YOUR_USERNAME");
            valuesOne.put("params", Adata.toString());
            valuesOne.put("upasswd", "YOUR_PASSWORD");
            valuesOne.put("serviceCode", "202112041005");

        } catch (Exception e) {
            e.printStackTrace();
            MySound.getMySound(this).playSound(1);
            MySound.getMySound(this).Vibrate(500);
            ToastUtil.showToast(this, "上传揽件信息参数异常" + e);
        }

        OkhttpUtil.getInstance().doPostForFormZto(this, Common.appServiceAddressUrl, valuesOne, new OkhttpUtil.OkCallback() {
            @Override
            public void onFailure(Exception e) {
                MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                ToastUtil.showToast(CatalogueScanActivity.this, "服务器或网络错误，请联系管理员");
            }

            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optBoolean returns false when "Status" is missing, so a reply without it is
                    // handled as a failure.
                    if (jsonObject.optBoolean("Status")) {
                        // Same snapshot copy as the delete case. Here the uploaded bills are
                        // updated in the local table, not deleted, and then dropped from the list.
                        CopyOnWriteArrayList<BillModel> billModelsTook = new CopyOnWriteArrayList<>();
                        billModelsTook.clear();
                        billModelsTook.addAll(billModels);
                        for (BillModel billModel : billModelsTook) {
                            if (billModel.getIsSelect()) {
                                billModelsTook.remove(billModel);
                                PDACustomerBillTaskInfoDB.updateBill(chooseTaskModel.getTaskId() + "", billModel.getBill());
                            }
                        }
                        billModels.clear();
                        billModels.addAll(billModelsTook);
                        tvCount.setText(billModels.size() + "");
                        tookExceptionAdapter.notifyDataSetChanged();
                        // No selected rows remain after the removal, so select-all is cleared to
                        // match.
                        cbSelectAll.setChecked(false);
                    } else {
                        MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                        MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                        ToastUtil.showToast(CatalogueScanActivity.this, jsonObject.optString("Message"));
                    }
                } catch (JSONException e) {
                    MySound.getMySound(CatalogueScanActivity.this).playSound(1);
                    MySound.getMySound(CatalogueScanActivity.this).Vibrate(500);
                    ToastUtil.showToast(CatalogueScanActivity.this, "上传揽件信息解析异常" + e);
                }
            }
        });

    }

    /**
     * Handles the cancel button by dialog type. The floating view is shown again in every case.
     */
    @Override
    public void dialogCancel(int type) {

        switch (type) {
            case 1:
                // isControlSwitch is set before setChecked, so it is already true when a change
                // listener runs. The confirm paths for types 1 and 4 set it back to false.
                isControlSwitch = true;
                swForceScanFlag.setChecked(false);
                break;
            case 4:
                isControlSwitch = true;
                swForceScanFlag.setChecked(true);
                break;
            case 6:
                scanDialogisTrue = 2;
                postBillNum(scanDialogBill);
                break;
        }
        mFloatingView.setVisibility(View.VISIBLE);

    }

    /**
     * Reads the whole file in one read sized by available(). Returns null if the file cannot be
     * opened.
     */
    public static byte[] readfile(String filepath) {
        byte[] buffer = null;
        try {
            FileInputStream is = new FileInputStream(filepath);
            buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * 调用 TextIn 接口对图片进行 OCR 识别，返回接口的原始响应文本
     */

    private String textLnOcr(String url) {
        URL url1 = null;

        DataOutputStream os = null;
        HttpURLConnection urlCon = null;
        BufferedReader reader = null;
        StringBuilder stringBuilder = new StringBuilder();
        String imgPath = url;
        try {
            // The raw image bytes are sent as the octet-stream body of the POST.
            byte[] content = readfile(imgPath);
            url1 = new URL("https://api.textin.com/ai/service/v2/recognize");
            urlCon = (HttpURLConnection) url1.openConnection();
            urlCon.setRequestProperty("connection", "Keep-Alive");
            urlCon.setRequestProperty("Content-Type", "application/octet-stream");
            urlCon.setRequestProperty("x-ti-app-id", "YOUR_TEXTIN_APP_ID");
            urlCon.setRequestProperty("x-ti-secret-code", "YOUR_TEXTIN_SECRET_CODE");
            urlCon.setDoOutput(true);
            urlCon.setDoInput(true);
            urlCon.setRequestMethod("POST");

            os = new DataOutputStream(urlCon.getOutputStream());

            os.write(content);
            os.flush();
            os.close();


            // Response lines are joined with no separator between them.
            reader = new BufferedReader(new InputStreamReader(urlCon.getInputStream(), "UTF-8"));
            String temp = null;
            while ((temp = reader.readLine()) != null) {

                stringBuilder.append(temp);
            }

        } catch (Exception e) {
            System.out.println("发送 POST 请求出现异常！" + e);
            e.printStackTrace();
        } finally {
            try {
                if (os != null) {
                    os.close();
                }
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // Any failure is only logged, so this returns the text read so far, possibly empty, and
        // never null.
        return stringBuilder.toString();
    }


    /**
     * Returns the full path on success, null when external storage is not mounted, and "error" on
     * any exception. The folder must end with a separator because the path is plain concatenation:
     * "/sdcard/img/" + "a.jpg" gives "/sdcard/img/a.jpg".
     */
    public String savephoto(String Imagefolder, String Imagenamehead, byte[] rawPhoto) {
        String fullFilename = Imagefolder + Imagenamehead;
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("保存图片");
            progressDialog.setMessage("图片保存中请稍后...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setCancelable(false);
            progressDialog.setIndeterminate(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            progressDialog.show();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(Imagefolder);
                if (!dir.exists()) dir.mkdirs();
                FileOutputStream fos = new FileOutputStream(Imagefolder + Imagenamehead);
                fos.write(rawPhoto);
                fos.close();
                fos.flush();
                return fullFilename;
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return "error";
        } finally {
            // The progress dialog is dismissed on every return path.
            progressDialog.dismiss();
        }
    }

    /**
     * Shows a three-way printer choice. Each choice opens the device list with a different "index"
     * (1, 3 or 5) but the same request code 3, so only the extra tells them apart.
     */
    public void initBluePrint() {

        View dialogView = View.inflate(this, R.layout.dialog_message_six, null);
        TextView tv_dialog_operation_title = dialogView.findViewById(R.id.tv_dialog_operation_title);
        tv_dialog_operation_title.setText("请选择打印机类型");

        TextView tv_dialog_operation_notask =
                dialogView.findViewById(R.id.tv_dialog_operation_notask);
        tv_dialog_operation_notask.setText("汉印");

        TextView tv_dialog_operation_have = dialogView.findViewById(R.id.tv_dialog_operation_have);
        tv_dialog_operation_have.setText("极客");

        TextView tv_dialog_operation_not = dialogView.findViewById(R.id.tv_dialog_operation_not);
        tv_dialog_operation_not.setText("启锐");

        // Each button's handler closes this dialog before it opens the device list.
        cargoTimeDialog = new CargoTimeDialog(this, 0, 0, dialogView, R.style.DialogTheme);

        tv_dialog_operation_notask.setOnClickListener(v -> {
            cargoTimeDialog.dismiss();
            Intent serverIntent = new Intent(this, Activity_DeviceList.class);
            serverIntent.putExtra("index", 1);
            startActivityForResult(serverIntent, 3);
        });

        tv_dialog_operation_have.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();

                Intent serverIntent = new Intent(CatalogueScanActivity.this, Activity_DeviceList.class);
                serverIntent.putExtra("index", 3);
                startActivityForResult(serverIntent, 3);
            }
        });

        tv_dialog_operation_not.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cargoTimeDialog.dismiss();

                Intent serverIntent = new Intent(CatalogueScanActivity.this, Activity_DeviceList.class);
                serverIntent.putExtra("index", 5);
                startActivityForResult(serverIntent, 3);
            }
        });
        cargoTimeDialog.show();
    }

    /**
     * A null adapter means the device has no Bluetooth. A disabled adapter triggers the enable
     * request with request code 1, and the printer choice opens only when Bluetooth is already on.
     */
    private void checkBluetoothValid() {
        BluetoothAdapter mAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mAdapter == null) {
            new AlertDialog.Builder(this).setTitle("错误").setMessage("你的设备不具备蓝牙功能!").create().show();
        } else if (!mAdapter.isEnabled()) {
            Intent blueTenalbe = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(blueTenalbe, 1);
        } else {
            initBluePrint();
        }
    }

}
