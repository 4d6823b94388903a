/*
 * Runs as a command: main runs the start test through JUnit, prints any failure traces to standard
 * error and exits with 0 on success or 1 on failure. The test opens the launcher screen, accepts
 * the consent dialog if one shows, and follows to the next started screen. It then prints that
 * screen's name, its tabs with the selected one in brackets, and every visible non-empty text
 * under the view pager. Each line is prefixed APP>.
 */
package com.prilania.musicedit.run;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.tabs.TabLayout;
import com.prilania.musicedit.ui.mime.start.LauncherActivity;
import com.yinpinsujian.gyzys.R;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The start command: opens the app from its launcher activity and prints the home screen it reaches. */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppLauncher.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // Consent is handled only when a dialog is showing; otherwise the flow goes straight on.
        if (consent != null && consent.isShowing()) {
            print("consent: " + ((TextView) consent.findViewById(android.R.id.message)).getText());
            consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Runs what the agree click posted before the next started screen is read.
            ShadowLooper.idleMainLooper();
            print("consent: agreed");
        }
        Intent next = Shadows.shadowOf(launcher).getNextStartedActivity();
        // The home screen is built from the launcher's own intent, so it gets that intent's
        // extras.
        Activity home = Robolectric.buildActivity(activityClass(next), next).setup().get();
        ShadowLooper.idleMainLooper();
        print("screen: " + home.getClass().getSimpleName() + " — " + home.getString(R.string.app_name));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // For example, "[A] B C " when the first of three is selected; trim drops the trailing
            // space.
            names.append(i == tabs.getSelectedTabPosition() ? "[" + tabs.getTabAt(i).getText() + "] " : tabs.getTabAt(i).getText() + " ");
        }
        print("tabs: " + names.toString().trim());
        printTexts(home.findViewById(R.id.view_pager));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // Wraps the checked exception, so the test fails with the cause attached.
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // A view that is invisible or gone hides its whole subtree, so nothing under it is
        // printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            print("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }

    private static void print(String line) {
        System.out.println("APP> " + line);
    }
}
