/*
 * Maps drawable names to fixed int identifiers, one public static final int per name, and holds no
 * behaviour beyond those values. Values rise strictly in declaration order from 2131230726 to
 * 2131232351, so no two names share a value and any value read back matches at most one name here.
 * Most fields are constant expressions that Java copies into each class that reads them when that
 * class is built, so a changed value here does not reach such readers until they are rebuilt. Two
 * fields are set instead in the static block near the end, and the private constructor leaves the
 * class as a holder of statics only.
 */
package app.res.drawable;

/**
 * Declared final with only a private constructor, so it cannot be subclassed or instantiated;
 * every member is reached through the class name, as in DrawableIds.abc_btn_check_material.
 */
public final class DrawableIds {
  /**
   * Opens a run of 84 names whose values step by exactly one, from 2131230726 here to 2131230809
   * at abc_vector_test, in alphabetical name order. Inside this run an offset from this field
   * reaches a later one: 2131230726 + 3 = 2131230729, the value of abc_btn_check_material.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  
  public static final int abc_action_bar_item_background_material = 2131230727;
  
  public static final int abc_btn_borderless_material = 2131230728;
  
  public static final int abc_btn_check_material = 2131230729;
  
  /**
   * The _000 and _015 suffixes name two separate entries with adjacent values 2131230730 and
   * 2131230731; the suffix numbers are not an offset, since _015 sits only one above _000.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
  
  public static final int abc_btn_colored_material = 2131230732;
  
  public static final int abc_btn_default_mtrl_shape = 2131230733;
  
  public static final int abc_btn_radio_material = 2131230734;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
  
  /**
   * Likewise _00001 and _00012 differ by one in value (2131230737 and 2131230738), not by eleven,
   * so no arithmetic on the suffix maps onto these values.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
  
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
  
  public static final int abc_cab_background_internal_bg = 2131230739;
  
  public static final int abc_cab_background_top_material = 2131230740;
  
  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
  
  public static final int abc_control_background_material = 2131230742;
  
  public static final int abc_dialog_material_background = 2131230743;
  
  public static final int abc_edit_text_material = 2131230744;
  
  public static final int abc_ic_ab_back_material = 2131230745;
  
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
  
  public static final int abc_ic_clear_material = 2131230747;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
  
  public static final int abc_ic_go_search_api_material = 2131230749;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
  
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
  
  public static final int abc_ic_menu_overflow_material = 2131230752;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
  
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
  
  public static final int abc_ic_search_api_material = 2131230756;
  
  /**
   * The three full-star sizes and three half-star sizes follow one another from 2131230757 to
   * 2131230762; sorting by name puts every full star before any half star, so
   * abc_ic_star_black_48dp + 1 gives abc_ic_star_half_black_16dp, not another size of the same
   * star.
   */
  public static final int abc_ic_star_black_16dp = 2131230757;
  
  public static final int abc_ic_star_black_36dp = 2131230758;
  
  public static final int abc_ic_star_black_48dp = 2131230759;
  
  public static final int abc_ic_star_half_black_16dp = 2131230760;
  
  public static final int abc_ic_star_half_black_36dp = 2131230761;
  
  public static final int abc_ic_star_half_black_48dp = 2131230762;
  
  public static final int abc_ic_voice_search_api_material = 2131230763;
  
  public static final int abc_item_background_holo_dark = 2131230764;
  
  public static final int abc_item_background_holo_light = 2131230765;
  
  public static final int abc_list_divider_material = 2131230766;
  
  public static final int abc_list_divider_mtrl_alpha = 2131230767;
  
  public static final int abc_list_focused_holo = 2131230768;
  
  public static final int abc_list_longpressed_holo = 2131230769;
  
  public static final int abc_list_pressed_holo_dark = 2131230770;
  
  public static final int abc_list_pressed_holo_light = 2131230771;
  
  public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
  
  public static final int abc_list_selector_background_transition_holo_light = 2131230773;
  
  public static final int abc_list_selector_disabled_holo_dark = 2131230774;
  
  public static final int abc_list_selector_disabled_holo_light = 2131230775;
  
