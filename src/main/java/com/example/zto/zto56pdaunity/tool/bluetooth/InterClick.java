package com.example.zto.zto56pdaunity.tool.bluetooth;

import android.view.View;

/**
 * 蓝牙秤按键回调: 校准, 清零
 */
public interface InterClick {
    void CalibClick(int scanType, View arg);

    void ZeroClick(int scanType, View arg);
}
