package com.ralbebex.callblockpro;

public final class R {

    public static final class anim {
        public static final int settting_toggle_left_to_right = 2130968576;
        public static final int settting_toggle_right_to_left = 2130968577;
        public static final int slide_left_to_right = 2130968578;
        public static final int slide_right_to_left = 2130968579;
    }

    public static final class attr {
        public static final int switchMinWidth = 2130771974;
        public static final int switchPadding = 2130771975;
        public static final int switchStyle = 2130771977;
        public static final int switchTextAppearance = 2130771973;
        public static final int switchTextSize = 2130771976;
        public static final int textOff = 2130771971;
        public static final int textOn = 2130771970;
        public static final int thumb = 2130771968;
        public static final int thumbTextPadding = 2130771972;
        public static final int title = 2130771978;
        public static final int track = 2130771969;
    }

    public static final class bool {
        public static final int ga_autoActivityTracking = 2131361792;
    }

    public static final class color {
        public static final int actionbar_background_end = 2131230723;
        public static final int actionbar_background_item_pressed_end = 2131230725;
        public static final int actionbar_background_item_pressed_start = 2131230724;
        public static final int actionbar_background_start = 2131230722;
        public static final int actionbar_separator = 2131230720;
        public static final int actionbar_title = 2131230721;
        public static final int lightblue = 2131230727;
        public static final int lightgrey = 2131230728;
        public static final int text_color_theme = 2131230729;
        public static final int transparent = 2131230726;
    }

    public static final class dimen {
        public static final int actionbar_height = 2131296256;
        public static final int actionbar_item_height = 2131296257;
        public static final int actionbar_item_width = 2131296258;
    }

