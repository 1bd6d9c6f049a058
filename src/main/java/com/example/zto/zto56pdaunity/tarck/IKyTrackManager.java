/*
 * Declares the tracking manager's contract: setup with a Context and KyInitializeConfig, and
 * auto-track exclusions by page class, view or view type. It also covers manual page, click and
 * named events, user login and profile, public parameters, and timed events.
 */
package com.example.zto.zto56pdaunity.tarck;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * track sdk
 *
 */
public interface IKyTrackManager {
    void init(Context context, KyInitializeConfig config);

    void setViewId(View view, String viewId);

    void ignoreAutoTrackPage(final Class<?>... pageClass);

    void ignoreAutoTrackClick(final View view);

    void ignoreAutoTrackClickByViewType(final Class<?>... viewType);

    void setViewProperties(View view, JSONObject properties);

    void trackPage();

    void trackClick(View view, JSONObject properties);

    void onEvent(String eventName);

    void onEvent(String eventName, JSONObject properties);

    void login(String id);

    void logout();

    void profileSet(JSONObject profile);

    void profileUnset(String profileKey);

    void setPublicParams(HashMap<String, Object> params);

    void removePublicParams(String key);

    /**
     * startDuration takes only the event name; properties are given only to stopDuration.
     */
    void startDuration(String eventName);

    void stopDuration(String eventName, JSONObject eventProperties);
}
