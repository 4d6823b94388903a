/*
 * Maps each layout name to a fixed int constant that other code hands to Android wherever a layout
 * resource id is expected, such as when inflating a view or setting an activity's content view.
 * Nothing here runs or changes: there is no shared mutable state and no call order to respect,
 * only static reads. In declaration order the values rise strictly, from 2131558417 in the first
 * field to 2131558857 in the last, so no two fields share a value. The rise is not always by one,
 * so a layout must be reached through its own field, never by adding an offset to a neighbour's
 * value.
 */
package com.sollevik.edit;

/**
 * Final, and paired with the private constructor at the end, so the type cannot be subclassed or
 * instantiated and serves only as a namespace for its static fields. Every field is a static final
 * int set from a literal, which makes it a compile-time constant under Java rules. Callers may
 * therefore use any field as a case label in a switch. Because the values are pairwise distinct, a
 * switch over several of these fields never hits a duplicate-label error.
 */
public final class R$layout {
  /**
   * Lowest value in the class. Classes compiled against these compile-time constants hold their
   * own copies of the numbers, so changing a value here does not reach such a class until it is
   * recompiled. In this first stretch neighbours differ by exactly one: 2131558417 here,
   * 2131558418 for the next field, and so on up to 2131558445 for activity_about. That step does
   * not hold for the whole class.
   */
  public static final int abc_action_bar_title_item = 2131558417;

  public static final int abc_action_bar_up_container = 2131558418;

  public static final int abc_action_menu_item_layout = 2131558419;

  public static final int abc_action_menu_layout = 2131558420;

  public static final int abc_action_mode_bar = 2131558421;

  public static final int abc_action_mode_close_item_material = 2131558422;

  public static final int abc_activity_chooser_view = 2131558423;

  public static final int abc_activity_chooser_view_list_item = 2131558424;

  public static final int abc_alert_dialog_button_bar_material = 2131558425;

  public static final int abc_alert_dialog_material = 2131558426;

  public static final int abc_alert_dialog_title_material = 2131558427;

  public static final int abc_cascading_menu_item_layout = 2131558428;

  public static final int abc_dialog_title_material = 2131558429;

  public static final int abc_expanded_menu_layout = 2131558430;

  public static final int abc_list_menu_item_checkbox = 2131558431;

  public static final int abc_list_menu_item_icon = 2131558432;

  public static final int abc_list_menu_item_layout = 2131558433;

  public static final int abc_list_menu_item_radio = 2131558434;

  public static final int abc_popup_menu_header_item_layout = 2131558435;

  public static final int abc_popup_menu_item_layout = 2131558436;

  public static final int abc_screen_content_include = 2131558437;

  public static final int abc_screen_simple = 2131558438;

  public static final int abc_screen_simple_overlay_action_mode = 2131558439;

  public static final int abc_screen_toolbar = 2131558440;

  public static final int abc_search_dropdown_item_icons_2line = 2131558441;

  public static final int abc_search_view = 2131558442;

  public static final int abc_select_dialog_material = 2131558443;

  public static final int abc_tooltip = 2131558444;

  /**
   * The first break in the step of one. activity_about holds 2131558445 and the next field,
   * activity_base_audio_list, holds 2131558447, so 2131558445 + 1 = 2131558446 matches no field of
   * this class. Code that computed an id by counting fields from here would land on a value this
   * class does not define.
   */
  public static final int activity_about = 2131558445;

  public static final int activity_base_audio_list = 2131558447;

  public static final int activity_easy_photos = 2131558448;

  public static final int activity_feedback = 2131558449;

  /**
   * Another break: activity_feedback above is 2131558449 and this field is 2131558454, a step of
   * five. After it the run goes on by one through the basecore_, custom_, design_, dialog_ and
   * exo_ fields, ending at exo_track_selection_dialog with 2131558490.
   */
  public static final int activity_preview_easy_photos = 2131558454;

  public static final int activity_puzzle_easy_photos = 2131558455;

  public static final int activity_puzzle_selector_easy_photos = 2131558456;

  public static final int activity_user_pravicy_or_agreement = 2131558457;

  public static final int basecore_dialog_confirm = 2131558458;