  public static final int abc_list_selector_holo_dark = 2131230776;
  
  public static final int abc_list_selector_holo_light = 2131230777;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
  
  public static final int abc_popup_background_mtrl_mult = 2131230779;
  
  public static final int abc_ratingbar_indicator_material = 2131230780;
  
  public static final int abc_ratingbar_material = 2131230781;
  
  public static final int abc_ratingbar_small_material = 2131230782;
  
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
  
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
  
  public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
  
  public static final int abc_seekbar_thumb_material = 2131230788;
  
  public static final int abc_seekbar_tick_mark_material = 2131230789;
  
  public static final int abc_seekbar_track_material = 2131230790;
  
  public static final int abc_spinner_mtrl_am_alpha = 2131230791;
  
  public static final int abc_spinner_textfield_background_material = 2131230792;
  
  public static final int abc_switch_thumb_material = 2131230793;
  
  public static final int abc_switch_track_mtrl_alpha = 2131230794;
  
  public static final int abc_tab_indicator_material = 2131230795;
  
  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
  
  public static final int abc_text_cursor_material = 2131230797;
  
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
  
  public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
  
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
  
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
  
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
  
  public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
  
  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
  
  public static final int abc_textfield_default_mtrl_alpha = 2131230805;
  
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
  
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
  
  public static final int abc_textfield_search_material = 2131230808;
  
  /**
   * Last value of the contiguous run; the next field, ic_audiotrack_dark, jumps to 2131231871, so
   * stepping one past this value does not reach any name declared in this class.
   */
  public static final int abc_vector_test = 2131230809;
  
  /**
   * From here on the values keep rising but in separate runs with jumps between them, so offset
   * arithmetic holds only inside a run whose two ends have been checked against the declared
   * values.
   */
  public static final int ic_audiotrack_dark = 2131231871;
  
  public static final int ic_audiotrack_light = 2131231872;
  
  /**
   * Sits six above ic_audiotrack_light (2131231872 to 2131231878), another jump within the
   * ascending order.
   */
  public static final int ic_dialog_close_dark = 2131231878;
  
  public static final int ic_dialog_close_light = 2131231879;
  
  /**
   * Sixteen collapse frames, _00 to _15, take 2131231908 to 2131231923 one apart, so frame n
   * equals ic_group_collapse_00 + n for n from 0 to 15; for n = 5 that gives 2131231913, the value
   * of ic_group_collapse_05.
   */
  public static final int ic_group_collapse_00 = 2131231908;
  
  public static final int ic_group_collapse_01 = 2131231909;
  
  public static final int ic_group_collapse_02 = 2131231910;
  
  public static final int ic_group_collapse_03 = 2131231911;
  
  public static final int ic_group_collapse_04 = 2131231912;
  
  public static final int ic_group_collapse_05 = 2131231913;
  
  public static final int ic_group_collapse_06 = 2131231914;
  
  public static final int ic_group_collapse_07 = 2131231915;
  
  public static final int ic_group_collapse_08 = 2131231916;
  
  public static final int ic_group_collapse_09 = 2131231917;
  
  public static final int ic_group_collapse_10 = 2131231918;
  
  public static final int ic_group_collapse_11 = 2131231919;
  
  public static final int ic_group_collapse_12 = 2131231920;
  
  public static final int ic_group_collapse_13 = 2131231921;
  
  public static final int ic_group_collapse_14 = 2131231922;
  
  /**
   * The last collapse frame is directly followed by the first expand frame: 2131231923 + 1 =
   * 2131231924, so an index of 16 on the collapse base silently yields ic_group_expand_00 instead
   * of failing.
   */
  public static final int ic_group_collapse_15 = 2131231923;
  
  /**
   * Same layout as the collapse frames: ic_group_expand_00 + n gives frame n for n from 0 to 15,
   * ending at 2131231939 for ic_group_expand_15.
   */
  public static final int ic_group_expand_00 = 2131231924;
  
  public static final int ic_group_expand_01 = 2131231925;
  
  public static final int ic_group_expand_02 = 2131231926;
  
  public static final int ic_group_expand_03 = 2131231927;
  
