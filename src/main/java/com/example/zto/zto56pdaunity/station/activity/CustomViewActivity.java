/*
 * Shows a delivery signing screen filled from sign data passed in as JSON, lets the user draw a
 * signature, and saves a snapshot of the signing layout as an image file in a folder chosen by the
 * caller. onCreate binds the views through ButterKnife before initData fills them, so the binding
 * has to come first. onClick handles three buttons: save returns result code 3 only when the file
 * is written. The two static helpers, view capture and saveImg, use no activity state and are
 * chained by the save button: capture first, then write.
 */
package com.example.zto.zto56pdaunity.station.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.db.dbmodel.PdaSignData;
import com.example.zto.zto56pdaunity.tool.CodeUtils;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeleteFileUtil;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.view.SignatureView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

public class CustomViewActivity extends Activity
{

    TextView tvSignDate;
    TextView tvBillNum;
    TextView tvSignSendName;
    TextView tvSignSendPhone;
    TextView tvSignWeightVol;
    TextView tvSignFreightCharge;
    TextView tvSignUserName;
    TextView tvSignUserPhone;
    TextView tvSignPiece;
    TextView tvSignCodCharge;
    ImageView ivBillCode;
    ImageView ivSingNamePhoto;
    SignatureView svSignName;
    LinearLayout llUserSign;
    LinearLayout llSignName;
    /**
     * Folder taken from the "folderPath" extra; saveImg appends the file name directly, so the
     * value must end with a path separator.
     */
    private String imageFilePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A window feature must be requested before setContentView, which is why this comes ahead
        // of the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);      //去除标题栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);           //设置屏幕常亮
        setContentView(R.layout.activity_custom_view);
        // Fills the view fields and click listeners through CustomViewActivity_ViewBinding;
        // initData reads those fields, so it must run afterwards.
        ButterKnife.bind(this);
        initData();
    }

    private void initData()
    {
        Intent intent = getIntent();
        String signDateMode = intent.getStringExtra("dateMode");           //获取数据
        imageFilePath = intent.getStringExtra("folderPath");
        // The anonymous TypeToken subclass supplies the target type. If the "dateMode" extra is
        // missing, Gson returns null for a null string and the first getter below throws.
        PdaSignData pdaSignData = new Gson().fromJson(signDateMode, new TypeToken<PdaSignData>()
        {
        }.getType());
        //设置签名界面的内容。
        tvBillNum.setText(pdaSignData.getMainBillNum());
        tvSignSendName.setText("寄件人：" + pdaSignData.getSendCustomer());
        tvSignSendPhone.setText("    电话：" + pdaSignData.getSendPhone());
        // Joins weight and volume with units, e.g. 12.5 and 0.3 give "12.5kg/0.3m³".
        tvSignWeightVol.setText(pdaSignData.getCalcWeight() + "kg/" + pdaSignData.getVolume() + "m³");
        tvSignFreightCharge.setText("到付：" + pdaSignData.getSignFreightCharge());
        tvSignUserName.setText("收件人：" + pdaSignData.getSignUserName());
        tvSignUserPhone.setText("    电话：" + pdaSignData.getSignUserPhone());
        tvSignPiece.setText(pdaSignData.getSignPiece() + "件");
        tvSignCodCharge.setText("代收：" + pdaSignData.getCodCharge());
        //显示条形码
        ivBillCode.setImageBitmap(CodeUtils.createBarcode(pdaSignData.getMainBillNum()));
        //显示签名图片的日期。
        tvSignDate.setText(DateUtil.getDateTime(new Date()));
    }

    /**
     * Receives clicks from all three buttons through the listeners set in the binding class and
     * dispatches on the view id.
     */
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_break:
                finish();
                break;

            case R.id.btn_save:
                // With no signature drawn the screen stays open and nothing is written.
                if (!svSignName.getSigstatus())
                {
                    ToastUtil.showToastAndSuond(this, "请签名");
                    return;
                }
                //保存签名。
                //将签名view转为bitMap。
                ivSingNamePhoto.setImageBitmap(getCacheBitmapFromView(svSignName));
                llSignName.setVisibility(View.GONE);
                // If the capture returns null, compress throws inside saveImg's try block and
                // saveImg returns false, so the activity stays open.
                if (saveImg(getCacheBitmapFromView(llUserSign), imageFilePath, this))
                {
                    // Result code 3 is the same value ReviewPhotoActivity returns on every exit.
                    setResult(3);
                    finish();
                }

                break;

            case R.id.btn_clear:
                //清除签名。
                svSignName.clear();
                break;

        }
    }

    //将View转为bitMap。
    public static Bitmap getCacheBitmapFromView(View view)
    {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap != null)
        {
            // The new bitmap is made while the cache is still enabled, because turning the cache
            // off drops the bitmap that getDrawingCache returned.
            final Bitmap bitmap1 = Bitmap.createBitmap(bitmap);
            view.setDrawingCacheEnabled(false);
            return bitmap1;
        } else
        {
            return null;
        }

    }

    /**
     * Returns true only when every step completes; any exception, including a null bitmap, is
     * printed and gives false.
     */
    public static boolean saveImg(Bitmap bmp, String folderPath, Context context)
    {
        try
        {   // 首先保存图片
            //执行删除文件夹操作。
            DeleteFileUtil.deleteDirectory(folderPath);
            File dirFile = new File(folderPath);        //首先判断上级文件夹是否存在。
            if (!dirFile.exists())                    //如果图片保存的文件夹不存在，则先创建文件夹。
            {
                dirFile.mkdirs();
            }
            //文件的名字以当前时间命名。
            File file = new File(folderPath + System.currentTimeMillis() + ".jpg");
            // Two saves in the same millisecond would produce the same name; that case is reported
            // and refused.
            if (file.exists())
            {
                ToastUtil.showToastAndSuond(context, "该图片已存在!");
                return false;
            }
            FileOutputStream fos = new FileOutputStream(file);
            try
            {
                // The data is PNG despite the .jpg name; the quality argument of 100 has no effect
                // for the lossless PNG format.
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } finally
            {
                // Closing in finally releases the stream even when compress throws.
                fos.close();
            }
            Uri uri = Uri.fromFile(file);
            // 最后通知图库更新
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }
}
