/*
 * Callbacks through which FragmentListenerManager pushes either a whole filter change or only a
 * keyword and waybill number to fragments.
 */
package com.example.zto.zto56pdaunity.station.fragment;

public interface IListener {
    void notifyAllActivity(String startTime, String endTime, String taskSource, String keyWord, String ewbNo, int recentlyDay, boolean changePage);

    void notifyKeywordAndEwbNo(String keyword, String ewbNo);
}