  public static final int ic_group_expand_04 = 2131231928;
  
  public static final int ic_group_expand_05 = 2131231929;
  
  public static final int ic_group_expand_06 = 2131231930;
  
  public static final int ic_group_expand_07 = 2131231931;
  
  public static final int ic_group_expand_08 = 2131231932;
  
  public static final int ic_group_expand_09 = 2131231933;
  
  public static final int ic_group_expand_10 = 2131231934;
  
  public static final int ic_group_expand_11 = 2131231935;
  
  public static final int ic_group_expand_12 = 2131231936;
  
  public static final int ic_group_expand_13 = 2131231937;
  
  public static final int ic_group_expand_14 = 2131231938;
  
  public static final int ic_group_expand_15 = 2131231939;
  
  /**
   * Dark and light variants alternate here, each light value one above its dark value, covering
   * 2131231955 to 2131231960 across pause, play and stop.
   */
  public static final int ic_media_pause_dark = 2131231955;
  
  public static final int ic_media_pause_light = 2131231956;
  
  public static final int ic_media_play_dark = 2131231957;
  
  public static final int ic_media_play_light = 2131231958;
  
  public static final int ic_media_stop_dark = 2131231959;
  
  public static final int ic_media_stop_light = 2131231960;
  
  /**
   * Connected frames alternate dark and light, so the dark value of frame n is 2131231969 + 2n and
   * its light value is one more; for n = 30 that gives 2131232029 and 2131232030, matching the _30
   * fields, and the 31 frames from _00 to _30 cover 62 values.
   */
  public static final int ic_mr_button_connected_00_dark = 2131231969;
  
  public static final int ic_mr_button_connected_00_light = 2131231970;
  
  public static final int ic_mr_button_connected_01_dark = 2131231971;
  
  public static final int ic_mr_button_connected_01_light = 2131231972;
  
  public static final int ic_mr_button_connected_02_dark = 2131231973;
  
  public static final int ic_mr_button_connected_02_light = 2131231974;
  
  public static final int ic_mr_button_connected_03_dark = 2131231975;
  
  public static final int ic_mr_button_connected_03_light = 2131231976;
  
  public static final int ic_mr_button_connected_04_dark = 2131231977;
  
  public static final int ic_mr_button_connected_04_light = 2131231978;
  
  public static final int ic_mr_button_connected_05_dark = 2131231979;
  
  public static final int ic_mr_button_connected_05_light = 2131231980;
  
  public static final int ic_mr_button_connected_06_dark = 2131231981;
  
  public static final int ic_mr_button_connected_06_light = 2131231982;
  
  public static final int ic_mr_button_connected_07_dark = 2131231983;
  
  public static final int ic_mr_button_connected_07_light = 2131231984;
  
  public static final int ic_mr_button_connected_08_dark = 2131231985;
  
  public static final int ic_mr_button_connected_08_light = 2131231986;
  
  public static final int ic_mr_button_connected_09_dark = 2131231987;
  
  public static final int ic_mr_button_connected_09_light = 2131231988;
  
  public static final int ic_mr_button_connected_10_dark = 2131231989;
  
  public static final int ic_mr_button_connected_10_light = 2131231990;
  
  public static final int ic_mr_button_connected_11_dark = 2131231991;
  
  public static final int ic_mr_button_connected_11_light = 2131231992;
  
  public static final int ic_mr_button_connected_12_dark = 2131231993;
  
  public static final int ic_mr_button_connected_12_light = 2131231994;
  
  public static final int ic_mr_button_connected_13_dark = 2131231995;
  
  public static final int ic_mr_button_connected_13_light = 2131231996;
  
  public static final int ic_mr_button_connected_14_dark = 2131231997;
  
  public static final int ic_mr_button_connected_14_light = 2131231998;
  
  public static final int ic_mr_button_connected_15_dark = 2131231999;
  
  public static final int ic_mr_button_connected_15_light = 2131232000;
  
  public static final int ic_mr_button_connected_16_dark = 2131232001;
  
  public static final int ic_mr_button_connected_16_light = 2131232002;
  
  public static final int ic_mr_button_connected_17_dark = 2131232003;
  
