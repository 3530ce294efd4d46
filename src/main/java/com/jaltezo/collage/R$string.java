package com.jaltezo.collage;

/**
 * Holds the integer IDs of the app's string resources, one field per resource name. Each value
 * must match the entry in the packaged resource table. If a value is wrong, a lookup returns a
 * different string or throws Resources.NotFoundException. Field names must match the resource
 * names exactly, because the resource tooling ties them together by name.
 */
public final class R$string {
	
    /**
     * Each ID follows the standard Android resource layout, 0xPPTTEEEE. PP is the package (0x7f
     * for the app itself), TT is the resource type (0x07 here for every string), and EEEE is the
     * entry index within that type. For example, 0x7f070012 is string entry 18. All fields in this
     * class must keep the 0x7f07 prefix.
     */
    public static final int abc_action_bar_home_description = 0x7f070000;
    public static final int abc_action_bar_home_description_format = 0x7f070001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f070002;
    public static final int abc_action_bar_up_description = 0x7f070003;
    public static final int abc_action_menu_overflow_description = 0x7f070004;
    public static final int abc_action_mode_done = 0x7f070005;
    public static final int abc_activity_chooser_view_see_all = 0x7f070006;
    public static final int abc_activitychooserview_choose_application = 0x7f070007;
    public static final int abc_capital_off = 0x7f070008;
    public static final int abc_capital_on = 0x7f070009;
    public static final int abc_search_hint = 0x7f07000a;
    public static final int abc_searchview_description_clear = 0x7f07000b;
    public static final int abc_searchview_description_query = 0x7f07000c;
    public static final int abc_searchview_description_search = 0x7f07000d;
    public static final int abc_searchview_description_submit = 0x7f07000e;
    public static final int abc_searchview_description_voice = 0x7f07000f;
    public static final int abc_shareactionprovider_share_with = 0x7f070010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f070011;
    public static final int abc_toolbar_collapse_description = 0x7f070012;
    /**
     * Field order carries no meaning; only the values matter. For example, accept is entry 0x132
     * (306) while app_name below it is entry 0xc3 (195). Lookups never depend on where a field
     * sits, so fields can be regrouped freely.
     */
    public static final int accept = 0x7f070132;
    /**
     * These are static final int compile-time constants, so the compiler copies their values into
     * every class that reads them. If a value here changes, callers compiled against the old class
     * keep using the old ID until they are rebuilt.
     */
    public static final int ad_unit_id = 0x7f070133;
    public static final int app_name = 0x7f0700c3;
    public static final int appbar_scrolling_view_behavior = 0x7f070134;
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f070135;
    public static final int auth_google_play_services_client_google_display_name = 0x7f070136;
    public static final int aviary_meme_font = 0x7f070137;
    public static final int aviary_overlay_blemish_text1_position = 0x7f070138;
    public static final int aviary_overlay_blemish_text2_position = 0x7f070139;
    public static final int aviary_overlay_default_text_align = 0x7f07013a;
    public static final int aviary_overlay_stickers_text_position = 0x7f0700c4;
    public static final int aviary_passport = 0x7f07004c;
    public static final int aviary_subscription_tier1_description = 0x7f07004d;
    public static final int aviary_subscription_tier2_description = 0x7f07004e;
    public static final int banner_ad_unit_id = 0x7f07013b;
    public static final int create_calendar_message = 0x7f07013c;
    public static final int create_calendar_title = 0x7f07013d;
    public static final int decline = 0x7f07013e;
    public static final int facebook_app_id = 0x7f07013f;
    public static final int feather_effect_loading_message = 0x7f07002a;
    public static final int feather_overlays = 0x7f070140;
    public static final int feather_pinch_to_zoom = 0x7f070141;
    public static final int feather_tool_color = 0x7f070142;
    public static final int feather_tool_consolidation_adjust = 0x7f070143;
    public static final int feather_tool_fade = 0x7f070144;
    public static final int feather_tool_highlight = 0x7f070145;
    public static final int feather_tool_lighting = 0x7f070146;
    public static final int feather_tool_shadow = 0x7f070147;
    public static final int feather_tool_tint = 0x7f070148;
    public static final int feather_tooltip_adjust_intro = 0x7f070149;
    public static final int store_picture_message = 0x7f07014a;
    public static final int store_picture_title = 0x7f07014b;
    
