/*
 * Finds the launcher through the package manager rather than by class name, so the run follows
 * whatever the manifest declares. It then sets that activity up to the resumed state and walks the
 * decor view's tree depth-first, printing the text of each shown TextView in tree order.
 */
package com.brarovio.telugu.varnamala;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, run by the README's start command and not by the test command: resolves this
 * package's MAIN/LAUNCHER activity from the manifest, starts it under Robolectric and prints the
 * texts that its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // resolveActivity returns null when no activity matches, and this line would then throw a
        // NullPointerException.
        ActivityInfo launcher = context.getPackageManager().resolveActivity(intent, 0).activityInfo;
        // Naming the resolved class makes the intent explicit, so the activity receives the same
        // MAIN/LAUNCHER intent that a launch would give it.
        intent.setClassName(launcher.packageName, launcher.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.name).asSubclass(Activity.class), intent).setup().get();
        System.out.println("Started " + launcher.name + "; the screen shows:");
        print(activity.getWindow().getDecorView());
    }

    private void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden subtree is
        // skipped whole. Buttons print as well, since Button extends TextView.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
