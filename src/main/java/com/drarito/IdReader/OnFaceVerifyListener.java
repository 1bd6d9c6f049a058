package com.drarito.IdReader;

import com.drarito.IdReader.domain.FaceCompare;

/**
 * 人证比对结果
 */
public interface OnFaceVerifyListener {

    void onFinish(int code, FaceCompare result);
}
