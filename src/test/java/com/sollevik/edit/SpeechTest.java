/*
 * Drives the two speech screens end to end under Robolectric, against a SpeechServer that is
 * created before each test and stopped after it. setUp prepares storage and the Device helpers,
 * grants the storage permissions, and stores the server's loopback address under both of
 * AudioToTextPresenterImpl's keys, so either key leads to this server. The first test makes a
 * spoken clip with espeak-ng, waits for the recognised text, saves it as .txt and checks the copy
 * guard. The second test previews and saves typed text through speak twice, then compares the two
 * durations.
 */
package com.sollevik.edit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.sollevik.edit.Screens.confirm;
import static com.sollevik.edit.Screens.toast;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.brarefen.common.util.SpUtil;
import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.ui.mime.text.AudioToTextActivity;
import com.sollevik.edit.ui.mime.text.AudioToTextPresenterImpl;
import com.sollevik.edit.ui.mime.text.TextToAudioActivity;
import com.yinpinsujian.gyzys.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import speechserver.SpeechServer;

/** Speech to text and text to speech, against the replacement speech server on the loopback address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMetadataRetriever.class)
public class SpeechTest {
    private final Application context = ApplicationProvider.getApplicationContext();
    private SpeechServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        dir = Device.storage(context);
        Device.install(context);
        // Granted before any screen is built, so the screens find the permissions already held.
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Port 0 is handed to the server, and the address is built from the value start returns.
        server = new SpeechServer(0);
        String address = "http://127.0.0.1:" + server.start();
        // The same address goes under both keys, so whichever key a screen reads leads to this
        // server.
        SpUtil.putString(context, AudioToTextPresenterImpl.KEY_SERVER, address);
        SpUtil.putString(context, AudioToTextPresenterImpl.SPEECH_SERVER, address);
    }

    @After
    public void tearDown() {
        // Stopping here lets the next setUp start a fresh server.
        server.stop();
    }

    @Test
    public void spokenEnglishBecomesEditableTextThatCanBeSavedAsTxt() throws Exception {
        File clip = new File(dir, "spoken.wav");
        // The clip is made by running the espeak-ng program, so that program must be runnable
        // wherever the tests run.
        Device.run("espeak-ng", "-v", "en", "-w", clip.getPath(), "hello world");
        // The screen gets the clip's path and a duration string as extras; setup takes it through
        // create, start and resume.
        AudioToTextActivity screen = Robolectric.buildActivity(AudioToTextActivity.class,
                new Intent(context, AudioToTextActivity.class).putExtra("path", clip.getPath()).putExtra("duration", "00:01")).setup().get();
        EditText text = screen.findViewById(R.id.et_context);
        // Recognition runs in the background, so the test waits until the text box is filled.
        Device.waitUntil(() -> text.length() > 0);
        String heard = text.getText().toString();
        // Only lower-case letters, apostrophes and spaces are allowed, since the exact words heard
        // may vary; the + also rejects an empty result.
        assertTrue(heard.matches("[a-z' ]+"));

        screen.findViewById(R.id.tv_save).performClick();
        // confirm presses the dialog's positive button and runs the main looper so the save goes
        // through.
        confirm();
        // savePath is the activity's private field and is read by reflection.
        String saved = ReflectionHelpers.getField(screen, "savePath");
        assertTrue(saved.endsWith(".txt"));
        // The saved file must hold exactly the recognised text in UTF-8.
        assertEquals(heard, new String(Files.readAllBytes(new File(saved).toPath()), "UTF-8"));

        // With the box emptied, copy must refuse and show the prompt to enter text first.
        text.setText("");
        screen.findViewById(R.id.tv_copy).performClick();
        assertEquals("请先输入文字", toast());
    }

    /** Types the text, previews it and saves it as wav; returns the saved file. */
    private String speak(TextToAudioActivity screen, String words, int works) {
        ((EditText) screen.findViewById(R.id.et_context)).setText(words);
        screen.findViewById(R.id.tv_play).performClick();
        // playPath is set once the preview is ready; null or empty means it is not ready yet.
        Device.waitUntil(() -> {
            String path = ReflectionHelpers.getField(screen, "playPath");
            return path != null && !path.isEmpty();
        });
        String preview = ReflectionHelpers.getField(screen, "playPath");
        // More than 44 bytes, the size of a plain wav header, means the preview holds audio data.
        assertTrue(new File(preview).length() > 44);

        screen.findViewById(R.id.btn_save).performClick();
        confirm();
        // works is the record count expected after this save, so the wait ends only on this save
        // and not on an earlier one.
        Device.waitUntil(() -> DatabaseManager.getInstance(context).getRecordDao().findByFunction("type_text_to_audio").size() == works);
        // Index 0 is taken as the newest record; the second call relies on the latest save coming
        // first.
        return DatabaseManager.getInstance(context).getRecordDao().findByFunction("type_text_to_audio").get(0).getPath();
    }

    @Test
    public void typedTextIsPreviewedAndSavedAndItsDurationGrowsWithTheText() {
        TextToAudioActivity screen = Robolectric.buildActivity(TextToAudioActivity.class).setup().get();
        // Previewing with an empty box must show the prompt to enter text first.
        screen.findViewById(R.id.tv_play).performClick();
        assertEquals("请先输入文字", toast());
        // The test waits for the screen's private token field to be set before it previews
        // anything.
        Device.waitUntil(() -> ReflectionHelpers.getField(screen, "token") != null);

        String shortOne = speak(screen, "hello", 1);
        String longOne = speak(screen, "hello there, this sentence is a good deal longer than the first one", 2);
        assertTrue(shortOne.endsWith(".wav"));
        assertFalse(shortOne.equals(longOne));
        // The long sentence holds many more words than "hello", so its audio must last more than
        // twice as long.
        assertTrue(Device.durationMs(longOne) > 2 * Device.durationMs(shortOne));
    }
}