  public static final int ic_mr_button_connected_17_light = 2131232004;
  
  public static final int ic_mr_button_connected_18_dark = 2131232005;
  
  public static final int ic_mr_button_connected_18_light = 2131232006;
  
  public static final int ic_mr_button_connected_19_dark = 2131232007;
  
  public static final int ic_mr_button_connected_19_light = 2131232008;
  
  public static final int ic_mr_button_connected_20_dark = 2131232009;
  
  public static final int ic_mr_button_connected_20_light = 2131232010;
  
  public static final int ic_mr_button_connected_21_dark = 2131232011;
  
  public static final int ic_mr_button_connected_21_light = 2131232012;
  
  public static final int ic_mr_button_connected_22_dark = 2131232013;
  
  public static final int ic_mr_button_connected_22_light = 2131232014;
  
  public static final int ic_mr_button_connected_23_dark = 2131232015;
  
  public static final int ic_mr_button_connected_23_light = 2131232016;
  
  public static final int ic_mr_button_connected_24_dark = 2131232017;
  
  public static final int ic_mr_button_connected_24_light = 2131232018;
  
  public static final int ic_mr_button_connected_25_dark = 2131232019;
  
  public static final int ic_mr_button_connected_25_light = 2131232020;
  
  public static final int ic_mr_button_connected_26_dark = 2131232021;
  
  public static final int ic_mr_button_connected_26_light = 2131232022;
  
  public static final int ic_mr_button_connected_27_dark = 2131232023;
  
  public static final int ic_mr_button_connected_27_light = 2131232024;
  
  public static final int ic_mr_button_connected_28_dark = 2131232025;
  
  public static final int ic_mr_button_connected_28_light = 2131232026;
  
  public static final int ic_mr_button_connected_29_dark = 2131232027;
  
  public static final int ic_mr_button_connected_29_light = 2131232028;
  
  public static final int ic_mr_button_connected_30_dark = 2131232029;
  
  public static final int ic_mr_button_connected_30_light = 2131232030;
  
  /**
   * Connecting frames follow the same rule starting at 2131232031, right after
   * ic_mr_button_connected_30_light; frame n dark is 2131232031 + 2n, so n = 12 gives 2131232055,
   * the value of ic_mr_button_connecting_12_dark.
   */
  public static final int ic_mr_button_connecting_00_dark = 2131232031;
  
  public static final int ic_mr_button_connecting_00_light = 2131232032;
  
  public static final int ic_mr_button_connecting_01_dark = 2131232033;
  
  public static final int ic_mr_button_connecting_01_light = 2131232034;
  
  public static final int ic_mr_button_connecting_02_dark = 2131232035;
  
  public static final int ic_mr_button_connecting_02_light = 2131232036;
  
  public static final int ic_mr_button_connecting_03_dark = 2131232037;
  
  public static final int ic_mr_button_connecting_03_light = 2131232038;
  
  public static final int ic_mr_button_connecting_04_dark = 2131232039;
  
  public static final int ic_mr_button_connecting_04_light = 2131232040;
  
  public static final int ic_mr_button_connecting_05_dark = 2131232041;
  
  public static final int ic_mr_button_connecting_05_light = 2131232042;
  
  public static final int ic_mr_button_connecting_06_dark = 2131232043;
  
  public static final int ic_mr_button_connecting_06_light = 2131232044;
  
  public static final int ic_mr_button_connecting_07_dark = 2131232045;
  
  public static final int ic_mr_button_connecting_07_light = 2131232046;
  
  public static final int ic_mr_button_connecting_08_dark = 2131232047;
  
  public static final int ic_mr_button_connecting_08_light = 2131232048;
  
  public static final int ic_mr_button_connecting_09_dark = 2131232049;
  
  public static final int ic_mr_button_connecting_09_light = 2131232050;
  
  public static final int ic_mr_button_connecting_10_dark = 2131232051;
  
  public static final int ic_mr_button_connecting_10_light = 2131232052;
  
  public static final int ic_mr_button_connecting_11_dark = 2131232053;
  
  public static final int ic_mr_button_connecting_11_light = 2131232054;
  
