package com.zaldenia.learnword;

public final class R {
    private R() {
    }

    public static final class color {
        public static int ads_banner_bg = 2131099675;
        public static int appTheme = 2131099686;
        public static int appTheme_10 = 2131099687;
        public static int app_theme = 2131099688;
        public static int bela_font = 2131099717;
        public static int black = 2131099718;
        public static int black_10 = 2131099719;
        public static int black_white = 2131099720;
        public static int cat_ran_1 = 2131099739;
        public static int cat_ran_10 = 2131099740;
        public static int cat_ran_11 = 2131099741;
        public static int cat_ran_12 = 2131099742;
        public static int cat_ran_13 = 2131099743;
        public static int cat_ran_14 = 2131099744;
        public static int cat_ran_15 = 2131099745;
        public static int cat_ran_2 = 2131099746;
        public static int cat_ran_3 = 2131099747;
        public static int cat_ran_4 = 2131099748;
        public static int cat_ran_5 = 2131099749;
        public static int cat_ran_6 = 2131099750;
        public static int cat_ran_7 = 2131099751;
        public static int cat_ran_8 = 2131099752;
        public static int cat_ran_9 = 2131099753;
        public static int cdo_nav_bg = 2131099763;
        public static int colorAccent = 2131099767;
        public static int colorPrimary = 2131099768;
        public static int colorPrimaryDark = 2131099769;
        public static int dia_bg = 2131099825;
        public static int dia_save = 2131099826;
        public static int dia_share = 2131099827;
        public static int dm_font = 2131099832;
        public static int get_start_bg = 2131099839;
        public static int home_ver_txt = 2131099857;
        public static int icon_theme = 2131099858;
        public static int inter_lvl = 2131099859;
        public static int lang_col_01 = 2131099861;
        public static int lang_col_02 = 2131099862;
        public static int lang_col_03 = 2131099863;
        public static int lang_col_04 = 2131099864;
        public static int lang_col_05 = 2131099865;
        public static int lang_col_06 = 2131099866;
        public static int lang_col_07 = 2131099867;
        public static int level_un = 2131099868;
        public static int lob_font = 2131099875;
        public static int orp_font = 2131100534;
        public static int pop_font = 2131100535;
        public static int purple_200 = 2131100548;
        public static int purple_500 = 2131100549;
        public static int purple_700 = 2131100550;
        public static int qui_font = 2131100551;
        public static int set_bg = 2131100558;
        public static int set_icon = 2131100559;
        public static int set_txt = 2131100560;
        public static int splash_bg = 2131100564;
        public static int tab_select = 2131100580;
        public static int tab_unselect = 2131100581;
        public static int teal_200 = 2131100582;
        public static int teal_700 = 2131100583;
        public static int theme_ran_ei = 2131100585;
        public static int theme_ran_f = 2131100586;
        public static int theme_ran_fi = 2131100587;
        public static int theme_ran_fo = 2131100588;
        public static int theme_ran_ni = 2131100589;
        public static int theme_ran_s = 2131100590;
        public static int theme_ran_se = 2131100591;
        public static int theme_ran_si = 2131100592;
        public static int theme_ran_t = 2131100593;
        public static int toolbar_bg = 2131100594;
        public static int trans = 2131100597;
        public static int transp = 2131100598;
        public static int wel_d = 2131100601;
        public static int wel_txt = 2131100602;
        public static int white = 2131100603;
        public static int wht_t = 2131100605;

        private color() {
        }
    }

