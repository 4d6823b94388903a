/*
 * A bottom-sheet dialog for picking audio effects: an equalizer, a style, a sound field or an
 * environment. The nested builder inflates the layout, sizes the window and wires the views in
 * createDialog; setMode then fills a horizontal list with the choices for one effect kind and
 * restores the last highlighted item. Tapping an item reports the choice at once through
 * EffectChangeListener; for the equalizer, the OK button reports the five slider values again.
 * createDialog must run before setMode, because setMode uses the binding and adapter it creates,
 * and a listener must be set before any item is tapped.
 */
package com.sollevik.edit.widget.dialog.effect;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaygoo.widget.RangeSeekBar;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaPopSettingEffectsBinding;
import com.sollevik.edit.entitys.EffectModel;
import com.sollevik.edit.ui.adapter.Classes2Adapter;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

/**
 * A plain Dialog subclass with no added behaviour; all setup and state live in the nested builder.
 */
public class EffectDialog extends Dialog {


    /**
     * The theme id is handed straight to Dialog; the builder always passes
     * R.style.ActionSheetDialogStyle.
     */
    public EffectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * Holds the binding, the adapter and the per-kind preset indexes for the life of the builder.
     * Those indexes survive setMode calls, so reopening a kind on the same builder highlights its
     * last choice. It registers itself as the range listener of all five sliders, but only
     * onStopTrackingTouch acts.
     */
    public static class EffectDialogBuilder implements com.jaygoo.widget.OnRangeChangedListener {

        private Classes2Adapter adapter;
        private EffectChangeListener listener;
        /**
         * Null until createDialog inflates it; setupViews and setMode both read it.
         */
        VbaPopSettingEffectsBinding binding;
        /**
         * Selects the effect kind: 2 is equalizer, 3 style, 4 sound field, 6 environment. Any
         * other value shows only a title.
         */
        private int mode;
        /**
         * Kept so the OK, cancel and close buttons can dismiss the dialog they belong to.
         */
        private EffectDialog dialog;
        private Context context;

