package com.example.zto.zto56pdaunity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.example.zto.zto56pdaunity.tool.PrefTool;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Config;

/**
 * The start command (see README): starts the app from its launcher with the stand-in server running, plays
 * the steps file given by -Dsteps and, after each step, prints the screen and saves its picture under
 * target/screens/. Not a test: surefire runs it only when named with -Dtest=Play.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// a screen tall enough to show a whole menu, as the steps click its captions
@Config(qualifiers = "h1200dp")
public class Play {
    @Rule
    public App app = new App();

    @Test
    public void play() throws Exception {
        List<String> steps = Files.readAllLines(Paths.get(System.getProperty("steps")), StandardCharsets.UTF_8);
        app.start();
        show(0, "start");
        int n = 0;
        for (String line : steps) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] w = line.split("\\s+", 3);
            String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
            switch (w[0]) {
                case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                case "click": app.click(arg); break;
                case "tap": app.tap(arg); break;
                case "done": app.done(); break;
                case "longclick": app.longClick(arg); break;
                case "clickin": app.clickIn(w[1], w[2]); break;
                case "scan": app.scan(arg); break;
                case "key": app.key(arg.matches("\\d+") ? Integer.parseInt(arg) : KeyEvent.keyCodeFromString("KEYCODE_" + arg)); break;
                case "back": app.back(); break;
                case "dialog": app.dialog(arg); break;
                case "camera": app.camera(arg); break;
                case "register": app.register(arg); break;
                case "pair": app.pair(w[1], w.length > 2 ? w[2] : ""); break;
                case "scale": app.scale(w[1], w[2]); break;
                case "ring": { String[] r = arg.split("\\s+"); app.ring(r[0], r[1], Integer.parseInt(r[2])); break; }
                case "card": app.card(w[1], w.length > 2 ? w[2].split("\\s+") : new String[0]); break;
                case "allow": app.allow(); break;
                case "location": app.location(Double.parseDouble(w[1]), Double.parseDouble(w[2])); break;
                case "draw": app.draw(arg); break;
                // the user waits: the device's own clock (which the ring list's refresh goes by) runs on as well
                case "wait": { long ms = arg.isEmpty() ? 1000 : Long.parseLong(arg); Thread.sleep(ms); app.waitFor(ms); break; }
                case "start": {
                    // start <activity> [name=value ...]: the string extras a menu gives the screen
                    String[] parts = arg.split("\\s+");
                    Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen(parts[0]));
                    for (int i = 1; i < parts.length; i++) intent.putExtra(parts[i].substring(0, parts[i].indexOf('=')), parts[i].substring(parts[i].indexOf('=') + 1));
                    app.start(intent);
                    break;
                }
                // a stored setting, as a screen not yet in the build (the team screen) leaves it: pref <name> <value>
                case "pref": PrefTool.setString(app.current(), w[1], w.length > 2 ? w[2] : ""); break;
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
            show(++n, line);
        }
    }

    private int toastsShown;

    // an activity of the manifest by its full name or its ending (LoginActivity, login.LoginActivity)
    private static Class<? extends Activity> screen(String name) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        for (ActivityInfo a : c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) return Class.forName(a.name).asSubclass(Activity.class);
        }
        throw new IllegalArgumentException("no activity " + name);
    }

    private void show(int n, String step) throws Exception {
        System.out.println("== " + n + " " + step);
        System.out.println(app.screen());
        List<String> toasts = app.toasts.subList(toastsShown, app.toasts.size());
        if (!toasts.isEmpty()) System.out.println("toasts  " + String.join(" | ", toasts));
        toastsShown = app.toasts.size();
        System.out.println("png     " + app.png(String.format("%02d-%s", n, app.current().getClass().getSimpleName())));
    }
}
