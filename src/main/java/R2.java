/**
 * Holds named int constants sorted into six nested classes by kind: styleable, style, string,
 * attr, array and anim. There are no methods and no mutable state. Every field is public static
 * final with a literal initializer, so each is a compile-time constant: the compiler copies the
 * value into any class that uses it, it may serve as a switch case label or an annotation element
 * value, and reading it does not initialize R2 or the nested class. A changed value therefore
 * reaches another class only when that class is recompiled. The kinds use separate ranges (anim 1
 * to 129, array 130, attr 669 to 2365, string 10191 to 10213, style 10945 to 12069, styleable
 * 12070 to 14616), and the same attribute name carries different numbers in different groups and
 * in attr.
 */
public final class R2 {
    /**
     * Names here follow Owner_attribute, and each value belongs to one owner and one attribute, so
     * a caller must pick the constant of the exact owner it reads. The same trailing name under
     * two owners gives two different keys: ActionBar_background is 12070 while
     * ActionMode_background is 12101. Source order does not follow value order throughout, so no
     * code should derive one entry from another by its position in this listing.
     */
    public static final class styleable {
        /**
         * Declared first, yet its value 12099 is one above ActionBar_titleTextStyle (12098). A
         * plain character sort would put "ActionBarLayout" before "ActionBar_" because 'L' (76) is
         * below '_' (95), but the values place the whole ActionBar_ run first and this owner after
         * it. The same arrangement appears for AppBarLayout_ against AppBarLayoutStates and for
         * Chip_ against ChipGroup.
         */
        public static final int ActionBarLayout_android_layout_gravity = 12099;
        /**
         * The 29 ActionBar_ entries on the next lines run from 12070 to 12098 in declaration
         * order, one apart. Worked example: ActionBar_height is the fourteenth entry, so its value
         * is 12070 + 13 = 12083, which matches its declaration.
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
        /**
         * ActionBar_elevation (12082) is one of several elevation keys: AppBarLayout_elevation is
         * 12137, BottomAppBar_elevation 12393, BottomNavigationView_elevation 12401,
         * FloatingActionButton_elevation 13115 and attr.elevation 691. Passing one of them where
         * another owner's key is expected reads the wrong attribute rather than failing at compile
         * time, since all are plain ints.
         */
        public static final int ActionBar_elevation = 12082;
        public static final int ActionBar_height = 12083;
        public static final int ActionBar_hideOnContentScroll = 12084;
        /**
         * ActionBar_homeAsUpIndicator (12085) and AppCompatTheme_homeAsUpIndicator (12253) share
         * the attribute name yet differ by 168, and attr.homeAsUpIndicator is 834; none of the
         * three can stand in for another.
         */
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
        /**
         * A single-entry owner. Its key 12100 differs from the other minWidth keys:
         * CardView_android_minWidth is 12441, ConstraintLayout_Layout_android_minWidth 12800 and
         * XUILayout_android_minWidth 14549.
         */
        public static final int ActionMenuItemView_android_minWidth = 12100;
        /**
         * The six ActionMode_ entries hold 12101 to 12106 in declaration order, directly after
         * ActionMenuItemView's 12100. ActionMode_height (12104) and ActionBar_height (12083) name
         * the same attribute but are distinct keys.
         */
        public static final int ActionMode_background = 12101;
        public static final int ActionMode_backgroundSplit = 12102;
        public static final int ActionMode_closeItemLayout = 12103;
        public static final int ActionMode_height = 12104;
        public static final int ActionMode_subtitleTextStyle = 12105;
        public static final int ActionMode_titleTextStyle = 12106;
        /**
         * Two entries, 12107 and 12108. There is no fixed distance to the attr class:
         * expandActivityOverflowButtonDrawable is 737 there (a difference of 11370) and
         * initialActivityCount is 887 (a difference of 11221), so an attr value cannot be computed
         * from a styleable one.
         */
        public static final int ActivityChooserView_expandActivityOverflowButtonDrawable = 12107;
        public static final int ActivityChooserView_initialActivityCount = 12108;
        /**
         * ActivityNavigator_action is declared before android_name but holds 12110, one above
         * android_name's 12109. Within many owners the android_-prefixed entries take the lowest
         * values regardless of where they are declared.
         */
        public static final int ActivityNavigator_action = 12110;
        public static final int ActivityNavigator_android_name = 12109;
        /**
         * data (12111), dataPattern (12112) and targetPackage (12113) continue the run after
         * action, so the owner spans 12109 to 12113.
         */
        public static final int ActivityNavigator_data = 12111;
        public static final int ActivityNavigator_dataPattern = 12112;
        public static final int ActivityNavigator_targetPackage = 12113;
        /**
         * AlertDialog_android_layout holds 12114, the lowest value of the owner; the seven
         * unprefixed entries follow at 12115 to 12121 in declaration order.
         */
        public static final int AlertDialog_android_layout = 12114;
        public static final int AlertDialog_buttonIconDimen = 12115;
        public static final int AlertDialog_buttonPanelSideLayout = 12116;
        public static final int AlertDialog_listItemLayout = 12117;
        public static final int AlertDialog_listLayout = 12118;
        public static final int AlertDialog_multiChoiceItemLayout = 12119;
        public static final int AlertDialog_showTitle = 12120;
        public static final int AlertDialog_singleChoiceItemLayout = 12121;
        /**
         * All six entries of this owner are android_-prefixed, and their values do not follow name
         * order: dither is 12122, visible 12123, variablePadding 12124, constantSize 12125,
         * enterFadeDuration 12126 and exitFadeDuration 12127. Code that indexes by these constants
         * must use the named field, not an alphabetical position.
         */
        public static final int AnimatedStateListDrawableCompat_android_constantSize = 12125;
        public static final int AnimatedStateListDrawableCompat_android_dither = 12122;
        public static final int AnimatedStateListDrawableCompat_android_enterFadeDuration = 12126;
        public static final int AnimatedStateListDrawableCompat_android_exitFadeDuration = 12127;
        public static final int AnimatedStateListDrawableCompat_android_variablePadding = 12124;
        public static final int AnimatedStateListDrawableCompat_android_visible = 12123;
        /**
         * android_id (12128) is one below android_drawable (12129) even though it is declared
         * second.
         */
        public static final int AnimatedStateListDrawableItem_android_drawable = 12129;
        public static final int AnimatedStateListDrawableItem_android_id = 12128;
        /**
         * Value order here is drawable 12130, toId 12131, fromId 12132, reversible 12133, so toId
         * precedes fromId numerically although it is declared last.
         */
        public static final int AnimatedStateListDrawableTransition_android_drawable = 12130;
        public static final int AnimatedStateListDrawableTransition_android_fromId = 12132;
        public static final int AnimatedStateListDrawableTransition_android_reversible = 12133;
        public static final int AnimatedStateListDrawableTransition_android_toId = 12131;
        /**
         * AppBarLayoutStates is declared before AppBarLayout_, yet its four keys take 12142 to
         * 12145, after the eight AppBarLayout_ keys (12134 to 12141). By character codes
         * "AppBarLayoutStates" sorts first ('S' is 83, '_' is 95), so spelling does not predict
         * value.
         */
        public static final int AppBarLayoutStates_state_collapsed = 12142;
        public static final int AppBarLayoutStates_state_collapsible = 12143;
        public static final int AppBarLayoutStates_state_liftable = 12144;
        public static final int AppBarLayoutStates_state_lifted = 12145;
        /**
         * AppBarLayout_Layout holds 12146 and 12147, the highest of the three AppBarLayout
         * prefixes. Its scroll keys differ from attr.layout_scrollFlags (1015) and
         * attr.layout_scrollInterpolator (1016).
         */
        public static final int AppBarLayout_Layout_layout_scrollFlags = 12146;
        public static final int AppBarLayout_Layout_layout_scrollInterpolator = 12147;
        /**
         * The three android_ entries take 12134 to 12136 ahead of the unprefixed ones, with
         * touchscreenBlocksFocus (12135) below keyboardNavigationCluster (12136) despite being
         * declared after it.
         */
        public static final int AppBarLayout_android_background = 12134;
        public static final int AppBarLayout_android_keyboardNavigationCluster = 12136;
        public static final int AppBarLayout_android_touchscreenBlocksFocus = 12135;
        /**
         * The unprefixed AppBarLayout_ entries follow at 12137 to 12141, elevation first, one
         * above the last android_ value.
         */
        public static final int AppBarLayout_elevation = 12137;
        public static final int AppBarLayout_expanded = 12138;
        public static final int AppBarLayout_liftOnScroll = 12139;
        public static final int AppBarLayout_liftOnScrollTargetViewId = 12140;
        public static final int AppBarLayout_statusBarForeground = 12141;
        /**
         * AppCompatImageView has both android_src (12148) and srcCompat (12149); they are separate
         * keys one apart, and tint (12150) and tintMode (12151) complete the owner.
         */
        public static final int AppCompatImageView_android_src = 12148;
        public static final int AppCompatImageView_srcCompat = 12149;
        public static final int AppCompatImageView_tint = 12150;
        public static final int AppCompatImageView_tintMode = 12151;
        /**
         * AppCompatSeekBar spans 12152 to 12155, android_thumb first, then the three tickMark
         * entries.
         */
        public static final int AppCompatSeekBar_android_thumb = 12152;
        public static final int AppCompatSeekBar_tickMark = 12153;
        public static final int AppCompatSeekBar_tickMarkTint = 12154;
        public static final int AppCompatSeekBar_tickMarkTintMode = 12155;
        /**
         * All seven AppCompatTextHelper entries are android_-prefixed and span 12156 to 12162.
         * textAppearance takes the lowest value (12156), then drawableTop 12157, Bottom 12158,
         * Left 12159, Right 12160, Start 12161 and End 12162, an order unlike the declaration
         * order.
         */
        public static final int AppCompatTextHelper_android_drawableBottom = 12158;
        public static final int AppCompatTextHelper_android_drawableEnd = 12162;
        public static final int AppCompatTextHelper_android_drawableLeft = 12159;
        public static final int AppCompatTextHelper_android_drawableRight = 12160;
        public static final int AppCompatTextHelper_android_drawableStart = 12161;
        public static final int AppCompatTextHelper_android_drawableTop = 12157;
        public static final int AppCompatTextHelper_android_textAppearance = 12156;
        /**
         * AppCompatTextView_android_textAppearance (12163) names the same attribute as
         * AppCompatTextHelper_android_textAppearance (12156) but is a different key, seven higher;
         * each owner must be read with its own constant.
         */
        public static final int AppCompatTextView_android_textAppearance = 12163;
        /**
         * The five autoSize entries take 12164 to 12168, right after the owner's single android_
         * entry.
         */
        public static final int AppCompatTextView_autoSizeMaxTextSize = 12164;
        public static final int AppCompatTextView_autoSizeMinTextSize = 12165;
        public static final int AppCompatTextView_autoSizePresetSizes = 12166;
        public static final int AppCompatTextView_autoSizeStepGranularity = 12167;
        public static final int AppCompatTextView_autoSizeTextType = 12168;
        /**
         * drawableBottomCompat (12169) through drawableRightCompat (12172) sit 11498 above their
         * attr namesakes (671 to 674). The distance drops to 11497 from drawableStartCompat (12173
         * against attr 676) onward, because attr.drawableSize (675) lies between them in attr. No
         * formula links the two classes.
         */
        public static final int AppCompatTextView_drawableBottomCompat = 12169;
        public static final int AppCompatTextView_drawableEndCompat = 12170;
        public static final int AppCompatTextView_drawableLeftCompat = 12171;
        public static final int AppCompatTextView_drawableRightCompat = 12172;
        public static final int AppCompatTextView_drawableStartCompat = 12173;
        /**
         * drawableTint (12174), drawableTintMode (12175) and drawableTopCompat (12176) keep the
         * 11497 distance to attr 677, 678 and 679.
         */
        public static final int AppCompatTextView_drawableTint = 12174;
        public static final int AppCompatTextView_drawableTintMode = 12175;
        public static final int AppCompatTextView_drawableTopCompat = 12176;
        /**
         * firstBaselineToTopHeight is 12177 here and 776 in attr; lastBaselineToBottomHeight is
         * 12180 here and 950 in attr, so the two pairs differ by unequal amounts.
         */
        public static final int AppCompatTextView_firstBaselineToTopHeight = 12177;
        /**
         * AppCompatTextView_fontFamily (12178) differs from attr.fontFamily (799).
         * fontVariationSettings (12179) also exists as FontFamilyFont_fontVariationSettings
         * (13148), FontFamilyFont_android_fontVariationSettings (13145) and
         * attr.fontVariationSettings (808).
         */
        public static final int AppCompatTextView_fontFamily = 12178;
        public static final int AppCompatTextView_fontVariationSettings = 12179;
        public static final int AppCompatTextView_lastBaselineToBottomHeight = 12180;
        /**
         * lineHeight is 12181 here, 13599 under MaterialTextAppearance, 13602 under
         * MaterialTextView and 1024 in attr.
         */
        public static final int AppCompatTextView_lineHeight = 12181;
        public static final int AppCompatTextView_textAllCaps = 12182;
        /**
         * textLocale (12183) is the last AppCompatTextView entry; AppCompatTheme begins at 12184,
         * one above it.
         */
        public static final int AppCompatTextView_textLocale = 12183;
        /**
         * AppCompatTheme has 125 entries filling 12184 to 12308 with no value repeated. The two
         * android_ entries declared lower down hold 12184 and 12185; the first entry here,
         * actionBarDivider, holds 12186, and the rest rise by one in declaration order.
         */
        public static final int AppCompatTheme_actionBarDivider = 12186;
        public static final int AppCompatTheme_actionBarItemBackground = 12187;
        public static final int AppCompatTheme_actionBarPopupTheme = 12188;
        /**
         * Worked example: actionBarSize is the fourth unprefixed entry, so it holds 12186 + 3 =
         * 12189.
         */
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
         * android_windowAnimationStyle (12185) is declared before android_windowIsFloating (12184)
         * but is one higher; both sit below every unprefixed AppCompatTheme value.
         */
        public static final int AppCompatTheme_android_windowAnimationStyle = 12185;
        public static final int AppCompatTheme_android_windowIsFloating = 12184;
        /**
         * From autoCompleteTextViewStyle (12221) the values continue the run interrupted by the
         * two android_ declarations, so the entries just above end at 12220 and these pick up at
         * 12221.
         */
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
        /**
         * The color entries colorAccent (12232) through colorSwitchThumbNormal (12241) are
         * consecutive in declaration order.
         */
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
        /**
         * AppCompatTheme_homeAsUpIndicator is 12253; see ActionBar_homeAsUpIndicator (12085) for
         * the same attribute under another owner.
         */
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
        /**
         * seekBarStyle (12278) is a theme entry in this owner, not AppCompatSeekBar's range (12152
         * to 12155).
         */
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
        /**
         * viewInflaterClass is 12298 here and 2090 in attr, a difference of 10208.
         */
        public static final int AppCompatTheme_viewInflaterClass = 12298;
        /**
         * The ten window entries run from 12299 to 12308, each exactly 10183 above its attr
         * namesake (windowActionBar 2116 through windowNoTitle 2125). That distance is not the
         * 10208 of viewInflaterClass just above, so no single offset maps this owner onto attr.
         */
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
        /**
         * AutoFitTextView holds 12309 to 12311, starting one above AppCompatTheme's last value
         * 12308.
         */
        public static final int AutoFitTextView_aftv_enable = 12309;
        public static final int AutoFitTextView_aftv_minTextSize = 12310;
        public static final int AutoFitTextView_aftv_precision = 12311;
        /**
         * Badge spans 12312 to 12316; Badge_maxCharacterCount (12315) differs from
         * attr.maxCharacterCount (1078) by 11237.
         */
        public static final int Badge_backgroundColor = 12312;
        public static final int Badge_badgeGravity = 12313;
        public static final int Badge_badgeTextColor = 12314;
        public static final int Badge_maxCharacterCount = 12315;
        public static final int Badge_number = 12316;
        /**
         * BallPulseFooter spans 12317 to 12319. srlClassicsSpinnerStyle also exists as
         * ClassicsFooter_srlClassicsSpinnerStyle (12533) and
         * ClassicsHeader_srlClassicsSpinnerStyle (12551).
         */
        public static final int BallPulseFooter_srlAnimatingColor = 12317;
        public static final int BallPulseFooter_srlClassicsSpinnerStyle = 12318;
        public static final int BallPulseFooter_srlNormalColor = 12319;
        /**
         * Banner's 22 entries fill 12320 to 12341 in declaration order, one apart.
         */
        public static final int Banner_banner_auto_loop = 12320;
        public static final int Banner_banner_indicator_gravity = 12321;
        public static final int Banner_banner_indicator_height = 12322;
        public static final int Banner_banner_indicator_margin = 12323;
        public static final int Banner_banner_indicator_marginBottom = 12324;
        public static final int Banner_banner_indicator_marginLeft = 12325;
        public static final int Banner_banner_indicator_marginRight = 12326;
        public static final int Banner_banner_indicator_marginTop = 12327;
        /**
         * Worked example: banner_indicator_normal_color is the ninth Banner entry, so it holds
         * 12320 + 8 = 12328.
         */
        public static final int Banner_banner_indicator_normal_color = 12328;
        public static final int Banner_banner_indicator_normal_width = 12329;
        public static final int Banner_banner_indicator_radius = 12330;
        public static final int Banner_banner_indicator_selected_color = 12331;
        public static final int Banner_banner_indicator_selected_width = 12332;
        public static final int Banner_banner_indicator_space = 12333;
        /**
         * banner_infinite_loop (12334) and banner_auto_loop (12320) are separate keys fourteen
         * apart.
         */
        public static final int Banner_banner_infinite_loop = 12334;
        public static final int Banner_banner_loop_time = 12335;
        public static final int Banner_banner_orientation = 12336;
        public static final int Banner_banner_radius = 12337;
        /**
         * The four round_ corner entries take 12338 to 12341, the last values of the owner.
         */
        public static final int Banner_banner_round_bottom_left = 12338;
        public static final int Banner_banner_round_bottom_right = 12339;
        public static final int Banner_banner_round_top_left = 12340;
        public static final int Banner_banner_round_top_right = 12341;
        /**
         * BannerLayout's 17 entries run from 12342 to 12358, after all of Banner_, even though
         * "BannerLayout" would sort first by character code.
         */
        public static final int BannerLayout_bl_autoPlaying = 12342;
        public static final int BannerLayout_bl_centerScale = 12343;
        public static final int BannerLayout_bl_indicatorGravity = 12344;
        public static final int BannerLayout_bl_indicatorMarginBottom = 12345;
        public static final int BannerLayout_bl_indicatorMarginLeft = 12346;
        public static final int BannerLayout_bl_indicatorMarginRight = 12347;
        public static final int BannerLayout_bl_indicatorSelectedColor = 12348;
        public static final int BannerLayout_bl_indicatorSelectedSrc = 12349;
        public static final int BannerLayout_bl_indicatorSize = 12350;
        /**
         * bl_indicatorSpace (12351) and Banner_banner_indicator_space (12333) belong to different
         * owners and differ by 18.
         */
        public static final int BannerLayout_bl_indicatorSpace = 12351;
        public static final int BannerLayout_bl_indicatorUnselectedColor = 12352;
        public static final int BannerLayout_bl_indicatorUnselectedSrc = 12353;
        public static final int BannerLayout_bl_interval = 12354;
        public static final int BannerLayout_bl_itemSpace = 12355;
        public static final int BannerLayout_bl_moveSpeed = 12356;
        public static final int BannerLayout_bl_orientation = 12357;
        public static final int BannerLayout_bl_showIndicator = 12358;
        /**
         * BaseBanner's 16 entries fill 12359 to 12374 in declaration order.
         */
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
        /**
         * BaseIndicatorBanner uses the same bb_ prefix as BaseBanner but its own keys, 12375 to
         * 12383; BaseBanner_bb_indicatorGravity is 12365 while BaseIndicatorBanner_bb_indicatorGap
         * is 12376.
         */
        public static final int BaseIndicatorBanner_bb_indicatorCornerRadius = 12375;
        public static final int BaseIndicatorBanner_bb_indicatorGap = 12376;
        public static final int BaseIndicatorBanner_bb_indicatorHeight = 12377;
        public static final int BaseIndicatorBanner_bb_indicatorSelectColor = 12378;
        public static final int BaseIndicatorBanner_bb_indicatorSelectRes = 12379;
        public static final int BaseIndicatorBanner_bb_indicatorStyle = 12380;
        public static final int BaseIndicatorBanner_bb_indicatorUnselectColor = 12381;
        public static final int BaseIndicatorBanner_bb_indicatorUnselectRes = 12382;
        public static final int BaseIndicatorBanner_bb_indicatorWidth = 12383;
        /**
         * BezierBannerView spans 12384 to 12388.
         */
        public static final int BezierBannerView_bbv_selectedColor = 12384;
        public static final int BezierBannerView_bbv_selectedRadius = 12385;
        public static final int BezierBannerView_bbv_spacing = 12386;
        public static final int BezierBannerView_bbv_unSelectedColor = 12387;
        public static final int BezierBannerView_bbv_unSelectedRadius = 12388;
        /**
         * BezierRadarHeader spans 12389 to 12391; its srlAccentColor (12389) differs from
         * ClassicsFooter_srlAccentColor (12532) and ClassicsHeader_srlAccentColor (12550).
         */
        public static final int BezierRadarHeader_srlAccentColor = 12389;
        public static final int BezierRadarHeader_srlEnableHorizontalDrag = 12390;
        public static final int BezierRadarHeader_srlPrimaryColor = 12391;
        /**
         * BottomAppBar spans 12392 to 12399. backgroundTint recurs under many owners with
         * different values: BottomNavigationView 12400, BottomSheetBehavior_Layout 12413,
         * FloatingActionButton 13112, MaterialButton 13451 and ViewBackgroundHelper 14473.
         */
        public static final int BottomAppBar_backgroundTint = 12392;
        public static final int BottomAppBar_elevation = 12393;
        public static final int BottomAppBar_fabAlignmentMode = 12394;
        public static final int BottomAppBar_fabAnimationMode = 12395;
        /**
         * The three fabCradle entries hold 12396 to 12398; attr keeps its own fabCradle keys at
         * 750 to 752.
         */
        public static final int BottomAppBar_fabCradleMargin = 12396;
        public static final int BottomAppBar_fabCradleRoundedCornerRadius = 12397;
        public static final int BottomAppBar_fabCradleVerticalOffset = 12398;
        /**
         * hideOnScroll (12399) is the last BottomAppBar key; attr.hideOnScroll is 829.
         */
        public static final int BottomAppBar_hideOnScroll=12399;
        /**
         * BottomNavigationView's 12 entries fill 12400 to 12411.
         */
        public static final int BottomNavigationView_backgroundTint=12400;
        public static final int BottomNavigationView_elevation=12401;
        public static final int BottomNavigationView_itemBackground=12402;
        public static final int BottomNavigationView_itemHorizontalTranslationEnabled=12403;
        public static final int BottomNavigationView_itemIconSize=12404;
        public static final int BottomNavigationView_itemIconTint=12405;
        public static final int BottomNavigationView_itemRippleColor=12406;
        public static final int BottomNavigationView_itemTextAppearanceActive=12407;
        public static final int BottomNavigationView_itemTextAppearanceInactive=12408;
        public static final int BottomNavigationView_itemTextColor=12409;
        public static final int BottomNavigationView_labelVisibilityMode=12410;
        /**
         * BottomNavigationView_menu (12411) and NavigationView_menu (13728) are different keys for
         * a same-named attribute.
         */
        public static final int BottomNavigationView_menu=12411;
        /**
         * BottomSheetBehavior_Layout's 11 entries fill 12412 to 12422, android_elevation first at
         * 12412.
         */
        public static final int BottomSheetBehavior_Layout_android_elevation=12412;
        public static final int BottomSheetBehavior_Layout_backgroundTint=12413;
        public static final int BottomSheetBehavior_Layout_behavior_expandedOffset=12414;
        public static final int BottomSheetBehavior_Layout_behavior_fitToContents=12415;
        public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio=12416;
        public static final int BottomSheetBehavior_Layout_behavior_hideable=12417;
        /**
         * behavior_peekHeight is 12418, six above the owner's first value.
         */
        public static final int BottomSheetBehavior_Layout_behavior_peekHeight=12418;
        public static final int BottomSheetBehavior_Layout_behavior_saveFlags=12419;
        public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed=12420;
        public static final int BottomSheetBehavior_Layout_shapeAppearance=12421;
        public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay=12422;
        /**
         * A single-entry owner at 12423, between BottomSheetBehavior_Layout's last (12422) and
         * ButtonView's first (12424).
         */
        public static final int ButtonBarLayout_allowStacking=12423;
        /**
         * ButtonView's 12 entries fill 12424 to 12435 in declaration order.
         */
        public static final int ButtonView_textDrawable=12424;
        public static final int ButtonView_textLeftBottomRadius=12425;
        public static final int ButtonView_textLeftTopRadius=12426;
        public static final int ButtonView_textNormalTextColor=12427;
        public static final int ButtonView_textRadius=12428;
        public static final int ButtonView_textRightBottomRadius=12429;
        public static final int ButtonView_textRightTopRadius=12430;
        public static final int ButtonView_textSelectedSolidColor=12431;
        public static final int ButtonView_textSelectedTextColor=12432;
        public static final int ButtonView_textSolidColor=12433;
        public static final int ButtonView_textStrokeColor=12434;
        public static final int ButtonView_textStrokeWidth=12435;
        /**
         * CameraView spans 12436 to 12440. CameraView_flash (12437) and CameraView_lensFacing
         * (12438) differ from attr.flash (777) and attr.lensFacing (1020).
         */
        public static final int CameraView_captureMode=12436;
        public static final int CameraView_flash=12437;
        public static final int CameraView_lensFacing=12438;
        public static final int CameraView_pinchToZoomEnabled=12439;
        public static final int CameraView_scaleType=12440;
        /**
         * android_minHeight (12442) is declared before android_minWidth (12441) but is one higher.
         */
        public static final int CardView_android_minHeight=12442;
        public static final int CardView_android_minWidth=12441;
        /**
         * The eleven unprefixed CardView entries fill 12443 to 12453; contentPadding (12449) is
         * followed by its Bottom, Left, Right and Top forms at 12450 to 12453.
         */
        public static final int CardView_cardBackgroundColor=12443;
        public static final int CardView_cardCornerRadius=12444;
        public static final int CardView_cardElevation=12445;
        public static final int CardView_cardMaxElevation=12446;
        public static final int CardView_cardPreventCornerOverlap=12447;
        public static final int CardView_cardUseCompatPadding=12448;
        public static final int CardView_contentPadding=12449;
        public static final int CardView_contentPaddingBottom=12450;
        public static final int CardView_contentPaddingLeft=12451;
        public static final int CardView_contentPaddingRight=12452;
        public static final int CardView_contentPaddingTop=12453;
        /**
         * Chip's six android_ entries take 12454 to 12459 in the value order textAppearance,
         * textColor, ellipsize, maxWidth, text, checkable, which matches neither the declaration
         * order nor name order.
         */
        public static final int Chip_android_checkable=12459;
        public static final int Chip_android_ellipsize=12456;
        public static final int Chip_android_maxWidth=12457;
        public static final int Chip_android_text=12458;
        public static final int Chip_android_textAppearance=12454;
        public static final int Chip_android_textColor=12455;
        /**
         * The 34 unprefixed Chip entries fill 12460 to 12493 in declaration order.
         */
        public static final int Chip_checkedIcon=12460;
        public static final int Chip_checkedIconEnabled=12461;
        public static final int Chip_checkedIconVisible=12462;
        public static final int Chip_chipBackgroundColor=12463;
        public static final int Chip_chipCornerRadius=12464;
        public static final int Chip_chipEndPadding=12465;
        public static final int Chip_chipIcon=12466;
        public static final int Chip_chipIconEnabled=12467;
        public static final int Chip_chipIconSize=12468;
        /**
         * chipIconTint (12469) is one of many tint keys; iconTint elsewhere has
         * MaterialButton_iconTint 13459 and MenuItem_iconTint 13627.
         */
        public static final int Chip_chipIconTint=12469;
        public static final int Chip_chipIconVisible=12470;
        public static final int Chip_chipMinHeight=12471;
        public static final int Chip_chipMinTouchTargetSize=12472;
        public static final int Chip_chipStartPadding=12473;
        public static final int Chip_chipStrokeColor=12474;
        public static final int Chip_chipStrokeWidth=12475;
        public static final int Chip_chipSurfaceColor=12476;
        public static final int Chip_closeIcon=12477;
        public static final int Chip_closeIconEnabled=12478;
        public static final int Chip_closeIconEndPadding=12479;
        public static final int Chip_closeIconSize=12480;
        public static final int Chip_closeIconStartPadding=12481;
        public static final int Chip_closeIconTint=12482;
        public static final int Chip_closeIconVisible=12483;
        /**
         * Chip_ensureMinTouchTargetSize (12484), FloatingActionButton_ensureMinTouchTargetSize
         * (13116) and attr.ensureMinTouchTargetSize (707) are three distinct keys.
         */
        public static final int Chip_ensureMinTouchTargetSize=12484;
        public static final int Chip_hideMotionSpec=12485;
        public static final int Chip_iconEndPadding=12486;
        public static final int Chip_iconStartPadding=12487;
        /**
         * rippleColor recurs with distinct values: Chip 12488, FloatingActionButton 13123,
         * MaterialButton 13461, MaterialCardView 13508.
         */
        public static final int Chip_rippleColor=12488;
        /**
         * shapeAppearance recurs as BottomSheetBehavior_Layout 12421, Chip 12489,
         * FloatingActionButton 13124, MaterialButton 13462, MaterialCardView 13509 and
         * MaterialShape 13584.
         */
        public static final int Chip_shapeAppearance=12489;
        public static final int Chip_shapeAppearanceOverlay=12490;
        public static final int Chip_showMotionSpec=12491;
        public static final int Chip_textEndPadding=12492;
        public static final int Chip_textStartPadding=12493;
        /**
         * ChipGroup's six entries take 12494 to 12499, after every Chip_ value.
         */
        public static final int ChipGroup_checkedChip=12494;
        public static final int ChipGroup_chipSpacing=12495;
        public static final int ChipGroup_chipSpacingHorizontal=12496;
        public static final int ChipGroup_chipSpacingVertical=12497;
        /**
         * ChipGroup_singleLine (12498) differs from LabelsView_singleLine (13330);
         * ChipGroup_singleSelection (12499) differs from MaterialButtonToggleGroup_singleSelection
         * (13467).
         */
        public static final int ChipGroup_singleLine=12498;
        public static final int ChipGroup_singleSelection=12499;
        /**
         * CircleImageView spans 12500 to 12502.
         */
        public static final int CircleImageView_background=12500;
        public static final int CircleImageView_border_color=12501;
        public static final int CircleImageView_border_width=12502;
        /**
         * CircleProgressView's 20 entries fill 12503 to 12522 in declaration order.
         */
        public static final int CircleProgressView_cpv_animate_type=12503;
        public static final int CircleProgressView_cpv_circle_broken=12504;
        public static final int CircleProgressView_cpv_end_color=12505;
        public static final int CircleProgressView_cpv_end_progress=12506;
        public static final int CircleProgressView_cpv_isFilled=12507;
        public static final int CircleProgressView_cpv_isGraduated=12508;
        public static final int CircleProgressView_cpv_isTracked=12509;
        public static final int CircleProgressView_cpv_progress_duration=12510;
        public static final int CircleProgressView_cpv_progress_textColor=12511;
        public static final int CircleProgressView_cpv_progress_textSize=12512;
        public static final int CircleProgressView_cpv_progress_textVisibility=12513;
        public static final int CircleProgressView_cpv_progress_width=12514;
        public static final int CircleProgressView_cpv_scaleZone_corner_radius=12515;
        public static final int CircleProgressView_cpv_scaleZone_length=12516;
        public static final int CircleProgressView_cpv_scaleZone_padding=12517;
        public static final int CircleProgressView_cpv_scaleZone_width=12518;
        public static final int CircleProgressView_cpv_start_color=12519;
        public static final int CircleProgressView_cpv_start_progress=12520;
        public static final int CircleProgressView_cpv_track_color=12521;
        public static final int CircleProgressView_cpv_track_width=12522;
        /**
         * CircularImage has two entries, 12523 and 12524; their names are used as they stand.
         */
        public static final int CircularImage_topImage_topImage_border_color=12523;
        public static final int CircularImage_topImage_topImage_border_width=12524;
        /**
         * CircularProgressView's seven entries fill 12525 to 12531.
         */
        public static final int CircularProgressView_backColor=12525;
        public static final int CircularProgressView_backWidth=12526;
        public static final int CircularProgressView_progColor=12527;
        public static final int CircularProgressView_progFirstColor=12528;
        public static final int CircularProgressView_progStartColor=12529;
        public static final int CircularProgressView_progWidth=12530;
        public static final int CircularProgressView_progress=12531;
        /**
         * ClassicsFooter's 18 entries fill 12532 to 12549.
         */
        public static final int ClassicsFooter_srlAccentColor=12532;
        public static final int ClassicsFooter_srlClassicsSpinnerStyle=12533;
        public static final int ClassicsFooter_srlDrawableArrow=12534;
        public static final int ClassicsFooter_srlDrawableArrowSize=12535;
        public static final int ClassicsFooter_srlDrawableMarginRight=12536;
        public static final int ClassicsFooter_srlDrawableProgress=12537;
        public static final int ClassicsFooter_srlDrawableProgressSize=12538;
        public static final int ClassicsFooter_srlDrawableSize=12539;
        public static final int ClassicsFooter_srlFinishDuration=12540;
        public static final int ClassicsFooter_srlPrimaryColor=12541;
        public static final int ClassicsFooter_srlTextFailed=12542;
        public static final int ClassicsFooter_srlTextFinish=12543;
        /**
         * ClassicsFooter_srlTextLoading (12544) and ClassicsHeader_srlTextLoading (12563) are
         * separate keys 19 apart.
         */
        public static final int ClassicsFooter_srlTextLoading=12544;
        public static final int ClassicsFooter_srlTextNothing=12545;
        public static final int ClassicsFooter_srlTextPulling=12546;
        public static final int ClassicsFooter_srlTextRefreshing=12547;
        public static final int ClassicsFooter_srlTextRelease=12548;
        public static final int ClassicsFooter_srlTextSizeTitle=12549;
        /**
         * ClassicsHeader's 22 entries fill 12550 to 12571; it has keys ClassicsFooter does not,
         * such as srlEnableLastTime (12558) and srlTextUpdate (12571), so a same-named entry sits
         * at a different position in each owner.
         */
        public static final int ClassicsHeader_srlAccentColor=12550;
        public static final int ClassicsHeader_srlClassicsSpinnerStyle=12551;
        public static final int ClassicsHeader_srlDrawableArrow=12552;
        public static final int ClassicsHeader_srlDrawableArrowSize=12553;
        public static final int ClassicsHeader_srlDrawableMarginRight=12554;
        public static final int ClassicsHeader_srlDrawableProgress=12555;
        public static final int ClassicsHeader_srlDrawableProgressSize=12556;
        public static final int ClassicsHeader_srlDrawableSize=12557;
        public static final int ClassicsHeader_srlEnableLastTime=12558;
        public static final int ClassicsHeader_srlFinishDuration=12559;
        public static final int ClassicsHeader_srlPrimaryColor=12560;
        public static final int ClassicsHeader_srlTextFailed=12561;
        public static final int ClassicsHeader_srlTextFinish=12562;
        public static final int ClassicsHeader_srlTextLoading=12563;
        public static final int ClassicsHeader_srlTextPulling=12564;
        public static final int ClassicsHeader_srlTextRefreshing=12565;
        public static final int ClassicsHeader_srlTextRelease=12566;
        public static final int ClassicsHeader_srlTextSecondary=12567;
        public static final int ClassicsHeader_srlTextSizeTime=12568;
        public static final int ClassicsHeader_srlTextSizeTitle=12569;
        public static final int ClassicsHeader_srlTextTimeMarginTop=12570;
        public static final int ClassicsHeader_srlTextUpdate=12571;
        /**
         * ClearEditText holds 12572 and 12573.
         */
        public static final int ClearEditText_cet_clearIcon=12572;
        public static final int ClearEditText_cet_clearIconSize=12573;
        /**
         * CollapsingToolbarLayout's 16 entries fill 12574 to 12589 and precede
         * CollapsingToolbarLayout_Layout both in declaration and in value.
         */
        public static final int CollapsingToolbarLayout_collapsedTitleGravity=12574;
        public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance=12575;
        public static final int CollapsingToolbarLayout_contentScrim=12576;
        public static final int CollapsingToolbarLayout_expandedTitleGravity=12577;
        public static final int CollapsingToolbarLayout_expandedTitleMargin=12578;
        public static final int CollapsingToolbarLayout_expandedTitleMarginBottom=12579;
        public static final int CollapsingToolbarLayout_expandedTitleMarginEnd=12580;
        public static final int CollapsingToolbarLayout_expandedTitleMarginStart=12581;
        public static final int CollapsingToolbarLayout_expandedTitleMarginTop=12582;
        public static final int CollapsingToolbarLayout_expandedTitleTextAppearance=12583;
        public static final int CollapsingToolbarLayout_scrimAnimationDuration=12584;
        public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger=12585;
        public static final int CollapsingToolbarLayout_statusBarScrim=12586;
        /**
         * CollapsingToolbarLayout_title (12587) is distinct from ActionBar_title (12097).
         */
        public static final int CollapsingToolbarLayout_title=12587;
        public static final int CollapsingToolbarLayout_titleEnabled=12588;
        public static final int CollapsingToolbarLayout_toolbarId=12589;
        /**
         * CollapsingToolbarLayout_Layout holds 12590 and 12591; attr keeps layout_collapseMode at
         * 959 and layout_collapseParallaxMultiplier at 960.
         */
        public static final int CollapsingToolbarLayout_Layout_layout_collapseMode=12590;
        public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier=12591;
        /**
         * ColorPickerView spans 12592 to 12594. Its indicatorColor (12592) and indicatorEnable
         * (12593) pair with attr 869 and 870, not with the EasyIndicator keys.
         */
        public static final int ColorPickerView_indicatorColor=12592;
        public static final int ColorPickerView_indicatorEnable=12593;
        public static final int ColorPickerView_orientation=12594;
        /**
         * ColorStateListItem_alpha is declared first but holds 12597, the highest of the owner;
         * android_color is 12595 and android_alpha 12596.
         */
        public static final int ColorStateListItem_alpha=12597;
        public static final int ColorStateListItem_android_alpha=12596;
        public static final int ColorStateListItem_android_color=12595;
        /**
         * CommonTextView's 79 entries fill 12598 to 12676 in declaration order.
         */
        public static final int CommonTextView_cBackgroundColor=12598;
        public static final int CommonTextView_cBackgroundDrawableRes=12599;
        public static final int CommonTextView_cBothDividerLineMarginLeft=12600;
        public static final int CommonTextView_cBothDividerLineMarginRight=12601;
        /**
         * cBottomDividerLineMarginLR (12602) precedes cBottomDividerLineMarginLeft (12603),
         * consistent with 'R' (82) sorting below 'e' (101) by character code.
         */
        public static final int CommonTextView_cBottomDividerLineMarginLR=12602;
        public static final int CommonTextView_cBottomDividerLineMarginLeft=12603;
        public static final int CommonTextView_cBottomDividerLineMarginRight=12604;
        public static final int CommonTextView_cCenterBottomTextColor=12605;
        public static final int CommonTextView_cCenterBottomTextSize=12606;
        public static final int CommonTextView_cCenterBottomTextString=12607;
        public static final int CommonTextView_cCenterIconDrawablePadding=12608;
        public static final int CommonTextView_cCenterIconResForDrawableBottom=12609;
        public static final int CommonTextView_cCenterIconResForDrawableLeft=12610;
        public static final int CommonTextView_cCenterIconResForDrawableRight=12611;
        public static final int CommonTextView_cCenterIconResForDrawableTop=12612;
        public static final int CommonTextView_cCenterSpaceHeight=12613;
        public static final int CommonTextView_cCenterTextColor=12614;
        public static final int CommonTextView_cCenterTextSize=12615;
        public static final int CommonTextView_cCenterTextString=12616;
        public static final int CommonTextView_cCenterTextViewGravity=12617;
        public static final int CommonTextView_cCenterTextViewLineSpacingExtra=12618;
        public static final int CommonTextView_cCenterTopTextColor=12619;
        public static final int CommonTextView_cCenterTopTextSize=12620;
        public static final int CommonTextView_cCenterTopTextString=12621;
        public static final int CommonTextView_cCenterViewIsClickable=12622;
        public static final int CommonTextView_cCenterViewMarginLeft=12623;
        public static final int CommonTextView_cCenterViewPaddingLeft=12624;
        public static final int CommonTextView_cCenterViewPaddingRight=12625;
        /**
         * cDividerLineColor (12626) and cDividerLineHeight (12627) sit between the center and left
         * groups of this owner.
         */
        public static final int CommonTextView_cDividerLineColor=12626;
        public static final int CommonTextView_cDividerLineHeight=12627;
        public static final int CommonTextView_cIsCenterAlignLeft=12628;
        public static final int CommonTextView_cLeftBottomTextColor=12629;
        public static final int CommonTextView_cLeftBottomTextSize=12630;
        public static final int CommonTextView_cLeftBottomTextString=12631;
        public static final int CommonTextView_cLeftIconDrawablePadding=12632;
        public static final int CommonTextView_cLeftIconResForDrawableBottom=12633;
        public static final int CommonTextView_cLeftIconResForDrawableLeft=12634;
        public static final int CommonTextView_cLeftIconResForDrawableRight=12635;
        public static final int CommonTextView_cLeftIconResForDrawableTop=12636;
        public static final int CommonTextView_cLeftImageViewDrawableRes=12637;
        public static final int CommonTextView_cLeftImageViewMarginLeft=12638;
        public static final int CommonTextView_cLeftTextColor=12639;
        public static final int CommonTextView_cLeftTextSize=12640;
        public static final int CommonTextView_cLeftTextString=12641;
        public static final int CommonTextView_cLeftTextViewGravity=12642;
        public static final int CommonTextView_cLeftTextViewLineSpacingExtra=12643;
        public static final int CommonTextView_cLeftTopTextColor=12644;
        public static final int CommonTextView_cLeftTopTextSize=12645;
        public static final int CommonTextView_cLeftTopTextString=12646;
        public static final int CommonTextView_cLeftViewIsClickable=12647;
        public static final int CommonTextView_cLeftViewPaddingLeft=12648;
        public static final int CommonTextView_cLeftViewPaddingRight=12649;
        public static final int CommonTextView_cRightBottomTextColor=12650;
        public static final int CommonTextView_cRightBottomTextSize=12651;
        public static final int CommonTextView_cRightBottomTextString=12652;
        public static final int CommonTextView_cRightIconDrawablePadding=12653;
        public static final int CommonTextView_cRightIconResForDrawableBottom=12654;
        public static final int CommonTextView_cRightIconResForDrawableLeft=12655;
        public static final int CommonTextView_cRightIconResForDrawableRight=12656;
        public static final int CommonTextView_cRightIconResForDrawableTop=12657;
        public static final int CommonTextView_cRightTextColor=12658;
        public static final int CommonTextView_cRightTextSize=12659;
        public static final int CommonTextView_cRightTextString=12660;
        public static final int CommonTextView_cRightTextViewGravity=12661;
        public static final int CommonTextView_cRightTextViewLineSpacingExtra=12662;
        public static final int CommonTextView_cRightTopTextColor=12663;
        public static final int CommonTextView_cRightTopTextSize=12664;
        public static final int CommonTextView_cRightTopTextString=12665;
        public static final int CommonTextView_cRightViewIsClickable=12666;
        public static final int CommonTextView_cRightViewPaddingLeft=12667;
        public static final int CommonTextView_cRightViewPaddingRight=12668;
        public static final int CommonTextView_cSetLines=12669;
        public static final int CommonTextView_cSetMaxEms=12670;
        public static final int CommonTextView_cSetSingleLine=12671;
        public static final int CommonTextView_cShowDividerLineType=12672;
        public static final int CommonTextView_cTopDividerLineMarginLR=12673;
        public static final int CommonTextView_cTopDividerLineMarginLeft=12674;
        public static final int CommonTextView_cTopDividerLineMarginRight=12675;
        public static final int CommonTextView_cUseRipple=12676;
        /**
         * CompoundButton spans 12677 to 12680; CompoundButton_buttonTint (12679) differs from
         * MaterialCheckBox_buttonTint (13514).
         */
        public static final int CompoundButton_android_button=12677;
        public static final int CompoundButton_buttonCompat=12678;
        public static final int CompoundButton_buttonTint=12679;
        public static final int CompoundButton_buttonTintMode=12680;
        /**
         * The 14 android_ entries of ConstraintLayout_Layout take 12791 to 12804.
         * android_elevation is declared first but holds the highest of them (12804), while
         * android_orientation holds the lowest (12791).
         */
        public static final int ConstraintLayout_Layout_android_elevation=12804;
        public static final int ConstraintLayout_Layout_android_maxHeight=12799;
        public static final int ConstraintLayout_Layout_android_maxWidth=12798;
        public static final int ConstraintLayout_Layout_android_minHeight=12801;
        public static final int ConstraintLayout_Layout_android_minWidth=12800;
        public static final int ConstraintLayout_Layout_android_orientation=12791;
        public static final int ConstraintLayout_Layout_android_padding=12792;
        public static final int ConstraintLayout_Layout_android_paddingBottom=12796;
        public static final int ConstraintLayout_Layout_android_paddingEnd=12803;
        public static final int ConstraintLayout_Layout_android_paddingLeft=12793;
        public static final int ConstraintLayout_Layout_android_paddingRight=12795;
        public static final int ConstraintLayout_Layout_android_paddingStart=12802;
        public static final int ConstraintLayout_Layout_android_paddingTop=12794;
        public static final int ConstraintLayout_Layout_android_visibility=12797;
        /**
         * The unprefixed ConstraintLayout_Layout entries start at 12805 with the three barrier
         * keys (12805 to 12807).
         */
        public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets=12805;
        public static final int ConstraintLayout_Layout_barrierDirection=12806;
        public static final int ConstraintLayout_Layout_barrierMargin=12807;
        public static final int ConstraintLayout_Layout_chainUseRtl=12808;
        /**
         * constraintSet (12809) lies between chainUseRtl (12808) and constraint_referenced_ids
         * (12810), which is why Layout_ keys for the same names are 536 apart before it and 535
         * after it (Layout_chainUseRtl 13344, Layout_constraint_referenced_ids 13345).
         */
        public static final int ConstraintLayout_Layout_constraintSet=12809;
        public static final int ConstraintLayout_Layout_constraint_referenced_ids=12810;
        public static final int ConstraintLayout_Layout_constraint_referenced_tags=12811;
        /**
         * flow_firstHorizontalBias (12812) through flow_maxElementsWrap (12824) are 12033 above
         * their attr namesakes (779 to 791). From flow_verticalAlign (12825 against attr 793) the
         * distance becomes 12032, because attr.flow_padding (792) has no entry in this run.
         */
        public static final int ConstraintLayout_Layout_flow_firstHorizontalBias=12812;
        public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle=12813;
        public static final int ConstraintLayout_Layout_flow_firstVerticalBias=12814;
        public static final int ConstraintLayout_Layout_flow_firstVerticalStyle=12815;
        public static final int ConstraintLayout_Layout_flow_horizontalAlign=12816;
        public static final int ConstraintLayout_Layout_flow_horizontalBias=12817;
        public static final int ConstraintLayout_Layout_flow_horizontalGap=12818;
        public static final int ConstraintLayout_Layout_flow_horizontalStyle=12819;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalBias=12820;
        public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle=12821;
        public static final int ConstraintLayout_Layout_flow_lastVerticalBias=12822;
        public static final int ConstraintLayout_Layout_flow_lastVerticalStyle=12823;
        public static final int ConstraintLayout_Layout_flow_maxElementsWrap=12824;
        public static final int ConstraintLayout_Layout_flow_verticalAlign=12825;
        public static final int ConstraintLayout_Layout_flow_verticalBias=12826;
        public static final int ConstraintLayout_Layout_flow_verticalGap=12827;
        public static final int ConstraintLayout_Layout_flow_verticalStyle=12828;
        public static final int ConstraintLayout_Layout_flow_wrapMode=12829;
        /**
         * layoutDescription is 12830 here, 13659 under MotionLayout and 953 in attr.
         */
        public static final int ConstraintLayout_Layout_layoutDescription=12830;
        /**
         * layout_constrainedHeight (12831) and layout_constrainedWidth (12832) correspond by name
         * to Layout_ keys 13347 and 13348 and to attr 961 and 962.
         */
        public static final int ConstraintLayout_Layout_layout_constrainedHeight=12831;
        public static final int ConstraintLayout_Layout_layout_constrainedWidth=12832;
        /**
         * The four constraint anchor keys end the run at 12836;
         * attr.layout_constraintBottom_toBottomOf is 966 and
         * Layout_layout_constraintBottom_toBottomOf is 13352.
         */
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator=12833;
        public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf=12834;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_creator=12835;
        public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf=12836;
        //下拉菜单设置属性
        public static final int DropDownMenu_ddm_menuBackgroundColor = 13048;
        /**
         * DropDownMenu's 11 entries fill 13048 to 13058 in declaration order; menuHeightPercent is
         * the second at 13049.
         */
        public static final int DropDownMenu_ddm_menuHeightPercent = 13049;
        public static final int DropDownMenu_ddm_menuSelectedIcon = 13050;
        public static final int DropDownMenu_ddm_menuTextPaddingHorizontal = 13051;
        public static final int DropDownMenu_ddm_menuTextPaddingVertical = 13052;
        public static final int DropDownMenu_ddm_menuTextSelectedColor = 13053;
        public static final int DropDownMenu_ddm_menuTextSize = 13054;
        public static final int DropDownMenu_ddm_menuTextUnselectedColor = 13055;
        public static final int DropDownMenu_ddm_menuUnselectedIcon = 13056;
        public static final int DropDownMenu_ddm_underlineColor = 13057;
        public static final int DropDownMenu_ddm_underlineHeight = 13058;
        //指示器属性
        public static final int EasyIndicator_indicator_bottom_line_color = 13059;
        /**
         * EasyIndicator's 16 entries fill 13059 to 13074, each exactly 12188 above its attr
         * namesake (indicator_bottom_line_color 871 through indicator_width 886).
         */
        public static final int EasyIndicator_indicator_bottom_line_height = 13060;
        /**
         * indicator_height here is 13061; BaseIndicatorBanner_bb_indicatorHeight is 12377 and
         * Banner_banner_indicator_height 12322.
         */
        public static final int EasyIndicator_indicator_height = 13061;
        public static final int EasyIndicator_indicator_line_color = 13062;
        public static final int EasyIndicator_indicator_line_height = 13063;
        public static final int EasyIndicator_indicator_line_res = 13064;
        public static final int EasyIndicator_indicator_line_show = 13065;
        public static final int EasyIndicator_indicator_line_width = 13066;
        public static final int EasyIndicator_indicator_normal_color = 13067;
        public static final int EasyIndicator_indicator_select_textSize = 13068;
        public static final int EasyIndicator_indicator_selected_color = 13069;
        public static final int EasyIndicator_indicator_textSize = 13070;
        public static final int EasyIndicator_indicator_vertical_line_color = 13071;
        public static final int EasyIndicator_indicator_vertical_line_h = 13072;
        public static final int EasyIndicator_indicator_vertical_line_w = 13073;
        public static final int EasyIndicator_indicator_width = 13074;
        //可编辑下拉框属性
        public static final int EditSpinner_es_arrowImage = 13075;
        /**
         * EditSpinner's 16 entries fill 13075 to 13090, each 12360 above the matching attr es_ key
         * (715 to 730).
         */
        public static final int EditSpinner_es_arrowMargin = 13076;
        public static final int EditSpinner_es_background = 13077;
        public static final int EditSpinner_es_dropdown_bg = 13078;
        public static final int EditSpinner_es_enable = 13079;
        public static final int EditSpinner_es_entries = 13080;
        public static final int EditSpinner_es_height = 13081;
        public static final int EditSpinner_es_hint = 13082;
        public static final int EditSpinner_es_isFilterKey = 13083;
        public static final int EditSpinner_es_isShowFilterData = 13084;
        public static final int EditSpinner_es_maxEms = 13085;
        /**
         * es_maxEms (13085), es_maxLength (13086) and es_maxLine (13087) are consecutive, so a
         * slip between them reads an adjacent attribute without any error.
         */
        public static final int EditSpinner_es_maxLength = 13086;
        public static final int EditSpinner_es_maxLine = 13087;
        public static final int EditSpinner_es_popAnimStyle = 13088;
        public static final int EditSpinner_es_textColor = 13089;
        public static final int EditSpinner_es_textSize = 13090;
        //Emoji:表情控件
        public static final int Emojicon_emojiconAlignment = 13091;
        /**
         * Emojicon spans 13091 to 13095, 12397 above attr's emojicon keys (694 to 698).
         */
        public static final int Emojicon_emojiconSize = 13092;
        public static final int Emojicon_emojiconTextLength = 13093;
        public static final int Emojicon_emojiconTextStart = 13094;
        public static final int Emojicon_emojiconUseSystemDefault = 13095;
        //折叠展开控件
        public static final int ExpandableLayout_android_orientation = 13096;
        /**
         * ExpandableLayout_android_orientation (13096) precedes its three el_ entries (13097 to
         * 13099); the el_ keys are 12409 above attr 688 to 690.
         */
        public static final int ExpandableLayout_el_duration = 13097;
        public static final int ExpandableLayout_el_expanded = 13098;
        public static final int ExpandableLayout_el_parallax = 13099;
        //折叠展开文字控件
        public static final int ExpandableTextView_etv_animAlphaStart = 13100;
        /**
         * ExpandableTextView spans 13100 to 13104, 12369 above attr's etv_ keys (731 to 735).
         */
        public static final int ExpandableTextView_etv_animDuration = 13101;
        public static final int ExpandableTextView_etv_collapseDrawable = 13102;
        public static final int ExpandableTextView_etv_expandDrawable = 13103;
        public static final int ExpandableTextView_etv_maxCollapsedLines = 13104;
        //扩展悬浮按钮
        public static final int ExtendedFloatingActionButton_elevation = 13105;
        /**
         * ExtendedFloatingActionButton spans 13105 to 13109, and its Behavior_Layout entries
         * follow directly at 13110 and 13111.
         */
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 13106;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 13107;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 13108;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 13109;
        /**
         * ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide (13110) differs from
         * FloatingActionButton_Behavior_Layout_behavior_autoHide (13128).
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 13110;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 13111;
        //悬浮按钮
        public static final int FloatingActionButton_backgroundTint = 13112;
        /**
         * FloatingActionButton's 16 entries fill 13112 to 13127.
         */
        public static final int FloatingActionButton_backgroundTintMode = 13113;
        public static final int FloatingActionButton_borderWidth = 13114;
        public static final int FloatingActionButton_elevation = 13115;
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 13116;
        /**
         * fabCustomSize (13117) and fabSize (13118) sit 12364 above attr.fabCustomSize (753) and
         * attr.fabSize (754).
         */
        public static final int FloatingActionButton_fabCustomSize = 13117;
        public static final int FloatingActionButton_fabSize = 13118;
        public static final int FloatingActionButton_hideMotionSpec = 13119;
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 13120;
        public static final int FloatingActionButton_maxImageSize = 13121;
        public static final int FloatingActionButton_pressedTranslationZ = 13122;
        public static final int FloatingActionButton_rippleColor = 13123;
        public static final int FloatingActionButton_shapeAppearance = 13124;
        public static final int FloatingActionButton_shapeAppearanceOverlay = 13125;
        public static final int FloatingActionButton_showMotionSpec = 13126;
        public static final int FloatingActionButton_useCompatPadding = 13127;
        /**
         * The single FloatingActionButton_Behavior_Layout key is 13128, one above
         * FloatingActionButton_useCompatPadding (13127).
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 13128;
        //流动布局
        public static final int FlowLayout_itemSpacing = 13129;
        /**
         * FlowLayout holds itemSpacing 13129 and lineSpacing 13130; attr has itemSpacing at 913
         * and lineSpacing at 1026, so the two distances differ.
         */
        public static final int FlowLayout_lineSpacing = 13130;
        //流动标签布局
        public static final int FlowTagLayout_ftl_check_mode = 13131;
        /**
         * FlowTagLayout spans 13131 to 13134, 12319 above attr's ftl_ keys (812 to 815).
         */
        public static final int FlowTagLayout_ftl_entries = 13132;
        public static final int FlowTagLayout_ftl_selecteds = 13133;
        public static final int FlowTagLayout_ftl_single_cancelable = 13134;
        //字体
        public static final int FontFamily_fontProviderAuthority = 13135;
        /**
         * FontFamily's six fontProvider entries fill 13135 to 13140, 12334 above attr 801 to 806.
         */
        public static final int FontFamily_fontProviderCerts = 13136;
        public static final int FontFamily_fontProviderFetchStrategy = 13137;
        public static final int FontFamily_fontProviderFetchTimeout = 13138;
        public static final int FontFamily_fontProviderPackage = 13139;
        public static final int FontFamily_fontProviderQuery = 13140;
        //字体
        public static final int FontFamilyFont_android_font = 13141;
        /**
         * The android_ font entries take 13141 to 13145 in the value order font, fontWeight,
         * fontStyle, ttcIndex, fontVariationSettings, unlike their declaration order.
         */
        public static final int FontFamilyFont_android_fontStyle = 13143;
        public static final int FontFamilyFont_android_fontVariationSettings = 13145;
        public static final int FontFamilyFont_android_fontWeight = 13142;
        public static final int FontFamilyFont_android_ttcIndex = 13144;
        /**
         * The unprefixed font entries take 13146 to 13150 in name order. FontFamilyFont_fontWeight
         * (13149) and FontFamilyFont_android_fontWeight (13142) are separate keys seven apart.
         */
        public static final int FontFamilyFont_font = 13146;
        public static final int FontFamilyFont_fontStyle = 13147;
        public static final int FontFamilyFont_fontVariationSettings = 13148;
        public static final int FontFamilyFont_fontWeight = 13149;
        public static final int FontFamilyFont_ttcIndex = 13150;
        //前景线性布局
        public static final int ForegroundLinearLayout_android_foreground = 13151;
        /**
         * ForegroundLinearLayout spans 13151 to 13153; foregroundInsidePadding is 13153 here and
         * 810 in attr.
         */
        public static final int ForegroundLinearLayout_android_foregroundGravity = 13152;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 13153;
        //片段
        public static final int Fragment_android_name = 13154;
        /**
         * Fragment's android_id (13155) sits between android_name (13154) and android_tag (13156),
         * so values do not follow name order.
         */
        public static final int Fragment_android_id = 13155;
        public static final int Fragment_android_tag = 13156;
        //片段容器
        public static final int FragmentContainerView_android_name = 13157;
        /**
         * FragmentContainerView holds 13157 and 13158. android_name recurs under several owners:
         * ActivityNavigator 12109, Fragment 13154, FragmentContainerView 13157, FragmentNavigator
         * 13159 and NavArgument 13696.
         */
        public static final int FragmentContainerView_android_tag = 13158;
        //片段导航器
        public static final int FragmentNavigator_android_name = 13159;
        //打砖块游戏头部
        public static final int FunGameHitBlockHeader_fghBallSpeed = 13160;
        /**
         * FunGameHitBlockHeader holds 13160 and 13161; attr keeps fghBallSpeed at 761 and
         * fghBlockHorizontalNum at 762.
         */
        public static final int FunGameHitBlockHeader_fghBlockHorizontalNum = 13161;
        //游戏
        public static final int FunGameView_fghBackColor = 13162;
        /**
         * FunGameView's 14 entries fill 13162 to 13175. fghBackColor is 12402 above
         * attr.fghBackColor (760), but fghLeftColor (13163) is only 12400 above attr 763, because
         * attr places the two header keys between them.
         */
        public static final int FunGameView_fghLeftColor = 13163;
        public static final int FunGameView_fghMaskTextBottom = 13164;
        public static final int FunGameView_fghMaskTextSizeBottom = 13165;
        public static final int FunGameView_fghMaskTextSizeTop = 13166;
        public static final int FunGameView_fghMaskTextTop = 13167;
        public static final int FunGameView_fghMaskTextTopPull = 13168;
        public static final int FunGameView_fghMaskTextTopRelease = 13169;
        public static final int FunGameView_fghMiddleColor = 13170;
        public static final int FunGameView_fghRightColor = 13171;
        public static final int FunGameView_fghTextGameOver = 13172;
        public static final int FunGameView_fghTextLoading = 13173;
        public static final int FunGameView_fghTextLoadingFailed = 13174;
        public static final int FunGameView_fghTextLoadingFinished = 13175;
        //GIF视图
        public static final int GifView_gif = 13176;
        /**
         * GifView holds 13176 and 13177; GifView_gif differs from attr.gif (817).
         */
        public static final int GifView_paused = 13177;
        //渐变颜色
        public static final int GradientColor_android_endColor = 13179;
        /**
         * GradientColor_android_startColor holds 13178 though declared second; android_endColor,
         * declared first, holds 13179.
         */
        public static final int GradientColor_android_startColor = 13178;
        /**
         * From android_type (13180) to android_endY (13189) values rise by one in declaration
         * order.
         */
        public static final int GradientColor_android_type = 13180;
        public static final int GradientColor_android_centerX = 13181;
        public static final int GradientColor_android_centerY = 13182;
        public static final int GradientColor_android_gradientRadius = 13183;
        public static final int GradientColor_android_tileMode = 13184;
        public static final int GradientColor_android_centerColor = 13185;
        public static final int GradientColor_android_startX = 13186;
        public static final int GradientColor_android_startY = 13187;
        public static final int GradientColor_android_endX = 13188;
        public static final int GradientColor_android_endY = 13189;
        //渐变颜色条目
        public static final int GradientColorItem_android_color = 13190;
        /**
         * GradientColorItem holds android_color 13190 and android_offset 13191.
         */
        public static final int GradientColorItem_android_offset = 13191;
        //水平进度视图
        public static final int HorizontalProgressView_hpv_animate_type = 13192;
        /**
         * HorizontalProgressView's 15 entries fill 13192 to 13206, and each is exactly 12355 above
         * its attr hpv_ namesake (837 to 851). Worked example: hpv_track_width is 851 + 12355 =
         * 13206.
         */
        public static final int HorizontalProgressView_hpv_corner_radius = 13193;
        public static final int HorizontalProgressView_hpv_end_color = 13194;
        public static final int HorizontalProgressView_hpv_end_progress = 13195;
        public static final int HorizontalProgressView_hpv_isTracked = 13196;
        public static final int HorizontalProgressView_hpv_progress_duration = 13197;
        public static final int HorizontalProgressView_hpv_progress_textColor = 13198;
        public static final int HorizontalProgressView_hpv_progress_textSize = 13199;
        public static final int HorizontalProgressView_hpv_progress_textVisibility = 13200;
        public static final int HorizontalProgressView_hpv_start_color = 13201;
        public static final int HorizontalProgressView_hpv_start_progress = 13202;
        public static final int HorizontalProgressView_hpv_text_movedEnable = 13203;
        public static final int HorizontalProgressView_hpv_text_padding_bottom = 13204;
        public static final int HorizontalProgressView_hpv_track_color = 13205;
        public static final int HorizontalProgressView_hpv_track_width = 13206;
        //图标图像视图
        public static final int IconImageView_iiv_icon_res = 13207;
        /**
         * IconImageView spans 13207 to 13209, 12346 above attr's iiv_ keys (861 to 863).
         */
        public static final int IconImageView_iiv_icon_scale = 13208;
        public static final int IconImageView_iiv_is_show = 13209;
        //图像过滤视图
        public static final int ImageFilterView_altSrc = 13210;
        /**
         * ImageFilterView's nine entries fill 13210 to 13218; warmth is 13218 here and 2100 in
         * attr.
         */
        public static final int ImageFilterView_brightness = 13211;
        public static final int ImageFilterView_contrast = 13212;
        public static final int ImageFilterView_crossfade = 13213;
        public static final int ImageFilterView_overlay = 13214;
        public static final int ImageFilterView_round = 13215;
        public static final int ImageFilterView_roundPercent = 13216;
        public static final int ImageFilterView_saturation = 13217;
        public static final int ImageFilterView_warmth = 13218;
        //关键属性
        public static final int KeyAttribute_android_alpha = 13219;
        /**
         * KeyAttribute's 18 entries fill 13219 to 13236; its twelve android_ keys take 13219 to
         * 13230 before curveFit.
         */
        public static final int KeyAttribute_android_transformPivotX = 13220;
        public static final int KeyAttribute_android_transformPivotY = 13221;
        public static final int KeyAttribute_android_translationX = 13222;
        public static final int KeyAttribute_android_translationY = 13223;
        public static final int KeyAttribute_android_scaleX = 13224;
        public static final int KeyAttribute_android_scaleY = 13225;
        public static final int KeyAttribute_android_rotation = 13226;
        public static final int KeyAttribute_android_rotationX = 13227;
        public static final int KeyAttribute_android_rotationY = 13228;
        public static final int KeyAttribute_android_translationZ = 13229;
        public static final int KeyAttribute_android_elevation = 13230;
        /**
         * curveFit recurs as KeyAttribute 13231, KeyCycle 13247, KeyPosition 13257 and
         * KeyTimeCycle 13279.
         */
        public static final int KeyAttribute_curveFit = 13231;
        /**
         * framePosition is 13232 here, 13248 under KeyCycle, 13259 under KeyPosition, 13280 under
         * KeyTimeCycle, 13289 under KeyTrigger and 811 in attr.
         */
        public static final int KeyAttribute_framePosition = 13232;
        public static final int KeyAttribute_motionProgress = 13233;
        public static final int KeyAttribute_motionTarget = 13234;
        public static final int KeyAttribute_transitionEasing = 13235;
        public static final int KeyAttribute_transitionPathRotate = 13236;
        //关键循环属性
        public static final int KeyCycle_android_alpha = 13237;
        /**
         * KeyCycle's 20 entries fill 13237 to 13256; its android_ run covers ten keys (13237 to
         * 13246), so same-named keys do not line up with KeyAttribute's by a constant distance.
         */
        public static final int KeyCycle_android_translationX = 13238;
        public static final int KeyCycle_android_translationY = 13239;
        public static final int KeyCycle_android_scaleX = 13240;
        public static final int KeyCycle_android_scaleY = 13241;
        public static final int KeyCycle_android_rotation = 13242;
        public static final int KeyCycle_android_rotationX = 13243;
        public static final int KeyCycle_android_rotationY = 13244;
        public static final int KeyCycle_android_translationZ = 13245;
        public static final int KeyCycle_android_elevation = 13246;
        public static final int KeyCycle_curveFit = 13247;
        public static final int KeyCycle_framePosition = 13248;
        public static final int KeyCycle_motionProgress = 13249;
        public static final int KeyCycle_motionTarget = 13250;
        public static final int KeyCycle_transitionEasing = 13251;
        public static final int KeyCycle_transitionPathRotate = 13252;
        public static final int KeyCycle_waveOffset = 13253;
        /**
         * The four wave keys from waveOffset (13253) to waveVariesBy (13256) are 11151 above attr
         * 2102 to 2105.
         */
        public static final int KeyCycle_wavePeriod = 13254;
        public static final int KeyCycle_waveShape = 13255;
        public static final int KeyCycle_waveVariesBy = 13256;
        //关键位置
        public static final int KeyPosition_curveFit = 13257;
        /**
         * KeyPosition's 12 entries fill 13257 to 13268. KeyPosition_drawPath (13258) differs from
         * Motion_drawPath (13650) and attr.drawPath (670); keyPositionType is 920 in attr.
         */
        public static final int KeyPosition_drawPath = 13258;
        public static final int KeyPosition_framePosition = 13259;
        public static final int KeyPosition_keyPositionType = 13260;
        public static final int KeyPosition_motionTarget = 13261;
        public static final int KeyPosition_pathMotionArc = 13262;
        public static final int KeyPosition_percentHeight = 13263;
        public static final int KeyPosition_percentWidth = 13264;
        public static final int KeyPosition_percentX = 13265;
        public static final int KeyPosition_percentY = 13266;
        public static final int KeyPosition_sizePercent = 13267;
        public static final int KeyPosition_transitionEasing = 13268;
        //关键时间循环
        public static final int KeyTimeCycle_android_alpha = 13269;
        /**
         * KeyTimeCycle's 20 entries fill 13269 to 13288.
         */
        public static final int KeyTimeCycle_android_translationX = 13270;
        public static final int KeyTimeCycle_android_translationY = 13271;
        public static final int KeyTimeCycle_android_scaleX = 13272;
        public static final int KeyTimeCycle_android_scaleY = 13273;
        public static final int KeyTimeCycle_android_rotation = 13274;
        public static final int KeyTimeCycle_android_rotationX = 13275;
        public static final int KeyTimeCycle_android_rotationY = 13276;
        public static final int KeyTimeCycle_android_translationZ = 13277;
        public static final int KeyTimeCycle_android_elevation = 13278;
        public static final int KeyTimeCycle_curveFit = 13279;
        public static final int KeyTimeCycle_framePosition = 13280;
        public static final int KeyTimeCycle_motionProgress = 13281;
        public static final int KeyTimeCycle_motionTarget = 13282;
        public static final int KeyTimeCycle_transitionEasing = 13283;
        public static final int KeyTimeCycle_transitionPathRotate = 13284;
        /**
         * KeyTimeCycle_waveDecay (13285) and waveOffset (13286) are 11184 above attr 2101 and
         * 2102, a different distance from KeyCycle's 11151.
         */
        public static final int KeyTimeCycle_waveDecay = 13285;
        public static final int KeyTimeCycle_waveOffset = 13286;
        public static final int KeyTimeCycle_wavePeriod = 13287;
        public static final int KeyTimeCycle_waveShape = 13288;
        //关键触发器
        public static final int KeyTrigger_framePosition = 13289;
        /**
         * KeyTrigger's ten entries fill 13289 to 13298; KeyTrigger_motionTarget (13290) differs
         * from KeyAttribute_motionTarget (13234).
         */
        public static final int KeyTrigger_motionTarget = 13290;
        public static final int KeyTrigger_motion_postLayoutCollision = 13291;
        public static final int KeyTrigger_motion_triggerOnCollision = 13292;
        public static final int KeyTrigger_onCross = 13293;
        public static final int KeyTrigger_onNegativeCross = 13294;
        public static final int KeyTrigger_onPositiveCross = 13295;
        public static final int KeyTrigger_triggerId = 13296;
        public static final int KeyTrigger_triggerReceiver = 13297;
        public static final int KeyTrigger_triggerSlack = 13298;
        //标签视图
        public static final int LabelView_label_backgroundColor = 13299;
        /**
         * LabelView's 12 entries fill 13299 to 13310, each 12361 above its attr label_ namesake
         * (938 to 949).
         */
        public static final int LabelView_label_distance = 13300;
        public static final int LabelView_label_height = 13301;
        public static final int LabelView_label_orientation = 13302;
        public static final int LabelView_label_strokeColor = 13303;
        public static final int LabelView_label_strokeWidth = 13304;
        public static final int LabelView_label_text = 13305;
        public static final int LabelView_label_textColor = 13306;
        public static final int LabelView_label_textFont = 13307;
        public static final int LabelView_label_textSize = 13308;
        public static final int LabelView_label_textStyle = 13309;
        public static final int LabelView_label_visual = 13310;
        //标签视图组
        public static final int LabelsView_isIndicator = 13311;
        /**
         * LabelsView's 21 entries fill 13311 to 13331, but their attr namesakes are scattered:
         * isIndicator is 889 (distance 12422) while labelBackground is 926 (distance 12387).
         */
        public static final int LabelsView_isTextBold = 13312;
        public static final int LabelsView_labelBackground = 13313;
        public static final int LabelsView_labelGravity = 13314;
        public static final int LabelsView_labelTextColor = 13315;
        public static final int LabelsView_labelTextHeight = 13316;
        public static final int LabelsView_labelTextPadding = 13317;
        public static final int LabelsView_labelTextPaddingBottom = 13318;
        public static final int LabelsView_labelTextPaddingLeft = 13319;
        public static final int LabelsView_labelTextPaddingRight = 13320;
        public static final int LabelsView_labelTextPaddingTop = 13321;
        public static final int LabelsView_labelTextSize = 13322;
        public static final int LabelsView_labelTextWidth = 13323;
        public static final int LabelsView_lineMargin = 13324;
        public static final int LabelsView_maxColumns = 13325;
        /**
         * maxLines (13326) sits 12244 above attr 1082, and maxColumns (13325) 12246 above attr
         * 1079, so neighbouring keys map with unequal distances.
         */
        public static final int LabelsView_maxLines = 13326;
        public static final int LabelsView_maxSelect = 13327;
        public static final int LabelsView_minSelect = 13328;
        public static final int LabelsView_selectType = 13329;
        public static final int LabelsView_singleLine = 13330;
        public static final int LabelsView_wordMargin = 13331;
        //布局
        public static final int Layout_android_orientation = 13332;
        /**
         * Layout's 68 entries fill 13332 to 13399; its nine android_ keys take 13332 to 13340.
         */
        public static final int Layout_android_layout_width = 13333;
        public static final int Layout_android_layout_height = 13334;
        public static final int Layout_android_layout_marginLeft = 13335;
        public static final int Layout_android_layout_marginTop = 13336;
        public static final int Layout_android_layout_marginRight = 13337;
        public static final int Layout_android_layout_marginBottom = 13338;
        public static final int Layout_android_layout_marginStart = 13339;
        public static final int Layout_android_layout_marginEnd = 13340;
        public static final int Layout_barrierAllowsGoneWidgets = 13341;
        /**
         * Layout_barrierAllowsGoneWidgets (13341) is 536 above the ConstraintLayout_Layout key of
         * the same name (12805).
         */
        public static final int Layout_barrierDirection = 13342;
        public static final int Layout_barrierMargin = 13343;
        public static final int Layout_chainUseRtl = 13344;
        public static final int Layout_constraint_referenced_ids = 13345;
        public static final int Layout_constraint_referenced_tags = 13346;
        public static final int Layout_layout_constrainedHeight = 13347;
        public static final int Layout_layout_constrainedWidth = 13348;
        public static final int Layout_layout_constraintBaseline_creator = 13349;
        /**
         * From layout_constraintBaseline_creator (13349) the Layout_ keys are 12386 above attr
         * (963), up to layout_constraintStart_toStartOf (13377 against attr 991).
         */
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 13350;
        public static final int Layout_layout_constraintBottom_creator = 13351;
        public static final int Layout_layout_constraintBottom_toBottomOf = 13352;
        public static final int Layout_layout_constraintBottom_toTopOf = 13353;
        public static final int Layout_layout_constraintCircle = 13354;
        public static final int Layout_layout_constraintCircleAngle = 13355;
        public static final int Layout_layout_constraintCircleRadius = 13356;
        public static final int Layout_layout_constraintDimensionRatio = 13357;
        public static final int Layout_layout_constraintEnd_toEndOf = 13358;
        public static final int Layout_layout_constraintEnd_toStartOf = 13359;
        public static final int Layout_layout_constraintGuide_begin = 13360;
        public static final int Layout_layout_constraintGuide_end = 13361;
        public static final int Layout_layout_constraintGuide_percent = 13362;
        public static final int Layout_layout_constraintHeight_default = 13363;
        public static final int Layout_layout_constraintHeight_max = 13364;
        public static final int Layout_layout_constraintHeight_min = 13365;
        public static final int Layout_layout_constraintHeight_percent = 13366;
        public static final int Layout_layout_constraintHorizontal_bias = 13367;
        public static final int Layout_layout_constraintHorizontal_chainStyle = 13368;
        public static final int Layout_layout_constraintHorizontal_weight = 13369;
        public static final int Layout_layout_constraintLeft_creator = 13370;
        public static final int Layout_layout_constraintLeft_toLeftOf = 13371;
        public static final int Layout_layout_constraintLeft_toRightOf = 13372;
        public static final int Layout_layout_constraintRight_creator = 13373;
        public static final int Layout_layout_constraintRight_toLeftOf = 13374;
        public static final int Layout_layout_constraintRight_toRightOf = 13375;
        public static final int Layout_layout_constraintStart_toEndOf = 13376;
        public static final int Layout_layout_constraintStart_toStartOf = 13377;
        /**
         * From layout_constraintTop_creator (13378 against attr 993) the distance to attr drops to
         * 12385, because attr.layout_constraintTag (992) sits between the two neighbours in attr.
         */
        public static final int Layout_layout_constraintTop_creator = 13378;
        public static final int Layout_layout_constraintTop_toBottomOf = 13379;
        public static final int Layout_layout_constraintTop_toTopOf = 13380;
        public static final int Layout_layout_constraintVertical_bias = 13381;
        public static final int Layout_layout_constraintVertical_chainStyle = 13382;
        public static final int Layout_layout_constraintVertical_weight = 13383;
        public static final int Layout_layout_constraintWidth_default = 13384;
        public static final int Layout_layout_constraintWidth_max = 13385;
        public static final int Layout_layout_constraintWidth_min = 13386;
        public static final int Layout_layout_constraintWidth_percent = 13387;
        /**
         * layout_editor_absoluteX (13388 against attr 1004) drops the distance again to 12384,
         * since attr.layout_dodgeInsetEdges (1003) sits before it in attr.
         */
        public static final int Layout_layout_editor_absoluteX = 13388;
        public static final int Layout_layout_editor_absoluteY = 13389;
        public static final int Layout_layout_goneMarginBottom = 13390;
        public static final int Layout_layout_goneMarginEnd = 13391;
        public static final int Layout_layout_goneMarginLeft = 13392;
        public static final int Layout_layout_goneMarginRight = 13393;
        public static final int Layout_layout_goneMarginStart = 13394;
        public static final int Layout_layout_goneMarginTop = 13395;
        /**
         * Layout_maxHeight (13396) differs from attr.maxHeight (1080) and from
         * ConstraintLayout_Layout_android_maxHeight (12799).
         */
        public static final int Layout_maxHeight = 13396;
        public static final int Layout_maxWidth = 13397;
        public static final int Layout_minHeight = 13398;
        public static final int Layout_minWidth = 13399;
        /**
         * LinearLayoutCompat_android_baselineAligned is declared first but holds 13402;
         * android_gravity (13400) and android_orientation (13401) are lower.
         */
        public static final int LinearLayoutCompat_android_baselineAligned = 13402;
        /**
         * The four LinearLayoutCompat_Layout keys take 13409 to 13412 in the value order
         * layout_gravity, layout_width, layout_height, layout_weight, even though they are
         * declared among the LinearLayoutCompat_ entries.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 13409;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 13411;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 13412;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 13410;
        /**
         * android_gravity holds 13400, the lowest value across both LinearLayoutCompat prefixes.
         */
        public static final int LinearLayoutCompat_android_gravity = 13400;
        public static final int LinearLayoutCompat_android_orientation = 13401;
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 13403;
        public static final int LinearLayoutCompat_android_weightSum = 13404;
        /**
         * LinearLayoutCompat_divider (13405) differs from ActionBar_divider (12081); showDividers
         * (13408) ends the unprefixed run.
         */
        public static final int LinearLayoutCompat_divider = 13405;
        public static final int LinearLayoutCompat_dividerPadding = 13406;
        public static final int LinearLayoutCompat_measureWithLargestChild = 13407;
        public static final int LinearLayoutCompat_showDividers = 13408;
        /**
         * ListPopupWindow holds 13413 and 13414.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 13413;
        public static final int ListPopupWindow_android_dropDownVerticalOffset = 13414;
        /**
         * LoadingImageView spans 13415 to 13417; imageAspectRatio and imageAspectRatioAdjust are
         * 864 and 865 in attr.
         */
        public static final int LoadingImageView_circleCrop = 13415;
        public static final int LoadingImageView_imageAspectRatio = 13416;
        public static final int LoadingImageView_imageAspectRatioAdjust = 13417;
        /**
         * LoadingViewLayout is declared before LoadingView yet holds 13427 and 13428, above all
         * nine LoadingView keys (13418 to 13426).
         */
        public static final int LoadingViewLayout_lvl_icon = 13427;
        public static final int LoadingViewLayout_lvl_message = 13428;
        /**
         * LoadingView's lv_ keys and LoadingViewLayout's lvl_ keys are all 12374 above their attr
         * namesakes (lv_arc_degree 1044 through lvl_message 1054).
         */
        public static final int LoadingView_lv_arc_degree = 13418;
        public static final int LoadingView_lv_arc_single = 13419;
        public static final int LoadingView_lv_auto = 13420;
        public static final int LoadingView_lv_color = 13421;
        public static final int LoadingView_lv_has_icon = 13422;
        public static final int LoadingView_lv_icon = 13423;
        public static final int LoadingView_lv_icon_scale = 13424;
        public static final int LoadingView_lv_speed = 13425;
        public static final int LoadingView_lv_width = 13426;
        /**
         * MDPreference holds 13429 and MDRootLayout 13430; in attr these names appear as
         * md_useStockLayout 1149 and md_reduce_padding_no_title_no_buttons 1140.
         */
        public static final int MDPreference_md_useStockLayout = 13429;
        public static final int MDRootLayout_md_reduce_padding_no_title_no_buttons = 13430;
        /**
         * MarqueeTextView holds 13431 and 13432; MarqueeView follows at 13433 to 13436.
         */
        public static final int MarqueeTextView_mtv_isAutoDisplay = 13431;
        public static final int MarqueeTextView_mtv_isAutoFit = 13432;
        public static final int MarqueeView_mq_animDuration = 13433;
        public static final int MarqueeView_mq_animIn = 13434;
        public static final int MarqueeView_mq_animOut = 13435;
        public static final int MarqueeView_mq_interval = 13436;
        /**
         * MaterialAlertDialog spans 13437 to 13440 and MaterialAlertDialogTheme 13441 to 13445;
         * the theme keys are 12386 above attr 1055 to 1059.
         */
        public static final int MaterialAlertDialog_backgroundInsetBottom = 13437;
        public static final int MaterialAlertDialog_backgroundInsetEnd = 13438;
        public static final int MaterialAlertDialog_backgroundInsetStart = 13439;
        public static final int MaterialAlertDialog_backgroundInsetTop = 13440;
        public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle = 13441;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTheme = 13442;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle = 13443;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle = 13444;
        public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle = 13445;
        /**
         * MaterialButton's 20 entries fill 13446 to 13465; its five android_ keys take 13446 to
         * 13450 in the order insetLeft, insetRight, insetTop, insetBottom, checkable.
         */
        public static final int MaterialButton_android_insetLeft = 13446;
        public static final int MaterialButton_android_insetRight = 13447;
        public static final int MaterialButton_android_insetTop = 13448;
        public static final int MaterialButton_android_insetBottom = 13449;
        public static final int MaterialButton_android_checkable = 13450;
        public static final int MaterialButton_backgroundTint = 13451;
        public static final int MaterialButton_backgroundTintMode = 13452;
        public static final int MaterialButton_cornerRadius = 13453;
        public static final int MaterialButton_elevation = 13454;
        /**
         * Against attr, MaterialButton_icon is 12603 above 852, iconGravity to iconSize are 12602
         * above 854 to 856, and iconTint and iconTintMode are 12601 above 858 and 859, because
         * attr interleaves iconEndPadding and iconStartPadding.
         */
        public static final int MaterialButton_icon = 13455;
        public static final int MaterialButton_iconGravity = 13456;
        public static final int MaterialButton_iconPadding = 13457;
        public static final int MaterialButton_iconSize = 13458;
        public static final int MaterialButton_iconTint = 13459;
        public static final int MaterialButton_iconTintMode = 13460;
        public static final int MaterialButton_rippleColor = 13461;
        public static final int MaterialButton_shapeAppearance = 13462;
        public static final int MaterialButton_shapeAppearanceOverlay = 13463;
        /**
         * strokeColor (13464) and strokeWidth (13465) differ from MaterialCardView's (13512,
         * 13513).
         */
        public static final int MaterialButton_strokeColor = 13464;
        public static final int MaterialButton_strokeWidth = 13465;
        /**
         * MaterialButtonToggleGroup holds 13466 and 13467.
         */
        public static final int MaterialButtonToggleGroup_checkedButton = 13466;
        public static final int MaterialButtonToggleGroup_singleSelection = 13467;
        /**
         * MaterialCalendar's nine entries fill 13468 to 13476; the three year keys (13474 to
         * 13476) are 11112 above attr 2362 to 2364.
         */
        public static final int MaterialCalendar_android_windowFullscreen = 13468;
        public static final int MaterialCalendar_dayInvalidStyle = 13469;
        public static final int MaterialCalendar_daySelectedStyle = 13470;
        public static final int MaterialCalendar_dayStyle = 13471;
        public static final int MaterialCalendar_dayTodayStyle = 13472;
        public static final int MaterialCalendar_rangeFillColor = 13473;
        public static final int MaterialCalendar_yearSelectedStyle = 13474;
        public static final int MaterialCalendar_yearStyle = 13475;
        public static final int MaterialCalendar_yearTodayStyle = 13476;
        /**
         * MaterialCalendarItem's ten entries fill 13477 to 13486; its android_inset keys repeat
         * MaterialButton's names with values 31 higher.
         */
        public static final int MaterialCalendarItem_android_insetLeft = 13477;
        public static final int MaterialCalendarItem_android_insetRight = 13478;
        public static final int MaterialCalendarItem_android_insetTop = 13479;
        public static final int MaterialCalendarItem_android_insetBottom = 13480;
        public static final int MaterialCalendarItem_itemFillColor = 13481;
        public static final int MaterialCalendarItem_itemShapeAppearance = 13482;
        public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 13483;
        public static final int MaterialCalendarItem_itemStrokeColor = 13484;
        public static final int MaterialCalendarItem_itemStrokeWidth = 13485;
        public static final int MaterialCalendarItem_itemTextColor = 13486;
        /**
         * MaterialCalendarView's 17 entries fill 13487 to 13503, each 12401 above its attr mcv_
         * namesake (1086 to 1102).
         */
        public static final int MaterialCalendarView_mcv_allowClickDaysOutsideCurrentMonth = 13487;
        public static final int MaterialCalendarView_mcv_arrowColor = 13488;
        public static final int MaterialCalendarView_mcv_calendarMode = 13489;
        public static final int MaterialCalendarView_mcv_dateTextAppearance = 13490;
        public static final int MaterialCalendarView_mcv_firstDayOfWeek = 13491;
        public static final int MaterialCalendarView_mcv_headerTextAppearance = 13492;
        public static final int MaterialCalendarView_mcv_leftArrowMask = 13493;
        public static final int MaterialCalendarView_mcv_monthLabels = 13494;
        public static final int MaterialCalendarView_mcv_rightArrowMask = 13495;
        public static final int MaterialCalendarView_mcv_selectionColor = 13496;
        public static final int MaterialCalendarView_mcv_showOtherDates = 13497;
        public static final int MaterialCalendarView_mcv_tileHeight = 13498;
        public static final int MaterialCalendarView_mcv_tileSize = 13499;
        public static final int MaterialCalendarView_mcv_tileWidth = 13500;
        public static final int MaterialCalendarView_mcv_titleAnimationOrientation = 13501;
        public static final int MaterialCalendarView_mcv_weekDayLabels = 13502;
        public static final int MaterialCalendarView_mcv_weekDayTextAppearance = 13503;
        /**
         * MaterialCardView's ten entries fill 13504 to 13513; state_dragged (13511) lies between
         * shapeAppearanceOverlay (13510) and strokeColor (13512).
         */
        public static final int MaterialCardView_android_checkable = 13504;
        public static final int MaterialCardView_cardForegroundColor = 13505;
        public static final int MaterialCardView_checkedIcon = 13506;
        public static final int MaterialCardView_checkedIconTint = 13507;
        public static final int MaterialCardView_rippleColor = 13508;
        public static final int MaterialCardView_shapeAppearance = 13509;
        public static final int MaterialCardView_shapeAppearanceOverlay = 13510;
        public static final int MaterialCardView_state_dragged = 13511;
        public static final int MaterialCardView_strokeColor = 13512;
        public static final int MaterialCardView_strokeWidth = 13513;
        /**
         * MaterialCheckBox_useMaterialThemeColors (13515) differs from
         * MaterialRadioButton_useMaterialThemeColors (13573).
         */
        public static final int MaterialCheckBox_buttonTint = 13514;
        public static final int MaterialCheckBox_useMaterialThemeColors = 13515;
        /**
         * MaterialEditText's 39 entries fill 13516 to 13554 in declaration order.
         */
        public static final int MaterialEditText_met_accentTypeface = 13516;
        public static final int MaterialEditText_met_allowEmpty = 13517;
        public static final int MaterialEditText_met_autoValidate = 13518;
        public static final int MaterialEditText_met_baseColor = 13519;
        public static final int MaterialEditText_met_bottomTextSize = 13520;
        public static final int MaterialEditText_met_checkCharactersCountAtBeginning = 13521;
        public static final int MaterialEditText_met_clearButton = 13522;
        public static final int MaterialEditText_met_errorColor = 13523;
        public static final int MaterialEditText_met_errorEmpty = 13524;
        /**
         * met_errorMessage (13525) differs from ValidatorEditText_vet_errorMessage (14442).
         */
        public static final int MaterialEditText_met_errorMessage = 13525;
        public static final int MaterialEditText_met_floatingLabel = 13526;
        public static final int MaterialEditText_met_floatingLabelAlwaysShown = 13527;
        public static final int MaterialEditText_met_floatingLabelAnimating = 13528;
        public static final int MaterialEditText_met_floatingLabelPadding = 13529;
        public static final int MaterialEditText_met_floatingLabelText = 13530;
        public static final int MaterialEditText_met_floatingLabelTextColor = 13531;
        public static final int MaterialEditText_met_floatingLabelTextSize = 13532;
        public static final int MaterialEditText_met_helperText = 13533;
        public static final int MaterialEditText_met_helperTextAlwaysShown = 13534;
        public static final int MaterialEditText_met_helperTextColor = 13535;
        public static final int MaterialEditText_met_hideUnderline = 13536;
        public static final int MaterialEditText_met_iconLeft = 13537;
        public static final int MaterialEditText_met_iconPadding = 13538;
        public static final int MaterialEditText_met_iconRight = 13539;
        public static final int MaterialEditText_met_isAsteriskStyle = 13540;
        public static final int MaterialEditText_met_maxCharacters = 13541;
        public static final int MaterialEditText_met_minBottomTextLines = 13542;
        public static final int MaterialEditText_met_minCharacters = 13543;
        public static final int MaterialEditText_met_passWordButton = 13544;
        public static final int MaterialEditText_met_primaryColor = 13545;
        /**
         * met_regexp (13546) differs from ValidatorEditText_vet_regexp (14443).
         */
        public static final int MaterialEditText_met_regexp = 13546;
        public static final int MaterialEditText_met_singleLineEllipsis = 13547;
        public static final int MaterialEditText_met_textColor = 13548;
        public static final int MaterialEditText_met_textColorHint = 13549;
        public static final int MaterialEditText_met_typeface = 13550;
        public static final int MaterialEditText_met_underlineColor = 13551;
        public static final int MaterialEditText_met_underlineHeight = 13552;
        public static final int MaterialEditText_met_underlineHeightFocused = 13553;
        public static final int MaterialEditText_met_validateOnFocusLost = 13554;
        /**
         * MaterialHeader spans 13555 to 13559.
         */
        public static final int MaterialHeader_mhPrimaryColor = 13555;
        public static final int MaterialHeader_mhScrollableWhenRefreshing = 13556;
        public static final int MaterialHeader_mhShadowColor = 13557;
        public static final int MaterialHeader_mhShadowRadius = 13558;
        public static final int MaterialHeader_mhShowBezierWave = 13559;
        /**
         * MaterialProgressBar's 13 entries fill 13560 to 13572.
         */
        public static final int MaterialProgressBar_mpb_determinateCircularProgressStyle = 13560;
        public static final int MaterialProgressBar_mpb_indeterminateTint = 13561;
        public static final int MaterialProgressBar_mpb_indeterminateTintMode = 13562;
        public static final int MaterialProgressBar_mpb_progressBackgroundTint = 13563;
        public static final int MaterialProgressBar_mpb_progressBackgroundTintMode = 13564;
        public static final int MaterialProgressBar_mpb_progressStyle = 13565;
        public static final int MaterialProgressBar_mpb_progressTint = 13566;
        public static final int MaterialProgressBar_mpb_progressTintMode = 13567;
        public static final int MaterialProgressBar_mpb_secondaryProgressTint = 13568;
        public static final int MaterialProgressBar_mpb_secondaryProgressTintMode = 13569;
        public static final int MaterialProgressBar_mpb_setBothDrawables = 13570;
        public static final int MaterialProgressBar_mpb_showProgressBackground = 13571;
        public static final int MaterialProgressBar_mpb_useIntrinsicPadding = 13572;
        /**
         * A single-entry owner at 13573.
         */
        public static final int MaterialRadioButton_useMaterialThemeColors = 13573;
        /**
         * MaterialSearchView's four android_ keys take 13574 to 13577 and its msv_ keys 13578 to
         * 13583. MultipleStatusView also uses an msv_ prefix (13682 to 13686) and
         * MountainSceneView an msv prefix (13668, 13669); all are distinct keys.
         */
        public static final int MaterialSearchView_android_textColor = 13574;
        public static final int MaterialSearchView_android_textColorHint = 13575;
        public static final int MaterialSearchView_android_hint = 13576;
        public static final int MaterialSearchView_android_inputType = 13577;
        public static final int MaterialSearchView_msv_searchBackIcon = 13578;
        public static final int MaterialSearchView_msv_searchBackground = 13579;
        public static final int MaterialSearchView_msv_searchClearIcon = 13580;
        public static final int MaterialSearchView_msv_searchSuggestionBackground = 13581;
        public static final int MaterialSearchView_msv_searchSuggestionIcon = 13582;
        public static final int MaterialSearchView_msv_searchVoiceIcon = 13583;
        /**
         * MaterialShape holds 13584 and 13585.
         */
        public static final int MaterialShape_shapeAppearance = 13584;
        public static final int MaterialShape_shapeAppearanceOverlay = 13585;
        /**
         * MaterialSpinner's 12 entries fill 13586 to 13597; ms_dropdown_bg (13590) differs from
         * EditSpinner_es_dropdown_bg (13078).
         */
        public static final int MaterialSpinner_ms_arrow_image = 13586;
        public static final int MaterialSpinner_ms_arrow_tint = 13587;
        public static final int MaterialSpinner_ms_background_color = 13588;
        public static final int MaterialSpinner_ms_background_selector = 13589;
        public static final int MaterialSpinner_ms_dropdown_bg = 13590;
        public static final int MaterialSpinner_ms_dropdown_height = 13591;
        public static final int MaterialSpinner_ms_dropdown_max_height = 13592;
        public static final int MaterialSpinner_ms_entries = 13593;
        public static final int MaterialSpinner_ms_hide_arrow = 13594;
        public static final int MaterialSpinner_ms_in_dialog = 13595;
        public static final int MaterialSpinner_ms_pop_anim_style = 13596;
        public static final int MaterialSpinner_ms_text_color = 13597;
        /**
         * android_lineHeight (13598) is one below the unprefixed lineHeight (13599), although
         * declared first.
         */
        public static final int MaterialTextAppearance_android_lineHeight = 13598;
        public static final int MaterialTextAppearance_lineHeight = 13599;
        /**
         * MaterialTextView spans 13600 to 13602.
         */
        public static final int MaterialTextView_android_textAppearance = 13600;
        public static final int MaterialTextView_android_lineHeight = 13601;
        public static final int MaterialTextView_lineHeight = 13602;
        /**
         * All six MenuGroup keys are android_-prefixed and take 13603 to 13608 in declaration
         * order, which is not name order.
         */
        public static final int MenuGroup_android_enabled = 13603;
        public static final int MenuGroup_android_id = 13604;
        public static final int MenuGroup_android_visible = 13605;
        public static final int MenuGroup_android_menuCategory = 13606;
        public static final int MenuGroup_android_orderInCategory = 13607;
        public static final int MenuGroup_android_checkableBehavior = 13608;
        /**
         * MenuItem's 23 entries fill 13609 to 13631; its thirteen android_ keys take 13609 to
         * 13621.
         */
        public static final int MenuItem_android_icon = 13609;
        public static final int MenuItem_android_enabled = 13610;
        /**
         * MenuItem_android_id (13611) differs from MenuGroup_android_id (13604) and
         * Navigator_android_id (13730).
         */
        public static final int MenuItem_android_id = 13611;
        public static final int MenuItem_android_checked = 13612;
        public static final int MenuItem_android_visible = 13613;
        public static final int MenuItem_android_menuCategory = 13614;
        public static final int MenuItem_android_orderInCategory = 13615;
        public static final int MenuItem_android_title = 13616;
        public static final int MenuItem_android_titleCondensed = 13617;
        public static final int MenuItem_android_alphabeticShortcut = 13618;
        public static final int MenuItem_android_numericShortcut = 13619;
        public static final int MenuItem_android_checkable = 13620;
        public static final int MenuItem_android_onClick = 13621;
        /**
         * The unprefixed MenuItem keys run from actionLayout (13622) to tooltipText (13631).
         */
        public static final int MenuItem_actionLayout = 13622;
        public static final int MenuItem_actionProviderClass = 13623;
        public static final int MenuItem_actionViewClass = 13624;
        public static final int MenuItem_alphabeticModifiers = 13625;
        public static final int MenuItem_contentDescription = 13626;
        public static final int MenuItem_iconTint = 13627;
        public static final int MenuItem_iconTintMode = 13628;
        public static final int MenuItem_numericModifiers = 13629;
        public static final int MenuItem_showAsAction = 13630;
        public static final int MenuItem_tooltipText = 13631;
        /**
         * MenuView's nine entries fill 13632 to 13640; the seven android_ keys precede
         * preserveIconSpacing and subMenuArrow.
         */
        public static final int MenuView_android_windowAnimationStyle = 13632;
        public static final int MenuView_android_itemTextAppearance = 13633;
        public static final int MenuView_android_horizontalDivider = 13634;
        public static final int MenuView_android_verticalDivider = 13635;
        public static final int MenuView_android_headerBackground = 13636;
        public static final int MenuView_android_itemBackground = 13637;
        public static final int MenuView_android_itemIconDisabledAlpha = 13638;
        public static final int MenuView_preserveIconSpacing = 13639;
        public static final int MenuView_subMenuArrow = 13640;
        /**
         * MiniLoadingView holds 13641 and 13642.
         */
        public static final int MiniLoadingView_mlv_loading_view_color = 13641;
        public static final int MiniLoadingView_mlv_loading_view_size = 13642;
        /**
         * MockView's six entries fill 13643 to 13648.
         */
        public static final int MockView_mock_diagonalsColor = 13643;
        public static final int MockView_mock_label = 13644;
        public static final int MockView_mock_labelBackgroundColor = 13645;
        public static final int MockView_mock_labelColor = 13646;
        public static final int MockView_mock_showDiagonals = 13647;
        public static final int MockView_mock_showLabel = 13648;
        /**
         * Motion spans 13649 to 13654; Motion_pathMotionArc (13653) differs from
         * KeyPosition_pathMotionArc (13262).
         */
        public static final int Motion_animate_relativeTo = 13649;
        public static final int Motion_drawPath = 13650;
        public static final int Motion_motionPathRotate = 13651;
        public static final int Motion_motionStagger = 13652;
        public static final int Motion_pathMotionArc = 13653;
        public static final int Motion_transitionEasing = 13654;
        /**
         * MotionHelper holds 13655 and 13656.
         */
        public static final int MotionHelper_onHide = 13655;
        public static final int MotionHelper_onShow = 13656;
        /**
         * MotionLayout spans 13657 to 13662; MotionLayout_motionProgress (13661) differs from
         * KeyAttribute_motionProgress (13233).
         */
        public static final int MotionLayout_applyMotionScene = 13657;
        public static final int MotionLayout_currentState = 13658;
        public static final int MotionLayout_layoutDescription = 13659;
        public static final int MotionLayout_motionDebug = 13660;
        public static final int MotionLayout_motionProgress = 13661;
        public static final int MotionLayout_showPaths = 13662;
        /**
         * MotionScene holds 13663 and 13664; layoutDuringTransition is 954 in attr.
         */
        public static final int MotionScene_defaultDuration = 13663;
        public static final int MotionScene_layoutDuringTransition = 13664;
        /**
         * MotionTelltales spans 13665 to 13667.
         */
        public static final int MotionTelltales_telltales_tailColor = 13665;
        public static final int MotionTelltales_telltales_tailScale = 13666;
        public static final int MotionTelltales_telltales_velocityMode = 13667;
        /**
         * MountainSceneView holds 13668 and 13669.
         */
        public static final int MountainSceneView_msvPrimaryColor = 13668;
        public static final int MountainSceneView_msvViewportHeight = 13669;
        /**
         * MultiLineEditText's 12 entries fill 13670 to 13681.
         */
        public static final int MultiLineEditText_mlet_contentBackground = 13670;
        public static final int MultiLineEditText_mlet_contentPadding = 13671;
        public static final int MultiLineEditText_mlet_contentText = 13672;
        public static final int MultiLineEditText_mlet_contentTextColor = 13673;
        public static final int MultiLineEditText_mlet_contentTextSize = 13674;
        public static final int MultiLineEditText_mlet_contentViewHeight = 13675;
        public static final int MultiLineEditText_mlet_hintText = 13676;
        public static final int MultiLineEditText_mlet_hintTextColor = 13677;
        public static final int MultiLineEditText_mlet_ignoreCnOrEn = 13678;
        public static final int MultiLineEditText_mlet_isFixHeight = 13679;
        public static final int MultiLineEditText_mlet_maxCount = 13680;
        public static final int MultiLineEditText_mlet_showSurplusNumber = 13681;
        /**
         * MultipleStatusView's five entries fill 13682 to 13686.
         */
        public static final int MultipleStatusView_msv_contentView = 13682;
        public static final int MultipleStatusView_msv_emptyView = 13683;
        public static final int MultipleStatusView_msv_errorView = 13684;
        public static final int MultipleStatusView_msv_loadingView = 13685;
        public static final int MultipleStatusView_msv_noNetworkView = 13686;
        /**
         * NavAction's nine entries fill 13687 to 13695. enterAnim (13689) is 12981 above attr 708
         * while exitAnim (13690) is 12954 above attr 736.
         */
        public static final int NavAction_android_id = 13687;
        public static final int NavAction_destination = 13688;
        public static final int NavAction_enterAnim = 13689;
        public static final int NavAction_exitAnim = 13690;
        public static final int NavAction_launchSingleTop = 13691;
        public static final int NavAction_popEnterAnim = 13692;
        public static final int NavAction_popExitAnim = 13693;
        public static final int NavAction_popUpTo = 13694;
        public static final int NavAction_popUpToInclusive = 13695;
        /**
         * NavArgument spans 13696 to 13699, its two android_ keys first.
         */
        public static final int NavArgument_android_name = 13696;
        public static final int NavArgument_android_defaultValue = 13697;
        public static final int NavArgument_argType = 13698;
        public static final int NavArgument_nullable = 13699;
        /**
         * NavDeepLink spans 13700 to 13703; NavDeepLink_action (13701) differs from
         * ActivityNavigator_action (12110).
         */
        public static final int NavDeepLink_android_autoVerify = 13700;
        public static final int NavDeepLink_action = 13701;
        public static final int NavDeepLink_mimeType = 13702;
        public static final int NavDeepLink_uri = 13703;
        /**
         * NavGraphNavigator, NavHost, NavHostFragment and NavInclude each have one key, 13704 to
         * 13707; NavInclude_graph differs from attr.graph (820).
         */
        public static final int NavGraphNavigator_startDestination = 13704;
        public static final int NavHost_navGraph = 13705;
        public static final int NavHostFragment_defaultNavHost = 13706;
        public static final int NavInclude_graph = 13707;
        /**
         * NavigationView's 21 entries fill 13708 to 13728, its three android_ keys first.
         */
        public static final int NavigationView_android_background = 13708;
        public static final int NavigationView_android_fitsSystemWindows = 13709;
        public static final int NavigationView_android_maxWidth = 13710;
        public static final int NavigationView_elevation = 13711;
        public static final int NavigationView_headerLayout = 13712;
        public static final int NavigationView_itemBackground = 13713;
        public static final int NavigationView_itemHorizontalPadding = 13714;
        public static final int NavigationView_itemIconPadding = 13715;
        public static final int NavigationView_itemIconSize = 13716;
        public static final int NavigationView_itemIconTint = 13717;
        public static final int NavigationView_itemMaxLines = 13718;
        /**
         * The seven itemShape keys (13719 to 13725) are 12813 above attr 906 to 912.
         */
        public static final int NavigationView_itemShapeAppearance = 13719;
        public static final int NavigationView_itemShapeAppearanceOverlay = 13720;
        public static final int NavigationView_itemShapeFillColor = 13721;
        public static final int NavigationView_itemShapeInsetBottom = 13722;
        public static final int NavigationView_itemShapeInsetEnd = 13723;
        public static final int NavigationView_itemShapeInsetStart = 13724;
        public static final int NavigationView_itemShapeInsetTop = 13725;
        public static final int NavigationView_itemTextAppearance = 13726;
        public static final int NavigationView_itemTextColor = 13727;
        public static final int NavigationView_menu = 13728;
        /**
         * Navigator_android_label (13729) is one below Navigator_android_id (13730).
         */
        public static final int Navigator_android_label = 13729;
        public static final int Navigator_android_id = 13730;
        /**
         * NineGridImageView spans 13731 to 13734.
         */
        public static final int NineGridImageView_ngiv_imgGap = 13731;
        public static final int NineGridImageView_ngiv_maxSize = 13732;
        public static final int NineGridImageView_ngiv_showStyle = 13733;
        public static final int NineGridImageView_ngiv_singleImgSize = 13734;
        /**
         * OnClick holds 13735 and 13736.
         */
        public static final int OnClick_clickAction = 13735;
        public static final int OnClick_targetId = 13736;
        /**
         * OnSwipe's 12 entries fill 13737 to 13748; OnSwipe_dragThreshold (13739) differs from
         * attr.dragThreshold (669), the lowest attr value.
         */
        public static final int OnSwipe_dragDirection = 13737;
        public static final int OnSwipe_dragScale = 13738;
        public static final int OnSwipe_dragThreshold = 13739;
        public static final int OnSwipe_limitBoundsTo = 13740;
        public static final int OnSwipe_maxAcceleration = 13741;
        public static final int OnSwipe_maxVelocity = 13742;
        public static final int OnSwipe_moveWhenScrollAtTop = 13743;
        public static final int OnSwipe_nestedScrollFlags = 13744;
        public static final int OnSwipe_onTouchUp = 13745;
        public static final int OnSwipe_touchAnchorId = 13746;
        public static final int OnSwipe_touchAnchorSide = 13747;
        public static final int OnSwipe_touchRegionId = 13748;
        /**
         * PasswordEditText holds 13749 and 13750.
         */
        public static final int PasswordEditText_pet_enableIconAlpha = 13749;
        public static final int PasswordEditText_pet_hoverShowsPw = 13750;
        /**
         * ValidatorEditText spans 14441 to 14445; vet_tipPosition is 12356 above
         * attr.vet_tipPosition (2089).
         */
        public static final int ValidatorEditText_vet_errorIconSize = 14441;
        public static final int ValidatorEditText_vet_errorMessage = 14442;
        public static final int ValidatorEditText_vet_regexp = 14443;
        public static final int ValidatorEditText_vet_showErrorIcon = 14444;
        public static final int ValidatorEditText_vet_tipPosition = 14445;
        /**
         * Variant's five entries fill 14446 to 14450.
         */
        public static final int Variant_constraints = 14446;
        public static final int Variant_region_heightLessThan = 14447;
        public static final int Variant_region_heightMoreThan = 14448;
        public static final int Variant_region_widthLessThan = 14449;
        public static final int Variant_region_widthMoreThan = 14450;
        /**
         * VerifyCodeEditText's nine entries fill 14451 to 14459. style.VerifyCodeEditText (11649)
         * is a different constant in a different nested class, so references need the nested class
         * name to tell them apart.
         */
        public static final int VerifyCodeEditText_vcet_bg_focus = 14451;
        public static final int VerifyCodeEditText_vcet_bg_normal = 14452;
        public static final int VerifyCodeEditText_vcet_divider = 14453;
        public static final int VerifyCodeEditText_vcet_is_pwd = 14454;
        public static final int VerifyCodeEditText_vcet_number = 14455;
        public static final int VerifyCodeEditText_vcet_pwd_radius = 14456;
        public static final int VerifyCodeEditText_vcet_text_color = 14457;
        public static final int VerifyCodeEditText_vcet_text_size = 14458;
        public static final int VerifyCodeEditText_vcet_width = 14459;
        /**
         * VerticalTabLayout spans 14460 to 14466, 12367 above attr's vtl_ keys (2093 to 2099).
         */
        public static final int VerticalTabLayout_vtl_indicator_color = 14460;
        public static final int VerticalTabLayout_vtl_indicator_corners = 14461;
        public static final int VerticalTabLayout_vtl_indicator_gravity = 14462;
        public static final int VerticalTabLayout_vtl_indicator_width = 14463;
        public static final int VerticalTabLayout_vtl_tab_height = 14464;
        public static final int VerticalTabLayout_vtl_tab_margin = 14465;
        public static final int VerticalTabLayout_vtl_tab_mode = 14466;
        /**
         * View has both android_theme (14467) and theme (14471); paddingEnd (14469) is one below
         * paddingStart (14470).
         */
        public static final int View_android_theme = 14467;
        public static final int View_android_focusable = 14468;
        public static final int View_paddingEnd = 14469;
        public static final int View_paddingStart = 14470;
        public static final int View_theme = 14471;
        /**
         * ViewBackgroundHelper spans 14472 to 14474.
         */
        public static final int ViewBackgroundHelper_android_background = 14472;
        public static final int ViewBackgroundHelper_backgroundTint = 14473;
        public static final int ViewBackgroundHelper_backgroundTintMode = 14474;
        /**
         * A single-entry owner at 14475.
         */
        public static final int ViewPager2_android_orientation = 14475;
        /**
         * android_inflatedId is declared before android_layout but holds 14478, one above it
         * (14477).
         */
        public static final int ViewStubCompat_android_id = 14476;
        public static final int ViewStubCompat_android_inflatedId = 14478;
        public static final int ViewStubCompat_android_layout = 14477;
        /**
         * WaveSwipeHeader spans 14479 to 14482, 12352 above attr's wsh keys (2127 to 2130).
         */
        public static final int WaveSwipeHeader_wshAccentColor = 14479;
        public static final int WaveSwipeHeader_wshPrimaryColor = 14480;
        public static final int WaveSwipeHeader_wshShadowColor = 14481;
        public static final int WaveSwipeHeader_wshShadowRadius = 14482;
        /**
         * WheelView's six entries fill 14483 to 14488, 12352 above attr's wv_ keys; the
         * pickerview_wheelview keys (14590 to 14596) are a separate owner.
         */
        public static final int WheelView_wv_dividerColor = 14483;
        public static final int WheelView_wv_gravity = 14484;
        public static final int WheelView_wv_lineSpacingMultiplier = 14485;
        public static final int WheelView_wv_textColorCenter = 14486;
        public static final int WheelView_wv_textColorOut = 14487;
        public static final int WheelView_wv_textSize = 14488;
        /**
         * XRangeSlider's 24 entries fill 14489 to 14512, each 12352 above its attr xrs_ namesake.
         */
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
        /**
         * XSeekBar's 25 entries fill 14513 to 14537, 12352 above attr xsb_. Its extra
         * xsb_isShowNumber (14519) shifts later keys: xsb_max is 8 past the owner's first value,
         * while XRangeSlider_xrs_max is only 7 past its first.
         */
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
        /**
         * XUICommonListItemView spans 14538 to 14541; its attr namesakes are scattered
         * (xui_accessory_type 2186, xui_orientation 2323).
         */
        public static final int XUICommonListItemView_xui_accessory_type = 14538;
        public static final int XUICommonListItemView_xui_commonList_detailColor = 14539;
        public static final int XUICommonListItemView_xui_commonList_titleColor = 14540;
        public static final int XUICommonListItemView_xui_orientation = 14541;
        /**
         * A single-entry owner at 14542; attr.xui_separatorStyle is 2344.
         */
        public static final int XUIGroupListView_xui_separatorStyle = 14542;
        /**
         * XUIKeyboardScrollView spans 14543 to 14546, 13621 above attr's ksv_ keys (922 to 925).
         */
        public static final int XUIKeyboardScrollView_ksv_auto_scroll = 14543;
        public static final int XUIKeyboardScrollView_ksv_scroll_delay = 14544;
        public static final int XUIKeyboardScrollView_ksv_scroll_height = 14545;
        public static final int XUIKeyboardScrollView_ksv_scroll_hide = 14546;
        /**
         * XUILayout's 34 entries fill 14547 to 14580; its four android_ keys take 14547 to 14550
         * in the order maxWidth, maxHeight, minWidth, minHeight.
         */
        public static final int XUILayout_android_maxWidth = 14547;
        public static final int XUILayout_android_maxHeight = 14548;
        public static final int XUILayout_android_minWidth = 14549;
        public static final int XUILayout_android_minHeight = 14550;
        /**
         * xui_borderColor is 12351 above attr 2200, but xui_hideRadiusSide (14557) is only 12259
         * above attr 2298, so the xui_ keys of this owner and of attr do not map by one offset.
         */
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
        /**
         * The three XUIWrapContent owners hold 14581 to 14583, 12475 above attr's wcelv, wclv and
         * wcsv keys (2106 to 2108).
         */
        public static final int XUIWrapContentExpandableListView_wcelv_max_height = 14581;
        public static final int XUIWrapContentListView_wclv_max_height = 14582;
        public static final int XUIWrapContentScrollView_wcsv_max_height = 14583;
        /**
         * Lowercase-led owners start here. Upper case letters (65 to 90) come before lower case
         * (97 to 122) by character code, and these owners also take the highest styleable values,
         * 14584 upward.
         */
        public static final int download_download_bg_line_color = 14584;
        public static final int download_download_bg_line_width = 14585;
        public static final int download_download_line_color = 14586;
        public static final int download_download_line_width = 14587;
        public static final int download_download_text_color = 14588;
        public static final int download_download_text_size = 14589;
        /**
         * The pickerview owner spans 14590 to 14596, 12481 above attr's wheelview_ keys (2109 to
         * 2115).
         */
        public static final int pickerview_wheelview_dividerColor = 14590;
        public static final int pickerview_wheelview_dividerWidth = 14591;
        public static final int pickerview_wheelview_gravity = 14592;
        public static final int pickerview_wheelview_lineSpacingMultiplier = 14593;
        public static final int pickerview_wheelview_textColorCenter = 14594;
        public static final int pickerview_wheelview_textColorOut = 14595;
        public static final int pickerview_wheelview_textSize = 14596;
        /**
         * The play owner spans 14597 to 14600.
         */
        public static final int play_play_bg_line_color = 14597;
        public static final int play_play_bg_line_width = 14598;
        public static final int play_play_line_color = 14599;
        public static final int play_play_line_width = 14600;
        /**
         * ucrop_AspectRatioTextView spans 14601 to 14603; ucrop_UCropView follows with 13 entries,
         * 14604 to 14616, the highest styleable value.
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
     * Style constants take 10945 to 12069, ending one below styleable's first value (12070). Most
     * run in declaration order, with the exceptions noted below.
     */
    public static final class style {
        public static final int ActionBarBase = 10945;
        public static final int ActionBarTitleTextBase = 10946;
        /**
         * style.AlertDialog_AppCompat (10947) is unrelated numerically to the styleable
         * AlertDialog_ keys (12114 to 12121).
         */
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
        /**
         * AppTheme (10957) and its four AppTheme_ variants (10958 to 10961) precede AppThemes
         * (10962) and AppThemex (10963); those two names are used as they stand.
         */
        public static final int AppTheme = 10957;
        public static final int AppTheme_AppBarOverlay = 10958;
        public static final int AppTheme_NoActionBar = 10959;
        public static final int AppTheme_PopupOverlay = 10960;
        public static final int AppTheme_Widget_TextView = 10961;
        public static final int AppThemes = 10962;
        public static final int AppThemex = 10963;
        public static final int AutoCompleteTextViewBase = 10964;
        /**
         * style.AutoFitTextView (10965) and style.BannerLayout (10966) share names with styleable
         * owners but are separate constants.
         */
        public static final int AutoFitTextView = 10965;
        public static final int BannerLayout = 10966;
        public static final int Base_AlertDialog_AppCompat = 10967;
        public static final int Base_AlertDialog_AppCompat_Light = 10968;
        public static final int Base_Animation_AppCompat_Dialog = 10969;
        public static final int Base_Animation_AppCompat_DropDownUp = 10970;
        public static final int Base_Animation_AppCompat_Tooltip = 10971;
        public static final int Base_CardView = 10972;
        /**
         * Base_DialogWindowTitleBackground_AppCompat is declared first but holds 10974, one above
         * Base_DialogWindowTitle_AppCompat (10973).
         */
        public static final int Base_DialogWindowTitleBackground_AppCompat = 10974;
        public static final int Base_DialogWindowTitle_AppCompat = 10973;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 10975;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 10976;
        public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 10977;
        /**
         * The 52 Base_TextAppearance_ entries fill 10978 to 11029 in declaration order.
         */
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
         * The ten Base_ThemeOverlay_ entries (11064 to 11073) are declared before Base_Theme_ but
         * hold higher values; Base_Theme_ runs from 11030 to 11063.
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
        public static final int Base_Theme_AppCompat = 11030;
        public static final int Base_Theme_AppCompat_CompactMenu = 11031;
        public static final int Base_Theme_AppCompat_Dialog = 11032;
        /**
         * Base_Theme_AppCompat_DialogWhenLarge holds 11036, after the three Dialog_ variants
         * (11033 to 11035) declared below it.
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
        /**
         * Base_Theme_MaterialComponents entries hold 11044 to 11062, with DialogWhenLarge (11052)
         * again placed after its Dialog_ variants (11048 to 11051).
         */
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
        /**
         * Base_Theme_NoActionBar (11063) closes the Base_Theme_ run, one below
         * Base_ThemeOverlay_AppCompat (11064).
         */
        public static final int Base_Theme_NoActionBar = 11063;
        /**
         * Base_V14_ entries hold 11083 and 11084.
         */
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 11083;
        public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 11084;
        /**
         * The Test_ entries hold 11412 to 11416; the TestStyle and TestTheme entries follow at
         * 11419 to 11422.
         */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=11412;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar=11413;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar=11414;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=11415;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=11416;
        public static final int TestStyleWithThemeLineHeightAttribute=11419;
        public static final int TestStyleWithoutLineHeight=11420;
        public static final int TestThemeWithLineHeight=11421;
        public static final int TestThemeWithLineHeightDisabled=11422;
        /**
         * TextAppearance_ entries span 11423 to 11510, 88 of them, in declaration order.
         */
        public static final int TextAppearance_AppCompat=11423;
        public static final int TextAppearance_AppCompat_Body1=11424;
        public static final int TextAppearance_AppCompat_Body2=11425;
        public static final int TextAppearance_AppCompat_Button=11426;
        public static final int TextAppearance_AppCompat_Caption=11427;
        public static final int TextAppearance_AppCompat_Display1=11428;
        public static final int TextAppearance_AppCompat_Display2=11429;
        public static final int TextAppearance_AppCompat_Display3=11430;
        public static final int TextAppearance_AppCompat_Display4=11431;
        public static final int TextAppearance_AppCompat_Headline=11432;
        public static final int TextAppearance_AppCompat_Inverse=11433;
        public static final int TextAppearance_AppCompat_Large=11434;
        public static final int TextAppearance_AppCompat_Large_Inverse=11435;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle=11436;
        public static final int TextAppearance_AppCompat_Light_SearchResult_Title=11437;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large=11438;
        public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small=11439;
        public static final int TextAppearance_AppCompat_Medium=11440;
        public static final int TextAppearance_AppCompat_Medium_Inverse=11441;
        public static final int TextAppearance_AppCompat_Menu=11442;
        public static final int TextAppearance_AppCompat_SearchResult_Subtitle=11443;
        public static final int TextAppearance_AppCompat_SearchResult_Title=11444;
        public static final int TextAppearance_AppCompat_Small=11445;
        public static final int TextAppearance_AppCompat_Small_Inverse=11446;
        public static final int TextAppearance_AppCompat_Subhead=11447;
        public static final int TextAppearance_AppCompat_Subhead_Inverse=11448;
        public static final int TextAppearance_AppCompat_Title=11449;
        public static final int TextAppearance_AppCompat_Title_Inverse=11450;
        public static final int TextAppearance_AppCompat_Tooltip=11451;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu=11452;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle=11453;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse=11454;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title=11455;
        public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse=11456;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle=11457;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse=11458;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title=11459;
        public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse=11460;
        public static final int TextAppearance_AppCompat_Widget_Button=11461;
        public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored=11462;
        public static final int TextAppearance_AppCompat_Widget_Button_Colored=11463;
        public static final int TextAppearance_AppCompat_Widget_Button_Inverse=11464;
        public static final int TextAppearance_AppCompat_Widget_DropDownItem=11465;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header=11466;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large=11467;
        public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small=11468;
        public static final int TextAppearance_AppCompat_Widget_Switch=11469;
        public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem=11470;
        /**
         * The ten TextAppearance_Compat_Notification entries hold 11471 to 11480.
         */
        public static final int TextAppearance_Compat_Notification=11471;
        public static final int TextAppearance_Compat_Notification_Info=11472;
        public static final int TextAppearance_Compat_Notification_Info_Media=11473;
        public static final int TextAppearance_Compat_Notification_Line2=11474;
        public static final int TextAppearance_Compat_Notification_Line2_Media=11475;
        public static final int TextAppearance_Compat_Notification_Media=11476;
        public static final int TextAppearance_Compat_Notification_Time=11477;
        public static final int TextAppearance_Compat_Notification_Time_Media=11478;
        public static final int TextAppearance_Compat_Notification_Title=11479;
        public static final int TextAppearance_Compat_Notification_Title_Media=11480;
        public static final int TextAppearance_Design_CollapsingToolbar_Expanded=11481;
        public static final int TextAppearance_Design_Counter=11482;
        public static final int TextAppearance_Design_Counter_Overflow=11483;
        public static final int TextAppearance_Design_Error=11484;
        public static final int TextAppearance_Design_HelperText=11485;
        public static final int TextAppearance_Design_Hint=11486;
        public static final int TextAppearance_Design_Snackbar_Message=11487;
        public static final int TextAppearance_Design_Tab=11488;
        /**
         * style.TextAppearance_FontPath (11489) and attr.fontPath (800) are separate constants.
         */
        public static final int TextAppearance_FontPath=11489;
        public static final int TextAppearance_MaterialCalendarWidget_Date=11490;
        public static final int TextAppearance_MaterialCalendarWidget_Header=11491;
        public static final int TextAppearance_MaterialCalendarWidget_WeekDay=11492;
        public static final int TextAppearance_MaterialComponents_Badge=11493;
        public static final int TextAppearance_MaterialComponents_Body1=11494;
        public static final int TextAppearance_MaterialComponents_Body2=11495;
        public static final int TextAppearance_MaterialComponents_Button=11496;
        public static final int TextAppearance_MaterialComponents_Caption=11497;
        public static final int TextAppearance_MaterialComponents_Chip=11498;
        public static final int TextAppearance_MaterialComponents_Headline1=11499;
        public static final int TextAppearance_MaterialComponents_Headline2=11500;
        public static final int TextAppearance_MaterialComponents_Headline3=11501;
        public static final int TextAppearance_MaterialComponents_Headline4=11502;
        public static final int TextAppearance_MaterialComponents_Headline5=11503;
        public static final int TextAppearance_MaterialComponents_Headline6=11504;
        public static final int TextAppearance_MaterialComponents_Overline=11505;
        public static final int TextAppearance_MaterialComponents_Subtitle1=11506;
        public static final int TextAppearance_MaterialComponents_Subtitle2=11507;
        public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item=11508;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle=11509;
        public static final int TextAppearance_Widget_AppCompat_Toolbar_Title=11510;
        /**
         * TextAppearanceBase (11511) comes after all TextAppearance_ entries, like the other
         * Owner_ before OwnerSuffix placements.
         */
        public static final int TextAppearanceBase=11511;
        /**
         * TextField (11512) precedes the six TextStyle entries (11513 to 11518).
         */
        public static final int TextField=11512;
        public static final int TextStyle=11513;
        public static final int TextStyle_Content=11514;
        public static final int TextStyle_Content_wrap=11515;
        public static final int TextStyle_Explain=11516;
        public static final int TextStyle_Title=11517;
        public static final int TextStyle_Title_wrap=11518;
        /**
         * Theme_AppCompat entries span 11519 to 11541, 23 of them.
         */
        public static final int Theme_AppCompat=11519;
        public static final int Theme_AppCompat_CompactMenu=11520;
        public static final int Theme_AppCompat_DayNight=11521;
        public static final int Theme_AppCompat_DayNight_DarkActionBar=11522;
        public static final int Theme_AppCompat_DayNight_Dialog=11523;
        /**
         * Theme_AppCompat_DayNight_DialogWhenLarge holds 11526, after Dialog_Alert (11524) and
         * Dialog_MinWidth (11525) declared below it.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge=11526;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert=11524;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=11525;
        public static final int Theme_AppCompat_DayNight_NoActionBar=11527;
        public static final int Theme_AppCompat_Dialog=11528;
        public static final int Theme_AppCompat_DialogWhenLarge=11531;
        public static final int Theme_AppCompat_Dialog_Alert=11529;
        public static final int Theme_AppCompat_Dialog_MinWidth=11530;
        public static final int Theme_AppCompat_Empty=11532;
        public static final int Theme_AppCompat_Light=11533;
        public static final int Theme_AppCompat_Light_DarkActionBar=11534;
        public static final int Theme_AppCompat_Light_Dialog=11535;
        public static final int Theme_AppCompat_Light_DialogWhenLarge=11538;
        public static final int Theme_AppCompat_Light_Dialog_Alert=11536;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth=11537;
        public static final int Theme_AppCompat_Light_NoActionBar=11539;
        public static final int Theme_AppCompat_NoActionBar=11540;
        public static final int Theme_AppCompat_Translucent=11541;
        /**
         * Theme_Design's six entries hold 11542 to 11547.
         */
        public static final int Theme_Design=11542;
        public static final int Theme_Design_BottomSheetDialog=11543;
        public static final int Theme_Design_Light=11544;
        public static final int Theme_Design_Light_BottomSheetDialog=11545;
        public static final int Theme_Design_Light_NoActionBar=11546;
        public static final int Theme_Design_NoActionBar=11547;
        /**
         * The 49 Theme_MaterialComponents entries fill 11548 to 11596.
         */
        public static final int Theme_MaterialComponents=11548;
        public static final int Theme_MaterialComponents_BottomSheetDialog=11549;
        public static final int Theme_MaterialComponents_Bridge=11550;
        public static final int Theme_MaterialComponents_CompactMenu=11551;
        public static final int Theme_MaterialComponents_DayNight=11552;
        public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog=11553;
        public static final int Theme_MaterialComponents_DayNight_Bridge=11554;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar=11555;
        public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge=11556;
        public static final int Theme_MaterialComponents_DayNight_Dialog=11557;
        /**
         * DayNight_DialogWhenLarge holds 11565, after the seven DayNight_Dialog_ variants (11558
         * to 11564).
         */
        public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge=11565;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert=11558;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge=11559;
        public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge=11560;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize=11561;
        public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge=11562;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth=11563;
        public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge=11564;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar=11566;
        public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge=11567;
        public static final int Theme_MaterialComponents_Dialog=11568;
        /**
         * Theme_MaterialComponents_DialogWhenLarge holds 11576, after the seven Dialog_ variants
         * (11569 to 11575).
         */
        public static final int Theme_MaterialComponents_DialogWhenLarge=11576;
        public static final int Theme_MaterialComponents_Dialog_Alert=11569;
        public static final int Theme_MaterialComponents_Dialog_Alert_Bridge=11570;
        public static final int Theme_MaterialComponents_Dialog_Bridge=11571;
        public static final int Theme_MaterialComponents_Dialog_FixedSize=11572;
        public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge=11573;
        public static final int Theme_MaterialComponents_Dialog_MinWidth=11574;
        public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge=11575;
        public static final int Theme_MaterialComponents_Light=11577;
        public static final int Theme_MaterialComponents_Light_BarSize=11578;
        public static final int Theme_MaterialComponents_Light_BottomSheetDialog=11579;
        public static final int Theme_MaterialComponents_Light_Bridge=11580;
        public static final int Theme_MaterialComponents_Light_DarkActionBar=11581;
        public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=11582;
        public static final int Theme_MaterialComponents_Light_Dialog=11583;
        public static final int Theme_MaterialComponents_Light_DialogWhenLarge=11591;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert=11584;
        public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge=11585;
        public static final int Theme_MaterialComponents_Light_Dialog_Bridge=11586;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize=11587;
        public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge=11588;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=11589;
        public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge=11590;
        public static final int Theme_MaterialComponents_Light_LargeTouch=11592;
        public static final int Theme_MaterialComponents_Light_NoActionBar=11593;
        public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=11594;
        public static final int Theme_MaterialComponents_NoActionBar=11595;
        public static final int Theme_MaterialComponents_NoActionBar_Bridge=11596;
        /**
         * ThemeOverlay_AppCompat entries hold 11597 to 11605, directly after
         * Theme_MaterialComponents_NoActionBar_Bridge (11596).
         */
        public static final int ThemeOverlay_AppCompat=11597;
        public static final int ThemeOverlay_AppCompat_ActionBar=11598;
        public static final int ThemeOverlay_AppCompat_Dark=11599;
        public static final int ThemeOverlay_AppCompat_Dark_ActionBar=11600;
        public static final int ThemeOverlay_AppCompat_DayNight=11601;
        public static final int ThemeOverlay_AppCompat_DayNight_ActionBar=11602;
        public static final int ThemeOverlay_AppCompat_Dialog=11603;
        public static final int ThemeOverlay_AppCompat_Dialog_Alert=11604;
        public static final int ThemeOverlay_AppCompat_Light=11605;
        public static final int ThemeOverlay_Design_TextInputEditText=11606;
        /**
         * The 35 ThemeOverlay_MaterialComponents entries fill 11607 to 11641.
         */
        public static final int ThemeOverlay_MaterialComponents=11607;
        public static final int ThemeOverlay_MaterialComponents_ActionBar=11608;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary=11609;
        public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface=11610;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView=11611;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox=11612;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=11613;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox=11614;
        public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=11615;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary=11616;
        public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface=11617;
        public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog=11618;
        public static final int ThemeOverlay_MaterialComponents_Dark=11619;
        public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar=11620;
        public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=11621;
        public static final int ThemeOverlay_MaterialComponents_Dialog=11622;
        public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=11623;
        public static final int ThemeOverlay_MaterialComponents_Light=11624;
        public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=11625;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=11626;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=11627;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=11628;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=11629;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=11630;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=11631;
        public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=11632;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=11633;
        public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=11634;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText=11635;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=11636;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=11637;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=11638;
        public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=11639;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=11640;
        public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=11641;
        /**
         * TitleBar holds 11642; the four entries after it (11643 to 11646) are used under their
         * names as they stand.
         */
        public static final int TitleBar=11642;
        public static final int TongdaoBiaoji=11643;
        public static final int TongdaoBiaojiImg=11644;
        public static final int TongdaoBiaojiText=11645;
        public static final int TongdaoBiaojiXuxian=11646;
        /**
         * The two Toolbar_ entries hold 11647 and 11648.
         */
        public static final int Toolbar_Dracula=11647;
        public static final int Toolbar_Zhihu=11648;
        public static final int VerifyCodeEditText=11649;
        public static final int WelcomeTheme=11650;
        /**
         * Widget_AppCompat's 73 entries fill 11651 to 11723, not all in declaration order.
         */
        public static final int Widget_AppCompat_ActionBar=11651;
        public static final int Widget_AppCompat_ActionBar_Solid=11652;
        public static final int Widget_AppCompat_ActionBar_TabBar=11653;
        public static final int Widget_AppCompat_ActionBar_TabText=11654;
        public static final int Widget_AppCompat_ActionBar_TabView=11655;
        public static final int Widget_AppCompat_ActionButton=11656;
        public static final int Widget_AppCompat_ActionButton_CloseMode=11657;
        public static final int Widget_AppCompat_ActionButton_Overflow=11658;
        public static final int Widget_AppCompat_ActionMode=11659;
        public static final int Widget_AppCompat_ActivityChooserView=11660;
        public static final int Widget_AppCompat_AutoCompleteTextView=11661;
        public static final int Widget_AppCompat_Button=11662;
        /**
         * Widget_AppCompat_ButtonBar (11668) and ButtonBar_AlertDialog (11669) are declared before
         * Button_Borderless (11663), yet every Button_ variant holds a lower value.
         */
        public static final int Widget_AppCompat_ButtonBar=11668;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog=11669;
        public static final int Widget_AppCompat_Button_Borderless=11663;
        public static final int Widget_AppCompat_Button_Borderless_Colored=11664;
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=11665;
        public static final int Widget_AppCompat_Button_Colored=11666;
        public static final int Widget_AppCompat_Button_Small=11667;
        /**
         * The three CompoundButton styles hold 11670 to 11672.
         */
        public static final int Widget_AppCompat_CompoundButton_CheckBox=11670;
        public static final int Widget_AppCompat_CompoundButton_RadioButton=11671;
        public static final int Widget_AppCompat_CompoundButton_Switch=11672;
        public static final int Widget_AppCompat_DrawerArrowToggle=11673;
        public static final int Widget_AppCompat_DropDownItem_Spinner=11674;
        public static final int Widget_AppCompat_EditText=11675;
        public static final int Widget_AppCompat_ImageButton=11676;
        /**
         * Widget_AppCompat_Light_ entries hold 11677 to 11698.
         */
        public static final int Widget_AppCompat_Light_ActionBar=11677;
        public static final int Widget_AppCompat_Light_ActionBar_Solid=11678;
        public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=11679;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar=11680;
        public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=11681;
        public static final int Widget_AppCompat_Light_ActionBar_TabText=11682;
        public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=11683;
        public static final int Widget_AppCompat_Light_ActionBar_TabView=11684;
        public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=11685;
        public static final int Widget_AppCompat_Light_ActionButton=11686;
        public static final int Widget_AppCompat_Light_ActionButton_CloseMode=11687;
        public static final int Widget_AppCompat_Light_ActionButton_Overflow=11688;
        public static final int Widget_AppCompat_Light_ActionMode_Inverse=11689;
        public static final int Widget_AppCompat_Light_ActivityChooserView=11690;
        public static final int Widget_AppCompat_Light_AutoCompleteTextView=11691;
        public static final int Widget_AppCompat_Light_DropDownItem_Spinner=11692;
        public static final int Widget_AppCompat_Light_ListPopupWindow=11693;
        public static final int Widget_AppCompat_Light_ListView_DropDown=11694;
        public static final int Widget_AppCompat_Light_PopupMenu=11695;
        public static final int Widget_AppCompat_Light_PopupMenu_Overflow=11696;
        public static final int Widget_AppCompat_Light_SearchView=11697;
        public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=11698;
        public static final int Widget_AppCompat_ListMenuView=11699;
        public static final int Widget_AppCompat_ListPopupWindow=11700;
        public static final int Widget_AppCompat_ListView=11701;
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
        /**
         * Widget_Compat holds 11724 and 11725; Widget_Design follows at 11726 to 11735.
         */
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
         * Widget_GifView is declared between Widget_Design and Widget_MaterialComponents but holds
         * 11829, after Widget_Support_CoordinatorLayout (11828).
         */
        public static final int Widget_GifView = 11829;
        /**
         * The 92 Widget_MaterialComponents entries fill 11736 to 11827.
         */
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
         * Widget_MaterialComponents_ChipGroup is declared before the four Chip_ variants but holds
         * 11774, above them (11770 to 11773).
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
         * MaterialCalendar_DayTextView is declared before Day_Invalid, Day_Selected and Day_Today
         * but holds 11788, above them (11785 to 11787).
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
         * XPopupTitle holds 11830, one above Widget_GifView.
         */
        public static final int XPopupTitle = 11830;
        /**
         * The nine XUI_Animation entries (11831 to 11839) precede XUIBaseTheme (11840).
         */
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
        /**
         * XUITheme and its variants hold 11848 to 11856.
         */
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
        /**
         * XUtil_Activity_Translucent holds 11859; the six entries after it (11860 to 11865) are
         * used under their names as they stand.
         */
        public static final int XUtil_Activity_Translucent = 11859;
        public static final int YejiLeftRadio = 11860;
        public static final int YejiRightRadio = 11861;
        public static final int YejiScoreStyle = 11862;
        public static final int YejiShRelativeLayout = 11863;
        public static final int YejiShenLeftRadio = 11864;
        public static final int YejiShenRightRadio = 11865;
        /**
         * Lowercase style names start here at 11866 and continue to 12069, 204 entries, after
         * every uppercase name.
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
        /**
         * dialog (11898), dialog_animation (11899), dialog_style (11900) and dialog_update (11901)
         * come before dialognoTheme (11902), consistent with '_' (95) sorting below 'n' (110).
         */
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
        /**
         * line (11944) precedes line0 (11945), line2 (11946) and line3 (11947).
         */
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
        /**
         * The six ucrop_ styles hold 12050 to 12055.
         */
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
         * yeji_rank_default holds 12069, the last style value, one below styleable's first key
         * 12070.
         */
        public static final int yeji_rank_default = 12069;
    }
    /**
     * The 23 string constants fill 10191 to 10213 in declaration order.
     */
    public static final class string {
        public static final int Aa = 10191;
        /**
         * The abc_ strings take 10192 to 10213, 22 entries.
         */
        public static final int abc_action_bar_home_description = 10192;
        public static final int abc_action_bar_up_description = 10193;
        public static final int abc_action_menu_overflow_description = 10194;
        public static final int abc_action_mode_done = 10195;
        public static final int abc_activity_chooser_view_see_all = 10196;
        public static final int abc_activitychooserview_choose_application = 10197;
        /**
         * abc_capital_off (10198) is one below abc_capital_on (10199).
         */
        public static final int abc_capital_off = 10198;
        public static final int abc_capital_on = 10199;
        /**
         * The nine abc_menu_*_shortcut_label strings hold 10200 to 10208;
         * abc_prepend_shortcut_label follows at 10209.
         */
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
        /**
         * abc_search_hint (10210) precedes the three abc_searchview_ strings (10211 to 10213).
         */
        public static final int abc_search_hint = 10210;
        public static final int abc_searchview_description_clear = 10211;
        public static final int abc_searchview_description_query = 10212;
        public static final int abc_searchview_description_search = 10213;
    }
    /**
     * Attr constants form two unbroken runs in declaration order: 482 entries from 669 to 1150,
     * then 277 entries from 2089 to 2365. These are the bare attribute keys, different from the
     * styleable keys of the same names.
     */
    public static final class attr {
        /**
         * dragThreshold holds 669, the lowest attr value.
         */
        public static final int dragThreshold=669;
        public static final int drawPath=670;
        public static final int drawableBottomCompat=671;
        public static final int drawableEndCompat=672;
        public static final int drawableLeftCompat=673;
        public static final int drawableRightCompat=674;
        /**
         * drawableSize (675) sits between drawableRightCompat (674) and drawableStartCompat (676),
         * which is what changes the distance to the AppCompatTextView_ keys.
         */
        public static final int drawableSize=675;
        public static final int drawableStartCompat=676;
        public static final int drawableTint=677;
        public static final int drawableTintMode=678;
        public static final int drawableTopCompat=679;
        public static final int drawerArrowStyle=680;
        public static final int drawerLayoutStyle=681;
        public static final int dropDownListViewStyle=682;
        public static final int dropdownListPreferredItemHeight=683;
        /**
         * attr.duration (684) and attr.el_duration (688) are separate keys.
         */
        public static final int duration=684;
        public static final int editTextBackground=685;
        public static final int editTextColor=686;
        public static final int editTextStyle=687;
        public static final int el_duration=688;
        public static final int el_expanded=689;
        public static final int el_parallax=690;
        /**
         * attr.elevation (691) is a single key, while styleable holds a separate elevation key per
         * owner.
         */
        public static final int elevation=691;
        public static final int elevationOverlayColor=692;
        public static final int elevationOverlayEnabled=693;
        public static final int emojiconAlignment=694;
        public static final int emojiconSize=695;
        public static final int emojiconTextLength=696;
        public static final int emojiconTextStart=697;
        public static final int emojiconUseSystemDefault=698;
        public static final int endIconCheckable=699;
        public static final int endIconContentDescription=700;
        public static final int endIconDrawable=701;
        public static final int endIconMode=702;
        public static final int endIconTint=703;
        public static final int endIconTintMode=704;
        public static final int enforceMaterialTheme=705;
        public static final int enforceTextAppearance=706;
        public static final int ensureMinTouchTargetSize=707;
        public static final int enterAnim=708;
        public static final int errorEnabled=709;
        public static final int errorIconDrawable=710;
        public static final int errorIconTint=711;
        public static final int errorIconTintMode=712;
        public static final int errorTextAppearance=713;
        public static final int errorTextColor=714;
        /**
         * The 16 es_ keys fill 715 to 730.
         */
        public static final int es_arrowImage=715;
        public static final int es_arrowMargin=716;
        public static final int es_background=717;
        public static final int es_dropdown_bg=718;
        public static final int es_enable=719;
        public static final int es_entries=720;
        public static final int es_height=721;
        public static final int es_hint=722;
        public static final int es_isFilterKey=723;
        public static final int es_isShowFilterData=724;
        public static final int es_maxEms=725;
        public static final int es_maxLength=726;
        public static final int es_maxLine=727;
        public static final int es_popAnimStyle=728;
        public static final int es_textColor=729;
        public static final int es_textSize=730;
        public static final int etv_animAlphaStart=731;
        public static final int etv_animDuration=732;
        public static final int etv_collapseDrawable=733;
        public static final int etv_expandDrawable=734;
        public static final int etv_maxCollapsedLines=735;
        public static final int exitAnim=736;
        public static final int expandActivityOverflowButtonDrawable=737;
        public static final int expanded=738;
        public static final int expandedTitleGravity=739;
        public static final int expandedTitleMargin=740;
        public static final int expandedTitleMarginBottom=741;
        public static final int expandedTitleMarginEnd=742;
        public static final int expandedTitleMarginStart=743;
        public static final int expandedTitleMarginTop=744;
        public static final int expandedTitleTextAppearance=745;
        public static final int extendMotionSpec=746;
        public static final int extendedFloatingActionButtonStyle=747;
        public static final int fabAlignmentMode=748;
        public static final int fabAnimationMode=749;
        public static final int fabCradleMargin=750;
        public static final int fabCradleRoundedCornerRadius=751;
        public static final int fabCradleVerticalOffset=752;
        public static final int fabCustomSize=753;
        public static final int fabSize=754;
        public static final int fastScrollEnabled=755;
        public static final int fastScrollHorizontalThumbDrawable=756;
        public static final int fastScrollHorizontalTrackDrawable=757;
        public static final int fastScrollVerticalThumbDrawable=758;
        public static final int fastScrollVerticalTrackDrawable=759;
        /**
         * fghBackColor (760) is followed by fghBallSpeed (761) and fghBlockHorizontalNum (762)
         * before fghLeftColor (763), so the fgh keys of two styleable owners interleave here.
         */
        public static final int fghBackColor=760;
        public static final int fghBallSpeed=761;
        public static final int fghBlockHorizontalNum=762;
        public static final int fghLeftColor=763;
        public static final int fghMaskTextBottom=764;
        public static final int fghMaskTextSizeBottom=765;
        public static final int fghMaskTextSizeTop=766;
        public static final int fghMaskTextTop=767;
        public static final int fghMaskTextTopPull=768;
        public static final int fghMaskTextTopRelease=769;
        public static final int fghMiddleColor=770;
        public static final int fghRightColor=771;
        public static final int fghTextGameOver=772;
        public static final int fghTextLoading=773;
        public static final int fghTextLoadingFailed=774;
        public static final int fghTextLoadingFinished=775;
        public static final int firstBaselineToTopHeight=776;
        public static final int flash=777;
        public static final int floatingActionButtonStyle=778;
        /**
         * The 19 flow_ keys fill 779 to 797, including flow_padding (792).
         */
        public static final int flow_firstHorizontalBias=779;
        public static final int flow_firstHorizontalStyle=780;
        public static final int flow_firstVerticalBias=781;
        public static final int flow_firstVerticalStyle=782;
        public static final int flow_horizontalAlign=783;
        public static final int flow_horizontalBias=784;
        public static final int flow_horizontalGap=785;
        public static final int flow_horizontalStyle=786;
        public static final int flow_lastHorizontalBias=787;
        public static final int flow_lastHorizontalStyle=788;
        public static final int flow_lastVerticalBias=789;
        public static final int flow_lastVerticalStyle=790;
        public static final int flow_maxElementsWrap=791;
        public static final int flow_padding=792;
        public static final int flow_verticalAlign=793;
        public static final int flow_verticalBias=794;
        public static final int flow_verticalGap=795;
        public static final int flow_verticalStyle=796;
        public static final int flow_wrapMode=797;
        /**
         * font (798), fontFamily (799) and fontPath (800) precede the six fontProvider keys (801
         * to 806).
         */
        public static final int font=798;
        public static final int fontFamily=799;
        public static final int fontPath=800;
        public static final int fontProviderAuthority=801;
        public static final int fontProviderCerts=802;
        public static final int fontProviderFetchStrategy=803;
        public static final int fontProviderFetchTimeout=804;
        public static final int fontProviderPackage=805;
        public static final int fontProviderQuery=806;
        public static final int fontStyle=807;
        public static final int fontVariationSettings=808;
        public static final int fontWeight=809;
        public static final int foregroundInsidePadding=810;
        public static final int framePosition=811;
        public static final int ftl_check_mode=812;
        public static final int ftl_entries=813;
        public static final int ftl_selecteds=814;
        public static final int ftl_single_cancelable=815;
        public static final int gapBetweenBars=816;
        public static final int gif=817;
        public static final int gifViewStyle=818;
        public static final int goIcon=819;
        public static final int graph=820;
        public static final int headerLayout=821;
        public static final int height=822;
        public static final int helperText=823;
        public static final int helperTextEnabled=824;
        public static final int helperTextTextAppearance=825;
        public static final int helperTextTextColor=826;
        public static final int hideMotionSpec=827;
        public static final int hideOnContentScroll=828;
        public static final int hideOnScroll=829;
        public static final int hintAnimationEnabled=830;
        public static final int hintEnabled=831;
        public static final int hintTextAppearance=832;
        public static final int hintTextColor=833;
        public static final int homeAsUpIndicator=834;
        public static final int homeLayout=835;
        public static final int hoveredFocusedTranslationZ=836;
        /**
         * The 15 hpv_ keys fill 837 to 851.
         */
        public static final int hpv_animate_type=837;
        public static final int hpv_corner_radius=838;
        public static final int hpv_end_color=839;
        public static final int hpv_end_progress=840;
        public static final int hpv_isTracked=841;
        public static final int hpv_progress_duration=842;
        public static final int hpv_progress_textColor=843;
        public static final int hpv_progress_textSize=844;
        public static final int hpv_progress_textVisibility=845;
        public static final int hpv_start_color=846;
        public static final int hpv_start_progress=847;
        public static final int hpv_text_movedEnable=848;
        public static final int hpv_text_padding_bottom=849;
        public static final int hpv_track_color=850;
        public static final int hpv_track_width=851;
        public static final int icon=852;
        public static final int iconEndPadding=853;
        public static final int iconGravity=854;
        public static final int iconPadding=855;
        public static final int iconSize=856;
        public static final int iconStartPadding=857;
        public static final int iconTint=858;
        public static final int iconTintMode=859;
        public static final int iconifiedByDefault=860;
        public static final int iiv_icon_res=861;
        public static final int iiv_icon_scale=862;
        public static final int iiv_is_show=863;
        public static final int imageAspectRatio=864;
        public static final int imageAspectRatioAdjust=865;
        public static final int imageButtonStyle=866;
        public static final int implementationMode=867;
        public static final int indeterminateProgressStyle=868;
        public static final int indicatorColor=869;
        public static final int indicatorEnable=870;
        /**
         * The 16 indicator_ keys fill 871 to 886; indicatorColor (869) and indicatorEnable (870)
         * come before them.
         */
        public static final int indicator_bottom_line_color=871;
        public static final int indicator_bottom_line_height=872;
        public static final int indicator_height=873;
        public static final int indicator_line_color=874;
        public static final int indicator_line_height=875;
        public static final int indicator_line_res=876;
        public static final int indicator_line_show=877;
        public static final int indicator_line_width=878;
        public static final int indicator_normal_color=879;
        public static final int indicator_select_textSize=880;
        public static final int indicator_selected_color=881;
        public static final int indicator_textSize=882;
        public static final int indicator_vertical_line_color=883;
        public static final int indicator_vertical_line_h=884;
        public static final int indicator_vertical_line_w=885;
        public static final int indicator_width=886;
        public static final int initialActivityCount=887;
        public static final int insetForeground=888;
        public static final int isIndicator=889;
        public static final int isLightTheme=890;
        public static final int isMaterialTheme=891;
        public static final int isTextBold=892;
        /**
         * item_checkCircle_backgroundColor (893) precedes itemBackground (896), yet
         * label_backgroundColor (938) follows labelVisibilityMode (937), so attr order follows
         * neither a case-sensitive nor a case-insensitive spelling sort.
         */
        public static final int item_checkCircle_backgroundColor=893;
        public static final int item_checkCircle_borderColor=894;
        public static final int item_placeholder=895;
        public static final int itemBackground=896;
        public static final int itemFillColor=897;
        public static final int itemHorizontalPadding=898;
        public static final int itemHorizontalTranslationEnabled=899;
        public static final int itemIconPadding=900;
        public static final int itemIconSize=901;
        public static final int itemIconTint=902;
        public static final int itemMaxLines=903;
        public static final int itemPadding=904;
        public static final int itemRippleColor=905;
        public static final int itemShapeAppearance=906;
        public static final int itemShapeAppearanceOverlay=907;
        public static final int itemShapeFillColor=908;
        public static final int itemShapeInsetBottom=909;
        public static final int itemShapeInsetEnd=910;
        public static final int itemShapeInsetStart=911;
        public static final int itemShapeInsetTop=912;
        public static final int itemSpacing=913;
        public static final int itemStrokeColor=914;
        public static final int itemStrokeWidth=915;
        public static final int itemTextAppearance=916;
        public static final int itemTextAppearanceActive=917;
        public static final int itemTextAppearanceInactive=918;
        public static final int itemTextColor=919;
        public static final int keyPositionType=920;
        public static final int keylines=921;
        public static final int ksv_auto_scroll=922;
        public static final int ksv_scroll_delay=923;
        public static final int ksv_scroll_height=924;
        public static final int ksv_scroll_hide=925;
        public static final int labelBackground=926;
        public static final int labelGravity=927;
        public static final int labelTextColor=928;
        public static final int labelTextHeight=929;
        public static final int labelTextPadding=930;
        public static final int labelTextPaddingBottom=931;
        public static final int labelTextPaddingLeft=932;
        public static final int labelTextPaddingRight=933;
        public static final int labelTextPaddingTop=934;
        public static final int labelTextSize=935;
        public static final int labelTextWidth=936;
        public static final int labelVisibilityMode=937;
        /**
         * The 12 label_ keys fill 938 to 949.
         */
        public static final int label_backgroundColor=938;
        public static final int label_distance=939;
        public static final int label_height=940;
        public static final int label_orientation=941;
        public static final int label_strokeColor=942;
        public static final int label_strokeWidth=943;
        public static final int label_text=944;
        public static final int label_textColor=945;
        public static final int label_textFont=946;
        public static final int label_textSize=947;
        public static final int label_textStyle=948;
        public static final int label_visual=949;
        public static final int lastBaselineToBottomHeight=950;
        public static final int launchSingleTop=951;
        public static final int layout=952;
        public static final int layoutDescription=953;
        public static final int layoutDuringTransition=954;
        public static final int layoutManager=955;
        public static final int layout_anchor=956;
        public static final int layout_anchorGravity=957;
        public static final int layout_behavior=958;
        public static final int layout_collapseMode=959;
        public static final int layout_collapseParallaxMultiplier=960;
        public static final int layout_constrainedHeight=961;
        public static final int layout_constrainedWidth=962;
        /**
         * The layout_constraint keys run from 963 to 1002, with layout_constraintTag at 992 among
         * them.
         */
        public static final int layout_constraintBaseline_creator=963;
        public static final int layout_constraintBaseline_toBaselineOf=964;
        public static final int layout_constraintBottom_creator=965;
        public static final int layout_constraintBottom_toBottomOf=966;
        public static final int layout_constraintBottom_toTopOf=967;
        public static final int layout_constraintCircle=968;
        public static final int layout_constraintCircleAngle=969;
        public static final int layout_constraintCircleRadius=970;
        public static final int layout_constraintDimensionRatio=971;
        public static final int layout_constraintEnd_toEndOf=972;
        public static final int layout_constraintEnd_toStartOf=973;
        public static final int layout_constraintGuide_begin=974;
        public static final int layout_constraintGuide_end=975;
        public static final int layout_constraintGuide_percent=976;
        public static final int layout_constraintHeight_default=977;
        public static final int layout_constraintHeight_max=978;
        public static final int layout_constraintHeight_min=979;
        public static final int layout_constraintHeight_percent=980;
        public static final int layout_constraintHorizontal_bias=981;
        public static final int layout_constraintHorizontal_chainStyle=982;
        public static final int layout_constraintHorizontal_weight=983;
        public static final int layout_constraintLeft_creator=984;
        public static final int layout_constraintLeft_toLeftOf=985;
        public static final int layout_constraintLeft_toRightOf=986;
        public static final int layout_constraintRight_creator=987;
        public static final int layout_constraintRight_toLeftOf=988;
        public static final int layout_constraintRight_toRightOf=989;
        public static final int layout_constraintStart_toEndOf=990;
        public static final int layout_constraintStart_toStartOf=991;
        public static final int layout_constraintTag=992;
        public static final int layout_constraintTop_creator=993;
        public static final int layout_constraintTop_toBottomOf=994;
        public static final int layout_constraintTop_toTopOf=995;
        public static final int layout_constraintVertical_bias=996;
        public static final int layout_constraintVertical_chainStyle=997;
        public static final int layout_constraintVertical_weight=998;
        public static final int layout_constraintWidth_default=999;
        public static final int layout_constraintWidth_max=1000;
        public static final int layout_constraintWidth_min=1001;
        public static final int layout_constraintWidth_percent=1002;
        /**
         * layout_dodgeInsetEdges (1003) sits between layout_constraintWidth_percent (1002) and
         * layout_editor_absoluteX (1004).
         */
        public static final int layout_dodgeInsetEdges=1003;
        public static final int layout_editor_absoluteX=1004;
        public static final int layout_editor_absoluteY=1005;
        public static final int layout_goneMarginBottom=1006;
        public static final int layout_goneMarginEnd=1007;
        public static final int layout_goneMarginLeft=1008;
        public static final int layout_goneMarginRight=1009;
        public static final int layout_goneMarginStart=1010;
        public static final int layout_goneMarginTop=1011;
        public static final int layout_insetEdge=1012;
        public static final int layout_keyline=1013;
        public static final int layout_optimizationLevel=1014;
        public static final int layout_scrollFlags=1015;
        public static final int layout_scrollInterpolator=1016;
        public static final int layout_srlBackgroundColor=1017;
        public static final int layout_srlSpinnerStyle=1018;
        public static final int leftViewId=1019;
        public static final int lensFacing=1020;
        public static final int liftOnScroll=1021;
        public static final int liftOnScrollTargetViewId=1022;
        public static final int limitBoundsTo=1023;
        public static final int lineHeight=1024;
        public static final int lineMargin=1025;
        public static final int lineSpacing=1026;
        public static final int listChoiceBackgroundIndicator=1027;
        public static final int listChoiceIndicatorMultipleAnimated=1028;
        public static final int listChoiceIndicatorSingleAnimated=1029;
        public static final int listDividerAlertDialog=1030;
        public static final int listItemLayout=1031;
        public static final int listLayout=1032;
        public static final int listMenuViewStyle=1033;
        public static final int listPopupWindowStyle=1034;
        public static final int listPreferredItemHeight=1035;
        public static final int listPreferredItemHeightLarge=1036;
        public static final int listPreferredItemHeightSmall=1037;
        public static final int listPreferredItemPaddingEnd=1038;
        public static final int listPreferredItemPaddingLeft=1039;
        public static final int listPreferredItemPaddingRight=1040;
        public static final int listPreferredItemPaddingStart=1041;
        public static final int logo=1042;
        public static final int logoDescription=1043;
        /**
         * The nine lv_ keys fill 1044 to 1052 and the two lvl_ keys 1053 and 1054.
         */
        public static final int lv_arc_degree=1044;
        public static final int lv_arc_single=1045;
        public static final int lv_auto=1046;
        public static final int lv_color=1047;
        public static final int lv_has_icon=1048;
        public static final int lv_icon=1049;
        public static final int lv_icon_scale=1050;
        public static final int lv_speed=1051;
        public static final int lv_width=1052;
        public static final int lvl_icon=1053;
        public static final int lvl_message=1054;
        public static final int materialAlertDialogBodyTextStyle=1055;
        public static final int materialAlertDialogTheme=1056;
        public static final int materialAlertDialogTitleIconStyle=1057;
        public static final int materialAlertDialogTitlePanelStyle=1058;
        public static final int materialAlertDialogTitleTextStyle=1059;
        public static final int materialButtonOutlinedStyle=1060;
        public static final int materialButtonStyle=1061;
        public static final int materialButtonToggleGroupStyle=1062;
        public static final int materialCalendarDay=1063;
        public static final int materialCalendarFullscreenTheme=1064;
        public static final int materialCalendarHeaderConfirmButton=1065;
        public static final int materialCalendarHeaderDivider=1066;
        public static final int materialCalendarHeaderLayout=1067;
        public static final int materialCalendarHeaderSelection=1068;
        public static final int materialCalendarHeaderTitle=1069;
        public static final int materialCalendarHeaderToggleButton=1070;
        public static final int materialCalendarStyle=1071;
        public static final int materialCalendarTheme=1072;
        public static final int materialCardViewStyle=1073;
        public static final int materialThemeOverlay=1074;
        public static final int maxAcceleration=1075;
        public static final int maxActionInlineWidth=1076;
        public static final int maxButtonHeight=1077;
        public static final int maxCharacterCount=1078;
        public static final int maxColumns=1079;
        public static final int maxHeight=1080;
        public static final int maxImageSize=1081;
        public static final int maxLines=1082;
        public static final int maxSelect=1083;
        public static final int maxVelocity=1084;
        public static final int maxWidth=1085;
        /**
         * The 17 mcv_ keys fill 1086 to 1102.
         */
        public static final int mcv_allowClickDaysOutsideCurrentMonth=1086;
        public static final int mcv_arrowColor=1087;
        public static final int mcv_calendarMode=1088;
        public static final int mcv_dateTextAppearance=1089;
        public static final int mcv_firstDayOfWeek=1090;
        public static final int mcv_headerTextAppearance=1091;
        public static final int mcv_leftArrowMask=1092;
        public static final int mcv_monthLabels=1093;
        public static final int mcv_rightArrowMask=1094;
        public static final int mcv_selectionColor=1095;
        public static final int mcv_showOtherDates=1096;
        public static final int mcv_tileHeight=1097;
        public static final int mcv_tileSize=1098;
        public static final int mcv_tileWidth=1099;
        public static final int mcv_titleAnimationOrientation=1100;
        public static final int mcv_weekDayLabels=1101;
        public static final int mcv_weekDayTextAppearance=1102;
        /**
         * The 48 md_ keys fill 1103 to 1150, the end of the first attr run.
         */
        public static final int md_background_color=1103;
        public static final int md_btn_negative_selector=1104;
        public static final int md_btn_neutral_selector=1105;
        public static final int md_btn_positive_selector=1106;
        public static final int md_btn_ripple_color=1107;
        public static final int md_btn_stacked_selector=1108;
        public static final int md_btnstacked_gravity=1109;
        public static final int md_button_height=1110;
        public static final int md_button_padding_horizontal=1111;
        public static final int md_button_textsize=1112;
        public static final int md_buttons_gravity=1113;
        public static final int md_content_color=1114;
        public static final int md_content_gravity=1115;
        public static final int md_content_textsize=1116;
        public static final int md_dark_theme=1117;
        public static final int md_dialog_frame_margin=1118;
        public static final int md_dialog_horizontal_margin=1119;
        public static final int md_dialog_max_width=1120;
        public static final int md_dialog_vertical_margin=1121;
        public static final int md_divider=1122;
        public static final int md_divider_color=1123;
        public static final int md_explain_color=1124;
        public static final int md_explain_textsize=1125;
        public static final int md_icon=1126;
        public static final int md_icon_limit_icon_to_default_size=1127;
        public static final int md_icon_margin=1128;
        public static final int md_icon_max_size=1129;
        public static final int md_item_color=1130;
        public static final int md_items_gravity=1131;
        public static final int md_link_color=1132;
        public static final int md_list_selector=1133;
        public static final int md_listitem_textsize=1134;
        public static final int md_medium_font=1135;
        public static final int md_negative_color=1136;
        public static final int md_neutral_color=1137;
        public static final int md_positive_color=1138;
        public static final int md_preference_content_inset=1139;
        public static final int md_reduce_padding_no_title_no_buttons=1140;
        public static final int md_regular_font=1141;
        public static final int md_simpleitem_height=1142;
        public static final int md_simplelist_icon=1143;
        public static final int md_simplelist_icon_margin=1144;
        public static final int md_simplelist_icon_padding=1145;
        public static final int md_title_color=1146;
        public static final int md_title_gravity=1147;
        public static final int md_title_textsize=1148;
        public static final int md_useStockLayout=1149;
        public static final int md_widget_color=1150;
        /**
         * vet_tipPosition (2089) begins the second attr run.
         */
        public static final int vet_tipPosition = 2089;
        public static final int viewInflaterClass = 2090;
        public static final int visibilityMode = 2091;
        public static final int voiceIcon = 2092;
        public static final int vtl_indicator_color = 2093;
        public static final int vtl_indicator_corners = 2094;
        public static final int vtl_indicator_gravity = 2095;
        public static final int vtl_indicator_width = 2096;
        public static final int vtl_tab_height = 2097;
        public static final int vtl_tab_margin = 2098;
        public static final int vtl_tab_mode = 2099;
        public static final int warmth = 2100;
        public static final int waveDecay = 2101;
        public static final int waveOffset = 2102;
        public static final int wavePeriod = 2103;
        public static final int waveShape = 2104;
        public static final int waveVariesBy = 2105;
        public static final int wcelv_max_height = 2106;
        public static final int wclv_max_height = 2107;
        public static final int wcsv_max_height = 2108;
        /**
         * The seven wheelview_ keys fill 2109 to 2115.
         */
        public static final int wheelview_dividerColor = 2109;
        public static final int wheelview_dividerWidth = 2110;
        public static final int wheelview_gravity = 2111;
        public static final int wheelview_lineSpacingMultiplier = 2112;
        public static final int wheelview_textColorCenter = 2113;
        public static final int wheelview_textColorOut = 2114;
        public static final int wheelview_textSize = 2115;
        /**
         * The ten window keys fill 2116 to 2125.
         */
        public static final int windowActionBar = 2116;
        public static final int windowActionBarOverlay = 2117;
        public static final int windowActionModeOverlay = 2118;
        public static final int windowFixedHeightMajor = 2119;
        public static final int windowFixedHeightMinor = 2120;
        public static final int windowFixedWidthMajor = 2121;
        public static final int windowFixedWidthMinor = 2122;
        public static final int windowMinWidthMajor = 2123;
        public static final int windowMinWidthMinor = 2124;
        public static final int windowNoTitle = 2125;
        public static final int wordMargin = 2126;
        public static final int wshAccentColor = 2127;
        public static final int wshPrimaryColor = 2128;
        public static final int wshShadowColor = 2129;
        public static final int wshShadowRadius = 2130;
        public static final int wv_dividerColor = 2131;
        public static final int wv_gravity = 2132;
        public static final int wv_lineSpacingMultiplier = 2133;
        public static final int wv_textColorCenter = 2134;
        public static final int wv_textColorOut = 2135;
        public static final int wv_textSize = 2136;
        /**
         * The 24 xrs_ keys fill 2137 to 2160.
         */
        public static final int xrs_bubbleResource = 2137;
        public static final int xrs_insideRangeLineColor = 2138;
        public static final int xrs_insideRangeLineStrokeWidth = 2139;
        public static final int xrs_isFitColor = 2140;
        public static final int xrs_isLineRound = 2141;
        public static final int xrs_isShowBubble = 2142;
        public static final int xrs_isShowRuler = 2143;
        public static final int xrs_max = 2144;
        public static final int xrs_min = 2145;
        public static final int xrs_numberMarginBottom = 2146;
        public static final int xrs_numberTextColor = 2147;
        public static final int xrs_numberTextSize = 2148;
        public static final int xrs_outsideRangeLineColor = 2149;
        public static final int xrs_outsideRangeLineStrokeWidth = 2150;
        public static final int xrs_rulerColor = 2151;
        public static final int xrs_rulerDividerHeight = 2152;
        public static final int xrs_rulerInterval = 2153;
        public static final int xrs_rulerMarginTop = 2154;
        public static final int xrs_rulerTextColor = 2155;
        public static final int xrs_rulerTextMarginTop = 2156;
        public static final int xrs_rulerTextSize = 2157;
        public static final int xrs_sliderIcon = 2158;
        public static final int xrs_sliderIconFocus = 2159;
        public static final int xrs_verticalPadding = 2160;
        /**
         * The 25 xsb_ keys fill 2161 to 2185.
         */
        public static final int xsb_bubbleResource = 2161;
        public static final int xsb_insideRangeLineColor = 2162;
        public static final int xsb_insideRangeLineStrokeWidth = 2163;
        public static final int xsb_isFitColor = 2164;
        public static final int xsb_isLineRound = 2165;
        public static final int xsb_isShowBubble = 2166;
        public static final int xsb_isShowNumber = 2167;
        public static final int xsb_isShowRuler = 2168;
        public static final int xsb_max = 2169;
        public static final int xsb_min = 2170;
        public static final int xsb_numberMarginBottom = 2171;
        public static final int xsb_numberTextColor = 2172;
        public static final int xsb_numberTextSize = 2173;
        public static final int xsb_outsideRangeLineColor = 2174;
        public static final int xsb_outsideRangeLineStrokeWidth = 2175;
        public static final int xsb_rulerColor = 2176;
        public static final int xsb_rulerDividerHeight = 2177;
        public static final int xsb_rulerInterval = 2178;
        public static final int xsb_rulerMarginTop = 2179;
        public static final int xsb_rulerTextColor = 2180;
        public static final int xsb_rulerTextMarginTop = 2181;
        public static final int xsb_rulerTextSize = 2182;
        public static final int xsb_sliderIcon = 2183;
        public static final int xsb_sliderIconFocus = 2184;
        public static final int xsb_verticalPadding = 2185;
        /**
         * The 176 xui_ keys fill 2186 to 2361.
         */
        public static final int xui_accessory_type = 2186;
        public static final int xui_actionbar_action_padding = 2187;
        public static final int xui_actionbar_action_text_size = 2188;
        public static final int xui_actionbar_background = 2189;
        public static final int xui_actionbar_color = 2190;
        public static final int xui_actionbar_height = 2191;
        public static final int xui_actionbar_ic_navigation_back = 2192;
        public static final int xui_actionbar_immersive = 2193;
        public static final int xui_actionbar_side_text_padding = 2194;
        public static final int xui_actionbar_sub_text_size = 2195;
        public static final int xui_actionbar_text_color = 2196;
        public static final int xui_actionbar_title_text_size = 2197;
        public static final int xui_alpha_disabled = 2198;
        public static final int xui_alpha_pressed = 2199;
        public static final int xui_borderColor = 2200;
        public static final int xui_borderWidth = 2201;
        public static final int xui_bottomDividerColor = 2202;
        public static final int xui_bottomDividerHeight = 2203;
        public static final int xui_bottomDividerInsetLeft = 2204;
        public static final int xui_bottomDividerInsetRight = 2205;
        public static final int xui_bottom_sheet_button_background = 2206;
        public static final int xui_bottom_sheet_button_height = 2207;
        public static final int xui_bottom_sheet_button_text_color = 2208;
        public static final int xui_bottom_sheet_button_text_size = 2209;
        public static final int xui_bottom_sheet_grid_item_icon_marginBottom = 2210;
        public static final int xui_bottom_sheet_grid_item_icon_marginTop = 2211;
        public static final int xui_bottom_sheet_grid_item_icon_size = 2212;
        public static final int xui_bottom_sheet_grid_item_mini_width = 2213;
        public static final int xui_bottom_sheet_grid_item_paddingBottom = 2214;
        public static final int xui_bottom_sheet_grid_item_paddingTop = 2215;
        public static final int xui_bottom_sheet_grid_item_text_appearance = 2216;
        public static final int xui_bottom_sheet_grid_line_padding_horizontal = 2217;
        public static final int xui_bottom_sheet_grid_line_vertical_space = 2218;
        public static final int xui_bottom_sheet_grid_padding_vertical = 2219;
        public static final int xui_bottom_sheet_list_item_bg = 2220;
        public static final int xui_bottom_sheet_list_item_height = 2221;
        public static final int xui_bottom_sheet_list_item_icon_margin_right = 2222;
        public static final int xui_bottom_sheet_list_item_icon_size = 2223;
        public static final int xui_bottom_sheet_list_item_mark_margin_left = 2224;
        public static final int xui_bottom_sheet_list_item_padding_horizontal = 2225;
        public static final int xui_bottom_sheet_list_item_text_appearance = 2226;
        public static final int xui_bottom_sheet_list_item_text_style = 2227;
        public static final int xui_bottom_sheet_list_item_tip_point_margin_left = 2228;
        public static final int xui_bottom_sheet_title_appearance = 2229;
        public static final int xui_bottom_sheet_title_bg = 2230;
        public static final int xui_bottom_sheet_title_height = 2231;
        public static final int xui_bottom_sheet_title_style = 2232;
        public static final int xui_btn_view_border_width = 2233;
        public static final int xui_btn_view_disable_color = 2234;
        public static final int xui_btn_view_height = 2235;
        public static final int xui_btn_view_normal_color = 2236;
        public static final int xui_btn_view_radius = 2237;
        public static final int xui_btn_view_text_size = 2238;
        public static final int xui_btn_view_touch_color = 2239;
        public static final int xui_btn_view_width = 2240;
        public static final int xui_commonList_detailColor = 2241;
        public static final int xui_commonList_titleColor = 2242;
        public static final int xui_common_list_item_accessory_margin_left = 2243;
        public static final int xui_common_list_item_chevron = 2244;
        public static final int xui_common_list_item_detail_h_text_size = 2245;
        public static final int xui_common_list_item_detail_line_space = 2246;
        public static final int xui_common_list_item_detail_v_text_size = 2247;
        public static final int xui_common_list_item_h_space_min_width = 2248;
        public static final int xui_common_list_item_icon_margin_right = 2249;
        public static final int xui_common_list_item_switch = 2250;
        public static final int xui_common_list_item_title_h_text_size = 2251;
        public static final int xui_common_list_item_title_v_text_size = 2252;
        public static final int xui_config_app_logo_bottom = 2253;
        public static final int xui_config_color_background = 2254;
        public static final int xui_config_color_content_text = 2255;
        public static final int xui_config_color_disable = 2256;
        public static final int xui_config_color_error_text = 2257;
        public static final int xui_config_color_explain_text = 2258;
        public static final int xui_config_color_hint_text = 2259;
        public static final int xui_config_color_input_text = 2260;
        public static final int xui_config_color_pressed = 2261;
        public static final int xui_config_color_separator_dark = 2262;
        public static final int xui_config_color_separator_light = 2263;
        public static final int xui_config_color_splash_bg = 2264;
        public static final int xui_config_color_stroke = 2265;
        public static final int xui_config_color_title_text = 2266;
        public static final int xui_config_company_logo_bottom = 2267;
        public static final int xui_config_content_spacing_horizontal = 2268;
        public static final int xui_config_content_spacing_vertical = 2269;
        public static final int xui_config_divider_height = 2270;
        public static final int xui_config_icon_drawable_padding = 2271;
        public static final int xui_config_separator_height = 2272;
        public static final int xui_config_simple_list_icon_size = 2273;
        public static final int xui_config_simple_list_item_height = 2274;
        public static final int xui_config_size_content_text = 2275;
        public static final int xui_config_size_edittext_components_spacing = 2276;
        public static final int xui_config_size_edittext_height = 2277;
        public static final int xui_config_size_edittext_helper_text = 2278;
        public static final int xui_config_size_edittext_input_text = 2279;
        public static final int xui_config_size_edittext_left_padding = 2280;
        public static final int xui_config_size_edittext_radius = 2281;
        public static final int xui_config_size_explain_text = 2282;
        public static final int xui_config_size_spinner_text = 2283;
        public static final int xui_config_size_title_text = 2284;
        public static final int xui_config_splash_app_logo = 2285;
        public static final int xui_config_splash_company_logo = 2286;
        public static final int xui_dialog_background_dim_amount = 2287;
        public static final int xui_dialog_loading_min_size = 2288;
        public static final int xui_dialog_loading_padding_size = 2289;
        public static final int xui_dialog_mini_loading_min_size = 2290;
        public static final int xui_dialog_mini_loading_padding_size = 2291;
        public static final int xui_dialog_radius_size = 2292;
        public static final int xui_general_shadow_alpha = 2293;
        public static final int xui_general_shadow_elevation = 2294;
        public static final int xui_guide_btn_margin_bottom = 2295;
        public static final int xui_guide_btn_padding_horizontal = 2296;
        public static final int xui_guide_btn_padding_vertical = 2297;
        public static final int xui_hideRadiusSide = 2298;
        public static final int xui_icon_check_mark = 2299;
        public static final int xui_icon_checkbox = 2300;
        public static final int xui_leftDividerColor = 2301;
        public static final int xui_leftDividerInsetBottom = 2302;
        public static final int xui_leftDividerInsetTop = 2303;
        public static final int xui_leftDividerWidth = 2304;
        public static final int xui_list_item_bg_with_border_bottom = 2305;
        public static final int xui_list_item_bg_with_border_bottom_pressed = 2306;
        public static final int xui_list_item_bg_with_border_bottom_selector = 2307;
        public static final int xui_list_item_bg_with_border_double = 2308;
        public static final int xui_list_item_bg_with_border_double_pressed = 2309;
        public static final int xui_list_item_bg_with_border_double_selector = 2310;
        public static final int xui_list_item_bg_with_border_none_selector = 2311;
        public static final int xui_list_item_bg_with_border_top = 2312;
        public static final int xui_list_item_bg_with_border_top_pressed = 2313;
        public static final int xui_list_item_bg_with_border_top_selector = 2314;
        public static final int xui_list_item_height = 2315;
        public static final int xui_list_item_height_higher = 2316;
        public static final int xui_loading_margin_size = 2317;
        public static final int xui_loading_text_size = 2318;
        public static final int xui_loading_view_size = 2319;
        public static final int xui_loading_view_width = 2320;
        public static final int xui_mini_loading_margin_size = 2321;
        public static final int xui_mini_loading_view_size = 2322;
        public static final int xui_orientation = 2323;
        public static final int xui_outerNormalColor = 2324;
        public static final int xui_outlineExcludePadding = 2325;
        public static final int xui_outlineInsetBottom = 2326;
        public static final int xui_outlineInsetLeft = 2327;
        public static final int xui_outlineInsetRight = 2328;
        public static final int xui_outlineInsetTop = 2329;
        public static final int xui_popup_arrow_down = 2330;
        public static final int xui_popup_arrow_down_margin_bottom = 2331;
        public static final int xui_popup_arrow_up = 2332;
        public static final int xui_popup_arrow_up_margin_top = 2333;
        public static final int xui_popup_bg = 2334;
        public static final int xui_popup_width = 2335;
        public static final int xui_radius = 2336;
        public static final int xui_rightDividerColor = 2337;
        public static final int xui_rightDividerInsetBottom = 2338;
        public static final int xui_rightDividerInsetTop = 2339;
        public static final int xui_rightDividerWidth = 2340;
        public static final int xui_round_btn_bg_color = 2341;
        public static final int xui_round_btn_border_color = 2342;
        public static final int xui_round_btn_text_color = 2343;
        public static final int xui_separatorStyle = 2344;
        public static final int xui_shadowAlpha = 2345;
        public static final int xui_shadowElevation = 2346;
        public static final int xui_showBorderOnlyBeforeL = 2347;
        public static final int xui_switch_alpha_disabled = 2348;
        public static final int xui_switch_alpha_pressed = 2349;
        public static final int xui_tab_sign_count_view = 2350;
        public static final int xui_tab_sign_count_view_bg = 2351;
        public static final int xui_tab_sign_count_view_minSize = 2352;
        public static final int xui_tab_sign_count_view_minSize_with_text = 2353;
        public static final int xui_tab_sign_count_view_padding_horizontal = 2354;
        public static final int xui_tip_popup_padding_left = 2355;
        public static final int xui_tip_popup_padding_top = 2356;
        public static final int xui_topDividerColor = 2357;
        public static final int xui_topDividerHeight = 2358;
        public static final int xui_topDividerInsetLeft = 2359;
        public static final int xui_topDividerInsetRight = 2360;
        public static final int xui_useThemeGeneralShadowElevation = 2361;
        /**
         * The three year keys hold 2362 to 2364; zoomEnabled (2365) is the highest attr value.
         */
        public static final int yearSelectedStyle = 2362;
        public static final int yearStyle = 2363;
        public static final int yearTodayStyle = 2364;
        public static final int zoomEnabled = 2365;
    }
    /**
     * The array class holds one constant.
     */
    public static final class array {
        /**
         * photo_editor_emoji holds 130, one above the highest anim value (129).
         */
        public static final int photo_editor_emoji = 130;
    }
    /**
     * The 129 anim constants fill 1 to 129 in declaration order, so each value equals its position
     * in this class.
     */
    public static final class anim {
        /**
         * The twelve abc_ animations hold 1 to 12.
         */
        public static final int abc_fade_in = 1;
        public static final int abc_fade_out = 2;
        public static final int abc_grow_fade_in_from_bottom = 3;
        public static final int abc_popup_enter = 4;
        public static final int abc_popup_exit = 5;
        public static final int abc_shrink_fade_out_from_bottom = 6;
        public static final int abc_slide_in_bottom = 7;
        public static final int abc_slide_in_top = 8;
        public static final int abc_slide_out_bottom = 9;
        public static final int abc_slide_out_top = 10;
        public static final int abc_tooltip_enter = 11;
        public static final int abc_tooltip_exit = 12;
        public static final int alpha_anim = 13;
        public static final int anim_loading = 14;
        public static final int anim_rotate = 15;
        public static final int anim_rotateback = 16;
        public static final int animation = 17;
        /**
         * The btn_checkbox and btn_radio animations hold 18 to 29.
         */
        public static final int btn_checkbox_to_checked_box_inner_merged_animation = 18;
        public static final int btn_checkbox_to_checked_box_outer_merged_animation = 19;
        public static final int btn_checkbox_to_checked_icon_null_animation = 20;
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 21;
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 22;
        public static final int btn_checkbox_to_unchecked_icon_null_animation = 23;
        public static final int btn_radio_to_off_mtrl_dot_group_animation = 24;
        public static final int btn_radio_to_off_mtrl_ring_outer_animation = 25;
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 26;
        public static final int btn_radio_to_on_mtrl_dot_group_animation = 27;
        public static final int btn_radio_to_on_mtrl_ring_outer_animation = 28;
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 29;
        /**
         * The six cookiebar_ animations hold 30 to 35.
         */
        public static final int cookiebar_interpolator_slight_anticipate = 30;
        public static final int cookiebar_interpolator_slight_overshoot = 31;
        public static final int cookiebar_slide_in_from_bottom = 32;
        public static final int cookiebar_slide_in_from_top = 33;
        public static final int cookiebar_slide_out_to_bottom = 34;
        public static final int cookiebar_slide_out_to_top = 35;
        /**
         * The four ddm_ animations hold 36 to 39.
         */
        public static final int ddm_mask_in = 36;
        public static final int ddm_mask_out = 37;
        public static final int ddm_menu_in = 38;
        public static final int ddm_menu_out = 39;
        public static final int design_bottom_sheet_slide_in = 40;
        public static final int design_bottom_sheet_slide_out = 41;
        public static final int design_snackbar_in = 42;
        public static final int design_snackbar_out = 43;
        public static final int dialog_slid_down = 44;
        public static final int dialog_slid_up = 45;
        /**
         * The seven fragment_ animations hold 46 to 52.
         */
        public static final int fragment_close_enter = 46;
        public static final int fragment_close_exit = 47;
        public static final int fragment_fade_enter = 48;
        public static final int fragment_fade_exit = 49;
        public static final int fragment_fast_out_extra_slow_in = 50;
        public static final int fragment_open_enter = 51;
        public static final int fragment_open_exit = 52;
        public static final int gcv_fade_in = 53;
        public static final int gcv_fade_out = 54;
        /**
         * The eight marquee_ animations hold 55 to 62, paired in and out for each side.
         */
        public static final int marquee_bottom_in = 55;
        public static final int marquee_bottom_out = 56;
        public static final int marquee_left_in = 57;
        public static final int marquee_left_out = 58;
        public static final int marquee_right_in = 59;
        public static final int marquee_right_out = 60;
        public static final int marquee_top_in = 61;
        public static final int marquee_top_out = 62;
        public static final int md_decelerate_cubic = 63;
        public static final int md_popup_enter = 64;
        public static final int md_popup_exit = 65;
        public static final int mtrl_bottom_sheet_slide_in = 66;
        public static final int mtrl_bottom_sheet_slide_out = 67;
        public static final int mtrl_card_lowers_interpolator = 68;
        /**
         * The four nav_default_ animations hold 69 to 72.
         */
        public static final int nav_default_enter_anim = 69;
        public static final int nav_default_exit_anim = 70;
        public static final int nav_default_pop_enter_anim = 71;
        public static final int nav_default_pop_exit_anim = 72;
        /**
         * picker_view_ entries (73 to 76) come before pickerview_ entries (77 to 80), consistent
         * with '_' (95) sorting below 'v' (118).
         */
        public static final int picker_view_dialog_scale_in = 73;
        public static final int picker_view_dialog_scale_out = 74;
        public static final int picker_view_slide_in_bottom = 75;
        public static final int picker_view_slide_out_bottom = 76;
        public static final int pickerview_dialog_scale_in = 77;
        public static final int pickerview_dialog_scale_out = 78;
        public static final int pickerview_slide_in_bottom = 79;
        public static final int pickerview_slide_out_bottom = 80;
        /**
         * The twelve picture_anim_ entries hold 81 to 92.
         */
        public static final int picture_anim_album_dismiss = 81;
        public static final int picture_anim_album_show = 82;
        public static final int picture_anim_anticipate_interpolator = 83;
        public static final int picture_anim_down_out = 84;
        public static final int picture_anim_enter = 85;
        public static final int picture_anim_exit = 86;
        public static final int picture_anim_fade_in = 87;
        public static final int picture_anim_fade_out = 88;
        public static final int picture_anim_modal_in = 89;
        public static final int picture_anim_modal_out = 90;
        public static final int picture_anim_overshoot_interpolator = 91;
        public static final int picture_anim_up_in = 92;
        /**
         * The fourteen pop_ animations hold 93 to 106.
         */
        public static final int pop_from_bottom_anim_in = 93;
        public static final int pop_from_bottom_anim_out = 94;
        public static final int pop_grow_from_bottom = 95;
        public static final int pop_grow_from_bottomleft_to_topright = 96;
        public static final int pop_grow_from_bottomright_to_topleft = 97;
        public static final int pop_grow_from_top = 98;
        public static final int pop_grow_from_topleft_to_bottomright = 99;
        public static final int pop_grow_from_topright_to_bottomleft = 100;
        public static final int pop_shrink_from_bottom = 101;
        public static final int pop_shrink_from_bottomleft_to_topright = 102;
        public static final int pop_shrink_from_bottomright_to_topleft = 103;
        public static final int pop_shrink_from_top = 104;
        public static final int pop_shrink_from_topleft_to_bottomright = 105;
        public static final int pop_shrink_from_topright_to_bottomleft = 106;
        /**
         * The eight slide_ animations hold 107 to 114.
         */
        public static final int slide_in_bottom = 107;
        public static final int slide_in_right = 108;
        public static final int slide_in_top = 109;
        public static final int slide_out_bottom = 110;
        public static final int slide_out_right = 111;
        public static final int slide_out_top = 112;
        public static final int slide_pull_down = 113;
        public static final int slide_push_up = 114;
        /**
         * The three srb_ animations hold 115 to 117.
         */
        public static final int srb_rotation = 115;
        public static final int srb_scale_down = 116;
        public static final int srb_scale_up = 117;
        public static final int sv_slide_in = 118;
        public static final int sv_slide_out = 119;
        public static final int switchsize_anim_down = 120;
        public static final int switchsize_anim_up = 121;
        /**
         * The six ucrop_ animations hold 122 to 127.
         */
        public static final int ucrop_anim_fade_in = 122;
        public static final int ucrop_close = 123;
        public static final int ucrop_item_animation_fall_down = 124;
        public static final int ucrop_layout_animation_fall_down = 125;
        public static final int ucrop_loader_circle_path = 126;
        public static final int ucrop_loader_circle_scale = 127;
        /**
         * view_speed_hide (128) and view_speed_show (129) are the last anim values.
         */
        public static final int view_speed_hide = 128;
        public static final int view_speed_show = 129;
    }
}
