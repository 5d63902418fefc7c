/*
 * The main looper is idled after every call, so each call's posted answers print under its own ">
 * JS2J." line, followed by any activities it started and any vibration it began. Calls are found
 * by reflection from the method name and argument count.
 */
package com.sysarix.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;

import com.sysarix.game.cocos.JS2J;
import com.sysarix.game.cocos.log.Logger2;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The app's start under Robolectric (README): the manifest's Application, AppActivity up to resumed,
 * then the JS2J calls of the file named by -Dcalls, one a line (the method's name, then its
 * arguments), as the game's script makes them. It prints what the app logs as it goes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void play() throws Exception {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Prints what was logged before streaming began. Android log levels run from 2
            // (VERBOSE) to 7 (ASSERT), so the two leading placeholders fill indexes 0 and 1, and
            // an ERROR item (6) prints as E.
            System.out.println("??VDIWEA".charAt(item.type) + "/" + item.tag + ": " + item.msg);
        }
        // From here on ShadowLog prints each line as it is logged. Logger2 is switched on before
        // the activity is built, so its start-up output shows too.
        ShadowLog.stream = System.out;
        Logger2.enabled = true;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        shadowOf(Looper.getMainLooper()).idle();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Splits on runs of whitespace. A blank line gives a single empty word and is skipped,
            // as is a line whose first word starts with #.
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty() || words[0].startsWith("#")) {
                continue;
            }
            System.out.println("> JS2J." + line.trim());
            call(words);
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started;
            // Drains every activity the call started. For a chooser, the wrapped intent is printed
            // after "of". Plain starts carry a negative request code, so "for result" appears only
            // for real requests.
            while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
                Intent shared = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
                System.out.println("started " + started.intent.toUri(0) + (shared == null ? "" : " of " + shared.toUri(0))
                        + (started.requestCode >= 0 ? " for result " + started.requestCode : ""));
            }
            if (shadowOf(vibrator).isVibrating()) {
                System.out.println("vibrating " + shadowOf(vibrator).getMilliseconds() + " ms");
                // Cancelling stops one vibration from being reported again after later calls.
                vibrator.cancel();
            }
        }
    }

    /**
     * Takes the first public JS2J method with that name and argument count. int parameters are
     * parsed, so a non-number throws and ends the run; every other parameter gets the word as a
     * String. invoke with null requires a static method. For example, "js2JSysarixPay coin80"
     * calls js2JSysarixPay("coin80"). With no match, an error is logged, and the stream prints it.
     */
    private static void call(String[] words) throws Exception {
        for (Method method : JS2J.class.getMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (!method.getName().equals(words[0]) || types.length != words.length - 1) {
                continue;
            }
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = types[i] == int.class ? (Object) Integer.parseInt(words[i + 1]) : words[i + 1];
            }
            method.invoke(null, args);
            return;
        }
        Log.e("StartApp", "JS2J has no " + words[0] + " taking " + (words.length - 1) + " arguments");
    }
}
