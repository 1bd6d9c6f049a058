/*
 * Stores two strings, a key and a serial number, in device flash through GKDeviceManager at fixed
 * byte offsets. Each is written as a three-digit zero-padded length followed by the string's
 * bytes, e.g. "ABC" becomes "003ABC". It is read back by parsing that header and then reading that
 * many bytes after it. Every call creates its own GKDeviceManager.
 */
package com.example.zto.zto56pdaunity.tool;

import android.icu.text.DecimalFormat;

import gk.device.GKDeviceManager;

public class G5KeySNUtil {

    public static final int UFS_LEN_MAX = 5242880;

    public final static int RESERVE = 1;
    public final static int LEND_FOR_SECRET_KEY_START = 425984;
    public final static int LEN_FOR_SECRET_KEY_LEN = 64;

    public final static int LEND_FOR_SN_START = 426049;
    public final static int LEN_FOR_SN_LEN = 64;

    public static void resetKey(){

        byte [] swk =new byte[64];
        GKDeviceManager mGkDeviceManager=new GKDeviceManager();
        for(int i =0;i<swk.length;i++){
            swk[i] = 0;
        }
        // Overwrites the first 64 bytes at the key offset, which covers the header and up to 61
        // bytes of the stored key.
        mGkDeviceManager.writeDatatoFlash(swk, LEND_FOR_SECRET_KEY_START);
    }

    public static void setKey(String str) {
        String s = "";
        GKDeviceManager mGkDeviceManager=new GKDeviceManager();
        DecimalFormat df = new DecimalFormat("000");
        s = df.format(str.length());
        s = s+str;
        // The key region spans LEND_FOR_SN_START minus LEND_FOR_SECRET_KEY_START, which is 65
        // bytes. Longer encoded keys are refused so they cannot run into the serial number region.
        if (s.getBytes().length > LEND_FOR_SN_START - LEND_FOR_SECRET_KEY_START) {
            throw new IllegalArgumentException("key too long");
        }
        mGkDeviceManager.writeDatatoFlash(s.getBytes(), LEND_FOR_SECRET_KEY_START);
    }

    public static String getKey(){
        String ss = "";
        int count=0;
        GKDeviceManager mGkDeviceManager=new GKDeviceManager();
        byte [] sn=new byte[3];
        mGkDeviceManager.readDatatoFlash(sn, LEND_FOR_SECRET_KEY_START, 3);
        try {
            count=Integer.parseInt(new String(sn));

        } catch (Exception e) {
            e.printStackTrace();
            count=0;
        }
        // A header that does not parse as an integer, or that parses as 0, yields an empty string.
        if(count==0){
            return ss;
        }
        byte [] tmp_sn=new byte[count];
        // The payload starts 3 bytes past the region start, right after the length header.
        mGkDeviceManager.readDatatoFlash(tmp_sn, (LEND_FOR_SECRET_KEY_START)+3, count);
        ss=new String(tmp_sn);
        return ss;
    }



    public static void setSN(String str) {

        String s = "";
        GKDeviceManager mGkDeviceManager=new GKDeviceManager();
        DecimalFormat df = new DecimalFormat("000");
        s = df.format(str.length());
        android.util.Log.d("FK", "setSN111:"+s+"format"+" + str:"+s+str);
        s = s+str;
        mGkDeviceManager.writeDatatoFlash(s.getBytes(), LEND_FOR_SN_START);
    }

    public static String getSN(){
        String ss = "";
        int count=0;
        GKDeviceManager mGkDeviceManager=new GKDeviceManager();
        byte [] sn=new byte[3];
        mGkDeviceManager.readDatatoFlash(sn, LEND_FOR_SN_START, 3);
        try {
            count=Integer.parseInt(new String(sn));

        } catch (Exception e) {
            e.printStackTrace();
            count=0;
        }
        if(count==0){
            return ss;
        }
        byte [] tmp_sn=new byte[count];
        mGkDeviceManager.readDatatoFlash(tmp_sn, LEND_FOR_SN_START+3, count);
        ss=new String(tmp_sn);
        return ss;
    }

}
