/**
 * Every constant here is a static final int set from a literal, so it is a compile-time constant.
 * Java copies its value into each class that reads it, so changing a number here does nothing for
 * those classes until they are recompiled too. Because they are compile-time constants, they can
 * also be used as switch case labels and annotation arguments, where a plain static field is not
 * allowed.
 */
public final class R2 {
  /**
   * Names take the form group_attribute. The part before the first underscore (or before
   * "_Layout_" for the layout groups) names the group, and each group holds one contiguous range
   * of values. This block holds 328 constants with values from 12399 to 12836. That span covers
   * 438 numbers, so 110 values are skipped, all between 12680 and 12791. The count of constants
   * therefore cannot be worked out from the first and last value.
   */
  public static final class styleable {
    /**
     * Constants are listed in alphabetical order by name, and up to CardView the values rise by
     * one with each line. This block starts at 12399, so BottomNavigationView_menu on the
     * thirteenth line is 12411.
     */
    public static final int BottomAppBar_hideOnScroll=12399;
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
    public static final int BottomNavigationView_menu=12411;
    /**
     * BottomSheetBehavior_Layout_android_elevation takes the lowest value in its group, 12412. Its
     * android_ entry comes first both by name and by number, so the two orders agree here, unlike
     * in CardView and Chip below.
     */
    public static final int BottomSheetBehavior_Layout_android_elevation=12412;
    public static final int BottomSheetBehavior_Layout_backgroundTint=12413;
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset=12414;
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents=12415;
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio=12416;
    public static final int BottomSheetBehavior_Layout_behavior_hideable=12417;
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight=12418;
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags=12419;
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed=12420;
    public static final int BottomSheetBehavior_Layout_shapeAppearance=12421;
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay=12422;
    public static final int ButtonBarLayout_allowStacking=12423;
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
    public static final int CameraView_captureMode=12436;
    public static final int CameraView_flash=12437;
    public static final int CameraView_lensFacing=12438;
    public static final int CameraView_pinchToZoomEnabled=12439;
    public static final int CameraView_scaleType=12440;
    /**
     * Name order and value order differ here: minHeight is 12442 and minWidth is 12441. The
     * android_ entries hold the two lowest numbers of the CardView group, in their own order.
     * Re-deriving the values by sorting the names would swap these two.
     */
    public static final int CardView_android_minHeight=12442;
    public static final int CardView_android_minWidth=12441;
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
     * The six android_-prefixed Chip entries take 12454 to 12459, the start of the group, but not
     * in name order. textAppearance is 12454 and checkable is 12459. The Chip_ entries without an
     * android_ prefix follow from 12460 to 12493 in alphabetical order.
     */
    public static final int Chip_android_checkable=12459;
    public static final int Chip_android_ellipsize=12456;
    public static final int Chip_android_maxWidth=12457;
    public static final int Chip_android_text=12458;
    public static final int Chip_android_textAppearance=12454;
    public static final int Chip_android_textColor=12455;
    public static final int Chip_checkedIcon=12460;
    public static final int Chip_checkedIconEnabled=12461;
    public static final int Chip_checkedIconVisible=12462;
    public static final int Chip_chipBackgroundColor=12463;
    public static final int Chip_chipCornerRadius=12464;
    public static final int Chip_chipEndPadding=12465;
    public static final int Chip_chipIcon=12466;
    public static final int Chip_chipIconEnabled=12467;
    public static final int Chip_chipIconSize=12468;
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
    public static final int Chip_ensureMinTouchTargetSize=12484;
    public static final int Chip_hideMotionSpec=12485;
    public static final int Chip_iconEndPadding=12486;
    public static final int Chip_iconStartPadding=12487;
    public static final int Chip_rippleColor=12488;
    public static final int Chip_shapeAppearance=12489;
    public static final int Chip_shapeAppearanceOverlay=12490;
    public static final int Chip_showMotionSpec=12491;
    public static final int Chip_textEndPadding=12492;
    public static final int Chip_textStartPadding=12493;
    /**
     * ChipGroup is a separate group from Chip, with its own range of 12494 to 12499. A name
     * starting with Chip_ never shares a value with one starting with ChipGroup_.
     */
    public static final int ChipGroup_checkedChip=12494;
    public static final int ChipGroup_chipSpacing=12495;
    public static final int ChipGroup_chipSpacingHorizontal=12496;
    public static final int ChipGroup_chipSpacingVertical=12497;
    public static final int ChipGroup_singleLine=12498;
    public static final int ChipGroup_singleSelection=12499;
    public static final int CircleImageView_background=12500;
    public static final int CircleImageView_border_color=12501;
    public static final int CircleImageView_border_width=12502;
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
     * The name repeats "topImage" and is used exactly as declared. Any reference must spell it the
     * same way, or it will not compile.
     */
    public static final int CircularImage_topImage_topImage_border_color=12523;
    public static final int CircularImage_topImage_topImage_border_width=12524;
    public static final int CircularProgressView_backColor=12525;
    public static final int CircularProgressView_backWidth=12526;
    public static final int CircularProgressView_progColor=12527;
    public static final int CircularProgressView_progFirstColor=12528;
    public static final int CircularProgressView_progStartColor=12529;
    public static final int CircularProgressView_progWidth=12530;
    public static final int CircularProgressView_progress=12531;
    /**
     * ClassicsFooter and ClassicsHeader have many attribute names in common, such as
     * srlAccentColor, 12532 here and 12550 below. Each constant is tied to its own group. Using
     * the header constant where the footer one is meant gives a different number, and the compiler
     * does not catch it.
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
    public static final int ClassicsFooter_srlTextLoading=12544;
    public static final int ClassicsFooter_srlTextNothing=12545;
    public static final int ClassicsFooter_srlTextPulling=12546;
    public static final int ClassicsFooter_srlTextRefreshing=12547;
    public static final int ClassicsFooter_srlTextRelease=12548;
    public static final int ClassicsFooter_srlTextSizeTitle=12549;
    /**
     * ClassicsHeader covers 12550 to 12576. It has srlEnableLastTime, srlTextSecondary,
     * srlTextSizeTime, srlTextTimeMarginTop and srlTextUpdate, which the footer lacks. It has no
     * srlTextNothing, so the two groups are not the same size: 22 header entries against 18 footer
     * entries.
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
    public static final int ClearEditText_cet_clearIcon=12572;
    public static final int ClearEditText_cet_clearIconSize=12573;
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
    public static final int CollapsingToolbarLayout_title=12587;
    public static final int CollapsingToolbarLayout_titleEnabled=12588;
    public static final int CollapsingToolbarLayout_toolbarId=12589;
    /**
     * CollapsingToolbarLayout_Layout is its own group, 12590 to 12591. It is placed straight after
     * CollapsingToolbarLayout, which ends at 12589. The prefix before "_Layout_" alone does not
     * tell the two groups apart.
     */
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode=12590;
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier=12591;
    public static final int ColorPickerView_indicatorColor=12592;
    public static final int ColorPickerView_indicatorEnable=12593;
    public static final int ColorPickerView_orientation=12594;
    /**
     * The three entries run in the reverse of their name order: android_color is 12595,
     * android_alpha 12596 and alpha 12597. ColorStateListItem_alpha and
     * ColorStateListItem_android_alpha are different constants with different values.
     */
    public static final int ColorStateListItem_alpha=12597;
    public static final int ColorStateListItem_android_alpha=12596;
    public static final int ColorStateListItem_android_color=12595;
    /**
     * CommonTextView is the largest group shown, with 79 entries from 12598 to 12676. Its
     * attribute names differ by Left, Center or Right and by Top or Bottom, so picking a
     * neighbouring name gives a value off by a few, with no compile error.
     */
    public static final int CommonTextView_cBackgroundColor=12598;
    public static final int CommonTextView_cBackgroundDrawableRes=12599;
    public static final int CommonTextView_cBothDividerLineMarginLeft=12600;
    public static final int CommonTextView_cBothDividerLineMarginRight=12601;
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
     * CompoundButton_android_button is 12677 and is listed first, so name order and value order
     * agree in this group. The group ends at 12680, the last value before the jump to 12791.
     */
    public static final int CompoundButton_android_button=12677;
    public static final int CompoundButton_buttonCompat=12678;
    public static final int CompoundButton_buttonTint=12679;
    public static final int CompoundButton_buttonTintMode=12680;
    /**
     * ConstraintLayout_Layout starts at 12791, not at 12681. Its fourteen android_ entries use
     * 12791 to 12804 in an order of their own: orientation 12791, then padding, paddingLeft,
     * paddingTop, paddingRight, paddingBottom, visibility, maxWidth, maxHeight, minWidth,
     * minHeight, paddingStart, paddingEnd, and elevation 12804. Listed alphabetically, the values
     * appear scrambled, so do not reorder them to match their names.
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
     * From here on, the entries without an android_ prefix go up by one in alphabetical order,
     * starting at 12805. For example, layout_constraintBottom_toBottomOf is the 32nd such entry,
     * so its value is 12805 + 31 = 12836.
     */
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets=12805;
    public static final int ConstraintLayout_Layout_barrierDirection=12806;
    public static final int ConstraintLayout_Layout_barrierMargin=12807;
    public static final int ConstraintLayout_Layout_chainUseRtl=12808;
    public static final int ConstraintLayout_Layout_constraintSet=12809;
    public static final int ConstraintLayout_Layout_constraint_referenced_ids=12810;
    public static final int ConstraintLayout_Layout_constraint_referenced_tags=12811;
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
    public static final int ConstraintLayout_Layout_layoutDescription=12830;
    public static final int ConstraintLayout_Layout_layout_constrainedHeight=12831;
    public static final int ConstraintLayout_Layout_layout_constrainedWidth=12832;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator=12833;
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf=12834;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator=12835;
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf=12836;
  }
}
