/*
 * Runs a full-screen camera screen that saves photos, up to a count given by the caller, into a
 * folder passed in the launching Intent, and always leaves with result code 3. onResume and the
 * surface callbacks open the camera through initCamera, openDriver and setCameraParameters. The
 * shutter calls takePicture, whose picCallback decodes and shrinks the JPEG, rotates it, stamps a
 * time-and-location watermark, recompresses it under a size limit, saves it and shows it in the
 * first free of eight thumbnails before preview restarts. The priviewRunning flag and the disabled
 * shutter stop a second capture from starting until the previous one has been handled.
 */
package com.example.zto.zto56pdaunity.station.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zto.zto56pdaunity.R;
import com.example.zto.zto56pdaunity.base.PDAApplication;
import com.example.zto.zto56pdaunity.tool.DateUtil;
import com.example.zto.zto56pdaunity.tool.DeviceManagerMy;
import com.example.zto.zto56pdaunity.tool.FileUtil;
import com.example.zto.zto56pdaunity.tool.Log;
import com.example.zto.zto56pdaunity.tool.MySound;
import com.example.zto.zto56pdaunity.tool.ToastUtil;
import com.example.zto.zto56pdaunity.tool.view.StrokeTextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;

/**
 * <p/>用于拍摄照片的类
 */

public class TakePictureActivity extends Activity implements SurfaceHolder.Callback {
    /**
     * Shared static log tag; the Log calls below build their own messages and don't use it.
     */
    static String TAG = "PrTakePictureActivity";


    /**
     * 拍照照片的质量
     */
    private static int PICTURE_QUALITY = 100;

    /**
     * 图片的大小上限：3MB
     */
    private static int PICTURE_SIZE = 3 * 1024 * 1024;
    private Button btnFinish;
    /**
     * 图片拍摄按钮
     */
    private ImageView btnScan;
    /**
     * 存放照片的文件夹路径
     */
    private String folderPath = "";
    /**
     * 每张照片的文件路径
     */
    private String imageFilePath = "";
    private Camera mCamera;
    private Camera.Parameters parameters;
    private SurfaceHolder mSurHolder;
    private SurfaceView mSurfaceView;
    /**
     * 预览影像的图标：1张
     */
    private ImageView preview;
    /**
     * 预览影像的图标：2张
     */
    private ImageView preview2;
    /**
     * 预览影像的图标：3张
     */
    private ImageView preview3;
    /**
     * 预览影像的图标：4张
     */
    private ImageView preview4;
    /**
     * 预览影像的图标：5张
     */
    private ImageView preview5;
    /**
     * 预览影像的图标：6张
     */
    private ImageView preview6;
    /**
     * 预览影像的图标：7张
     */
    private ImageView preview7;
    /**
     * 预览影像的图标：8张
     */
    private ImageView preview8;
    private LinearLayout ll_light;
    /**
     * True while a surface exists, so onResume can open the camera at once instead of waiting for
     * surfaceCreated.
     */
    private boolean hasSurface = false;
    /**
     * Capture gate: takePicture clears it and runs only while it is true; openCamera, the capture
     * error path and surfaceDestroyed set it back.
     */
    private boolean priviewRunning = true;
    @BindView(R.id.light_iv)
    ImageView lightIv;
    @BindView(R.id.light_tv)
    TextView lightTv;
    /**
     * Starts from the "light" Intent extra and is switched by the flash toggle;
     * setCameraParameters and setLight turn it into the camera's flash mode.
     */
    private boolean light; //闪光灯
    /**
     * 最多可拍摄的照片数量
     */
    private int maxPhoto;
    private File folderFile;
    private String location;

