// Stand-in for the POS terminal SDK's contactless reader: a search finds the ID card a test put on
// IdentityCard, or nothing.
package com.pos.device.picc;

import com.pos.device.SDKException;

public class PiccReader {
    private static final PiccReader INSTANCE = new PiccReader();

    public static PiccReader getInstance() {
        return INSTANCE;
    }

    public void startSearchCard(int timeout, byte[] cardTypes, PiccReaderCallback callback) {
        if (IdentityCard.getInstance() != null) callback.onSearchResult(0, 0x07);
        else callback.onSearchResult(-1, 0);
    }

    public void release() throws SDKException {
    }
}
