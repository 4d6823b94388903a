/*
 * Talks to two HTTP services whose base addresses are read from settings on every request, so a
 * changed setting applies to the next call. The key service returns a list of keys; the speech
 * service exchanges a key and secret for a token, then turns text into a wav file or PCM audio
 * into text. Every public method runs a blocking OkHttp request through call, which works on an io
 * thread and hands the result to the view on the main thread. The calls depend on each other in
 * order: keys first, then getToken, then downloadAudio or getText with that token.
 */
package com.sollevik.edit.ui.mime.text;

import android.content.Context;
import android.util.Base64;

import com.brarefen.common.base.BasePresenter;
import com.brarefen.common.util.SpUtil;
import com.brarefen.common.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sollevik.edit.entitys.BaiDuKeyEntity;
import com.sollevik.edit.utils.FileUtils;
import com.sollevik.edit.utils.VTBTimeUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;

/**
 * 语音识别与语音合成：先从密钥服务取得密钥，换取 token，再请求短语音识别或语音合成。
 * 服务地址是设置（SpUtil 中的 KEY_SERVER、SPEECH_SERVER），默认为厂商的密钥服务与百度语音开放平台
 */
public class AudioToTextPresenterImpl extends BasePresenter<TextToAudioView> implements TextToAudioPresenter {
    public static final String KEY_SERVER = "vtb_key_server";
    public static final String SPEECH_SERVER = "vtb_speech_server";
    private static final String DEFAULT_KEY_SERVER = "https://api.vtbapp.com";
    private static final String DEFAULT_SPEECH_SERVER = "https://aip.baidubce.com";
    /**
     * A fixed client id, sent with both synthesis and recognition requests.
     */
    private static final String CUID = "yinpinsujian";

    private final Context context;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    public AudioToTextPresenterImpl(TextToAudioView view) {
        super(view);
        // The view must also be a Context, or this cast throws ClassCastException.
        this.context = ((Context) view).getApplicationContext();
    }

    private String keyServer() {
        return SpUtil.getString(context, KEY_SERVER, DEFAULT_KEY_SERVER);
    }

    private String speechServer() {
        return SpUtil.getString(context, SPEECH_SERVER, DEFAULT_SPEECH_SERVER);
    }

    /** 在 io 线程请求，在主线程交给 onSuccess；失败时关闭加载框 */
    private <T> void call(Callable<T> request, Consumer<T> onSuccess) {
        // An error from any call, whether network, parsing or a thrown IllegalStateException, ends
        // up here; String.valueOf turns a null message into the text "null" instead of failing.
        Observable.fromCallable(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(onSuccess::accept, error -> {
                    view.hideLoading();
                    ToastUtil.showToast(String.valueOf(error.getMessage()));
                });
    }

    private String body(Request request) throws Exception {
        // try-with-resources closes the response; the body is returned whatever the HTTP status,
        // and parsing by the caller decides whether it is usable.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Override
    public void queryBaiduKey(String type) {
        // The JSON array is parsed into a typed list through TypeToken, since a plain List.class
        // would lose the element type.
        call(() -> gson.<List<BaiDuKeyEntity>>fromJson(body(new Request.Builder().url(keyServer() + "/api/keys?type=" + type).build()),
                new TypeToken<List<BaiDuKeyEntity>>() {
                }.getType()), view::queryBaiduKeySuccess);
    }

    @Override
    public void getToken(String appkey, String appsecret) {
        // If the answer has no access_token, get returns null and getAsString throws, which
        // reaches the error handler.
        call(() -> gson.fromJson(body(new Request.Builder().url(speechServer() + "/oauth/2.0/token?grant_type=client_credentials&client_id="
                + appkey + "&client_secret=" + appsecret).build()), JsonObject.class).get("access_token").getAsString(), view::getTokenSuccess);
    }

    /** 合成 text 为 wav 音频，speed 为语速（0..15），anchor 为发音人 */
    @Override
    public void downloadAudio(Context context, String token, String text, int speed, String anchor, boolean isSave) {
        view.showLoadingDialog();
        call(() -> {
            // speed and anchor are sent as given, with no range check here.
            RequestBody form = new FormBody.Builder().add("tex", text).add("tok", token).add("cuid", CUID).add("ctp", "1")
                    .add("lan", "zh").add("spd", String.valueOf(speed)).add("per", anchor).add("aue", "6").build();
            try (Response response = client.newCall(new Request.Builder().url(speechServer() + "/text2audio").post(form).build()).execute()) {
                MediaType type = response.body().contentType();
                // A reply that is not audio, for example a JSON error body, yields an empty path,
                // and the view still receives it through downloadAudioSuccess.
                if (type == null || !"audio".equals(type.type())) {
                    return "";
                }
                // The file goes into the temp folder, named from currentDateParserLong() plus
                // .wav.
                File out = new File(FileUtils.getTempFilePath(context), VTBTimeUtils.currentDateParserLong() + ".wav");
                try (FileOutputStream stream = new FileOutputStream(out)) {
                    // bytes() reads the whole body into memory before writing.
                    stream.write(response.body().bytes());
                }
                return out.getPath();
            }
        }, path -> {
            view.hideLoading();
            view.downloadAudioSuccess(path, isSave);
        });
    }

    /** 识别 16kHz 单声道 PCM 文件 pcmPath 中的语音 */
    @Override
    public void getText(Context context, String token, String pcmPath) {
        view.showLoadingDialog();
        call(() -> {
            // The whole file is read into memory; len is the raw byte count, not the Base64
            // length, so a 32000-byte file sends len 32000 with a 42668-character speech string.
            byte[] pcm = Files.readAllBytes(new File(pcmPath).toPath());
            JsonObject request = new JsonObject();
            request.addProperty("format", "pcm");
            request.addProperty("rate", 16000);
            request.addProperty("channel", 1);
            request.addProperty("cuid", CUID);
            request.addProperty("token", token);
            request.addProperty("speech", Base64.encodeToString(pcm, Base64.NO_WRAP));
            request.addProperty("len", pcm.length);
            JsonObject answer = gson.fromJson(body(new Request.Builder().url(speechServer() + "/server_api")
                    .post(RequestBody.create(request.toString(), MediaType.get("application/json"))).build()), JsonObject.class);
            // A non-zero err_no is turned into an exception carrying err_msg, so the user sees
            // that message in the toast.
            if (answer.get("err_no").getAsInt() != 0) {
                throw new IllegalStateException(answer.get("err_msg").getAsString());
            }
            // The result array is returned as a fixed-size list.
            return Arrays.asList(gson.fromJson(answer.get("result"), String[].class));
        }, texts -> {
            view.hideLoading();
            view.getTextSuccess(texts);
        });
    }
}
