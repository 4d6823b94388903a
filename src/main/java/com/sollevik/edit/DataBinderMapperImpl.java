/*
 * Resolves Android data-binding layouts for this module in both directions. getDataBinder turns a
 * layout resource id into a small local code through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * root view's tag against the expected "layout/<name>_0" string and builds the matching binding
 * class. getLayoutId goes the other way, from such a tag string to the layout resource id, through
 * InnerLayoutIdLookup. Both tables are filled once in static initialisers and only read
 * afterwards, and they must stay in step with the switch cases, because a layout missing from any
 * of them yields null or an exception instead of a binding.
 */
package com.sollevik.edit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sollevik.edit.databinding.VbaActivityAccompanimentBindingImpl;
import com.sollevik.edit.databinding.VbaActivityAudioEditBindingImpl;
import com.sollevik.edit.databinding.VbaActivityAudioExtractBindingImpl;
import com.sollevik.edit.databinding.VbaActivityAudioExtract2BindingImpl;
import com.sollevik.edit.databinding.VbaActivityAudioListBindingImpl;
import com.sollevik.edit.databinding.VbaActivityAudioNoiseBindingImpl;
import com.sollevik.edit.databinding.VbaActivityAudioShowBindingImpl;
import com.sollevik.edit.databinding.VbaActivityAudioToTextBindingImpl;
import com.sollevik.edit.databinding.VbaActivityBlankBindingImpl;
import com.sollevik.edit.databinding.VbaActivityBlendBindingImpl;
import com.sollevik.edit.databinding.VbaActivityCoverBindingImpl;
import com.sollevik.edit.databinding.VbaActivityCroppingBindingImpl;
import com.sollevik.edit.databinding.VbaActivityEffectsBindingImpl;
import com.sollevik.edit.databinding.VbaActivityFadeInBindingImpl;
import com.sollevik.edit.databinding.VbaActivityRecordBindingImpl;
import com.sollevik.edit.databinding.VbaActivitySearchSongBindingImpl;
import com.sollevik.edit.databinding.VbaActivitySongLrcBindingImpl;
import com.sollevik.edit.databinding.VbaActivitySplicingBindingImpl;
import com.sollevik.edit.databinding.VbaActivityStereoBindingImpl;
import com.sollevik.edit.databinding.VbaActivityTextAudioBindingImpl;
import com.sollevik.edit.databinding.VbaActivityTransformationBindingImpl;
import com.sollevik.edit.databinding.VbaActivityVariableSpeedBindingImpl;
import com.sollevik.edit.databinding.VbaActivityVolumeAdjustBindingImpl;
import com.sollevik.edit.databinding.VbaDialogAudioEditBindingImpl;
import com.sollevik.edit.databinding.VbaDialogAudioMoreBindingImpl;
import com.sollevik.edit.databinding.VbaDialogAudioRenameBindingImpl;
import com.sollevik.edit.databinding.VbaDialogWaveLoadingBindingImpl;
import com.sollevik.edit.databinding.VbaFraAudioBindingImpl;
import com.sollevik.edit.databinding.VbaFraBasicBindingImpl;
import com.sollevik.edit.databinding.VbaFraListAudioBindingImpl;
import com.sollevik.edit.databinding.VbaFraListAudioRecordBindingImpl;
import com.sollevik.edit.databinding.VbaFraListSongBindingImpl;
import com.sollevik.edit.databinding.VbaFraQualityBindingImpl;
import com.sollevik.edit.databinding.VbaFraVideoBindingImpl;
import com.sollevik.edit.databinding.VbaFragmentEffectBindingImpl;
import com.sollevik.edit.databinding.VbaLayoutAudioExportBindingImpl;
import com.sollevik.edit.databinding.VbaLayoutAudioPlayerBindingImpl;
import com.sollevik.edit.databinding.VbaLayoutAudioPlayer2BindingImpl;
import com.sollevik.edit.databinding.VbaPopSettingEffectsBindingImpl;
import com.sollevik.edit.databinding.VbvActivityToAudioBindingImpl;
import com.yinpinsujian.gyzys.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Handles 40 layouts, and each one is listed once in the constants, in INTERNAL_LAYOUT_ID_LOOKUP,
 * in the switch of getDataBinder and in InnerLayoutIdLookup. Adding a layout means touching all
 * four places and importing its binding class. If a layout is in the lookup but has no switch
 * case, getDataBinder falls through to null for it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 40 with no gaps. They only need to be unique and above 0, since the
   * switch refers to them by name. 0 is kept free because SparseIntArray.get returns 0 for an
   * absent key, and getDataBinder treats anything not above 0 as unknown.
   */
  private static final int LAYOUT_VBAACTIVITYACCOMPANIMENT = 1;

  private static final int LAYOUT_VBAACTIVITYAUDIOEDIT = 2;

  private static final int LAYOUT_VBAACTIVITYAUDIOEXTRACT = 3;

  /**
   * A separate code from LAYOUT_VBAACTIVITYAUDIOEXTRACT, because the two layouts have different
   * tags and binding classes, so a view inflated from one is never bound as the other.
   */
  private static final int LAYOUT_VBAACTIVITYAUDIOEXTRACT2 = 4;

  private static final int LAYOUT_VBAACTIVITYAUDIOLIST = 5;

  private static final int LAYOUT_VBAACTIVITYAUDIONOISE = 6;

  private static final int LAYOUT_VBAACTIVITYAUDIOSHOW = 7;

  private static final int LAYOUT_VBAACTIVITYAUDIOTOTEXT = 8;

  private static final int LAYOUT_VBAACTIVITYBLANK = 9;

  private static final int LAYOUT_VBAACTIVITYBLEND = 10;

  private static final int LAYOUT_VBAACTIVITYCOVER = 11;

  private static final int LAYOUT_VBAACTIVITYCROPPING = 12;

  private static final int LAYOUT_VBAACTIVITYEFFECTS = 13;

  private static final int LAYOUT_VBAACTIVITYFADEIN = 14;

  private static final int LAYOUT_VBAACTIVITYRECORD = 15;

  private static final int LAYOUT_VBAACTIVITYSEARCHSONG = 16;

  private static final int LAYOUT_VBAACTIVITYSONGLRC = 17;

  private static final int LAYOUT_VBAACTIVITYSPLICING = 18;

  private static final int LAYOUT_VBAACTIVITYSTEREO = 19;

  private static final int LAYOUT_VBAACTIVITYTEXTAUDIO = 20;

  private static final int LAYOUT_VBAACTIVITYTRANSFORMATION = 21;

  private static final int LAYOUT_VBAACTIVITYVARIABLESPEED = 22;

  private static final int LAYOUT_VBAACTIVITYVOLUMEADJUST = 23;

  private static final int LAYOUT_VBADIALOGAUDIOEDIT = 24;

  private static final int LAYOUT_VBADIALOGAUDIOMORE = 25;

  private static final int LAYOUT_VBADIALOGAUDIORENAME = 26;

  private static final int LAYOUT_VBADIALOGWAVELOADING = 27;

  private static final int LAYOUT_VBAFRAAUDIO = 28;

  private static final int LAYOUT_VBAFRABASIC = 29;

  private static final int LAYOUT_VBAFRALISTAUDIO = 30;

  private static final int LAYOUT_VBAFRALISTAUDIORECORD = 31;

  private static final int LAYOUT_VBAFRALISTSONG = 32;

  private static final int LAYOUT_VBAFRAQUALITY = 33;

  private static final int LAYOUT_VBAFRAVIDEO = 34;

  private static final int LAYOUT_VBAFRAGMENTEFFECT = 35;

  private static final int LAYOUT_VBALAYOUTAUDIOEXPORT = 36;

  private static final int LAYOUT_VBALAYOUTAUDIOPLAYER = 37;

  private static final int LAYOUT_VBALAYOUTAUDIOPLAYER2 = 38;

  private static final int LAYOUT_VBAPOPSETTINGEFFECTS = 39;

  /**
   * Highest code, equal to the number of layouts and to the initial capacities given to both
   * lookup tables.
   */
  private static final int LAYOUT_VBVACTIVITYTOAUDIO = 40;

  /**
   * Keyed by R.layout resource id, with the local code as the value. The constructor argument is
   * only an initial capacity, so adding entries beyond 40 still works.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(40);

  static {
    // Each put pairs one resource id with its local code. A later put with the same key would
    // overwrite the earlier one, so every layout needs its own distinct R.layout id here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_accompaniment, LAYOUT_VBAACTIVITYACCOMPANIMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_audio_edit, LAYOUT_VBAACTIVITYAUDIOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_audio_extract, LAYOUT_VBAACTIVITYAUDIOEXTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_audio_extract2, LAYOUT_VBAACTIVITYAUDIOEXTRACT2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_audio_list, LAYOUT_VBAACTIVITYAUDIOLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_audio_noise, LAYOUT_VBAACTIVITYAUDIONOISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_audio_show, LAYOUT_VBAACTIVITYAUDIOSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_audio_to_text, LAYOUT_VBAACTIVITYAUDIOTOTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_blank, LAYOUT_VBAACTIVITYBLANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_blend, LAYOUT_VBAACTIVITYBLEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_cover, LAYOUT_VBAACTIVITYCOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_cropping, LAYOUT_VBAACTIVITYCROPPING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_effects, LAYOUT_VBAACTIVITYEFFECTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_fade_in, LAYOUT_VBAACTIVITYFADEIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_record, LAYOUT_VBAACTIVITYRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_search_song, LAYOUT_VBAACTIVITYSEARCHSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_song_lrc, LAYOUT_VBAACTIVITYSONGLRC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_splicing, LAYOUT_VBAACTIVITYSPLICING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_stereo, LAYOUT_VBAACTIVITYSTEREO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_text_audio, LAYOUT_VBAACTIVITYTEXTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_transformation, LAYOUT_VBAACTIVITYTRANSFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_variable_speed, LAYOUT_VBAACTIVITYVARIABLESPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_activity_volume_adjust, LAYOUT_VBAACTIVITYVOLUMEADJUST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_dialog_audio_edit, LAYOUT_VBADIALOGAUDIOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_dialog_audio_more, LAYOUT_VBADIALOGAUDIOMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_dialog_audio_rename, LAYOUT_VBADIALOGAUDIORENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_dialog_wave_loading, LAYOUT_VBADIALOGWAVELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_fra_audio, LAYOUT_VBAFRAAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_fra_basic, LAYOUT_VBAFRABASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_fra_list_audio, LAYOUT_VBAFRALISTAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_fra_list_audio_record, LAYOUT_VBAFRALISTAUDIORECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_fra_list_song, LAYOUT_VBAFRALISTSONG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_fra_quality, LAYOUT_VBAFRAQUALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_fra_video, LAYOUT_VBAFRAVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_fragment_effect, LAYOUT_VBAFRAGMENTEFFECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_layout_audio_export, LAYOUT_VBALAYOUTAUDIOEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_layout_audio_player, LAYOUT_VBALAYOUTAUDIOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_layout_audio_player2, LAYOUT_VBALAYOUTAUDIOPLAYER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vba_pop_setting_effects, LAYOUT_VBAPOPSETTINGEFFECTS);
    // Last entry. The vbv_ prefix differs from the vba_ layouts but goes through exactly the same
    // lookup and switch path.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_to_audio, LAYOUT_VBVACTIVITYTOAUDIO);
  }

  /**
   * Builds a fresh one-element list on each call. It holds the data-binding library's
   * base-adapters mapper, so the framework can consult that mapper for binding information this
   * class does not hold.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Called with the root view of an inflated layout. It returns null for a layout id this module
   * does not know. It throws when the id is known but the view's tag is missing or names a
   * different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown id, such as a layout from another module, yields 0 here. That skips the whole
    // block and ends at return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The view is used only once the id is known. So a null view with an unknown id still
      // returns null, while a null view with a known id throws NullPointerException.
      final Object tag = view.getTag();
      // The tag is the only evidence that the view is the root of the expected layout. Without one
      // there is nothing to verify, so the call fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case calls equals on the string literal rather than on the tag. A non-String tag
      // therefore just fails the match and reaches the IllegalArgumentException instead of causing
      // a ClassCastException or NullPointerException.
      switch(localizedLayoutId) {
        // Example: R.layout.vba_activity_accompaniment maps to 1. A root view tagged
        // "layout/vba_activity_accompaniment_0" then yields a VbaActivityAccompanimentBindingImpl,
        // and any other tag reaches the throw below.
        case  LAYOUT_VBAACTIVITYACCOMPANIMENT: {
          if ("layout/vba_activity_accompaniment_0".equals(tag)) {
            // A new binding object is constructed on every call and nothing is cached here, so two
            // calls for the same view produce two separate bindings.
            return new VbaActivityAccompanimentBindingImpl(component, view);
          }
          // The message includes the received tag, so a mismatch such as a view inflated from
          // another layout can be traced from the exception alone.
          throw new IllegalArgumentException("The tag for vba_activity_accompaniment is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYAUDIOEDIT: {
          if ("layout/vba_activity_audio_edit_0".equals(tag)) {
            return new VbaActivityAudioEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_audio_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYAUDIOEXTRACT: {
          if ("layout/vba_activity_audio_extract_0".equals(tag)) {
            return new VbaActivityAudioExtractBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_audio_extract is invalid. Received: " + tag);
        }
        // A near miss lands here. A view tagged "layout/vba_activity_audio_extract_0" but passed
        // with R.layout.vba_activity_audio_extract2 fails this equals check and throws, even
        // though that tag is valid for code 3.
        case  LAYOUT_VBAACTIVITYAUDIOEXTRACT2: {
          if ("layout/vba_activity_audio_extract2_0".equals(tag)) {
            return new VbaActivityAudioExtract2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_audio_extract2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYAUDIOLIST: {
          if ("layout/vba_activity_audio_list_0".equals(tag)) {
            return new VbaActivityAudioListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_audio_list is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYAUDIONOISE: {
          if ("layout/vba_activity_audio_noise_0".equals(tag)) {
            return new VbaActivityAudioNoiseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_audio_noise is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYAUDIOSHOW: {
          if ("layout/vba_activity_audio_show_0".equals(tag)) {
            return new VbaActivityAudioShowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_audio_show is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYAUDIOTOTEXT: {
          if ("layout/vba_activity_audio_to_text_0".equals(tag)) {
            return new VbaActivityAudioToTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_audio_to_text is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYBLANK: {
          if ("layout/vba_activity_blank_0".equals(tag)) {
            return new VbaActivityBlankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_blank is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYBLEND: {
          if ("layout/vba_activity_blend_0".equals(tag)) {
            return new VbaActivityBlendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_blend is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYCOVER: {
          if ("layout/vba_activity_cover_0".equals(tag)) {
            return new VbaActivityCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_cover is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYCROPPING: {
          if ("layout/vba_activity_cropping_0".equals(tag)) {
            return new VbaActivityCroppingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_cropping is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYEFFECTS: {
          if ("layout/vba_activity_effects_0".equals(tag)) {
            return new VbaActivityEffectsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_effects is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYFADEIN: {
          if ("layout/vba_activity_fade_in_0".equals(tag)) {
            return new VbaActivityFadeInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_fade_in is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYRECORD: {
          if ("layout/vba_activity_record_0".equals(tag)) {
            return new VbaActivityRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_record is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYSEARCHSONG: {
          if ("layout/vba_activity_search_song_0".equals(tag)) {
            return new VbaActivitySearchSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_search_song is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYSONGLRC: {
          if ("layout/vba_activity_song_lrc_0".equals(tag)) {
            return new VbaActivitySongLrcBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_song_lrc is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYSPLICING: {
          if ("layout/vba_activity_splicing_0".equals(tag)) {
            return new VbaActivitySplicingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_splicing is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYSTEREO: {
          if ("layout/vba_activity_stereo_0".equals(tag)) {
            return new VbaActivityStereoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_stereo is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYTEXTAUDIO: {
          if ("layout/vba_activity_text_audio_0".equals(tag)) {
            return new VbaActivityTextAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_text_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYTRANSFORMATION: {
          if ("layout/vba_activity_transformation_0".equals(tag)) {
            return new VbaActivityTransformationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_transformation is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYVARIABLESPEED: {
          if ("layout/vba_activity_variable_speed_0".equals(tag)) {
            return new VbaActivityVariableSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_variable_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAACTIVITYVOLUMEADJUST: {
          if ("layout/vba_activity_volume_adjust_0".equals(tag)) {
            return new VbaActivityVolumeAdjustBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_activity_volume_adjust is invalid. Received: " + tag);
        }
        case  LAYOUT_VBADIALOGAUDIOEDIT: {
          if ("layout/vba_dialog_audio_edit_0".equals(tag)) {
            return new VbaDialogAudioEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_dialog_audio_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_VBADIALOGAUDIOMORE: {
          if ("layout/vba_dialog_audio_more_0".equals(tag)) {
            return new VbaDialogAudioMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_dialog_audio_more is invalid. Received: " + tag);
        }
        case  LAYOUT_VBADIALOGAUDIORENAME: {
          if ("layout/vba_dialog_audio_rename_0".equals(tag)) {
            return new VbaDialogAudioRenameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_dialog_audio_rename is invalid. Received: " + tag);
        }
        case  LAYOUT_VBADIALOGWAVELOADING: {
          if ("layout/vba_dialog_wave_loading_0".equals(tag)) {
            return new VbaDialogWaveLoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_dialog_wave_loading is invalid. Received: " + tag);
        }
        // vba_fra_audio has its own tag, separate from the longer vba_fra_list_audio and
        // vba_fra_list_audio_record names. Each case compares the whole string, so these prefixes
        // never match each other.
        case  LAYOUT_VBAFRAAUDIO: {
          if ("layout/vba_fra_audio_0".equals(tag)) {
            return new VbaFraAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_fra_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAFRABASIC: {
          if ("layout/vba_fra_basic_0".equals(tag)) {
            return new VbaFraBasicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_fra_basic is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAFRALISTAUDIO: {
          if ("layout/vba_fra_list_audio_0".equals(tag)) {
            return new VbaFraListAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_fra_list_audio is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAFRALISTAUDIORECORD: {
          if ("layout/vba_fra_list_audio_record_0".equals(tag)) {
            return new VbaFraListAudioRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_fra_list_audio_record is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAFRALISTSONG: {
          if ("layout/vba_fra_list_song_0".equals(tag)) {
            return new VbaFraListSongBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_fra_list_song is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAFRAQUALITY: {
          if ("layout/vba_fra_quality_0".equals(tag)) {
            return new VbaFraQualityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_fra_quality is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAFRAVIDEO: {
          if ("layout/vba_fra_video_0".equals(tag)) {
            return new VbaFraVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_fra_video is invalid. Received: " + tag);
        }
        // vba_fragment_effect is a distinct layout name from the vba_fra_ ones, and its tag
        // literal must spell it in full.
        case  LAYOUT_VBAFRAGMENTEFFECT: {
          if ("layout/vba_fragment_effect_0".equals(tag)) {
            return new VbaFragmentEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_fragment_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_VBALAYOUTAUDIOEXPORT: {
          if ("layout/vba_layout_audio_export_0".equals(tag)) {
            return new VbaLayoutAudioExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_layout_audio_export is invalid. Received: " + tag);
        }
        case  LAYOUT_VBALAYOUTAUDIOPLAYER: {
          if ("layout/vba_layout_audio_player_0".equals(tag)) {
            return new VbaLayoutAudioPlayerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_layout_audio_player is invalid. Received: " + tag);
        }
        // Only the exact "layout/vba_layout_audio_player2_0" matches here. A view tagged for
        // vba_layout_audio_player throws even though the names differ by one character.
        case  LAYOUT_VBALAYOUTAUDIOPLAYER2: {
          if ("layout/vba_layout_audio_player2_0".equals(tag)) {
            return new VbaLayoutAudioPlayer2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_layout_audio_player2 is invalid. Received: " + tag);
        }
        case  LAYOUT_VBAPOPSETTINGEFFECTS: {
          if ("layout/vba_pop_setting_effects_0".equals(tag)) {
            return new VbaPopSettingEffectsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vba_pop_setting_effects is invalid. Received: " + tag);
        }
        // Final case. Every case above either returns a binding or throws, so none falls through
        // into the next.
        case  LAYOUT_VBVACTIVITYTOAUDIO: {
          if ("layout/vbv_activity_to_audio_0".equals(tag)) {
            return new VbvActivityToAudioBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_to_audio is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP, or when it is there but has
    // no case in the switch.
    return null;
  }

  /**
   * Works as the inverse of the tag check in getDataBinder: it maps a root-view tag back to its
   * R.layout id. It returns 0 when the tag is null or is not one of this module's 40 tags.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, the same result an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // Reading sKeys here is what first initialises InnerLayoutIdLookup. Its 40 entries are built
    // on the first tag lookup, not when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A found value is unboxed and an absent one gives 0. For example, "layout/vba_fra_basic_0"
    // gives R.layout.vba_fra_basic, while "layout/unknown_0" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The variant for several root views returns null for any input, so no layout in this module is
   * resolved through it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  /**
   * Returns null for every id, so this mapper supplies no names for binding-variable ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Holder for the tag-to-id map. Keeping it in its own nested class means its string keys are
   * built only when getLayoutId first reads them.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the literals compared in getDataBinder character for character. A key
     * differing in the layout name or the "_0" suffix would make getLayoutId return 0 for a tag
     * that getDataBinder accepts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Each key is "layout/" plus the layout name plus "_0". Each value is the same R.layout id
      // used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so getLayoutId's result can be passed straight
      // to getDataBinder.
      sKeys.put("layout/vba_activity_accompaniment_0", R.layout.vba_activity_accompaniment);
      sKeys.put("layout/vba_activity_audio_edit_0", R.layout.vba_activity_audio_edit);
      sKeys.put("layout/vba_activity_audio_extract_0", R.layout.vba_activity_audio_extract);
      // The extract2 key is a separate string from the extract key on the line above. Both must
      // exist for both layouts to resolve from their tags.
      sKeys.put("layout/vba_activity_audio_extract2_0", R.layout.vba_activity_audio_extract2);
      sKeys.put("layout/vba_activity_audio_list_0", R.layout.vba_activity_audio_list);
      sKeys.put("layout/vba_activity_audio_noise_0", R.layout.vba_activity_audio_noise);
      sKeys.put("layout/vba_activity_audio_show_0", R.layout.vba_activity_audio_show);
      sKeys.put("layout/vba_activity_audio_to_text_0", R.layout.vba_activity_audio_to_text);
      sKeys.put("layout/vba_activity_blank_0", R.layout.vba_activity_blank);
      sKeys.put("layout/vba_activity_blend_0", R.layout.vba_activity_blend);
      sKeys.put("layout/vba_activity_cover_0", R.layout.vba_activity_cover);
      sKeys.put("layout/vba_activity_cropping_0", R.layout.vba_activity_cropping);
      sKeys.put("layout/vba_activity_effects_0", R.layout.vba_activity_effects);
      sKeys.put("layout/vba_activity_fade_in_0", R.layout.vba_activity_fade_in);
      sKeys.put("layout/vba_activity_record_0", R.layout.vba_activity_record);
      sKeys.put("layout/vba_activity_search_song_0", R.layout.vba_activity_search_song);
      sKeys.put("layout/vba_activity_song_lrc_0", R.layout.vba_activity_song_lrc);
      sKeys.put("layout/vba_activity_splicing_0", R.layout.vba_activity_splicing);
      sKeys.put("layout/vba_activity_stereo_0", R.layout.vba_activity_stereo);
      sKeys.put("layout/vba_activity_text_audio_0", R.layout.vba_activity_text_audio);
      sKeys.put("layout/vba_activity_transformation_0", R.layout.vba_activity_transformation);
      sKeys.put("layout/vba_activity_variable_speed_0", R.layout.vba_activity_variable_speed);
      sKeys.put("layout/vba_activity_volume_adjust_0", R.layout.vba_activity_volume_adjust);
      sKeys.put("layout/vba_dialog_audio_edit_0", R.layout.vba_dialog_audio_edit);
      sKeys.put("layout/vba_dialog_audio_more_0", R.layout.vba_dialog_audio_more);
      sKeys.put("layout/vba_dialog_audio_rename_0", R.layout.vba_dialog_audio_rename);
      sKeys.put("layout/vba_dialog_wave_loading_0", R.layout.vba_dialog_wave_loading);
      sKeys.put("layout/vba_fra_audio_0", R.layout.vba_fra_audio);
      sKeys.put("layout/vba_fra_basic_0", R.layout.vba_fra_basic);
      sKeys.put("layout/vba_fra_list_audio_0", R.layout.vba_fra_list_audio);
      sKeys.put("layout/vba_fra_list_audio_record_0", R.layout.vba_fra_list_audio_record);
      sKeys.put("layout/vba_fra_list_song_0", R.layout.vba_fra_list_song);
      sKeys.put("layout/vba_fra_quality_0", R.layout.vba_fra_quality);
      sKeys.put("layout/vba_fra_video_0", R.layout.vba_fra_video);
      sKeys.put("layout/vba_fragment_effect_0", R.layout.vba_fragment_effect);
      sKeys.put("layout/vba_layout_audio_export_0", R.layout.vba_layout_audio_export);
      sKeys.put("layout/vba_layout_audio_player_0", R.layout.vba_layout_audio_player);
      sKeys.put("layout/vba_layout_audio_player2_0", R.layout.vba_layout_audio_player2);
      sKeys.put("layout/vba_pop_setting_effects_0", R.layout.vba_pop_setting_effects);
      // Last of the 40 entries, pairing with the last local code, LAYOUT_VBVACTIVITYTOAUDIO.
      sKeys.put("layout/vbv_activity_to_audio_0", R.layout.vbv_activity_to_audio);
    }
  }
}
