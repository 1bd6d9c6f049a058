/*
 * Base class for the dispatch list fragments. In onCreate it reads start time, task source and
 * keyword from the arguments and gets the clipboard service. It also holds the filter and paging
 * fields that subclasses send with every request. In the subclasses shown, initData(false) loads
 * the first page and initData(true) appends the next one. DispatchPageCount records the last page
 * loaded, starting at 1.
 */
package com.example.zto.zto56pdaunity.station.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.example.zto.zto56pdaunity.station.activity.business.DispatchCenterActivity;

public abstract class DispatchFragment extends Fragment implements IListener{

    public int recentlyDay=3;

    public String startTime;
    public String taskSource;
    public String keyword;


    public int pageSize=10;

    public String ewbNo="";
    ClipboardManager clipboard;


    public boolean changePage=false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set before onCreate, as the subclasses' newInstance methods do.
        // Without them, getArguments() returns null and these reads throw.
        startTime = getArguments().getString(DispatchCenterActivity.KEY_START_TIME);

        taskSource = getArguments().getString(DispatchCenterActivity.KEY_TASK_SOURCE);
        keyword=getArguments().getString(DispatchCenterActivity.KEY_KEY_WORD);

        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public abstract void initData(boolean isAppend);

    public class DispatchPageCount {
        int currentIndex= 1;
        public DispatchPageCount() {
        }
        public void next(){
            currentIndex++;
        }
        public void reset(){
            currentIndex = 1;
        }
        public int getCurrentIndex() {
            return currentIndex;
        }
    }

}