  public static final int custom_dialog = 2131558459;

  public static final int design_bottom_navigation_item = 2131558460;

  public static final int design_bottom_sheet_dialog = 2131558461;

  public static final int design_layout_snackbar = 2131558462;

  public static final int design_layout_snackbar_include = 2131558463;

  public static final int design_layout_tab_icon = 2131558464;

  public static final int design_layout_tab_text = 2131558465;

  public static final int design_menu_item_action_area = 2131558466;

  public static final int design_navigation_item = 2131558467;

  public static final int design_navigation_item_header = 2131558468;

  public static final int design_navigation_item_separator = 2131558469;

  public static final int design_navigation_item_subheader = 2131558470;

  public static final int design_navigation_menu = 2131558471;

  public static final int design_navigation_menu_item = 2131558472;

  public static final int design_text_input_end_icon = 2131558473;

  public static final int design_text_input_start_icon = 2131558474;

  public static final int dialog_base_confirm = 2131558475;

  public static final int dialog_image_vtb = 2131558476;

  public static final int dialog_loading_easy_photos = 2131558477;

  public static final int dialog_permissions = 2131558478;

  public static final int dialog_progress = 2131558479;

  public static final int dialog_report_input = 2131558480;

  public static final int exo_list_divider = 2131558481;

  public static final int exo_player_control_view = 2131558482;

  public static final int exo_player_view = 2131558483;

  public static final int exo_styled_embedded_transport_controls = 2131558484;

  public static final int exo_styled_player_control_view = 2131558485;

  public static final int exo_styled_player_view = 2131558486;

  public static final int exo_styled_settings_list = 2131558487;

  public static final int exo_styled_settings_list_item = 2131558488;

  public static final int exo_styled_sub_settings_list_item = 2131558489;

  public static final int exo_track_selection_dialog = 2131558490;

  /**
   * After exo_track_selection_dialog at 2131558490 this field jumps to 2131558495. The run then
   * resumes by one up to item_dialog_album_items_easy_photos at 2131558500.
   */
  public static final int fragment_preview_easy_photos = 2131558495;

  public static final int fragment_text_sticker_easy_photos = 2131558496;

  public static final int item_ad_easy_photos = 2131558497;

  public static final int item_base_audio = 2131558498;

  public static final int item_camera_easy_photos = 2131558499;

  public static final int item_dialog_album_items_easy_photos = 2131558500;

  /**
   * A jump of five again, from 2131558500 to 2131558505. A step of one follows, up to
   * item_text_sticker_easy_photos at 2131558512.
   */
  public static final int item_preview_photo_easy_photos = 2131558505;

  public static final int item_preview_selected_photos_easy_photos = 2131558506;

  public static final int item_puzzle_easy_photos = 2131558507;

  public static final int item_puzzle_selector_easy_photos = 2131558508;

  public static final int item_puzzle_selector_preview_easy_photos = 2131558509;

  public static final int item_rv_photos_easy_photos = 2131558510;

  public static final int item_single_selected = 2131558511;

  public static final int item_text_sticker_easy_photos = 2131558512;

  /**
   * Steps from 2131558512 to 2131558514, skipping one value. The longest unbroken run in the class
   * begins here: every field through mtrl_layout_snackbar_include (2131558695) is exactly one
   * above the field before it.
   */
  public static final int ksad_activity_ad_land_page = 2131558514;

  public static final int ksad_activity_ad_video_webview = 2131558515;

  public static final int ksad_activity_ad_webview = 2131558516;

  public static final int ksad_activity_apk_info_landscape = 2131558517;

  public static final int ksad_activity_feed_download = 2131558518;

  public static final int ksad_activity_fullscreen_video = 2131558519;

  public static final int ksad_activity_land_page_horizontal = 2131558520;

  public static final int ksad_activity_landpage = 2131558521;

  public static final int ksad_activity_playable = 2131558522;

  public static final int ksad_activity_reward_preview = 2131558523;

  public static final int ksad_activity_reward_video = 2131558524;

  public static final int ksad_activity_simple_ad_webview = 2131558525;

  public static final int ksad_activity_title_bar = 2131558526;

