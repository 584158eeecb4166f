package com.belvemex.yacintv;

/** Application's resource IDs. **/
public final class R {

    private R() {}

    public static final class anim {
        public static final int main_bounce = 2130772004;
        public static final int fade_in = 2130771996;
        public static final int fade_out = 2130771997;
        public static final int layout_animation_slide_from_bottom = 2130771999;
        public static final int slide_from_bottom = 2130772013;
        public static final int slide_from_top = 2130772014;
        public static final int zoom_in = 2130772015;

        private anim() {}
    }

    public static final class color {
        public static final int mainColor = 2131100124;
        public static final int mainColorB = 2131100125;
        public static final int mainColorC = 2131100126;
        public static final int mainColorD = 2131100127;
        public static final int purple_200 = 2131100304;
        public static final int teal_200 = 2131100320;
        public static final int teal_700 = 2131100321;
        public static final int purple_500 = 2131100305;
        public static final int purple_700 = 2131100306;
        public static final int black = 2131099716;
        public static final int green = 2131099792;
        public static final int white = 2131100325;
        public static final int guest = 2131099794;
        public static final int rating = 2131100307;
        public static final int grey = 2131099793;
        public static final int pda = 2131100290;
        public static final int pdb = 2131100291;
        public static final int pdc = 2131100292;
        public static final int pdd = 2131100293;
        public static final int pde = 2131100294;
        public static final int pdf = 2131100295;
        public static final int background = 2131099711;
        public static final int transparent = 2131100324;

        private color() {}
    }

    public static final class dimen {
        public static final int p12 = 2131166603;
        public static final int p16 = 2131166604;
        public static final int p56 = 2131166605;
        public static final int p8 = 2131166606;

        private dimen() {}
    }

    public static final class drawable {
        public static final int card_ad = 2131230986;
        public static final int card_dotted_b = 2131230987;
        public static final int card_main = 2131230988;
        public static final int card_mc = 2131230989;
        public static final int card_pda = 2131230990;
        public static final int card_pdb = 2131230991;
        public static final int card_pdc = 2131230992;
        public static final int card_pdd = 2131230993;
        public static final int card_pdd_b = 2131230994;
        public static final int card_pde = 2131230995;
        public static final int card_transparent = 2131230996;
        public static final int card_white_d = 2131230997;
        public static final int flagshape = 2131231052;
        public static final int frame = 2131231053;
        public static final int fwc = 2131231054;
        public static final int ic_arrow = 2131231068;
        public static final int ic_ball = 2131231069;
        public static final int ic_category = 2131231071;
        public static final int ic_channel = 2131231072;
        public static final int ic_country = 2131231075;
        public static final int ic_language = 2131231080;
        public static final int ic_launcher_background = 2131231082;
        public static final int ic_launcher_foreground = 2131231083;
        public static final int ic_load = 2131231084;
        public static final int ic_search = 2131231095;
        public static final int ic_tv = 2131231097;
        public static final int matchshape = 2131231110;
        public static final int progress_notifier = 2131231172;
        public static final int progess_gradient_splash = 2131231171;
        public static final int repeat = 2131231173;
        public static final int shadow = 2131231174;
        public static final int tab_indicator = 2131231175;
        public static final int btn_x = 2131230985;
        public static final int logoa = 2131231100;
        public static final int logob = 2131231101;
        public static final int bga = 2131230975;
        public static final int bgb = 2131230976;
        public static final int headera = 2131231057;
        public static final int headerb = 2131231058;
        public static final int headerc = 2131231059;

        private drawable() {}
    }

    public static final class font {
        public static final int barlow = 2131296256;

        private font() {}
    }