    private Bitmap CameraBitmap;
    // 背部摄像头拍下来的图片数据
    private PictureCallback picCallback = new PictureCallback() {

        // Runs after each capture, and only the first steps happen before the limit check. It
        // checks the photo count, then decodes, watermarks and recompresses the data, saves the
        // file, fills a thumbnail and restarts preview.
        public void onPictureTaken(byte[] data, Camera camera) {

            //创建并选择图片保存路径
            imageFilePath = folderPath + System.currentTimeMillis() + ".jpg";
            Log.d("---imageFilePath" + imageFilePath + "--folderFile" + folderFile + "maxPhoto" + maxPhoto);

            //照片数量达到上限时关闭相机并返回
            if (folderFile.exists()) {
                File[] photos = folderFile.listFiles();
                if (photos.length == maxPhoto || photos.length > maxPhoto) {
                    closeCamera();
                    setResult(3);
                    finish();
                    return;
                }
            } else {
                // Recreates the folder if it was removed while the screen was open.
                folderFile.mkdirs();
            }

            try {
                //质量压缩
                Log.d("--原始大小：" + data.length);
                // The stream starts out holding the raw camera JPEG, so its size is what the loop
                // below compares first.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();


                baos.write(data);
                Bitmap bitmap = createBitmap(data);

                //加水印
                int quality = PICTURE_QUALITY;
                // A manufacturer and device check that lowers the size limit for those devices.
                if ("Seuic".equals(DeviceManagerMy.getManufacturer()) || DeviceManagerMy.isNewEvrovel()) {
                    PICTURE_SIZE = 3 * 1024 * 10;
                }

                Bitmap waterMarkBitmap = getWaterMarkBitmap(location);
                // The watermark is scaled against its own width and drawn in the bottom-left
                // corner with no margin.
                bitmap = addWatermark(waterMarkBitmap, bitmap, waterMarkBitmap.getWidth(), 0, 0, true, 0);
                // Recompression happens only when the raw data is over the limit. If it is not,
                // quality stays 100. Each pass takes 5 off the quality, so the steps go 95, 90 and
                // so on down to 0, and the loop stops when the output fits or quality reaches 0.
                while (baos.size() > PICTURE_SIZE && quality > 0) {
                    quality = quality - 5;
                    baos.reset();
                    bitmap.compress(CompressFormat.JPEG, quality, baos);
                    Log.d("--图片质量：" + quality + "--大小：" + baos.size());
                }

                //Bitmap保存为图片文件
                FileUtil.saveBitmap2FileAsQuality(bitmap, imageFilePath, quality);

                // Re-enables the shutter, which was disabled on tap. Exceptions thrown before this
                // line are handled in the catch below, which re-enables it.
                btnScan.setEnabled(true);
                //预览影像
                if (preview.getDrawable() == null) {
                    preview.setImageURI(Uri.parse(imageFilePath));
                } else {
                    if (preview2.getDrawable() == null) {
                        preview2.setImageURI(Uri.parse(imageFilePath));
                    } else {
                        if (preview3.getDrawable() == null) {
                            preview3.setImageURI(Uri.parse(imageFilePath));
                        } else {
                            if (preview4.getDrawable() == null) {
                                preview4.setImageURI(Uri.parse(imageFilePath));
                            } else {
                                if (preview5.getDrawable() == null) {
                                    preview5.setImageURI(Uri.parse(imageFilePath));
                                } else {
                                    if (preview6.getDrawable() == null) {
                                        preview6.setImageURI(Uri.parse(imageFilePath));
                                    } else {
                                        if (preview7.getDrawable() == null) {
                                            preview7.setImageURI(Uri.parse(imageFilePath));
                                        } else {
                                            if (preview8.getDrawable() == null) {
                                                preview8.setImageURI(Uri.parse(imageFilePath));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                //此处为重新预览
                openCamera();
            } catch (Exception e) {
                // Any failure in decoding, watermarking or saving ends up here. The shutter and
                // capture gate are reset so the user can try again.
                Log.e("TakePictureActivity.Camera.PictureCallback picCallback" + e.toString());
                btnScan.setEnabled(true);
                priviewRunning = true;
                if (mCamera != null) {
                    mCamera.startPreview();
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_take_picture);
        ButterKnife.bind(this);

        folderPath = getIntent().getStringExtra("folderPath");
        // A missing location becomes an empty string, so the watermark's second line is blank
        // instead of "null".
        location = getIntent().getStringExtra("location") == null ? "" : getIntent().getStringExtra("location");
        folderFile = new File(folderPath);
        if (!folderFile.exists()) {
            folderFile.mkdirs();
        } else {
            // An existing folder is deleted and created again, so the photo-count check in
            // picCallback counts only this session's photos.
            FileUtil.deleteFile(folderFile);
            folderFile.mkdirs();
        }
        Log.d("--folderPath拍照抓取" + folderPath);
        btnFinish = (Button) findViewById(R.id.finish);
        btnFinish.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The camera is released before finishing, so it is freed even before onDestroy
                // runs.
                closeCamera();
                setResult(3);
                finish();
            }
        });

        ll_light = (LinearLayout) findViewById(R.id.light);
        // Each tap flips the icon, the label and the flag together, then applies the flash mode to
        // the open camera.
        ll_light.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (light) {
                    lightIv.setImageResource(R.drawable.photograph_icon_lightoff);
                    lightTv.setText("闪光灯关");
                    light = false;
                    setLight();
                } else {
                    lightIv.setImageResource(R.drawable.photograph_icon_lighton);
                    lightTv.setText("闪光灯开");
                    light = true;
                    setLight();
                }

            }
        });

        btnScan = (ImageView) findViewById(R.id.btnScan);
        btnScan.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled at once so a second tap can't queue another capture. picCallback
                // enables it again on success or failure.
                btnScan.setEnabled(false);
                takePicture();
            }
        });


        preview = (ImageView) findViewById(R.id.preview);
        preview2 = (ImageView) findViewById(R.id.preview2);
        preview3 = (ImageView) findViewById(R.id.preview3);
        preview4 = (ImageView) findViewById(R.id.preview4);
        preview5 = (ImageView) findViewById(R.id.preview5);
        preview6 = (ImageView) findViewById(R.id.preview6);
        preview7 = (ImageView) findViewById(R.id.preview7);
        preview8 = (ImageView) findViewById(R.id.preview8);

        preview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        mSurfaceView = (SurfaceView) findViewById(R.id.surfaceview);
        mSurHolder = mSurfaceView.getHolder();
        // Read here, before the surface exists, so the first setCameraParameters call already uses
        // the requested flash mode.
        light = getIntent().getBooleanExtra("light", false);
        maxPhoto = getIntent().getIntExtra("maxPhoto", 3);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 相机状态的监听

        mSurHolder = mSurfaceView.getHolder();
        // When the surface was kept across a pause, surfaceCreated won't fire again, so the camera
        // is opened here directly.
        if (hasSurface) {
            // Activity重新执行时，surface也会执行它的生命周期，并且会保留上一次已经初始化过的serface；
            // 重新初始相机
            initCamera(mSurHolder);
        } else {
            mSurHolder.addCallback(this);
            // Push-buffer type is the surface type that older camera previews require; newer
            // platform versions set it automatically.
            mSurHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }


    /**
     * 初始化相机
     *
     * @param holder
     */
    private void initCamera(SurfaceHolder holder) {

        // IOException and RuntimeException are only logged. That includes the NullPointerException
        // openDriver throws when no camera opens, and in that case mCamera stays null.
        try {
            openDriver(holder);
            // Skipped while a capture is still being handled, so preview isn't restarted in the
            // middle of a capture.
            if (priviewRunning) {
                mCamera.startPreview();
            }
        } catch (IOException e) {
            Log.e("TakePictureActivity.initCamera" + e.toString());
        } catch (RuntimeException e) {
            Log.e("TakePictureActivity.initCamera" + e.toString());
        }
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        // Opens and attaches the camera only once, but parameters are applied again on every call.
        if (mCamera == null) {

            try {
                // Waits half a second before opening the camera; an interrupt or an open failure
                // is caught and logged, and the null check below then handles it.
                Thread.sleep(500);
                mCamera = Camera.open();
            } catch (Exception e) {
                Log.e("TakePictureActivity.initCamera" + e.toString());
            }
            if (mCamera == null) {
                throw new NullPointerException("device no support camera");
            }
            try {
                mCamera.setPreviewDisplay(holder);
            } catch (Exception e) {
                Log.e("TakePictureActivity.initCamera" + e.toString());
            }
        }
        setCameraParameters();
    }


    /**
     * Sets the smallest supported picture size that covers the screen, JPEG at PICTURE_QUALITY, a
     * continuous focus mode, the flash mode from the flag and a 90-degree preview rotation.
     */
    private void setCameraParameters() {
        parameters = mCamera.getParameters();

        // 设置尺寸
        Size fitSize = getFitSize(parameters.getSupportedPictureSizes());
        // When no supported size covers the screen, getFitSize returns null and the camera keeps
        // its default picture size.
        if (fitSize != null) {
            parameters.setPictureSize(fitSize.width, fitSize.height);
        }
        //压缩质量
        parameters.setJpegQuality(PICTURE_QUALITY);

        // 设置格式
        parameters.setPictureFormat(ImageFormat.JPEG);
        // One device ID gets continuous-picture focus; every other device gets continuous-video.
        if ("H8".equals(DeviceManagerMy.DEVICE_ID.toUpperCase())) {
            parameters.setFocusMode("continuous-picture");
        } else {
            parameters.setFocusMode("continuous-video");
        }

        // 加入闪光灯设置
        if (light) {
            parameters.setFlashMode(Parameters.FLASH_MODE_ON);
        } else {
            parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
        }
        mCamera.setParameters(parameters);
        // Either branch rotates the preview by 90 degrees.
        if ("6".equals(Build.VERSION.RELEASE.substring(0, 1))) {
            setDisplayOrientation(mCamera, 90);
        } else {
            setDisplayOrientation(mCamera, 90);//旋转预览图片
        }

    }

    /**
     * 通过反射调用setDisplayOrientation
     */
    protected void setDisplayOrientation(Camera camera, int angle) {
        // Looks the method up by reflection. If lookup or call fails, the exception is caught and
        // logged and the preview keeps its current orientation.
        Method downPolymorphic;
        try {
            downPolymorphic = camera.getClass().getMethod("setDisplayOrientation", new Class[]{int.class});
            if (downPolymorphic != null)
                downPolymorphic.invoke(camera, new Object[]{angle});
        } catch (Exception e1) {
            Log.e("TakePictureActivity.setDisplayOrientation" + e1.toString());
        }
    }

    /**
     * 返回相应的宽或高,高要接近屏幕的高，宽也要接近屏幕的宽
     *
     * @param sizes
     * @return
     */
    private Size getFitSize(List<Size> sizes) {
        // Camera sizes are landscape while the screen is portrait, so a size's height is compared
        // with the screen width and its width with the screen height. Example on a 720x1280 screen
        // with sizes 1920x1080, 1280x720 and 2560x1440: 1920x1080 qualifies first. 1280x720
        // replaces it because it is no larger in either dimension. 2560x1440 does not replace it,
        // so the result is 1280x720.
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        int fitWidth = w;
        int fitHeight = h;

        Size result = null;
        for (Size size : sizes) {

            // 要接近屏幕的高和宽
            if (size.height >= fitWidth) {
                if (size.width >= fitHeight) {
                    if (result == null) {
                        result = size;
                    } else {
                        // 如果之前存在的不比当前小，则替换
                        if ((result.width >= size.width) && (result.height >= size.height)) {
                            result = size;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * Size changes need no handling; parameters are set only when the camera is opened.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps a repeated create callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera with its surface and resets the capture gate, so the next initCamera
        // starts preview again.
        if (mCamera != null) {
            priviewRunning = true;
            mCamera.release();
            mCamera = null;
        }
        if (hasSurface) {
            hasSurface = false;
        }

    }

    private void closeCamera() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * 设置闪光灯
     */
    private void setLight() {
        // Takes the camera's current parameters instead of the cached field, so other settings are
        // kept and only the flash mode changes. With no open camera it only shows an error toast.
        if (mCamera == null) {
            ToastUtil.showToast(this, "摄像头初始化错误");
            return;
        }
        parameters = mCamera.getParameters();
        if (light) {
            parameters.setFlashMode(Parameters.FLASH_MODE_ON);
        } else {
            parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
        }
        mCamera.setParameters(parameters);
    }

    public void takePicture() {
        // Does nothing without a camera or while a capture is in progress. The shutter is then
        // left disabled until something re-enables it.
        if (mCamera != null && priviewRunning) {
            priviewRunning = false;
            mCamera.takePicture(null, null, picCallback);
        }
    }

    /**
     * Copies the image onto a new ARGB_8888 bitmap and draws the current time in red. Text size is
     * 15 on two device IDs and 30 on the rest. The text starts a tenth of the width from the left
     * and 14/15 of the height down. The input bitmap is recycled, so callers must use only the
     * returned one.
     */
    private static Bitmap AddTimeWatermark(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap newb = Bitmap.createBitmap(width, height, Config.ARGB_8888);
        Canvas cv = new Canvas(newb);
        // 在 0，0坐标开始画入src
        cv.drawBitmap(bitmap, 0, 0, null);
        // 开始加入文字
        Paint paint = new Paint();
        paint.setColor(0xffff0000);//设置字体颜色
        if ("S570".equals(DeviceManagerMy.DEVICE_ID) || "K2".equals(DeviceManagerMy.DEVICE_ID)) {
            paint.setTextSize(15);//设置字体大小
        } else {
            paint.setTextSize(30);//设置字体大小
        }

        //加入时间水印
        Date date = new Date();
        String strDate = DateUtil.getDateTime(date);

        cv.drawText(strDate, (1 * width / 10), (14 * height / 15), paint);// 加入时间

        // The save and restore are a matched pair and leave the canvas state as it was.
        cv.save(Canvas.ALL_SAVE_FLAG);// 保存
        cv.restore();
        bitmap.recycle();
        return newb;
    }

    /**
     * Rotates about the centre, then moves the result so it sits inside a new bitmap with width
     * and height swapped. For 90 degrees the x offset becomes the source height; any other angle
     * also moves it down by the source width. Example: a 600x800 source drawn at 90 degrees lands
     * in an 800x600 bitmap, shifted 800 to the right.
     */
    public static Bitmap adjustBitmapRotation(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, (float) bitmap.getWidth() / 2, (float) bitmap.getHeight() / 2);

        float translateX = 0;
        float translateY = 0;
        if (angle == 90) {
            translateX = bitmap.getHeight();
            translateY = 0;
        } else {
            translateX = bitmap.getHeight();
            translateY = bitmap.getWidth();
        }

        float[] values = new float[9];
        matrix.getValues(values);
        float x1 = values[Matrix.MTRANS_X];
        float y1 = values[Matrix.MTRANS_Y];
        matrix.postTranslate(translateX - x1, translateY - y1);

        Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getHeight(), bitmap.getWidth(), Config.ARGB_8888);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(canvasBitmap);
        canvas.drawBitmap(bitmap, matrix, paint);

        return canvasBitmap;
    }


    /**
     * 回收bitmap
     *
     * @param bitmap
     */
    public static void recycle(Bitmap bitmap) {
        // Also asks the runtime to run garbage collection, even when nothing was recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        System.gc();
    }

    /**
     * 获取水印图片
     *
     * @param location
     * @return
     */
    private Bitmap getWaterMarkBitmap(String location) {
        // Lays out a text view showing "拍摄时间:" with the current time and, on a second line, the
        // location, then returns its drawing cache as the watermark image.
        StrokeTextView waterMark = new StrokeTextView(this);
        waterMark.setTextColor(Color.parseColor("#ffffff"));
        waterMark.setText("拍摄时间:" + DateUtil.getDateTime(new Date())
                + "\n" + location);

        //处理控件大小，防止控件过大或过小，导致无法显示
        waterMark.setDrawingCacheEnabled(true);
        // Unspecified measure specs let the view take the natural size of its two text lines
        // before layout.
        waterMark.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        waterMark.layout(0, 0, waterMark.getMeasuredWidth(), waterMark.getMeasuredHeight());

        return waterMark.getDrawingCache();
    }

    // 加水印
    public static Bitmap addWatermark(Bitmap watermark, Bitmap src, int width,
                                      int margin_x, int margin_y, boolean isLeft, int angle) {
        // Rotates the source only for 90, 180 or 270 degrees, with the width and height swapped
        // for 90 and 270. It scales the watermark and draws it onto the source bitmap itself,
        // which is returned.
        int w = src.getWidth();
        int h = src.getHeight();

        //判断原图宽高
        if(w == 0 || h == 0) {
            throw new RuntimeException("AlbumBuilder: 加水印的原图宽或高不能为0！");
        }

        //对原图进行旋转
        switch (angle) { // 查看是横摄还是竖摄
            case 90: // 左手持机,顺时针旋转90度
            case 270: // 右手持机
                src = adjustBitmapRotation(src, angle);
                // w,h对换
                int tmp = w;
                w = h;
                h = tmp;
                break;
            case 180: // 颠倒持机
                src = adjustBitmapRotation(src, angle);
                break;

            case 0:
            default:
                break;
        }
        int ww = watermark.getWidth();
        int wh = watermark.getHeight();

        // The scale is the image width over the width argument, capped at 1 and raised to at least
        // 0.4. Example: a 200-pixel image with an 800-pixel-wide watermark gives 0.25, which is
        // raised to 0.4, so the watermark is drawn 320 pixels wide.
        float watermarkScale = (float) w / width;
        watermarkScale = watermarkScale > 1 ? 1 : watermarkScale;
        if (watermarkScale < 0.4) {
            watermarkScale = (float) 0.4;
        }
        //水印过小，设置阀值，最小按照40%的比例
        ww = (int) (ww * watermarkScale);
        wh = (int) (wh * watermarkScale);

        Bitmap scaleWatermark = Bitmap.createScaledBitmap(watermark, ww, wh, true);
        Canvas cv = new Canvas(src);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // 在src的底部画入水印
        if (isLeft) {
            // Bottom-left: x is the margin, y keeps the scaled watermark's bottom edge margin_y
            // above the image bottom.
            cv.drawBitmap(scaleWatermark, margin_x, h - wh - margin_y, paint);
        } else { // 右边
            cv.drawBitmap(scaleWatermark, w - margin_x - ww, h - wh - margin_y, paint);
        }
        // The scaled copy is no longer needed once it is drawn, so it is recycled here.
        recycle(scaleWatermark);
        return src;

    }

    /**
     * Reads only the JPEG bounds first, picks a whole-number downsample factor from how many times
     * the image exceeds the screen, decodes at that factor, then rotates by 90 degrees. Example: a
     * 3264x2448 image on a 720x1280 screen gives floor(2448/1280)=1 and floor(3264/720)=4, so it
     * decodes at 1/4 to 816x612 and ends up 612x816.
     */
    private Bitmap createBitmap(byte[] data) {
        Bitmap bitmap = null;
        Display display = getWindowManager().getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();
        Log.d("---屏幕w*h:" + w + "-" + h);

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        Log.d("----图片的w*h:" + opts.outWidth + "-" + opts.outHeight);
        //缩放比，值为2，宽高均缩小为1/2
        int scaleHeight = (int) Math.floor((float) opts.outHeight / h);
        int scaleWidth = (int) Math.floor((float) opts.outWidth / w);

        // When the image is smaller than the screen in either dimension, one ratio is 0 and the
        // sample size is left unset, so the image decodes at full size.
        if (scaleHeight > 0 && scaleWidth > 0) {
            opts.inSampleSize = Math.max(scaleHeight, scaleWidth);
        }
        Log.d("--缩放比：" + opts.inSampleSize);
        opts.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);


        Matrix m = new Matrix();
        // A scale of 1 on both axes leaves the size unchanged; only the rotation below has an
        // effect.
        m.postScale(1, 1);   //长和宽放大缩小的比例
        if ("6".equals(Build.VERSION.RELEASE.substring(0, 1))) {
            m.postRotate(90);
        } else {
            m.postRotate(90);
        }
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);

        Log.d("--结束的Bitmap大小w*h：" + bitmap.getWidth() + "-" + bitmap.getHeight());
        return bitmap;
    }

    /**
     * Called after a photo is saved: it opens the capture gate, plays a success sound and restarts
     * preview.
     */
    private void openCamera() {
        priviewRunning = true;
        MySound.getMySound(this).scansoundTrueOrFalse(true);
        if (mCamera != null) {
            mCamera.startPreview();// 预览画面
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mCamera != null) {
            mCamera.stopPreview();
        }
        // Also stops preview on a camera held by the application object, which this screen doesn't
        // open itself.
        if (PDAApplication.application.mCamera != null) {
            PDAApplication.application.mCamera.stopPreview();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        closeCamera();
        // Releases the application-level camera as well, and clears it so other code sees it is
        // gone.
        if (PDAApplication.application.mCamera != null) {
            PDAApplication.application.mCamera.release();
            PDAApplication.application.mCamera = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is swallowed, so the finish button is the only way out of the screen. Other keys
        // return false without calling the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return false;
        }
    }
}