  public static final int ksad_ad_land_page_native = 2131558527;

  public static final int ksad_ad_landingpage_layout = 2131558528;

  public static final int ksad_ad_web_card_layout = 2131558529;

  public static final int ksad_app_score = 2131558530;

  public static final int ksad_author_icon = 2131558531;

  public static final int ksad_auto_close = 2131558532;

  public static final int ksad_card_tips = 2131558533;

  public static final int ksad_common_app_card = 2131558534;

  public static final int ksad_common_app_card_land = 2131558535;

  public static final int ksad_content_alliance_toast = 2131558536;

  public static final int ksad_content_alliance_toast_2 = 2131558537;

  public static final int ksad_content_alliance_toast_light = 2131558538;

  public static final int ksad_datail_webview_container = 2131558539;

  public static final int ksad_detail_webview = 2131558540;

  public static final int ksad_download_dialog_layout = 2131558541;

  public static final int ksad_download_progress_bar = 2131558542;

  public static final int ksad_download_progress_layout = 2131558543;

  public static final int ksad_draw_card_app = 2131558544;

  public static final int ksad_draw_card_h5 = 2131558545;

  public static final int ksad_draw_download_bar = 2131558546;

  public static final int ksad_draw_layout = 2131558547;

  public static final int ksad_draw_video_tailframe = 2131558548;

  public static final int ksad_endcard_close_view = 2131558549;

  public static final int ksad_feed_app_download = 2131558550;

  public static final int ksad_feed_label_dislike = 2131558551;

  public static final int ksad_feed_open_h5 = 2131558552;

  public static final int ksad_feed_shake = 2131558553;

  public static final int ksad_feed_text_above_group_image = 2131558554;

  public static final int ksad_feed_text_above_image = 2131558555;

  public static final int ksad_feed_text_above_video = 2131558556;

  public static final int ksad_feed_text_below_image = 2131558557;

  public static final int ksad_feed_text_below_video = 2131558558;

  public static final int ksad_feed_text_immerse_image = 2131558559;

  public static final int ksad_feed_text_left_image = 2131558560;

  public static final int ksad_feed_text_right_image = 2131558561;

  public static final int ksad_feed_video = 2131558562;

  public static final int ksad_feed_video_palyer_controller = 2131558563;

  public static final int ksad_feed_webview = 2131558564;

  public static final int ksad_fullscreen_detail_top_toolbar = 2131558565;

  public static final int ksad_fullscreen_end_top_toolbar = 2131558566;

  public static final int ksad_image_player_sweep = 2131558567;

  public static final int ksad_install_dialog = 2131558568;

  public static final int ksad_install_tips = 2131558569;

  public static final int ksad_install_tips_bottom = 2131558570;

  public static final int ksad_interstitial = 2131558571;

  public static final int ksad_interstitial_aggregate_manual_tips = 2131558572;

  public static final int ksad_interstitial_download = 2131558573;

  public static final int ksad_interstitial_exit_intercept_dialog = 2131558574;

  public static final int ksad_interstitial_horizontal = 2131558575;

  public static final int ksad_interstitial_left_slide_to_next = 2131558576;

  public static final int ksad_interstitial_multi_ad = 2131558577;

  public static final int ksad_interstitial_native = 2131558578;

  public static final int ksad_interstitial_native_above = 2131558579;

  public static final int ksad_interstitial_native_element = 2131558580;

  public static final int ksad_interstitial_right_slide_to_return = 2131558581;

  public static final int ksad_interstitial_toast_layout = 2131558582;

  public static final int ksad_interstitial_vertical = 2131558583;

  public static final int ksad_layout_splash_slideview = 2131558584;

  public static final int ksad_live_origin_dialog = 2131558585;

  public static final int ksad_live_subscribe_card = 2131558586;

  public static final int ksad_live_subscribe_dialog = 2131558587;

  public static final int ksad_live_subscribe_end_dialog = 2131558588;

  public static final int ksad_logo_layout = 2131558589;

  public static final int ksad_native_live_layout = 2131558590;

  public static final int ksad_native_video_layout = 2131558591;

  public static final int ksad_no_title_common_dialog_content_layout = 2131558592;

