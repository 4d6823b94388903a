/*
 * Displays one effect panel picked by an int type argument: a grid of preset titles for EQ (2),
 * style (3), sound field (4) or type 6, plus five EQ sliders that are shown only for type 2.
 * newInstance stores the type and onCreate reads it back. initView sets up the sliders and the
 * five-column grid and calls initDate to fill it, and bindEvent turns each click into a call on
 * the EffectChangeListener. Each type keeps its highlighted index in its own field, so a rebuilt
 * list reselects it. Clicks are matched by comparing the title text with string resources, so the
 * entries added in initDate and the branches in bindEvent must stay in step.
 */
package com.sollevik.edit.widget.dialog.effect;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.databinding.VbaFragmentEffectBinding;
import com.sollevik.edit.ui.adapter.ClassesAdapter;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseRecylerAdapter;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.widget.view.ItemDecorationPading;

import java.util.ArrayList;
import java.util.List;

public class EffectFragment extends BaseFragment<VbaFragmentEffectBinding, BaseViewModel> implements OnRangeChangedListener{
    public static final int STYLE_ONE = 1;
    public static final int STYLE_TWO = 2;
    public static final int STYLE_THREE = 3;
    public static final int STYLE_FOUR = 4;
    public static final int STYLE_FIVE = 5;
    /**
     * Bundle key under which newInstance stores the type and onCreate reads it.
     */
    private static String ARG_PARAM1 = "record";
    /**
     * A value of 2, 3, 4 or 6 shows a grid. It is 0 when no arguments were given, and any
     * unhandled value hides the grid.
     */
    private int type;

    /**
     * Reused for every EQ preset: it is cleared, refilled and then passed itself to eqChange, so a
     * listener that keeps the reference sees the next preset's values.
     */
    private List<String> eqList = new ArrayList<>();
    private EffectChangeListener listener;
    private ClassesAdapter adapter;

    /**
     * Selected grid index remembered for each type (EQ, style, sound field, type 6) and restored
     * by initDate. The values match the order in which items are added there.
     */
    private int position1 = 0;
    private int position2 = 0;
    private int position3 = 0;
    private int position5 = 0;


