// Stand-in for the NewLand SDK's contactless card module: finds no card unless a test puts one on it
// with putCard(serialNo, card); commands then go to that card.
package com.newland.mtype.module.common.rfcard;

import java.util.concurrent.TimeUnit;

public class RFCardModule {

    public interface Card {
        byte[] answer(byte[] command);
    }

    private static final RFCardModule INSTANCE = new RFCardModule();
    private byte[] serialNo;
    private Card card;
    private boolean powered;

    public static RFCardModule getInstance() {
        return INSTANCE;
    }

    public synchronized void putCard(byte[] serialNo, Card card) {
        this.serialNo = serialNo;
        this.card = card;
    }

    public synchronized RFResult powerOn(RFCardType[] types, int timeout, TimeUnit unit) {
        powered = card != null;
        return new RFResult(powered ? serialNo : null);
    }

    public synchronized byte[] call(byte[] command, int timeout, TimeUnit unit) {
        if (!powered || card == null) throw new IllegalStateException("no card");
        return card.answer(command);
    }

    public synchronized void powerOff(int timeout) {
        powered = false;
    }
}
