/**
 * Every member here is a static final int with a literal initializer, so it is a compile-time
 * constant. Java copies such values into each class that reads them. After a value changes, those
 * classes must be recompiled as well, or they keep the old number.
 */
public final class R2 {
    /**
     * This holds only int constants, with no state and no methods. Because they are constant
     * expressions they can be used as switch case labels. No two names listed here share a value,
     * so no two case labels built from them would collide.
     */
    public static final class styleable {
        //下拉菜单设置属性
        public static final int DropDownMenu_ddm_menuBackgroundColor = 13048;
        /**
         * The DropDownMenu run fills 13048 to 13058, eleven consecutive values in alphabetical
         * name order starting with menuBackgroundColor above. A new name inserted in the middle
         * would force the later values to shift, and the last one would then equal the next
         * block's first value.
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
         * This block starts at 13059, right after DropDownMenu_ddm_underlineHeight at 13058, and
         * runs to 13074. Blocks here touch end to end. Giving DropDownMenu a twelfth value of
         * 13059 would duplicate EasyIndicator_indicator_bottom_line_color.
         */
        public static final int EasyIndicator_indicator_bottom_line_height = 13060;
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
        public static final int EditSpinner_es_maxLength = 13086;
        public static final int EditSpinner_es_maxLine = 13087;
        public static final int EditSpinner_es_popAnimStyle = 13088;
        public static final int EditSpinner_es_textColor = 13089;
        public static final int EditSpinner_es_textSize = 13090;
        //Emoji:表情控件
        public static final int Emojicon_emojiconAlignment = 13091;
        public static final int Emojicon_emojiconSize = 13092;
        public static final int Emojicon_emojiconTextLength = 13093;
        public static final int Emojicon_emojiconTextStart = 13094;
        public static final int Emojicon_emojiconUseSystemDefault = 13095;
        //折叠展开控件
        public static final int ExpandableLayout_android_orientation = 13096;
        /**
         * The value belongs to the full name, not to the attribute suffix.
         * ExpandableLayout_android_orientation is 13096, while Layout_android_orientation is
         * 13332. Code must not reuse one block's constant for a same-named attribute in another
         * block.
         */
        public static final int ExpandableLayout_el_duration = 13097;
        public static final int ExpandableLayout_el_expanded = 13098;
        public static final int ExpandableLayout_el_parallax = 13099;
        //折叠展开文字控件
        public static final int ExpandableTextView_etv_animAlphaStart = 13100;
        public static final int ExpandableTextView_etv_animDuration = 13101;
        public static final int ExpandableTextView_etv_collapseDrawable = 13102;
        public static final int ExpandableTextView_etv_expandDrawable = 13103;
        public static final int ExpandableTextView_etv_maxCollapsedLines = 13104;
        //扩展悬浮按钮
        public static final int ExtendedFloatingActionButton_elevation = 13105;
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 13106;
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 13107;
        public static final int ExtendedFloatingActionButton_showMotionSpec = 13108;
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 13109;
        /**
         * The two Behavior_Layout names continue the ExtendedFloatingActionButton run at 13110 and
         * 13111. The FloatingActionButton run then begins at 13112.
         */
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 13110;
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 13111;
        //悬浮按钮
        public static final int FloatingActionButton_backgroundTint = 13112;
        public static final int FloatingActionButton_backgroundTintMode = 13113;
        public static final int FloatingActionButton_borderWidth = 13114;
        /**
         * FloatingActionButton_elevation is 13115, but ExtendedFloatingActionButton_elevation is
         * 13105. Same suffix, different value.
         */
        public static final int FloatingActionButton_elevation = 13115;
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 13116;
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
         * This Behavior_Layout name closes the FloatingActionButton run at 13128.
         * FlowLayout_itemSpacing follows at 13129.
         */
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 13128;
        //流动布局
        public static final int FlowLayout_itemSpacing = 13129;
        public static final int FlowLayout_lineSpacing = 13130;
        //流动标签布局
        public static final int FlowTagLayout_ftl_check_mode = 13131;
        public static final int FlowTagLayout_ftl_entries = 13132;
        public static final int FlowTagLayout_ftl_selecteds = 13133;
        public static final int FlowTagLayout_ftl_single_cancelable = 13134;
        //字体
        public static final int FontFamily_fontProviderAuthority = 13135;
        public static final int FontFamily_fontProviderCerts = 13136;
        public static final int FontFamily_fontProviderFetchStrategy = 13137;
        public static final int FontFamily_fontProviderFetchTimeout = 13138;
        public static final int FontFamily_fontProviderPackage = 13139;
        public static final int FontFamily_fontProviderQuery = 13140;
        //字体
        public static final int FontFamilyFont_android_font = 13141;
        /**
         * From here the line order and the value order differ. font is 13141, fontWeight 13142,
         * fontStyle 13143, ttcIndex 13144 and fontVariationSettings 13145. Anything that sorts or
         * walks these names must go by value, not by the order of the lines.
         */
        public static final int FontFamilyFont_android_fontStyle = 13143;
        public static final int FontFamilyFont_android_fontVariationSettings = 13145;
        public static final int FontFamilyFont_android_fontWeight = 13142;
        public static final int FontFamilyFont_android_ttcIndex = 13144;
        /**
         * The names without the android_ prefix go back to line order, 13146 to 13150. Each is
         * distinct from its android_ counterpart; for example, font is 13146 while android_font is
         * 13141.
         */
        public static final int FontFamilyFont_font = 13146;
        public static final int FontFamilyFont_fontStyle = 13147;
        public static final int FontFamilyFont_fontVariationSettings = 13148;
        public static final int FontFamilyFont_fontWeight = 13149;
        public static final int FontFamilyFont_ttcIndex = 13150;
        //前景线性布局
        public static final int ForegroundLinearLayout_android_foreground = 13151;
        public static final int ForegroundLinearLayout_android_foregroundGravity = 13152;
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 13153;
        //片段
        public static final int Fragment_android_name = 13154;
        /**
         * The Fragment names are not alphabetical, unlike most blocks: name is 13154, id 13155 and
         * tag 13156. FragmentContainerView then takes 13157 and 13158 for name and tag only.
         */
        public static final int Fragment_android_id = 13155;
        public static final int Fragment_android_tag = 13156;
        //片段容器
        public static final int FragmentContainerView_android_name = 13157;
        public static final int FragmentContainerView_android_tag = 13158;
        //片段导航器
        public static final int FragmentNavigator_android_name = 13159;
        //打砖块游戏头部
        public static final int FunGameHitBlockHeader_fghBallSpeed = 13160;
        public static final int FunGameHitBlockHeader_fghBlockHorizontalNum = 13161;
        //游戏
        public static final int FunGameView_fghBackColor = 13162;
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
        public static final int GifView_paused = 13177;
        //渐变颜色
        public static final int GradientColor_android_endColor = 13179;
        /**
         * startColor is 13178 and endColor is 13179, although endColor is listed first. From type
         * at 13180 through endY at 13189 the values follow line order.
         */
        public static final int GradientColor_android_startColor = 13178;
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
        public static final int GradientColorItem_android_offset = 13191;
        //水平进度视图
        public static final int HorizontalProgressView_hpv_animate_type = 13192;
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
        public static final int IconImageView_iiv_icon_scale = 13208;
        public static final int IconImageView_iiv_is_show = 13209;
        //图像过滤视图
        public static final int ImageFilterView_altSrc = 13210;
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
         * The Key blocks repeat many suffixes with separate values. For example, alpha is 13219 in
         * KeyAttribute, 13237 in KeyCycle and 13269 in KeyTimeCycle. The block prefix decides
         * which constant applies.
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
        public static final int KeyAttribute_curveFit = 13231;
        public static final int KeyAttribute_framePosition = 13232;
        public static final int KeyAttribute_motionProgress = 13233;
        public static final int KeyAttribute_motionTarget = 13234;
        public static final int KeyAttribute_transitionEasing = 13235;
        public static final int KeyAttribute_transitionPathRotate = 13236;
        //关键循环属性
        public static final int KeyCycle_android_alpha = 13237;
        /**
         * KeyCycle runs 13237 to 13256 and ends with waveOffset, wavePeriod, waveShape and
         * waveVariesBy. KeyTimeCycle instead has waveDecay at 13285 and no waveVariesBy, so the
         * two blocks are not interchangeable name for name.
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
        public static final int KeyCycle_wavePeriod = 13254;
        public static final int KeyCycle_waveShape = 13255;
        public static final int KeyCycle_waveVariesBy = 13256;
        //关键位置
        public static final int KeyPosition_curveFit = 13257;
        /**
         * KeyPosition has no android_ names and runs 13257 to 13268, with curveFit first at 13257.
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
        public static final int KeyTimeCycle_waveDecay = 13285;
        public static final int KeyTimeCycle_waveOffset = 13286;
        public static final int KeyTimeCycle_wavePeriod = 13287;
        public static final int KeyTimeCycle_waveShape = 13288;
        //关键触发器
        public static final int KeyTrigger_framePosition = 13289;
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
        public static final int LabelsView_maxLines = 13326;
        public static final int LabelsView_maxSelect = 13327;
        public static final int LabelsView_minSelect = 13328;
        public static final int LabelsView_selectType = 13329;
        public static final int LabelsView_singleLine = 13330;
        public static final int LabelsView_wordMargin = 13331;
        //布局
        public static final int Layout_android_orientation = 13332;
        /**
         * The Layout block is the largest run, 68 consecutive values from 13332 to 13399. The
         * android_ layout names come first, 13332 to 13340, and the rest follow in alphabetical
         * order.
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
        public static final int Layout_barrierDirection = 13342;
        public static final int Layout_barrierMargin = 13343;
        public static final int Layout_chainUseRtl = 13344;
        public static final int Layout_constraint_referenced_ids = 13345;
        public static final int Layout_constraint_referenced_tags = 13346;
        public static final int Layout_layout_constrainedHeight = 13347;
        public static final int Layout_layout_constrainedWidth = 13348;
        public static final int Layout_layout_constraintBaseline_creator = 13349;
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
        public static final int Layout_layout_editor_absoluteX = 13388;
        public static final int Layout_layout_editor_absoluteY = 13389;
        public static final int Layout_layout_goneMarginBottom = 13390;
        public static final int Layout_layout_goneMarginEnd = 13391;
        public static final int Layout_layout_goneMarginLeft = 13392;
        public static final int Layout_layout_goneMarginRight = 13393;
        public static final int Layout_layout_goneMarginStart = 13394;
        public static final int Layout_layout_goneMarginTop = 13395;
        public static final int Layout_maxHeight = 13396;
        public static final int Layout_maxWidth = 13397;
        public static final int Layout_minHeight = 13398;
        public static final int Layout_minWidth = 13399;

        /**
         * After Layout_minWidth at 13399 this entry jumps to 13402, so the values are not
         * continuous here as they are in the earlier blocks.
         */
        public static final int LinearLayoutCompat_android_baselineAligned = 13402;

        /**
         * The LinearLayoutCompat_Layout names also differ in line order and value order: gravity
         * is 13409, width 13410, height 13411 and weight 13412. They also differ from the Layout
         * block's own layout_width at 13333 and layout_height at 13334.
         */
        public static final int LinearLayoutCompat_Layout_android_layout_gravity = 13409;
        public static final int LinearLayoutCompat_Layout_android_layout_height = 13411;
        public static final int LinearLayoutCompat_Layout_android_layout_weight = 13412;
        public static final int LinearLayoutCompat_Layout_android_layout_width = 13410;
    }
}
