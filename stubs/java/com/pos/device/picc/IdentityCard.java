// Stand-in for the POS terminal SDK's ID card channel: absent unless a test puts a card with
// putCard(card); commands then go to that card.
package com.pos.device.picc;

import com.pos.device.SDKException;

public class IdentityCard {

    public interface Card {
        byte[] answer(byte[] command);
    }

    private static IdentityCard present;
    private final Card card;

    private IdentityCard(Card card) {
        this.card = card;
    }

    public static synchronized void putCard(Card card) {
        present = card == null ? null : new IdentityCard(card);
    }

    public static synchronized IdentityCard getInstance() {
        return present;
    }

    public byte[] transmit(byte[] command) throws SDKException {
        if (present != this) throw new SDKException("card removed");
        return card.answer(command);
    }
}
