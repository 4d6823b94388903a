package com.sollevik.edit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.yinpinsujian.gyzys.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** What a user does on the app's common dialogs and popups, and how a test reads samples. */
public final class Screens {
    private Screens() {
    }

    /** The texts of all toasts shown so far. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf((Application) ApplicationProvider.getApplicationContext()).getShownToasts()) {
            // ToastUtil toasts carry their own layout, so the text comes from its text_toast
            // child; any other toast throws here.
            texts.add(((TextView) toast.getView().findViewById(R.id.text_toast)).getText().toString());
        }
        return texts;
    }

    /** Lets the work in the background go on until this toast has been shown. */
    public static void waitForToast(String text) {
        // The whole text must match; a toast that merely contains it does not count.
        Device.waitUntil(() -> toasts().contains(text));
    }

    /** The text of the latest toast (ToastUtil shows its own view). */
    public static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_toast)).getText().toString();
    }

    /** Confirms the latest ConfirmDialog. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted, so its effect is done when this returns.
        ShadowLooper.idleMainLooper();
    }

    /** Names the file in AudioExportDialog, picks the format and saves. */
    public static void export(String name, int formatId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_content)).setText(name);
        dialog.findViewById(formatId).performClick();
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** Opens the option list under the row and picks the option shown with this text. */
    public static void choose(View row, String option) {
        row.performClick();
        ListView list = (ListView) shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow().getContentView();
        // Children exist only after measure and layout; options below 2000 pixels get none and
        // count as missing.
        list.measure(0, 0);
        list.layout(0, 0, 600, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (option.contentEquals(((TextView) list.getChildAt(i)).getText())) {
                // The child index serves as both position and id, which is right only while the
                // list is at its top.
                list.performItemClick(list.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no option " + option);
    }

    /** The largest sample from index from up to (not including) to. */
    public static int peak(short[] samples, int from, int to) {
        int peak = 0;
        for (int i = Math.max(0, from); i < to && i < samples.length; i++) {
            // Math.abs(-32768) as an int is 32768, so the peak can exceed Short.MAX_VALUE by one.
            peak = Math.max(peak, Math.abs(samples[i]));
        }
        return peak;
    }

    /** Zero crossings among count samples from index from: twice a tone's frequency per second. */
    public static int crossings(short[] samples, int from, int count) {
        int crossings = 0;
        // Each step compares with the previous sample, and zero counts as positive; a 440 Hz tone
        // over one second of samples gives about 880.
        for (int i = from + 1; i < from + count && i < samples.length; i++) {
            if ((samples[i - 1] < 0) != (samples[i] < 0)) {
                crossings++;
            }
        }
        return crossings;
    }
}
