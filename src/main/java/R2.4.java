/**
 * All values in this class are compile-time constants, so every class that reads them gets the
 * number copied in when it is compiled. Renumbering an entry leaves already compiled callers with
 * the old value until they are rebuilt. Because they are constant expressions, they can also be
 * used as switch case labels and annotation arguments.
 */
public final class R2 {
    /**
     * Each name is the owner and the attribute joined by an underscore. The value identifies that
     * pair, not the attribute alone. For example, rippleColor is 13461 under MaterialButton and
     * 13508 under MaterialCardView.
     */
    public static final class styleable {
        /**
         * Values run from 13400 here up to 13750 in the last entry, but not every number in that
         * range is used. Look values up by name and never derive one by adding an offset to
         * another.
         */
        public static final int LinearLayoutCompat_android_gravity = 13400;

        public static final int LinearLayoutCompat_android_orientation = 13401;

        /**
         * No entry in this class holds 13402, so the LinearLayoutCompat block is not contiguous.
         * Stepping from android_orientation at 13401 by one lands on a number with no name here.
         */
        public static final int LinearLayoutCompat_android_baselineAlignedChildIndex = 13403;

        public static final int LinearLayoutCompat_android_weightSum = 13404;

        public static final int LinearLayoutCompat_divider = 13405;

        public static final int LinearLayoutCompat_dividerPadding = 13406;

        public static final int LinearLayoutCompat_measureWithLargestChild = 13407;

        public static final int LinearLayoutCompat_showDividers = 13408;

        /**
         * The LinearLayoutCompat block ends at 13408 and this one starts at 13413, so 13409 to
         * 13412 also have no name in this class.
         */
        public static final int ListPopupWindow_android_dropDownHorizontalOffset = 13413;

        public static final int ListPopupWindow_android_dropDownVerticalOffset = 13414;

        public static final int LoadingImageView_circleCrop = 13415;

        public static final int LoadingImageView_imageAspectRatio = 13416;

        public static final int LoadingImageView_imageAspectRatioAdjust = 13417;

        /**
         * Declaration order here is not numeric order. LoadingViewLayout entries (13427, 13428)
         * are written before the LoadingView entries (13418 to 13426) but carry larger numbers.
         * Text order follows the full constant name, where 'L' sorts before '_'. Numeric order
         * puts the shorter owner name LoadingView first.
         */
        public static final int LoadingViewLayout_lvl_icon = 13427;

        public static final int LoadingViewLayout_lvl_message = 13428;

        /**
         * These nine LoadingView values, 13418 through 13426, fill the gap between
         * LoadingImageView at 13417 and LoadingViewLayout at 13427.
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

        public static final int MDPreference_md_useStockLayout = 13429;

        public static final int MDRootLayout_md_reduce_padding_no_title_no_buttons = 13430;

        public static final int MarqueeTextView_mtv_isAutoDisplay = 13431;

        public static final int MarqueeTextView_mtv_isAutoFit = 13432;

        public static final int MarqueeView_mq_animDuration = 13433;

        public static final int MarqueeView_mq_animIn = 13434;

        public static final int MarqueeView_mq_animOut = 13435;

        public static final int MarqueeView_mq_interval = 13436;

        /**
         * The MaterialAlertDialog block ends at 13440 and MaterialAlertDialogTheme continues at
         * 13441. An owner whose name extends another's is numbered right after it, as with
         * MaterialButton and MaterialButtonToggleGroup.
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
         * Within an owner, the android_-prefixed entries come first in their own fixed order,
         * which is not alphabetical (insetLeft, insetRight, insetTop, insetBottom, checkable). The
         * remaining attributes follow in alphabetical order. Inserting a new attribute in the
         * middle shifts the numbers of everything after it.
         */
        public static final int MaterialButton_android_insetLeft = 13446;

        public static final int MaterialButton_android_insetRight = 13447;

        public static final int MaterialButton_android_insetTop = 13448;

        public static final int MaterialButton_android_insetBottom = 13449;

        public static final int MaterialButton_android_checkable = 13450;

        /**
         * From here the MaterialButton attributes are alphabetical, from backgroundTint at 13451
         * to strokeWidth at 13465.
         */
        public static final int MaterialButton_backgroundTint = 13451;

        public static final int MaterialButton_backgroundTintMode = 13452;

        public static final int MaterialButton_cornerRadius = 13453;

        public static final int MaterialButton_elevation = 13454;

        public static final int MaterialButton_icon = 13455;