    public static final class drawable {
        public static final int actionbar_back_indicator = 2130837504;
        public static final int actionbar_background = 2130837505;
        public static final int actionbar_btn = 2130837506;
        public static final int actionbar_btn_normal = 2130837507;
        public static final int actionbar_btn_pressed = 2130837508;
        public static final int app_icon_72 = 2130837509;
        public static final int background = 2130837510;
        public static final int bloked_incommingcall = 2130837511;
        public static final int bloked_outgoingcall = 2130837512;
        public static final int bloked_sms = 2130837513;
        public static final int boder = 2130837514;
        public static final int btn_arrow_down = 2130837515;
        public static final int btn_arrow_normal = 2130837516;
        public static final int btn_back_normal = 2130837517;
        public static final int btn_back_onpress = 2130837518;
        public static final int btn_back_selector = 2130837519;
        public static final int btn_blockuser_normal = 2130837520;
        public static final int btn_blockuser_press = 2130837521;
        public static final int btn_blockuser_selector = 2130837522;
        public static final int btn_group_normal = 2130837523;
        public static final int btn_group_press = 2130837524;
        public static final int btn_group_selector = 2130837525;
        public static final int btn_grouparrow_selector = 2130837526;
        public static final int btn_inbox_normal = 2130837527;
        public static final int btn_inbox_press = 2130837528;
        public static final int btn_inbox_selector = 2130837529;
        public static final int btn_left_toggle = 2130837530;
        public static final int btn_list_normal = 2130837531;
        public static final int btn_list_press = 2130837532;
        public static final int btn_list_selector = 2130837533;
        public static final int btn_log_normal = 2130837534;
        public static final int btn_log_press = 2130837535;
        public static final int btn_logs_selector = 2130837536;
        public static final int btn_middle_toggle = 2130837537;
        public static final int btn_right_toggle = 2130837538;
        public static final int btn_store_normal = 2130837539;
        public static final int btn_store_onpress = 2130837540;
        public static final int btn_store_selector = 2130837541;
        public static final int btn_toggle = 2130837542;
        public static final int btn_toggle_selector = 2130837543;
        public static final int callblock = 2130837544;
        public static final int callblockpro = 2130837545;
        public static final int callplus = 2130837546;
        public static final int checkmark_normal = 2130837547;
        public static final int checkmark_selected = 2130837548;
        public static final int checkmark_selector = 2130837549;
        public static final int click_color_selector = 2130837550;
        public static final int custom_view_selector = 2130837551;
        public static final int damini = 2130837552;
        public static final int dot_normal = 2130837553;
        public static final int dot_selected = 2130837554;
        public static final int header_bg = 2130837555;
        public static final int header_name = 2130837556;
        public static final int icon = 2130837557;
        public static final int icon_add_normal = 2130837558;
        public static final int icon_add_onpress = 2130837559;
        public static final int icon_add_selector = 2130837560;
        public static final int icon_default_app = 2130837561;
        public static final int icon_del_selector = 2130837562;
        public static final int icon_delete_normal = 2130837563;
        public static final int icon_delete_onpress = 2130837564;
        public static final int icon_google_play = 2130837565;
        public static final int icon_home_normal = 2130837566;
        public static final int icon_home_press = 2130837567;
        public static final int icon_home_selector = 2130837568;
        public static final int icon_selectall_normal = 2130837569;
        public static final int icon_selectall_onpress = 2130837570;
        public static final int icon_setting_normal = 2130837571;
        public static final int icon_setting_onpress = 2130837572;
        public static final int icon_setting_selector = 2130837573;
        public static final int iplmania = 2130837574;
        public static final int log_block_sms = 2130837575;
        public static final int log_incomming_call = 2130837576;
        public static final int log_outgoiing_call = 2130837577;
        public static final int mfse = 2130837578;
        public static final int mmr = 2130837579;
        public static final int mobileprotect = 2130837580;
        public static final int mobileprotectpro = 2130837581;
        public static final int normal = 2130837582;
        public static final int nuberbox_hover = 2130837583;
        public static final int nuberbox_normal = 2130837584;
        public static final int numberbox_selector = 2130837585;
        public static final int off_icon = 2130837586;
        public static final int on_icon = 2130837587;
        public static final int on_off_selector = 2130837588;
        public static final int pressed = 2130837589;
        public static final int profile_icon = 2130837590;
        public static final int sapccc = 2130837591;
        public static final int search_icon_normal = 2130837592;
        public static final int search_icon_selected = 2130837593;
        public static final int search_icon_selector = 2130837594;
        public static final int search_normal = 2130837595;
        public static final int search_selected = 2130837596;
        public static final int search_textbox_selector = 2130837597;
        public static final int searchbox_normal = 2130837598;
        public static final int searchbox_selected = 2130837599;
        public static final int selectall_icon_selector = 2130837600;
        public static final int separator = 2130837601;
        public static final int setting_text_selector = 2130837602;
        public static final int setting_toggle_btn_left = 2130837603;
        public static final int setting_toggle_btn_middle = 2130837604;
        public static final int setting_toggle_btn_right = 2130837605;
        public static final int soccermania = 2130837606;
        public static final int splash_bg = 2130837607;
        public static final int splash_image = 2130837608;
        public static final int switch_bg_disabled_holo_dark = 2130837609;
        public static final int switch_bg_disabled_holo_light = 2130837610;
        public static final int switch_bg_focused_holo_dark = 2130837611;
        public static final int switch_bg_focused_holo_light = 2130837612;
        public static final int switch_bg_holo_dark = 2130837613;
        public static final int switch_bg_holo_light = 2130837614;
        public static final int switch_inner_holo_dark = 2130837615;
        public static final int switch_inner_holo_light = 2130837616;
        public static final int switch_thumb_activated_holo_dark = 2130837617;
        public static final int switch_thumb_activated_holo_light = 2130837618;
        public static final int switch_thumb_disabled_holo_dark = 2130837619;
        public static final int switch_thumb_disabled_holo_light = 2130837620;
        public static final int switch_thumb_holo_dark = 2130837621;
        public static final int switch_thumb_holo_light = 2130837622;
        public static final int switch_thumb_pressed_holo_dark = 2130837623;
        public static final int switch_thumb_pressed_holo_light = 2130837624;
        public static final int switch_track_holo_dark = 2130837625;
        public static final int switch_track_holo_light = 2130837626;
        public static final int tab_dot_selector = 2130837627;
        public static final int tab_normal_bg = 2130837628;
        public static final int tab_selected_bg = 2130837629;
        public static final int tab_selector = 2130837630;
        public static final int unbloked_incommingcall = 2130837631;
        public static final int unbloked_outgoingcall = 2130837632;
        public static final int unbloked_sms = 2130837633;
    }

