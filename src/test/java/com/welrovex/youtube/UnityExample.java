/*
 * Runs one plug-in call by hand under Robolectric and prints its outcome. The method is found by
 * name via reflection on MainActivity.instance() and then VideoPicker.instance, and its parameters
 * are filled from the text arguments. The recorded starts are then replayed: an intent naming a
 * component has its activity built, and a gallery pick is answered. This lets a whole upload be
 * followed from the first call to the finished picker.
 */
package com.welrovex.youtube;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays a Unity game's part: starts MainActivity, calls the plug-in method that -Dcall names with
 * the |-separated -Dargs, and prints what it returned and started. -Dyoutube=false leaves the
 * YouTube app off the device; -Dpicked is the video Uri that the gallery answers with.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void run() throws Exception {
        Activity unity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Any value except the exact string false, including no property at all, installs YouTube.
        if (!"false".equals(System.getProperty("youtube"))) {
            PackageInfo youtube = new PackageInfo();
            youtube.packageName = "com.google.android.youtube";
            shadowOf(unity.getPackageManager()).installPackage(youtube);
        }
        String name = System.getProperty("call");
        // split takes a regex, so the bar is escaped; arguments are used in order, and too few of
        // them makes next() throw NoSuchElementException.
        Iterator<String> text = Arrays.asList(System.getProperty("args", "").split("\\|")).iterator();
        for (Object plugin : new Object[] {MainActivity.instance(), VideoPicker.instance}) {
            // Only methods declared on each object's own class are searched; every overload with
            // the name is invoked, and all of them take from the one shared iterator.
            for (Method method : plugin.getClass().getDeclaredMethods()) {
                if (!method.getName().equals(name)) {
                    continue;
                }
                Class<?>[] types = method.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    // A Context parameter is filled with the current activity and uses no text, so
                    // -Dargs lists only the other parameters.
                    values[i] = types[i] == Context.class ? UnityPlayer.currentActivity : parse(types[i], text.next());
                }
                System.out.println(name + " returned " + method.invoke(plugin, values));
            }
        }
        Activity own = null;
        // The loop runs until nothing is left, and it expects the pick request started by the
        // built activity to appear here as well.
        for (Intent started; (started = shadowOf(unity).getNextStartedActivity()) != null; ) {
            System.out.println("started " + started + " data " + started.getData() + " extras " + started.getExtras());
            // An intent with a component is taken as the plug-in's own activity; own keeps the
            // last one, so the pick result goes to it.
            if (started.getComponent() != null) {
                // Android's part: the plug-in's own activity is created from the intent.
                own = Robolectric.buildActivity(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            } else if (Intent.ACTION_PICK.equals(started.getAction())) {
                // The gallery's part: it answers the picker with the picked video, or is cancelled.
                String picked = System.getProperty("picked");
                shadowOf(own).receiveResult(started, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                        picked == null ? null : new Intent().setData(Uri.parse(picked)));
            }
        }
        if (own != null) {
            System.out.println(own.getClass().getSimpleName() + " finished: " + own.isFinishing());
        }
    }

    /**
     * Booleans become true only for "true" in any case, so other text gives false; ints must be
     * numeric or NumberFormatException is thrown; "a,b" for String[] gives {"a","b"}; Class is
     * looked up by name; any other type gets the raw text.
     */
    private static Object parse(Class<?> type, String text) throws ClassNotFoundException {
        return type == boolean.class ? Boolean.valueOf(text)
                : type == int.class ? Integer.valueOf(text)
                : type == String[].class ? text.split(",")
                : type == Class.class ? Class.forName(text) : text;
    }
}
