/**
 * Every field below is a static final int with a constant initializer, so Java treats it as a
 * compile-time constant and copies the number into each class that reads it. Changing a value here
 * has no effect on already-compiled callers until they are rebuilt as well.
 */
public final class R2 {
    /**
     * Callers reach the fields as R2.styleable.Name, with the nested class's lowercase name used
     * as written. Because the values are constant expressions, they can serve as switch case
     * labels or annotation arguments. No two fields share a value: the range 12070 to 12398 holds
     * 329 names and 329 distinct numbers. A switch over these constants compiles only while that
     * stays true, since duplicate case labels are rejected.
     */
    public static final class styleable {
        /**
         * Declaration order here is by name, not by value. This entry is 12099, one above
         * ActionBar_titleTextStyle at 12098. So it comes after the whole ActionBar block by
         * number, even though it is declared before it. Do not infer a field's value from its
         * position in the list.
         */
        public static final int ActionBarLayout_android_layout_gravity = 12099;
        /**
         * The ActionBar entries run without gaps from 12070 to 12098, which is 29 names for 29
         * values. Inserting a name into this block means renumbering everything after it, or it
         * will collide with a neighbour.
         */
        public static final int ActionBar_background = 12070;
        public static final int ActionBar_backgroundSplit = 12071;
        public static final int ActionBar_backgroundStacked = 12072;
        public static final int ActionBar_contentInsetEnd = 12073;
        public static final int ActionBar_contentInsetEndWithActions = 12074;
        public static final int ActionBar_contentInsetLeft = 12075;
        public static final int ActionBar_contentInsetRight = 12076;
        public static final int ActionBar_contentInsetStart = 12077;
        public static final int ActionBar_contentInsetStartWithNavigation = 12078;
        public static final int ActionBar_customNavigationLayout = 12079;
        public static final int ActionBar_displayOptions = 12080;
        public static final int ActionBar_divider = 12081;
        public static final int ActionBar_elevation = 12082;
        public static final int ActionBar_height = 12083;
        public static final int ActionBar_hideOnContentScroll = 12084;
        public static final int ActionBar_homeAsUpIndicator = 12085;
        public static final int ActionBar_homeLayout = 12086;
        public static final int ActionBar_icon = 12087;
        public static final int ActionBar_indeterminateProgressStyle = 12088;
        public static final int ActionBar_itemPadding = 12089;
        public static final int ActionBar_logo = 12090;
        public static final int ActionBar_navigationMode = 12091;
        public static final int ActionBar_popupTheme = 12092;
        public static final int ActionBar_progressBarPadding = 12093;
        public static final int ActionBar_progressBarStyle = 12094;
        public static final int ActionBar_subtitle = 12095;
        public static final int ActionBar_subtitleTextStyle = 12096;
        public static final int ActionBar_title = 12097;
        public static final int ActionBar_titleTextStyle = 12098;
        public static final int ActionMenuItemView_android_minWidth = 12100;
        public static final int ActionMode_background = 12101;
        public static final int ActionMode_backgroundSplit = 12102;
        public static final int ActionMode_closeItemLayout = 12103;
        public static final int ActionMode_height = 12104;
        public static final int ActionMode_subtitleTextStyle = 12105;
        public static final int ActionMode_titleTextStyle = 12106;
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 12107;
        public static final int ActivityChooserView_initialActivityCount = 12108;
        /**
         * Here the name order and value order differ. android_name is 12109, one below action at
         * 12110, so the android_ entry is numerically first although it is declared second.
         */
        public static final int ActivityNavigator_action = 12110;
        public static final int ActivityNavigator_android_name = 12109;
        public static final int ActivityNavigator_data = 12111;
        public static final int ActivityNavigator_dataPattern = 12112;
        public static final int ActivityNavigator_targetPackage = 12113;
        public static final int AlertDialog_android_layout = 12114;
        public static final int AlertDialog_buttonIconDimen = 12115;
        public static final int AlertDialog_buttonPanelSideLayout = 12116;
        public static final int AlertDialog_listItemLayout = 12117;
        public static final int AlertDialog_listLayout = 12118;
        public static final int AlertDialog_multiChoiceItemLayout = 12119;
        public static final int AlertDialog_showTitle = 12120;
        public static final int AlertDialog_singleChoiceItemLayout = 12121;
        /**
         * These six values do not ascend in declaration order. dither is 12122, visible 12123,
         * variablePadding 12124 and constantSize 12125, followed by the two fade durations at
         * 12126 and 12127. When reordering lines, keep each number with its own name.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 12125;
        public static final int AnimatedStateListDrawableCompat_android_dither = 12122;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 12126;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 12127;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 12124;
        public static final int AnimatedStateListDrawableCompat_android_visible = 12123;
        public static final int AnimatedStateListDrawableItem_android_drawable = 12129;
        public static final int AnimatedStateListDrawableItem_android_id = 12128;
        public static final int AnimatedStateListDrawableTransition_android_drawable = 12130;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 12132;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 12133;
        public static final int AnimatedStateListDrawableTransition_android_toId = 12131;
        /**
         * The AppBarLayoutStates block (12142 to 12145) and the AppBarLayout_Layout block (12146
         * to 12147) sit numerically above the plain AppBarLayout block (12134 to 12141), though
         * they are declared before it.
         */
        public static final int AppBarLayoutStates_state_collapsed = 12142;
        public static final int AppBarLayoutStates_state_collapsible = 12143;
        public static final int AppBarLayoutStates_state_liftable = 12144;
        public static final int AppBarLayoutStates_state_lifted = 12145;
        public static final int AppBarLayout_Layout_layout_scrollFlags = 12146;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 12147;
        /**
         * Inside AppBarLayout the android_ entries run background 12134, touchscreenBlocksFocus
         * 12135, keyboardNavigationCluster 12136. That is not the order they are declared in.
         */
        public static final int AppBarLayout_android_background = 12134;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 12136;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 12135;
        public static final int AppBarLayout_elevation = 12137;
        public static final int AppBarLayout_expanded = 12138;
        public static final int AppBarLayout_liftOnScroll = 12139;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 12140;
        public static final int AppBarLayout_statusBarForeground = 12141;
        public static final int AppCompatImageView_android_src = 12148;
        public static final int AppCompatImageView_srcCompat = 12149;
        public static final int AppCompatImageView_tint = 12150;
        public static final int AppCompatImageView_tintMode = 12151;
        public static final int AppCompatSeekBar_android_thumb = 12152;
        public static final int AppCompatSeekBar_tickMark = 12153;
        public static final int AppCompatSeekBar_tickMarkTint = 12154;
        public static final int AppCompatSeekBar_tickMarkTintMode = 12155;
        /**
         * AppCompatTextHelper spans 12156 to 12162. textAppearance has the lowest value and
         * drawableTop the next, so the numbers follow a different order than the names.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 12158;
        public static final int AppCompatTextHelper_android_drawableEnd = 12162;
        public static final int AppCompatTextHelper_android_drawableLeft = 12159;
        public static final int AppCompatTextHelper_android_drawableRight = 12160;
        public static final int AppCompatTextHelper_android_drawableStart = 12161;
        public static final int AppCompatTextHelper_android_drawableTop = 12157;
        public static final int AppCompatTextHelper_android_textAppearance = 12156;
        public static final int AppCompatTextView_android_textAppearance = 12163;
        public static final int AppCompatTextView_autoSizeMaxTextSize = 12164;
        public static final int AppCompatTextView_autoSizeMinTextSize = 12165;
        public static final int AppCompatTextView_autoSizePresetSizes = 12166;
        public static final int AppCompatTextView_autoSizeStepGranularity = 12167;
        public static final int AppCompatTextView_autoSizeTextType = 12168;
        public static final int AppCompatTextView_drawableBottomCompat = 12169;
        public static final int AppCompatTextView_drawableEndCompat = 12170;
        public static final int AppCompatTextView_drawableLeftCompat = 12171;
        public static final int AppCompatTextView_drawableRightCompat = 12172;
        public static final int AppCompatTextView_drawableStartCompat = 12173;
        public static final int AppCompatTextView_drawableTint = 12174;
        public static final int AppCompatTextView_drawableTintMode = 12175;
        public static final int AppCompatTextView_drawableTopCompat = 12176;
        public static final int AppCompatTextView_firstBaselineToTopHeight = 12177;
        public static final int AppCompatTextView_fontFamily = 12178;
        public static final int AppCompatTextView_fontVariationSettings = 12179;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 12180;
        public static final int AppCompatTextView_lineHeight = 12181;
        public static final int AppCompatTextView_textAllCaps = 12182;
        public static final int AppCompatTextView_textLocale = 12183;
        /**
         * The AppCompatTheme block starts at 12184, directly after AppCompatTextView_textLocale at
         * 12183. Its two android_ entries, declared further down, take 12184 and 12185, and this
         * entry begins the rest at 12186.
         */
        public static final int AppCompatTheme_actionBarDivider = 12186;
        public static final int AppCompatTheme_actionBarItemBackground = 12187;
        public static final int AppCompatTheme_actionBarPopupTheme = 12188;
        public static final int AppCompatTheme_actionBarSize = 12189;
        public static final int AppCompatTheme_actionBarSplitStyle = 12190;
        public static final int AppCompatTheme_actionBarStyle = 12191;
        public static final int AppCompatTheme_actionBarTabBarStyle = 12192;
        public static final int AppCompatTheme_actionBarTabStyle = 12193;
        public static final int AppCompatTheme_actionBarTabTextStyle = 12194;
        public static final int AppCompatTheme_actionBarTheme = 12195;
        public static final int AppCompatTheme_actionBarWidgetTheme = 12196;
        public static final int AppCompatTheme_actionButtonStyle = 12197;
        public static final int AppCompatTheme_actionDropDownStyle = 12198;
        public static final int AppCompatTheme_actionMenuTextAppearance = 12199;
        public static final int AppCompatTheme_actionMenuTextColor = 12200;
        public static final int AppCompatTheme_actionModeBackground = 12201;
        public static final int AppCompatTheme_actionModeCloseButtonStyle = 12202;
        public static final int AppCompatTheme_actionModeCloseDrawable = 12203;
        public static final int AppCompatTheme_actionModeCopyDrawable = 12204;
        public static final int AppCompatTheme_actionModeCutDrawable = 12205;
        public static final int AppCompatTheme_actionModeFindDrawable = 12206;
        public static final int AppCompatTheme_actionModePasteDrawable = 12207;
        public static final int AppCompatTheme_actionModePopupWindowStyle = 12208;
        public static final int AppCompatTheme_actionModeSelectAllDrawable = 12209;
        public static final int AppCompatTheme_actionModeShareDrawable = 12210;
        public static final int AppCompatTheme_actionModeSplitBackground = 12211;
        public static final int AppCompatTheme_actionModeStyle = 12212;
        public static final int AppCompatTheme_actionModeWebSearchDrawable = 12213;
        public static final int AppCompatTheme_actionOverflowButtonStyle = 12214;
        public static final int AppCompatTheme_actionOverflowMenuStyle = 12215;
        public static final int AppCompatTheme_activityChooserViewStyle = 12216;
        public static final int AppCompatTheme_alertDialogButtonGroupStyle = 12217;
        public static final int AppCompatTheme_alertDialogCenterButtons = 12218;
        public static final int AppCompatTheme_alertDialogStyle = 12219;
        public static final int AppCompatTheme_alertDialogTheme = 12220;
        /**
         * windowIsFloating (12184) is lower than windowAnimationStyle (12185), the reverse of
         * their declaration order.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 12185;
        public static final int AppCompatTheme_android_windowIsFloating = 12184;
        public static final int AppCompatTheme_autoCompleteTextViewStyle = 12221;
        public static final int AppCompatTheme_borderlessButtonStyle = 12222;
        public static final int AppCompatTheme_buttonBarButtonStyle = 12223;
        public static final int AppCompatTheme_buttonBarNegativeButtonStyle = 12224;
        public static final int AppCompatTheme_buttonBarNeutralButtonStyle = 12225;
        public static final int AppCompatTheme_buttonBarPositiveButtonStyle = 12226;
        public static final int AppCompatTheme_buttonBarStyle = 12227;
        public static final int AppCompatTheme_buttonStyle = 12228;
        public static final int AppCompatTheme_buttonStyleSmall = 12229;
        public static final int AppCompatTheme_checkboxStyle = 12230;
        public static final int AppCompatTheme_checkedTextViewStyle = 12231;
        public static final int AppCompatTheme_colorAccent = 12232;
        public static final int AppCompatTheme_colorBackgroundFloating = 12233;
        public static final int AppCompatTheme_colorButtonNormal = 12234;
        public static final int AppCompatTheme_colorControlActivated = 12235;
        public static final int AppCompatTheme_colorControlHighlight = 12236;
        public static final int AppCompatTheme_colorControlNormal = 12237;
        public static final int AppCompatTheme_colorError = 12238;
        public static final int AppCompatTheme_colorPrimary = 12239;
        public static final int AppCompatTheme_colorPrimaryDark = 12240;
        public static final int AppCompatTheme_colorSwitchThumbNormal = 12241;
        public static final int AppCompatTheme_controlBackground = 12242;
        public static final int AppCompatTheme_dialogCornerRadius = 12243;
        public static final int AppCompatTheme_dialogPreferredPadding = 12244;
        public static final int AppCompatTheme_dialogTheme = 12245;
        public static final int AppCompatTheme_dividerHorizontal = 12246;
        public static final int AppCompatTheme_dividerVertical = 12247;
        public static final int AppCompatTheme_dropDownListViewStyle = 12248;
        public static final int AppCompatTheme_dropdownListPreferredItemHeight = 12249;
        public static final int AppCompatTheme_editTextBackground = 12250;
        public static final int AppCompatTheme_editTextColor = 12251;
        public static final int AppCompatTheme_editTextStyle = 12252;
        public static final int AppCompatTheme_homeAsUpIndicator = 12253;
        public static final int AppCompatTheme_imageButtonStyle = 12254;
        public static final int AppCompatTheme_listChoiceBackgroundIndicator = 12255;
        public static final int AppCompatTheme_listChoiceIndicatorMultipleAnimated = 12256;
        public static final int AppCompatTheme_listChoiceIndicatorSingleAnimated = 12257;
        public static final int AppCompatTheme_listDividerAlertDialog = 12258;
        public static final int AppCompatTheme_listMenuViewStyle = 12259;
        public static final int AppCompatTheme_listPopupWindowStyle = 12260;
        public static final int AppCompatTheme_listPreferredItemHeight = 12261;
        public static final int AppCompatTheme_listPreferredItemHeightLarge = 12262;
        public static final int AppCompatTheme_listPreferredItemHeightSmall = 12263;
        public static final int AppCompatTheme_listPreferredItemPaddingEnd = 12264;
        public static final int AppCompatTheme_listPreferredItemPaddingLeft = 12265;
        public static final int AppCompatTheme_listPreferredItemPaddingRight = 12266;
        public static final int AppCompatTheme_listPreferredItemPaddingStart = 12267;
        public static final int AppCompatTheme_panelBackground = 12268;
        public static final int AppCompatTheme_panelMenuListTheme = 12269;
        public static final int AppCompatTheme_panelMenuListWidth = 12270;
        public static final int AppCompatTheme_popupMenuStyle = 12271;
        public static final int AppCompatTheme_popupWindowStyle = 12272;
        public static final int AppCompatTheme_radioButtonStyle = 12273;
        public static final int AppCompatTheme_ratingBarStyle = 12274;
        public static final int AppCompatTheme_ratingBarStyleIndicator = 12275;
        public static final int AppCompatTheme_ratingBarStyleSmall = 12276;
        public static final int AppCompatTheme_searchViewStyle = 12277;
        public static final int AppCompatTheme_seekBarStyle = 12278;
        public static final int AppCompatTheme_selectableItemBackground = 12279;
        public static final int AppCompatTheme_selectableItemBackgroundBorderless = 12280;
        public static final int AppCompatTheme_spinnerDropDownItemStyle = 12281;
        public static final int AppCompatTheme_spinnerStyle = 12282;
        public static final int AppCompatTheme_switchStyle = 12283;
        public static final int AppCompatTheme_textAppearanceLargePopupMenu = 12284;
        public static final int AppCompatTheme_textAppearanceListItem = 12285;
        public static final int AppCompatTheme_textAppearanceListItemSecondary = 12286;
        public static final int AppCompatTheme_textAppearanceListItemSmall = 12287;
        public static final int AppCompatTheme_textAppearancePopupMenuHeader = 12288;
        public static final int AppCompatTheme_textAppearanceSearchResultSubtitle = 12289;
        public static final int AppCompatTheme_textAppearanceSearchResultTitle = 12290;
        public static final int AppCompatTheme_textAppearanceSmallPopupMenu = 12291;
        public static final int AppCompatTheme_textColorAlertDialogListItem = 12292;
        public static final int AppCompatTheme_textColorSearchUrl = 12293;
        public static final int AppCompatTheme_toolbarNavigationButtonStyle = 12294;
        public static final int AppCompatTheme_toolbarStyle = 12295;
        public static final int AppCompatTheme_tooltipForegroundColor = 12296;
        public static final int AppCompatTheme_tooltipFrameBackground = 12297;
        public static final int AppCompatTheme_viewInflaterClass = 12298;
        public static final int AppCompatTheme_windowActionBar = 12299;
        public static final int AppCompatTheme_windowActionBarOverlay = 12300;
        public static final int AppCompatTheme_windowActionModeOverlay = 12301;
        public static final int AppCompatTheme_windowFixedHeightMajor = 12302;
        public static final int AppCompatTheme_windowFixedHeightMinor = 12303;
        public static final int AppCompatTheme_windowFixedWidthMajor = 12304;
        public static final int AppCompatTheme_windowFixedWidthMinor = 12305;
        public static final int AppCompatTheme_windowMinWidthMajor = 12306;
        public static final int AppCompatTheme_windowMinWidthMinor = 12307;
        public static final int AppCompatTheme_windowNoTitle = 12308;
        public static final int AutoFitTextView_aftv_enable = 12309;
        public static final int AutoFitTextView_aftv_minTextSize = 12310;
        public static final int AutoFitTextView_aftv_precision = 12311;
        public static final int Badge_backgroundColor = 12312;
        public static final int Badge_badgeGravity = 12313;
        public static final int Badge_badgeTextColor = 12314;
        public static final int Badge_maxCharacterCount = 12315;
        public static final int Badge_number = 12316;
        public static final int BallPulseFooter_srlAnimatingColor = 12317;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 12318;
        public static final int BallPulseFooter_srlNormalColor = 12319;
        public static final int Banner_banner_auto_loop = 12320;
        public static final int Banner_banner_indicator_gravity = 12321;
        public static final int Banner_banner_indicator_height = 12322;
        public static final int Banner_banner_indicator_margin = 12323;
        public static final int Banner_banner_indicator_marginBottom = 12324;
        public static final int Banner_banner_indicator_marginLeft = 12325;
        public static final int Banner_banner_indicator_marginRight = 12326;
        public static final int Banner_banner_indicator_marginTop = 12327;
        public static final int Banner_banner_indicator_normal_color = 12328;
        public static final int Banner_banner_indicator_normal_width = 12329;
        public static final int Banner_banner_indicator_radius = 12330;
        public static final int Banner_banner_indicator_selected_color = 12331;
        public static final int Banner_banner_indicator_selected_width = 12332;
        public static final int Banner_banner_indicator_space = 12333;
        public static final int Banner_banner_infinite_loop = 12334;
        public static final int Banner_banner_loop_time = 12335;
        public static final int Banner_banner_orientation = 12336;
        public static final int Banner_banner_radius = 12337;
        public static final int Banner_banner_round_bottom_left = 12338;
        public static final int Banner_banner_round_bottom_right = 12339;
        public static final int Banner_banner_round_top_left = 12340;
        public static final int Banner_banner_round_top_right = 12341;
        public static final int BannerLayout_bl_autoPlaying = 12342;
        public static final int BannerLayout_bl_centerScale = 12343;
        public static final int BannerLayout_bl_indicatorGravity = 12344;
        public static final int BannerLayout_bl_indicatorMarginBottom = 12345;
        public static final int BannerLayout_bl_indicatorMarginLeft = 12346;
        public static final int BannerLayout_bl_indicatorMarginRight = 12347;
        public static final int BannerLayout_bl_indicatorSelectedColor = 12348;
        public static final int BannerLayout_bl_indicatorSelectedSrc = 12349;
        public static final int BannerLayout_bl_indicatorSize = 12350;
        public static final int BannerLayout_bl_indicatorSpace = 12351;
        public static final int BannerLayout_bl_indicatorUnselectedColor = 12352;
        public static final int BannerLayout_bl_indicatorUnselectedSrc = 12353;
        public static final int BannerLayout_bl_interval = 12354;
        public static final int BannerLayout_bl_itemSpace = 12355;
        public static final int BannerLayout_bl_moveSpeed = 12356;
        public static final int BannerLayout_bl_orientation = 12357;
        public static final int BannerLayout_bl_showIndicator = 12358;
        public static final int BaseBanner_bb_barColor = 12359;
        public static final int BaseBanner_bb_barPaddingBottom = 12360;
        public static final int BaseBanner_bb_barPaddingLeft = 12361;
        public static final int BaseBanner_bb_barPaddingRight = 12362;
        public static final int BaseBanner_bb_barPaddingTop = 12363;
        public static final int BaseBanner_bb_delay = 12364;
        public static final int BaseBanner_bb_indicatorGravity = 12365;
        public static final int BaseBanner_bb_isAutoScrollEnable = 12366;
        public static final int BaseBanner_bb_isBarShowWhenLast = 12367;
        public static final int BaseBanner_bb_isIndicatorShow = 12368;
        public static final int BaseBanner_bb_isLoopEnable = 12369;
        public static final int BaseBanner_bb_isTitleShow = 12370;
        public static final int BaseBanner_bb_period = 12371;
        public static final int BaseBanner_bb_scale = 12372;
        public static final int BaseBanner_bb_textColor = 12373;
        public static final int BaseBanner_bb_textSize = 12374;
        public static final int BaseIndicatorBanner_bb_indicatorCornerRadius = 12375;
        public static final int BaseIndicatorBanner_bb_indicatorGap = 12376;
        public static final int BaseIndicatorBanner_bb_indicatorHeight = 12377;
        public static final int BaseIndicatorBanner_bb_indicatorSelectColor = 12378;
        public static final int BaseIndicatorBanner_bb_indicatorSelectRes = 12379;
        public static final int BaseIndicatorBanner_bb_indicatorStyle = 12380;
        public static final int BaseIndicatorBanner_bb_indicatorUnselectColor = 12381;
        public static final int BaseIndicatorBanner_bb_indicatorUnselectRes = 12382;
        public static final int BaseIndicatorBanner_bb_indicatorWidth = 12383;
        public static final int BezierBannerView_bbv_selectedColor = 12384;
        public static final int BezierBannerView_bbv_selectedRadius = 12385;
        public static final int BezierBannerView_bbv_spacing = 12386;
        public static final int BezierBannerView_bbv_unSelectedColor = 12387;
        public static final int BezierBannerView_bbv_unSelectedRadius = 12388;
        public static final int BezierRadarHeader_srlAccentColor = 12389;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 12390;
        public static final int BezierRadarHeader_srlPrimaryColor = 12391;
        public static final int BottomAppBar_backgroundTint = 12392;
        public static final int BottomAppBar_elevation = 12393;
        public static final int BottomAppBar_fabAlignmentMode = 12394;
        public static final int BottomAppBar_fabAnimationMode = 12395;
        public static final int BottomAppBar_fabCradleMargin = 12396;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 12397;
        /**
         * This is the highest value in the class; any field added after it without renumbering
         * would start at 12399.
         */
        public static final int BottomAppBar_fabCradleVerticalOffset = 12398;
    }
}
