package com.prilania.musicedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.brarefen.common.util.SpUtil;
import com.google.android.material.tabs.TabLayout;
import com.prilania.musicedit.ui.mime.main.MainActivity;
import com.prilania.musicedit.ui.mime.start.LauncherActivity;
import com.yinpinsujian.gyzys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherAsksConsentOnceThenOpensHomeOnMineTab() {
        // A first launch shows the consent dialog.
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Agreeing stores the consent, starts the home screen and closes the launcher.
        assertTrue(SpUtil.isPrivacyAgreed(launcher));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        // The home screen is built from the launcher's intent, as it would be on the device.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        TabLayout.Tab mine = tabs.getTabAt(tabs.getTabCount() - 1);
        assertEquals("我的", mine.getText().toString());
        mine.select();
        ShadowLooper.idleMainLooper();
        assertTrue(main.findViewById(R.id.ll_mine_about_us).isShown());

        // The reset leaves only dialogs from the second launch to check; the stored consent means
        // none appears.
        ShadowDialog.reset();
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingConsentClosesTheAppAndKeepsAsking() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(launcher.isFinishing());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertFalse(SpUtil.isPrivacyAgreed(ApplicationProvider.getApplicationContext()));
    }
}
