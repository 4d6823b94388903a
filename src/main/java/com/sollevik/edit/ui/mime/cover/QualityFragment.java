/*
 * Shows and edits three output settings for an audio file (sample rate, bitrate and format) inside
 * the hosting CoverActivity. initView reads the starting values from the file into three current
 * selections and builds the fixed rate and bitrate choice lists. Each click on a setting row opens
 * the shared popup with that row's choices, and the picked item replaces the current selection and
 * its label. The getters then hand the selected keys to the caller.
 */
package com.sollevik.edit.ui.mime.cover;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.audioconfig.AudioOptions;
import com.sollevik.edit.databinding.VbaFraQualityBinding;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.entity.OptionItem;
import com.brarefen.common.widget.popup.OptionPopup;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class QualityFragment extends BaseFragment<VbaFraQualityBinding, BaseViewModel> {

    private OptionPopup pop;
    private List<OptionItem> rateL = new ArrayList<>();
    private List<OptionItem> bitL = new ArrayList<>();
    private OptionItem rateEn;
    private OptionItem bitEn;
    private OptionItem formatEn;


    public static QualityFragment newInstance() {
        return new QualityFragment();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.vba_fra_quality;
    }

    @Override
    public void initView() {
        pop = new OptionPopup(mContext);
        // The host must be a CoverActivity, since the context is cast to it to get the file path.
        String audioPath = ((CoverActivity) mContext).getAudioPath();
        try {
            MediaExtractor extractor = new MediaExtractor();
            extractor.setDataSource(audioPath);
            // Track 0 is treated as the audio track whose sample rate is shown.
            MediaFormat format = extractor.getTrackFormat(0);
            int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            binding.tvRate.setText(sampleRate + "");
            rateEn = new OptionItem(String.valueOf(sampleRate), String.valueOf(sampleRate));
            format.getString(MediaFormat.KEY_COLOR_FORMAT);

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(audioPath);
            //一些元数据字段为一个字符串
            int bitRate = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            // METADATA_KEY_BITRATE is in bits per second, so integer division gives kilobits:
            // 128000 becomes "128kbs" and key "128", matching the key style of bitL.
            binding.tvBit.setText(bitRate / 1000 + "kbs");
            bitEn = new OptionItem(String.valueOf(bitRate / 1000), String.valueOf(bitRate / 1000));

            // The text after the last dot is used as the format; with no dot, lastIndexOf gives -1
            // and the whole path is shown.
            binding.tvFormat.setText(audioPath.substring(audioPath.lastIndexOf(".") + 1));
            formatEn = new OptionItem(binding.tvFormat.getText().toString(), binding.tvFormat.getText().toString());
        } catch (Exception e) {
            // The exception is only printed, so the choice lists below are still built.
            e.printStackTrace();
        }

        // Keys are plain hertz numbers like the key read from the file, so "44100" from the file
        // lines up with a list entry; names add the unit for display.
        rateL.add(new OptionItem("8000", "8000Hz"));
        rateL.add(new OptionItem("11025", "11025Hz"));
        rateL.add(new OptionItem("16000", "16000Hz"));
        rateL.add(new OptionItem("22050", "22050Hz"));
        rateL.add(new OptionItem("24000", "24000Hz"));
        rateL.add(new OptionItem("44100", "44100Hz"));
        rateL.add(new OptionItem("48000", "48000Hz"));

        // Keys are in kilobits, the same unit as the bitrate read in initView.
        bitL.add(new OptionItem("32", "32Kps"));
        bitL.add(new OptionItem("64", "64Kps"));
        bitL.add(new OptionItem("96", "96Kps"));
        bitL.add(new OptionItem("128", "128Kps"));
        bitL.add(new OptionItem("192", "192Kps"));
        bitL.add(new OptionItem("256", "256Kps"));
        bitL.add(new OptionItem("320", "320Kps"));

    }

    @Override
    public void bindEvent() {
        // One callback serves every clickable row and tells them apart by view id.
        binding.setOnClickListener(this::onClickCallback);
    }


    @Override
    public void onClickCallback(View v) {
        if (v.getId() == R.id.con_format) {//格式
            // The current selection is passed so the popup can mark it; picking an item replaces
            // it.
            pop.show(v, AudioOptions.formatOptions(mContext), formatEn, new OnItemClickListener() {
                @Override
                public void baseOnClick(View v, int position, Object item) {
                    formatEn = (OptionItem) item;
                    // The format row shows the key, while the bitrate and rate rows show the item
                    // name with its unit.
                    binding.tvFormat.setText(formatEn.getKey());
                }
            });
        } else if (v.getId() == R.id.con_bit) {
            pop.show(v, bitL, bitEn, new OnItemClickListener() {
                @Override
                public void baseOnClick(View v, int position, Object item) {
                    bitEn = (OptionItem) item;
                    binding.tvBit.setText(bitEn.getName());
                }
            });

        } else if (v.getId() == R.id.con_rate) {
            pop.show(v, rateL, rateEn, new OnItemClickListener() {
                @Override
                public void baseOnClick(View v, int position, Object item) {
                    rateEn = (OptionItem) item;
                    binding.tvRate.setText(rateEn.getName());
                }
            });

        }
    }

    /**
     * The getters return keys, not labels: for example "128" rather than "128Kps".
     */
    public String getFormat() {
        return formatEn.getKey();
    }

    public String getBit() {
        return bitEn.getKey();
    }

    public String getRate() {
        return rateEn.getKey();
    }
}
