/*
 * Holds the integer IDs of drawable resources as public static final int fields, so code can refer
 * to a drawable by a field name and pass the value to Android resource APIs that take a drawable
 * ID. The class has no state or methods beyond these constants, so no call order is involved.
 * Every value shares the upper sixteen bits 0x7f08. Reading down the listing, names rise in ASCII
 * order and values rise strictly, so a field's position matches its numeric rank.
 */
package com.huantansheng.easyphotos;

/**
 * The class is final and its only constructor is private, so it is never subclassed or
 * instantiated and is used only through its static fields.
 */
public final class R$drawable {
  /**
   * Each field is a compile-time constant, so Java copies its value into any code that reads it. A
   * changed value here takes effect only in code that is rebuilt against this class. The lowest
   * value in the class is 0x7f080007, so IDs below it with the same upper bits are not named here.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  /**
   * Consecutive fields often differ by one, as here with 0x7f080007 followed by 0x7f080008, but
   * the sequence has gaps further down. Code should always use the field names and never compute
   * one ID by adding an offset to another.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  /**
   * The sequence skips here. It jumps from 0x7f080045 to 0x7f080048, so 0x7f080046 and 0x7f080047
   * belong to no field in this class.
   */
  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  /**
   * The sequence skips again, from 0x7f08004c to 0x7f080050, leaving three values unnamed in this
   * class.
   */
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  public static final int abc_vector_test = 0x7f080055;

  /**
   * The two fields that follow take consecutive values 0x7f080056 and 0x7f080057. After them the
   * sequence skips 0x7f080058 before the next field.
   */
  public static final int avd_hide_password = 0x7f080056;

  public static final int avd_show_password = 0x7f080057;

  /**
   * The fields in this run ending in easy_photos are not contiguous. 0x7f08005b and 0x7f08005d are
   * skipped, so a loop over a value range would hit IDs with no field here.
   */
  public static final int bg_dialog_album_items_background_easy_photos = 0x7f080059;

  public static final int bg_dialog_loading_easy_photos = 0x7f08005a;

  public static final int bg_menu_done_easy_photos = 0x7f08005c;

  public static final int bg_second_level_menu_easy_photos = 0x7f08005e;

  public static final int bg_seek_bar_alpha_easy_photos = 0x7f08005f;

  public static final int bg_select_false_easy_photos = 0x7f080060;

  public static final int bg_select_false_unable_easy_photos = 0x7f080061;

  public static final int bg_select_true_easy_photos = 0x7f080062;

  public static final int bg_selected_frame_easy_photos = 0x7f080063;

  public static final int bg_selected_frame_puzzle_easy_photos = 0x7f080064;

  public static final int bg_text_sticker_editor_easy_photos = 0x7f080065;

  public static final int btn_checkbox_checked_mtrl = 0x7f080066;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080067;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080068;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080069;

  public static final int btn_radio_off_mtrl = 0x7f08006a;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08006b;

  public static final int btn_radio_on_mtrl = 0x7f08006c;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08006d;

  public static final int design_fab_background = 0x7f08006e;

  public static final int design_ic_visibility = 0x7f08006f;

  public static final int design_ic_visibility_off = 0x7f080070;

  public static final int design_password_eye = 0x7f080071;

  public static final int design_snackbar_background = 0x7f080072;

  /**
   * A wide gap precedes this field. Values jump from 0x7f080072 to 0x7f0800c8, leaving 85 values
   * in between with no field in this class.
   */
  public static final int ic_album_item_choose_easy_photos = 0x7f0800c8;

  public static final int ic_album_items_name_easy_photos = 0x7f0800c9;

  public static final int ic_arrow_back_easy_photos = 0x7f0800ca;

  public static final int ic_arrow_down_easy_photos = 0x7f0800cb;

  public static final int ic_arrow_up_easy_photos = 0x7f0800cc;

  /**
   * The colour-named fields that follow are not evenly spaced. For example, ic_clear_easy_photos
   * is 0x7f0800d9 and ic_cyan_easy_photos is 0x7f0800db. Code that picks a colour drawable by
   * index needs an explicit array of these fields rather than arithmetic on a base ID.
   */
  public static final int ic_black_easy_photos = 0x7f0800d6;

  public static final int ic_blue_easy_photos = 0x7f0800d7;

  public static final int ic_camera_easy_photos = 0x7f0800d8;

  public static final int ic_clear_easy_photos = 0x7f0800d9;

  public static final int ic_cyan_easy_photos = 0x7f0800db;

  public static final int ic_delete_easyy_photos = 0x7f0800dc;

  public static final int ic_edit_easy_photos = 0x7f0800dd;

