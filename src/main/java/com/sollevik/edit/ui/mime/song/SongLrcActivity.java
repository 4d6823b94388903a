/*
 * Shows the lyrics of one stored song, looked up by the int extra "songId" in the song table of
 * the database. The song's content is a JSON array of objects, each with a "content" string. Every
 * non-empty string has its commas turned into line breaks and is added as one block of text. A
 * fallback hint is shown when no block could be read.
 */
package com.sollevik.edit.ui.mime.song;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.yinpinsujian.gyzys.R;
import com.sollevik.edit.dao.DatabaseManager;
import com.sollevik.edit.databinding.VbaActivitySongLrcBinding;
import com.sollevik.edit.entitys.SongEntity;
import com.brarefen.common.base.BaseViewModel;
import com.brarefen.common.base.WrapperBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongLrcActivity extends WrapperBaseActivity<VbaActivitySongLrcBinding, BaseViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.vba_activity_song_lrc);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void bindEvent() {
        binding.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // Tints the back icon white to match the light status bar icons set by
        // statusBarDarkFont(false) in onCreate.
        binding.ivBack.setColorFilter(ContextCompat.getColor(mContext, R.color.colorWhiteFFF));
        // Lets the TextView scroll long lyrics by itself without an enclosing ScrollView.
        binding.tvLrc.setMovementMethod(ScrollingMovementMethod.getInstance());
        // -1 marks a missing extra; the song is then not loaded and the title and lyrics keep
        // their layout defaults.
        int songId = getIntent().getIntExtra("songId", -1);
        if(songId != -1){
            SongEntity entity = DatabaseManager.getInstance(getApplicationContext()).getSongDao().getSongById(songId);
            initData(entity);
        }
    }

    private void initData(SongEntity entity){
        binding.tvTitle.setText(entity.getTitle());
        List<String> lrcList = new ArrayList<>();
        String str = entity.getContent();
        // Null or empty content skips parsing, so the list stays empty and the hint is shown.
        if(!TextUtils.isEmpty(str)){
            // A parse error at any element ends the loop, but blocks already added are still
            // shown.
            try {
                JSONObject jsonObject = new JSONObject();
                JSONArray jsonArray = new JSONArray(str);
                for(int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // getString throws when "content" is absent, and that jumps to the catch and
                    // drops every later element.
                    String content = obj.getString("content");
                    if(!TextUtils.isEmpty(content)){
                        // Example: the content "line one,line two" becomes "line one\nline two".
                        content = content.replaceAll("," , "\n");
                        lrcList.add(content);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Blocks are joined with a trailing newline each, so [{"content":"a,b"},{"content":"c"}]
        // shows "a\nb\nc\n".
        if(lrcList.size()>0){
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (String s : lrcList){
                builder.append(s);
                builder.append("\n");
            }
            binding.tvLrc.setText(builder.toString());
        }else {
            binding.tvLrc.setText(getString(R.string.vba_hint_34));
        }
    }

    @Override
    public void onClickCallback(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