    /**
     * Every value in this class must be unique. If two names shared an ID, both would resolve to
     * the same string, and no error would be raised at lookup time.
     */
    public static final int exit_mess = 0x7f0700f0;
    public static final int rate_store = 0x7f070107;
    public static final int sure = 0x7f07012a;
    public static final int down = 0x7f0700eb;
    public static final int bg = 0x7f0700c7;
    public static final int grid = 0x7f0700f4;
    public static final int stick = 0x7f070128;
    public static final int font = 0x7f0700f2;
    public static final int collage = 0x7f0700ce;
    public static final int frame = 0x7f0700f3;
    public static final int adjust = 0x7f0700c5;
    public static final int textures = 0x7f07012d;
    public static final int effect = 0x7f0700ee;
    public static final int tpl_scrapbook = 0x7f07012e;
    public static final int filmstrip = 0x7f0700f1;
    public static final int scrapbook = 0x7f070117;
    
    public static final int local_album = 0x7f0700f9;
    public static final int recent_pic = 0x7f070109;
    public static final int simple = 0x7f070124;
    public static final int complex = 0x7f0700d0;
    public static final int start_layout = 0x7f070127;
    public static final int template = 0x7f07012b;
    public static final int delete_pic = 0x7f0700d5;
    
    public static final int color = 0x7f0700cf;
    public static final int rotation = 0x7f07010f;
    public static final int size = 0x7f070125;
    public static final int shape = 0x7f07011d;
    public static final int custom_text_hint = 0x7f0700d3;
    public static final int text = 0x7f07012c;
    
    public static final int margin = 0x7f0700fc;
    public static final int org_ratio = 0x7f070101;
    public static final int ratio = 0x7f070108;
    public static final int round = 0x7f070110;
    public static final int picture = 0x7f070105;
    public static final int lock = 0x7f0700fb;
    public static final int unlock = 0x7f07012f;
    public static final int copy = 0x7f0700d2;
    public static final int object_locked = 0x7f0700fe;
    public static final int up = 0x7f070130;
    public static final int edit = 0x7f0700ed;
    public static final int opacity = 0x7f070100;
    public static final int left = 0x7f0700f7;
    public static final int loading = 0x7f0700f8;
    public static final int pic_limit = 0x7f070104;
    public static final int select_range_tip = 0x7f07011a;
    public static final int right = 0x7f07010a;
    public static final int random = 0x7f070106;
    public static final int photo_pick_all_picture = 0x7f070103;
    public static final int saving = 0x7f070115;
    /**
     * Like every other field, this name is used exactly as it appears in the resources, and code
     * refers to it by this name.
     */
    public static final int oom = 0x7f0700ff;
    public static final int classic_fonttype = 0x7f0700cd;
    public static final int local_fonttype = 0x7f0700fa;
    public static final int empty = 0x7f0700ef;
    
    public static final int keep_editing = 0x7f0700f6;
    public static final int drop = 0x7f0700ec;
    public static final int saturation = 0x7f070111;
    public static final int brightness = 0x7f0700ca;
    public static final int contrast = 0x7f0700d1;
    public static final int blur = 0x7f0700c9;
    public static final int save_success_title = 0x7f070114;
    public static final int save_success_tip = 0x7f070113;
    public static final int rise = 0x7f07010b;
    public static final int save = 0x7f070112;
    public static final int done = 0x7f0700ea;
    public static final int cancel = 0x7f0700cb;
    public static final int small = 0x7f070126;
    public static final int big = 0x7f0700c8;
    public static final int change = 0x7f0700cc;
    public static final int rotate_left5 = 0x7f07010d;
    public static final int rotate_right5 = 0x7f07010e;
    public static final int rotate90 = 0x7f07010c;
    public static final int scale = 0x7f070116;
    public static final int select_at_most_tip = 0x7f070119;
    public static final int custom_wallpaper = 0x7f0700d4; 
    public static final int share_wallpaper = 0x7f070122; 
    public static final int share_picture = 0x7f070120; 
    public static final int set_to_wallpaper = 0x7f07011c;
    public static final int shared_title = 0x7f070123;
    public static final int share_error = 0x7f07011e;
    public static final int share_in_progress = 0x7f07011f;
    public static final int set_as = 0x7f07011b;
    public static final int share_success = 0x7f070121;
    public static final int confirm_quit_message = 0x7f070015;
    public static final int had_select_num = 0x7f0700f5;
    public static final int select_at_least_tip = 0x7f070118;
    public static final int back = 0x7f0700c6;
    public static final int bs_more = 0x7f070131;
    public static final int next = 0x7f0700fd;
    public static final int photo_editor = 0x7f070102;
    public static final int style = 0x7f070129;

