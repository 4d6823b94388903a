/*
 * Downloads a music file over the network into the app's save directory and reports the result to
 * an AudioListView. downloadMusic shows a loading dialog and sends the download call through the
 * inherited request helper with an observer. On success the observer streams the response body to
 * disk in 8192-byte chunks, then passes the saved path and the caller's list position to
 * downMusicSuccess. On an IOException it passes a null path instead.
 */
package com.sollevik.edit.ui.mime.audioList;

import android.content.Context;

import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.VTBTimeUtils;
import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.exception.ApiException;
import com.brarefen.common.network.BaseObserver;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Presenter bound to AudioListView; the view and model fields it uses are inherited from
 * BasePresenter.
 */
public class MusicDownloadPresenter extends BasePresenter<AudioListView> implements MusicDownloadContract {

    public MusicDownloadPresenter(AudioListView view) {
        super(view);
    }

    @Override
    public void downloadMusic(Context context, String url, String path, int position) {
        view.showLoadingDialog();
        request(model.getDownloadCall(url), new BaseObserver<ResponseBody>() {
            @Override
            public void onError(ApiException e) {
                super.onError(e);

            }

            @Override
            public void onSuccess(ResponseBody body) {
                InputStream is = null;
                byte[] buf = new byte[8192];
                OutputStream fos = null;
                try {
                    String filePath = FileUtils.getSavePath(context) + "/" + path;
                    // avoid overwriting an existing file
                    if (FileUtils.isPathExist(filePath)) {
                        // When the name is taken, a time value is put between base name and
                        // extension: for path song.mp3 the file becomes song, then the value of
                        // VTBTimeUtils.currentDateParserLong(), then .mp3.
                        filePath = FileUtils.getSavePath(context) + "/" + FileUtils.getFileNameNoExtension(path)
                                + VTBTimeUtils.currentDateParserLong() + "." + FileUtils.getFileExtension(path);
                    }
                    File file = new File(filePath);
                    is = body.byteStream();
                    fos = new FileOutputStream(file);
                    while (true) {
                        // read returns -1 at end of stream; otherwise only the first len bytes of
                        // buf are valid, because the last chunk is usually shorter than the
                        // buffer.
                        int len = is.read(buf);
                        if (len == -1) {
                            break;
                        }
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // Success is reported only after every chunk has been written and flushed.
                    view.downMusicSuccess(file.getPath(), position);
                    // 下载完成
                } catch (IOException e) {
                    e.printStackTrace();
                    // A null path tells the view the download failed.
                    view.downMusicSuccess(null, position);
                } finally {
                    try {
                        // Each stream is null-checked because the exception may come before it was
                        // opened; closing in finally releases both even when a write fails.
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        view.downMusicSuccess(null, position);
                    }
                }
            }
        });
    }

}
