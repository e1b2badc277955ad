/**
 * This class holds only int constants, grouped by resource kind in nested classes. Each field is
 * static final with a literal initializer, which makes it a compile-time constant. The compiler
 * copies the number into every class that reads it, so a changed value only takes effect in those
 * classes after they are recompiled as well. Being constants, these fields can also appear where
 * Java demands one, such as switch case labels and annotation values.
 */
public final class R2 {

	/**
	 * Style ids run from 11702 to 12069 with no gaps and no repeats: 368 fields cover 368 values.
	 * No style id is also used by a field in string. Two fields with the same number would stand
	 * for the same id, and a switch with both as case labels would not compile.
	 */
	public static final class style {
		/**
		 * Each name is referenced as R2.style.<name>. The lowercase nested class names are legal
		 * Java and are part of every such reference, so renaming a nested class or a field breaks
		 * all code that uses it.
		 */
		public static final int Widget_AppCompat_ListView_DropDown = 11702;
		public static final int Widget_AppCompat_ListView_Menu = 11703;
		public static final int Widget_AppCompat_PopupMenu = 11704;
		public static final int Widget_AppCompat_PopupMenu_Overflow = 11705;
		public static final int Widget_AppCompat_PopupWindow = 11706;
		public static final int Widget_AppCompat_ProgressBar = 11707;
		public static final int Widget_AppCompat_ProgressBar_Horizontal = 11708;
		public static final int Widget_AppCompat_RatingBar = 11709;
		public static final int Widget_AppCompat_RatingBar_Indicator = 11710;
		public static final int Widget_AppCompat_RatingBar_Small = 11711;
		public static final int Widget_AppCompat_SearchView = 11712;
		public static final int Widget_AppCompat_SearchView_ActionBar = 11713;
		public static final int Widget_AppCompat_SeekBar = 11714;
		public static final int Widget_AppCompat_SeekBar_Discrete = 11715;
		public static final int Widget_AppCompat_Spinner = 11716;
		public static final int Widget_AppCompat_Spinner_DropDown = 11717;
		public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 11718;
		public static final int Widget_AppCompat_Spinner_Underlined = 11719;
		public static final int Widget_AppCompat_TextView = 11720;
		public static final int Widget_AppCompat_TextView_SpinnerItem = 11721;
		public static final int Widget_AppCompat_Toolbar = 11722;
		public static final int Widget_AppCompat_Toolbar_Button_Navigation = 11723;
		public static final int Widget_Compat_NotificationActionContainer = 11724;
		public static final int Widget_Compat_NotificationActionText = 11725;
		public static final int Widget_Design_AppBarLayout = 11726;
		public static final int Widget_Design_BottomNavigationView = 11727;
		public static final int Widget_Design_BottomSheet_Modal = 11728;
		public static final int Widget_Design_CollapsingToolbar = 11729;
		public static final int Widget_Design_FloatingActionButton = 11730;
		public static final int Widget_Design_NavigationView = 11731;
		public static final int Widget_Design_ScrimInsetsFrameLayout = 11732;
		public static final int Widget_Design_Snackbar = 11733;
		public static final int Widget_Design_TabLayout = 11734;
		public static final int Widget_Design_TextInputLayout = 11735;
		/**
		 * The value 11829 breaks the steady step of one per line, since its neighbours hold 11735
		 * and 11736. It fills the slot between Widget_Support_CoordinatorLayout (11828) and
		 * XPopupTitle (11830). Only the pairing of name and value carries meaning here; a field's
		 * position in the list does not.
		 */
		public static final int Widget_GifView = 11829;
		public static final int Widget_MaterialComponents_ActionBar_Primary = 11736;
		public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 11737;
		public static final int Widget_MaterialComponents_ActionBar_Solid = 11738;
		public static final int Widget_MaterialComponents_ActionBar_Surface = 11739;
		public static final int Widget_MaterialComponents_AppBarLayout_Primary = 11740;
		public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 11741;
		public static final int Widget_MaterialComponents_AppBarLayout_Surface = 11742;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 11743;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 11744;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 11745;
		public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 11746;
		public static final int Widget_MaterialComponents_Badge = 11747;
		public static final int Widget_MaterialComponents_BottomAppBar = 11748;
		public static final int Widget_MaterialComponents_BottomAppBar_Colored = 11749;
		public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 11750;
		public static final int Widget_MaterialComponents_BottomNavigationView = 11751;
		public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 11752;
		public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 11753;
		public static final int Widget_MaterialComponents_BottomSheet = 11754;
		public static final int Widget_MaterialComponents_BottomSheet_Modal = 11755;
		public static final int Widget_MaterialComponents_Button = 11756;
		public static final int Widget_MaterialComponents_Button_Icon = 11757;
		public static final int Widget_MaterialComponents_Button_OutlinedButton = 11758;
		public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 11759;
		public static final int Widget_MaterialComponents_Button_TextButton = 11760;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 11761;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 11762;
		public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 11763;
		public static final int Widget_MaterialComponents_Button_TextButton_Icon = 11764;
		public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 11765;
		public static final int Widget_MaterialComponents_Button_UnelevatedButton = 11766;
		public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 11767;
		public static final int Widget_MaterialComponents_CardView = 11768;
		public static final int Widget_MaterialComponents_CheckedTextView = 11769;
		/**
		 * Declaration order and value order differ here. ChipGroup is 11774, while the four Chip_
		 * entries below it take 11770 to 11773. Moving lines around changes nothing. Changing a
		 * number changes the id every reader of that name gets.
		 */
		public static final int Widget_MaterialComponents_ChipGroup = 11774;
		public static final int Widget_MaterialComponents_Chip_Action = 11770;
		public static final int Widget_MaterialComponents_Chip_Choice = 11771;
		public static final int Widget_MaterialComponents_Chip_Entry = 11772;
		public static final int Widget_MaterialComponents_Chip_Filter = 11773;
		public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 11775;
		public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 11776;
		public static final int Widget_MaterialComponents_CompoundButton_Switch = 11777;
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 11778;
		public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 11779;
		public static final int Widget_MaterialComponents_FloatingActionButton = 11780;
		public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 11781;
		public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 11782;
		public static final int Widget_MaterialComponents_MaterialCalendar = 11783;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day = 11784;
		/**
		 * This is the same split as for ChipGroup. DayTextView is 11788, above the three Day_
		 * entries that hold 11785 to 11787.
		 */
		public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 11788;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 11785;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 11786;
		public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 11787;
		public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 11789;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 11790;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 11791;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 11792;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 11793;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 11794;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 11795;
		public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 11796;
		public static final int Widget_MaterialComponents_MaterialCalendar_Item = 11797;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year = 11798;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 11799;
		public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 11800;
		public static final int Widget_MaterialComponents_NavigationView = 11801;
		public static final int Widget_MaterialComponents_PopupMenu = 11802;
		public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 11803;
		public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 11804;
		public static final int Widget_MaterialComponents_PopupMenu_Overflow = 11805;
		public static final int Widget_MaterialComponents_Snackbar = 11806;
		public static final int Widget_MaterialComponents_Snackbar_FullWidth = 11807;
		public static final int Widget_MaterialComponents_TabLayout = 11808;
		public static final int Widget_MaterialComponents_TabLayout_Colored = 11809;
		public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 11810;
		public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 11811;
		public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 11812;
		public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 11813;
		public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 11814;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 11815;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 11816;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 11817;
		public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 11818;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 11819;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 11820;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 11821;
		public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 11822;
		public static final int Widget_MaterialComponents_TextView = 11823;
		public static final int Widget_MaterialComponents_Toolbar = 11824;
		public static final int Widget_MaterialComponents_Toolbar_Primary = 11825;
		public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 11826;
		public static final int Widget_MaterialComponents_Toolbar_Surface = 11827;
		public static final int Widget_Support_CoordinatorLayout = 11828;
		/**
		 * The one-per-line sequence resumes here at 11830, right after the slot taken by
		 * Widget_GifView.
		 */
		public static final int XPopupTitle = 11830;
		public static final int XUI_Animation = 11831;
		public static final int XUI_Animation_PopDownMenu = 11832;
		public static final int XUI_Animation_PopDownMenu_Center = 11833;
		public static final int XUI_Animation_PopDownMenu_Left = 11834;
		public static final int XUI_Animation_PopDownMenu_Right = 11835;
		public static final int XUI_Animation_PopUpMenu = 11836;
		public static final int XUI_Animation_PopUpMenu_Center = 11837;
		public static final int XUI_Animation_PopUpMenu_Left = 11838;
		public static final int XUI_Animation_PopUpMenu_Right = 11839;
		public static final int XUIBaseTheme = 11840;
		public static final int XUICommonListItemView = 11841;
		public static final int XUIDialog = 11842;
		public static final int XUIDialog_Custom = 11843;
		public static final int XUIDialog_Custom_MiniLoading = 11844;
		public static final int XUIGroupListSectionView = 11845;
		public static final int XUIGroupListView = 11846;
		public static final int XUIRootTheme = 11847;
		public static final int XUITheme = 11848;
		public static final int XUITheme_AlertDialog = 11849;
		public static final int XUITheme_BottomSheetDialog = 11850;
		public static final int XUITheme_Launch = 11851;
		public static final int XUITheme_Phone = 11852;
		public static final int XUITheme_Tablet = 11853;
		public static final int XUITheme_Tablet_Big = 11854;
		public static final int XUITheme_Tablet_Small = 11855;
		public static final int XUITheme_Translucent = 11856;
		public static final int XUITipNew = 11857;
		public static final int XUITipPoint = 11858;
		public static final int XUtil_Activity_Translucent = 11859;
		public static final int YejiLeftRadio = 11860;
		public static final int YejiRightRadio = 11861;
		public static final int YejiScoreStyle = 11862;
		public static final int YejiShRelativeLayout = 11863;
		public static final int YejiShenLeftRadio = 11864;
		public static final int YejiShenRightRadio = 11865;
		/**
		 * From here on every name starts with a lowercase letter. All uppercase-initial names in
		 * this class come before this point.
		 */
		public static final int addDownloadDialog = 11866;
		public static final int alivc_info_seekbar = 11867;
		public static final int audio_count = 11868;
		public static final int audio_title_first = 11869;
		public static final int audio_title_second = 11870;
		public static final int audio_type = 11871;
		public static final int baike_center_img = 11872;
		public static final int baike_center_remark = 11873;
		public static final int baike_files_items_h1 = 11874;
		public static final int baike_files_items_h2 = 11875;
		public static final int baike_line = 11876;
		public static final int baike_tip_info = 11877;
		public static final int bbs_btn = 11878;
		public static final int bbs_wrapper = 11879;
		public static final int btn_style = 11880;
		public static final int checkbox = 11881;
		public static final int class_button_tab = 11882;
		public static final int class_files_items_h1 = 11883;
		public static final int class_files_items_h2 = 11884;
		public static final int class_text_btn = 11885;
		public static final int class_type_button_tab = 11886;
		public static final int class_type_top_status = 11887;
		public static final int common_button = 11888;
		public static final int cont_brif = 11889;
		public static final int cont_item_t = 11890;
		public static final int cont_item_w = 11891;
		public static final int content_tool_bottom_btn = 11892;
		public static final int content_tool_top = 11893;
		public static final int content_tool_top_back = 11894;
		public static final int content_tool_top_btn = 11895;
		public static final int custom_dialog2 = 11896;
		public static final int def_switch_view = 11897;
		public static final int dialog = 11898;
		public static final int dialog_animation = 11899;
		public static final int dialog_style = 11900;
		public static final int dialog_update = 11901;
		public static final int dialognoTheme = 11902;
		public static final int dl_ck_bg = 11903;
		public static final int doc_count = 11904;
		public static final int doc_shad = 11905;
		public static final int doc_title_first = 11906;
		public static final int doc_title_second = 11907;
		public static final int doc_type = 11908;
		public static final int download_item = 11909;
		public static final int download_item_checkbox = 11910;
		public static final int download_item_h = 11911;
		public static final int download_item_h1 = 11912;
		public static final int download_item_h2 = 11913;
		public static final int download_item_img = 11914;
		public static final int download_item_seekbar = 11915;
		public static final int download_item_size = 11916;
		public static final int download_item_speed = 11917;
		public static final int download_item_w = 11918;
		public static final int download_item_wrap = 11919;
		public static final int exam_examination_record_item_w = 11920;
		public static final int favour_checkbox = 11921;
		public static final int favour_sear_wrap = 11922;
		public static final int files_items = 11923;
		public static final int files_items_h1 = 11924;
		public static final int files_items_h2 = 11925;
		public static final int files_items_type = 11926;
		public static final int files_items_type_c = 11927;
		public static final int files_items_type_t = 11928;
		public static final int files_items_wrap = 11929;
		public static final int head_title_back_btn = 11930;
		public static final int home_tab_bottom = 11931;
		public static final int imgtext_item_date = 11932;
		public static final int imgtext_item_img = 11933;
		public static final int imgtext_item_num = 11934;
		public static final int imgtext_item_resourceType = 11935;
		public static final int imgtext_item_text = 11936;
		public static final int imgtext_item_wrap = 11937;
		public static final int infor_files_items_h1 = 11938;
		public static final int infor_files_items_h2 = 11939;
		public static final int inputDialog = 11940;
		public static final int jz_popup_toast_anim = 11941;
		public static final int jz_style_dialog_progress = 11942;
		public static final int layout_bg = 11943;
		public static final int line = 11944;
		public static final int line0 = 11945;
		public static final int line2 = 11946;
		public static final int line3 = 11947;
		public static final int link = 11948;
		public static final int link_img = 11949;
		public static final int link_text = 11950;
		public static final int list_item = 11951;
		public static final int list_item_icon = 11952;
		public static final int list_item_title = 11953;
		public static final int login_input = 11954;
		public static final int loginline = 11955;
		public static final int main_top = 11956;
		public static final int message_checkbox_style = 11957;
		public static final int message_h1 = 11958;
		public static final int message_h2 = 11959;
		public static final int message_list_avater = 11960;
		public static final int message_list_day = 11961;
		public static final int message_list_detail = 11962;
		public static final int message_list_detailes = 11963;
		public static final int message_list_info = 11964;
		public static final int message_list_item = 11965;
		public static final int message_list_level = 11966;
		public static final int message_list_name = 11967;
		public static final int message_list_sentence = 11968;
		public static final int message_list_thumb = 11969;
		public static final int message_list_time = 11970;
		public static final int message_reminder_caption = 11971;
		public static final int my_arrow_right = 11972;
		public static final int my_list_icon = 11973;
		public static final int my_list_item = 11974;
		public static final int my_list_text = 11975;
		public static final int my_list_texts = 11976;
		public static final int operation_switch_anim_style_down = 11977;
		public static final int operation_switch_anim_style_up = 11978;
		public static final int password_edit = 11979;
		public static final int password_edit1 = 11980;
		public static final int person_avater_bg = 11981;
		public static final int person_name = 11982;
		public static final int person_signature = 11983;
		public static final int personal_detail_value = 11984;
		public static final int picker_view_scale_anim = 11985;
		public static final int picker_view_slide_anim = 11986;
		public static final int picture_WeChat_style = 11987;
		public static final int picture_default_style = 11988;
		public static final int pop_animation = 11989;
		public static final int publish_edit = 11990;
		public static final int question_arrow_right = 11991;
		public static final int question_item_download = 11992;
		public static final int question_item_downloads = 11993;
		public static final int question_type_count = 11994;
		public static final int question_type_item = 11995;
		public static final int questions_item_h = 11996;
		public static final int questions_item_h1 = 11997;
		public static final int questions_item_h2 = 11998;
		public static final int questions_item_wrap = 11999;
		public static final int radio_items_f = 12000;
		public static final int radio_items_img = 12001;
		public static final int radio_items_t = 12002;
		public static final int radio_items_w = 12003;
		public static final int radio_recomm_t = 12004;
		public static final int radio_recomm_w = 12005;
		public static final int resource_button_list = 12006;
		public static final int search_input = 12007;
		public static final int select_all = 12008;
		public static final int send_type_icon = 12009;
		public static final int send_type_text = 12010;
		public static final int send_wrap = 12011;
		public static final int send_wrap1 = 12012;
		public static final int simulation_record_item_w = 12013;
		public static final int station_cb_selector = 12014;
		public static final int subscribe_more_tip_text = 12015;
		public static final int subscribe_my_tip_text = 12016;
		public static final int subscribe_seperate_line = 12017;
		public static final int switcher_item_text_style = 12018;
		public static final int talkDialog = 12019;
		public static final int text_editStyle = 12020;
		public static final int time_line_item_wrap = 12021;
		public static final int time_line_item_wrapper = 12022;
		public static final int time_line_line_bg = 12023;
		public static final int time_line_time_day = 12024;
		public static final int time_line_time_day_wrap = 12025;
		public static final int time_line_time_mon = 12026;
		public static final int tip_info = 12027;
		public static final int tip_info_loading = 12028;
		public static final int top_btn_back = 12029;
		public static final int top_btn_back_w = 12030;
		public static final int top_button_selector = 12031;
		public static final int top_center = 12032;
		public static final int top_left_img = 12033;
		public static final int top_left_text = 12034;
		public static final int top_left_white_img = 12035;
		public static final int top_right = 12036;
		public static final int top_right_search = 12037;
		public static final int top_txt = 12038;
		public static final int top_txt_w = 12039;
		public static final int top_w = 12040;
		public static final int top_wrap = 12041;
		public static final int train_class_value = 12042;
		public static final int train_ecaluation_tab = 12043;
		public static final int train_study_materials_jxj = 12044;
		public static final int train_study_materials_title = 12045;
		public static final int trainclass_time_line_day = 12046;
		public static final int trainclass_time_line_mon = 12047;
		public static final int trainclass_time_line_wrap = 12048;
		public static final int type_top_left_img = 12049;
		public static final int ucrop_ImageViewWidgetIcon = 12050;
		public static final int ucrop_TextViewCropAspectRatio = 12051;
		public static final int ucrop_TextViewWidget = 12052;
		public static final int ucrop_TextViewWidgetText = 12053;
		public static final int ucrop_WrapperIconState = 12054;
		public static final int ucrop_WrapperRotateButton = 12055;
		public static final int verticalLine = 12056;
		public static final int video_image_list = 12057;
		public static final int video_info = 12058;
		public static final int video_popup_toast_anim = 12059;
		public static final int video_scroll = 12060;
		public static final int video_scroll_profile = 12061;
		public static final int video_scroll_wrap = 12062;
		public static final int video_style_dialog_progress = 12063;
		public static final int video_tab = 12064;
		public static final int video_textF_title = 12065;
		public static final int video_textS_title = 12066;
		public static final int video_title = 12067;
		public static final int video_vertical_progressBar = 12068;
		/**
		 * This is the highest style id, and the next number above the style range is 12070.
		 */
		public static final int yeji_rank_default = 12069;
	}

