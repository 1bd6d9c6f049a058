/*
 * Reads an identity card through a POS SDK contactless reader. The constructor starts SDK
 * initialisation with the "magcard" and "icc" options set to false. open() releases any earlier
 * reader, fetches the reader instance and starts a card search. The search callback, not open
 * itself, decides whether isOpened becomes true, so hasOpen must be checked afterwards. transceive
 * passes bytes to the IdentityCard found by that search. A static exit flag set by Stop or
 * setExitFlg makes open return false and transceive return null.
 */
package com.drarito.IdReader.controller;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.pos.device.SDKException;
import com.pos.device.SDKManager;
import com.pos.device.SDKManagerCallback;
import com.pos.device.picc.IdentityCard;
import com.pos.device.picc.PiccReader;
import com.pos.device.picc.PiccReaderCallback;

public class PosController implements Icontroller {

    private static final String TAG = "PosController";
    private static int mTimeoutMs = 500;
    private Context mContext;
    private PiccReader mPiccReader;
    IdentityCard card;
    private boolean isOpened = false;
    private boolean isInit = false;
    private String str = "";
    /**
     * Static and shared by all instances; only setExitFlg(false) clears it, so after Stop every
     * later open fails.
     */
    private static boolean mubExitFlg;

    public PosController(Context context, int iTimeoutMs) {
        super();
        mContext = context;
        mTimeoutMs = iTimeoutMs;
        Bundle initParam = new Bundle();
        initParam.putBoolean("magcard", false);
        initParam.putBoolean("icc", false);
        SDKManager.init(mContext, initParam, new SDKManagerCallback() {
            public void onFinish() {
                Log.d(TAG, "init POS sdk success");
                // Initialisation completes in this callback, possibly after the constructor has
                // returned.
                isInit = true;
            }

        });

    }

    @Override
    public void setExitFlg(boolean exitFlg) {
        mubExitFlg = exitFlg;
    }

    @Override
    public boolean open() {
        if (mubExitFlg)
        {
            return false;
        }

        try {

            // Clearing the flag first makes hasOpen false until the new search reports a card.
            isOpened = false;
            close();
            mPiccReader = PiccReader.getInstance();
            PiccReaderCallback mRfidCallback  = new PiccReaderCallback() {
                @Override
                public void onSearchResult(int issucc, int CardType) {
                    // The reader counts as open only for a success code 0 with card type 0x07 and
                    // a non-null IdentityCard; any other result leaves it closed.
                    if (issucc == 0 && (CardType==0x07)) {
                        card = IdentityCard.getInstance();
                        if(card==null)
                        {
                               close();
                        }
                        else
                        {
                            isOpened = true;
                        }
                    }
                    else {
                        isOpened = false;
                    }
                }
            };
            // open returns true once the search has started without throwing, whatever the
            // callback reports later.
            mPiccReader.startSearchCard(mTimeoutMs,new byte[]{2},mRfidCallback);
        }catch (Throwable e) {
            e.printStackTrace();
             str="open fail-e";
             return false;

        }
        return true;
    }

    @Override
    public boolean close() {
        // Releases and drops the reader; returns false when there is none or release throws.
        if (mPiccReader != null) {
            boolean success = false;
            try {
                mPiccReader.release();
                success = true;
            } catch (SDKException e) {
                success = false;
                e.printStackTrace();
            }
            mPiccReader = null;
            return success;
        }
        return false;
    }

    @Override
    public boolean hasOpen() {
        try {
            return isOpened;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void Stop() {
        mubExitFlg = true;
    }

    @Override
    public byte[] transceive(byte[] com) {
        if (mubExitFlg)
        {
            return null;
        }

        try {
            // Returns null when no card was obtained or transmit gives null; an SDKException also
            // releases the reader.
            if (null != card) {

                byte[] Real=card.transmit(com);
                if (null!=Real)
                {
                    return Real;
                }


            }
        } catch (SDKException e) {
        	close();
            return null;
        }
        return null;
    }

}
