package com.galratix.PTExamTrack;

public final class R {

    public static final class anim {
        public static final int enter_left_to_right = 2130968576;
        public static final int enter_right_to_left = 2130968577;
        public static final int leave_left_to_right = 2130968578;
        public static final int leave_right_to_left = 2130968579;
    }

    public static final class array {
        public static final int hours_list = 2131034112;
        public static final int minute_list = 2131034113;
    }

    public static final class attr {
    }

    public static final class drawable {
        public static final int ace_mac = 2130837504;
        public static final int background = 2130837505;
        public static final int bar = 2130837506;
        public static final int bar_blue = 2130837507;
        public static final int bar_purple = 2130837508;
        public static final int blue_square = 2130837509;
        public static final int cell_bg = 2130837510;
        public static final int detail_btn = 2130837511;
        public static final int green_square = 2130837512;
        public static final int gridline58 = 2130837513;
        public static final int gview = 2130837514;
        public static final int header_background = 2130837515;
        public static final int icon = 2130837516;
        public static final int info = 2130837517;
        public static final int list_bk = 2130837518;
        public static final int list_btn_bk = 2130837519;
        public static final int list_btn_blue = 2130837520;
        public static final int list_btn_white = 2130837521;
        public static final int list_btn_white_no_caret = 2130837522;
        public static final int logo = 2130837523;
        public static final int main_cell_bk = 2130837524;
        public static final int onlineadvantagelogo = 2130837525;
        public static final int orange_square = 2130837526;
        public static final int pt_bookcover_hires = 2130837527;
        public static final int pt_flashcards = 2130837528;
        public static final int pt_pta_content_master = 2130837529;
        public static final int pt_questionoftheday = 2130837530;
        public static final int pt_studyguide = 2130837531;
        public static final int pta_bookcover_hires = 2130837532;
        public static final int pta_flashcards = 2130837533;
        public static final int pta_questionoftheday = 2130837534;
        public static final int pta_studyguide = 2130837535;
        public static final int pte_default = 2130837536;
        public static final int ptetrack_icon = 2130837537;
        public static final int remediation_webview_background = 2130837538;
        public static final int rounded_corner = 2130837539;
    }

