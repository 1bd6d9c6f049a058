package com.example.zto.zto56pdaunity;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's activity manager for the app's own services (robolectric.properties): as on a device, a service of the
 * manifest is created when the app first starts or binds it; a start runs its onStartCommand, a bind hands its
 * onBind binder to the connection; stopService and the last unbind destroy it once it is neither started nor bound.
 * Each call is carried out on the main thread after the caller's, as Android does. Other services' intents go to
 * Robolectric, which only records them.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
public class ServiceStandIn extends ShadowContextImpl {
    // the services running in the app now started (a new application is a new process: none run)
    private static Application process;
    private static final Map<ComponentName, ServiceController<? extends Service>> running = new HashMap<>();
    private static final Map<ComponentName, IBinder> binders = new HashMap<>();
    private static final Set<ComponentName> started = new HashSet<>();
    private static final Map<ServiceConnection, ComponentName> bound = new HashMap<>();
    private static int startId;

    @Implementation
    protected ComponentName startService(Intent intent) {
        ComponentName name = own(intent);
        if (name == null) return super.startService(intent);
        started.add(name);
        later(() -> running(name, intent).withIntent(intent).startCommand(0, ++startId));
        return name;
    }

    @Implementation
    protected boolean stopService(Intent intent) {
        ComponentName name = own(intent);
        if (name == null) return super.stopService(intent);
        boolean wasStarted = started.remove(name);
        later(() -> destroyIfIdle(name));
        return wasStarted;
    }

    @Implementation
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        ComponentName name = own(intent);
        if (name == null) return super.bindService(intent, connection, flags);
        bound.put(connection, name);
        later(() -> {
            if (name.equals(bound.get(connection))) {
                // onBind is asked once; every connection gets the binder it gave
                if (!binders.containsKey(name)) binders.put(name, running(name, intent).get().onBind(intent));
                connection.onServiceConnected(name, binders.get(name));
            }
        });
        return true;
    }

    @Implementation
    protected void unbindService(ServiceConnection connection) {
        ComponentName name = bound.remove(connection);
        if (name == null) super.unbindService(connection);
        else later(() -> destroyIfIdle(name));
    }

    // the component of one of the app's own services that the intent names, or null
    private static ComponentName own(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        if (process != app) {
            process = app;
            running.clear();
            binders.clear();
            started.clear();
            bound.clear();
            startId = 0;
        }
        ResolveInfo r = app.getPackageManager().resolveService(intent, 0);
        if (r == null || !app.getPackageName().equals(r.serviceInfo.packageName)) return null;
        return new ComponentName(r.serviceInfo.packageName, r.serviceInfo.name);
    }

    private static ServiceController<? extends Service> running(ComponentName name, Intent intent) {
        if (!running.containsKey(name)) {
            try {
                running.put(name, Robolectric.buildService(Class.forName(name.getClassName()).asSubclass(Service.class), intent).create());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        return running.get(name);
    }

    private static void destroyIfIdle(ComponentName name) {
        if (running.containsKey(name) && !started.contains(name) && !bound.containsValue(name)) {
            binders.remove(name);
            running.remove(name).destroy();
        }
    }

    private static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
