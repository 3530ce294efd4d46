package com.jaltezo.collage;

/**
 * Integer IDs for color resources, one constant per name. Each value has three parts: the top byte
 * 0x7f is the application package, the next byte 0x0e is the color type, and the low 16 bits are
 * the entry index within that type. For example, 0x7f0e0030 is package 0x7f, type 0x0e, entry 0x30
 * (48). The numbers are assigned by the resource build and can change whenever a color is added or
 * removed. Code should only refer to these names and never store or compare the raw numbers across
 * builds.
 */
public final class R$color {
    /**
     * Entries from 0x7f0e01a0 to 0x7f0e01b3 form a second alphabetical run that comes after every
     * entry of the first run. For example, abc_background_cache_hint_selector_material_dark is
     * 0x01a0, while abc_input_method_navigation_guard is 0x0000. So within this class, numeric
     * order does not follow name order.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f0e01a0;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f0e01a1;
    public static final int abc_color_highlight_material = 0x7f0e01a2;
    /**
     * This is entry 0 of the first alphabetical run, which goes from 0x0000 to 0x019f. That run
     * has 0x1a0 (416) entries, and the second run continues right after it at 0x01a0.
     */
    public static final int abc_input_method_navigation_guard = 0x7f0e0000;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f0e01a3;
    public static final int abc_primary_text_disable_only_material_light = 0x7f0e01a4;
    public static final int abc_primary_text_material_dark = 0x7f0e01a5;
    public static final int abc_primary_text_material_light = 0x7f0e01a6;
    /**
     * This name sits in the second run at 0x01a7, while the three abc_search_url_text_* names that
     * follow it sit in the first run at 0x0001 to 0x0003. A name prefix says nothing about which
     * run an ID falls in.
     */
    public static final int abc_search_url_text = 0x7f0e01a7;
    public static final int abc_search_url_text_normal = 0x7f0e0001;
    public static final int abc_search_url_text_pressed = 0x7f0e0002;
    public static final int abc_search_url_text_selected = 0x7f0e0003;
    public static final int abc_secondary_text_material_dark = 0x7f0e01a8;
    public static final int abc_secondary_text_material_light = 0x7f0e01a9;
    public static final int accent_material_dark = 0x7f0e0004;
    public static final int accent_material_light = 0x7f0e0005;
    public static final int aviary_adjust_fill_color = 0x7f0e0006;
    public static final int aviary_adjust_internal_stroke_color = 0x7f0e0007;
    public static final int aviary_adjust_stroke_color = 0x7f0e0008;
    public static final int aviary_background_color = 0x7f0e0009;
    public static final int aviary_bottom_primary_color_inverse_dark = 0x7f0e000a;
    public static final int aviary_bottom_primary_color_inverse_light = 0x7f0e000b;
    public static final int aviary_circle_background_normal = 0x7f0e000c;
    public static final int aviary_circle_background_selected = 0x7f0e000d;
    public static final int aviary_circle_dark = 0x7f0e000e;
    public static final int aviary_circle_light = 0x7f0e000f;
    public static final int aviary_circle_selected_dark = 0x7f0e0010;
    public static final int aviary_circle_selected_light = 0x7f0e0011;
    public static final int aviary_crop_fill_color = 0x7f0e0012;
    public static final int aviary_crop_fill_color_pressed = 0x7f0e0013;
    public static final int aviary_crop_stroke_color = 0x7f0e0014;
    public static final int aviary_crop_stroke_color_pressed = 0x7f0e0015;
    public static final int aviary_crop_stroke_internal_color = 0x7f0e0016;
    public static final int aviary_crop_stroke_internal_color_pressed = 0x7f0e0017;
    public static final int aviary_effect_thumb_stroke_color = 0x7f0e0018;
    public static final int aviary_gallery_item_background_color2 = 0x7f0e0019;
    public static final int aviary_gallery_item_background_color3 = 0x7f0e001a;
    public static final int aviary_highlighted_text_light = 0x7f0e001b;
    public static final int aviary_highlighted_text_light_inverted = 0x7f0e001c;
    public static final int aviary_hint_foreground_light = 0x7f0e001d;
    public static final int aviary_hint_foreground_light_inverted = 0x7f0e001e;
    public static final int aviary_iap_list_divider = 0x7f0e001f;
    public static final int aviary_iap_restore_all_button_color = 0x7f0e0020;
    public static final int aviary_link_text_default = 0x7f0e0021;
    public static final int aviary_link_text_default_inverted = 0x7f0e0022;
    public static final int aviary_logo_primary_color = 0x7f0e0023;
    public static final int aviary_logo_secondary_color = 0x7f0e0024;
    public static final int aviary_main_loader_background = 0x7f0e0025;
    public static final int aviary_meme_stroke_color = 0x7f0e0026;
    public static final int aviary_meme_text_color = 0x7f0e0027;
    public static final int aviary_nav_divider_dark = 0x7f0e0028;
    public static final int aviary_nav_divider_light = 0x7f0e0029;
    public static final int aviary_nav_primary_color = 0x7f0e002a;
    public static final int aviary_nav_primary_color_transparent = 0x7f0e002b;
    public static final int aviary_nav_secondary_color = 0x7f0e002c;
    public static final int aviary_nav_secondary_color_transparent = 0x7f0e002d;
    public static final int aviary_overlay_color = 0x7f0e002e;
    public static final int aviary_panel_disabled_status = 0x7f0e002f;
    public static final int aviary_primary_color = 0x7f0e0030;
    public static final int aviary_primary_color_disabled_inverted = 0x7f0e0031;
    public static final int aviary_primary_color_inverted = 0x7f0e0032;
    public static final int aviary_primary_color_pressed = 0x7f0e0033;
    public static final int aviary_primary_color_pressed_inverted = 0x7f0e0034;
    public static final int aviary_primary_highlight_color = 0x7f0e0035;
    public static final int aviary_primary_highlight_color_inverted = 0x7f0e0036;
    public static final int aviary_store_background = 0x7f0e0037;
    /**
     * Like the aviary_tool_text_color entries below, this aviary_ name is numbered in the second
     * run (0x01aa) instead of among the other aviary_ entries near 0x0037.
     */
    public static final int aviary_store_buy_button_text_color = 0x7f0e01aa;
    public static final int aviary_store_detail_background = 0x7f0e0038;
    public static final int aviary_store_featured_transparent_black = 0x7f0e0039;
    public static final int aviary_store_list_divider = 0x7f0e003a;
    public static final int aviary_store_passport_banner_background_normal = 0x7f0e003b;
    public static final int aviary_store_passport_banner_background_pressed = 0x7f0e003c;
    public static final int aviary_store_theme_color = 0x7f0e003d;
    public static final int aviary_subscription_bottombar_primary_color = 0x7f0e003e;
    public static final int aviary_subscription_bottombar_secondary_color = 0x7f0e003f;
    public static final int aviary_subscription_divider_light = 0x7f0e0040;
    public static final int aviary_subscription_light_line_color1 = 0x7f0e0041;
    public static final int aviary_subscription_light_line_color2 = 0x7f0e0042;
    public static final int aviary_subscription_main_primary_color = 0x7f0e0043;
    public static final int aviary_subscription_main_secondary_color = 0x7f0e0044;
    public static final int aviary_supply_passport_banner_background = 0x7f0e0045;
    public static final int aviary_supply_passport_banner_background_light = 0x7f0e0046;
    public static final int aviary_supply_passport_banner_background_pressed = 0x7f0e0047;
    public static final int aviary_supply_passport_banner_background_pressed_light = 0x7f0e0048;
    public static final int aviary_text_highlight_background_inner_pressed = 0x7f0e0049;
    public static final int aviary_text_highlight_background_normal = 0x7f0e004a;
    public static final int aviary_tool_text_color = 0x7f0e01ab;
    public static final int aviary_tool_text_color_inverted = 0x7f0e01ac;
    public static final int aviary_tool_text_color_no_selected = 0x7f0e01ad;
    public static final int background_color = 0x7f0e004b;
    public static final int background_floating_material_dark = 0x7f0e004c;
    public static final int background_floating_material_light = 0x7f0e004d;
    public static final int background_material_dark = 0x7f0e004e;
    public static final int background_material_light = 0x7f0e004f;
    public static final int bright_foreground_disabled_material_dark = 0x7f0e0050;
    public static final int bright_foreground_disabled_material_light = 0x7f0e0051;
    public static final int bright_foreground_inverse_material_dark = 0x7f0e0052;
    public static final int bright_foreground_inverse_material_light = 0x7f0e0053;
    public static final int bright_foreground_material_dark = 0x7f0e0054;
    public static final int bright_foreground_material_light = 0x7f0e0055;
    public static final int bs_dark_divider_color = 0x7f0e0056;
    public static final int bs_divider_color = 0x7f0e0057;
    public static final int button_material_dark = 0x7f0e0058;
    public static final int button_material_light = 0x7f0e0059;
    public static final int default_circle_indicator_fill_color = 0x7f0e005a;
    public static final int default_circle_indicator_page_color = 0x7f0e005b;
    public static final int default_circle_indicator_stroke_color = 0x7f0e005c;
    public static final int design_fab_shadow_end_color = 0x7f0e005d;
    public static final int design_fab_shadow_mid_color = 0x7f0e005e;
    public static final int design_fab_shadow_start_color = 0x7f0e005f;
    public static final int design_fab_stroke_end_inner_color = 0x7f0e0060;
    public static final int design_fab_stroke_end_outer_color = 0x7f0e0061;
    public static final int design_fab_stroke_top_inner_color = 0x7f0e0062;
    public static final int design_fab_stroke_top_outer_color = 0x7f0e0063;
    public static final int design_snackbar_background_color = 0x7f0e0064;
    public static final int design_textinput_error_color = 0x7f0e0065;
    public static final int dim_foreground_disabled_material_dark = 0x7f0e0066;
    public static final int dim_foreground_disabled_material_light = 0x7f0e0067;
    public static final int dim_foreground_material_dark = 0x7f0e0068;
    public static final int dim_foreground_material_light = 0x7f0e0069;
    public static final int dsb_disabled_color = 0x7f0e006a;
    public static final int dsb_progress_color = 0x7f0e006b;
    /**
     * The dsb_*_list names (0x01ae, 0x01af, 0x01b0) are in the second run. The dsb names without
     * _list (0x006a to 0x006e) are in the first run.
     */
    public static final int dsb_progress_color_list = 0x7f0e01ae;
    public static final int dsb_ripple_color_focused = 0x7f0e006c;
    public static final int dsb_ripple_color_list = 0x7f0e01af;
    public static final int dsb_ripple_color_pressed = 0x7f0e006d;
    public static final int dsb_track_color = 0x7f0e006e;
    public static final int dsb_track_color_list = 0x7f0e01b0;
    /**
     * This is in the second run at 0x01b1, even though its name sorts between the dsb_ and
     * foreground_ entries of the first run.
     */
    public static final int font_type_text_color = 0x7f0e01b1;
    public static final int foreground_material_dark = 0x7f0e006f;
    public static final int foreground_material_light = 0x7f0e0070;
    public static final int highlighted_text_material_dark = 0x7f0e0071;
    public static final int highlighted_text_material_light = 0x7f0e0072;
    public static final int hint_color = 0x7f0e0073;
    public static final int hint_foreground_material_dark = 0x7f0e0074;
    public static final int hint_foreground_material_light = 0x7f0e0075;
    public static final int item_color1 = 0x7f0e0076;
    public static final int item_color2 = 0x7f0e0077;
    public static final int material_blue_grey_800 = 0x7f0e0078;
    public static final int material_blue_grey_900 = 0x7f0e0079;
    public static final int material_blue_grey_950 = 0x7f0e007a;
    public static final int material_deep_teal_200 = 0x7f0e007b;
    public static final int material_deep_teal_500 = 0x7f0e007c;
    public static final int material_grey_100 = 0x7f0e007d;
    public static final int material_grey_300 = 0x7f0e007e;
    public static final int material_grey_50 = 0x7f0e007f;
    public static final int material_grey_600 = 0x7f0e0080;
    public static final int material_grey_800 = 0x7f0e0081;
    public static final int material_grey_850 = 0x7f0e0082;
    public static final int material_grey_900 = 0x7f0e0083;
    /**
     * The md_ palette runs without gaps from 0x0084 to 0x0188, one entry per shade, ordered by
     * name as text. That is why md_amber_50 (0x0088) comes after md_amber_400 (0x0087) and not
     * before md_amber_100.
     */
    public static final int md_amber_100 = 0x7f0e0084;
    public static final int md_amber_200 = 0x7f0e0085;
    public static final int md_amber_300 = 0x7f0e0086;
    public static final int md_amber_400 = 0x7f0e0087;
    public static final int md_amber_50 = 0x7f0e0088;
    public static final int md_amber_500 = 0x7f0e0089;
    public static final int md_amber_600 = 0x7f0e008a;
    public static final int md_amber_700 = 0x7f0e008b;
    public static final int md_amber_800 = 0x7f0e008c;
    public static final int md_amber_900 = 0x7f0e008d;
    public static final int md_amber_a100 = 0x7f0e008e;
    public static final int md_amber_a200 = 0x7f0e008f;
    public static final int md_amber_a400 = 0x7f0e0090;
    public static final int md_amber_a700 = 0x7f0e0091;
    public static final int md_blue_100 = 0x7f0e0092;
    public static final int md_blue_200 = 0x7f0e0093;
    public static final int md_blue_300 = 0x7f0e0094;
    public static final int md_blue_400 = 0x7f0e0095;
    public static final int md_blue_50 = 0x7f0e0096;
    public static final int md_blue_500 = 0x7f0e0097;
    public static final int md_blue_600 = 0x7f0e0098;
    public static final int md_blue_700 = 0x7f0e0099;
    public static final int md_blue_800 = 0x7f0e009a;
    public static final int md_blue_900 = 0x7f0e009b;
    public static final int md_blue_a100 = 0x7f0e009c;
    public static final int md_blue_a200 = 0x7f0e009d;
    public static final int md_blue_a400 = 0x7f0e009e;
    public static final int md_blue_a700 = 0x7f0e009f;
    public static final int md_blue_grey_100 = 0x7f0e00a0;
    public static final int md_blue_grey_200 = 0x7f0e00a1;
    public static final int md_blue_grey_300 = 0x7f0e00a2;
    public static final int md_blue_grey_400 = 0x7f0e00a3;
    public static final int md_blue_grey_50 = 0x7f0e00a4;
    public static final int md_blue_grey_500 = 0x7f0e00a5;
    public static final int md_blue_grey_600 = 0x7f0e00a6;
    public static final int md_blue_grey_700 = 0x7f0e00a7;
    public static final int md_blue_grey_800 = 0x7f0e00a8;
    public static final int md_blue_grey_900 = 0x7f0e00a9;
    public static final int md_brown_100 = 0x7f0e00aa;
    public static final int md_brown_200 = 0x7f0e00ab;
    public static final int md_brown_300 = 0x7f0e00ac;
    public static final int md_brown_400 = 0x7f0e00ad;
    public static final int md_brown_50 = 0x7f0e00ae;
    public static final int md_brown_500 = 0x7f0e00af;
    public static final int md_brown_600 = 0x7f0e00b0;
    public static final int md_brown_700 = 0x7f0e00b1;
    public static final int md_brown_800 = 0x7f0e00b2;
    public static final int md_brown_900 = 0x7f0e00b3;
    /**
     * The md_btn_ names are placed by text sort order inside the palette block, between md_brown_
     * and md_cyan_.
     */
    public static final int md_btn_selected = 0x7f0e00b4;
    public static final int md_btn_selected_dark = 0x7f0e00b5;
    public static final int md_cyan_100 = 0x7f0e00b6;
    public static final int md_cyan_200 = 0x7f0e00b7;
    public static final int md_cyan_300 = 0x7f0e00b8;
    public static final int md_cyan_400 = 0x7f0e00b9;
    public static final int md_cyan_50 = 0x7f0e00ba;
    public static final int md_cyan_500 = 0x7f0e00bb;
    public static final int md_cyan_600 = 0x7f0e00bc;
    public static final int md_cyan_700 = 0x7f0e00bd;
    public static final int md_cyan_800 = 0x7f0e00be;
    public static final int md_cyan_900 = 0x7f0e00bf;
    public static final int md_cyan_a100 = 0x7f0e00c0;
    public static final int md_cyan_a200 = 0x7f0e00c1;
    public static final int md_cyan_a400 = 0x7f0e00c2;
    public static final int md_cyan_a700 = 0x7f0e00c3;
    public static final int md_deep_orange_100 = 0x7f0e00c4;
    public static final int md_deep_orange_200 = 0x7f0e00c5;
    public static final int md_deep_orange_300 = 0x7f0e00c6;
    public static final int md_deep_orange_400 = 0x7f0e00c7;
    public static final int md_deep_orange_50 = 0x7f0e00c8;
    public static final int md_deep_orange_500 = 0x7f0e00c9;
    public static final int md_deep_orange_600 = 0x7f0e00ca;
    public static final int md_deep_orange_700 = 0x7f0e00cb;
    public static final int md_deep_orange_800 = 0x7f0e00cc;
    public static final int md_deep_orange_900 = 0x7f0e00cd;
    public static final int md_deep_orange_a100 = 0x7f0e00ce;
    public static final int md_deep_orange_a200 = 0x7f0e00cf;
    public static final int md_deep_orange_a400 = 0x7f0e00d0;
    public static final int md_deep_orange_a700 = 0x7f0e00d1;
    public static final int md_deep_purple_100 = 0x7f0e00d2;
    public static final int md_deep_purple_200 = 0x7f0e00d3;
    public static final int md_deep_purple_300 = 0x7f0e00d4;
    public static final int md_deep_purple_400 = 0x7f0e00d5;
    public static final int md_deep_purple_50 = 0x7f0e00d6;
    public static final int md_deep_purple_500 = 0x7f0e00d7;
    public static final int md_deep_purple_600 = 0x7f0e00d8;
    public static final int md_deep_purple_700 = 0x7f0e00d9;
    public static final int md_deep_purple_800 = 0x7f0e00da;
    public static final int md_deep_purple_900 = 0x7f0e00db;
    public static final int md_deep_purple_a100 = 0x7f0e00dc;
    public static final int md_deep_purple_a200 = 0x7f0e00dd;
    public static final int md_deep_purple_a400 = 0x7f0e00de;
    public static final int md_deep_purple_a700 = 0x7f0e00df;
    /**
     * The md_divider_ and md_edittext_ entries also fall by name inside the palette block and
     * shift every later md_ ID by one each.
     */
    public static final int md_divider_black = 0x7f0e00e0;
    public static final int md_divider_white = 0x7f0e00e1;
    public static final int md_edittext_error = 0x7f0e00e2;
    public static final int md_green_100 = 0x7f0e00e3;
    public static final int md_green_200 = 0x7f0e00e4;
    public static final int md_green_300 = 0x7f0e00e5;
    public static final int md_green_400 = 0x7f0e00e6;
    public static final int md_green_50 = 0x7f0e00e7;
    public static final int md_green_500 = 0x7f0e00e8;
    public static final int md_green_600 = 0x7f0e00e9;
    public static final int md_green_700 = 0x7f0e00ea;
    public static final int md_green_800 = 0x7f0e00eb;
    public static final int md_green_900 = 0x7f0e00ec;
    public static final int md_green_a100 = 0x7f0e00ed;
    public static final int md_green_a200 = 0x7f0e00ee;
    public static final int md_green_a400 = 0x7f0e00ef;
    public static final int md_green_a700 = 0x7f0e00f0;
    public static final int md_grey_100 = 0x7f0e00f1;
    public static final int md_grey_200 = 0x7f0e00f2;
    public static final int md_grey_300 = 0x7f0e00f3;
    public static final int md_grey_400 = 0x7f0e00f4;
    public static final int md_grey_50 = 0x7f0e00f5;
    public static final int md_grey_500 = 0x7f0e00f6;
    public static final int md_grey_600 = 0x7f0e00f7;
    public static final int md_grey_700 = 0x7f0e00f8;
    public static final int md_grey_800 = 0x7f0e00f9;
    public static final int md_grey_900 = 0x7f0e00fa;
    public static final int md_indigo_100 = 0x7f0e00fb;
    public static final int md_indigo_200 = 0x7f0e00fc;
    public static final int md_indigo_300 = 0x7f0e00fd;
    public static final int md_indigo_400 = 0x7f0e00fe;
    public static final int md_indigo_50 = 0x7f0e00ff;
    public static final int md_indigo_500 = 0x7f0e0100;
    public static final int md_indigo_600 = 0x7f0e0101;
    public static final int md_indigo_700 = 0x7f0e0102;
    public static final int md_indigo_800 = 0x7f0e0103;
    public static final int md_indigo_900 = 0x7f0e0104;
    public static final int md_indigo_a100 = 0x7f0e0105;
    public static final int md_indigo_a200 = 0x7f0e0106;
    public static final int md_indigo_a400 = 0x7f0e0107;
    public static final int md_indigo_a700 = 0x7f0e0108;
    public static final int md_light_blue_100 = 0x7f0e0109;
    public static final int md_light_blue_200 = 0x7f0e010a;
    public static final int md_light_blue_300 = 0x7f0e010b;
    public static final int md_light_blue_400 = 0x7f0e010c;
    public static final int md_light_blue_50 = 0x7f0e010d;
    public static final int md_light_blue_500 = 0x7f0e010e;
    public static final int md_light_blue_600 = 0x7f0e010f;
    public static final int md_light_blue_700 = 0x7f0e0110;
    public static final int md_light_blue_800 = 0x7f0e0111;
    public static final int md_light_blue_900 = 0x7f0e0112;
    public static final int md_light_blue_a100 = 0x7f0e0113;
    public static final int md_light_blue_a200 = 0x7f0e0114;
    public static final int md_light_blue_a400 = 0x7f0e0115;
    public static final int md_light_blue_a700 = 0x7f0e0116;
    public static final int md_light_green_100 = 0x7f0e0117;
    public static final int md_light_green_200 = 0x7f0e0118;
    public static final int md_light_green_300 = 0x7f0e0119;
    public static final int md_light_green_400 = 0x7f0e011a;
    public static final int md_light_green_50 = 0x7f0e011b;
    public static final int md_light_green_500 = 0x7f0e011c;
    public static final int md_light_green_600 = 0x7f0e011d;
    public static final int md_light_green_700 = 0x7f0e011e;
    public static final int md_light_green_800 = 0x7f0e011f;
    public static final int md_light_green_900 = 0x7f0e0120;
    public static final int md_light_green_a100 = 0x7f0e0121;
    public static final int md_light_green_a200 = 0x7f0e0122;
    public static final int md_light_green_a400 = 0x7f0e0123;
    public static final int md_light_green_a700 = 0x7f0e0124;
    public static final int md_lime_100 = 0x7f0e0125;
    public static final int md_lime_200 = 0x7f0e0126;
    public static final int md_lime_300 = 0x7f0e0127;
    public static final int md_lime_400 = 0x7f0e0128;
    public static final int md_lime_50 = 0x7f0e0129;
    public static final int md_lime_500 = 0x7f0e012a;
    public static final int md_lime_600 = 0x7f0e012b;
    public static final int md_lime_700 = 0x7f0e012c;
    public static final int md_lime_800 = 0x7f0e012d;
    public static final int md_lime_900 = 0x7f0e012e;
    public static final int md_lime_a100 = 0x7f0e012f;
    public static final int md_lime_a200 = 0x7f0e0130;
    public static final int md_lime_a400 = 0x7f0e0131;
    public static final int md_lime_a700 = 0x7f0e0132;
    /**
     * The md_material_blue_ names sort between md_lime_ and md_orange_, so they also sit inside
     * the palette block.
     */
    public static final int md_material_blue_600 = 0x7f0e0133;
    public static final int md_material_blue_800 = 0x7f0e0134;
    public static final int md_orange_100 = 0x7f0e0135;
    public static final int md_orange_200 = 0x7f0e0136;
    public static final int md_orange_300 = 0x7f0e0137;
    public static final int md_orange_400 = 0x7f0e0138;
    public static final int md_orange_50 = 0x7f0e0139;
    public static final int md_orange_500 = 0x7f0e013a;
    public static final int md_orange_600 = 0x7f0e013b;
    public static final int md_orange_700 = 0x7f0e013c;
    public static final int md_orange_800 = 0x7f0e013d;
    public static final int md_orange_900 = 0x7f0e013e;
    public static final int md_orange_a100 = 0x7f0e013f;
    public static final int md_orange_a200 = 0x7f0e0140;
    public static final int md_orange_a400 = 0x7f0e0141;
    public static final int md_orange_a700 = 0x7f0e0142;
    public static final int md_pink_100 = 0x7f0e0143;
    public static final int md_pink_200 = 0x7f0e0144;
    public static final int md_pink_300 = 0x7f0e0145;
    public static final int md_pink_400 = 0x7f0e0146;
    public static final int md_pink_50 = 0x7f0e0147;
    public static final int md_pink_500 = 0x7f0e0148;
    public static final int md_pink_600 = 0x7f0e0149;
    public static final int md_pink_700 = 0x7f0e014a;
    public static final int md_pink_800 = 0x7f0e014b;
    public static final int md_pink_900 = 0x7f0e014c;
    public static final int md_pink_a100 = 0x7f0e014d;
    public static final int md_pink_a200 = 0x7f0e014e;
    public static final int md_pink_a400 = 0x7f0e014f;
    public static final int md_pink_a700 = 0x7f0e0150;
    public static final int md_purple_100 = 0x7f0e0151;
    public static final int md_purple_200 = 0x7f0e0152;
    public static final int md_purple_300 = 0x7f0e0153;
    public static final int md_purple_400 = 0x7f0e0154;
    public static final int md_purple_50 = 0x7f0e0155;
    public static final int md_purple_500 = 0x7f0e0156;
    public static final int md_purple_600 = 0x7f0e0157;
    public static final int md_purple_700 = 0x7f0e0158;
    public static final int md_purple_800 = 0x7f0e0159;
    public static final int md_purple_900 = 0x7f0e015a;
    public static final int md_purple_a100 = 0x7f0e015b;
    public static final int md_purple_a200 = 0x7f0e015c;
    public static final int md_purple_a400 = 0x7f0e015d;
    public static final int md_purple_a700 = 0x7f0e015e;
    public static final int md_red_100 = 0x7f0e015f;
    public static final int md_red_200 = 0x7f0e0160;
    public static final int md_red_300 = 0x7f0e0161;
    public static final int md_red_400 = 0x7f0e0162;
    public static final int md_red_50 = 0x7f0e0163;
    public static final int md_red_500 = 0x7f0e0164;
    public static final int md_red_600 = 0x7f0e0165;
    public static final int md_red_700 = 0x7f0e0166;
    public static final int md_red_800 = 0x7f0e0167;
    public static final int md_red_900 = 0x7f0e0168;
    public static final int md_red_a100 = 0x7f0e0169;
    public static final int md_red_a200 = 0x7f0e016a;
    public static final int md_red_a400 = 0x7f0e016b;
    public static final int md_red_a700 = 0x7f0e016c;
    public static final int md_teal_100 = 0x7f0e016d;
    public static final int md_teal_200 = 0x7f0e016e;
    public static final int md_teal_300 = 0x7f0e016f;
    public static final int md_teal_400 = 0x7f0e0170;
    public static final int md_teal_50 = 0x7f0e0171;
    public static final int md_teal_500 = 0x7f0e0172;
    public static final int md_teal_600 = 0x7f0e0173;
    public static final int md_teal_700 = 0x7f0e0174;
    public static final int md_teal_800 = 0x7f0e0175;
    public static final int md_teal_900 = 0x7f0e0176;
    public static final int md_teal_a100 = 0x7f0e0177;
    public static final int md_teal_a200 = 0x7f0e0178;
    public static final int md_teal_a400 = 0x7f0e0179;
    public static final int md_teal_a700 = 0x7f0e017a;
    public static final int md_yellow_100 = 0x7f0e017b;
    public static final int md_yellow_200 = 0x7f0e017c;
    public static final int md_yellow_300 = 0x7f0e017d;
    public static final int md_yellow_400 = 0x7f0e017e;
    public static final int md_yellow_50 = 0x7f0e017f;
    public static final int md_yellow_500 = 0x7f0e0180;
    public static final int md_yellow_600 = 0x7f0e0181;
    public static final int md_yellow_700 = 0x7f0e0182;
    public static final int md_yellow_800 = 0x7f0e0183;
    public static final int md_yellow_900 = 0x7f0e0184;
    public static final int md_yellow_a100 = 0x7f0e0185;
    public static final int md_yellow_a200 = 0x7f0e0186;
    public static final int md_yellow_a400 = 0x7f0e0187;
    public static final int md_yellow_a700 = 0x7f0e0188;
    public static final int primary_dark_material_dark = 0x7f0e0189;
    public static final int primary_dark_material_light = 0x7f0e018a;
    public static final int primary_material_dark = 0x7f0e018b;
    public static final int primary_material_light = 0x7f0e018c;
    public static final int primary_text_default_material_dark = 0x7f0e018d;
    public static final int primary_text_default_material_light = 0x7f0e018e;
    public static final int primary_text_disabled_material_dark = 0x7f0e018f;
    public static final int primary_text_disabled_material_light = 0x7f0e0190;
    public static final int ripple_material_dark = 0x7f0e0191;
    public static final int ripple_material_light = 0x7f0e0192;
    public static final int secondary_text_default_material_dark = 0x7f0e0193;
    public static final int secondary_text_default_material_light = 0x7f0e0194;
    public static final int secondary_text_disabled_material_dark = 0x7f0e0195;
    public static final int secondary_text_disabled_material_light = 0x7f0e0196;
    public static final int switch_thumb_disabled_material_dark = 0x7f0e0197;
    public static final int switch_thumb_disabled_material_light = 0x7f0e0198;
    /**
     * The switch_thumb_material_ pair is numbered 0x01b2 and 0x01b3 in the second run. Its
     * neighbours switch_thumb_disabled_ and switch_thumb_normal_ are 0x0197 to 0x019a in the first
     * run.
     */
    public static final int switch_thumb_material_dark = 0x7f0e01b2;
    public static final int switch_thumb_material_light = 0x7f0e01b3;
    public static final int switch_thumb_normal_material_dark = 0x7f0e0199;
    public static final int switch_thumb_normal_material_light = 0x7f0e019a;
    public static final int text_color = 0x7f0e019b;
    public static final int theme_color = 0x7f0e019c;
    public static final int theme_color_white = 0x7f0e019d;
    /**
     * This is the last entry of the first run (0x019f). The next ID, 0x01a0, belongs to the first
     * name of the second run.
     */
    public static final int ttlm_default_background_color = 0x7f0e019e;
    public static final int ttlm_default_stroke_color = 0x7f0e019f;
}