    public static EffectFragment newInstance(int param1) {
        EffectFragment fragment = new EffectFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onClickCallback(View v) {
    }

    @Override
    public void bindEvent() {

        // adapter is built in initView, so this relies on initView having run first. The listener
        // must also be set through setListener before any click, or the calls below throw a
        // NullPointerException.
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener<String>() {
            @Override
            public void onItemClick(View v, int position, String title) {
                adapter.setPosition(position);
                // Each EQ preset moves the five sliders, and the values are then read back from
                // the bars rather than from the constants.
                if(type == STYLE_TWO){//EQ均衡器
                    if(title.equals(getString(R.string.vba_title_49))){
                        binding.seekbar1.setProgress(2);
                        binding.seekbar2.setProgress(-1);
                        binding.seekbar3.setProgress(-5);
                        binding.seekbar4.setProgress(1);
                        binding.seekbar5.setProgress(4);
                        position1 = 1;
                    }else if(title.equals(getString(R.string.vba_title_50))){
                        binding.seekbar1.setProgress(3);
                        binding.seekbar2.setProgress(1);
                        binding.seekbar3.setProgress(0);
                        binding.seekbar4.setProgress(-5);
                        binding.seekbar5.setProgress(-6);
                        position1 = 2;
                    }else if(title.equals(getString(R.string.vba_title_51))){
                        binding.seekbar1.setProgress(0);
                        binding.seekbar2.setProgress(3);
                        binding.seekbar3.setProgress(5);
                        binding.seekbar4.setProgress(3);
                        binding.seekbar5.setProgress(4);
                        position1 = 3;
                    }else if(title.equals(getString(R.string.vba_title_52))){
                        binding.seekbar1.setProgress(4);
                        binding.seekbar2.setProgress(2);
                        binding.seekbar3.setProgress(1);
                        binding.seekbar4.setProgress(3);
                        binding.seekbar5.setProgress(4);
                        position1 = 4;
                    }else{
                        binding.seekbar1.setProgress(0);
                        binding.seekbar2.setProgress(0);
                        binding.seekbar3.setProgress(0);
                        binding.seekbar4.setProgress(0);
                        binding.seekbar5.setProgress(0);
                        listener.eqChange(new ArrayList<>());
                        position1 = 0;
                        return;
                    }
                    // Each value is shifted by 10 and sent as text. For example, the vba_title_49
                    // preset 2, -1, -5, 1, 4 gives "12", "9", "5", "11", "14", provided the bars
                    // hold those values.
                    eqList.clear();
                    eqList.add(String.valueOf(binding.seekbar1.getLeftSeekBar().getProgress()+10));
                    eqList.add(String.valueOf(binding.seekbar2.getLeftSeekBar().getProgress()+10));
                    eqList.add(String.valueOf(binding.seekbar3.getLeftSeekBar().getProgress()+10));
                    eqList.add(String.valueOf(binding.seekbar4.getLeftSeekBar().getProgress()+10));
                    eqList.add(String.valueOf(binding.seekbar5.getLeftSeekBar().getProgress()+10));
                    listener.eqChange(eqList);
                }else if(type == STYLE_THREE){
                    // For the four known titles, the style code sent is one more than the title's
                    // list index, for example index 1 sends 2.
                    if(title.equals(getString(R.string.vba_hint_20))){
                        listener.styleChange(1);
                        position2 = 0;
                    }else if(title.equals(getString(R.string.vba_title_53))){
                        listener.styleChange(2);
                        position2 = 1;
                    }else if(title.equals(getString(R.string.vba_title_54))){
                        listener.styleChange(3);
                        position2 = 2;
                    }else if(title.equals(getString(R.string.vba_title_55))){
                        listener.styleChange(4);
                        position2 = 3;
                    }else{
                        listener.styleChange(1);
                        position2 = 4;
                    }
                }else if(type == STYLE_FOUR){//声场
                    // Sound field codes run from 1 to 5 for list indexes 0 to 4. An unknown title
                    // falls back to code 1 and index 0.
                    if(title.equals(getString(R.string.vba_hint_20))){
                        listener.soundFieldChange(1);
                        position3 = 0;
                    }else if(title.equals(getString(R.string.vba_title_57))){
                        listener.soundFieldChange(2);
                        position3 = 1;
                    }else if(title.equals(getString(R.string.vba_title_58))){
                        listener.soundFieldChange(3);
                        position3 = 2;
                    }else if(title.equals(getString(R.string.vba_title_59))){
                        listener.soundFieldChange(4);
                        position3 = 3;
                    }else if(title.equals(getString(R.string.vba_title_60))){
                        listener.soundFieldChange(5);
                        position3 = 4;
                    }else{
                        listener.soundFieldChange(1);
                        position3 = 0;
                    }
                }
                // This is a separate if rather than else-if, but type holds a single value, so
                // only one block runs per click.
                if(type == 6){
                    if(title.equals(getString(R.string.vba_hint_20))){
                        listener.environmentChange("0");
                        position5 = 0;
                    }else if(title.equals(getString(R.string.vba_title_61))){
                        listener.environmentChange("8000");
                        position5 = 1;
                    }else if(title.equals(getString(R.string.vba_title_62))){
                        listener.environmentChange("22050");
                        position5 = 2;
                    }else if(title.equals(getString(R.string.vba_title_63))){
                        listener.environmentChange("24000");
                        position5 = 3;
                    }else if(title.equals("CD")){
                        listener.environmentChange("44100");
                        position5 = 4;
                    }else{
                        // An unmatched title sends "0" and stores -1, an index that no grid item
                        // has.
                        listener.environmentChange("0");
                        position5 = -1;
                    }
                }
            }
        });
    }

