/*
 * Maps Android layout resource ids and root-view tags to binding objects for sixteen layouts of
 * this module. Each layout gets a private local number from 1 to 16, and a static SparseIntArray
 * translates the resource id to that number. getDataBinder then switches on the local number,
 * checks the root view's tag string and builds the matching binding class. getLayoutId goes the
 * other way, from tag string to resource id, through a HashMap. convertBrIdToString turns binding
 * variable ids into names, and collectDependencies returns three further mappers that the data
 * binding library can also consult.
 */
package com.prilania.musicedit;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.prilania.musicedit.databinding.ActivityAddMusicBindingImpl;
import com.prilania.musicedit.databinding.ActivityLauncherBindingImpl;
import com.prilania.musicedit.databinding.ActivityMainBindingImpl;
import com.prilania.musicedit.databinding.ActivityMetronomeSoundEffectBindingImpl;
import com.prilania.musicedit.databinding.ActivityMusicAlbumBindingImpl;
import com.prilania.musicedit.databinding.FraMainMyBindingImpl;
import com.prilania.musicedit.databinding.FraMainOneBindingImpl;
import com.prilania.musicedit.databinding.FraMainThreeBindingImpl;
import com.prilania.musicedit.databinding.FraMainTwoBindingImpl;
import com.prilania.musicedit.databinding.ItemFilterBindingImpl;
import com.prilania.musicedit.databinding.ItemIconLabel2BindingImpl;
import com.prilania.musicedit.databinding.ItemIconLabelBindingImpl;
import com.prilania.musicedit.databinding.ItemMusicBindingImpl;
import com.prilania.musicedit.databinding.ItemTransformBindingImpl;
import com.prilania.musicedit.databinding.PopSettingBindingImpl;
import com.prilania.musicedit.databinding.VbvActivityTemplateBindingImpl;
import com.yinpinsujian.gyzys.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a key
   * it does not hold, and getDataBinder treats any value not above 0 as a layout it does not
   * handle.
   */
  private static final int LAYOUT_ACTIVITYADDMUSIC = 1;

  private static final int LAYOUT_ACTIVITYLAUNCHER = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYMETRONOMESOUNDEFFECT = 4;

  private static final int LAYOUT_ACTIVITYMUSICALBUM = 5;

  private static final int LAYOUT_FRAMAINMY = 6;

  private static final int LAYOUT_FRAMAINONE = 7;

  private static final int LAYOUT_FRAMAINTHREE = 8;

  private static final int LAYOUT_FRAMAINTWO = 9;

  private static final int LAYOUT_ITEMFILTER = 10;

  private static final int LAYOUT_ITEMICONLABEL = 11;

  private static final int LAYOUT_ITEMICONLABEL2 = 12;

  private static final int LAYOUT_ITEMMUSIC = 13;

  private static final int LAYOUT_ITEMTRANSFORM = 14;

  private static final int LAYOUT_POPSETTING = 15;

  private static final int LAYOUT_VBVACTIVITYTEMPLATE = 16;

  /**
   * Keyed by R.layout resource id and valued by the local numbers above; the initial capacity of
   * 16 matches the sixteen entries the static block adds.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(16);

  static {
    // Each put pairs a resource id with its local number, e.g. R.layout.item_music with 13, which
    // the switch in getDataBinder later selects on.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_music, LAYOUT_ACTIVITYADDMUSIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_launcher, LAYOUT_ACTIVITYLAUNCHER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_metronome_sound_effect, LAYOUT_ACTIVITYMETRONOMESOUNDEFFECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_music_album, LAYOUT_ACTIVITYMUSICALBUM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_my, LAYOUT_FRAMAINMY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_one, LAYOUT_FRAMAINONE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_three, LAYOUT_FRAMAINTHREE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fra_main_two, LAYOUT_FRAMAINTWO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_filter, LAYOUT_ITEMFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_label, LAYOUT_ITEMICONLABEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_icon_label2, LAYOUT_ITEMICONLABEL2);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_music, LAYOUT_ITEMMUSIC);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_transform, LAYOUT_ITEMTRANSFORM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_setting, LAYOUT_POPSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vbv_activity_template, LAYOUT_VBVACTIVITYTEMPLATE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call, holding the androidx base-adapters mapper first and then
    // the mappers of two other modules; the capacity 3 matches those three adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.sollevik.edit.DataBinderMapperImpl());
    result.add(new com.brarefen.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table reads as 0, so it skips the whole block and the method
    // returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag must name the layout; a view with no tag is rejected with a
      // RuntimeException before any binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDMUSIC: {
          // Each case accepts only the exact tag string for its layout, e.g. local number 13 needs
          // "layout/item_music_0" and then yields an ItemMusicBindingImpl; any other tag, even one
          // belonging to another listed layout, throws IllegalArgumentException with the received
          // tag in the message.
          if ("layout/activity_add_music_0".equals(tag)) {
            return new ActivityAddMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAUNCHER: {
          if ("layout/activity_launcher_0".equals(tag)) {
            return new ActivityLauncherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_launcher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMETRONOMESOUNDEFFECT: {
          if ("layout/activity_metronome_sound_effect_0".equals(tag)) {
            return new ActivityMetronomeSoundEffectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_metronome_sound_effect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMUSICALBUM: {
          if ("layout/activity_music_album_0".equals(tag)) {
            return new ActivityMusicAlbumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_music_album is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINMY: {
          if ("layout/fra_main_my_0".equals(tag)) {
            return new FraMainMyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_my is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINONE: {
          if ("layout/fra_main_one_0".equals(tag)) {
            return new FraMainOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_one is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTHREE: {
          if ("layout/fra_main_three_0".equals(tag)) {
            return new FraMainThreeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_three is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAMAINTWO: {
          if ("layout/fra_main_two_0".equals(tag)) {
            return new FraMainTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_main_two is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILTER: {
          if ("layout/item_filter_0".equals(tag)) {
            return new ItemFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMICONLABEL: {
          if ("layout/item_icon_label_0".equals(tag)) {
            return new ItemIconLabelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_icon_label is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMICONLABEL2: {
          if ("layout/item_icon_label2_0".equals(tag)) {
            return new ItemIconLabel2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_icon_label2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMUSIC: {
          if ("layout/item_music_0".equals(tag)) {
            return new ItemMusicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_music is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTRANSFORM: {
          if ("layout/item_transform_0".equals(tag)) {
            return new ItemTransformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_transform is invalid. Received: " + tag);
        }
        case  LAYOUT_POPSETTING: {
          if ("layout/pop_setting_0".equals(tag)) {
            return new PopSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_VBVACTIVITYTEMPLATE: {
          if ("layout/vbv_activity_template_0".equals(tag)) {
            return new VbvActivityTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vbv_activity_template is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of the sixteen in INTERNAL_LAYOUT_ID_LOOKUP,
    // since every listed layout either returns a binding or throws above.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag, like an unknown one, yields 0 rather than an exception.
    if (tag == null) {
      return 0;
    }
    // Looks the tag up in InnerLayoutIdLookup's HashMap, which is filled when that nested class is
    // first used; for example "layout/pop_setting_0" gives R.layout.pop_setting, while a tag that
    // is not listed gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so indexing views[0] below cannot go
    // out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a missing tag throws RuntimeException.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so for a listed layout whose first view has a tag the method goes
      // on to return null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry, so e.g. 1 gives "OnClickListener" and
    // 3 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Keeps the id-to-name table in a nested class, so its SparseArray is filled only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids 1 and 2 are separate names that differ only in the case of their first letter.
      sKeys.put(0, "_all");
      sKeys.put(1, "OnClickListener");
      sKeys.put(2, "onClickListener");
    }
  }

  /**
   * Maps tag strings to resource ids and is used only by getLayoutId; each tag is the layout file
   * name written as "layout/<name>_0", the same strings getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(16);

    static {
      sKeys.put("layout/activity_add_music_0", R.layout.activity_add_music);
      sKeys.put("layout/activity_launcher_0", R.layout.activity_launcher);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_metronome_sound_effect_0", R.layout.activity_metronome_sound_effect);
      sKeys.put("layout/activity_music_album_0", R.layout.activity_music_album);
      sKeys.put("layout/fra_main_my_0", R.layout.fra_main_my);
      sKeys.put("layout/fra_main_one_0", R.layout.fra_main_one);
      sKeys.put("layout/fra_main_three_0", R.layout.fra_main_three);
      sKeys.put("layout/fra_main_two_0", R.layout.fra_main_two);
      sKeys.put("layout/item_filter_0", R.layout.item_filter);
      sKeys.put("layout/item_icon_label_0", R.layout.item_icon_label);
      sKeys.put("layout/item_icon_label2_0", R.layout.item_icon_label2);
      sKeys.put("layout/item_music_0", R.layout.item_music);
      sKeys.put("layout/item_transform_0", R.layout.item_transform);
      sKeys.put("layout/pop_setting_0", R.layout.pop_setting);
      sKeys.put("layout/vbv_activity_template_0", R.layout.vbv_activity_template);
    }
  }
}
