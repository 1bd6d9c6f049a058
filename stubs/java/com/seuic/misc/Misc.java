// Stand-in for the Seuic (东大) PDA system SDK's Misc: returns a fixed test serial.
package com.seuic.misc;

public class Misc {
    public static final String TEST_SN = "SEUICTEST001";

    public String getSN() {
        return TEST_SN;
    }
}
