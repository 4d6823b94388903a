/*
 * Shows and edits the tags, cover and encoding settings of one audio file for its host
 * CoverActivity. initView reads the MediaStore row whose _ID the activity supplies. It fills the
 * title, artist, album, year and type fields and loads album art through getAlbumArt. initFormat
 * then reads the sample rate, bit rate and extension from the file path and builds the option
 * lists. Clicks open an OptionPopup or an image picker, and each choice is kept in a field. The
 * activity reads everything back through the public getters when it saves, so initView must have
 * run first.
 */
package com.sollevik.edit.ui.mime.cover;

import android.Manifest;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.audioconfig.AudioOptions;
import com.sollevik.edit.databinding.VbaFraBasicBinding;
import com.sollevik.edit.utils.GlideEngine;
import com.brarefen.common.base.BaseFragment;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.baseUi.baseAdapter.OnItemClickListener;
import com.brarefen.common.entity.OptionItem;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.PermissionUtil;
import com.brarefen.common.widget.popup.OptionPopup;

import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.List;

public class BasicFragment extends BaseFragment<VbaFraBasicBinding, BaseViewModel> {

    /**
     * One popup, built in initFormat and reused for the format, bit rate and sample rate choices.
     */
    private OptionPopup pop;
    private String imgPath; //本地图片路径
    /**
     * Album id of the queried row; it stays -1 when no row matches, and CoverActivity uses it to
     * delete the old artwork entry.
     */
    private int mAlbumId = -1;

    /**
     * Current selection for each setting. Each starts from the file's own value in initFormat, is
     * passed to the popup as the preselected item and is replaced when the user picks another.
     */
    private OptionItem rateEn;//采样率
    private OptionItem bitEn;//比特率
    private OptionItem formatEn;//格式

    public int getmAlbumId() {
        return mAlbumId;
    }

    public static BasicFragment newInstance() {
        return new BasicFragment();
    }