  public static final int ic_mr_button_connecting_12_dark = 2131232055;
  
  public static final int ic_mr_button_connecting_12_light = 2131232056;
  
  public static final int ic_mr_button_connecting_13_dark = 2131232057;
  
  public static final int ic_mr_button_connecting_13_light = 2131232058;
  
  public static final int ic_mr_button_connecting_14_dark = 2131232059;
  
  public static final int ic_mr_button_connecting_14_light = 2131232060;
  
  public static final int ic_mr_button_connecting_15_dark = 2131232061;
  
  public static final int ic_mr_button_connecting_15_light = 2131232062;
  
  public static final int ic_mr_button_connecting_16_dark = 2131232063;
  
  public static final int ic_mr_button_connecting_16_light = 2131232064;
  
  public static final int ic_mr_button_connecting_17_dark = 2131232065;
  
  public static final int ic_mr_button_connecting_17_light = 2131232066;
  
  public static final int ic_mr_button_connecting_18_dark = 2131232067;
  
  public static final int ic_mr_button_connecting_18_light = 2131232068;
  
  public static final int ic_mr_button_connecting_19_dark = 2131232069;
  
  public static final int ic_mr_button_connecting_19_light = 2131232070;
  
  public static final int ic_mr_button_connecting_20_dark = 2131232071;
  
  public static final int ic_mr_button_connecting_20_light = 2131232072;
  
  public static final int ic_mr_button_connecting_21_dark = 2131232073;
  
  public static final int ic_mr_button_connecting_21_light = 2131232074;
  
  public static final int ic_mr_button_connecting_22_dark = 2131232075;
  
  public static final int ic_mr_button_connecting_22_light = 2131232076;
  
  public static final int ic_mr_button_connecting_23_dark = 2131232077;
  
  public static final int ic_mr_button_connecting_23_light = 2131232078;
  
  public static final int ic_mr_button_connecting_24_dark = 2131232079;
  
  public static final int ic_mr_button_connecting_24_light = 2131232080;
  
  public static final int ic_mr_button_connecting_25_dark = 2131232081;
  
  public static final int ic_mr_button_connecting_25_light = 2131232082;
  
  public static final int ic_mr_button_connecting_26_dark = 2131232083;
  
  public static final int ic_mr_button_connecting_26_light = 2131232084;
  
  public static final int ic_mr_button_connecting_27_dark = 2131232085;
  
  public static final int ic_mr_button_connecting_27_light = 2131232086;
  
  public static final int ic_mr_button_connecting_28_dark = 2131232087;
  
  public static final int ic_mr_button_connecting_28_light = 2131232088;
  
  public static final int ic_mr_button_connecting_29_dark = 2131232089;
  
  public static final int ic_mr_button_connecting_29_light = 2131232090;
  
  public static final int ic_mr_button_connecting_30_dark = 2131232091;
  
  /**
   * Last connecting frame: 2131232031 + 2 × 30 + 1 = 2131232092 for the light variant of frame 30.
   */
  public static final int ic_mr_button_connecting_30_light = 2131232092;
  
  /**
   * Continues straight on from ic_mr_button_connecting_30_light, so an index of 31 in the
   * connecting dark formula gives 2131232031 + 62 = 2131232093, this field, rather than a frame.
   */
  public static final int ic_mr_button_disabled_dark = 2131232093;
  
  public static final int ic_mr_button_disabled_light = 2131232094;
  
  public static final int ic_mr_button_disconnected_dark = 2131232095;
  
  public static final int ic_mr_button_disconnected_light = 2131232096;
  
  /**
   * A single name with no dark or light partner; it ends this run at 2131232097.
   */
  public static final int ic_mr_button_grey = 2131232097;
  
  /**
   * Names here are sorted alphabetically, so the speaker_group pair falls between speaker_dark and
   * speaker_light; a light value is therefore not always its dark value plus one, as speaker_dark
   * at 2131232125 and speaker_light at 2131232128 show.
   */
  public static final int ic_vol_type_speaker_dark = 2131232125;
  
  public static final int ic_vol_type_speaker_group_dark = 2131232126;
  
