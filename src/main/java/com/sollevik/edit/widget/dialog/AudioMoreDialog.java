/*
 * A bottom sheet menu lists actions for one stored audio file: rename, delete, open with another
 * app, share, set as ringtone, show details, and four editing screens. onClick dispatches on the
 * view id and then always closes this dialog, so any dialogs and screens it opens outlive it.
 * Rename and delete report back through AudioActionListener, which is also handed to the rename
 * dialog. The editing screens get the path and a formatted duration from getBundle. Setting a
 * ringtone needs the write-settings permission, uses a picker popup built in onCreate, and ends in
 * registerAsRingtone, which inserts the file into MediaStore and makes it a system default.
 */
package com.sollevik.edit.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.popup.AudioPopupManager;
import com.sollevik.edit.databinding.VbaDialogAudioMoreBinding;
import com.sollevik.edit.ui.mime.banzou.TransformationActivity;
import com.sollevik.edit.ui.mime.blend.BlendActivity;
import com.sollevik.edit.ui.mime.cropping.CroppingActivity;
import com.sollevik.edit.ui.mime.splicing.SplicingActivity;
import com.sollevik.edit.utils.VTBStringUtils;
import com.brarefen.common.util.DurationUtils;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.popup.base.BasePopup;

import java.io.File;

public class AudioMoreDialog extends Dialog {

    private VbaDialogAudioMoreBinding binding;
    private final Context context;

    /**
     * Created in onCreate from the context cast to Activity, so this dialog must be built with an
     * Activity context.
     */
    private AudioPopupManager ringtonePicker;
    private AudioActionListener listener;
    
    private String path;
    /**
     * Read once from the file; it gates the ringtone action and feeds the bundle for the editing
     * screens.
     */
    private int duration;

    public AudioMoreDialog(@NonNull Context ctx, String path, AudioActionListener listener) {
        super(ctx, R.style.anim_dialog);
        context = ctx;
        this.path = path;
        this.listener = listener;
        this.duration = VTBStringUtils.getLocalVideoDuration(path);
        this.duration = VTBStringUtils.getLocalVideoDuration(path);
    }

    private void delete(){
        // Nothing is removed until the user confirms in DeleteConfirmDialog. The listener hears of
        // the deletion only when FileUtils.delete reports success; a failure shows the error toast
        // instead.
        new DeleteConfirmDialog(context, () -> {
            if (!FileUtils.delete(path)) {
                ToastUtil.showToast(String.format(context.getString(R.string.vba_toast_warn_error_10), context.getString(R.string.vba_hint_23)));
                return;
            }
            ToastUtil.showToast(String.format(context.getString(R.string.vba_alert_title_success), context.getString(R.string.vba_hint_23)));
            if(listener == null) return;
            listener.onDelete(path);
        }).show();
    }

