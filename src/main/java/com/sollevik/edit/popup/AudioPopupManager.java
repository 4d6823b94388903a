/*
 * Builds and shows modal popup windows for audio editing: a percent slider, a horizontal list of
 * voice presets, volume and tone with fade-in and fade-out choices, recorder bitrate, sample-rate
 * and format options, a warning card, a two-tab audio picker and a three-way setting choice. Each
 * show method inflates its own layout into the inherited contentView, wraps it in a focusable
 * full-width PopupWindow stored in the inherited popupWindow field, calls initPopup, shows it,
 * then wires listeners. Results go back through Callback, OnItemClickListener or
 * OnParamsConfirmListener. Every dismiss call reads popupWindow when it runs, so it acts on the
 * most recently created window.
 */
package com.sollevik.edit.popup;

import android.app.ActionBar;
import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.audioconfig.AudioOptions;
import com.sollevik.edit.entitys.AnchorEntity;
import com.sollevik.edit.entitys.AudioEditVolumeEntity;
import com.sollevik.edit.ui.adapter.AnchorAdapter;
import com.sollevik.edit.ui.adapter.AudioSeAdapter;
import com.sollevik.edit.ui.adapter.RecorderParameterAdapter;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.brarefen.common.entity.OptionItem;
import com.brarefen.common.popup.base.BasePopup;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频编辑相关弹窗
 */
public class AudioPopupManager extends BasePopup {

    //记录音乐音效第一或者第二选中的项索引
    private int selectedFirstIndex = -1, selectedSecondIndex = -1;

    /**
     * Stores the activity in the inherited field; every show method uses it to inflate layouts,
     * build views and adapters and read strings.
     */
    public AudioPopupManager(Activity activity) {
        this.activity = activity;
    }


