package com.example.zto.zto56pdaunity.tool.nfctool;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;

import com.drarito.IdReader.HolyReader;

/**
 * NFC 读身份证: processIntent 取卡号(16位十六进制, 读不到为16个0); getInstance 给出读卡器,
 * 用它的 nfcReadCard 读出身份证信息
 */
public class Constant {
    /** 取身份证卡号的指令 */
    private static final byte[] GET_CARD_NO = {0x00, 0x36, 0x00, 0x00, 0x08};
    private static final String NO_CARD = "0000000000000000";
    private static HolyReader reader;

    public static synchronized HolyReader getInstance(Context context) {
        if (reader == null) {
            reader = new HolyReader(context.getApplicationContext());
        }
        return reader;
    }

    public static String processIntent(android.content.Intent intent) {
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag == null) {
            return NO_CARD;
        }
        NfcB nfcB = NfcB.get(tag);
        if (nfcB == null) {
            return NO_CARD;
        }
        try {
            nfcB.connect();
            byte[] response = nfcB.transceive(GET_CARD_NO);
            if (response == null || response.length < 8) {
                return NO_CARD;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                sb.append(String.format("%02X", response[i]));
            }
            return sb.toString();
        } catch (Exception e) {
            return NO_CARD;
        } finally {
            try {
                nfcB.close();
            } catch (Exception ignored) {
            }
        }
    }
}
