package com.example.zto.zto56pdaunity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.nfc.tech.TagTechnology;
import android.os.AsyncTask;
import android.os.Bundle;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.zto.zto56pdaunity.http.tool.OkhttpUtil;
import com.example.zto.zto56pdaunity.http.tool.RetrofitUtils;
import com.example.zto.zto56pdaunity.login.LoginActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.seuic.idcardapi.IdCardReader;
import com.seuic.idcardapi.IdCardResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNfcAdapter;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import standin.StandInServer;

/**
 * Test helper: starts the stand-in server, points the app at it (-Dpda.server), starts the app from its
 * launcher as the host does, follows the screens it opens and acts on them as a user does.
 * Use it as {@code @Rule public App app = new App();}.
 */
public class App extends ExternalResource {
    public StandInServer server;
    /** Every toast text shown, in order. */
    public final List<String> toasts = new ArrayList<>();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<Activity, Intent> forResult = new HashMap<>();
    private Activity any;
    private TextView typed;
    private Toast lastToast;
    private String lastToastText;
    private final AtomicInteger tasks = new AtomicInteger();

    @Override
    protected void before() throws Throwable {
        server = new StandInServer(0);
        System.setProperty("pda.server", server.url());
        System.setProperty("pda.server.key", StandInServer.publicKey());
        // AsyncTasks run one after another on the host's executor, as on a device, and are counted while they run
        ShadowPausedAsyncTask.overrideExecutor(task -> {
            tasks.incrementAndGet();
            AsyncTask.SERIAL_EXECUTOR.execute(() -> {
                try {
                    task.run();
                } finally {
                    tasks.decrementAndGet();
                }
            });
        });
    }

    @Override
    protected void after() {
        System.clearProperty("pda.server");
        System.clearProperty("pda.server.key");
        server.stop();
        // the app keeps its database helpers and shared lists in statics: the next test starts as a new process
        ReflectionHelpers.setStaticField(com.example.zto.zto56pdaunity.db.DateBaseHelper.class, "dataBaseHelper", null);
        ReflectionHelpers.setStaticField(com.example.zto.zto56pdaunity.db.DBTool.class, "dbTool", null);
        ReflectionHelpers.setStaticField(com.example.zto.zto56pdaunity.tool.MySound.class, "mySound", null);
        for (java.lang.reflect.Field f : com.example.zto.zto56pdaunity.tool.common.BusinessArrayList.class.getFields()) {
            if (java.lang.reflect.Modifier.isStatic(f.getModifiers()) && java.util.Collection.class.isAssignableFrom(f.getType())) {
                ((java.util.Collection<?>) ReflectionHelpers.getStaticField(f)).clear();
            }
        }
        // and its scan gates: a dialog or request left open at the end would keep the next test's scans out
        com.example.zto.zto56pdaunity.tool.common.Common.isScan = true;
        com.example.zto.zto56pdaunity.tool.common.Common.isTray = true;
        com.example.zto.zto56pdaunity.tool.common.Common.isScannerType = true;
    }

    /** Starts the app from the manifest's launcher activity. */
    public Activity start() {
        Context c = RuntimeEnvironment.getApplication();
        return start(c.getPackageManager().getLaunchIntentForPackage(c.getPackageName()));
    }

    /** Opens a screen directly, as the host can. */
    public Activity start(Class<? extends Activity> screen) {
        return start(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    public Activity start(Intent intent) {
        open(intent, null);
        settle();
        return current();
    }

    /** Starts the app and logs in with this user id and password: returns on the screen log in opens, or on its refusal. */
    public Activity login(String userId, String password) {
        start();
        type("et_userid", userId);
        type("et_userpwd", password);
        click("btn_login");
        // the data download shows its progress over log in until the next screen opens
        long end = System.currentTimeMillis() + 120000;
        while (current() instanceof LoginActivity && downloading((LoginActivity) current())) {
            if (System.currentTimeMillis() > end) throw new AssertionError("log in did not end: " + screen());
            settle();
        }
        return current();
    }

    private static boolean downloading(LoginActivity login) {
        Dialog progress = ReflectionHelpers.getField(login, "progressDialog");
        return progress != null && progress.isShowing();
    }

    public Activity current() {
        return stack.get(stack.size() - 1).get();
    }

    public App type(String id, String text) {
        TextView v = edit(find(id));
        typed = v;
        v.requestFocus();
        v.setText(text);
        return settle();
    }

    /** The keyboard's Done key on the field typed in last. */
    public App done() {
        typed.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return settle();
    }

    // the view, or else the edit box inside it (a field drawn round its edit box)
    private static TextView edit(View v) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView e = edit(((ViewGroup) v).getChildAt(i));
            if (e instanceof EditText) return e;
        }
        return v instanceof TextView ? (TextView) v : null;
    }