    @Override
    public void initView() {
        // The id comes from CoverActivity, which looks it up by path before this fragment is
        // created; it is put into the selection string directly.
        String audioId = ((CoverActivity) mContext).getId();
        //查询当前音频信息
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Audio.Media._ID + " = " + audioId, null, MediaStore.Audio.Media.TITLE_KEY);
        // Only rows with that _ID match, so the loop normally runs once; if several matched, the
        // last row's values would stay on screen.
        while (cursor.moveToNext()) {
            // The path, duration and size are read here but their values are not kept.
            cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));//播放路径
            String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));//歌手
            String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));//歌曲名称
            cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)); //时长 毫秒
            cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)); //大小
            String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));//专辑
            String year = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.YEAR));//年份
            String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));//类别
            mAlbumId = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));//专辑ID
            LogUtil.error("---------------", "" + mAlbumId);
            // When no artwork can be opened the method returns null, and the image view keeps
            // whatever the layout gives it; Glide's error image applies only if loading the bitmap
            // itself fails.
            Bitmap bitmap = getAlbumArt(mAlbumId);
            if (bitmap != null)
                Glide.with(this).load(bitmap).apply(new RequestOptions().error(R.mipmap.vba_icon_ad)).into(binding.ivHead);

            binding.tvClass.setText(mimeType);
            binding.tvTitle.setText(title);
            // An empty artist, or the "<unknown>" value MediaStore may store, is shown as the
            // vba_hint_20 string; CoverActivity skips writing the artist back while it still
            // equals that string.
            binding.tvSinger.setText((StringUtils.isEmpty(artist) || "<unknown>".equals(artist)) ? getString(R.string.vba_hint_20) : artist);
            binding.tvAlbum.setText(album);
            // The year uses the same placeholder and is skipped on save in the same way.
            binding.tvTime.setText(StringUtils.isEmpty(year) ? getString(R.string.vba_hint_20) : year);
        }
        cursor.close();

        initFormat();
    }

    private Bitmap getAlbumArt(int album_id) {

        Bitmap bm = null;

        try {

            final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
            Uri uri = ContentUris.withAppendedId(sArtworkUri, album_id);

            ParcelFileDescriptor pfd = mContext.getContentResolver().openFileDescriptor(uri, "r");

            // Any failure, from a missing entry to an image that cannot be decoded, ends in the
            // empty catch and the method returns null.
            if (pfd != null) {
                FileDescriptor fd = pfd.getFileDescriptor();
                bm = BitmapFactory.decodeFileDescriptor(fd);
                pfd.close();

            }

        } catch (Exception e) {

        }

        return bm;
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    /**
     * 初始化音频基本信息
     */
    private void initFormat() {
        // The popup is created here so that it exists before any click handler calls show on it.
        pop = new OptionPopup(mContext);
        String audioPath = ((CoverActivity) mContext).getAudioPath();
        try {
            MediaExtractor extractor = new MediaExtractor();// 此类可分离视频文件的轨道并进行有关操作
            extractor.setDataSource(audioPath);
            // Track 0 is taken as the audio track. The sample rate first shows without a unit,
            // e.g. 44100, while a later pick shows the option label 44100Hz.
            MediaFormat mediaFormat = extractor.getTrackFormat(0);// 获取第一条轨道的格式信息
            int samepleRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            binding.tvRate.setText(samepleRate + "");
            rateEn = new OptionItem(String.valueOf(samepleRate), String.valueOf(samepleRate));
            mediaFormat.getString(MediaFormat.KEY_COLOR_FORMAT);
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(audioPath);
            // Bit rate metadata is in bits per second and is divided by 1000, so 128000 shows as
            // 128kbs and becomes option key 128, matching the key of the 128Kps entry in bitL.
            int bit = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));

            binding.tvBit.setText((bit / 1000) + "kbs");
            bitEn = new OptionItem(String.valueOf(bit / 1000), String.valueOf(bit / 1000));
            // The format is the text after the last dot, so song.mp3 gives mp3; with no dot,
            // lastIndexOf returns -1 and the whole path is shown.
            int i = audioPath.lastIndexOf(".");
            binding.tvFormat.setText(audioPath.substring(i + 1));
            formatEn = new OptionItem(binding.tvFormat.getText().toString(), binding.tvFormat.getText().toString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lists are filled after the try block, so they exist even when reading the file
        // fails. Their keys are the plain numbers that CoverActivity puts into the ffmpeg command.
        rateL.add(new OptionItem("8000", "8000Hz"));
        rateL.add(new OptionItem("11025", "11025Hz"));
        rateL.add(new OptionItem("16000", "16000Hz"));
        rateL.add(new OptionItem("22050", "22050Hz"));
        rateL.add(new OptionItem("24000", "24000Hz"));
        rateL.add(new OptionItem("44100", "44100Hz"));
        rateL.add(new OptionItem("48000", "48000Hz"));

        bitL.add(new OptionItem("32", "32Kps"));
        bitL.add(new OptionItem("64", "64Kps"));
        bitL.add(new OptionItem("96", "96Kps"));
        bitL.add(new OptionItem("128", "128Kps"));
        bitL.add(new OptionItem("192", "192Kps"));
        bitL.add(new OptionItem("256", "256Kps"));
        bitL.add(new OptionItem("320", "320Kps"));
    }

    private List<OptionItem> rateL = new ArrayList<>();
    private List<OptionItem> bitL = new ArrayList<>();

    /**
     * 标签设置
     */
    @Override
    public void onClickCallback(View v) {
        int id = v.getId();
        if (id == R.id.constraintLayout2) {//修改封面
            // Storage permissions are requested first; the picker opens only when they are
            // granted, and a refusal does nothing.
            PermissionUtil.requestFragmentPermissions(this, true, false, new PermissionUtil.PermissionCallback() {
                @Override
                public void onResult(boolean granted) {
                    if (granted) {
                        EasyPhotos.createAlbum(mContext, false, false, new GlideEngine()).setCount(1).start(new SelectCallback() {
                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                                // The picker is limited to one photo, so the first entry is the
                                // choice. CoverActivity requires this path before it allows
                                // saving.
                                imgPath = resultPhotos.get(0).path;
                                LogUtil.error("---------------", imgPath);
                                Glide.with(mContext).load(imgPath).into(binding.ivHead);
                            }

                        });
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else if (id == R.id.con_format) {//格式
            // The format list comes from AudioOptions and the label shows the chosen key, while
            // bit rate and sample rate show the option's display name.
            pop.show(v, AudioOptions.formatOptions(mContext), formatEn, new OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object obj) {
                    formatEn = (OptionItem) obj;
                    binding.tvFormat.setText(formatEn.getKey());
                }
            });
        } else if (id == R.id.con_bit) {//比特率
            pop.show(v, bitL, bitEn, new OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object obj) {
                    bitEn = (OptionItem) obj;
                    binding.tvBit.setText(bitEn.getName());
                }
            });
        } else if (id == R.id.con_rate) {//采样率
            pop.show(v, rateL, rateEn, new OnItemClickListener() {
                @Override
                public void baseOnClick(View view, int position, Object obj) {
                    rateEn = (OptionItem) obj;
                    binding.tvRate.setText(rateEn.getName());
                }
            });
        }
    }

    public String getEtTitle() {
        return binding.tvTitle.getText().toString().trim();
    }

    public String getEtSinger() {
        return binding.tvSinger.getText().toString().trim();
    }

    public String getEtAlbum() {
        return binding.tvAlbum.getText().toString().trim();
    }

    public String getEtClass() {
        return binding.tvClass.getText().toString().trim();
    }

    public String getEtTime() {
        return binding.tvTime.getText().toString().trim();
    }

    public String getImgPath() {
        return imgPath;
    }

    /**
     * Keys, not labels, are returned, e.g. 44100 rather than 44100Hz, because they are spliced
     * into the ffmpeg command.
     */
    public String getRate() {
        return rateEn.getKey();
    }

    public String getBit() {
        return bitEn.getKey();
    }

    public String getFormat() {
        return formatEn.getKey();
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.vba_fra_basic;
    }
}
