package com.example.zto.zto56pdaunity;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.NfcB;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.UnaryOperator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

/**
 * The host's NFC (robolectric.properties): an ID card laid on the reader (App.card) answers the command that asks
 * for its card number with the serial of its tag. A card laid with its data (lay) answers the other commands as
 * that data gives; when it leaves the field while answering (the data gives null), the tag is lost.
 */
@Implements(NfcB.class)
public class NfcCardStandIn extends ShadowBasicTagTechnology {
    private static final Map<String, UnaryOperator<byte[]>> CARDS = new HashMap<>();

    @RealObject
    private NfcB nfcB;

    /** Lays the card with this serial (hex) and data on the reader: the intent the host's NFC dispatch gives. */
    public static Intent lay(String serial, UnaryOperator<byte[]> card) {
        byte[] id = new byte[serial.length() / 2];
        for (int i = 0; i < id.length; i++) id[i] = (byte) Integer.parseInt(serial.substring(2 * i, 2 * i + 2), 16);
        CARDS.put(Arrays.toString(id), card);
        Bundle b = new Bundle();
        b.putByteArray(NfcB.EXTRA_APPDATA, new byte[4]);
        b.putByteArray(NfcB.EXTRA_PROTINFO, new byte[3]);
        Tag tag = Tag.createMockTag(id, new int[]{TagTechnology.NFC_B}, new Bundle[]{b}, 0);
        return new Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    @Implementation
    protected byte[] transceive(byte[] command) throws IOException {
        if (command.length >= 2 && command[1] == 0x36) return nfcB.getTag().getId();
        UnaryOperator<byte[]> card = CARDS.get(Arrays.toString(nfcB.getTag().getId()));
        if (card == null) throw new IOException("card does not answer " + command.length + " bytes");
        byte[] answer = card.apply(command);
        if (answer == null) throw new TagLostException("card removed");
        return answer;
    }
}