    private void otherOpen(){
        Uri uri;
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "audio/*");
        // Grants the chosen app read access to the content URI for this one request.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.vba_hint_36)));
    }

    private void rename(){
        // The same listener is passed on, so a rename made in that dialog reaches whoever created
        // this one.
        new AudioRenameDialog(context, path, listener).show();
    }

    private void setting(View view){
        // Files with a duration under 1000 are refused before any permission check.
        if (duration < 1000) {
            ToastUtil.showToast(context.getString(R.string.vba_toast_warn_error_07));
            return;
        }
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            boolean canWrite = Settings.System.canWrite(context);
            // Without the write-settings grant, the system settings page for this package opens
            // instead of the picker, and the user must grant access and tap again.
            if (!canWrite) {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + context.getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                // The view anchors the popup; the text of the selected value picks the ringtone
                // type in registerAsRingtone.
                ringtonePicker.showSetAudio(view, new BasePopup.Callback() {
                    @Override
                    public void onResult(Object selected) {
                        String type = selected.toString();
                        registerAsRingtone(type, new File(path));
                    }
                });
            }
        }
    }

    private void share(){
        Uri uri;
        File file = new File(path);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        // ACTION_SEND carries the file as EXTRA_STREAM rather than as the intent data, unlike the
        // open-with intent above.
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.vba_hint_37)));
    }

    private void information(){
        new AudioInfoDialog(context, path).show();
    }

    private void cropping(){
        context.startActivity(new Intent(context, CroppingActivity.class).putExtras(getBundle()));
    }

    private void splicing(){
        context.startActivity(new Intent(context, SplicingActivity.class).putExtras(getBundle()));
    }

    private void blend(){
        context.startActivity(new Intent(context, BlendActivity.class).putExtras(getBundle()));
    }

    private void change(){
        context.startActivity(new Intent(context, TransformationActivity.class).putExtras(getBundle()));
    }

    private Bundle getBundle(){
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        // Unlike AudioEditDialog, all four screens receive the formatted duration, taken from the
        // cached field.
        bundle.putString("duration", DurationUtils.formatDuration(duration));
        return bundle;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_item_1) {
            rename();
        } else if (id == R.id.tv_item_2) {
            delete();
        } else if (id == R.id.tv_item_3) {
            otherOpen();
        } else if (id == R.id.tv_item_4) {
            share();
        } else if (id == R.id.tv_item_5) {
            setting(view);
        } else if (id == R.id.tv_item_6) {
            information();
        }else if (id == R.id.tv_item_7) {
            // this item has no action
        }else if (id == R.id.tv_item_8) {
            cropping();
        }else if (id == R.id.tv_item_9) {
            splicing();
        }else if (id == R.id.tv_item_10) {
            blend();
        }else if (id == R.id.tv_item_11) {
            change();
        }
        // Runs for every id, including those that just opened another dialog; those dialogs were
        // built with the outer context, so they stay up.
        dismiss();
    }

    public void registerAsRingtone(String type, File file) {
        try {
            ContentValues values = new ContentValues();
            // The row points at the existing file by its absolute path, and its title is the app
            // name followed by a fixed string.
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, VTBStringUtils.getAppName(getContext()) + context.getString(R.string.vba_title_09));
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/wav");
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
            values.put(MediaStore.Audio.Media.IS_ALARM, false);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);
            // Picks the internal or external audio table that matches the file's path.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            Uri newUri = context.getContentResolver().insert(uri, values);
            // A null row means the insert failed, and the defaults are left untouched.
            if (newUri == null) {
                ToastUtil.showToast(String.format(context.getString(R.string.vba_toast_warn_error_10), context.getString(R.string.vba_title_09)));
                return;
            }

            // Type "1" sets the phone ringtone, "2" the notification sound and "3" the alarm. Any
            // other value keeps the new row but changes no default.
            if("1".equals(type)) RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, newUri);
            else if("2".equals(type)) RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_NOTIFICATION, newUri);
            else if("3".equals(type)) RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_ALARM, newUri);
        } catch (Exception e) {
            // Any exception from the insert or from setting a default ends here and shows the same
            // error toast as a null row.
            e.printStackTrace();
            ToastUtil.showToast(String.format(context.getString(R.string.vba_toast_warn_error_10), context.getString(R.string.vba_title_09)));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = getWindow();
        dialogWindow.requestFeature(Window.FEATURE_NO_TITLE);
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        dialogWindow.setGravity(Gravity.BOTTOM);
        SizeUtils.dp2px(12);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ScreenUtils.getScreenWidth();
        dialogWindow.setAttributes(lp);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.vba_dialog_audio_more, null, false);
        setContentView(binding.getRoot());
        binding.setOnClickListener(this::onClick);
        // Built last; setting() depends on it, so the ringtone action only works after the dialog
        // has been shown.
        ringtonePicker = new AudioPopupManager((Activity) context);
    }

    public interface AudioActionListener{
        void onReanem(String oldPath, String newPath);
        void onDelete(String path);
    }
}
