/**
 * Holds int resource identifiers grouped into nested classes by resource type. Every field is a
 * static final int set from a literal, so Java treats each one as a compile-time constant. That
 * lets the fields serve as annotation values and as switch case labels. It also means the compiler
 * copies the number into every class that uses it, so changing a value here only reaches callers
 * after they are recompiled too.
 */
public final class R2 {
	/**
	 * Identifiers for styleable attribute entries, named Group_attribute. Within this class the
	 * values run upward from 14441 to 14616 with no repeats. Keep them distinct: two fields
	 * sharing a number would make any switch that names both as case labels fail to compile.
	 */
	public static final class styleable {
		public static final int ValidatorEditText_vet_errorIconSize = 14441;
		public static final int ValidatorEditText_vet_errorMessage = 14442;
		public static final int ValidatorEditText_vet_regexp = 14443;
		public static final int ValidatorEditText_vet_showErrorIcon = 14444;
		public static final int ValidatorEditText_vet_tipPosition = 14445;
		public static final int Variant_constraints = 14446;
		public static final int Variant_region_heightLessThan = 14447;
		public static final int Variant_region_heightMoreThan = 14448;
		public static final int Variant_region_widthLessThan = 14449;
		public static final int Variant_region_widthMoreThan = 14450;
		public static final int VerifyCodeEditText_vcet_bg_focus = 14451;
		public static final int VerifyCodeEditText_vcet_bg_normal = 14452;
		public static final int VerifyCodeEditText_vcet_divider = 14453;
		public static final int VerifyCodeEditText_vcet_is_pwd = 14454;
		public static final int VerifyCodeEditText_vcet_number = 14455;
		public static final int VerifyCodeEditText_vcet_pwd_radius = 14456;
		public static final int VerifyCodeEditText_vcet_text_color = 14457;
		public static final int VerifyCodeEditText_vcet_text_size = 14458;
		public static final int VerifyCodeEditText_vcet_width = 14459;
		public static final int VerticalTabLayout_vtl_indicator_color = 14460;
		public static final int VerticalTabLayout_vtl_indicator_corners = 14461;
		public static final int VerticalTabLayout_vtl_indicator_gravity = 14462;
		public static final int VerticalTabLayout_vtl_indicator_width = 14463;
		public static final int VerticalTabLayout_vtl_tab_height = 14464;
		public static final int VerticalTabLayout_vtl_tab_margin = 14465;
		public static final int VerticalTabLayout_vtl_tab_mode = 14466;
		/**
		 * Within a group the android_ prefixed entries come first and are not kept in alphabetical
		 * order among themselves (theme 14467 comes before focusable 14468). Read a value from its
		 * field name, never from its position in the group.
		 */
		public static final int View_android_theme = 14467;
		public static final int View_android_focusable = 14468;
		public static final int View_paddingEnd = 14469;
		public static final int View_paddingStart = 14470;
		public static final int View_theme = 14471;
		public static final int ViewBackgroundHelper_android_background = 14472;
		public static final int ViewBackgroundHelper_backgroundTint = 14473;
		public static final int ViewBackgroundHelper_backgroundTintMode = 14474;
		public static final int ViewPager2_android_orientation = 14475;
		public static final int ViewStubCompat_android_id = 14476;
		/**
		 * The lines are sorted by name, but the values are not: inflatedId holds 14478 and layout
		 * holds 14477. Renumbering fields to follow line order would swap these two identifiers.
		 */
		public static final int ViewStubCompat_android_inflatedId = 14478;
		public static final int ViewStubCompat_android_layout = 14477;
		public static final int WaveSwipeHeader_wshAccentColor = 14479;
		public static final int WaveSwipeHeader_wshPrimaryColor = 14480;
		public static final int WaveSwipeHeader_wshShadowColor = 14481;
		public static final int WaveSwipeHeader_wshShadowRadius = 14482;
		public static final int WheelView_wv_dividerColor = 14483;
		public static final int WheelView_wv_gravity = 14484;
		public static final int WheelView_wv_lineSpacingMultiplier = 14485;
		public static final int WheelView_wv_textColorCenter = 14486;
		public static final int WheelView_wv_textColorOut = 14487;
		public static final int WheelView_wv_textSize = 14488;
		public static final int XRangeSlider_xrs_bubbleResource = 14489;
		public static final int XRangeSlider_xrs_insideRangeLineColor = 14490;
		public static final int XRangeSlider_xrs_insideRangeLineStrokeWidth = 14491;
		public static final int XRangeSlider_xrs_isFitColor = 14492;
		public static final int XRangeSlider_xrs_isLineRound = 14493;
		public static final int XRangeSlider_xrs_isShowBubble = 14494;
		public static final int XRangeSlider_xrs_isShowRuler = 14495;
		public static final int XRangeSlider_xrs_max = 14496;
		public static final int XRangeSlider_xrs_min = 14497;
		public static final int XRangeSlider_xrs_numberMarginBottom = 14498;
		public static final int XRangeSlider_xrs_numberTextColor = 14499;
		public static final int XRangeSlider_xrs_numberTextSize = 14500;
		public static final int XRangeSlider_xrs_outsideRangeLineColor = 14501;
		public static final int XRangeSlider_xrs_outsideRangeLineStrokeWidth = 14502;
		public static final int XRangeSlider_xrs_rulerColor = 14503;
		public static final int XRangeSlider_xrs_rulerDividerHeight = 14504;
		public static final int XRangeSlider_xrs_rulerInterval = 14505;
		public static final int XRangeSlider_xrs_rulerMarginTop = 14506;
		public static final int XRangeSlider_xrs_rulerTextColor = 14507;
		public static final int XRangeSlider_xrs_rulerTextMarginTop = 14508;
		public static final int XRangeSlider_xrs_rulerTextSize = 14509;
		public static final int XRangeSlider_xrs_sliderIcon = 14510;
		public static final int XRangeSlider_xrs_sliderIconFocus = 14511;
		public static final int XRangeSlider_xrs_verticalPadding = 14512;
		public static final int XSeekBar_xsb_bubbleResource = 14513;
		public static final int XSeekBar_xsb_insideRangeLineColor = 14514;
		public static final int XSeekBar_xsb_insideRangeLineStrokeWidth = 14515;
		public static final int XSeekBar_xsb_isFitColor = 14516;
		public static final int XSeekBar_xsb_isLineRound = 14517;
		public static final int XSeekBar_xsb_isShowBubble = 14518;
		public static final int XSeekBar_xsb_isShowNumber = 14519;
		public static final int XSeekBar_xsb_isShowRuler = 14520;
		public static final int XSeekBar_xsb_max = 14521;
		public static final int XSeekBar_xsb_min = 14522;
		public static final int XSeekBar_xsb_numberMarginBottom = 14523;
		public static final int XSeekBar_xsb_numberTextColor = 14524;
		public static final int XSeekBar_xsb_numberTextSize = 14525;
		public static final int XSeekBar_xsb_outsideRangeLineColor = 14526;
		public static final int XSeekBar_xsb_outsideRangeLineStrokeWidth = 14527;
		public static final int XSeekBar_xsb_rulerColor = 14528;
		public static final int XSeekBar_xsb_rulerDividerHeight = 14529;
		public static final int XSeekBar_xsb_rulerInterval = 14530;
		public static final int XSeekBar_xsb_rulerMarginTop = 14531;
		public static final int XSeekBar_xsb_rulerTextColor = 14532;
		public static final int XSeekBar_xsb_rulerTextMarginTop = 14533;
		public static final int XSeekBar_xsb_rulerTextSize = 14534;
		public static final int XSeekBar_xsb_sliderIcon = 14535;
		public static final int XSeekBar_xsb_sliderIconFocus = 14536;
		public static final int XSeekBar_xsb_verticalPadding = 14537;
		public static final int XUICommonListItemView_xui_accessory_type = 14538;
		public static final int XUICommonListItemView_xui_commonList_detailColor = 14539;
		public static final int XUICommonListItemView_xui_commonList_titleColor = 14540;
		public static final int XUICommonListItemView_xui_orientation = 14541;
		public static final int XUIGroupListView_xui_separatorStyle = 14542;
		public static final int XUIKeyboardScrollView_ksv_auto_scroll = 14543;
		public static final int XUIKeyboardScrollView_ksv_scroll_delay = 14544;
		public static final int XUIKeyboardScrollView_ksv_scroll_height = 14545;
		public static final int XUIKeyboardScrollView_ksv_scroll_hide = 14546;
		/**
		 * Same pattern as View: the four android_ entries (14547 to 14550) come before the xui_
		 * entries, and maxWidth sits ahead of minWidth in value order.
		 */
		public static final int XUILayout_android_maxWidth = 14547;
		public static final int XUILayout_android_maxHeight = 14548;
		public static final int XUILayout_android_minWidth = 14549;
		public static final int XUILayout_android_minHeight = 14550;
		public static final int XUILayout_xui_borderColor = 14551;
		public static final int XUILayout_xui_borderWidth = 14552;
		public static final int XUILayout_xui_bottomDividerColor = 14553;
		public static final int XUILayout_xui_bottomDividerHeight = 14554;
		public static final int XUILayout_xui_bottomDividerInsetLeft = 14555;
		public static final int XUILayout_xui_bottomDividerInsetRight = 14556;
		public static final int XUILayout_xui_hideRadiusSide = 14557;
		public static final int XUILayout_xui_leftDividerColor = 14558;
		public static final int XUILayout_xui_leftDividerInsetBottom = 14559;
		public static final int XUILayout_xui_leftDividerInsetTop = 14560;
		public static final int XUILayout_xui_leftDividerWidth = 14561;
		public static final int XUILayout_xui_outerNormalColor = 14562;
		public static final int XUILayout_xui_outlineExcludePadding = 14563;
		public static final int XUILayout_xui_outlineInsetBottom = 14564;
		public static final int XUILayout_xui_outlineInsetLeft = 14565;
		public static final int XUILayout_xui_outlineInsetRight = 14566;
		public static final int XUILayout_xui_outlineInsetTop = 14567;
		public static final int XUILayout_xui_radius = 14568;
		public static final int XUILayout_xui_rightDividerColor = 14569;
		public static final int XUILayout_xui_rightDividerInsetBottom = 14570;
		public static final int XUILayout_xui_rightDividerInsetTop = 14571;
		public static final int XUILayout_xui_rightDividerWidth = 14572;
		public static final int XUILayout_xui_shadowAlpha = 14573;
		public static final int XUILayout_xui_shadowElevation = 14574;
		public static final int XUILayout_xui_showBorderOnlyBeforeL = 14575;
		public static final int XUILayout_xui_topDividerColor = 14576;
		public static final int XUILayout_xui_topDividerHeight = 14577;
		public static final int XUILayout_xui_topDividerInsetLeft = 14578;
		public static final int XUILayout_xui_topDividerInsetRight = 14579;
		public static final int XUILayout_xui_useThemeGeneralShadowElevation = 14580;
		public static final int XUIWrapContentExpandableListView_wcelv_max_height = 14581;
		public static final int XUIWrapContentListView_wclv_max_height = 14582;
		public static final int XUIWrapContentScrollView_wcsv_max_height = 14583;
		/**
		 * The lowercase-prefixed groups from here on sort after every uppercase group because the
		 * ordering is by character code, with 'Z' before 'a'. Their values simply carry on from
		 * 14584.
		 */
		public static final int download_download_bg_line_color = 14584;
		public static final int download_download_bg_line_width = 14585;
		public static final int download_download_line_color = 14586;
		public static final int download_download_line_width = 14587;
		public static final int download_download_text_color = 14588;
		public static final int download_download_text_size = 14589;
		/**
		 * This prefix differs from the WheelView_wv_ group above, and the two sets of values do
		 * not overlap (14483 to 14488 against 14590 to 14596). Code that reads one group cannot
		 * use the other's constants.
		 */
		public static final int pickerview_wheelview_dividerColor = 14590;
		public static final int pickerview_wheelview_dividerWidth = 14591;
		public static final int pickerview_wheelview_gravity = 14592;
		public static final int pickerview_wheelview_lineSpacingMultiplier = 14593;
		public static final int pickerview_wheelview_textColorCenter = 14594;
		public static final int pickerview_wheelview_textColorOut = 14595;
		public static final int pickerview_wheelview_textSize = 14596;
		public static final int play_play_bg_line_color = 14597;
		public static final int play_play_bg_line_width = 14598;
		public static final int play_play_line_color = 14599;
		public static final int play_play_line_width = 14600;
		/**
		 * Both ucrop groups share a leading ucrop_ and then repeat it inside the attribute name.
		 * The field name has to match exactly as written.
		 */
		public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_title = 14601;
		public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_x = 14602;
		public static final int ucrop_AspectRatioTextView_ucrop_artv_ratio_y = 14603;
		public static final int ucrop_UCropView_ucrop_aspect_ratio_x = 14604;
		public static final int ucrop_UCropView_ucrop_aspect_ratio_y = 14605;
		public static final int ucrop_UCropView_ucrop_circle_dimmed_layer = 14606;
		public static final int ucrop_UCropView_ucrop_dimmed_color = 14607;
		public static final int ucrop_UCropView_ucrop_frame_color = 14608;
		public static final int ucrop_UCropView_ucrop_frame_stroke_size = 14609;
		public static final int ucrop_UCropView_ucrop_grid_color = 14610;
		public static final int ucrop_UCropView_ucrop_grid_column_count = 14611;
		public static final int ucrop_UCropView_ucrop_grid_row_count = 14612;
		public static final int ucrop_UCropView_ucrop_grid_stroke_size = 14613;
		public static final int ucrop_UCropView_ucrop_show_frame = 14614;
		public static final int ucrop_UCropView_ucrop_show_grid = 14615;
		public static final int ucrop_UCropView_ucrop_show_oval_crop_frame = 14616;
	}
	/**
	 * Identifiers for style resources. Their range (10945 to 11084) lies wholly below the
	 * styleable range, so no style value equals a styleable value. Dots in style names show up
	 * here as underscores.
	 */
	public static final class style {
		public static final int ActionBarBase = 10945;
		public static final int ActionBarTitleTextBase = 10946;
		public static final int AlertDialog_AppCompat = 10947;
		public static final int AlertDialog_AppCompat_Light = 10948;
		public static final int Animation_AppCompat_Dialog = 10949;
		public static final int Animation_AppCompat_DropDownUp = 10950;
		public static final int Animation_AppCompat_Tooltip = 10951;
		public static final int Animation_Design_BottomSheetDialog = 10952;
		public static final int Animation_MaterialComponents_BottomSheetDialog = 10953;
		public static final int AppBaseTheme = 10954;
		public static final int AppCompatNoTheme = 10955;
		public static final int AppCompatTheme = 10956;
		public static final int AppTheme = 10957;
		public static final int AppTheme_AppBarOverlay = 10958;
		public static final int AppTheme_NoActionBar = 10959;
		public static final int AppTheme_PopupOverlay = 10960;
		public static final int AppTheme_Widget_TextView = 10961;
		public static final int AppThemes = 10962;
		public static final int AppThemex = 10963;
		public static final int AutoCompleteTextViewBase = 10964;
		public static final int AutoFitTextView = 10965;
		public static final int BannerLayout = 10966;
		public static final int Base_AlertDialog_AppCompat = 10967;
		public static final int Base_AlertDialog_AppCompat_Light = 10968;
		public static final int Base_Animation_AppCompat_Dialog = 10969;
		public static final int Base_Animation_AppCompat_DropDownUp = 10970;
		public static final int Base_Animation_AppCompat_Tooltip = 10971;
		public static final int Base_CardView = 10972;
		/**
		 * Name order and value order split apart here. DialogWindowTitleBackground holds 10974 but
		 * is listed before DialogWindowTitle, which holds 10973. The longer name sorts first
		 * because 'B' comes before '_'.
		 */
		public static final int Base_DialogWindowTitleBackground_AppCompat = 10974;
		public static final int Base_DialogWindowTitle_AppCompat = 10973;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 10975;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 10976;
		public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 10977;
		public static final int Base_TextAppearance_AppCompat = 10978;
		public static final int Base_TextAppearance_AppCompat_Body1 = 10979;
		public static final int Base_TextAppearance_AppCompat_Body2 = 10980;
		public static final int Base_TextAppearance_AppCompat_Button = 10981;
		public static final int Base_TextAppearance_AppCompat_Caption = 10982;
		public static final int Base_TextAppearance_AppCompat_Display1 = 10983;
		public static final int Base_TextAppearance_AppCompat_Display2 = 10984;
		public static final int Base_TextAppearance_AppCompat_Display3 = 10985;
		public static final int Base_TextAppearance_AppCompat_Display4 = 10986;
		public static final int Base_TextAppearance_AppCompat_Headline = 10987;
		public static final int Base_TextAppearance_AppCompat_Inverse = 10988;
		public static final int Base_TextAppearance_AppCompat_Large = 10989;
		public static final int Base_TextAppearance_AppCompat_Large_Inverse = 10990;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 10991;
		public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 10992;
		public static final int Base_TextAppearance_AppCompat_Medium = 10993;
		public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 10994;
		public static final int Base_TextAppearance_AppCompat_Menu = 10995;
		public static final int Base_TextAppearance_AppCompat_SearchResult = 10996;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 10997;
		public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 10998;
		public static final int Base_TextAppearance_AppCompat_Small = 10999;
		public static final int Base_TextAppearance_AppCompat_Small_Inverse = 11000;
		public static final int Base_TextAppearance_AppCompat_Subhead = 11001;
		public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 11002;
		public static final int Base_TextAppearance_AppCompat_Title = 11003;
		public static final int Base_TextAppearance_AppCompat_Title_Inverse = 11004;
		public static final int Base_TextAppearance_AppCompat_Tooltip = 11005;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 11006;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 11007;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 11008;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 11009;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 11010;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 11011;
		public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 11012;
		public static final int Base_TextAppearance_AppCompat_Widget_Button = 11013;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 11014;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 11015;
		public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 11016;
		public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 11017;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 11018;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 11019;
		public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 11020;
		public static final int Base_TextAppearance_AppCompat_Widget_Switch = 11021;
		public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 11022;
		public static final int Base_TextAppearance_MaterialComponents_Badge = 11023;
		public static final int Base_TextAppearance_MaterialComponents_Button = 11024;
		public static final int Base_TextAppearance_MaterialComponents_Headline6 = 11025;
		public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 11026;
		public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 11027;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 11028;
		public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 11029;
		/**
		 * The ThemeOverlay entries (11064 to 11073) are listed before the Base_Theme entries even
		 * though their values are higher. By character code 'O' sorts before '_', while the values
		 * were assigned with the Theme group first.
		 */
		public static final int Base_ThemeOverlay_AppCompat = 11064;
		public static final int Base_ThemeOverlay_AppCompat_ActionBar = 11065;
		public static final int Base_ThemeOverlay_AppCompat_Dark = 11066;
		public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 11067;
		public static final int Base_ThemeOverlay_AppCompat_Dialog = 11068;
		public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 11069;
		public static final int Base_ThemeOverlay_AppCompat_Light = 11070;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 11071;
		public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 11072;
		public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 11073;
		/**
		 * The Base_Theme block starts at 11030, right after the last TextAppearance value (11029).
		 * Values therefore continue across this block and the ThemeOverlay block above, not in
		 * line order.
		 */
		public static final int Base_Theme_AppCompat = 11030;
		public static final int Base_Theme_AppCompat_CompactMenu = 11031;
		public static final int Base_Theme_AppCompat_Dialog = 11032;
		/**
		 * DialogWhenLarge holds 11036, after all three Dialog_ variants (11033 to 11035), even
		 * though it is listed before them. The same split occurs at Light_DialogWhenLarge (11043)
		 * and the MaterialComponents DialogWhenLarge entries (11052, 11062).
		 */
		public static final int Base_Theme_AppCompat_DialogWhenLarge = 11036;
		public static final int Base_Theme_AppCompat_Dialog_Alert = 11033;
		public static final int Base_Theme_AppCompat_Dialog_FixedSize = 11034;
		public static final int Base_Theme_AppCompat_Dialog_MinWidth = 11035;
		public static final int Base_Theme_AppCompat_Light = 11037;
		public static final int Base_Theme_AppCompat_Light_DarkActionBar = 11038;
		public static final int Base_Theme_AppCompat_Light_Dialog = 11039;
		public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 11043;
		public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 11040;
		public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 11041;
		public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 11042;
		public static final int Base_Theme_MaterialComponents = 11044;
		public static final int Base_Theme_MaterialComponents_Bridge = 11045;
		public static final int Base_Theme_MaterialComponents_CompactMenu = 11046;
		public static final int Base_Theme_MaterialComponents_Dialog = 11047;
		public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 11052;
		public static final int Base_Theme_MaterialComponents_Dialog_Alert = 11048;
		public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 11049;
		public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 11050;
		public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 11051;
		public static final int Base_Theme_MaterialComponents_Light = 11053;
		public static final int Base_Theme_MaterialComponents_Light_Bridge = 11054;
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 11055;
		public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 11056;
		public static final int Base_Theme_MaterialComponents_Light_Dialog = 11057;
		public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 11062;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 11058;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 11059;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 11060;
		public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 11061;
		public static final int Base_Theme_NoActionBar = 11063;
		/**
		 * The value jumps from 11073 to 11083 here. Nothing in this class relies on the numbers
		 * being contiguous, so a gap carries no meaning and must not be filled by shifting later
		 * values.
		 */
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 11083;
		public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 11084;
	}
}