    public static final class string {
        public static int ad_const = 2131951643;
        public static int add_widget = 2131951644;
        public static int ads_install = 2131951645;
        public static int ads_loading_msg = 2131951646;
        public static int ads_txt_ads = 2131951647;
        public static int adv = 2131951648;
        public static int adv_intro = 2131951649;
        public static int advanced = 2131951650;
        public static int allow_notifications = 2131951705;
        public static int allows = 2131951706;
        public static int app_id = 2131951708;
        public static int app_name = 2131951709;
        public static int appearance = 2131951711;
        public static int are_you_exit_app = 2131951723;
        public static int art_mus = 2131951724;
        public static int beg = 2131951725;
        public static int beg_intro = 2131951726;
        public static int beginner = 2131951727;
        public static int btn_off = 2131951734;
        public static int btn_on = 2131951735;
        public static int business = 2131951736;
        public static int button_ena = 2131952161;
        public static int button_ok = 2131951737;
        public static int call_settings = 2131951745;
        public static int can_rate = 2131951746;
        public static int cancel = 2131952162;
        public static int category = 2131951747;
        public static int change_any = 2131951750;
        public static int cho_level = 2131951754;
        public static int choo_allow = 2131951755;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131951759;
        public static int contact = 2131951778;
        public static int continues = 2131951779;
        public static int daily_notification = 2131951782;
        public static int disc_new = 2131951785;
        public static int discover = 2131951786;
        public static int end_at = 2131951788;
        public static int end_time_before_start_time = 2131951789;
        public static int end_time_must = 2131951790;
        public static int end_time_must_be_at_least_2_hours = 2131951791;
        public static int end_time_out_of_range = 2131951792;
        public static int english = 2131951793;
        public static int exit_app = 2131951796;
        public static int exp_banner_ads_id = 2131951797;
        public static int exp_you = 2131951798;
        public static int explore = 2131951800;
        public static int facebook_app_id = 2131951804;
        public static int facebook_client_token = 2131951805;
        public static int fashion = 2131951809;
        public static int fashions = 2131951810;
        public static int favorites = 2131951811;
        public static int feedback = 2131951813;
        public static int feedbacks = 2131951814;
        public static int find_call = 2131951815;
        public static int food = 2131951816;
        public static int foods = 2131951817;
        public static int french = 2131951818;
        public static int gcm_defaultSenderId = 2131951819;
        public static int geography = 2131951820;
        public static int german = 2131951821;
        public static int get_start = 2131951822;
        public static int good_afternoon = 2131951823;
        public static int good_evening = 2131951824;
        public static int good_morning = 2131951825;
        public static int good_night = 2131951826;
        public static int google_api_key = 2131951827;
        public static int google_app_id = 2131951828;
        public static int google_crash_reporting_api_key = 2131951829;
        public static int google_storage_bucket = 2131951830;
        public static int got_it = 2131951831;
        public static int got_it_txt = 2131951832;
        public static int history = 2131951835;
        public static int home = 2131951836;
        public static int home_banner_ads_id = 2131951837;
        public static int how_to_add = 2131951838;
        public static int how_to_add_f = 2131951839;
        public static int how_to_add_s = 2131951840;
        public static int how_to_add_se = 2131951841;
        public static int how_to_add_th = 2131951842;
        public static int human_body = 2131951843;
        public static int img_note = 2131951845;
        public static int img_note_desc = 2131951846;
        public static int img_note_desc_o = 2131951847;
        public static int in_app_name = 2131951848;
        public static int inte = 2131951851;
        public static int inter_intro = 2131951852;
        public static int intermediate = 2131951853;
        public static int internet_conn = 2131951854;
        public static int intro_first = 2131951855;
        public static int italian = 2131951856;
        public static int korean = 2131951858;
        public static int languages = 2131951859;
        public static int languagess = 2131951860;
        public static int learn_intro = 2131951861;
        public static int learn_intro_s = 2131951862;
        public static int learn_notifi = 2131951863;
        public static int leisure = 2131951864;
        public static int lev_intro = 2131951865;
        public static int level = 2131951866;
        public static int make_it = 2131951943;
        public static int math = 2131951966;
        public static int more_level_in_the_app = 2131951967;
        public static int my_favorites = 2131952030;
        public static int nature = 2131952034;
        public static int no_data_found = 2131952036;
        public static int noti_desc = 2131952039;
        public static int notification = 2131952040;
        public static int notions = 2131952046;
        public static int ok = 2131952163;
        public static int one_day = 2131952055;
        public static int one_hour = 2131952056;
        public static int open_sete = 2131952057;
        public static int open_sett = 2131952058;
        public static int over_ena = 2131952059;
        public static int over_req = 2131952060;
        public static int p_call = 2131952061;
        public static int p_calls = 2131952062;
        public static int per_req_desc = 2131952068;
        public static int permission_required = 2131952072;
        public static int please_wait = 2131952073;
        public static int pop_step_f = 2131952074;
        public static int pop_step_s = 2131952075;
        public static int pop_step_t = 2131952076;
        public static int popular = 2131952077;
        public static int portugal = 2131952078;
        public static int pri_po = 2131952080;
        public static int pri_poli = 2131952081;
        public static int pri_policy = 2131952082;
        public static int pro = 2131952083;
        public static int proficient = 2131952084;
        public static int project_id = 2131952085;
        public static int quit = 2131952086;
        public static int random = 2131952088;
        public static int randoms = 2131952089;
        public static int rate_app = 2131952092;
        public static int rate_google = 2131952093;
        public static int ref_word = 2131952094;
        public static int relationship = 2131952095;
        public static int science = 2131952103;
        public static int select_end_time = 2131952108;
        public static int select_level = 2131952109;
        public static int select_start_time = 2131952110;
        public static int settings = 2131952112;
        public static int share_app = 2131952113;
        public static int six_hour = 2131952116;
        public static int society = 2131952117;
        public static int spanish = 2131952118;
        public static int spl_war = 2131952119;
        public static int start_at = 2131952120;
        public static int start_learning = 2131952121;
        public static int start_time_less_than_end_time = 2131952122;
        public static int stp_f = 2131952127;
        public static int stp_f_desc = 2131952128;
        public static int stp_s = 2131952129;
        public static int stp_s_desc = 2131952130;
        public static int stp_t = 2131952131;
        public static int stp_t_desc = 2131952132;
        public static int suggestion = 2131952133;
        public static int tap_per = 2131952137;
        public static int technology = 2131952138;
        public static int technologys = 2131952139;
        public static int text_apply = 2131952141;
        public static int text_cancel = 2131952142;
        public static int the_best = 2131952143;
        public static int theme = 2131952144;
        public static int travel = 2131952148;
        public static int trivia = 2131952149;
        public static int wel_to_voca = 2131952154;
        public static int widget = 2131952155;
        public static int widget_desc = 2131952156;
        public static int word_everyday = 2131952157;
        public static int wrong_time_select = 2131952158;
        public static int you_can_set = 2131952159;
        public static int your_state_privacy_rights = 2131952160;

