// Stand-in for the Seuic (东大) NFC ID card SDK: finds no card on a tag unless a test hands it one with
// putCard(card); the card is then read once.
package com.seuic.idcardapi;

import android.content.Context;
import android.nfc.Tag;

import cc.lotuscard.TwoIdInfoParam;

public class IdCardReader {
    private static IdCardReader instance;
    private IdCardResult card;

    public static synchronized IdCardReader getIdCardReader(Context context) {
        if (instance == null) instance = new IdCardReader();
        return instance;
    }

    public void putCard(IdCardResult card) {
        this.card = card;
    }

    public TwoIdInfoParam getIdCardInfo(Tag tag) {
        if (card == null) return null;
        TwoIdInfoParam info = new TwoIdInfoParam(card);
        card = null;
        return info;
    }

    public TwoIdInfoParam getIdCardPhoto(TwoIdInfoParam info) {
        return info;
    }

    public IdCardResult getIdCardRuslt(TwoIdInfoParam info) {
        return info == null ? null : (IdCardResult) info.getCard();
    }
}