    public static final class id {
        public static final int DeleteInfotextView = 2131492886;
        public static final int LinearLayout1 = 2131492977;
        public static final int Rateus = 2131492870;
        public static final int RelativeLayout1 = 2131492917;
        public static final int RelativeLayout2 = 2131492881;
        public static final int RelativeLayout3 = 2131492904;
        public static final int RelativeLayout4 = 2131492905;
        public static final int ScrlView = 2131492918;
        public static final int actionbar = 2131492903;
        public static final int actionbar_actions = 2131492877;
        public static final int actionbar_home = 2131492872;
        public static final int actionbar_home_bg = 2131492874;
        public static final int actionbar_home_btn = 2131492875;
        public static final int actionbar_home_is_back = 2131492876;
        public static final int actionbar_home_logo = 2131492873;
        public static final int actionbar_item = 2131492880;
        public static final int actionbar_progress = 2131492878;
        public static final int actionbar_title = 2131492879;
        public static final int backgroundLayout = 2131492936;
        public static final int blockUsersRelativeLayout = 2131492926;
        public static final int blocklistRelativeLayout = 2131492981;
        public static final int block_checkBox = 2131492892;
        public static final int borderRelativeLayout = 2131492938;
        public static final int borderRelativeLayoutDialog = 2131492944;
        public static final int btBlackList = 2131492888;
        public static final int btBlockUsers = 2131492927;
        public static final int btGroups = 2131492924;
        public static final int btInbox = 2131492933;
        public static final int btList = 2131492921;
        public static final int btLogs = 2131492930;
        public static final int btRelativeLayout = 2131492983;
        public static final int centerRelativeLayout = 2131492919;
        public static final int checkMultipleSelection = 2131492902;
        public static final int clearbutton = 2131492884;
        public static final int cmplink = 2131492869;
        public static final int contactAdLayout = 2131492982;
        public static final int contactStoreButton = 2131492895;
        public static final int contact_imageView = 2131492901;
        public static final int contact_nametextView = 2131492899;
        public static final int contact_numbertextView = 2131492900;
        public static final int contactlist = 2131492897;
        public static final int divider1 = 2131492866;
        public static final int editSearchContact = 2131492896;
        public static final int expandableListView1 = 2131492907;
        public static final int google_adds_layout = 2131492906;
        public static final int groupsRelativeLayout = 2131492923;
        public static final int iTitle = 2131492867;
        public static final int imageView1 = 2131492864;
        public static final int imgChildIndicator = 2131492914;
        public static final int imgGroupIndicator = 2131492908;
        public static final int imgHeading = 2131492979;
        public static final int imgLog = 2131492949;
        public static final int img_app_icon = 2131492955;
        public static final int img_app_store_icon = 2131492958;
        public static final int inboxEmptyMsg = 2131492943;
        public static final int inboxList = 2131492942;
        public static final int inboxRelativeLayout = 2131492932;
        public static final int incomingSmsImageView = 2131492889;
        public static final int incomingSmsImageView1 = 2131492910;
        public static final int incomingcheckBox = 2131492966;
        public static final int incomingcheckBoxNew = 2131492882;
        public static final int incomingimageView = 2131492890;
        public static final int incomingimageView1 = 2131492911;
        public static final int info_text = 2131492868;
        public static final int layout1 = 2131492970;
        public static final int linearLayout1 = 2131492937;
        public static final int liner1 = 2131492965;
        public static final int listRelativeLayout = 2131492920;
        public static final int listTabHost = 2131492984;
        public static final int logList = 2131492952;
        public static final int logsRelativeLayout = 2131492929;
        public static final int mainRelativeLayout = 2131492865;
        public static final int mainScrollView = 2131492962;
        public static final int menuItemActionDemo = 2131493000;
        public static final int menuItemAddGroup = 2131492994;
        public static final int menuItemAddUserToGroup = 2131492995;
        public static final int menuItemBlock = 2131492992;
        public static final int menuItemDelete = 2131492991;
        public static final int menuItemModeChange = 2131492993;
        public static final int menuItemSelectAll = 2131492990;
        public static final int menuItemSetNotificationMode = 2131492998;
        public static final int menuItemSetNotificationMsg = 2131492999;
        public static final int menuItemShowGroups = 2131492996;
        public static final int menuItemStoreMode = 2131492997;
        public static final int more_apps_layout = 2131492960;
        public static final int more_apps_scrollview = 2131492959;
        public static final int numberEditText = 2131492964;
        public static final int outgoingcheckBox = 2131492968;
        public static final int outgoingcheckBoxNew = 2131492883;
        public static final int outgoingimageView = 2131492891;
        public static final int outgoingimageView1 = 2131492912;
        public static final int pager = 2131492987;
        public static final int phoneName = 2131492894;
        public static final int phoneName1 = 2131492913;
        public static final int phoneNumber = 2131492893;
        public static final int phoneNumber1 = 2131492915;
        public static final int preference_switch = 2131492976;
        public static final int relativeLayout1 = 2131492978;
        public static final int screen = 2131492871;
        public static final int screenlist = 2131492887;
        public static final int searchRelativeLayout = 2131492963;
        public static final int setting_screen_layout = 2131492961;
        public static final int singleContactStoreButton = 2131492969;
        public static final int smsCheckBox = 2131492967;
        public static final int smsCheckBoxNew = 2131492885;
        public static final int splashBg = 2131492971;
        public static final int splashimage = 2131492972;
        public static final int tab1 = 2131492985;
        public static final int tab2 = 2131492986;
        public static final int toggleLinearLayout = 2131492935;
        public static final int tvBlockUsers = 2131492928;
        public static final int tvCompanyName = 2131492974;
        public static final int tvEmptyMsg = 2131492898;
        public static final int tvGroupName = 2131492909;
        public static final int tvGroups = 2131492925;
        public static final int tvHeader = 2131492916;
        public static final int tvHeading = 2131492980;
        public static final int tvInbox = 2131492934;
        public static final int tvInboxMsg = 2131492940;
        public static final int tvInboxMsgDialog = 2131492946;
        public static final int tvInboxName = 2131492939;
        public static final int tvInboxNameDialog = 2131492945;
        public static final int tvInboxTime = 2131492941;
        public static final int tvInboxTimeDialog = 2131492947;
        public static final int tvList = 2131492922;
        public static final int tvLogName = 2131492948;
        public static final int tvLogNumber = 2131492950;
        public static final int tvLogTime = 2131492951;
        public static final int tvLogs = 2131492931;
        public static final int tvLogsEmptyMsg = 2131492953;
        public static final int tvVersion = 2131492973;
        public static final int tv_app_description = 2131492957;
        public static final int tv_app_name = 2131492956;
        public static final int tv_app_type = 2131492954;
        public static final int tv_description_text = 2131492988;
        public static final int versionLayout = 2131492975;
        public static final int web_view = 2131492989;
    }

