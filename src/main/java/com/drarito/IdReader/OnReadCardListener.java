package com.drarito.IdReader;

import com.drarito.IdReader.domain.IdCard;

/**
 * 读卡结果：成功时 type 为 HolyReader.RESULT_SUCCESS；失败时 card 带错误码对应的 errMsg 和步骤。
 * 文字消息(如 RESULT_LOG_MSG 日志、设备号)走第二个方法
 */
public interface OnReadCardListener {

    void onFinish(int type, IdCard card);

    void onFinish(int type, String msg);
}