        private string() {
        }
    }

    public static final class bool {
        public static int isDarkMode = 2131034118;

        private bool() {
        }
    }

    public static final class drawable {
        public static int ads_exit_native_bg = 2131230925;
        public static int get_start_rounded = 2131231243;
        public static int ic_ac_back = 2131231247;
        public static int ic_ac_caller = 2131231248;
        public static int ic_act_blub = 2131231249;
        public static int ic_action_adspri = 2131231250;
        public static int ic_add_wid = 2131231251;
        public static int ic_add_widget = 2131231252;
        public static int ic_app_icon = 2131231253;
        public static int ic_app_mark = 2131231254;
        public static int ic_cancel = 2131231263;
        public static int ic_cat_art = 2131231264;
        public static int ic_cat_bus = 2131231265;
        public static int ic_cat_fas = 2131231266;
        public static int ic_cat_fav = 2131231267;
        public static int ic_cat_food = 2131231268;
        public static int ic_cat_geo = 2131231269;
        public static int ic_cat_his = 2131231270;
        public static int ic_cat_lang = 2131231271;
        public static int ic_cat_math = 2131231272;
        public static int ic_cat_random = 2131231273;
        public static int ic_cat_sci = 2131231274;
        public static int ic_cat_tech = 2131231275;
        public static int ic_cat_trivia = 2131231276;
        public static int ic_cdo_app = 2131231277;
        public static int ic_cout_overlay = 2131231281;
        public static int ic_cout_step = 2131231282;
        public static int ic_down_share = 2131231283;
        public static int ic_download = 2131231284;
        public static int ic_favorite = 2131231285;
        public static int ic_feedback = 2131231286;
        public static int ic_get_back = 2131231287;
        public static int ic_get_overlay = 2131231288;
        public static int ic_get_topbg = 2131231289;
        public static int ic_get_up = 2131231290;
        public static int ic_intro_noti = 2131231291;
        public static int ic_launcher_background = 2131231293;
        public static int ic_level = 2131231294;
        public static int ic_noti_minus = 2131231302;
        public static int ic_noti_plus = 2131231303;
        public static int ic_noti_voca = 2131231304;
        public static int ic_notification = 2131231305;
        public static int ic_pri_poli = 2131231307;
        public static int ic_rate = 2131231308;
        public static int ic_rate_bes = 2131231309;
        public static int ic_rate_close = 2131231310;
        public static int ic_rate_f = 2131231311;
        public static int ic_rate_fi = 2131231312;
        public static int ic_rate_o = 2131231313;
        public static int ic_rate_str = 2131231314;
        public static int ic_rate_str_un = 2131231315;
        public static int ic_rate_t = 2131231316;
        public static int ic_rate_th = 2131231317;
        public static int ic_rate_tin = 2131231318;
        public static int ic_refresh = 2131231319;
        public static int ic_select = 2131231321;
        public static int ic_settings = 2131231322;
        public static int ic_share = 2131231323;
        public static int ic_tab_explore = 2131231324;
        public static int ic_tab_home = 2131231325;
        public static int ic_tab_unexplore = 2131231326;
        public static int ic_tab_unhome = 2131231327;
        public static int ic_the_fir = 2131231328;
        public static int ic_the_fiv = 2131231329;
        public static int ic_the_fou = 2131231330;
        public static int ic_the_sec = 2131231331;
        public static int ic_the_six = 2131231332;
        public static int ic_the_thi = 2131231333;
        public static int ic_theme = 2131231334;
        public static int ic_theme_bgm = 2131231335;
        public static int ic_time = 2131231336;
        public static int ic_unfavorite = 2131231337;
        public static int ic_volume = 2131231338;
        public static int ic_wid_pop = 2131231339;
        public static int ic_widgets = 2131231340;
        public static int round_bg_white = 2131231417;
        public static int widget_preview = 2131231424;