	/**
	 * String ids run from 10191 to 10213, one per field and without gaps. The whole range lies
	 * below the first style id, so no string id equals a style id.
	 */
	public static final class string {
		/**
		 * Names here are in ordinal String.compareTo order, with uppercase before lowercase, so
		 * "Aa" comes before every abc_ name. Values rise in the same order, 10191 first.
		 */
		public static final int Aa = 10191;
		public static final int abc_action_bar_home_description = 10192;
		public static final int abc_action_bar_up_description = 10193;
		public static final int abc_action_menu_overflow_description = 10194;
		public static final int abc_action_mode_done = 10195;
		public static final int abc_activity_chooser_view_see_all = 10196;
		public static final int abc_activitychooserview_choose_application = 10197;
		public static final int abc_capital_off = 10198;
		public static final int abc_capital_on = 10199;
		public static final int abc_menu_alt_shortcut_label = 10200;
		public static final int abc_menu_ctrl_shortcut_label = 10201;
		public static final int abc_menu_delete_shortcut_label = 10202;
		public static final int abc_menu_enter_shortcut_label = 10203;
		public static final int abc_menu_function_shortcut_label = 10204;
		public static final int abc_menu_meta_shortcut_label = 10205;
		public static final int abc_menu_shift_shortcut_label = 10206;
		public static final int abc_menu_space_shortcut_label = 10207;
		public static final int abc_menu_sym_shortcut_label = 10208;
		public static final int abc_prepend_shortcut_label = 10209;
		public static final int abc_search_hint = 10210;
		public static final int abc_searchview_description_clear = 10211;
		public static final int abc_searchview_description_query = 10212;
		public static final int abc_searchview_description_search = 10213;
	}
}