    public static final class layout {
        public static final int about = 2130903040;
        public static final int actionbar = 2130903041;
        public static final int actionbar_item = 2130903042;
        public static final int block_parameters = 2130903043;
        public static final int callblocklist = 2130903044;
        public static final int callblocklist_numbers = 2130903045;
        public static final int contact = 2130903046;
        public static final int contact_list = 2130903047;
        public static final int expandable_listview_groups = 2130903048;
        public static final int expandable_listview_groups_landscape = 2130903049;
        public static final int group_heading = 2130903050;
        public static final int group_list_detail = 2130903051;
        public static final int group_seperator = 2130903052;
        public static final int home_screen = 2130903053;
        public static final int home_screen_landscape = 2130903054;
        public static final int inbox_details = 2130903055;
        public static final int inbox_listview = 2130903056;
        public static final int inbox_listview_landscape = 2130903057;
        public static final int inbox_message = 2130903058;
        public static final int log_details = 2130903059;
        public static final int log_listview = 2130903060;
        public static final int log_listview_landscape = 2130903061;
        public static final int main = 2130903062;
        public static final int more_app_item = 2130903063;
        public static final int more_apps_layout = 2130903064;
        public static final int setting_preference_layout = 2130903065;
        public static final int settings_detail_layout = 2130903066;
        public static final int single_contact = 2130903067;
        public static final int splash = 2130903068;
        public static final int splash_landscape = 2130903069;
        public static final int switch_preference_item = 2130903070;
        public static final int tab_image = 2130903071;
        public static final int tab_with_pager = 2130903072;
        public static final int tab_with_pager_landscape = 2130903073;
        public static final int text_preference_item = 2130903074;
        public static final int web_preference = 2130903075;
    }

