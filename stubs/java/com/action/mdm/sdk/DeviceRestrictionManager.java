// Stand-in for the Action MDM SDK's restrictions (Android 9 and above): keeps each restriction it is set to.
package com.action.mdm.sdk;

import java.util.HashSet;
import java.util.Set;

public class DeviceRestrictionManager {
    private static final DeviceRestrictionManager INSTANCE = new DeviceRestrictionManager();
    private final Set<String> restrictions = new HashSet<>();

    public static DeviceRestrictionManager getInstance() {
        return INSTANCE;
    }

    public synchronized void setRestriction(String key, boolean restricted) {
        if (restricted) restrictions.add(key);
        else restrictions.remove(key);
    }

    public synchronized boolean hasRestriction(String key) {
        return restrictions.contains(key);
    }
}
