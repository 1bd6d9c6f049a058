/*
 * Shared constants: two port numbers with the same value and several fixed string keys. Each is
 * used by name, so editing one changes it for every user of that name.
 */
package com.drarito.IdReader;

/**
 * Holy Constants Collection
 * all constants declated in this class
 */
public class HolyConstant {

    public static final String UNCOMMON_CHARACTER_KEY = "UNCOMMON_CHARACTER_KEY";
    public static final String currentDateKey = "VT_CURRENT_DATE";
    public static final int defaultServerPort = 25801;
    public static final int defaultServerPortHZR = 25801;
    public static final String serverIPListKey = "VTServerListKey";
    public static final String DEFAULT_SERVER_IP_KEY = "VT_DEFAULT_SERVER_IP_KEY";
    public static final String DEFAULT_SERVER_PORT_KEY = "VT_DEFAULT_SERVER_PORT_KEY";

    public static final String currentIndex = "currentIpIndexTip";

}