    public static final class menu {
        public static final int menu_blocklist = 2131427328;
        public static final int menu_contact_activity = 2131427329;
    }

    public static final class string {
        public static final int actionbar_activity_not_found = 2131099652;
        public static final int app_name = 2131099651;
        public static final int company = 2131099654;
        public static final int ga_trackingId = 2131099653;
        public static final int hello = 2131099650;
        public static final int switch_off = 2131099649;
        public static final int switch_on = 2131099648;
    }

    public static final class style {
        public static final int ActionBar = 2131165186;
        public static final int ActionBarHomeItem = 2131165188;
        public static final int ActionBarHomeLogo = 2131165189;
        public static final int ActionBarItem = 2131165187;
        public static final int ActionBarProgressBar = 2131165190;
        public static final int Widget_Holo_CompoundButton_Switch = 2131165184;
        public static final int Widget_Holo_Light_CompoundButton_Switch = 2131165185;
    }

    public static final class styleable {
        public static final int ActionBar_title = 0;
        public static final int Android_android_textColor = 3;
        public static final int Android_android_textColorHighlight = 4;
        public static final int Android_android_textColorHint = 5;
        public static final int Android_android_textColorLink = 6;
        public static final int Android_android_textSize = 0;
        public static final int Android_android_textStyle = 2;
        public static final int Android_android_typeface = 1;
        public static final int Switch_switchMinWidth = 6;
        public static final int Switch_switchPadding = 7;
        public static final int Switch_switchTextAppearance = 5;
        public static final int Switch_switchTextSize = 8;
        public static final int Switch_textOff = 3;
        public static final int Switch_textOn = 2;
        public static final int Switch_thumb = 0;
        public static final int Switch_thumbTextPadding = 4;
        public static final int Switch_track = 1;
        public static final int Theme_switchStyle = 0;
        public static final int[] ActionBar = {R.attr.title};
        public static final int[] Android = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907};
        public static final int[] Switch = {R.attr.thumb, R.attr.track, R.attr.textOn, R.attr.textOff, R.attr.thumbTextPadding, R.attr.switchTextAppearance, R.attr.switchMinWidth, R.attr.switchPadding, R.attr.switchTextSize};
        public static final int[] Theme = {R.attr.switchStyle};
    }

    public static final class xml {
        public static final int about_us_detail_preference = 2131034112;
        public static final int about_us_preference = 2131034113;
        public static final int application_mode_preference = 2131034114;
        public static final int change_notification_message_preference = 2131034115;
        public static final int clear_contacts_preference = 2131034116;
        public static final int clear_inbox_preference = 2131034117;
        public static final int clear_logs_preference = 2131034118;
        public static final int more_apps_detail_preference = 2131034119;
        public static final int more_apps_preference = 2131034120;
        public static final int notification_mode_preference = 2131034121;
        public static final int rate_us_preference = 2131034122;
        public static final int status_preferences = 2131034123;
    }
}