  public static final int ksad_notification_download_completed = 2131558593;

  public static final int ksad_notification_download_progress_with_control = 2131558594;

  public static final int ksad_notification_download_progress_without_control = 2131558595;

  public static final int ksad_playable_end_info = 2131558596;

  public static final int ksad_playable_pre_tips = 2131558597;

  public static final int ksad_promote_ad_click = 2131558598;

  public static final int ksad_push_ad_container = 2131558599;

  public static final int ksad_reward_actionbar_live_shop = 2131558600;

  public static final int ksad_reward_actionbar_origin_live_base = 2131558601;

  public static final int ksad_reward_apk_info_card = 2131558602;

  public static final int ksad_reward_apk_info_card_native = 2131558603;

  public static final int ksad_reward_apk_info_card_tag_item = 2131558604;

  public static final int ksad_reward_apk_info_card_tag_white_item = 2131558605;

  public static final int ksad_reward_coupon_dialog = 2131558606;

  public static final int ksad_reward_detail_top_toolbar = 2131558607;

  public static final int ksad_reward_end_top_toolbar = 2131558608;

  public static final int ksad_reward_jinniu_dialog = 2131558609;

  public static final int ksad_reward_jinniu_end = 2131558610;

  public static final int ksad_reward_live_end_page = 2131558611;

  public static final int ksad_reward_order_card = 2131558612;

  public static final int ksad_reward_order_card_coupon = 2131558613;

  public static final int ksad_reward_order_dialog = 2131558614;

  public static final int ksad_reward_order_end_dialog = 2131558615;

  public static final int ksad_reward_order_jinniu = 2131558616;

  public static final int ksad_reward_playend_native = 2131558617;

  public static final int ksad_reward_task_dialog_dash = 2131558618;

  public static final int ksad_reward_task_launch_app_dialog = 2131558619;

  public static final int ksad_reward_task_step_item_checked = 2131558620;

  public static final int ksad_reward_task_step_item_unchecked = 2131558621;

  public static final int ksad_reward_time_close_dialog = 2131558622;

  public static final int ksad_reward_video_area = 2131558623;

  public static final int ksad_shake_center = 2131558624;

  public static final int ksad_shake_tips_title = 2131558625;

  public static final int ksad_skip_view = 2131558626;

  public static final int ksad_splash_action_native = 2131558627;

  public static final int ksad_splash_bottom_view = 2131558628;

  public static final int ksad_splash_end_card_native = 2131558629;

  public static final int ksad_splash_left_top = 2131558630;

  public static final int ksad_splash_right_top = 2131558631;

  public static final int ksad_splash_rotate_layout = 2131558632;

  public static final int ksad_splash_screen_layout = 2131558633;

  public static final int ksad_splash_screen_skip_button_top_left = 2131558634;

  public static final int ksad_splash_screen_skip_button_top_right = 2131558635;

  public static final int ksad_splash_shake_layout = 2131558636;

  public static final int ksad_splash_slidelayout = 2131558637;

  public static final int ksad_split_land_page = 2131558638;

  public static final int ksad_split_mini_video = 2131558639;

  public static final int ksad_tk_page = 2131558640;

  public static final int ksad_toast_corner = 2131558641;

  public static final int ksad_video_action_bar_landscape_layout = 2131558642;

  public static final int ksad_video_action_bar_portrait_layout = 2131558643;

  public static final int ksad_video_actionbar_app_landscape = 2131558644;

  public static final int ksad_video_actionbar_app_portrait = 2131558645;

  public static final int ksad_video_actionbar_h5 = 2131558646;

  public static final int ksad_video_close_dialog = 2131558647;

  public static final int ksad_video_close_extend_dialog = 2131558648;

  public static final int ksad_video_play_bar_app_portrait_for_live = 2131558649;

  public static final int ksad_video_tf_bar_app_landscape = 2131558650;

  public static final int ksad_video_tf_bar_app_portrait_horizontal = 2131558651;

  public static final int ksad_video_tf_bar_app_portrait_vertical = 2131558652;

  public static final int ksad_video_tf_bar_h5_landscape = 2131558653;

