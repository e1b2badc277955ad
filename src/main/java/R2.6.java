// This file is one excerpt of a larger class. It holds a nested group of
// style resource identifiers, each a fixed integer, covering test, text appearance,
// theme overlay, theme and widget styles.
public final class R2 {

    /**
     * Every field here is a static final int set from a literal, so it is a compile-time constant.
     * Other classes get the number copied into their own bytecode, and a changed value only
     * reaches them when they are recompiled too. Because the values are constants, they can also
     * be used as switch case labels. No two fields in this group share a value, so such a switch
     * never gets a duplicate label.
     */
    public static final class style {
        /**
         * The 288 fields in this group cover 11412 to 11701. That range holds 290 numbers, so only
         * two numbers in it go unused.
         */
        public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day=11412;
        public static final int Test_Theme_MaterialComponents_MaterialCalendar=11413;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar=11414;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day=11415;
        public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected=11416;
        /**
         * The numbering skips from 11416 to 11419. Do not work out one id by adding an offset to
         * its neighbour, and do not treat the values as dense indexes into an array.
         */
        public static final int TestStyleWithThemeLineHeightAttribute=11419;
        public static final int TestStyleWithoutLineHeight=11420;
        public static final int TestThemeWithLineHeight=11421;
        public static final int TestThemeWithLineHeightDisabled=11422;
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
         * 11511 follows the last TextAppearance_ value, 11510, even though this name would sort
         * before them as a plain string.
         */
        public static final int TextAppearanceBase=11511;
        public static final int TextField=11512;
        public static final int TextStyle=11513;
        public static final int TextStyle_Content=11514;
        public static final int TextStyle_Content_wrap=11515;
        public static final int TextStyle_Explain=11516;
        public static final int TextStyle_Title=11517;
        public static final int TextStyle_Title_wrap=11518;
        /**
         * From here on, declaration order and numeric order stop agreeing in places. Code that
         * assumes ascending values down the file, or that uses a binary search over them, will go
         * wrong on the lines below.
         */
        public static final int Theme_AppCompat=11519;
        public static final int Theme_AppCompat_CompactMenu=11520;
        public static final int Theme_AppCompat_DayNight=11521;
        public static final int Theme_AppCompat_DayNight_DarkActionBar=11522;
        public static final int Theme_AppCompat_DayNight_Dialog=11523;
        /**
         * This is 11526, declared ahead of Dialog_Alert (11524) and Dialog_MinWidth (11525). The
         * DialogWhenLarge value always comes after all the Dialog_ variants of its own prefix,
         * wherever it is declared.
         */
        public static final int Theme_AppCompat_DayNight_DialogWhenLarge=11526;
        public static final int Theme_AppCompat_DayNight_Dialog_Alert=11524;
        public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=11525;
        public static final int Theme_AppCompat_DayNight_NoActionBar=11527;
        public static final int Theme_AppCompat_Dialog=11528;
        /**
         * This is 11531, declared above Dialog_Alert (11529) and Dialog_MinWidth (11530). It
         * follows the same ordering as the DayNight block above.
         */
        public static final int Theme_AppCompat_DialogWhenLarge=11531;
        public static final int Theme_AppCompat_Dialog_Alert=11529;
        public static final int Theme_AppCompat_Dialog_MinWidth=11530;
        public static final int Theme_AppCompat_Empty=11532;
        public static final int Theme_AppCompat_Light=11533;
        public static final int Theme_AppCompat_Light_DarkActionBar=11534;
        public static final int Theme_AppCompat_Light_Dialog=11535;
        /**
         * This is 11538, which sits after Light_Dialog_Alert (11536) and Light_Dialog_MinWidth
         * (11537) in value but before them in the file.
         */
        public static final int Theme_AppCompat_Light_DialogWhenLarge=11538;
        public static final int Theme_AppCompat_Light_Dialog_Alert=11536;
        public static final int Theme_AppCompat_Light_Dialog_MinWidth=11537;
        public static final int Theme_AppCompat_Light_NoActionBar=11539;
        public static final int Theme_AppCompat_NoActionBar=11540;
        public static final int Theme_AppCompat_Translucent=11541;
        public static final int Theme_Design=11542;
        public static final int Theme_Design_BottomSheetDialog=11543;
        public static final int Theme_Design_Light=11544;
        public static final int Theme_Design_Light_BottomSheetDialog=11545;
        public static final int Theme_Design_Light_NoActionBar=11546;
        public static final int Theme_Design_NoActionBar=11547;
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
         * This is 11565. It comes after the eight DayNight_Dialog_ values, 11557 through 11564,
         * even though it is declared after only the first of them.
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
         * This is 11576. It comes after the seven Dialog_ variants, 11569 through 11575, that are
         * declared below it.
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
        /**
         * This is 11591. It comes after the seven Light_Dialog_ variants, 11584 through 11590,
         * that are declared below it.
         */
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
         * The ThemeOverlay values start at 11597, right after
         * Theme_MaterialComponents_NoActionBar_Bridge (11596). This keeps every Theme_ value below
         * every ThemeOverlay value.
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
         * The names from here to WelcomeTheme do not follow the library prefix pattern of the
         * surrounding names. They still take the next consecutive numbers, 11642 through 11650.
         */
        public static final int TitleBar=11642;
        /**
         * These four names share one stem and hold consecutive values, 11643 to 11646. The values
         * belong to the names, not to the stem, so renaming any one of them does not change its
         * number.
         */
        public static final int TongdaoBiaoji=11643;
        public static final int TongdaoBiaojiImg=11644;
        public static final int TongdaoBiaojiText=11645;
        public static final int TongdaoBiaojiXuxian=11646;
        public static final int Toolbar_Dracula=11647;
        public static final int Toolbar_Zhihu=11648;
        public static final int VerifyCodeEditText=11649;
        public static final int WelcomeTheme=11650;
        /**
         * The Widget_ values start at 11651, directly after WelcomeTheme (11650).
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
         * This is 11668, declared before the Button_ variants but numbered after all five of them,
         * 11663 through 11667. ButtonBar_AlertDialog (11669) follows it.
         */
        public static final int Widget_AppCompat_ButtonBar=11668;
        public static final int Widget_AppCompat_ButtonBar_AlertDialog=11669;
        public static final int Widget_AppCompat_Button_Borderless=11663;
        public static final int Widget_AppCompat_Button_Borderless_Colored=11664;
        /**
         * Button_ButtonBar_AlertDialog (11665) and ButtonBar_AlertDialog (11669) are separate
         * constants with different values. Swapping one for the other in a lookup picks a
         * different style.
         */
        public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=11665;
        public static final int Widget_AppCompat_Button_Colored=11666;
        public static final int Widget_AppCompat_Button_Small=11667;
        /**
         * The CompoundButton values continue at 11670, after ButtonBar_AlertDialog (11669), not
         * after Button_Small (11667) on the line above.
         */
        public static final int Widget_AppCompat_CompoundButton_CheckBox=11670;
        public static final int Widget_AppCompat_CompoundButton_RadioButton=11671;
        public static final int Widget_AppCompat_CompoundButton_Switch=11672;
        public static final int Widget_AppCompat_DrawerArrowToggle=11673;
        public static final int Widget_AppCompat_DropDownItem_Spinner=11674;
        public static final int Widget_AppCompat_EditText=11675;
        public static final int Widget_AppCompat_ImageButton=11676;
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
        /**
         * This is the highest value in the group, 11701. A check for whether a number lies between
         * the first and last constant here must use 11412 and 11701, not the first and last
         * declared values of a sub-block, because the sub-blocks above are not sorted by value.
         */
        public static final int Widget_AppCompat_ListView=11701;
    }

}