        private drawable() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131755008;
        public static int ic_launcher_foreground = 2131755009;
        public static int ic_launcher_round = 2131755010;

        private mipmap() {
        }
    }

    public static final class font {
        public static int belanosima_bold = 2131296277;
        public static int belanosima_medium = 2131296278;
        public static int belanosima_regular = 2131296279;
        public static int dm_serif_medium = 2131296308;
        public static int dream_orphans = 2131296311;
        public static int dream_orphans_r = 2131296312;
        public static int lobster_regular = 2131296327;
        public static int merriweather_regular = 2131296331;
        public static int poppins_bold = 2131296341;
        public static int poppins_medium = 2131296342;
        public static int poppins_regular = 2131296343;
        public static int quicksand_bold = 2131296345;
        public static int quicksand_medium = 2131296346;
        public static int quicksand_regular = 2131296347;

        private font() {
        }
    }

    public static final class id {
        public static int btnAllow = 2131362027;
        public static int btnContinue = 2131362028;
        public static int clPP = 2131362182;
        public static int imgApp = 2131362449;
        public static int imgD = 2131362450;
        public static int imgF = 2131362451;
        public static int imgFav = 2131362452;
        public static int imgShare = 2131362453;
        public static int imgTop = 2131362454;
        public static int llWidget = 2131362524;
        public static int main = 2131362533;
        public static int text_title = 2131362910;
        public static int tvWords = 2131362963;
        public static int tvWordsDesc = 2131362964;
        public static int tvWordsExp = 2131362965;
        public static int txtChoose = 2131362968;
        public static int txtChooses = 2131362969;
        public static int txtChoosese = 2131362970;
        public static int txtDesc = 2131362971;
        public static int txtFind = 2131362972;
        public static int txtFinds = 2131362973;
        public static int txtFindse = 2131362974;
        public static int txtLD = 2131362975;
        public static int txtLbl = 2131362976;
        public static int txtName = 2131362977;
        public static int txtOpen = 2131362978;
        public static int txtPP = 2131362979;
        public static int txtPerReqd = 2131362980;
        public static int txtPrivacyRight = 2131362981;
        public static int txtTap = 2131362982;
        public static int txtWord = 2131362983;
        public static int txt_details_war = 2131362984;
        public static int txt_process = 2131362985;
        public static int txtlearn = 2131362986;
        public static int txtp = 2131362987;
        public static int viewGetStart = 2131363009;
        public static int viewOverlay = 2131363010;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_get_start = 2131558429;
        public static int frag_bottom_overlay = 2131558576;
        public static int fragment_after_call_feature = 2131558577;
        public static int splash_back_dialog = 2131558691;
        public static int splash_default_view = 2131558692;
        public static int splash_overlay_view = 2131558693;
        public static int widget_layout = 2131558696;

        private layout() {
        }
    }

    public static final class raw {
        public static int personalized = 2131886093;
        public static int scroll = 2131886094;

        private raw() {
        }
    }

    public static final class xml {
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148227;
        public static int file_paths = 2132148228;
        public static int widget_info = 2132148232;

        private xml() {
        }
    }

    public static final class style {
        public static int AppCompa = 2132017165;
        public static int AppTheme = 2132017202;
        public static int ShapeAppearanceOverlay_App_circleImageView = 2132017627;
        public static int Style_App_circleImageView = 2132017648;
        public static int Theme_VOCA = 2132017881;

        private style() {
        }
    }

    public static final class dimen {
        public static int min_radio_checkbox_height2 = 2131166597;

        private dimen() {
        }
    }

    public static final class array {
        public static int cat_random_colors = 2130903042;
        public static int theme_random_colors = 2130903046;

        private array() {
        }
    }
}