    /**
     * Shows a single slider. On save it reports the slider position as a fraction of 100 through
     * Callback and closes; cancel closes without reporting.
     */
    public void showAdjustmentPopup(View view, Callback callback) {
        contentView = LayoutInflater.from(activity).inflate(R.layout.vba_pop_adjustment, null, false);
        // The window is full width and as tall as its content. The true flag makes it focusable,
        // so it takes input focus while open.
        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        initPopup();
        // Placed against the bottom of the window with no offset; only the gravity and offsets
        // decide placement.
        popupWindow.showAtLocation(new View(activity),
                Gravity.BOTTOM, 0, 0);
        TextView tv_save = contentView.findViewById(R.id.tv_save);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        TextView tv_progress = contentView.findViewById(R.id.tv_progress);
        SeekBar seekBar = contentView.findViewById(R.id.seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic changes too, so the label always shows the bar's current
                // value with a percent sign.
                tv_progress.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no callback was given, tapping save neither reports nor closes; only cancel
                // closes the popup then.
                if (callback != null) {
                    // Divides the raw progress by 100: 50 gives 0.5F and 100 gives 1.0F. The zero
                    // branch yields 0F, the same result the division would give.
                    float progress = seekBar.getProgress() == 0 ? 0F : (Float.valueOf(seekBar.getProgress()) / 100F);
                    callback.onResult(progress);
                    popupWindow.dismiss();
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }


    /**
     * 美音（变声）
     */
    public void showAnchorMenu(View view, String key, Callback callback) {
        // Voice preset picker. The key passed in is handed to the adapter to mark the current
        // preset. Tapping any item returns that AnchorEntity and closes the popup.
        contentView = LayoutInflater.from(activity).inflate(R.layout.vba_pop_audio_anchor, null, false);
        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        initPopup();
        popupWindow.showAtLocation(new View(activity),
                Gravity.BOTTOM, 0, 0);
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        // Each entry pairs an id string with a display label. The id is passed back to the caller
        // unchanged inside the entity.
        List<AnchorEntity> anchors = new ArrayList<>();
        // Only the first four entries get this shared icon; the rest use the two-argument
        // constructor without one.
        int icon = R.mipmap.vba_icon_effect_funny;
        anchors.add(new AnchorEntity("0", activity.getString(R.string.vba_menu_37), icon));
        anchors.add(new AnchorEntity("1", activity.getString(R.string.vba_menu_38), icon));
        anchors.add(new AnchorEntity("3", activity.getString(R.string.vba_menu_39), icon));
        anchors.add(new AnchorEntity("4", activity.getString(R.string.vba_menu_40), icon));
        anchors.add(new AnchorEntity("5003", activity.getString(R.string.vba_menu_41)));
        anchors.add(new AnchorEntity("106", activity.getString(R.string.vba_menu_42)));
        anchors.add(new AnchorEntity("110", activity.getString(R.string.vba_menu_43)));
        anchors.add(new AnchorEntity("5118", activity.getString(R.string.vba_menu_44)));
        anchors.add(new AnchorEntity("5", activity.getString(R.string.vba_menu_45)));
        anchors.add(new AnchorEntity("103", activity.getString(R.string.vba_menu_46)));
        anchors.add(new AnchorEntity("111", activity.getString(R.string.vba_menu_47)));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(linearLayoutManager);
        // Adds 12 units of spacing between items through ItemDecorationPading.
        recycler.addItemDecoration(new ItemDecorationPading(12));
        AnchorAdapter adapter = new AnchorAdapter(activity, anchors, R.layout.vba_item_anchor);
        adapter.setKey(key);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // The position indexes the same anchors list given to the adapter, so the entity
                // returned is the one at that row.
                if (callback != null)
                    callback.onResult(anchors.get(position));
                // Closes after any tap, even when no callback was given.
                popupWindow.dismiss();
            }
        });
    }


    /**
     * 音量 设置（淡入淡出）
     */
    public void showAudioVolumeEdit(View view, AudioEditVolumeEntity volume, OnItemClickListener listener) {
        // Edits a volume entity: volume percent, tone, and fade-out and fade-in levels 1 to 6,
        // each behind an on/off switch. On save the values are written back into the entity.
        contentView = LayoutInflater.from(activity).inflate(R.layout.vba_pop_audio_edit_volume, null, false);
        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        initPopup();
        popupWindow.showAtLocation(new View(activity),
                Gravity.BOTTOM, 0, 0);

        // First bar and label hold the volume, shown as a percentage.
        SeekBar seekBar01 = contentView.findViewById(R.id.seekBar_01);
        TextView tv_progress = contentView.findViewById(R.id.tv_progress);

        // Second bar and label hold the tone value, shown as a plain number.
        SeekBar seekBar02 = contentView.findViewById(R.id.seekBar_02);
        TextView tv_progress_02 = contentView.findViewById(R.id.tv_progress_02);

        // switch01 and the rb_end buttons control fade-out. switch02 and the rb_start buttons
        // control fade-in.
        Switch switch_end = contentView.findViewById(R.id.switch01);
        RadioButton rb_end_01 = contentView.findViewById(R.id.rb_end_01);
        RadioButton rb_end_02 = contentView.findViewById(R.id.rb_end_02);
        RadioButton rb_end_03 = contentView.findViewById(R.id.rb_end_03);
        RadioButton rb_end_04 = contentView.findViewById(R.id.rb_end_04);
        RadioButton rb_end_05 = contentView.findViewById(R.id.rb_end_05);
        RadioButton rb_end_06 = contentView.findViewById(R.id.rb_end_06);

        Switch switch_start = contentView.findViewById(R.id.switch02);
        RadioButton rb_start_01 = contentView.findViewById(R.id.rb_start_01);
        RadioButton rb_start_02 = contentView.findViewById(R.id.rb_start_02);
        RadioButton rb_start_03 = contentView.findViewById(R.id.rb_start_03);
        RadioButton rb_start_04 = contentView.findViewById(R.id.rb_start_04);
        RadioButton rb_start_05 = contentView.findViewById(R.id.rb_start_05);
        RadioButton rb_start_06 = contentView.findViewById(R.id.rb_start_06);

        // rb_01 decides on save whether the listener is called at all.
        RadioButton rb_01 = contentView.findViewById(R.id.rb_01);

        // When volume is null, every control keeps the state defined in its layout.
        if (volume != null) {
            //初始化原始的
            seekBar01.setProgress(volume.getVolumeProgress());
            tv_progress.setText(volume.getVolumeProgress() + "%");
            seekBar02.setProgress(volume.getToneProgress());
            tv_progress_02.setText(volume.getToneProgress() + "");

            // A fade-out code of 0 or less means off. Codes 1 to 6 map to the six buttons.
            if (volume.getFadeOut() > 0) {
                switch_end.setChecked(true);
                // All six are cleared first so that only the stored level stays checked. For
                // example, fadeOut 3 leaves only rb_end_03 checked. A code above 6 turns the
                // switch on with no button checked.
                rb_end_01.setChecked(false);
                rb_end_02.setChecked(false);
                rb_end_03.setChecked(false);
                rb_end_04.setChecked(false);
                rb_end_05.setChecked(false);
                rb_end_06.setChecked(false);
                switch (volume.getFadeOut()) {
                    case 1:
                        rb_end_01.setChecked(true);
                        break;
                    case 2:
                        rb_end_02.setChecked(true);
                        break;
                    case 3:
                        rb_end_03.setChecked(true);
                        break;
                    case 4:
                        rb_end_04.setChecked(true);
                        break;
                    case 5:
                        rb_end_05.setChecked(true);
                        break;
                    case 6:
                        rb_end_06.setChecked(true);
                        break;
                }
            } else {
                switch_end.setChecked(false);
            }

            // Same mapping for fade-in: codes 1 to 6 map to rb_start_01 to rb_start_06, and 0 or
            // less turns the switch off.
            if (volume.getFadeIn() > 0) {
                switch_start.setChecked(true);
                rb_start_01.setChecked(false);
                rb_start_02.setChecked(false);
                rb_start_03.setChecked(false);
                rb_start_04.setChecked(false);
                rb_start_05.setChecked(false);
                rb_start_06.setChecked(false);
                switch (volume.getFadeIn()) {
                    case 1:
                        rb_start_01.setChecked(true);
                        break;
                    case 2:
                        rb_start_02.setChecked(true);
                        break;
                    case 3:
                        rb_start_03.setChecked(true);
                        break;
                    case 4:
                        rb_start_04.setChecked(true);
                        break;
                    case 5:
                        rb_start_05.setChecked(true);
                        break;
                    case 6:
                        rb_start_06.setChecked(true);
                        break;
                }
            } else {
                switch_start.setChecked(false);
            }
        }


        seekBar01.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_progress.setText(progress + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        seekBar02.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Tone is shown without a percent sign, unlike the volume label.
                tv_progress_02.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        TextView tv_save = contentView.findViewById(R.id.tv_save);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Writes straight into the volume object passed in, so the caller's entity holds
                // the new values once save is tapped.
                if (listener != null) {
                    volume.setVolumeProgress(seekBar01.getProgress());
                    volume.setToneProgress(seekBar02.getProgress());
                    // With the switch on but no button checked, none of the branches run and the
                    // previous fadeOut value stays.
                    if (switch_end.isChecked()) {
                        if (rb_end_01.isChecked()) {
                            volume.setFadeOut(1);
                        } else if (rb_end_02.isChecked()) {
                            volume.setFadeOut(2);
                        } else if (rb_end_03.isChecked()) {
                            volume.setFadeOut(3);
                        } else if (rb_end_04.isChecked()) {
                            volume.setFadeOut(4);
                        } else if (rb_end_05.isChecked()) {
                            volume.setFadeOut(5);
                        } else if (rb_end_06.isChecked()) {
                            volume.setFadeOut(6);
                        }

                    } else {
                        // Switch off is stored as 0, the same code the initialisation above reads
                        // as off.
                        volume.setFadeOut(0);
                    }

                    // Fade-in follows the same rules: the checked button gives 1 to 6, and switch
                    // off gives 0.
                    if (switch_start.isChecked()) {
                        if (rb_start_01.isChecked()) {
                            volume.setFadeIn(1);
                        } else if (rb_start_02.isChecked()) {
                            volume.setFadeIn(2);
                        } else if (rb_start_03.isChecked()) {
                            volume.setFadeIn(3);
                        } else if (rb_start_04.isChecked()) {
                            volume.setFadeIn(4);
                        } else if (rb_start_05.isChecked()) {
                            volume.setFadeIn(5);
                        } else if (rb_start_06.isChecked()) {
                            volume.setFadeIn(6);
                        }

                    } else {
                        volume.setFadeIn(0);
                    }

                    // The listener receives position 0 and the updated entity only while rb_01 is
                    // checked. Otherwise the popup closes after the entity has already been
                    // changed.
                    if (rb_01.isChecked()) {
                        if (listener != null) listener.baseOnClick(v, 0, volume);
                    }

                    popupWindow.dismiss();
                }

            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });


    }


    public void showRecorderParameters(String bitrateKey, String sampleKey,
                                       boolean isMp3, boolean mono,
                                       OnParamsConfirmListener listener) {
        // Recorder settings: two grids of options, one for bitrate and one for sample rate, plus a
        // format choice and a mono switch. The current choices are passed in, and the edited ones
        // go to the listener on save.
        contentView = LayoutInflater.from(activity).inflate(R.layout.vba_pop_recorder_set_parameter, null, false);
        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        initPopup();
        popupWindow.showAtLocation(new View(activity),
                Gravity.BOTTOM, 0, 0);
        RecyclerView recycler_01 = contentView.findViewById(R.id.recycler_01);
        // Two-column vertical grid. The bitrate options come from AudioOptions, which uses the
        // activity.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler_01.setLayoutManager(gridLayoutManager);
        recycler_01.addItemDecoration(new ItemDecorationPading(10));
        RecorderParameterAdapter firstAdapter = new RecorderParameterAdapter(activity, AudioOptions.bitrateOptions(activity), R.layout.vba_item_recorder_parameter);
        // The adapter holds the selected key. It starts at the caller's bitrateKey and is the
        // value read back on save.
        firstAdapter.setKey(bitrateKey);
        recycler_01.setAdapter(firstAdapter);
        firstAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<OptionItem>() {
            @Override
            public void onItemClick(View view, int position, OptionItem item) {
                // A tap replaces the stored key, then a full redraw moves the highlight to the new
                // item.
                firstAdapter.setKey(item.getKey());
                firstAdapter.notifyDataSetChanged();
            }
        });
        RecyclerView recycler_02 = contentView.findViewById(R.id.recycler_02);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(activity, 2);
        gridLayoutManager2.setOrientation(GridLayoutManager.VERTICAL);
        recycler_02.setLayoutManager(gridLayoutManager2);
        recycler_02.addItemDecoration(new ItemDecorationPading(10));
        // The sample-rate grid works the same way, using the option list from
        // AudioOptions.sampleRateOptions().
        RecorderParameterAdapter secondAdapter = new RecorderParameterAdapter(activity, AudioOptions.sampleRateOptions(), R.layout.vba_item_recorder_parameter);
        secondAdapter.setKey(sampleKey);
        recycler_02.setAdapter(secondAdapter);
        secondAdapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<OptionItem>() {
            @Override
            public void onItemClick(View view, int position, OptionItem item) {
                // Updates the selected sample-rate key and redraws so only the tapped item shows
                // as selected.
                secondAdapter.setKey(item.getKey());
                secondAdapter.notifyDataSetChanged();
            }
        });

        TextView tv_save = contentView.findViewById(R.id.tv_save);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);
        RadioButton rb_01 = contentView.findViewById(R.id.rb_01);
        RadioButton rb_02 = contentView.findViewById(R.id.rb_02);
        Switch switch01 = contentView.findViewById(R.id.switch01);
        // isMp3 selects rb_02 and anything else selects rb_01; on save the state of rb_02 is
        // reported as the mp3 flag.
        if (isMp3) {
            rb_02.setChecked(true);
            rb_01.setChecked(false);
        } else {
            rb_01.setChecked(true);
            rb_02.setChecked(false);
        }
        // The mono switch starts at the caller's value and is reported back as it stands on save.
        switch01.setChecked(mono);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Reads the adapters' current keys. If nothing was tapped, these are the keys
                    // passed in.
                    listener.onConfirm(firstAdapter.getKey(), secondAdapter.getKey(),
                            rb_02.isChecked(), switch01.isChecked());
                    popupWindow.dismiss();
                }
            }
        });
    }

    /**
     * Receives the chosen bitrate key, the chosen sample-rate key, whether rb_02 was checked, and
     * the mono switch state.
     */
    public interface OnParamsConfirmListener {
        void onConfirm(String bitrate, String sampleRate, boolean mp3, boolean mono);
    }


    /**
     * Centered warning card. No save or cancel listener is wired here; the only listener set is on
     * the content layout.
     */
    public void showRecorderWarning() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.vba_pop_recorder_warn, null, false);
        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        initPopup();
        popupWindow.showAtLocation(new View(activity),
                Gravity.CENTER, 0, 0);
        ConstraintLayout con_layout = contentView.findViewById(R.id.con_layout);
        // 消费内容区域的点击
        con_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 选择音频
     */
    public void showSelectedAudio(View view, List<String> audio, List<String> audio2, OnItemClickListener listener) {

        // Centered audio picker with two tabs, rb01 for the first list and rb02 for the second.
        // Both tabs share one adapter whose data is swapped on each tab change. Save reports the
        // selected index and a tab tag.
        contentView = LayoutInflater.from(activity).inflate(R.layout.vba_pop_selected_audio, null, false);
        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        initPopup();
        popupWindow.showAtLocation(new View(activity),
                Gravity.CENTER, 0, 0);

        RadioButton rb01 = contentView.findViewById(R.id.rb_01);
        RadioButton rb02 = contentView.findViewById(R.id.rb_02);
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        TextView tv_save = contentView.findViewById(R.id.tv_save);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(activity);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycler.setLayoutManager(gridLayoutManager);
        recycler.addItemDecoration(new ItemDecorationPading(10));
        // The adapter starts with the first list, whichever button the layout checks.
        AudioSeAdapter adapter = new AudioSeAdapter(activity, audio, R.layout.vba_item_audio_se);
        recycler.setAdapter(adapter);
        // The indices are instance fields, so they are reset on every opening; a selection from an
        // earlier popup does not carry over.
        selectedFirstIndex = -1;
        selectedSecondIndex = -1;
        // On switching to a tab, that tab's remembered index is restored before its list is
        // loaded. The index is -1 if the last pick was made in the other tab.
        rb01.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    LogUtil.error("------------------", "刷新数据");
                    adapter.setSe(selectedFirstIndex);
                    adapter.addAllAndClear(audio);
                }
            }
        });
        rb02.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    adapter.setSe(selectedSecondIndex);
                    adapter.addAllAndClear(audio2);
                }
            }
        });

        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // A pick in one tab clears the other tab's index, so at most one item across both
                // lists is selected. For example, picking row 2 in tab one sets first=2 and
                // second=-1; switching to tab two then marks nothing.
                if (rb01.isChecked()) {
                    selectedFirstIndex = position;
                    selectedSecondIndex = -1;
                    adapter.setSe(selectedFirstIndex);
                } else if (rb02.isChecked()) {
                    selectedSecondIndex = position;
                    selectedFirstIndex = -1;
                    adapter.setSe(selectedSecondIndex);
                }
                // A full redraw moves the highlight off the old row and onto the new one.
                adapter.notifyDataSetChanged();
            }
        });

        //完成操作
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (rb01.isChecked()) {
                        // Reports the index and tag "1" for the first list or "2" for the second.
                        // The index is -1 when nothing was picked in the current tab.
                        listener.baseOnClick(v, selectedFirstIndex, "1");
                    } else if (rb02.isChecked()) {
                        listener.baseOnClick(v, selectedSecondIndex, "2");
                    }
                    // Closes whether or not a tab was checked, as long as a listener exists.
                    popupWindow.dismiss();
                }
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * 设置功能
     */
    public void showSetAudio(View view, Callback callback) {
        // Three-way choice shown at the bottom. Save maps rb01, rb02 and rb03 to the strings "1",
        // "2" and "3" through Callback.
        contentView = LayoutInflater.from(activity).inflate(R.layout.vba_pop_set_audio, null, false);
        popupWindow = new PopupWindow(contentView, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        initPopup();
        popupWindow.showAtLocation(new View(activity),
                Gravity.BOTTOM, 0, 0);

        RadioButton rb01 = contentView.findViewById(R.id.rb_01);
        RadioButton rb02 = contentView.findViewById(R.id.rb_02);
        RadioButton rb03 = contentView.findViewById(R.id.rb_03);
        TextView tv_save = contentView.findViewById(R.id.tv_save);
        TextView tv_cancle = contentView.findViewById(R.id.tv_cancle);

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // If no button is checked, nothing is reported, but the popup still closes as
                    // long as a callback exists.
                    if (rb01.isChecked()) {
                        callback.onResult("1");
                    } else if (rb02.isChecked()) {
                        callback.onResult("2");
                    } else if (rb03.isChecked()) {
                        callback.onResult("3");
                    }
                    popupWindow.dismiss();
                }
            }
        });

        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


}
