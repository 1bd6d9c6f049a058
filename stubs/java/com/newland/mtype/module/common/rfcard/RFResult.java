// Stand-in for the NewLand SDK's card power-on result.
package com.newland.mtype.module.common.rfcard;

public class RFResult {
    private final byte[] cardSerialNo;

    public RFResult(byte[] cardSerialNo) {
        this.cardSerialNo = cardSerialNo;
    }

    public byte[] getCardSerialNo() {
        return cardSerialNo;
    }

    public byte[] getATQA() {
        return null;
    }
}
