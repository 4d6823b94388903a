/*
 * Builds a full-screen, centered dialog that asks for a new file name, checks it, and hands an
 * accepted name to a caller-supplied listener. The builder stores the original name, extension and
 * listener, and the Save handler reads them at click time, so they must be set before Save is
 * pressed. Save rejects an empty name, any dot, the unchanged name, or a name whose file already
 * exists in the save directory, each with a toast.
 */
package com.sollevik.edit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.utils.FileUtils;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.brarefen.common.util.ToastUtil;

import java.lang.reflect.Field;

/**
 * Forwards only the theme; all layout and behavior are wired up by the nested builder.
 */
public class FilenameInputDialog extends Dialog {
    public FilenameInputDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class FilenameInputDialogBuilder{
        private Context context;
        private String originalName;
        private String extension;
        View bgView;
        private boolean enabled=false;
        private OnItemClickListener callback;
        public FilenameInputDialogBuilder(Context context) {
            this.context = context;
        }

        public FilenameInputDialog create() {
            LayoutInflater inflater = LayoutInflater.from(context);
            final FilenameInputDialog dialog = new FilenameInputDialog(context, R.style.ActionSheetDialogStyle);
            View layout = inflater.inflate(R.layout.vba_dialog_filename_input, null);
            dialog.setContentView(layout);
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            // -1 is MATCH_PARENT for both sizes, so with the zero decor padding below the inflated
            // layout spans the whole window; the params are read, changed, then written back with
            // setAttributes.
            params.width = -1;
            params.height = -1;
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            dialog.getWindow().setAttributes(params);
            dialog.setCancelable(true);
            // 状态栏完全透明
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Drawing system bar backgrounds lets setStatusBarColor take effect, and
                // translucent status lets the content extend under the status bar.
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.getWindow().setStatusBarColor(Color.TRANSPARENT);
                // From API 24, reflection overwrites DecorView's private semi-transparent status
                // bar color with transparent; any failure, such as a missing class or field, is
                // swallowed and leaves the default tint.
                if (Build.VERSION.SDK_INT >= 24) {
                    try {
                        Class decorViewClazz = Class.forName("com.android.internal.policy.DecorView");
                        Field field = decorViewClazz.getDeclaredField("mSemiTransparentStatusBarColor");
                        field.setAccessible(true);
                        field.setInt(dialog.getWindow().getDecorView(), Color.TRANSPARENT);
                    } catch (Exception e) {

                    }
                }
            }

            bgView=layout.findViewById(R.id.view_bg);
            EditText etFilename = layout.findViewById(R.id.et_filename);

            TextView tvCancel = layout.findViewById(R.id.tv_no);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            TextView tvSave = layout.findViewById(R.id.tv_yes);
            tvSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //文件命名
                    String inputName =etFilename.getText().toString();
                    if(TextUtils.isEmpty(inputName)){
                        Toast.makeText(context,context.getString(R.string.vba_toast_38),Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Any dot is refused, so the user cannot type an extension; the extension from
                    // setFileInfo is appended instead.
                    if(inputName.indexOf(".")!=-1){
                        ToastUtil.showToast(context.getString(R.string.vba_toast_41));
                        return;
                    }
                    String suffix="."+extension;
                    // Exact, case-sensitive match against the stored original name, so an
                    // unchanged name is refused before any file check.
                    if(inputName.equals(originalName)){
                        ToastUtil.showToast(context.getString(R.string.vba_toast_42));
                        return;
                    }
                    //输入的命名是否存在
                    boolean pathExist = FileUtils.isPathExist(FileUtils.getSavePath(context) + "/" + inputName+suffix);
                    if(pathExist){
                        ToastUtil.showToast(context.getString(R.string.vba_toast_43));
                        return;
                    }
                    // The listener gets the bare name without suffix, with position 0, and the
                    // dialog closes only after it returns.
                    if(callback!=null){
                        callback.baseOnClick(v,0,inputName);
                        dialog.dismiss();
                    }
                }
            });
            return dialog;
        }

        /**
         * The extension is expected without a leading dot, because the Save handler prefixes one.
         */
        public FilenameInputDialogBuilder setFileInfo(String originalName,String extension) {
            this.originalName = originalName;
            this.extension = extension;
            return this;
        }
        public FilenameInputDialogBuilder setCallback(OnItemClickListener callback) {
            this.callback = callback;
            return this;
        }
    }
}