    /**
     * Rebuilds the grid for the current type and restores that type's remembered selection. The
     * grid starts visible and the EQ panel invisible, so only type 2 ends up showing the sliders.
     */
    public void initDate() {
        List<String> list = new ArrayList<>();
        list.clear();
        binding.ryType.setVisibility(View.VISIBLE);
        binding.llEq.setVisibility(View.INVISIBLE);
        if(type == STYLE_TWO) {//EQ均衡器
            list.add(getString(R.string.vba_hint_20));
            list.add(getString(R.string.vba_title_49));
            list.add(getString(R.string.vba_title_50));
            list.add(getString(R.string.vba_title_51));
            list.add(getString(R.string.vba_title_52));
            adapter.setPosition(position1);
            binding.llEq.setVisibility(View.VISIBLE);
        }else if(type == STYLE_THREE) {
            list.add(getString(R.string.vba_hint_20));
            list.add(getString(R.string.vba_title_53));
            list.add(getString(R.string.vba_title_54));
            list.add(getString(R.string.vba_title_55));
            adapter.setPosition(position2);
        }else if(type == STYLE_FOUR) {
            list.add(getString(R.string.vba_hint_20));
            list.add(getString(R.string.vba_title_57));
            list.add(getString(R.string.vba_title_58));
            list.add(getString(R.string.vba_title_59));
            list.add(getString(R.string.vba_title_60));
            adapter.setPosition(position3);
        }else if(type == 6) {
            list.add(getString(R.string.vba_hint_20));
            list.add(getString(R.string.vba_title_61));
            list.add(getString(R.string.vba_title_62));
            list.add(getString(R.string.vba_title_63));
            list.add("CD");
            adapter.setPosition(position5);
        }else{
            // Types 1 and 5 and any other value add nothing and hide the grid; the empty list is
            // still handed to the adapter below.
            binding.ryType.setVisibility(View.GONE);
        }
        adapter.addAllAndClear(list);

    }

    @Override
    public void initView() {
        // Indicator text uses the pattern "0", so slider values show as whole numbers.
        binding.seekbar1.setIndicatorTextDecimalFormat("0");
        binding.seekbar2.setIndicatorTextDecimalFormat("0");
        binding.seekbar3.setIndicatorTextDecimalFormat("0");
        binding.seekbar4.setIndicatorTextDecimalFormat("0");
        binding.seekbar5.setIndicatorTextDecimalFormat("0");

        binding.seekbar1.setProgress(0);
        binding.seekbar2.setProgress(0);
        binding.seekbar3.setProgress(0);
        binding.seekbar4.setProgress(0);
        binding.seekbar5.setProgress(0);

        // This fragment is the range listener, but its callbacks are empty. Dragging a slider by
        // hand therefore sends nothing, and only preset clicks reach eqChange.
        binding.seekbar1.setOnRangeChangedListener(this);
        binding.seekbar2.setOnRangeChangedListener(this);
        binding.seekbar3.setOnRangeChangedListener(this);
        binding.seekbar4.setOnRangeChangedListener(this);
        binding.seekbar5.setOnRangeChangedListener(this);


        adapter = new ClassesAdapter(mContext,null,R.layout.vba_item_classes);
        binding.ryType.setAdapter(adapter);
        // The grid has five columns, which fits the longest lists of five entries on a single row.
        binding.ryType.setLayoutManager(new GridLayoutManager(mContext,5,GridLayoutManager.VERTICAL,false));
        binding.ryType.addItemDecoration(new ItemDecorationPading(20));

        // initDate needs the adapter and the slider setup above, so it runs last.
        initDate();

    }

    @Override
    public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0, which initDate treats as having no grid.
        if (getArguments() != null) {
            type = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.vba_fragment_effect;
    }

    /**
     * Must be called before the user taps an item, because the click handling calls the listener
     * without a null check.
     */
    public void setListener(EffectChangeListener listener) {
        this.listener = listener;
    }

}