  public static final int ksad_video_tf_bar_h5_portrait_horizontal = 2131558654;

  public static final int ksad_video_tf_bar_h5_portrait_vertical = 2131558655;

  public static final int ksad_video_tf_view_landscape_horizontal = 2131558656;

  public static final int ksad_video_tf_view_landscape_vertical = 2131558657;

  public static final int ksad_video_tf_view_portrait_horizontal = 2131558658;

  public static final int ksad_video_tf_view_portrait_vertical = 2131558659;

  public static final int ksad_video_tk_dialog_layout = 2131558660;

  public static final int ksad_web_exit_intercept_content_layout = 2131558661;

  /**
   * The step of one carries across the change of name prefix. The last ksad_ field holds
   * 2131558661 and this one holds 2131558662, so a new prefix does not by itself mean a gap in the
   * values.
   */
  public static final int listview_base_footer = 2131558662;

  public static final int loading_dialog_view = 2131558663;

  public static final int material_chip_input_combo = 2131558664;

  public static final int material_clock_display = 2131558665;

  public static final int material_clock_display_divider = 2131558666;

  public static final int material_clock_period_toggle = 2131558667;

  public static final int material_clock_period_toggle_land = 2131558668;

  public static final int material_clockface_textview = 2131558669;

  public static final int material_clockface_view = 2131558670;

  public static final int material_radial_view_group = 2131558671;

  public static final int material_textinput_timepicker = 2131558672;

  public static final int material_time_chip = 2131558673;

  public static final int material_time_input = 2131558674;

  public static final int material_timepicker = 2131558675;

  public static final int material_timepicker_dialog = 2131558676;

  public static final int material_timepicker_textinput_display = 2131558677;

  public static final int mtrl_alert_dialog = 2131558678;

  public static final int mtrl_alert_dialog_actions = 2131558679;

  public static final int mtrl_alert_dialog_title = 2131558680;

  public static final int mtrl_alert_select_dialog_item = 2131558681;

  public static final int mtrl_alert_select_dialog_multichoice = 2131558682;

  public static final int mtrl_alert_select_dialog_singlechoice = 2131558683;

  public static final int mtrl_calendar_day = 2131558684;

  public static final int mtrl_calendar_day_of_week = 2131558685;

  public static final int mtrl_calendar_days_of_week = 2131558686;

  public static final int mtrl_calendar_horizontal = 2131558687;

  public static final int mtrl_calendar_month = 2131558688;

  public static final int mtrl_calendar_month_labeled = 2131558689;

  public static final int mtrl_calendar_month_navigation = 2131558690;

  public static final int mtrl_calendar_months = 2131558691;

  public static final int mtrl_calendar_vertical = 2131558692;

  public static final int mtrl_calendar_year = 2131558693;

  public static final int mtrl_layout_snackbar = 2131558694;

  public static final int mtrl_layout_snackbar_include = 2131558695;

  /**
   * Ends the long run. mtrl_layout_snackbar_include is 2131558695 and this field is 2131558697, so
   * 2131558696 belongs to no field here. The step of one then holds through
   * notification_template_part_time at 2131558721.
   */
  public static final int mtrl_picker_actions = 2131558697;

  public static final int mtrl_picker_dialog = 2131558698;

  public static final int mtrl_picker_fullscreen = 2131558699;

  public static final int mtrl_picker_header_dialog = 2131558700;

  public static final int mtrl_picker_header_fullscreen = 2131558701;

  public static final int mtrl_picker_header_selection_text = 2131558702;

  public static final int mtrl_picker_header_title_text = 2131558703;

  public static final int mtrl_picker_header_toggle = 2131558704;

  public static final int mtrl_picker_text_input_date = 2131558705;

  public static final int mtrl_picker_text_input_date_range = 2131558706;

  public static final int notification_action = 2131558707;

  public static final int notification_action_tombstone = 2131558708;

  public static final int notification_media_action = 2131558709;

  public static final int notification_media_cancel_action = 2131558710;

  public static final int notification_template_big_media = 2131558711;

  public static final int notification_template_big_media_custom = 2131558712;

  public static final int notification_template_big_media_narrow = 2131558713;

