package com.jaltezo.collage;

/**
 * Each constant is a resource ID that the Android build assigns to a view ID declared in the app's
 * layouts, menus or libraries. Code passes these values to calls such as findViewById. The numbers
 * are not stable between builds, because adding or removing any resource can shift them. Always
 * refer to the field by name and never copy a literal value into code or saved data.
 */
public final class R$id {
    /**
     * The high byte of every value here is 0x7f, which marks the app's own package. The next byte
     * is the type index, and it is the same for every entry in this class. The low 16 bits are the
     * entry index. For example, 2131689743 is 0x7f0d010f, which is entry 0x010f of type 0x0d.
     */
    public static final int CropOverlayView = 2131689743;
    public static final int ImageView_image = 2131689742;
    public static final int action0 = 2131689786;
    public static final int action_bar = 2131689587;
    /**
     * The values are not in name order. The build numbers IDs in the order it meets their
     * declarations across all merged resources, so this constant takes 2131689472, the lowest
     * value in the class. Sorting or renaming fields here does not change any value.
     */
    public static final int action_bar_activity_content = 2131689472;
    public static final int action_bar_container = 2131689586;
    public static final int action_bar_root = 2131689582;
    public static final int action_bar_spinner = 2131689473;
    public static final int action_bar_subtitle = 2131689556;
    public static final int action_bar_title = 2131689555;
    public static final int action_context_bar = 2131689588;
    public static final int action_divider = 2131689790;
    public static final int action_menu_divider = 2131689474;
    public static final int action_menu_presenter = 2131689475;
    public static final int action_mode_bar = 2131689584;
    public static final int action_mode_bar_stub = 2131689583;
    public static final int action_mode_close_button = 2131689557;
    public static final int activity_chooser_view_content = 2131689558;
    /**
     * Some IDs with generic names such as add, all, always or bottom come from attribute enum or
     * flag values declared as IDs by merged libraries. They can share a name with an app view ID,
     * but each name maps to exactly one number. That means two layouts using the same name resolve
     * to the same ID, and a lookup returns the first match in the searched view tree.
     */
    public static final int add = 2131689545;
    public static final int adjust_height = 2131689542;
    public static final int adjust_width = 2131689543;
    public static final int alertTitle = 2131689570;
    public static final int alignBounds = 2131689538;
    public static final int alignMargins = 2131689539;
    public static final int all = 2131689551;
    public static final int alpha_seek_bar = 2131689816;
    public static final int always = 2131689546;
    public static final int alwaysScroll = 2131689503;
    public static final int app_desc = 2131689721;
    public static final int app_icon = 2131689719;
    public static final int app_title = 2131689720;
    public static final int author = 2131689676;
    /**
     * The aviary_ prefixed IDs belong to layouts from a bundled image editing library. They sit in
     * the same numeric space as the app's own IDs, so no value here may collide with another entry
     * in this class.
     */
    public static final int aviary_badge = 2131689718;
    public static final int aviary_banner = 2131689673;
    public static final int aviary_bottom_line = 2131689692;
    public static final int aviary_bottombar = 2131689658;
    public static final int aviary_button1 = 2131689637;
    public static final int aviary_button2 = 2131689638;
    public static final int aviary_button3 = 2131689683;
    public static final int aviary_button4 = 2131689684;
    public static final int aviary_button_cancel = 2131689710;
    public static final int aviary_button_circle = 2131689701;
    public static final int aviary_button_confirm = 2131689711;
    public static final int aviary_button_minus = 2131689615;
    public static final int aviary_button_plus = 2131689617;
    public static final int aviary_button_rectangle = 2131689702;
    public static final int aviary_buy_button = 2131689677;
    public static final int aviary_buy_button_loader = 2131689714;
    public static final int aviary_buy_button_text = 2131689713;
    public static final int aviary_clear_button1 = 2131689705;
    public static final int aviary_clear_button2 = 2131689706;
    public static final int aviary_content = 2131689672;
    public static final int aviary_content_view = 2131689618;
    public static final int aviary_crop_image = 2131689624;
    public static final int aviary_description = 2131689678;
    public static final int aviary_detail_background_icon = 2131689633;
    public static final int aviary_detail_background_image = 2131689632;
    public static final int aviary_detail_background_text = 2131689634;
    public static final int aviary_detail_switcher = 2131689631;
    public static final int aviary_disable_status = 2131689690;
    public static final int aviary_divider_left = 2131689715;
    public static final int aviary_divider_right = 2131689716;
    public static final int aviary_error_message = 2131689652;
    public static final int aviary_error_previews = 2131689682;
    public static final int aviary_flipper = 2131689707;
    public static final int aviary_gallery = 2131689691;
    public static final int aviary_gallery2 = 2131689693;
    public static final int aviary_head = 2131689674;
    public static final int aviary_hidden = 2131689639;
    public static final int aviary_iap_detail = 2131689647;
    public static final int aviary_iap_list = 2131689646;
    public static final int aviary_iap_list_progress = 2131689648;
    public static final int aviary_image = 2131689626;
    public static final int aviary_invisible_text_1 = 2131689627;
    public static final int aviary_invisible_text_2 = 2131689629;
    public static final int aviary_lens_button = 2131689623;
    public static final int aviary_list = 2131689680;
    public static final int aviary_list_packs = 2131689708;
    public static final int aviary_list_stickers = 2131689709;
    public static final int aviary_loader = 2131689704;
    public static final int aviary_main_iap_dialog = 2131689644;
    public static final int aviary_main_iap_dialog_container = 2131689643;
    public static final int aviary_meme_dumb = 2131689628;
    public static final int aviary_navbar = 2131689656;
    public static final int aviary_overlay = 2131689622;
    public static final int aviary_pager = 2131689689;
    public static final int aviary_panel = 2131689703;
    public static final int aviary_progress = 2131689662;
    public static final int aviary_progress2 = 2131689681;
    public static final int aviary_restore_all_button = 2131689651;
    public static final int aviary_retry_text = 2131689653;
    public static final int aviary_scrollview = 2131689671;
    public static final int aviary_seekbar = 2131689616;
    public static final int aviary_summary = 2131689650;
    public static final int aviary_text = 2131689630;
    public static final int aviary_title = 2131689654;
    public static final int aviary_tool_view = 2131689619;
    public static final int aviary_tools_listview = 2131689620;
    public static final int aviary_top_line = 2131689694;
    public static final int aviary_version = 2131689636;
    public static final int aviary_view_animator = 2131689645;
    public static final int aviary_wheel = 2131689712;
    public static final int aviary_white_logo = 2131689621;
    public static final int banner_view = 2131689773;
    public static final int beginning = 2131689540;
    public static final int bgRecyclerView = 2131689731;
    public static final int bottom = 2131689521;
    public static final int bottom_back = 2131689722;
    public static final int bottom_bar = 2131689728;
    public static final int bottom_layout = 2131689771;
    public static final int bottom_sheet_gridview = 2131689733;
    public static final int bottom_sheet_title = 2131689476;
    public static final int bottom_sheet_title_image = 2131689477;
    public static final int bs_list_image = 2131689478;
    public static final int bs_list_title = 2131689479;
    public static final int bs_main = 2131689732;
    public static final int bs_more = 2131689480;
    public static final int button1 = 2131689695;
    public static final int button2 = 2131689697;
    public static final int button3 = 2131689699;
    public static final int buttonDefaultNegative = 2131689782;
    public static final int buttonDefaultNeutral = 2131689781;
    public static final int buttonDefaultPositive = 2131689783;
    public static final int buttonPanel = 2131689565;
    public static final int cancel_action = 2131689787;
    public static final int center = 2131689500;
    public static final int center_horizontal = 2131689522;
    public static final int center_vertical = 2131689523;
    public static final int change = 2131689814;
    public static final int checkbox = 2131689579;
    public static final int checked = 2131689491;
    public static final int chronometer = 2131689793;
    public static final int circular = 2131689544;
    public static final int classic = 2131689753;
    public static final int clip_horizontal = 2131689533;
    public static final int clip_vertical = 2131689534;
    public static final int close_btn = 2131689767;
    public static final int collage_layout = 2131689769;
    public static final int collage_view = 2131689770;
    public static final int collapseActionView = 2131689547;
    public static final int color = 2131689724;
    public static final int colorSeekbar = 2131689755;
    public static final int complete = 2131689804;
    public static final int complex = 2131689726;
    public static final int content = 2131689765;
    public static final int contentListView = 2131689779;
    public static final int contentListViewFrame = 2131689778;
    public static final int contentPanel = 2131689571;
    public static final int contentScrollView = 2131689774;
    public static final int content_frame = 2131689801;
    public static final int control = 2131689780;
    public static final int count = 2131689739;
    public static final int cropImageView = 2131689756;
    public static final int custom = 2131689577;
    public static final int customPanel = 2131689576;
    public static final int customViewFrame = 2131689776;
    public static final int custom_layout = 2131689826;
    public static final int decor_content_parent = 2131689585;
    public static final int default_activity_button = 2131689561;
    public static final int disableHome = 2131689508;
    public static final int disabled = 2131689504;
    /**
     * Duplicate names are impossible within one class, so every layout that declares divider,
     * text, title and similar names shares that single ID. Which view findViewById returns then
     * depends on which root it is called on.
     */
    public static final int divider = 2131689642;
    public static final int diyTpl = 2131689610;
    public static final int down_top = 2131689489;
    public static final int dragLayer = 2131689655;
    public static final int drawerLayout = 2131689800;
    public static final int drawing_view_container = 2131689659;
    /**
     * Misspelled names such as dropDwonBtn are the exact identifiers used in the layout XML.
     * Correcting the spelling here alone would break every reference to it. The name has to change
     * in the XML, and the build then regenerates this file.
     */
    public static final int dropDwonBtn = 2131689812;
    public static final int edge_bottom = 2131689496;
    public static final int edge_left = 2131689497;
    public static final int edge_right = 2131689498;
    public static final int edge_top = 2131689499;
    public static final int edit = 2131689815;
    public static final int edit_query = 2131689589;
    public static final int edit_text = 2131689819;
    public static final int empty = 2131689799;
    public static final int empty_view = 2131689825;
    public static final int end = 2131689501;
    public static final int end_padder = 2131689796;
    public static final int enterAlways = 2131689515;
    public static final int enterAlwaysCollapsed = 2131689516;
    public static final int exitUntilCollapsed = 2131689517;
    public static final int expand_activities_button = 2131689559;
    public static final int expanded_menu = 2131689578;
    public static final int feather_dialogs_container = 2131689661;
    public static final int feature_image = 2131689635;
    public static final int fill = 2131689535;
    public static final int fill_horizontal = 2131689536;
    public static final int fill_vertical = 2131689524;
    public static final int finishBtn = 2131689833;
    public static final int fixed = 2131689552;
    public static final int fontRotationLeft = 2131689749;
    public static final int fontRotationRight = 2131689748;
    public static final int fontScaleMax = 2131689746;
    public static final int fontScaleMin = 2131689747;
    public static final int font_color = 2131689822;
    public static final int font_conf = 2131689823;
    public static final int font_type = 2131689821;
    public static final int fragmentContainer = 2131689741;
    public static final int frameCateRecyclerView = 2131689730;
    public static final int fullImageView = 2131689602;
    public static final int graffiti_imageview = 2131689827;
    public static final int gridlayout = 2131689768;
    public static final int gridview = 2131689802;
    public static final int header = 2131689738;
    public static final int headerlayout = 2131689737;
    public static final int home = 2131689481;
    public static final int homeAsUp = 2131689509;
    public static final int horizontal = 2131689494;
    public static final int icon = 2131689563;
    public static final int ifRoom = 2131689548;
    public static final int image = 2131689560;
    public static final int imageView = 2131689807;
    public static final int image_loading_view = 2131689660;
    public static final int imagegl = 2131689625;
    public static final int info = 2131689795;
    /**
     * IDs like this one and view_offset_helper are used as view tag keys by support library code,
     * not as view IDs. View.setTag(int, Object) requires an application resource ID so that keys
     * cannot clash, which is why they are declared as resources.
     */
    public static final int item_touch_helper_previous_elevation = 2131689482;
    public static final int iv = 2131689766;
    public static final int iv_coloring = 2131689614;
    public static final int iv_diy = 2131689613;
    public static final int iv_logo = 2131689607;
    public static final int iv_single = 2131689612;
    public static final int keyboard = 2131689820;
    public static final int label = 2131689784;
    public static final int layoutContent = 2131689752;
    public static final int left = 2131689525;
    public static final int line1 = 2131689791;
    public static final int line3 = 2131689794;
    public static final int listMode = 2131689506;
    public static final int list_container = 2131689679;
    public static final int list_item = 2131689562;
    public static final int listview = 2131689806;
    public static final int local = 2131689754;
    public static final int main_bottom_layout = 2131689772;
    public static final int main_content = 2131689657;
    public static final int margin_layout = 2131689817;
    public static final int margin_seek_bar = 2131689757;
    public static final int media_actions = 2131689789;
    public static final int middle = 2131689541;
    public static final int minMax = 2131689777;
    public static final int mini = 2131689537;
    public static final int multiply = 2131689528;
    public static final int name = 2131689727;
    public static final int navbar_button1 = 2131689666;
    public static final int navbar_button2 = 2131689670;
    public static final int navbar_divider1 = 2131689665;
    public static final int navbar_divider2 = 2131689669;
    public static final int navbar_progress1 = 2131689664;
    public static final int navbar_progress2 = 2131689668;
    public static final int navbar_text1 = 2131689663;
    public static final int navbar_text2 = 2131689667;
    public static final int never = 2131689549;
    public static final int nonblank = 2131689640;
    public static final int none = 2131689510;
    public static final int normal = 2131689505;
    public static final int opacitySeekBar = 2131689750;
    public static final int opacity_bar = 2131689761;
    public static final int orientationBtn = 2131689830;
    public static final int parallax = 2131689519;
    public static final int parentPanel = 2131689567;
    public static final int picItemClose = 2131689813;
    public static final int picker = 2131689760;
    public static final int pin = 2131689520;
    public static final int pressed = 2131689492;
    public static final int progressBar = 2131689605;
    public static final int progressLayout = 2131689604;
    public static final int progressTip = 2131689606;
    public static final int progress_circular = 2131689483;
    public static final int progress_horizontal = 2131689484;
    public static final int radio = 2131689581;
    public static final int randomBtn = 2131689832;
    public static final int rateStoreBtn = 2131689811;
    public static final int recyclerView = 2131689729;
    public static final int reset = 2131689751;
    public static final int restore_all_container = 2131689649;
    public static final int revealBackground = 2131689740;
    public static final int right = 2131689526;
    public static final int root = 2131689775;
    public static final int root_view = 2131689763;
    public static final int round_layout = 2131689758;
    public static final int round_seek_bar = 2131689759;
    public static final int saturation_bar = 2131689762;
    public static final int saveBtn = 2131689831;
    public static final int screen = 2131689529;
    public static final int scroll = 2131689518;
    public static final int scrollIndicatorDown = 2131689575;
    public static final int scrollIndicatorUp = 2131689572;
    public static final int scrollView = 2131689573;
    public static final int scrollable = 2131689553;
    public static final int search_badge = 2131689591;
    public static final int search_bar = 2131689590;
    public static final int search_button = 2131689592;
    public static final int search_close_btn = 2131689597;
    public static final int search_edit_frame = 2131689593;
    public static final int search_go_btn = 2131689599;
    public static final int search_mag_icon = 2131689594;
    public static final int search_plate = 2131689595;
    public static final int search_src_text = 2131689596;
    public static final int search_voice_btn = 2131689600;
    public static final int select_dialog_listview = 2131689601;
    public static final int selected = 2131689493;
    public static final int selected_gridview = 2131689805;
    public static final int separator = 2131689824;
    public static final int set_to_wallpaper = 2131689603;
    public static final int shadow = 2131689829;
    public static final int shareBtn = 2131689809;
    public static final int shortcut = 2131689580;
    public static final int showCustom = 2131689511;
    public static final int showHome = 2131689512;
    public static final int showTitle = 2131689513;
    public static final int simple = 2131689725;
    public static final int size_preview = 2131689717;
    public static final int snackbar_action = 2131689745;
    public static final int snackbar_text = 2131689744;
    public static final int spacer = 2131689566;
    public static final int spinnerLayout = 2131689797;
    public static final int spinnerTextView = 2131689798;
    public static final int split_action_bar = 2131689485;
    public static final int src_atop = 2131689530;
    public static final int src_in = 2131689531;
    public static final int src_over = 2131689532;
    public static final int start = 2131689502;
    public static final int startLayoutBtn = 2131689810;
    public static final int status_bar_latest_event_content = 2131689788;
    public static final int stickerCateRecyclerView = 2131689735;
    public static final int stickerRecyclerView = 2131689734;
    public static final int submit_area = 2131689598;
    public static final int successTitle = 2131689808;
    public static final int swipe = 2131689818;
    public static final int tabMode = 2131689507;
    public static final int templateCateRecyclerView = 2131689736;
    public static final int text = 2131689641;
    public static final int text1 = 2131689696;
    public static final int text2 = 2131689698;
    public static final int text3 = 2131689700;
    public static final int textSpacerNoButtons = 2131689574;
    public static final int text_input = 2131689764;
    public static final int text_layout = 2131689828;
    public static final int textholder = 2131689675;
    public static final int textures = 2131689723;
    public static final int time = 2131689792;
    public static final int tip = 2131689803;
    public static final int title = 2131689564;
    public static final int titleFrame = 2131689785;
    public static final int title_template = 2131689569;
    public static final int tool1 = 2131689685;
    public static final int tool2 = 2131689686;
    public static final int tool3 = 2131689687;
    public static final int tool4 = 2131689688;
    public static final int toolbar = 2131689486;
    public static final int top = 2131689527;
    public static final int topPanel = 2131689568;
    public static final int top_down = 2131689490;
    public static final int up = 2131689487;
    public static final int useLogo = 2131689514;
    public static final int vertical = 2131689495;
    public static final int view_offset_helper = 2131689488;
    public static final int vpDiyTplIndicator = 2131689611;
    public static final int vpNormalTpl = 2131689608;
    public static final int vpNormalTplIndicator = 2131689609;
    public static final int withText = 2131689550;
    public static final int wrap_content = 2131689554;

    /**
     * This class only holds constants, and nothing shown creates an instance. The public
     * constructor has no effect on resource lookup.
     */
    public R$id() {
    }
}