  public static final int ic_vol_type_speaker_group_light = 2131232127;
  
  public static final int ic_vol_type_speaker_light = 2131232128;
  
  public static final int ic_vol_type_tv_dark = 2131232129;
  
  public static final int ic_vol_type_tv_light = 2131232130;
  
  /**
   * Another contiguous run from 2131232191 to 2131232210, in which each light value is one above
   * its dark value; mr_group_collapse and mr_group_expand take 2131232201 and 2131232202 inside it
   * from the static block.
   */
  public static final int mr_button_connected_dark = 2131232191;
  
  public static final int mr_button_connected_light = 2131232192;
  
  public static final int mr_button_connecting_dark = 2131232193;
  
  public static final int mr_button_connecting_light = 2131232194;
  
  public static final int mr_button_dark = 2131232195;
  
  public static final int mr_button_light = 2131232196;
  
  public static final int mr_dialog_close_dark = 2131232197;
  
  public static final int mr_dialog_close_light = 2131232198;
  
  public static final int mr_dialog_material_background_dark = 2131232199;
  
  public static final int mr_dialog_material_background_light = 2131232200;
  
  /**
   * Blank final: it holds no value at its declaration, and Java requires the static block below to
   * assign it exactly once, so deleting that assignment or adding a second one stops the class
   * from compiling.
   */
  public static final int mr_group_collapse;
  
  /**
   * Also a blank final; because its value is not a constant expression, it cannot serve as a case
   * label in a switch statement, unlike the fields with initializers.
   */
  public static final int mr_group_expand;
  
  /**
   * Resumes the run at 2131232203, directly after the 2131232202 that the static block gives to
   * mr_group_expand.
   */
  public static final int mr_media_pause_dark = 2131232203;
  
  public static final int mr_media_pause_light = 2131232204;
  
  public static final int mr_media_play_dark = 2131232205;
  
  public static final int mr_media_play_light = 2131232206;
  
  public static final int mr_media_stop_dark = 2131232207;
  
  public static final int mr_media_stop_light = 2131232208;
  
  public static final int mr_vol_type_audiotrack_dark = 2131232209;
  
  public static final int mr_vol_type_audiotrack_light = 2131232210;
  
  /**
   * Eleven notification entries take 2131232222 to 2131232232 one apart;
   * notify_panel_notification_icon_bg then jumps to 2131232239.
   */
  public static final int notification_action_background = 2131232222;
  
  public static final int notification_bg = 2131232223;
  
  public static final int notification_bg_low = 2131232224;
  
  public static final int notification_bg_low_normal = 2131232225;
  
  public static final int notification_bg_low_pressed = 2131232226;
  
  public static final int notification_bg_normal = 2131232227;
  
  public static final int notification_bg_normal_pressed = 2131232228;
  
  public static final int notification_icon_background = 2131232229;
  
  public static final int notification_template_icon_bg = 2131232230;
  
  public static final int notification_template_icon_low_bg = 2131232231;
  
  public static final int notification_tile_bg = 2131232232;
  
  /**
   * Stands alone between the notification run, which ends at 2131232232, and the tooltip pair that
   * starts at 2131232350.
   */
  public static final int notify_panel_notification_icon_bg = 2131232239;
  
  /**
   * Final pair, dark then light, at 2131232350 and 2131232351, the largest values in the class;
   * the larger sits 16251296 below Integer.MAX_VALUE (2147483647), so small offsets added to any
   * field here cannot overflow an int.
   */
  public static final int tooltip_frame_dark = 2131232350;
  
  public static final int tooltip_frame_light = 2131232351;
  
  // Assigned at class initialization, so these two are not compile-time constants
  static {
    // Runs once when the class is initialized; reading either field from another class first
    // triggers that initialization, which performs this assignment before the value is returned.
    mr_group_collapse = 2131232201;
    // The value 2131232202 sits one above mr_group_collapse and one below mr_media_pause_dark,
    // keeping the ascending order of all declared values unbroken.
    mr_group_expand = 2131232202;
  }
  
  /**
   * Private and empty: it exists only to stop instances being created, since every field is
   * static.
   */
  private DrawableIds() {}
}
