package com.evrovel.hardware.scanner;

import android.graphics.Bitmap;

/**
 * 二维扫描头：除条码外还回传图片、OCR、称重和体积数据
 */
public interface Scanner2Wei extends Scanner {

    void setScannerListener(Scanner2weiListener listener);

    interface Scanner2weiListener extends ScannerListener {
        void getPicture(Bitmap bitmap);

        void getData(String data, Bitmap bitmap);

        void getOcrScanData(String result, String path);

        void getWeight(String weight);

        void getVol(String length, String width, String height);

        void savePicture(byte[] bytes);

        void getData(String data, String symbology);

        void getScanData(String data, String symbology);
    }
}