        public static final int MaterialButton_iconGravity = 13456;

        public static final int MaterialButton_iconPadding = 13457;

        public static final int MaterialButton_iconSize = 13458;

        public static final int MaterialButton_iconTint = 13459;

        public static final int MaterialButton_iconTintMode = 13460;

        public static final int MaterialButton_rippleColor = 13461;

        public static final int MaterialButton_shapeAppearance = 13462;

        public static final int MaterialButton_shapeAppearanceOverlay = 13463;

        public static final int MaterialButton_strokeColor = 13464;

        public static final int MaterialButton_strokeWidth = 13465;

        public static final int MaterialButtonToggleGroup_checkedButton = 13466;

        public static final int MaterialButtonToggleGroup_singleSelection = 13467;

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
         * MaterialCalendarItem repeats the same four android_inset entries as MaterialButton but
         * with its own numbers, 13477 to 13480. Do not reuse one owner's constants for another.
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

        public static final int MaterialCheckBox_buttonTint = 13514;

        public static final int MaterialCheckBox_useMaterialThemeColors = 13515;

        /**
         * The MaterialEditText block is contiguous from 13516 to 13554, which is 39 constants
         * (13554 - 13516 + 1).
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

        public static final int MaterialEditText_met_regexp = 13546;

        public static final int MaterialEditText_met_singleLineEllipsis = 13547;

        public static final int MaterialEditText_met_textColor = 13548;

        public static final int MaterialEditText_met_textColorHint = 13549;

        public static final int MaterialEditText_met_typeface = 13550;

        public static final int MaterialEditText_met_underlineColor = 13551;

        public static final int MaterialEditText_met_underlineHeight = 13552;

        public static final int MaterialEditText_met_underlineHeightFocused = 13553;

        public static final int MaterialEditText_met_validateOnFocusLost = 13554;

        public static final int MaterialHeader_mhPrimaryColor = 13555;

        public static final int MaterialHeader_mhScrollableWhenRefreshing = 13556;

        public static final int MaterialHeader_mhShadowColor = 13557;

        public static final int MaterialHeader_mhShadowRadius = 13558;

        public static final int MaterialHeader_mhShowBezierWave = 13559;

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

        public static final int MaterialRadioButton_useMaterialThemeColors = 13573;

        /**
         * The android_ entries again lead this owner in a fixed, non-alphabetical order:
         * textColor, textColorHint, hint, inputType. The msv_ attributes follow alphabetically.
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
         * MaterialShape holds only the two shapeAppearance entries. They duplicate the names found
         * under MaterialButton and MaterialCardView, but with different values.
         */
        public static final int MaterialShape_shapeAppearance = 13584;

        public static final int MaterialShape_shapeAppearanceOverlay = 13585;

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
         * Both android_lineHeight and lineHeight exist under this owner and under
         * MaterialTextView, each with its own number. The prefix is part of the identity, so the
         * two are not interchangeable.
         */
        public static final int MaterialTextAppearance_android_lineHeight = 13598;

        public static final int MaterialTextAppearance_lineHeight = 13599;

        public static final int MaterialTextView_android_textAppearance = 13600;

        public static final int MaterialTextView_android_lineHeight = 13601;

        public static final int MaterialTextView_lineHeight = 13602;

        public static final int MenuGroup_android_enabled = 13603;

        public static final int MenuGroup_android_id = 13604;

        public static final int MenuGroup_android_visible = 13605;

        public static final int MenuGroup_android_menuCategory = 13606;

        public static final int MenuGroup_android_orderInCategory = 13607;

        public static final int MenuGroup_android_checkableBehavior = 13608;

        /**
         * MenuItem has thirteen android_ entries (13609 to 13621) before its alphabetical
         * attributes begin at actionLayout, 13622.
         */
        public static final int MenuItem_android_icon = 13609;

        public static final int MenuItem_android_enabled = 13610;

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

        public static final int MenuView_android_windowAnimationStyle = 13632;

        public static final int MenuView_android_itemTextAppearance = 13633;

        public static final int MenuView_android_horizontalDivider = 13634;

        public static final int MenuView_android_verticalDivider = 13635;

        public static final int MenuView_android_headerBackground = 13636;

        public static final int MenuView_android_itemBackground = 13637;

        public static final int MenuView_android_itemIconDisabledAlpha = 13638;

        public static final int MenuView_preserveIconSpacing = 13639;

        public static final int MenuView_subMenuArrow = 13640;

        public static final int MiniLoadingView_mlv_loading_view_color = 13641;

