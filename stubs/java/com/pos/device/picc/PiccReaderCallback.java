// Stand-in for the POS terminal SDK's card search callback (0 = found; card type 0x07 = ID card).
package com.pos.device.picc;

public interface PiccReaderCallback {
    void onSearchResult(int result, int cardType);
}