        public EffectDialogBuilder(Context context) {
            this.context = context;
        }
/**
 * Each preset field holds the list index highlighted for its kind, and 0 is the first, "none"
 * entry. eqPreset becomes -1 after a manual slider drag.
 */
private int  eqPreset=0;
private int  stylePreset=0;
private int  soundFieldPreset=0;
private int  ambiencePreset=0;
private int  environmentPreset=0;
        /**
         * Called once from createDialog, after the binding exists. It creates the adapter before
         * anything else uses it, so setMode and onStopTrackingTouch rely on this having run.
         */
        private void setupViews() {

            // The "0" format makes each slider's indicator show whole numbers.
            binding.seekbar1.setIndicatorTextDecimalFormat("0");
            binding.seekbar2.setIndicatorTextDecimalFormat("0");
            binding.seekbar3.setIndicatorTextDecimalFormat("0");
            binding.seekbar4.setIndicatorTextDecimalFormat("0");
            binding.seekbar5.setIndicatorTextDecimalFormat("0");

            // All five sliders start at the flat position, 0.
            binding.seekbar1.setProgress(0);
            binding.seekbar2.setProgress(0);
            binding.seekbar3.setProgress(0);
            binding.seekbar4.setProgress(0);
            binding.seekbar5.setProgress(0);
            binding.seekbar1.setOnRangeChangedListener(this);
            binding.seekbar2.setOnRangeChangedListener(this);
            binding.seekbar3.setOnRangeChangedListener(this);
            binding.seekbar4.setOnRangeChangedListener(this);
            binding.seekbar5.setOnRangeChangedListener(this);

            // The adapter starts with no data; setMode supplies the items later.
            adapter = new Classes2Adapter(context, null,

                    R.layout.vba_item_classes2);
            // Dismisses first, then re-reports the equalizer only in mode 2. The other kinds
            // already reported their choice when the item was tapped, so OK sends nothing new for
            // them.
            binding.ivOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    dialog.dismiss();

                // Rereads the sliders rather than the preset, so values set by dragging are
                // reported too.
                if (mode == 2){
                    eqValues.clear();
                    // Each value is the slider progress shifted up by 10; for example a progress
                    // of -5 is sent as 5.
                    eqValues.add(String.valueOf(10+binding.seekbar1.getLeftSeekBar().getProgress()));
                    eqValues.add(String.valueOf(10+binding.seekbar2.getLeftSeekBar().getProgress()));
                    eqValues.add(String.valueOf(10+binding.seekbar3.getLeftSeekBar().getProgress()));
                    eqValues.add( String.valueOf(10+binding.seekbar4.getLeftSeekBar().getProgress()));
                    eqValues.add( String.valueOf(10+binding.seekbar5.getLeftSeekBar().getProgress()));
                    // The same eqValues list is passed on each call and then cleared and refilled,
                    // so a listener that keeps the reference sees later values.
                    listener.eqChange(eqValues);
                }


                }
            });
            // Matching is done on the tapped item's display text against the same string resources
            // setMode used. Relabelling an item in one place but not the other sends it to the
            // fallback branch.
            adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<EffectModel>() {
                @Override
                public void onItemClick(View view, int position, EffectModel item) {

                    // Highlights the tapped item before any mode branch runs, including for
                    // unmatched names.
                    adapter.setPosition(position);
                    String data = item.getName();


                    if (mode == 2) {
                        if (data.equals(context.getString(R.string.vba_title_49))) {
                            // First equalizer preset. The bands 2, -1, -5, 1, 4 are sent as 12, 9,
                            // 5, 11, 14 after the shift of 10.
                            binding.seekbar1.setProgress(2);
                            binding.seekbar2.setProgress(-1);
                            binding.seekbar3.setProgress(-5);
                            binding.seekbar4.setProgress(1);
                            binding.seekbar5.setProgress(4);

                            // Each eqPreset value equals the item's index in the mode-2 list built
                            // by setMode.
                            eqPreset=1;
                        } else if (data.equals(context.getString(R.string.vba_title_50))) {
                            binding.seekbar1.setProgress(3);
                            binding.seekbar2.setProgress(1);
                            binding.seekbar3.setProgress(0);
                            binding.seekbar4.setProgress(-5);
                            binding.seekbar5.setProgress(-6);
                            eqPreset=2;

                        } else if (data.equals(context.getString(R.string.vba_title_51))) {
                            binding.seekbar1.setProgress(0);
                            binding.seekbar2.setProgress(3);
                            binding.seekbar3.setProgress(5);
                            binding.seekbar4.setProgress(3);
                            binding.seekbar5.setProgress(4);

                            eqPreset=3;

                        } else if (data.equals(context.getString(R.string.vba_title_52))) {
                            binding.seekbar1.setProgress(4);
                            binding.seekbar2.setProgress(2);
                            binding.seekbar3.setProgress(1);
                            binding.seekbar4.setProgress(3);
                            binding.seekbar5.setProgress(4);

                            eqPreset=4;

                        } else {
                            // Any other name, in practice the first "none" entry, flattens all
                            // bands. It sends an empty list instead of five values and returns
                            // early, so the shared eqValues code below is skipped.
                            binding.seekbar1.setProgress(0);
                            binding.seekbar2.setProgress(0);
                            binding.seekbar3.setProgress(0);
                            binding.seekbar4.setProgress(0);
                            binding.seekbar5.setProgress(0);

                            listener.eqChange(new ArrayList<>());
                            eqPreset=0;
                            return;
                        }

                        eqValues.clear();
                        eqValues.add(String.valueOf(10+binding.seekbar1.getLeftSeekBar().getProgress()));
                        eqValues.add(String.valueOf(10+binding.seekbar2.getLeftSeekBar().getProgress()));
                        eqValues.add(String.valueOf(10+binding.seekbar3.getLeftSeekBar().getProgress()));
                        eqValues.add( String.valueOf(10+binding.seekbar4.getLeftSeekBar().getProgress()));
                        eqValues.add( String.valueOf(10+binding.seekbar5.getLeftSeekBar().getProgress()));
                        listener.eqChange(eqValues);

                    } else if (mode == 3) {

                        //风格
                        if (data.equals(context.getString(R.string.vba_hint_20))) {

                            // Style codes start at 1 for "none", so the code is always one more
                            // than stylePreset, except in the fallback.
                            listener.styleChange(1);
                            stylePreset=0;

                        } else if (data.equals(context.getString(R.string.vba_title_53))) {
                            listener.styleChange(2);
                            stylePreset=1;

                        } else if (data.equals(context.getString(R.string.vba_title_54))) {
                            listener.styleChange(3);
                            stylePreset=2;

                        } else if (data.equals(context.getString(R.string.vba_title_55))) {

                            listener.styleChange(4);
                            stylePreset=3;

                        } else if (data.equals(context.getString(R.string.vba_title_56))) {

                            listener.styleChange(5);
                            stylePreset=4;

                        } else {
                            // An unmatched name still sends code 1, like "none", but records index
                            // 5. That index is past the five items, so nothing is highlighted when
                            // setMode restores it, and hasSelection reports true.
                            listener.styleChange(1);
                            stylePreset=5;
                        }


                    } else if (mode == 4) {
                        //音场
                        if (data.equals(context.getString(R.string.vba_hint_20))) {

                            // Same scheme as style: "none" sends 1, and each following item sends
                            // its list index plus one.
                            listener.soundFieldChange(  1);
                            soundFieldPreset=0;
                        } else if (data.equals(context.getString(R.string.vba_title_57))) {

                            listener.soundFieldChange( 2);
                            soundFieldPreset=1;
                        } else if (data.equals(context.getString(R.string.vba_title_58))) {

                            listener.soundFieldChange( 3);
                            soundFieldPreset=2;
                        } else if (data.equals(context.getString(R.string.vba_title_59))) {
                            listener.soundFieldChange( 4);
                            soundFieldPreset=3;

                        } else if (data.equals(context.getString(R.string.vba_title_60))) {

                            listener.soundFieldChange( 5);
                            soundFieldPreset=4;

                        } else {
                            // Unlike the style branch, an unmatched sound-field name falls back to
                            // index 0 as well as code 1.
                            listener.soundFieldChange( 1);
                            soundFieldPreset=0;

                        }
                    }

                    // A separate if rather than another else-if; since mode holds one value, at
                    // most one branch runs either way.
                    if (mode == 6) {
                        //环境
                        if (data.equals(context.getString(R.string.vba_hint_20))) {

                            // Environment choices are sent as strings. "None" sends "0".
                            listener.environmentChange("0");
                            environmentPreset=0;

                        } else if (data.equals(context.getString(R.string.vba_title_61))) {
                            listener.environmentChange( "8000");
                            environmentPreset=1;

                        } else if (data.equals(context.getString(R.string.vba_title_62))) {
                            listener.environmentChange( "22050");
                            environmentPreset=2;
                        } else if (data.equals(context.getString(R.string.vba_title_63))) {
                            listener.environmentChange( "24000");
                            // This index is 4 and CD's is 3 because setMode lists CD fourth and
                            // vba_title_63 fifth; the indexes follow list order, not the order of
                            // these checks.
                            environmentPreset=4;
                        } else if (data.equals("CD")) {
                            listener.environmentChange( "44100");
                            environmentPreset=3;

                        } else {
                            listener.environmentChange( "0");
                            // -1 matches no list item, so an unmatched name leaves nothing
                            // highlighted next time and counts as a selection in hasSelection.
                            environmentPreset=-1;

                        }
                    }

                }
            });

            binding.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            binding.ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The list scrolls horizontally, with 15 of padding from ItemDecorationPading between
            // items.
            binding.ryType.setAdapter(adapter);
            binding.ryType.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

            binding.ryType.addItemDecoration(new ItemDecorationPading(15));

        }

        /**
         * Must be called before setMode, which dereferences the binding and adapter created here.
         */
        public EffectDialog createDialog() {


            dialog = new EffectDialog(context, R.style.ActionSheetDialogStyle);
            // 通过LayoutInflater来加载一个xml的布局文件作为一个View对象
            binding = VbaPopSettingEffectsBinding.inflate(LayoutInflater.from(context));

            // 对话框布局
            // 将自定义的布局文件设置给dialog
            dialog.setContentView(binding.getRoot());

            Window dialogWindow = dialog.getWindow();
            //  窗口的动画
            dialogWindow.setWindowAnimations(R.style.dialog_anim);
            // Zeroing the decor view padding, together with MATCH_PARENT width below, lets the
            // sheet span the full screen width at the bottom.
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();

            lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
            dialogWindow.setAttributes(lp);
            dialogWindow.setGravity(Gravity.BOTTOM);
            //清除内边距
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);

            // Back press or an outside tap can also close the dialog; those paths send nothing to
            // the listener.
            dialog.setCancelable(true);

            // Views are wired only after setContentView and window setup, on the freshly inflated
            // binding.
            setupViews();

            return dialog;
        }
        /**
         * True when any kind has moved off index 0. That includes the -1 from a manual equalizer
         * drag and the out-of-range fallback indexes, not only real presets.
         */
        public boolean hasSelection() {
            return eqPreset != 0 ||
                    stylePreset != 0 ||
                    soundFieldPreset != 0 ||
                    ambiencePreset != 0 ||
                    environmentPreset != 0;
        }

        /**
         * Reused buffer for the five equalizer values; it is cleared before each refill so it
         * never holds more than five.
         */
        private List<String>  eqValues=new ArrayList<>();//均衡器

        /**
         * Live drag updates are ignored; only the end of a drag is handled.
         */
        @Override
        public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {


        }

        @Override
        public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

        }

        /**
         * Any slider drag turns the equalizer into a custom setting. Clearing eqPreset and the
         * adapter position removes the preset highlight; the new values are sent only when OK is
         * tapped.
         */
        @Override
        public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            eqPreset=-1;
            adapter.setPosition(-1);

        }

        /**
         * Returns the builder for chaining; the listener is used without a null check in every tap
         * handler.
         */
        public EffectDialogBuilder setListener(EffectChangeListener listener) {
            this.listener = listener;

            return this;
        }

        /**
         * Rebuilds the item list on each call and restores the highlight from the saved preset of
         * the chosen kind. It needs createDialog to have run first.
         */
        public void setMode(int mode) {
            this.mode = mode;
            List<EffectModel> list = new ArrayList<>();
            list.clear();
            binding.ryType.setVisibility(View.VISIBLE);
            // The slider panel is hidden by default and shown only in mode 2. INVISIBLE rather
            // than GONE keeps its space in the layout.
            binding.llEq.setVisibility(View.INVISIBLE);
            if (mode == 2) {
                binding.title.setText(context.getString(R.string.vba_title_64));
                //均衡器
                list.add(new EffectModel(context.getString(R.string.vba_hint_20)).setViewType(mode));
                list.add(new EffectModel(context.getString(R.string.vba_title_49)).setViewType(mode));
                list.add(new EffectModel(context.getString(R.string.vba_title_50)).setViewType(mode));
                list.add(new EffectModel(context.getString(R.string.vba_title_51)).setViewType(mode));
                list.add(new EffectModel(context.getString(R.string.vba_title_52)).setViewType(mode));
                // Restoring eqPreset of -1 after a drag highlights no item.
                adapter.setPosition(eqPreset);


                binding.llEq.setVisibility(View.VISIBLE);

            } else if (mode == 3) {
                binding.title.setText(context.getString(R.string.vba_title_65));
                list.add(new EffectModel(context.getString(R.string.vba_hint_20), R.mipmap.vba_icon_no));
                list.add(new EffectModel(context.getString(R.string.vba_title_53), R.mipmap.vba_icon_effect_girl));
                list.add(new EffectModel(context.getString(R.string.vba_title_54), R.mipmap.vba_icon_effect_gill));
                list.add(new EffectModel(context.getString(R.string.vba_title_55), R.mipmap.vba_icon_effect_funny));
                list.add(new EffectModel(context.getString(R.string.vba_title_56), R.mipmap.vba_icon_effect_robot));
                adapter.setPosition(stylePreset);


            } else if (mode == 4) {
                binding.title.setText(context.getString(R.string.vba_title_66));
                //音场
                list.add(new EffectModel(context.getString(R.string.vba_hint_20), R.mipmap.vba_icon_no));
                list.add(new EffectModel(context.getString(R.string.vba_title_57), R.mipmap.vba_icon_effect_01));
                list.add(new EffectModel(context.getString(R.string.vba_title_58), R.mipmap.vba_icon_effect_02));
                list.add(new EffectModel(context.getString(R.string.vba_title_59), R.mipmap.vba_icon_effect_03));
                list.add(new EffectModel(context.getString(R.string.vba_title_60), R.mipmap.vba_icon_effect_04));
                adapter.setPosition(soundFieldPreset);



            } else if (mode == 6) {
                binding.title.setText(context.getString(R.string.vba_title_67));
                //环境
                list.add(new EffectModel(context.getString(R.string.vba_hint_20), R.mipmap.vba_icon_no));
                list.add(new EffectModel(context.getString(R.string.vba_title_61), R.mipmap.vba_icon_effect_05));
                list.add(new EffectModel(context.getString(R.string.vba_title_62), R.mipmap.vba_icon_effect_06));
                // CD is a literal label; the tap handler compares against the same literal.
                list.add(new EffectModel("CD", R.mipmap.vba_icon_effect_07));
                list.add(new EffectModel(context.getString(R.string.vba_title_63), R.mipmap.vba_icon_effect_08));
                adapter.setPosition(environmentPreset);



            } else {
                // Unknown modes show a generic title and hide the list entirely, so no item can be
                // tapped.
                binding.title.setText(context.getString(R.string.vba_title_68));

                binding.ryType.setVisibility(View.GONE);
            }
            // Runs for every mode, so an unknown mode leaves the adapter with an empty list.
            adapter.addAllAndClear(list);
        }
    }


}