    /**
     * The mixed-case names in this group are resource names as they stand. Renaming a field
     * without renaming the resource breaks the link between the two.
     */
    public static final int diy_Aged_photo = 0x7f0700d6;
    public static final int diy_Average_Blur = 0x7f0700d7;
    public static final int diy_Block = 0x7f0700d8;
    public static final int diy_Gaussian_Blur = 0x7f0700d9;
    public static final int diy_Gotham = 0x7f0700da;
    public static final int diy_GrayScale = 0x7f0700db;
    public static final int diy_HDR = 0x7f0700dc;
    public static final int diy_Invert_Color = 0x7f0700dd;
    public static final int diy_Light = 0x7f0700de;
    public static final int diy_Lomo = 0x7f0700df;
    public static final int diy_Motion_Blur = 0x7f0700e0;
    public static final int diy_Neon = 0x7f0700e1;
    public static final int diy_Oil_Painting = 0x7f0700e2;
    public static final int diy_Old_TV = 0x7f0700e3;
    public static final int diy_Origin = 0x7f0700e4;
    public static final int diy_Pixelate = 0x7f0700e5;
    public static final int diy_Relief = 0x7f0700e6;
    public static final int diy_Sharpen = 0x7f0700e7;
    public static final int diy_Sketch = 0x7f0700e8;
    public static final int diy_Soft_Glow = 0x7f0700e9;
	
