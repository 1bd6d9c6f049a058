package com.example.zto.zto56pdaunity;

import android.nfc.tech.NfcB;

import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBasicTagTechnology;

/**
 * The host's NFC (robolectric.properties): an ID card laid on the reader (App.card) answers the command that asks
 * for its card number with the serial of its tag.
 */
@Implements(NfcB.class)
public class NfcCardStandIn extends ShadowBasicTagTechnology {
    @RealObject
    private NfcB nfcB;

    @Implementation
    protected byte[] transceive(byte[] command) throws IOException {
        if (command.length < 2 || command[1] != 0x36) throw new IOException("card does not answer " + command.length + " bytes");
        return nfcB.getTag().getId();
    }
}