  public static final int ic_gray_easy_photos = 0x7f0800de;

  public static final int ic_green_easy_photos = 0x7f0800df;

  /**
   * These four fields take the consecutive values 0x7f0800e3 through 0x7f0800e6. They sit between
   * the colour-named fields in ASCII order, so an alphabetical group here need not form one
   * numeric block.
   */
  public static final int ic_mtrl_checked_circle = 0x7f0800e3;

  public static final int ic_mtrl_chip_checked_black = 0x7f0800e4;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0800e5;

  public static final int ic_mtrl_chip_close_circle = 0x7f0800e6;

  public static final int ic_notifications_easy_photos = 0x7f0800e7;

  public static final int ic_orange_easy_photos = 0x7f0800e8;

  public static final int ic_play_easy_photos = 0x7f0800e9;

  public static final int ic_purple_easy_photos = 0x7f0800ea;

  public static final int ic_puzzle_corner_easy_photos = 0x7f0800eb;

  public static final int ic_puzzle_flip_easy_photos = 0x7f0800ec;

  public static final int ic_puzzle_mirror_easy_photos = 0x7f0800ed;

  public static final int ic_puzzle_padding_easy_photos = 0x7f0800ee;

  public static final int ic_puzzle_replace_easy_photos = 0x7f0800ef;

  public static final int ic_puzzle_rotate_easy_photos = 0x7f0800f0;

  public static final int ic_red_easy_photos = 0x7f0800f1;

  public static final int ic_selector_easy_photos = 0x7f0800f2;

  public static final int ic_selector_true_easy_photos = 0x7f0800f3;

  public static final int ic_settings_easy_photos = 0x7f0800f4;

  public static final int ic_white_easy_photos = 0x7f0800f5;

  /**
   * This name is used exactly as spelled, and any reference must match it character for character.
   * It holds 0x7f0800f6, the highest value before the next gap.
   */
  public static final int ic_yelow_easy_photos = 0x7f0800f6;

  /**
   * Values jump from 0x7f0800f6 to 0x7f0801cf here, so the ID range covered by this class is far
   * wider than its number of fields.
   */
  public static final int mtrl_dialog_background = 0x7f0801cf;

  public static final int mtrl_dropdown_arrow = 0x7f0801d0;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0801d1;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0801d2;

  public static final int mtrl_ic_cancel = 0x7f0801d3;

  public static final int mtrl_ic_error = 0x7f0801d4;

  /**
   * 0x7f0801d5 is skipped between the previous field and this one.
   */
  public static final int mtrl_popupmenu_background = 0x7f0801d6;

  public static final int mtrl_popupmenu_background_dark = 0x7f0801d7;

  public static final int mtrl_tabs_default_indicator = 0x7f0801d8;

  public static final int navigation_empty_icon = 0x7f0801d9;

  public static final int notification_action_background = 0x7f0801da;

  public static final int notification_bg = 0x7f0801db;

  public static final int notification_bg_low = 0x7f0801dc;

  public static final int notification_bg_low_normal = 0x7f0801dd;

  public static final int notification_bg_low_pressed = 0x7f0801de;

  public static final int notification_bg_normal = 0x7f0801df;

  public static final int notification_bg_normal_pressed = 0x7f0801e0;

  public static final int notification_icon_background = 0x7f0801e1;

  public static final int notification_template_icon_bg = 0x7f0801e2;

  public static final int notification_template_icon_low_bg = 0x7f0801e3;

  public static final int notification_tile_bg = 0x7f0801e4;

  public static final int notify_panel_notification_icon_bg = 0x7f0801e5;

  /**
   * This field stands alone between two gaps. 0x7f0801e6 is skipped before it, and after it the
   * next field jumps to 0x7f08024b.
   */
  public static final int progress_bar_easy_photos = 0x7f0801e7;

  /**
   * This field opens the last run of four consecutive values, 0x7f08024b through 0x7f08024e. Its
   * value is the start of that run, not the one after 0x7f0801e7.
   */
  public static final int test_custom_background = 0x7f08024b;

  public static final int thumb_seek_bar_alpha_easy_photos = 0x7f08024c;

  public static final int tooltip_frame_dark = 0x7f08024d;

  /**
   * At 0x7f08024e this is the highest drawable ID in the class. A new field inserted in ASCII
   * order would need a value that keeps the strictly rising order the listing shows.
   */
  public static final int tooltip_frame_light = 0x7f08024e;

  /**
   * This constructor is empty and private, which blocks creating instances from outside the class.
   * It is the only constructor, so the compiler adds no public default.
   */
  private R$drawable() {
  }
}