    /**
     * This group shares the 0x7f07 type with the rest, so its entries come from the same string
     * table. Their indices are interleaved with the other groups, which is why they cannot be told
     * apart by number range.
     */
    public static final int feather_cancel = 0x7f07001f;
    public static final int feather_details = 0x7f07004a;
    public static final int feather_whiten = 0x7f070047;
    public static final int feather_saturation = 0x7f07003d;
    public static final int feather_sharpen = 0x7f070040;
    public static final int feather_red_eye = 0x7f070039;
    public static final int feather_close = 0x7f070020;
    public static final int feather_feedback = 0x7f07006c;
    public static final int feather_feedback_dialog_message = 0x7f07006d;
    public static final int feather_version = 0x7f0700b9;
    public static final int feather_powered_by_aviary = 0x7f070038;
    public static final int feather_circle = 0x7f07005f;
    public static final int feather_tool = 0x7f070044;
    public static final int feather_effect_intensity_tooltip = 0x7f070066;
    public static final int feather_colorsplash_free = 0x7f070062;
    public static final int feather_tool_tiltshift = 0x7f07004b;
    public static final int feather_loading_title = 0x7f070035;
    public static final int feather_sticker_flip_tooltip = 0x7f07009f;
    public static final int feather_iap_download_failed = 0x7f070072;
    public static final int feather_iap_failed_download_previews = 0x7f070074;
    public static final int feather_about_dialog_message = 0x7f07004f;
    public static final int feather_acc_a_sticker = 0x7f070050;
    public static final int feather_acc_color = 0x7f070051;
    public static final int feather_acc_decrease_value = 0x7f070052;
    public static final int feather_acc_flip_h = 0x7f070053;
    public static final int feather_acc_flip_v = 0x7f070054;
    public static final int feather_acc_increase_value = 0x7f070055;
    public static final int feather_acc_lens_toggle = 0x7f070056;
    public static final int feather_acc_rotate_ccw = 0x7f070057;
    public static final int feather_acc_rotate_cw = 0x7f070058;
    public static final int feather_acc_size = 0x7f070059;
    public static final int feather_activity_not_found = 0x7f070016;
    public static final int feather_adjust = 0x7f070017;
    public static final int feather_an_error_occurred = 0x7f07005a;
    public static final int feather_apply = 0x7f070018;
    public static final int feather_applying_actions_counter = 0x7f070019;
    public static final int feather_attention = 0x7f07001a;
    public static final int feather_blemish = 0x7f07001b;
    public static final int feather_blemish_tool_tip = 0x7f07005b;
    public static final int feather_blur = 0x7f07001c;
    public static final int feather_borders = 0x7f07001d;
    public static final int feather_borders_dialog_first_time = 0x7f07005c;
    public static final int feather_brightness = 0x7f07001e;
    public static final int feather_cant_undo_anymore = 0x7f07005d;
    public static final int feather_cant_undo_anymore_text = 0x7f07005e;
    public static final int feather_colorfix = 0x7f070060;
    public static final int feather_colorsplash_eraser = 0x7f070061;
    public static final int feather_colorsplash_smart = 0x7f070063;
    public static final int feather_confirm = 0x7f070021;
    public static final int feather_contrast = 0x7f070022;
    public static final int feather_crop = 0x7f070023;
    public static final int feather_custom = 0x7f070024;
    public static final int feather_delete = 0x7f070025;
    public static final int feather_download = 0x7f070064;
    public static final int feather_download_start_failed = 0x7f070065;
    public static final int feather_draw = 0x7f070026;
    public static final int feather_edit_bottom_text = 0x7f070027;
    public static final int feather_edit_top_text = 0x7f070028;
    public static final int feather_edit_your_photo = 0x7f070029;
    public static final int feather_effects = 0x7f07002b;
    public static final int feather_enhance = 0x7f07002c;
    public static final int feather_enhance_effect_food = 0x7f070067;
    public static final int feather_enhance_effect_night = 0x7f070068;
    public static final int feather_enhance_effect_portrait = 0x7f070069;
    public static final int feather_enhance_effect_scenery = 0x7f07006a;
    public static final int feather_enter_text_here = 0x7f07002d;
    public static final int feather_error_download_image_message = 0x7f07002e;
    public static final int feather_error_saving_image = 0x7f07002f;
    public static final int feather_featured = 0x7f07006b;
    public static final int feather_filters = 0x7f07006e;
    public static final int feather_flip = 0x7f070030;
    public static final int feather_generic_error_title = 0x7f070031;
    public static final int feather_get_more = 0x7f07006f;
    public static final int feather_hidef = 0x7f070070;
    public static final int feather_iap_download = 0x7f070071;
    public static final int feather_iap_failed_download_informations = 0x7f070073;
    public static final int feather_iap_install = 0x7f070075;
    public static final int feather_iap_installing = 0x7f070076;
    public static final int feather_iap_notification_installed_summary = 0x7f070077;
    public static final int feather_iap_owned = 0x7f070078;
    public static final int feather_iap_pack_installed = 0x7f070079;
    public static final int feather_iap_restore = 0x7f07007a;
    public static final int feather_iap_restore_all = 0x7f07007b;
    public static final int feather_iap_restore_all_failed = 0x7f07007c;
    public static final int feather_iap_restore_all_in_progress = 0x7f07007d;
    public static final int feather_iap_restore_all_summary = 0x7f07007e;
    public static final int feather_iap_retry = 0x7f07007f;
    public static final int feather_iap_subscription_banner_text = 0x7f070080;
    public static final int feather_iap_unavailable = 0x7f070081;
    public static final int feather_iap_uninstall = 0x7f070082;
    public static final int feather_illuminate = 0x7f070083;
    public static final int feather_infoscreen_bottom_button = 0x7f070032;
    public static final int feather_item_not_found = 0x7f070084;
    public static final int feather_keep_editing = 0x7f070033;
    public static final int feather_loading_image = 0x7f070034;
    public static final int feather_meme = 0x7f070036;
    public static final int feather_message_button_no = 0x7f070085;
    public static final int feather_message_button_yes = 0x7f070086;
    public static final int feather_my_account = 0x7f070087;
    public static final int feather_new_stickers = 0x7f070088;
    public static final int feather_notification_n_items_cant_be_restored = 0x7f070089;
    public static final int feather_notification_no_items_to_restore = 0x7f07008a;
    public static final int feather_notification_plugins_installed_count = 0x7f07008b;
    public static final int feather_notification_plus_more = 0x7f07008c;
    public static final int feather_notification_restore_all_completed = 0x7f07008d;
    public static final int feather_notification_some_items_cant_be_restored = 0x7f07008e;
    public static final int feather_ops_error_download_image = 0x7f07008f;
    public static final int feather_original = 0x7f070037;
    public static final int feather_overlay_blemish_close_text = 0x7f070090;
    public static final int feather_overlay_blemish_close_title = 0x7f070091;
    public static final int feather_overlay_blemish_tap_text = 0x7f0700be;
    public static final int feather_overlay_stickers_text = 0x7f0700bf;
    public static final int feather_overlay_tap_title = 0x7f0700c0;
    public static final int feather_overlay_undo_title = 0x7f070092;
    public static final int feather_overlay_zoom_text = 0x7f0700c1;
    public static final int feather_overlay_zoom_title = 0x7f0700c2;
    public static final int feather_passport = 0x7f070093;
    public static final int feather_please_try_again_later = 0x7f070094;
    public static final int feather_rectangle = 0x7f070095;
    public static final int feather_redo = 0x7f070096;
    public static final int feather_refresh = 0x7f070097;
    public static final int feather_restore_all_request_sent = 0x7f070098;
    public static final int feather_restore_original = 0x7f070099;
    public static final int feather_revert_dialog_message = 0x7f07003a;
    public static final int feather_revert_dialog_title = 0x7f07003b;
    public static final int feather_rotate = 0x7f07003c;
    public static final int feather_save = 0x7f07003e;
    public static final int feather_save_progress = 0x7f07003f;
    public static final int feather_see_more = 0x7f07009a;
    public static final int feather_send_feedback = 0x7f07009b;
    public static final int feather_settings_join_beta_description = 0x7f07009c;
    public static final int feather_settings_join_beta_title = 0x7f07009d;
    public static final int feather_shapes = 0x7f07009e;
    public static final int feather_square = 0x7f070041;
    public static final int feather_stickers = 0x7f070042;
    public static final int feather_stickers_dialog_first_time = 0x7f0700a0;
    public static final int feather_store_ask_uninstall_free_body = 0x7f0700a1;
    public static final int feather_store_checking_additional_packs = 0x7f0700a2;
    public static final int feather_store_connection_problem = 0x7f0700a3;
    public static final int feather_store_monthly = 0x7f0700a4;
    public static final int feather_store_my_stuff = 0x7f0700a5;
    public static final int feather_store_passport_account_info = 0x7f0700a6;
    public static final int feather_store_passport_banner_text = 0x7f0700a7;
    public static final int feather_store_passport_cancelled = 0x7f0700a8;
    public static final int feather_store_passport_refunded = 0x7f0700a9;
    public static final int feather_store_passport_status = 0x7f0700aa;
    public static final int feather_store_passport_subscribed = 0x7f0700ab;
    public static final int feather_store_passport_type = 0x7f0700ac;
    public static final int feather_store_passport_unknown = 0x7f0700ad;
    public static final int feather_store_passport_welcome_body = 0x7f0700ae;
    public static final int feather_store_passport_welcome_title = 0x7f0700af;
    public static final int feather_store_purchase_date = 0x7f0700b0;
    public static final int feather_store_title = 0x7f0700b1;
    public static final int feather_store_unsubscribe = 0x7f0700b2;
    public static final int feather_store_yearly = 0x7f0700b3;
    public static final int feather_subscribe = 0x7f0700b4;
    public static final int feather_text = 0x7f070043;
    public static final int feather_tool_colorsplash = 0x7f0700b5;
    public static final int feather_tool_leave_question = 0x7f070045;
    public static final int feather_tool_temperature = 0x7f070046;
    public static final int feather_try_again = 0x7f0700b6;
    public static final int feather_undo = 0x7f0700b7;
    public static final int feather_unsaved_from_camera = 0x7f0700b8;
    public static final int feather_vignette = 0x7f0700ba;
    public static final int feather_warning = 0x7f0700bb;
    public static final int feather_welcome_to_frames = 0x7f0700bc;
    public static final int feather_welcome_to_stickers = 0x7f0700bd;
    public static final int feather_yes_leave = 0x7f070048;
    public static final int feather_zoom_mode = 0x7f070049;
	
    /**
     * These two entries, 0x13 and 0x14, fall just after the abc block (0x00 to 0x12) in index
     * order, even though they are declared last.
     */
    public static final int common_google_play_services_unknown_issue = 0x7f070013;
    public static final int status_bar_notification_info_overflow = 0x7f070014;
}
