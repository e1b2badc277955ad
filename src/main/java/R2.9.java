/**
 * Holds integer keys for resources, grouped by kind into nested classes named after the resource
 * types. Every field is a public static final int with a literal initializer, so each is a
 * compile-time constant. That lets callers use these values in annotation arguments and as switch
 * case labels. It also means the compiler copies the values into every class that reads them, so a
 * changed number takes effect in a caller only after that caller is recompiled.
 */
public final class R2 {

    /**
     * Has a single entry. Its value, 130, comes directly after the last anim entry (129), so it
     * does not collide with any anim key.
     */
    public static final class array {
        /**
         * The value must differ from every other key in R2. A switch or lookup that mixes keys
         * from several nested classes cannot tell two equal values apart, and two equal case
         * labels in one switch do not compile.
         */
        public static final int photo_editor_emoji = 130;
    }

    /**
     * Entries run from 1 to 129 in steps of one, which makes 129 keys. They follow the
     * alphabetical order of the names, so a key's position in the list is its value: abc_fade_in
     * is first and holds 1, view_speed_show is last and holds 129.
     */
    public static final class anim {
        /**
         * The block starts at 1, not 0. Code that treats 0 as "no key" therefore never mistakes a
         * real anim key for it.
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
         * Names that share a prefix (abc_, btn_, cookiebar_, pop_, ucrop_ and so on) sit next to
         * each other only because of the alphabetical order. The numbers carry no grouping of
         * their own.
         */
        public static final int cookiebar_interpolator_slight_anticipate = 30;
        public static final int cookiebar_interpolator_slight_overshoot = 31;
        public static final int cookiebar_slide_in_from_bottom = 32;
        public static final int cookiebar_slide_in_from_top = 33;
        public static final int cookiebar_slide_out_to_bottom = 34;
        public static final int cookiebar_slide_out_to_top = 35;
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
        public static final int fragment_close_enter = 46;
        public static final int fragment_close_exit = 47;
        public static final int fragment_fade_enter = 48;
        public static final int fragment_fade_exit = 49;
        public static final int fragment_fast_out_extra_slow_in = 50;
        public static final int fragment_open_enter = 51;
        public static final int fragment_open_exit = 52;
        public static final int gcv_fade_in = 53;
        public static final int gcv_fade_out = 54;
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
        public static final int nav_default_enter_anim = 69;
        public static final int nav_default_exit_anim = 70;
        public static final int nav_default_pop_enter_anim = 71;
        public static final int nav_default_pop_exit_anim = 72;
        public static final int picker_view_dialog_scale_in = 73;
        public static final int picker_view_dialog_scale_out = 74;
        public static final int picker_view_slide_in_bottom = 75;
        public static final int picker_view_slide_out_bottom = 76;
        /**
         * pickerview_ and picker_view_ are separate names with separate values (77 to 80 against
         * 73 to 76). A lookup by one spelling does not find the other.
         */
        public static final int pickerview_dialog_scale_in = 77;
        public static final int pickerview_dialog_scale_out = 78;
        public static final int pickerview_slide_in_bottom = 79;
        public static final int pickerview_slide_out_bottom = 80;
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
        public static final int slide_in_bottom = 107;
        public static final int slide_in_right = 108;
        public static final int slide_in_top = 109;
        public static final int slide_out_bottom = 110;
        public static final int slide_out_right = 111;
        public static final int slide_out_top = 112;
        public static final int slide_pull_down = 113;
        public static final int slide_push_up = 114;
        public static final int srb_rotation = 115;
        public static final int srb_scale_down = 116;
        public static final int srb_scale_up = 117;
        public static final int sv_slide_in = 118;
        public static final int sv_slide_out = 119;
        public static final int switchsize_anim_down = 120;
        public static final int switchsize_anim_up = 121;
        public static final int ucrop_anim_fade_in = 122;
        public static final int ucrop_close = 123;
        public static final int ucrop_item_animation_fall_down = 124;
        public static final int ucrop_layout_animation_fall_down = 125;
        public static final int ucrop_loader_circle_path = 126;
        public static final int ucrop_loader_circle_scale = 127;
        /**
         * The last anim value is 129. A new entry placed after it must use a number not already
         * taken, and 130 is held by array.photo_editor_emoji.
         */
        public static final int view_speed_hide = 128;
        public static final int view_speed_show = 129;
    }

    /**
     * Entries run from 2089 to 2365 in steps of one, which makes 277 keys in alphabetical name
     * order. No key in this block equals a key in anim (1 to 129) or array (130).
     */
    public static final class attr {
        /**
         * The first value, 2089, sets the offset for the rest of the block. A name's value is 2089
         * plus its position counted from zero, so xui_accessory_type at position 97 holds 2186.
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
        /**
         * wcelv_, wclv_ and wcsv_ each have their own max_height key. A view that reads one of
         * them does not see a value set under another.
         */
        public static final int wcelv_max_height = 2106;
        public static final int wclv_max_height = 2107;
        public static final int wcsv_max_height = 2108;
        /**
         * wheelview_ and wv_ define parallel sets of attribute names with distinct values.
         * wheelview_gravity is 2111 while wv_gravity is 2132, and the two cannot stand in for each
         * other.
         */
        public static final int wheelview_dividerColor = 2109;
        public static final int wheelview_dividerWidth = 2110;
        public static final int wheelview_gravity = 2111;
        public static final int wheelview_lineSpacingMultiplier = 2112;
        public static final int wheelview_textColorCenter = 2113;
        public static final int wheelview_textColorOut = 2114;
        public static final int wheelview_textSize = 2115;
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
         * xrs_ and xsb_ list mostly the same suffixes, but only xsb_ has isShowNumber. That makes
         * the xsb_ run one entry longer: 25 keys from 2161 to 2185, against 24 from 2137 to 2160.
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
         * The xui_ run covers 2186 to 2361, which is 176 consecutive keys. Inserting a key inside
         * it without renumbering would clash with an existing value.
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
        /**
         * The names keep their original spelling and case, such as hideRadiusSide next to
         * bottom_sheet_button_height. Callers must match each name exactly, since the field name
         * is the only handle to the number.
         */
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
         * The last three entries and zoomEnabled close the block at 2365. A new attr key placed
         * after it must use a number not already taken.
         */
        public static final int yearSelectedStyle = 2362;
        public static final int yearStyle = 2363;
        public static final int yearTodayStyle = 2364;
        public static final int zoomEnabled = 2365;
    }
}