    public static final class id {
        public static final int about_app_Link = 2131230723;
        public static final int about_app_description1 = 2131230724;
        public static final int about_app_description2 = 2131230725;
        public static final int about_app_description3 = 2131230726;
        public static final int about_app_description4 = 2131230727;
        public static final int about_app_rel = 2131230752;
        public static final int about_app_rel_text1 = 2131230753;
        public static final int about_app_rel_text2 = 2131230754;
        public static final int about_app_rel_text3 = 2131230755;
        public static final int about_support_btn = 2131230729;
        public static final int about_website_btn = 2131230728;
        public static final int accessPeriod = 2131230823;
        public static final int accessPeriodContent = 2131230824;
        public static final int author = 2131230821;
        public static final int authorContent = 2131230822;
        public static final int bulletContainer = 2131230749;
        public static final int buttonDone = 2131230731;
        public static final int buttonLicensingResources = 2131230768;
        public static final int buttonLifeline = 2131230769;
        public static final int buttonPortfolio = 2131230767;
        public static final int buttonSave = 2131230736;
        public static final int buttonScores = 2131230766;
        public static final int buttonSendData = 2131230721;
        public static final int buttonTime = 2131230765;
        public static final int company = 2131230827;
        public static final int companyContent = 2131230828;
        public static final int date_exam_datepicker_text = 2131230735;
        public static final int date_exam_edit_text = 2131230732;
        public static final int date_exam_info = 2131230733;
        public static final int description = 2131230819;
        public static final int descriptionContent = 2131230820;
        public static final int examSummaryWebview = 2131230837;
        public static final int exam_data_academic_mistakes_btn = 2131230744;
        public static final int exam_data_correct_questions_btn = 2131230742;
        public static final int exam_data_date_btn = 2131230739;
        public static final int exam_data_decision_making_mistake_btn = 2131230745;
        public static final int exam_data_established_score_btn = 2131230741;
        public static final int exam_data_incorrect_questions_btn = 2131230743;
        public static final int exam_data_rel = 2131230738;
        public static final int exam_data_scroll = 2131230737;
        public static final int exam_data_test_taking_mistake_btn = 2131230746;
        public static final int exam_data_time_btn = 2131230740;
        public static final int imageViewProduct = 2131230782;
        public static final int load_summary_exam_web_view1 = 2131230816;
        public static final int main_menu_rel = 2131230751;
        public static final int main_menu_scroll = 2131230750;
        public static final int main_menu_welcome_btn = 2131230756;
        public static final int otherInfoContent = 2131230833;
        public static final int other_exam_name = 2131230764;
        public static final int other_exam_text = 2131230763;
        public static final int phone = 2131230831;
        public static final int phoneContent = 2131230832;
        public static final int ptexam_exam10_btn = 2131230810;
        public static final int ptexam_exam10_detail_btn = 2131230811;
        public static final int ptexam_exam1_btn = 2131230786;
        public static final int ptexam_exam1_detail_btn = 2131230787;
        public static final int ptexam_exam2_btn = 2131230789;
        public static final int ptexam_exam2_detail_btn = 2131230790;
        public static final int ptexam_exam3_btn = 2131230792;
        public static final int ptexam_exam3_detail_btn = 2131230793;
        public static final int ptexam_exam4_btn = 2131230795;
        public static final int ptexam_exam4_detail_btn = 2131230796;
        public static final int ptexam_exam5_btn = 2131230798;
        public static final int ptexam_exam5_detail_btn = 2131230799;
        public static final int ptexam_exam6_btn = 2131230801;
        public static final int ptexam_exam6_detail_btn = 2131230802;
        public static final int ptexam_exam7_btn = 2131230813;
        public static final int ptexam_exam8_btn = 2131230804;
        public static final int ptexam_exam8_detail_btn = 2131230805;
        public static final int ptexam_exam9_btn = 2131230807;
        public static final int ptexam_exam9_detail_btn = 2131230808;
        public static final int remediation = 2131230759;
        public static final int remediationTextView = 2131230748;
        public static final int remediationWebview = 2131230747;
        public static final int remediation_license_button1 = 2131230770;
        public static final int remediation_license_button2 = 2131230771;
        public static final int remediation_license_button3 = 2131230772;
        public static final int remediation_license_button4 = 2131230773;
        public static final int remediation_license_button5 = 2131230774;
        public static final int remediation_license_button6 = 2131230775;
        public static final int remediation_license_button7 = 2131230776;
        public static final int remediation_portfolio_academic_button = 2131230778;
        public static final int remediation_portfolio_decision_making_button = 2131230780;
        public static final int remediation_portfolio_desc = 2131230779;
        public static final int remediation_portfolio_rel = 2131230777;
        public static final int remediation_portfolio_testing_button = 2131230781;
        public static final int retailPrice = 2131230825;
        public static final int retailPriceContent = 2131230826;
        public static final int sample_data_custom_exam_lin = 2131230815;
        public static final int sample_data_custom_exam_rel = 2131230814;
        public static final int sample_data_exam10_rel = 2131230809;
        public static final int sample_data_exam1_rel = 2131230785;
        public static final int sample_data_exam2_rel = 2131230788;
        public static final int sample_data_exam3_rel = 2131230791;
        public static final int sample_data_exam4_rel = 2131230794;
        public static final int sample_data_exam5_rel = 2131230797;
        public static final int sample_data_exam6_rel = 2131230800;
        public static final int sample_data_exam7_rel = 2131230812;
        public static final int sample_data_exam8_rel = 2131230803;
        public static final int sample_data_exam9_rel = 2131230806;
        public static final int sample_data_numeric_edit_text = 2131230760;
        public static final int sample_data_numeric_exam_info = 2131230761;
        public static final int sample_data_numeric_info_text = 2131230762;
        public static final int sample_data_rel = 2131230784;
        public static final int sample_data_scroll = 2131230783;
        public static final int sample_exam_data_btn = 2131230757;
        public static final int sample_exam_data_details1 = 2131230817;
        public static final int sample_exam_data_details2 = 2131230818;
        public static final int sample_exam_data_image = 2131230834;
        public static final int sample_exam_summary_btn = 2131230758;
        public static final int sample_exam_summary_rel = 2131230836;
        public static final int sample_exam_summary_scroll = 2131230835;
        public static final int textViewContent = 2131230730;
        public static final int textViewInfo = 2131230734;
        public static final int textViewWelcome = 2131230851;
        public static final int time_exam_edit_text = 2131230838;
        public static final int time_exam_hour = 2131230842;
        public static final int time_exam_hour_text = 2131230843;
        public static final int time_exam_info = 2131230839;
        public static final int time_exam_info1 = 2131230722;
        public static final int time_exam_info_text = 2131230840;
        public static final int time_exam_minute = 2131230844;
        public static final int time_exam_minute_text = 2131230845;
        public static final int time_exam_timepicker_layout = 2131230841;
        public static final int titleText = 2131230720;
        public static final int webViewScorebuilders = 2131230846;
        public static final int website = 2131230829;
        public static final int websiteContent = 2131230830;
        public static final int welcome_direction_first_name = 2131230848;
        public static final int welcome_direction_last_name = 2131230849;
        public static final int welcome_direction_save_btn = 2131230850;
        public static final int welcome_direction_text = 2131230847;
    }

