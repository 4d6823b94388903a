/*
 * Re-encodes one audio file with ffmpeg and writes new tags and cover art for it into MediaStore.
 * initView takes the path from the intent, finds the matching MediaStore _ID, builds a single-tab
 * pager holding a BasicFragment and starts a small player for the file. Saving requires a picked
 * image and a confirmation. startSplicingWav then builds an ffmpeg command from the fragment's
 * format, sample rate and bit rate and runs it on an io thread; back on the main thread it calls
 * updateAudioMetadata and records the output. BasicFragment reads getId and getAudioPath from this
 * activity, so both must be set before its views are built.
 */
package com.sollevik.edit.ui.mime.cover;

import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.frank.ffmpeg.handler.FFmpegHandler;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.audioplayer.SimpleAudioPlayer;
import com.sollevik.edit.databinding.VbaActivityCoverBinding;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.VTBStringUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;
import com.brarefen.common.baseUi.baseAdapter.ViewPager2Adapter;
import com.brarefen.common.util.LogUtil;
import com.brarefen.common.util.ToastUtil;
import com.brarefen.common.widget.dialog.ConfirmDialog;
import com.brarefen.common.widget.dialog.DialogActions;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CoverActivity extends WrapperBaseActivity<VbaActivityCoverBinding, BaseViewModel> {

    /**
     * Created in initView with a null argument and used only through executeSync inside the
     * io-thread subscription.
     */
    private FFmpegHandler ffmpegHandler = null;

    //tab相关
    private ViewPager2Adapter v2Adapter;
    private TabLayoutMediator mMediator;
    private BasicFragment fraOne;
    private QualityFragment fraTwo;

    /**
     * File path from the intent's path extra; it is both the player's source and the ffmpeg input.
     */
    private String audioPath;
    private SimpleAudioPlayer playerPresenter;
    /**
     * MediaStore _ID as a string, set in initView when a row's DATA equals audioPath and left null
     * otherwise. It selects the row both for BasicFragment's query and for the final update.
     */
    private String audioId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_cover);
    }

    @Override
    public void initView() {
        ffmpegHandler = new FFmpegHandler(null);
        initToolBar(getString(R.string.vba_title_16));
        setToolBarBg(null);
        getImageViewLeft().setImageResource(R.mipmap.vba_ic_back_two);
        audioPath = getIntent().getStringExtra("path");
        String duration = getIntent().getStringExtra("duration");

        // Every audio row is scanned until its DATA column equals the path exactly, because the
        // intent carries only the path and duration.
        Cursor cursor = mContext.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.TITLE_KEY);
        while (cursor.moveToNext()) {
            String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));//播放路径
            if (data.equals(audioPath)) {
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));//歌曲id
                audioId = String.valueOf(id);
                break;
            }
        }
        cursor.close();

        binding.tvName.setText(new File(audioPath).getName());

        // The id lookup above runs before initTabs so that the fragment can read the id through
        // getId.
        initTabs();

        playerPresenter = new SimpleAudioPlayer(this, binding.layoutPlayer);
        playerPresenter.load(audioPath, duration);
    }

    public String getId() {
        return audioId;
    }

    public String getAudioPath() {
        return audioPath;
    }

    private void initTabs() {
        // The adapter, tab listener and page limit are set up only on the first call; later calls
        // reuse them and only rebuild the pages.
        if (v2Adapter == null) {
            v2Adapter = new ViewPager2Adapter(this);
            // Keeps up to three pages on each side of the current one alive, so their fragments
            // and edited fields are kept while swiping.
            binding.viewpager.setOffscreenPageLimit(3);
            binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // Every tab gets a TextView as its custom view in onConfigureTab, and this
                    // cast depends on that.
                    TextView textView = (TextView) (tab.getCustomView());
                    textView.setTextColor(getResources().getColor(R.color.base_text_color, null));
                    textView.setGravity(Gravity.CENTER);
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                    TextView textView = (TextView) (tab.getCustomView());
                    textView.setTextColor(getResources().getColor(R.color.colorGreyA0A, null));
                    textView.setGravity(Gravity.CENTER);
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });
            binding.viewpager.setAdapter(v2Adapter);
        }


        // Clearing and recreating gives fresh fragment instances; fraOne must be the instance in
        // the pager, because saving reads every value from it.
        v2Adapter.clearAllFragment();
        List<String> titles = new ArrayList<>();
        // One title for the one fragment added below; onConfigureTab indexes this list by page
        // position, so each added page needs a title too.
        titles.add(getString(R.string.vba_title_17));

        fraOne = BasicFragment.newInstance();
        fraTwo = QualityFragment.newInstance();

        v2Adapter.addFragment(fraOne);

        // Any previous mediator is detached before a new one is attached, so the tab layout is
        // never driven by two mediators.
        if (mMediator != null)
            mMediator.detach();

        mMediator = new TabLayoutMediator(binding.tabLayout, binding.viewpager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String titleTab = titles.get(position);

                TextView tabView = new TextView(mContext);
                tabView.setText(titleTab);
                // New tabs start grey; the selection listener then recolours the selected tab.
                tabView.setTextColor(getResources().getColor(R.color.colorGrey999, null));
                tabView.setGravity(Gravity.CENTER);
                tab.setCustomView(tabView);
            }
        });
        mMediator.attach();

        v2Adapter.notifyDataSetChanged();
    }


    @Override
    public void onClickCallback(View v) {
        int id = v.getId();

        if (id == R.id.tv_save || id == R.id.btn_save) {//保存
            // Saving is refused with a toast until a cover image has been picked in the fragment.
            if (StringUtils.isEmpty(fraOne.getImgPath())) {
                ToastUtil.showToast(getString(R.string.vba_toast_16));
                return;
            }

            ConfirmDialog.show(mContext, "", getString(R.string.vba_hint_21), new DialogActions.ActionCallback() {
                @Override
                public void confirm() {
                    startSplicingWav(audioPath);
                }

                @Override
                public void cancel() {

                }
            });
        }
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this::onClickCallback);
    }

    private void startSplicingWav(String audioPath) {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@io.reactivex.rxjava3.annotations.NonNull ObservableEmitter<String> emitter) throws Exception {
                try {
                    String savePath = FileUtils.getSavePath(mContext);
                    String format = fraOne.getFormat();
                    String sampleRate = fraOne.getRate();
                    String bitRate = fraOne.getBit();

                    // The output name joins the getSaveFileName result, the currentDateParserLong
                    // value and the chosen extension, so format mp3 ends the name with .mp3.
                    String outputPath = savePath + File.separator + VTBStringUtils.getSaveFileName(getString(R.string.vba_title_16)) + VTBTimeUtils.currentDateParserLong() + "." + format;
                    String command = "";
                    // Each supported format has its own template with the sample rate and bit rate
                    // keys spliced in, so rate 44100 and bit rate 128 give -ar 44100 -b:a 128k.
                    // The template and both paths go to getFFmpegCmd below.
                    if (format.equals("wav")) {
                        command = "ffmpeg -i %s -ac 1 -ar " + sampleRate + " -b:a " + bitRate + "k -f wav %s";
                    } else if (format.equals("mp3")) {
                        command = "ffmpeg -i %s -f mp3 -acodec libmp3lame -ar " + sampleRate + " -b:a " + bitRate + "k %s";
                    } else if (format.equals("aac")) {
                        command = "ffmpeg -i %s -acodec aac -strict experimental -ar " + sampleRate + " -b:a " + bitRate + "k -y %s";
                    } else if (format.equals("m4a")) {
                        command = "ffmpeg -i %s -ar " + sampleRate + " -b:a " + bitRate + "k %s";
                    } else if (format.equals("flac")) {
                        command = "ffmpeg -i %s -acodec flac -compression_level 12 -ar " + sampleRate + " -b:a " + bitRate + "k %s";
                    }
                    // A format with no template emits an empty string, which the consumer reports
                    // as a failure.
                    if (StringUtils.isEmpty(command)) {
                        emitter.onNext("");
                        return;
                    }
                    // A one-element array lets the anonymous listener store the result code. It
                    // starts at 0 and is read right after executeSync returns, so the output path
                    // is emitted unless onEnd reported a nonzero code.
                    int[] code = new int[1];
                    ffmpegHandler.executeSync(VTBStringUtils.getFFmpegCmd(command, audioPath, outputPath), new OnHandleListener() {
                        @Override
                        public void onBegin() {

                        }

                        @Override
                        public void onProgress(int time, int max) {
                            LogUtil.error("--------------------", time + "onProgress" + max);
                        }

                        @Override
                        public void onMsg(@NonNull String message) {

                        }

                        @Override
                        public void onEnd(int resultCode, @NonNull String resultMessage) {
                            code[0] = resultCode;

                        }
                    });
                    emitter.onNext(code[0] == 0 ? outputPath : "");
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext("");
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String pinCode) throws Exception {
                        // The loading dialog is hidden first on both the success and the failure
                        // path.
                        hideLoadingDialog();
                        if (!StringUtils.isEmpty(pinCode)) {
                            // MediaStore is pointed at the new file before the record is inserted
                            // and the activity closes.
                            LogUtil.error("------------------", pinCode);
                            //刷新数据库
                            updateAudioMetadata(pinCode);

                            // Records the output path under the type_cover key through
                            // VTBStringUtils.insert.
                            VTBStringUtils.insert(mContext, pinCode, "type_cover");
                            ToastUtil.showToast(getString(R.string.vba_toast_warn_success_save) + getString(R.string.vba_hint_22) + pinCode);
                            finish();
                        } else {
                            ToastUtil.showToast(String.format(getString(R.string.vba_toast_warn_error_05), getString(R.string.vba_title_16)));
                        }
                    }

                });
    }

    /**
     * 刷新数据库
     */
    private void updateAudioMetadata(String path) {
        // One ContentValues collects every column for the single update at the end of this method.
        ContentValues values = new ContentValues();
        String imgPath = fraOne.getImgPath();
        int id = fraOne.getmAlbumId();
        // Tags and cover are written only when an image was picked; onClickCallback already
        // requires one before saving.
        if (!StringUtils.isEmpty(imgPath)) {
            //清除封面信息
            final Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
            try {
                // Removes the artwork entry under the album id that BasicFragment read; if the id
                // is -1 or no entry exists, nothing useful is deleted, and exceptions are only
                // logged.
                int deleted = getContentResolver().delete(ContentUris.withAppendedId(sArtworkUri, id), null, null);
                LogUtil.error("------------------", "deleted" + deleted);
            } catch (Exception e) {
                e.printStackTrace();
            }
            //存入新的封面
            final Uri ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
            // A new album id from currentDateParserLong is used for both the artwork entry and the
            // audio row, which links the two.
            long albumId = VTBTimeUtils.currentDateParserLong();
            ContentValues values2 = new ContentValues();
            values2.put(MediaStore.Audio.Albums.ALBUM_ID, albumId);
            values2.put(MediaStore.Audio.Media.DATA, imgPath);
            // A null uri is only logged; the tag update below still runs.
            Uri uri = getContentResolver().insert(ALBUM_ART_URI, values2);
            if (uri == null) {
                LogUtil.error("------------------", "存储封面失败");
            }

            values.put(MediaStore.Audio.Media.TITLE, fraOne.getEtTitle());
            // Artist and year are left out while they still show the vba_hint_20 placeholder that
            // BasicFragment substitutes for empty values, so the placeholder is never stored as a
            // tag.
            if (!getString(R.string.vba_hint_20).equals(fraOne.getEtSinger()))
                values.put(MediaStore.Audio.Media.ARTIST, fraOne.getEtSinger());
            values.put(MediaStore.Audio.Media.ALBUM, fraOne.getEtAlbum());
            if (!getString(R.string.vba_hint_20).equals(fraOne.getEtTime()))
                values.put(MediaStore.Audio.Media.YEAR, fraOne.getEtTime());
            values.put(MediaStore.Audio.Media.ALBUM_ID, albumId);
        }
        // DATA is always replaced with the new output path, so the existing row now describes the
        // re-encoded file.
        values.put(MediaStore.Audio.Media.DATA, path);

        // Updates the row whose _ID is audioId; the number of rows changed is only logged.
        int value = mContext.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values, MediaStore.Audio.Media._ID + "=?", new String[]{String.valueOf(audioId)});
        LogUtil.error("------------------", "刷新数据库返回" + value);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player created in initView; the null check covers the activity being
        // destroyed before initView ran.
        if (playerPresenter != null) {
            playerPresenter.release();
        }
    }
}