  public static final int notification_template_big_media_narrow_custom = 2131558714;

  public static final int notification_template_custom_big = 2131558715;

  public static final int notification_template_icon_group = 2131558716;

  public static final int notification_template_lines_media = 2131558717;

  public static final int notification_template_media = 2131558718;

  public static final int notification_template_media_custom = 2131558719;

  public static final int notification_template_part_chronometer = 2131558720;

  public static final int notification_template_part_time = 2131558721;

  /**
   * notification_template_part_time above is 2131558721 and this field is 2131558723, a gap of two
   * between neighbouring fields.
   */
  public static final int pop_single_selected = 2131558723;

  /**
   * The widest gap in the class. pop_single_selected is 2131558723 and this field is 2131558746, a
   * difference of 23, so none of the 22 values between them is held by a field. Code that indexed
   * a dense array by value minus the first id would need room for those unused slots.
   */
  public static final int select_dialog_item_material = 2131558746;

  public static final int select_dialog_multichoice_material = 2131558747;

  public static final int select_dialog_singlechoice_material = 2131558748;

  public static final int shape_base_toast = 2131558749;

  public static final int srl_classics_footer = 2131558750;

  public static final int srl_classics_header = 2131558751;

  public static final int support_simple_spinner_dropdown_item = 2131558752;

  public static final int test_action_chip = 2131558753;

  public static final int test_chip_zero_corner_radius = 2131558754;

  public static final int test_design_checkbox = 2131558755;

  public static final int test_design_radiobutton = 2131558756;

  /**
   * test_design_radiobutton is 2131558756 and this field is 2131558758, so 2131558757 matches no
   * field. Steps of one resume up to text_view_without_line_height at 2131558767.
   */
  public static final int test_reflow_chipgroup = 2131558758;

  public static final int test_toolbar = 2131558759;

  public static final int test_toolbar_custom_background = 2131558760;

  public static final int test_toolbar_elevation = 2131558761;

  public static final int test_toolbar_surface = 2131558762;

  public static final int text_view_with_line_height_from_appearance = 2131558763;

  public static final int text_view_with_line_height_from_layout = 2131558764;

  public static final int text_view_with_line_height_from_style = 2131558765;

  public static final int text_view_with_theme_line_height = 2131558766;

  public static final int text_view_without_line_height = 2131558767;

  /**
   * Skips 2131558768: the field before holds 2131558767 and this one holds 2131558769. From here
   * each field is one above the last through vba_view_wave at 2131558852, crossing the change from
   * tt and ttdownloader names to utils_ and vba_ names without a break.
   */
  public static final int tt_appdownloader_notification_layout = 2131558769;

  public static final int ttdownloader_activity_app_detail_info = 2131558770;

  public static final int ttdownloader_activity_app_privacy_policy = 2131558771;

  public static final int ttdownloader_dialog_appinfo = 2131558772;

  public static final int ttdownloader_dialog_select_operation = 2131558773;

  public static final int ttdownloader_item_permission = 2131558774;

  public static final int utils_toast_view = 2131558775;

  public static final int vba_act_sound_wave = 2131558776;

  public static final int vba_activity_accompaniment = 2131558777;

  public static final int vba_activity_audio_edit = 2131558778;

  public static final int vba_activity_audio_extract = 2131558779;

  public static final int vba_activity_audio_extract2 = 2131558780;

  public static final int vba_activity_audio_list = 2131558781;

  public static final int vba_activity_audio_noise = 2131558782;

  public static final int vba_activity_audio_show = 2131558783;

  public static final int vba_activity_audio_to_text = 2131558784;

  public static final int vba_activity_blank = 2131558785;

  public static final int vba_activity_blend = 2131558786;

  public static final int vba_activity_cover = 2131558787;

  public static final int vba_activity_cropping = 2131558788;

  public static final int vba_activity_effects = 2131558789;

  public static final int vba_activity_fade_in = 2131558790;

  public static final int vba_activity_record = 2131558791;

  public static final int vba_activity_recorder = 2131558792;

  public static final int vba_activity_search_song = 2131558793;

  public static final int vba_activity_song = 2131558794;

  public static final int vba_activity_song_lrc = 2131558795;

