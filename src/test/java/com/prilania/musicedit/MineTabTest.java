/*
 * Robolectric tests for the last tab of the main screen. Each test switches to that tab and either
 * checks a stored setting or clicks a row and checks the screen it starts. Started screens are
 * built from the captured intent, so what they show depends on the extras the tab put into that
 * intent.
 */
package com.prilania.musicedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.sollevik.edit.Screens.toast;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.brarefen.basecore.AdManager;
import com.google.android.material.tabs.TabLayout;
import com.brarefen.common.baseUi.AboutActivity;
import com.brarefen.common.baseUi.FeedbackActivity;
import com.brarefen.common.baseUi.UserPrivacyOrAgreementActivity;
import com.prilania.musicedit.common.App;
import com.prilania.musicedit.ui.mime.main.MainActivity;
import com.yinpinsujian.gyzys.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private final MainActivity main = openMineTab();

    static MainActivity openMineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        // The tab is chosen by position rather than by title, so this relies on the tab staying
        // last.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Clicks a row of the Mine tab and starts the screen it asks for. */
    private Activity open(int rowId, Class<? extends Activity> expected) {
        main.findViewById(rowId).performClick();
        // Takes the intent Robolectric recorded instead of a real launch. A wrong target class
        // fails the class-name check, and the intent is then replayed into a new instance of the
        // expected screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void personalisedAdsSwitchKeepsItsStateAcrossANewFragment() {
        SwitchCompat adSwitch = main.findViewById(R.id.st_gxh);
        // The switch starts checked; one click must turn personalised ads off in AdManager.
        assertTrue(adSwitch.isChecked());
        adSwitch.performClick();
        assertFalse(AdManager.getInstance().isAdEnabled(main));

        // A second main activity built in the same test must show the switch off. This proves the
        // choice is read back from stored state rather than carried by the earlier view.
        MainActivity again = openMineTab();
        assertFalse(((SwitchCompat) again.findViewById(R.id.st_gxh)).isChecked());
    }

    @Test
    public void agreementShowsTheNamesMyMainFragmentSends() {
        Activity agreement = open(R.id.ll_mine_tiaokuan, UserPrivacyOrAgreementActivity.class);
        assertEquals("用户协议", text(agreement, R.id.tv_title));
        assertTrue(text(agreement, R.id.tv_content).contains("音频速剪"));
        // The agreement content must include the app name and the company name that the tab sends
        // along.
        assertTrue(text(agreement, R.id.tv_content).contains("Example Company"));
    }

    @Test
    public void privacyPolicyShowsTheChannelAndTheAppsOwnPrivacyText() {
        Activity privacy = open(R.id.ll_mine_yinsi, UserPrivacyOrAgreementActivity.class);
        assertEquals("隐私政策", text(privacy, R.id.tv_title));
        String content = text(privacy, R.id.tv_content);
        assertTrue(content.contains("Example Company"));
        assertTrue(content.contains(App.channelType));
        // The privacy content must end with App.appPrivacy, so that text has to come last.
        assertTrue(content.endsWith(App.appPrivacy));
    }

    @Test
    public void aboutShowsAppNameAndVersion() {
        Activity about = open(R.id.ll_mine_about_us, AboutActivity.class);
        assertEquals("音频速剪", text(about, R.id.tv_app_name));
        assertEquals("版本 1.0", text(about, R.id.tv_version));
    }

    @Test
    public void feedbackRefusesAnEmptyTextAndThanksForARealOne() {
        Activity feedback = open(R.id.ll_mine_message, FeedbackActivity.class);
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", toast());
        // An empty submit must leave the screen open so the user can still type. Finishing is
        // expected only after a real text has been sent.
        assertFalse(feedback.isFinishing());

        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加更多格式");
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("感谢您的反馈", toast());
        assertTrue(feedback.isFinishing());
    }

}