    public static final class id {
        public static final int country = 2131362058;
        public static final int flag = 2131362157;
        public static final int ico = 2131362188;
        public static final int logo = 2131362228;
        public static final int name = 2131362292;
        public static final int directView = 2131362085;
        public static final int viewpager = 2131362513;
        public static final int content = 2131362050;
        public static final int category = 2131362026;
        public static final int group = 2131362176;
        public static final int language = 2131362214;
        public static final int iptv = 2131362208;
        public static final int recyclerViewMatches = 2131362358;
        public static final int cover = 2131362059;
        public static final int details = 2131362081;
        public static final int referral = 2131362360;
        public static final int date = 2131362067;
        public static final int newsBox = 2131362313;
        public static final int watch = 2131362516;
        public static final int cta_button = 2131362061;
        public static final int recyclerViewTeams = 2131362359;
        public static final int flag_a = 2131362158;
        public static final int flag_b = 2131362159;
        public static final int team_a = 2131362462;
        public static final int team_b = 2131362463;
        public static final int groupsBox = 2131362180;
        public static final int matchesBox = 2131362233;
        public static final int picture = 2131362347;
        public static final int title = 2131362482;
        public static final int reload = 2131362361;
        public static final int body_text_view = 2131362007;
        public static final int icon_image_view = 2131362191;
        public static final int media_view_container = 2131362254;
        public static final int title_text_view = 2131362485;
        public static final int video_view = 2131362506;
        public static final int shimmerLayout = 2131362404;
        public static final int img = 2131362199;
        public static final int native_ad_body = 2131362293;
        public static final int native_ad_call_to_action = 2131362294;
        public static final int native_ad_icon = 2131362295;
        public static final int native_ad_media = 2131362296;
        public static final int native_ad_social_context = 2131362297;
        public static final int native_ad_sponsored_label = 2131362298;
        public static final int native_ad_title = 2131362299;
        public static final int operation_bg = 2131362326;
        public static final int options_view = 2131362327;
        public static final int app_video_bottom_box = 2131361942;
        public static final int app_video_box = 2131361943;
        public static final int app_video_brightness = 2131361944;
        public static final int app_video_brightness_box = 2131361945;
        public static final int app_video_brightness_icon = 2131361946;
        public static final int app_video_center_box = 2131361947;
        public static final int app_video_crop = 2131361948;
        public static final int app_video_currentTime = 2131361949;
        public static final int app_video_endTime = 2131361950;
        public static final int app_video_fastForward = 2131361951;
        public static final int app_video_fastForward_all = 2131361952;
        public static final int app_video_fastForward_box = 2131361953;
        public static final int app_video_fastForward_target = 2131361954;
        public static final int app_video_finish = 2131361955;
        public static final int app_video_fullscreen = 2131361956;
        public static final int app_video_loading = 2131361957;
        public static final int app_video_lock = 2131361958;
        public static final int app_video_next = 2131361959;
        public static final int app_video_play = 2131361960;
        public static final int app_video_previous = 2131361961;
        public static final int app_video_replay = 2131361962;
        public static final int app_video_replay_icon = 2131361963;
        public static final int app_video_seekBar = 2131361964;
        public static final int app_video_status = 2131361965;
        public static final int app_video_status_text = 2131361966;
        public static final int app_video_title = 2131361967;
        public static final int app_video_top_box = 2131361968;
        public static final int app_video_unlock = 2131361969;
        public static final int app_video_unlock_layout = 2131361970;
        public static final int app_video_volume = 2131361971;
        public static final int app_video_volume_box = 2131361972;
        public static final int app_video_volume_icon = 2131361973;
        public static final int ad_advertiser = 2131361867;
        public static final int ad_body = 2131361868;
        public static final int ad_call_to_action = 2131361869;
        public static final int ad_choices_container = 2131361870;
        public static final int ad_headline = 2131361875;
        public static final int ad_icon = 2131361876;
        public static final int ad_media = 2131361877;
        public static final int ad_media_box = 2131361878;
        public static final int ad_price = 2131361880;
        public static final int ad_stars = 2131361881;
        public static final int ad_store = 2131361882;
        public static final int advertiser_textView = 2131361888;
        public static final int loading = 2131362227;
        public static final int exo_pause = 2131362127;
        public static final int exo_play = 2131362128;
        public static final int exo_progress = 2131362131;
        public static final int ad_frame_native = 2131361874;
        public static final int ad_frame_banner = 2131361873;
        public static final int rv = 2131362378;
        public static final int ad_unit = 2131361883;
        public static final int tabs = 2131362448;
        public static final int action_search = 2131361862;
        public static final int action_share = 2131361863;
        public static final int action_rate = 2131361861;
        public static final int action_about = 2131361844;
        public static final int webView = 2131362517;
        public static final int root = 2131362375;
        public static final int close = 2131362043;
        public static final int count = 2131362056;

        private id() {}
    }

    public static final class layout {
        public static final int activity_channels = 2131558428;
        public static final int activity_details = 2131558429;
        public static final int activity_iptv = 2131558430;
        public static final int activity_player = 2131558432;
        public static final int activity_splash = 2131558433;
        public static final int activity_wcq = 2131558434;
        public static final int fragment_groups = 2131558475;
        public static final int item_channels = 2131558476;
        public static final int item_playlist = 2131558477;
        public static final int item_server = 2131558478;
        public static final int match_item = 2131558484;
        public static final int news_item = 2131558551;
        public static final int team_item = 2131558576;
        public static final int native_admob = 2131558548;
        public static final int native_fan = 2131558549;
        public static final int activity_main = 2131558431;
        public static final int native_max = 2131558550;
        public static final int dialog_notifier = 2131558467;
        public static final int player_custom_control = 2131558568;
        public static final int main_shimmer = 2131558483;

        private layout() {}
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131755008;
        public static final int ic_launcher_background = 2131755009;
        public static final int ic_launcher_foreground = 2131755010;
        public static final int ic_launcher_round = 2131755011;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131951700;
        public static final int about_us = 2131951644;
        public static final int about_des = 2131951643;
        public static final int playlist = 2131951894;
        public static final int app_title = 2131951702;
        public static final int next_str = 2131951875;
        public static final int app_v = 2131951703;
        public static final int app_simple = 2131951701;
        public static final int rate_this = 2131951895;
        public static final int rating_text = 2131951896;
        public static final int share_this = 2131951905;

        private string() {}
    }

    public static final class style {
        public static final int ActivityFullscreenNoCutout = 2132017152;
        public static final int AdAttribution2 = 2132017153;
        public static final int AppTheme2_Fullscreen = 2132017194;
        public static final int MineCustomTabText = 2132017489;
        public static final int ProgressColor = 2132017504;
        public static final int SheetDialog = 2132017567;
        public static final int StarsGold = 2132017569;
        public static final int Theme_AppCompat_Light_NoActionBar_FullScreen = 2132017713;

        private style() {}
    }

    public static final class menu {
        public static final int main = 2131689473;

        private menu() {}
    }

    public static final class xml {
        public static final int backup_rules = 2132148224;
        public static final int data_extraction_rules = 2132148225;

        private xml() {}
    }
}
