/*
 * Keeps one shared list of IListener fragments and fans filter changes out to them. Fragments
 * register themselves; sendBroadCast pushes a full filter change and setFragmentKeyword pushes
 * only keyword and waybill number. Every listener is called in registration order, and that
 * includes the one that sent the change.
 */
package com.example.zto.zto56pdaunity.station.fragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FragmentListenerManager {
    private List<IListener> iListenerList = new CopyOnWriteArrayList<>();

    public static FragmentListenerManager listenerManager;

    public static FragmentListenerManager getInstance() {
        if (listenerManager == null) {
            listenerManager = new FragmentListenerManager();
        }
        return listenerManager;
    }

    public void registerListener(IListener iListener) {
        iListenerList.add(iListener);
    }

    public void unRegisterListener(IListener iListener) {
        // The contains check makes removing an unregistered listener a no-op.
        if (iListenerList.contains(iListener)) {
            iListenerList.remove(iListener);
        }
    }

    public void remove() {
        // CopyOnWriteArrayList iterates over a snapshot, so unregistering inside the loop cannot
        // throw ConcurrentModificationException.
        for (IListener e : iListenerList) {
            unRegisterListener(e);
        }
        iListenerList.clear();
    }

    public void sendBroadCast(String startTime, String endTime, String taskSource, String keyword, String ewbNo, int recentlyDay, boolean changePage) {
        for (IListener iListener : iListenerList) {
            iListener.notifyAllActivity(startTime, endTime, taskSource, keyword, ewbNo, recentlyDay, changePage);
        }
    }

    public void setFragmentKeyword(String keyword, String ewbNo) {
        for (IListener iListener : iListenerList) {
            iListener.notifyKeywordAndEwbNo(keyword, ewbNo);
        }
    }
}