        public static final int MiniLoadingView_mlv_loading_view_size = 13642;

        public static final int MockView_mock_diagonalsColor = 13643;

        public static final int MockView_mock_label = 13644;

        public static final int MockView_mock_labelBackgroundColor = 13645;

        public static final int MockView_mock_labelColor = 13646;

        public static final int MockView_mock_showDiagonals = 13647;

        public static final int MockView_mock_showLabel = 13648;

        /**
         * Motion_ entries (13649 to 13654) come just before MotionHelper, MotionLayout,
         * MotionScene and MotionTelltales, following the same shorter-owner-first numbering.
         */
        public static final int Motion_animate_relativeTo = 13649;

        public static final int Motion_drawPath = 13650;

        public static final int Motion_motionPathRotate = 13651;

        public static final int Motion_motionStagger = 13652;

        public static final int Motion_pathMotionArc = 13653;

        public static final int Motion_transitionEasing = 13654;

        public static final int MotionHelper_onHide = 13655;

        public static final int MotionHelper_onShow = 13656;

        public static final int MotionLayout_applyMotionScene = 13657;

        public static final int MotionLayout_currentState = 13658;

        public static final int MotionLayout_layoutDescription = 13659;

        public static final int MotionLayout_motionDebug = 13660;

        public static final int MotionLayout_motionProgress = 13661;

        public static final int MotionLayout_showPaths = 13662;

        public static final int MotionScene_defaultDuration = 13663;

        public static final int MotionScene_layoutDuringTransition = 13664;

        public static final int MotionTelltales_telltales_tailColor = 13665;

        public static final int MotionTelltales_telltales_tailScale = 13666;

        public static final int MotionTelltales_telltales_velocityMode = 13667;

        /**
         * MountainSceneView uses the msv prefix without an underscore after it. That is a
         * different owner from the msv_ entries under MaterialSearchView and MultipleStatusView,
         * despite the similar prefix.
         */
        public static final int MountainSceneView_msvPrimaryColor = 13668;

        public static final int MountainSceneView_msvViewportHeight = 13669;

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
         * MultipleStatusView also uses msv_ names, but they are separate constants from
         * MaterialSearchView's msv_ entries. Matching prefixes do not mean shared values.
         */
        public static final int MultipleStatusView_msv_contentView = 13682;

        public static final int MultipleStatusView_msv_emptyView = 13683;

        public static final int MultipleStatusView_msv_errorView = 13684;

        public static final int MultipleStatusView_msv_loadingView = 13685;

        public static final int MultipleStatusView_msv_noNetworkView = 13686;

        public static final int NavAction_android_id = 13687;

        public static final int NavAction_destination = 13688;

        public static final int NavAction_enterAnim = 13689;

        public static final int NavAction_exitAnim = 13690;

        public static final int NavAction_launchSingleTop = 13691;

        public static final int NavAction_popEnterAnim = 13692;

        public static final int NavAction_popExitAnim = 13693;

        public static final int NavAction_popUpTo = 13694;

        public static final int NavAction_popUpToInclusive = 13695;

        public static final int NavArgument_android_name = 13696;

        public static final int NavArgument_android_defaultValue = 13697;

        public static final int NavArgument_argType = 13698;

        public static final int NavArgument_nullable = 13699;

        public static final int NavDeepLink_android_autoVerify = 13700;

        public static final int NavDeepLink_action = 13701;

        public static final int NavDeepLink_mimeType = 13702;

        public static final int NavDeepLink_uri = 13703;

        public static final int NavGraphNavigator_startDestination = 13704;

        public static final int NavHost_navGraph = 13705;

        public static final int NavHostFragment_defaultNavHost = 13706;

        public static final int NavInclude_graph = 13707;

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

        public static final int Navigator_android_label = 13729;

        public static final int Navigator_android_id = 13730;

        public static final int NineGridImageView_ngiv_imgGap = 13731;

        public static final int NineGridImageView_ngiv_maxSize = 13732;

        public static final int NineGridImageView_ngiv_showStyle = 13733;

        public static final int NineGridImageView_ngiv_singleImgSize = 13734;

        public static final int OnClick_clickAction = 13735;

        public static final int OnClick_targetId = 13736;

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

        public static final int PasswordEditText_pet_enableIconAlpha = 13749;

        /**
         * This is the highest value in the class, 13750. An added constant placed after it takes
         * the next number only if nothing else is inserted earlier.
         */
        public static final int PasswordEditText_pet_hoverShowsPw = 13750;
    }
}
