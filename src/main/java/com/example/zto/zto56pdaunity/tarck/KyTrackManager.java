package com.example.zto.zto56pdaunity.tarck;

import android.content.Context;
import android.util.Log;
import android.view.View;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * The app's one track manager. Events carry the logged-in id and the public params; they go to the
 * log when the config enables it.
 */
public class KyTrackManager implements IKyTrackManager {
    private static final KyTrackManager INSTANCE = new KyTrackManager();

    private KyInitializeConfig config;
    private String loginId;
    private final HashMap<String, Object> publicParams = new HashMap<>();
    private final Map<String, Long> durations = new HashMap<>();
    private final Set<Object> ignored = new HashSet<>();

    public static KyTrackManager get() {
        return INSTANCE;
    }

    @Override
    public void init(Context context, KyInitializeConfig config) {
        if (context == null || config == null) {
            throw new KyInitException(KyConst.SDK_NAME + " init needs a context and a config");
        }
        this.config = config;
    }

    private void track(String event, Object properties) {
        if (config != null && config.isLogEnabled()) {
            Log.d(KyConst.TAG, event + " user=" + loginId + " params=" + publicParams + " " + properties);
        }
    }

    @Override
    public void setViewId(View view, String viewId) {
        view.setContentDescription(viewId);
    }

    @Override
    public void ignoreAutoTrackPage(Class<?>... pageClass) {
        ignored.addAll(Arrays.asList(pageClass));
    }

    @Override
    public void ignoreAutoTrackClick(View view) {
        ignored.add(view);
    }

    @Override
    public void ignoreAutoTrackClickByViewType(Class<?>... viewType) {
        ignored.addAll(Arrays.asList(viewType));
    }

    @Override
    public void setViewProperties(View view, JSONObject properties) {
        view.setTag(properties);
    }

    @Override
    public void trackPage() {
        track("page", null);
    }

    @Override
    public void trackClick(View view, JSONObject properties) {
        if (!ignored.contains(view) && !ignored.contains(view.getClass())) {
            track("click " + view.getContentDescription(), properties);
        }
    }

    @Override
    public void onEvent(String eventName) {
        track(eventName, null);
    }

    @Override
    public void onEvent(String eventName, JSONObject properties) {
        track(eventName, properties);
    }

    @Override
    public void login(String id) {
        loginId = id;
        track("login", id);
    }

    @Override
    public void logout() {
        track("logout", loginId);
        loginId = null;
    }

    @Override
    public void profileSet(JSONObject profile) {
        track("profileSet", profile);
    }

    @Override
    public void profileUnset(String profileKey) {
        track("profileUnset", profileKey);
    }

    @Override
    public void setPublicParams(HashMap<String, Object> params) {
        publicParams.putAll(params);
    }

    @Override
    public void removePublicParams(String key) {
        publicParams.remove(key);
    }

    @Override
    public void startDuration(String eventName) {
        durations.put(eventName, System.currentTimeMillis());
    }

    @Override
    public void stopDuration(String eventName, JSONObject eventProperties) {
        Long start = durations.remove(eventName);
        if (start != null) {
            track(eventName + " " + (System.currentTimeMillis() - start) + "ms", eventProperties);
        }
    }
}