  public static final int vba_activity_splicing = 2131558796;

  public static final int vba_activity_stereo = 2131558797;

  public static final int vba_activity_text_audio = 2131558798;

  public static final int vba_activity_transformation = 2131558799;

  public static final int vba_activity_variable_speed = 2131558800;

  public static final int vba_activity_volume_adjust = 2131558801;

  public static final int vba_dialog_audio_edit = 2131558802;

  public static final int vba_dialog_audio_more = 2131558803;

  public static final int vba_dialog_audio_path = 2131558804;

  public static final int vba_dialog_audio_rename = 2131558805;

  public static final int vba_dialog_cropping = 2131558806;

  public static final int vba_dialog_delete_confirm = 2131558807;

  public static final int vba_dialog_download_more = 2131558808;

  public static final int vba_dialog_filename_input = 2131558809;

  public static final int vba_dialog_wave_loading = 2131558810;

  public static final int vba_dialog_zfile_audio_play = 2131558811;

  public static final int vba_fra_audio = 2131558812;

  public static final int vba_fra_basic = 2131558813;

  public static final int vba_fra_list_audio = 2131558814;

  public static final int vba_fra_list_audio_record = 2131558815;

  public static final int vba_fra_list_song = 2131558816;

  public static final int vba_fra_quality = 2131558817;

  public static final int vba_fra_video = 2131558818;

  public static final int vba_fragment_effect = 2131558819;

  public static final int vba_item_anchor = 2131558820;

  public static final int vba_item_audio = 2131558821;

  public static final int vba_item_audio2 = 2131558822;

  public static final int vba_item_audio_fragment = 2131558823;

  public static final int vba_item_audio_se = 2131558824;

  public static final int vba_item_classes = 2131558825;

  public static final int vba_item_classes2 = 2131558826;

  public static final int vba_item_down = 2131558827;

  public static final int vba_item_recorder_parameter = 2131558828;

  public static final int vba_item_song = 2131558829;

  public static final int vba_item_video = 2131558830;

  public static final int vba_layout_add_audio = 2131558831;

  public static final int vba_layout_audio_export = 2131558832;

  public static final int vba_layout_audio_player = 2131558833;

  public static final int vba_layout_audio_player2 = 2131558834;

  public static final int vba_layout_delete = 2131558835;

  public static final int vba_layout_format = 2131558836;

  public static final int vba_layout_search = 2131558837;

  public static final int vba_pop_adjustment = 2131558838;

  public static final int vba_pop_audio_anchor = 2131558839;

  public static final int vba_pop_audio_edit_volume = 2131558840;

  public static final int vba_pop_recorder_set_parameter = 2131558841;

  public static final int vba_pop_recorder_warn = 2131558842;

  public static final int vba_pop_selected_audio = 2131558843;

  public static final int vba_pop_set_audio = 2131558844;

  public static final int vba_pop_setting_effects = 2131558845;

  public static final int vba_pop_setting_effects_fragment = 2131558846;

  public static final int vba_view_amix = 2131558847;

  public static final int vba_view_audio_wave = 2131558848;

  public static final int vba_view_blend_audio = 2131558849;

  public static final int vba_view_rt = 2131558850;

  public static final int vba_view_toolbar = 2131558851;

  public static final int vba_view_wave = 2131558852;

  /**
   * After vba_view_wave at 2131558852 this field is 2131558854, skipping one value. The last four
   * fields then rise by one each.
   */
  public static final int vbv_activity_to_audio = 2131558854;

  public static final int vbv_activity_video_show = 2131558855;

  public static final int view_toolbar = 2131558856;

  /**
   * Highest value in the class, 2131558857. It is still below Integer.MAX_VALUE (2147483647), so
   * every field is a positive signed int. The whole span from the first field is only 2131558857 -
   * 2131558417 = 440, yet a field-by-field walk from either end still meets the gaps noted above.
   */
  public static final int vtb_permission_description_popup = 2131558857;

  /**
   * Private and empty, so no code outside this class can call it. Together with the final
   * modifier, this means every field is read through the type name, as in R$layout.activity_about,
   * rather than through an instance.
   */
  private R$layout() {}
}