    /** Clicks the view with this id name, or else the shown view with this text (or its clickable parent). */
    public App click(String idOrText) {
        press(find(idOrText));
        return settle();
    }

    // the view or its first clickable parent, or else the list item that holds it
    private static void press(View v) {
        for (View u = v; ; u = (View) u.getParent()) {
            if (u.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) u.getParent();
                int position = list.getPositionForView(u);
                list.performItemClick(u, position, list.getItemIdAtPosition(position));
                return;
            }
            if (u.isClickable() || !(u.getParent() instanceof View)) {
                u.performClick();
                return;
            }
        }
    }

    /** Clicks the view with this id inside the row (or other group) that shows this text. */
    public App clickIn(String id, String rowText) {
        View row = find(rowText);
        int viewId = current().getResources().getIdentifier(id, "id", current().getPackageName());
        while (row.findViewById(viewId) == null) row = (View) row.getParent();
        press(row.findViewById(viewId));
        return settle();
    }

    /** Presses and holds the view with this id or shown text: a list row reports it to its list's long-click listener. */
    public App longClick(String idOrText) {
        View v = find(idOrText);
        while (v.getParent() instanceof View && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
        } else {
            find(idOrText).performLongClick();
        }
        return settle();
    }

    /** Clicks a button or list item of the dialog on top. */
    public App dialog(String text) {
        List<Dialog> dialogs = dialogs();
        View v = byText(dialogs.get(dialogs.size() - 1).getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no \"" + text + "\" in the dialog");
        press(v);
        return settle();
    }

    /** A barcode from the device scanner, delivered as its broadcast. */
    public App scan(String barcode) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.server.scannerservice.broad").putExtra("scannerdata", barcode));
        return settle();
    }

    /** Presses and releases a key on the dialog on top, or else on the screen. */
    public App key(int keyCode) {
        List<Dialog> dialogs = dialogs();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent e = new KeyEvent(action, keyCode);
            if (dialogs.isEmpty()) current().dispatchKeyEvent(e);
            else dialogs.get(dialogs.size() - 1).dispatchKeyEvent(e);
        }
        return settle();
    }

    public App back() {
        return key(KeyEvent.KEYCODE_BACK);
    }

    /** The camera screen on top reads this code: the result goes back to its caller as zxing returns it. */
    public App camera(String contents) {
        Activity capture = current();
        capture.setResult(Activity.RESULT_OK, CaptureManager.resultIntent(new BarcodeResult(new Result(contents, null, null, BarcodeFormat.QR_CODE), null), null));
        capture.finish();
        return settle();
    }

    /** The server's administrator registers this PDA (the serial the app sent) at another site; 刷新网点 then shows it. */
    public App register(String siteCode) throws Exception {
        List<StandInServer.Call> asked = server.received("QUERY_JK_QUERY_SITE");
        server.find("devices", "sn", asked.get(asked.size() - 1).param.optString("sys_Sn")).put("siteCode", siteCode);
        return this;
    }

    /** A bluetooth device (a printer) paired with the PDA, its bluetooth on. */
    public App pair(String mac, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(mac);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        return this;
    }

    /** A bluetooth ring (a BLE device of this name and signal strength) in range of the PDA, its bluetooth on: the app's BLE scans report it. */
    public App ring(String mac, String name, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice ring = adapter.getRemoteDevice(mac);
        shadowOf(ring).setName(name);
        ((BluetoothStandIn) shadowOf(adapter)).inRange(ring, rssi);
        return settle();
    }

    /** The paired bluetooth scale with this address sends one reading over its serial (SPP) link, then stops. */
    public App scale(String mac, String reading) throws Exception {
        OutputStream out = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac)
                .createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"))).getInputStreamFeeder();
        out.write(reading.getBytes("UTF-8"));
        out.close();
        return this;
    }

    /** The user allows what the screen on top, or a page it hosts, asked for in the system's permission dialog. */
    public App allow() {
        Activity a = asking(current().getWindow().getDecorView(), current());
        ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        shadowOf(a.getApplication()).grantPermissions(r.requestedPermissions);
        // the answer ends the request, as the system's does
        ReflectionHelpers.setField(a, "mHasCurrentPermissionsRequest", false);
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
        return settle();
    }

    // the page (an activity whose views the screen shows) whose permission request is open, or else the screen
    private static Activity asking(View v, Activity screen) {
        Context c = v.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        if (c instanceof Activity && c != screen && ReflectionHelpers.<Boolean>getField(c, "mHasCurrentPermissionsRequest")) return (Activity) c;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            Activity page = asking(((ViewGroup) v).getChildAt(i), screen);
            if (page != screen) return page;
        }
        return screen;
    }

    /**
     * An ID card laid on the NFC reader: its tag (card serial, 16 hex digits) goes to the screen that asked for NFC
     * tags, as the host's foreground dispatch delivers it. With a name and an ID number, the Seuic reader also decodes
     * the card.
     */
    public App card(String serial, String... nameAndNumber) {
        Context c = RuntimeEnvironment.getApplication();
        if (nameAndNumber.length == 2) {
            IdCardReader.getIdCardReader(c).putCard(new IdCardResult(nameAndNumber[0], "男", "汉", "19900101", "浙江省杭州市", nameAndNumber[1], "杭州市公安局", "20200101", "20300101"));
        }
        ShadowNfcAdapter nfc = shadowOf(NfcAdapter.getDefaultAdapter(c));
        if (nfc.getEnabledActivity() != current()) throw new AssertionError("no NFC reading on " + screen());
        Bundle b = new Bundle();
        b.putByteArray(NfcB.EXTRA_APPDATA, new byte[4]);
        b.putByteArray(NfcB.EXTRA_PROTINFO, new byte[3]);
        byte[] id = new byte[serial.length() / 2];
        for (int i = 0; i < id.length; i++) id[i] = (byte) Integer.parseInt(serial.substring(2 * i, 2 * i + 2), 16);
        Tag tag = Tag.createMockTag(id, new int[]{TagTechnology.NFC_B}, new Bundle[]{b}, 0);
        String action = nfc.getFilters() == null ? NfcAdapter.ACTION_TAG_DISCOVERED : nfc.getFilters()[0].getAction(0);
        stack.get(stack.size() - 1).newIntent(new Intent(action).putExtra(NfcAdapter.EXTRA_TAG, tag));
        return settle();
    }

    /** The device's GPS fix, as its location service then reports it. */
    public App location(double latitude, double longitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(latitude);
        l.setLongitude(longitude);
        l.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(l);
        return settle();
    }

    /** A finger stroke across the view with this id (a signature pad). */
    public App draw(String id) {
        View v = find(id);
        long t = SystemClock.uptimeMillis();
        float w = v.getWidth(), h = v.getHeight();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4, h / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, w / 2, h / 4, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, w * 3 / 4, h / 2, 0));
        return settle();
    }

    /** A finger's tap at the middle of the view with this id: the screen's touch dispatch gives it to the view on top there. */
    public App tap(String id) {
        View v = find(id);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            current().dispatchTouchEvent(MotionEvent.obtain(t, t, action, at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0));
        }
        return settle();
    }

    /** Lets the clock run on by ms, then settles. */
    public App waitFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        return settle();
    }

    /**
     * Runs the main looper, opens and closes the screens the app starts and finishes, until the app has nothing
     * left to do: no task due on the main looper, no HTTP call or AsyncTask under way, no thread of the app at work
     * and no call being answered by the server. However slow the machine, it waits for them; past two minutes it
     * fails, naming what is still going on.
     */
    public App settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = System.currentTimeMillis() + 120000;
        for (int idle = 0; idle < 3; ) {
            // one task at a time, so that no toast is missed
            noteToast();
            while (!main.isIdle()) {
                main.runOneTask();
                noteToast();
            }
            follow();
            String work = work();
            idle = work == null && main.isIdle() ? idle + 1 : 0;
            if (work != null && System.currentTimeMillis() > end) throw new AssertionError("the app is still at work: " + work);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        return this;
    }

    private void noteToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) return;
        String text = ReflectionHelpers.getField(shadowOf(t), "text");
        if (text == null && t.getView() != null) text = texts(t.getView());
        if (t != lastToast || !text.equals(lastToastText)) toasts.add(text);
        lastToast = t;
        lastToastText = text;
    }

    // the app's own code and the libraries that do its work on threads of their own
    private static final String[] WORKERS = {"com.example.zto.", "com.drarito.", "com.brivitro.", "com.evrovel.", "norbeto.",
            "gk.", "com.quavalio.", "okhttp3.", "retrofit2.", "com.squareup.picasso.", "com.bumptech.glide."};

    /** What the app is still doing, or null when it has nothing under way. */
    private String work() {
        if (!server.quiet(0)) return "the server answering a call";
        if (tasks.get() > 0) return "an AsyncTask";
        for (OkHttpClient client : clients()) {
            if (client.dispatcher().runningCallsCount() + client.dispatcher().queuedCallsCount() > 0) return "an HTTP call";
        }
        for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            Thread t = e.getKey();
            StackTraceElement[] stack = e.getValue();
            if (t == Thread.currentThread()) continue;
            // OkHttp names a dispatcher thread after the call it runs, up to the end of the app's callback
            if (t.getName().startsWith("OkHttp http")) return t.getName();
            Thread.State state = t.getState();
            // a thread the app has just started has no frames yet (the JVM's own threads without frames are daemons)
            if (state == Thread.State.RUNNABLE && stack.length == 0 && !t.isDaemon()) return t.getName() + " starting";
            // one of the app's threads at work, or waiting out a pause of its own (a wait for input or a signal is not work)
            boolean running = state == Thread.State.RUNNABLE || state == Thread.State.BLOCKED;
            boolean pausing = state == Thread.State.TIMED_WAITING && stack.length > 0 && stack[0].getClassName().equals(Thread.class.getName());
            if ((running || pausing) && works(stack)) return t.getName() + " at " + stack[0];
        }
        return null;
    }

    private static boolean works(StackTraceElement[] stack) {
        for (StackTraceElement f : stack) {
            for (String w : WORKERS) if (f.getClassName().startsWith(w)) return true;
        }
        return false;
    }

    // the HTTP clients the app has built (OkhttpUtil's, and Retrofit's for the dispatch center), kept for the test
    // since OkhttpUtil replaces its client while calls of the old one may still run
    private final Set<OkHttpClient> clients = Collections.newSetFromMap(new IdentityHashMap<>());

    private Set<OkHttpClient> clients() {
        Object util = ReflectionHelpers.getStaticField(OkhttpUtil.class, "mOkhtttpUtils");
        if (util != null) clients.add(ReflectionHelpers.getField(util, "mOkHttpClien"));
        Object retrofit = ReflectionHelpers.getStaticField(RetrofitUtils.class, "instance");
        if (retrofit != null) clients.add((OkHttpClient) ((Retrofit) ReflectionHelpers.getField(retrofit, "retrofit")).callFactory());
        return clients;
    }

    /** The dialogs shown over the current screen (or a page it hosts), the top one last. */
    public List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            if (d.isShowing() && c instanceof Activity && ((Activity) c).getWindow().getDecorView().getRootView() == current().getWindow().getDecorView()) shown.add(d);
        }
        return shown;
    }

    /** The screen as text: activity, shown texts and dialogs. */
    public String screen() {
        StringBuilder s = new StringBuilder("screen  ").append(current().getClass().getSimpleName())
                .append("\ntexts   ").append(texts(current().getWindow().getDecorView()));
        for (Dialog d : dialogs()) s.append("\ndialog  ").append(texts(d.getWindow().getDecorView()));
        return s.toString();
    }

    /** Saves a picture of the screen and its dialogs (needs @GraphicsMode(NATIVE)). */
    public File png(String name) throws Exception {
        DisplayMetrics m = current().getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(current().getWindow().getDecorView(), canvas, View.MeasureSpec.EXACTLY);
        for (Dialog d : dialogs()) draw(d.getWindow().getDecorView(), canvas, View.MeasureSpec.AT_MOST);
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static void draw(View v, Canvas canvas, int mode) {
        int w = canvas.getWidth(), h = canvas.getHeight();
        v.measure(View.MeasureSpec.makeMeasureSpec(w, mode), View.MeasureSpec.makeMeasureSpec(h, mode));
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        canvas.save();
        canvas.translate((w - v.getMeasuredWidth()) / 2f, (h - v.getMeasuredHeight()) / 2f);
        v.draw(canvas);
        canvas.restore();
    }

    private void open(Intent intent, Intent requestedBy) {
        ComponentName name = intent.getComponent();
        if (name == null) {
            ResolveInfo r = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (r == null) {
                System.out.println("(no screen for " + intent + ")");
                return;
            }
            name = new ComponentName(r.activityInfo.packageName, r.activityInfo.name);
        }
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(name.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) below.pause();
        top(name);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(screen, intent).setup();
        if (below != null) below.stop();
        stack.add(c);
        any = c.get();
        surfaces(c.get().getWindow().getDecorView());
        if (requestedBy != null) forResult.put(c.get(), intent);
    }

    // the host's task list, which the app reads for its top screen
    private static void top(ComponentName name) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = name;
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ActivityManager.class)).setTasks(Collections.singletonList(task));
    }

    // the host's window system creates the surface of each SurfaceView a screen shows (a camera preview)
    private static void surfaces(View v) {
        if (v instanceof SurfaceView) {
            for (SurfaceHolder.Callback cb : shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(((SurfaceView) v).getHolder());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) surfaces(((ViewGroup) v).getChildAt(i));
        }
    }

    private void follow() {
        for (boolean moved = true; moved; ) {
            moved = false;
            ShadowActivity.IntentForResult next;
            while (any != null && (next = shadowOf(any).getNextStartedActivityForResult()) != null) {
                open(next.intent, next.requestCode >= 0 ? next.intent : null);
                moved = true;
            }
            // a finishing screen that comes on top was not resumed again, so it is not paused again
            boolean resumed = true;
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (!c.get().isFinishing()) continue;
                boolean top = i == stack.size() - 1;
                if (top && resumed) c.pause().stop();
                c.destroy();
                stack.remove(i);
                moved = true;
                if (top && !stack.isEmpty()) {
                    ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
                    Intent request = forResult.remove(c.get());
                    if (request != null) {
                        shadowOf(below.get()).receiveResult(request, shadowOf(c.get()).getResultCode(), shadowOf(c.get()).getResultIntent());
                    }
                    top(below.get().getComponentName());
                    resumed = !below.get().isFinishing();
                    if (resumed) below.restart().resume();
                }
            }
        }
    }

    private View find(String idOrText) {
        List<View> roots = new ArrayList<>();
        for (Dialog d : dialogs()) roots.add(0, d.getWindow().getDecorView());
        roots.add(current().getWindow().getDecorView());
        int id = current().getResources().getIdentifier(idOrText, "id", current().getPackageName());
        for (View root : roots) {
            View v = id != 0 ? root.findViewById(id) : null;
            if (v == null) v = byText(root, idOrText);
            if (v != null) return v;
        }
        throw new AssertionError("no view \"" + idOrText + "\" on " + screen());
    }

    private static View byText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim().replace('\n', ' '))) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = byText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return String.join(" | ", out);
    }

    private static void texts(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (v instanceof EditText) {
                String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "edit";
                out.add(id + "=[" + t + "]");
            } else if (v instanceof CompoundButton) {
                out.add((((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + t);
            } else if (!t.isEmpty()) {
                out.add(t.replace('\n', ' '));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
