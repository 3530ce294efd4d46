package com.jaltezo.collage;

/**
 * The constants are IDs of integer resources, not the integers themselves. Read the actual value
 * with Resources.getInteger(id). The value can change with the device configuration, for example
 * when the screen width qualifier selects a different column count.
 */
public final class R$integer {
    /**
     * All values share the 0x7f package byte and one type byte, and the low 16 bits are the entry
     * index. For example, 2131361823 is 0x7f0c001f, which is entry 31 of that type. As with view
     * IDs, a rebuild can renumber them, so never persist them.
     */
    public static final int abc_config_activityDefaultDur = 2131361823;
    public static final int abc_config_activityShortDur = 2131361824;
    public static final int abc_max_action_buttons = 2131361801;
    public static final int aviary_adjust_animationDuration = 2131361825;
    public static final int aviary_adjust_animationDuration2 = 2131361826;
    public static final int aviary_adjust_divider_weight = 2131361827;
    public static final int aviary_adjust_flip3d = 2131361822;
    public static final int aviary_adjust_free_rotate = 2131361828;
    public static final int aviary_adjust_item_weight = 2131361803;
    public static final int aviary_asyncimagemanager_tag = 2131361829;
    public static final int aviary_button_highlight_glow_size = 2131361830;
    public static final int aviary_color_splash_divider_weight = 2131361831;
    public static final int aviary_color_splash_item_weight = 2131361804;
    public static final int aviary_crop_invert_policy = 2131361832;
    public static final int aviary_crop_selected_index = 2131361833;
    public static final int aviary_draw_brush_index = 2131361834;
    public static final int aviary_draw_brush_softValue = 2131361835;
    public static final int aviary_draw_fill_color_index = 2131361836;
    public static final int aviary_enhance_item_weight = 2131361795;
    public static final int aviary_feature_image_cycle_time = 2131361819;
    public static final int aviary_iap_animator_time = 2131361837;
    public static final int aviary_iap_dialog_cols_effects = 2131361805;
    public static final int aviary_iap_dialog_cols_stickers = 2131361806;
    /**
     * This is the lowest ID in the class, 0x7f0c0000. The numbering runs in declaration-merge
     * order, not in name order, so the position of a field in this file says nothing about its
     * value.
     */
    public static final int aviary_iap_dialog_height_weight = 2131361792;
    public static final int aviary_iap_dialog_margin_top_weight = 2131361807;
    public static final int aviary_iap_dialog_rows_effects = 2131361808;
    public static final int aviary_iap_dialog_rows_stickers = 2131361809;
    public static final int aviary_iap_dialog_width_weight = 2131361802;
    public static final int aviary_image_restore_timeout = 2131361838;
    public static final int aviary_mediumAnimTime = 2131361820;
    public static final int aviary_meme_max_length = 2131361839;
    public static final int aviary_meme_stroke_enabled = 2131361840;
    public static final int aviary_seekbar_weight = 2131361796;
    public static final int aviary_shortAnimTime = 2131361821;
    public static final int aviary_spot_brush_index = 2131361841;
    public static final int aviary_spot_gallery_item_max_size = 2131361842;
    public static final int aviary_spot_gallery_item_min_size = 2131361843;
    public static final int aviary_sticker_opacity_confirm_button_weight = 2131361816;
    public static final int aviary_sticker_opactiy_slider_weight = 2131361817;
    public static final int aviary_store_detail_bottom_weight = 2131361793;
    public static final int aviary_store_detail_cols_effects = 2131361810;
    public static final int aviary_store_detail_cols_frames = 2131361811;
    public static final int aviary_store_detail_cols_stickers = 2131361812;
    public static final int aviary_store_detail_top_weight = 2131361794;
    public static final int aviary_store_featured_cell_weight = 2131361813;
    /**
     * The weight, weightSum and cols entries are meant to be read together at runtime. Adding cell
     * weights whose total differs from the weightSum leaves a gap or overflows the row. Neither
     * relationship is checked here.
     */
    public static final int aviary_store_featured_cell_weightSum = 2131361814;
    public static final int aviary_store_featured_cols = 2131361815;
    public static final int aviary_store_featured_has_featured = 2131361844;
    public static final int aviary_text_fill_color_index = 2131361845;
    public static final int aviary_text_gallery_drawable_radius = 2131361846;
    public static final int aviary_text_max_length = 2131361847;
    public static final int aviary_text_stroke_enabled = 2131361848;
    public static final int aviary_wheel_weight = 2131361797;
    public static final int bs_grid_colum = 2131361798;
    public static final int bs_initial_grid_row = 2131361799;
    public static final int bs_initial_list_row = 2131361800;
    public static final int cancel_button_image_alpha = 2131361849;
    public static final int default_circle_indicator_orientation = 2131361850;
    public static final int design_snackbar_text_max_lines = 2131361818;
    /**
     * This resource is normally supplied by the Google Play services library and read from the
     * manifest metadata at startup to check the installed services version. Changing the
     * dependency changes the value behind this ID.
     */
    public static final int google_play_services_version = 2131361851;
    public static final int local_photo_column_num = 2131361852;
    /**
     * The name suggests a sentinel, but what it means and how it is read depend on the value
     * defined in the resource XML.
     */
    public static final int no_limit = 2131361853;
    public static final int status_bar_notification_info_maxnum = 2131361854;

    /**
     * Like R$id, this is a holder for static constants, and the shown code never creates an
     * instance.
     */
    public R$integer() {
    }
}