    public static final class layout {
        public static final int about_app_activity = 2130903040;
        public static final int bullet_view = 2130903041;
        public static final int date_exam_taken_activity = 2130903042;
        public static final int decision_making_mistake_view = 2130903043;
        public static final int exam_data_activity = 2130903044;
        public static final int load_local_html_activity = 2130903045;
        public static final int load_local_html_text_activity = 2130903046;
        public static final int loading_view = 2130903047;
        public static final int main = 2130903048;
        public static final int main_menu_view = 2130903049;
        public static final int numeric_input_activity = 2130903050;
        public static final int other_exam_activity = 2130903051;
        public static final int remediation_activity = 2130903052;
        public static final int remediation_end_view = 2130903053;
        public static final int remediation_licsensing_resources_activity = 2130903054;
        public static final int remediation_portfolio_activity = 2130903055;
        public static final int remediation_time_activity = 2130903056;
        public static final int resource_ace_activity = 2130903057;
        public static final int resource_complete_study_guide_activity = 2130903058;
        public static final int resource_exam1and2_activity = 2130903059;
        public static final int resource_flash_cards_activity = 2130903060;
        public static final int resource_iphone_app_activity = 2130903061;
        public static final int resource_on_campus_review_activity = 2130903062;
        public static final int resource_physical_activity = 2130903063;
        public static final int rounded_corner = 2130903064;
        public static final int sample_exam_data_activity = 2130903065;
        public static final int sample_exam_data_detail_activity = 2130903066;
        public static final int sample_exam_data_detail_view = 2130903067;
        public static final int sample_exam_summary_activity = 2130903068;
        public static final int sample_exam_summary_detail_activity = 2130903069;
        public static final int time_taken_exam_activity = 2130903070;
        public static final int web_activity = 2130903071;
        public static final int welcome_and_directions_activity = 2130903072;
    }

    public static final class string {
        public static final int app_name = 2131099648;
        public static final int bullet = 2131099649;
        public static final int com_crashlytics_android_build_id = 2131099650;
        public static final int date_exam_taken_info_text = 2131099651;
        public static final int exam_data_title_academic = 2131099652;
        public static final int exam_data_title_correct = 2131099653;
        public static final int exam_data_title_date = 2131099654;
        public static final int exam_data_title_decisionmaking = 2131099655;
        public static final int exam_data_title_incorrect = 2131099656;
        public static final int exam_data_title_target = 2131099657;
        public static final int exam_data_title_testtaking = 2131099658;
        public static final int exam_data_title_time = 2131099659;
        public static final int hello = 2131099660;
        public static final int remediation_academic_point1 = 2131099661;
        public static final int remediation_academic_point2 = 2131099662;
        public static final int remediation_academic_point3 = 2131099663;
        public static final int remediation_academic_point4 = 2131099664;
        public static final int remediation_academic_point5 = 2131099665;
        public static final int remediation_academic_point6 = 2131099666;
        public static final int remediation_academic_text1 = 2131099667;
        public static final int remediation_decision_making_point1 = 2131099668;
        public static final int remediation_decision_making_point2 = 2131099669;
        public static final int remediation_decision_making_point3 = 2131099670;
        public static final int remediation_decision_making_point4 = 2131099671;
        public static final int remediation_decision_making_point5 = 2131099672;
        public static final int remediation_decision_making_point6 = 2131099673;
        public static final int remediation_decision_making_point7 = 2131099674;
        public static final int remediation_decision_making_point8 = 2131099675;
        public static final int remediation_decision_making_text1 = 2131099676;
        public static final int remediation_lifeline_text1 = 2131099677;
        public static final int remediation_portfolio_text1 = 2131099678;
        public static final int remediation_scores_text1 = 2131099679;
        public static final int remediation_test_taking_point1 = 2131099680;
        public static final int remediation_test_taking_point2 = 2131099681;
        public static final int remediation_test_taking_point3 = 2131099682;
        public static final int remediation_test_taking_point4 = 2131099683;
        public static final int remediation_test_taking_point5 = 2131099684;
        public static final int remediation_test_taking_point6 = 2131099685;
        public static final int remediation_test_taking_text1 = 2131099686;
        public static final int remediation_time_point1 = 2131099687;
        public static final int remediation_time_point2 = 2131099688;
        public static final int remediation_time_point3 = 2131099689;
        public static final int remediation_time_point4 = 2131099690;
        public static final int remediation_time_point5 = 2131099691;
        public static final int remediation_time_text1 = 2131099692;
        public static final int time_taken_info_text = 2131099693;
        public static final int welcome_html = 2131099694;
        public static final int welcome_point1 = 2131099695;
        public static final int welcome_point2 = 2131099696;
        public static final int welcome_point3 = 2131099697;
        public static final int welcome_text1 = 2131099698;
    }

    public static final class style {
        public static final int CodeFont = 2131165184;
        public static final int ListButton = 2131165185;
        public static final int ListButtonColored = 2131165186;
        public static final int ListButtonNoCaret = 2131165187;
    }

    public static final class styleable {
        public static final int HelloGallery_android_galleryItemBackground = 0;
        public static final int[] HelloGallery = {16842828};
    }
}
