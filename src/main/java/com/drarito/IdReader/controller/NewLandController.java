/*
 * Reads contactless type-B cards through a device manager from the imported SDK. The constructor
 * initialises the manager with the K21 driver, connects, and caches the RF card module. open()
 * calls detect(), which keeps powering the card on until a serial number appears, the timeout runs
 * out or the exit flag is set. transceive forwards byte commands to the card, answering two fixed
 * commands itself, and close powers the module off. The timeout, exit flag and device manager are
 * static, so a new instance or a Stop call affects every instance.
 */
package com.drarito.IdReader.controller;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.newland.me.ConnUtils;
import com.newland.me.DeviceManager;
import com.newland.mtype.ConnectionCloseEvent;
import com.newland.mtype.ModuleType;
import com.newland.mtype.event.DeviceEventListener;
import com.newland.mtype.module.common.rfcard.RFCardModule;
import com.newland.mtype.module.common.rfcard.RFCardType;
import com.newland.mtype.module.common.rfcard.RFResult;
import com.newland.mtypex.nseries.NSConnV100ConnParams;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class NewLandController implements Icontroller
{
    private final static String TAG = "NewLandController";
    private Context mContext;
    /**
     * Shared by all instances; the constructor and SetTimeoutMs both overwrite it.
     */
    private static int mTimeoutMs = 500;
    private RFCardModule rfCardModule;
    private boolean isInit = false;
    /**
     * Starts true and is only ever assigned true, so the checks in open and transceive pass on
     * every instance.
     */
    private boolean isOpened = true;
    private static int mStatus;
    private String str = "";

    /**
     * Failure codes from detect, which returns 0 when a card answers.
     */
    public static final int RESULT_TIMEOUT_ERROR = -5;
    public static final int RESULT_USER_CANCEL = -4;
    public static final int RESULT_DEVICE_NOFIND = -3;
    private static DeviceManager deviceManager;
    /**
     * volatile so a Stop or SetExitFlg from another thread is seen by the detect loop on its next
     * check.
     */
    private static volatile boolean mubExitFlg;
    private static final String K21_DRIVER_NAME = "com.newland.me.K21Driver";

    public NewLandController(Context context, int iTimeoutMs)
    {
        mContext = context;
        mTimeoutMs = iTimeoutMs;
        mubExitFlg = false;
        try
        {
            deviceManager = ConnUtils.getDeviceManager();
            DeviceEventListener<ConnectionCloseEvent> connectionCloseEventListener = new DeviceEventListener<ConnectionCloseEvent>()
            {
                @Override
                public void onEvent(ConnectionCloseEvent connectionCloseEvent,
                        Handler handler)
                {
                    connectionCloseEvent.isSuccess();
                    connectionCloseEvent.isFailed();
                }

                @Override
                public Handler getUIHandler()
                {
                    return null;
                }
            };
            // Steps run in order: init, connect, bundle, module lookup. If init, connect or
            // setBundle throws, isInit stays false and open returns false.
            deviceManager.init(context, K21_DRIVER_NAME,
                    new NSConnV100ConnParams(), connectionCloseEventListener);


            deviceManager.connect();
            deviceManager.getDevice().setBundle(new NSConnV100ConnParams());
            isInit = true;
            rfCardModule=getRFCardModule();
            isOpened = true;

        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public boolean open()
    {
        if (!isInit)
            return isInit;
        if (!isOpened)
            return false;

        // A failed detection powers the module off before false is returned.
        if (detect() == 0){
            isOpened = true;
            return true;
        }
        else
        {
            close();
            return false;
        }
    }

    @Override
    public boolean close()
    {
        if (rfCardModule != null)
        {
            rfCardModule.powerOff(60);
        }
        return true;
    }

    @Override
    public boolean hasOpen()
    {
        if (deviceManager == null)
        {
            return false;
        } else
        {
            // Reports whether the device connection is alive, not whether a card is present.
            return deviceManager.getDevice().isAlive();
        }
    }

    private byte[] command1 = new byte[] { 0x05, 0x00, 0x00 };
    private byte[] command2 = new byte[] { 0x1D, 0x00, 0x00, 0x00, 0x00, 0x00,
            0x08, 0x01, 0x08 };

    @Override
    public byte[] transceive(byte[] com)
    {

        if (!isOpened)
            return null;
        // these commands are answered locally instead of being sent to the card
        if (Arrays.equals(command1, com))
        {
            // Each match returns a new three-byte array of 0x11 without touching the card.
            return new byte[] { 0x11, 0x11, 0x11 };
        } else if (Arrays.equals(command2, com))
        {
            return new byte[] { 0x11, 0x11, 0x11 };
        }

        try
        {
            // Each exchange waits at most 100 ms; a timeout and any other error both come back as
            // null.
            return rfCardModule.call(com, 100, TimeUnit.MILLISECONDS);
        } catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Left empty; SetExitFlg below is the method that changes mubExitFlg.
     */
    @Override
    public void setExitFlg(boolean exitFlg)
    {

    }

    public RFCardModule getRFCardModule()
    {
        return (RFCardModule) deviceManager.getDevice().getStandardModule(ModuleType.COMMON_RFCARDREADER);
    }

    @Override
    public void Stop()
    {
        mubExitFlg = true;

    }

    public void SetExitFlg(boolean flag)
    {
        mubExitFlg = flag;

    }

    public void SetTimeoutMs(int iMs)
    {
        mTimeoutMs = iMs;

    }

    public int detect()
    {

        List<RFCardType> list = new ArrayList<RFCardType>();
        list.add(RFCardType.BCARD);
        RFCardType[] cardTypes = list.toArray(new RFCardType[list.size()]);
        Calendar startTime = Calendar.getInstance();
        RFResult result;
        // With mTimeoutMs 500 the loop runs while start plus 500 minus now is positive, about half
        // a second, which fits about five attempts that each wait the full 100 ms.
        while ((mTimeoutMs + startTime.getTimeInMillis() - Calendar
                .getInstance().getTimeInMillis()) > 0 && !mubExitFlg)
        {
            try
            {
                result = (RFResult) rfCardModule.powerOn(cardTypes, 100,
                        TimeUnit.MILLISECONDS);
                // A null serial number means no card answered yet, so the loop tries again; the
                // ATQA value read here is discarded.
                if (result.getCardSerialNo() == null)
                {
                    result.getATQA();
                } else
                {

                    return 0;
                }
            } catch (Exception e)
            {
                // Errors are swallowed and the loop retries until the deadline or the exit flag.
                e.fillInStackTrace();
            }
        }
        // The flag is checked after the loop, so a cancel reports RESULT_USER_CANCEL even when the
        // deadline had also passed.
        if (!mubExitFlg)
        {
            Log.e(TAG, "detect RESULT_TIMEOUT_ERROR");
            return RESULT_TIMEOUT_ERROR;
        } else
        {
            Log.e(TAG, "detect RESULT_USER_CANCEL");
            return RESULT_USER_CANCEL;
        }

    }

}
