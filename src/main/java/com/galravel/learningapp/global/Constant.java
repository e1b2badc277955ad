/*
 * Central store of app-wide constants and shared mutable static state: key strings, integer
 * request codes, the unit-converter catalogues, lookup tables for months, option letters, faces
 * and share covers, user-facing message strings, and a registry of open Activity instances. The
 * static blocks run once, in textual order, when the class loads, so every map is filled before
 * any other code can read it. getToolMap turns a category key from tUnit into one of the
 * per-category unit tables. addActivity, exit and deleteAllActivity share activelist: activities
 * are registered, finished together, and then dropped from the list. Every field is public and
 * most are non-final, so an assignment or put anywhere in the app is seen by all other readers.
 */
package com.galravel.learningapp.global;

import android.app.Activity;

import com.galravel.learningapp.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Constant {
	
	public static final String  SP_NAME = 					        "SP_NAME";
	public static final String  SP_POLICY_ACTIVITY = 		        "SP_POLICY_ACTIVITY";
	public static final String  SP_GUIDE_ACTIVITY = 		        "SP_GUIDE_ACTIVITY";
	public static final String  SP_GUIDE_VERSION = 			        "SP_GUIDE_VERSION";
	public static final String  ISFIRSTSTART =                      "isfirstStart";
	public static final String  SP_INTEREST_KOWNLEGE =              "SP_INTEREST_KOWNLEGE";
	public static final String  SP_USER_ID = 				        "SP_USER_ID";
	public static final String  SP_USER_NAME = 				        "SP_USER_NAME";
	public static final String  SP_USER_PASSWORD = 			        "SP_USER_PASSWORD";
	public static final String  SP_USER_STATION_ID = 		        "SP_USER_STATION_ID";
	public static final String  SP_USER_STATION_NAME = 		        "SP_USER_STATION_NAME";
	public static final String  SP_USER_SHARE_OFF = 		        "SP_USER_SHARE_OFF";
	public static final String  SP_USER_SHARE_MESSAGE = 	        "SP_USER_SHARE_MESSAGE";
	public static final String  SP_USER_MY_MESSAGE = 	            "SP_USER_MY_MESSAGE";
	public static final String  SP_USER_MY_JURISDICTION = 	        "SP_USER_MY_JURISDICTION";
	/**
	 * The stored string is "SP_USER_EXAM_MESSAGE", not the field's name, so code that matches on
	 * the literal text must use that value.
	 */
	public static final String  SP_USER_GETSHARE_MESSAGE = 	        "SP_USER_EXAM_MESSAGE";
	public static final String  SP_USER_SAVE_PATH = 	            "SP_USER_SAVE_PATH";
	
	/**
	 * The 23 integer codes from here to QuestionStationCode, plus openMCamera (251), are all
	 * distinct values, so one result handler can switch on them without two callers colliding.
	 */
	public static final int     QuestionPayCode =                   60003;
	/**
	 * ImageqBuckRquestCode (99999) and ImageBuckRquestCode (90009) have nearly identical names but
	 * different values, so picking the wrong field sends a result to the other branch.
	 */
	public static final int 	ImageqBuckRquestCode = 				99999; 
	public static final int 	openCamera = 						90001;
	public static final int     learnPayCode =                      90017;
	public static final int     orderPayCode =                      90019; 
	public static final int     trainClassPayDetailCode =           90016;
	public static final int     trainClassTikuPayCode =             90018;
	public static final int     trainClassKaoqinSettingCode =       90020; 
	public static final int 	shareImageTxt = 					90002; 
	public static final int 	shareTxt = 							90003; 
	public static final int 	ShareExLinkRquestCode = 			90004; 
	public static final int 	ShareExLinkOneRquestCode = 			90011; 
	public static final int 	messageList = 						90005; 
	public static final int 	shareDetail = 						90006; 
	public static final int 	messageDetail = 					90007;
	public static final int 	shareCover = 						90008;
	public static final int 	shareShowCover = 					90012;
	public static final int 	ImageBuckRquestCode = 				90009;
	public static final int 	ImageGridRquestCode = 				90010;
	public static final int 	changePhoneNumberCode = 			19000;
	public static final int 	AChannelMCode = 				    60001;
	public static final int 	stationChanelCode = 				60005;
	public static final int 	QuestionStationCode = 				60002;
	
	/**
	 * 计量换算
	 */
	public static final int 								openMCamera = 251;
	/**
	 * These nine strings are the keys of tUnit and the only inputs getToolMap recognises; each
	 * value must stay unique or two categories would resolve to the same table.
	 */
	public static final String								LENGTH = "tLength";
	public static final String								AREA = "tArea";
	public static final String								VOLUME = "tVolume";
	public static final String								MASS = "tMass";
	public static final String								PRESSURE = "tPressure";
	public static final String								CAPACITY = "tCapacity";
	public static final String								ENERGY = "tEnergy";
	public static final String								SPEED = "tSpeed";
	public static final String								MEMORY = "tMemory";
	/**
	 * A LinkedHashMap keeps insertion order, so iterating it yields the nine categories in the
	 * order of the puts below; a put from outside changes what every reader sees.
	 */
	public static LinkedHashMap<String, String>				tUnit = new LinkedHashMap<String, String>();
	static {
		tUnit.put(LENGTH, "长度");
		tUnit.put(AREA, "面积");
		tUnit.put(VOLUME, "体积");
		tUnit.put(MASS, "质量");
		tUnit.put(PRESSURE, "压力");
		tUnit.put(CAPACITY, "功率");
		tUnit.put(ENERGY, "功/能/热");
		tUnit.put(SPEED, "速度");
		tUnit.put(MEMORY, "数据存储");
	}
	/**
	 * Keys are the strings "0" to "19" (20 entries), inserted in numeric order, so iteration order
	 * matches the index; get("3") returns the centimetre label, while get with an Integer 3
	 * returns null because no key is an Integer.
	 */
	public static LinkedHashMap<String, String> tLength = new LinkedHashMap<String, String>();
	static {  
		tLength.put("0", "千米(km)");
		tLength.put("1", "米(m)");
		tLength.put("2", "分米(dm)");
		tLength.put("3", "厘米(cm)");
		tLength.put("4", "毫米(mm)");
		tLength.put("5", "微米(um)");
		tLength.put("6", "英寸(in)");
		tLength.put("7", "英尺(ft)");
		tLength.put("8", "码(yd)");
		tLength.put("9", "英里(mi)");
		tLength.put("10", "海里(nmi)");
		tLength.put("11", "英寻(fm)");
		tLength.put("12", "弗隆(fur)");
		tLength.put("13", "里");
		tLength.put("14", "丈");
		tLength.put("15", "尺");
		tLength.put("16", "寸");
		tLength.put("17", "分");
		tLength.put("18", "厘");
		tLength.put("19", "毫");
	}
	/**
	 * Same scheme as tLength: 17 entries keyed "0" to "16" in insertion order.
	 */
	public static LinkedHashMap<String, String> tArea = new LinkedHashMap<String, String>();
	static {     
		tArea.put("0", "平方千米(km²)");
		tArea.put("1", "平方米(m²)");
		tArea.put("2", "平方分米(dm²)");
		tArea.put("3", "平方厘米(cm²)");
		tArea.put("4", "平方毫米(mm²)");
		tArea.put("5", "公顷(ha)");
		tArea.put("6", "公亩(are)");
		tArea.put("7", "平方英里(sq.mi)");
		tArea.put("8", "英亩(acre)");
		tArea.put("9", "平方英尺(sq.ft)");
		tArea.put("10", "平方英寸(sq.in)");
		tArea.put("11", "平方码(sq.yd)");
		tArea.put("12", "平方竿(sq.rd)");
		tArea.put("13", "顷(fur)");
		tArea.put("14", "亩(mu)");
		tArea.put("15", "平方尺");
		tArea.put("16", "平方寸");
	}
	/**
	 * 15 entries keyed "0" to "14"; a key outside that range returns null.
	 */
	public static LinkedHashMap<String, String> tVolume = new LinkedHashMap<String, String>();
	static { 
		tVolume.put("0", "立方米(m³)");
		tVolume.put("1", "立方分米(dm³)");
		tVolume.put("2", "立方厘米(cm³)");
		tVolume.put("3", "立方毫米(mm³)");
		tVolume.put("4", "升(l)");
		tVolume.put("5", "分升(dl)");
		tVolume.put("6", "厘升(cl)");
		tVolume.put("7", "毫升(ml)");
		tVolume.put("8", "公石(hl)");
		tVolume.put("9", "立方英尺(cu ft)");
		tVolume.put("10", "立方英寸(cu in)");
		tVolume.put("11", "立方码(cu yd)");
		tVolume.put("12", "亩英尺");
		tVolume.put("13", "英制加仑(uk gal)");
		tVolume.put("14", "美制加仑(us gal)");
	} 
	/**
	 * 19 entries keyed "0" to "18", mixing metric, traditional Chinese and imperial units in one
	 * index space.
	 */
	public static LinkedHashMap<String, String> tMass = new LinkedHashMap<String, String>();
	static { 
		tMass.put("0", "千克(kg)");
		tMass.put("1", "克(g)");
		tMass.put("2", "毫克(mg)");
		tMass.put("3", "斤");
		tMass.put("4", "两");
		tMass.put("5", "钱");
		tMass.put("6", "担");
		tMass.put("7", "公担(q)");
		tMass.put("8", "吨(t)");
		tMass.put("9", "长吨(lt)");
		tMass.put("10", "短吨(st)");
		tMass.put("11", "克拉(ct)");
		tMass.put("12", "格令(gr)");
		tMass.put("13", "磅(lb)");
		tMass.put("14", "盎司(oz)");
		tMass.put("15", "英担");
		tMass.put("16", "美担");
		tMass.put("17", "英石(st)");
		tMass.put("18", "打兰(dr)");
	}
	/**
	 * 13 entries keyed "0" to "12".
	 */
	public static LinkedHashMap<String, String> tPressure = new LinkedHashMap<String, String>();
	static {  
		tPressure.put("0", "帕斯卡(Pa)");
		tPressure.put("1", "千帕(kpa)");
		tPressure.put("2", "百帕(hpa)");
		tPressure.put("3", "毫米汞柱(mmHg)");
		tPressure.put("4", "毫米水柱");
		tPressure.put("5", "英寸汞柱(in Hg)");
		tPressure.put("6", "毫巴(mbar)");
		tPressure.put("7", "巴(bar)");
		tPressure.put("8", "磅力/平方英寸(psi)");
		tPressure.put("9", "标准大气压(atm)");
		tPressure.put("10", "磅力/平方英尺(psf)");
		tPressure.put("11", "公斤力/平方厘米(kgf/cm²)");
		tPressure.put("12", "公斤力/平方米(kgf/m²)");
	}
	/**
	 * 10 entries keyed "0" to "9"; getToolMap returns this table for the CAPACITY key.
	 */
	public static LinkedHashMap<String, String> tCapacity = new LinkedHashMap<String, String>();
	static {  
		tCapacity.put("0", "瓦(W)");
		tCapacity.put("1", "千瓦(kW)");
		tCapacity.put("2", "焦耳/秒(J/s)");
		tCapacity.put("3", "牛顿·米/秒(N·m/s)");
		tCapacity.put("4", "公斤·米/秒(kg·m/s)");
		tCapacity.put("5", "米制马力(ps)");
		tCapacity.put("6", "英制马力(hp)");
		tCapacity.put("7", "英尺·磅/秒(ft·lb/s)");
		tCapacity.put("8", "英热单位/秒(Btu/s)");
		tCapacity.put("9", "千卡/秒(kcal/s)");
	}
	/**
	 * 9 entries keyed "0" to "8".
	 */
	public static LinkedHashMap<String, String> tEnergy = new LinkedHashMap<String, String>();
	static {  
		tEnergy.put("0", "焦耳(J)");
		tEnergy.put("1", "卡(cal)");
		tEnergy.put("2", "千卡(kcal)");
		tEnergy.put("3", "千瓦·时(kW·h)");
		tEnergy.put("4", "英制马力·时(hp·h)");
		tEnergy.put("5", "米制马力·时(ps·h)");
		tEnergy.put("6", "公斤·米(kg·m)");
		tEnergy.put("7", "英热单位(btu)");
		tEnergy.put("8", "英尺·磅(ft·lb)");
	}
	/**
	 * 7 entries keyed "0" to "6".
	 */
	public static LinkedHashMap<String, String> tSpeed = new LinkedHashMap<String, String>();
	static {  
		tSpeed.put("0", "米/秒(m/s)");
		tSpeed.put("1", "千米/时(km/h)");
		tSpeed.put("2", "千米/秒(km/s))");
		tSpeed.put("3", "马赫(mach)");
		tSpeed.put("4", "英寸/秒(in/s)");
		tSpeed.put("5", "光速(c)");
		tSpeed.put("6", "英里/时(mile/h)");
	}
	/**
	 * 8 entries keyed "0" to "7"; index 0 is the byte and index 1 the bit, so the index order is
	 * not ascending size.
	 */
	public static LinkedHashMap<String, String> tMemory = new LinkedHashMap<String, String>();
	static {  
		tMemory.put("0", "字节(b)");
		tMemory.put("1", "比特(bit)");
		tMemory.put("2", "千字节(kb)");
		tMemory.put("3", "兆字节(mb)");
		tMemory.put("4", "千兆字节(gb)");
		tMemory.put("5", "太字节(tb)");
		tMemory.put("6", "拍字节(pb)");
		tMemory.put("7", "艾字节(eb)");	
	}
	
	/**
	 * Plain string tags compared with equals; the five values after IMAGE_SELECT_TYPE are distinct
	 * from each other.
	 */
	public static final String								IMAGE_SELECT_TYPE = "imageType";
	public static final String								IMAGE_SELECT_SHARE = "share";
	public static final String								IMAGE_SELECT_RELEASE = "release";
	public static final String								IMAGE_SELECT_PERSONAL = "personal";
	public static final String								IMAGE_SELECT_MATERIAL = "material";
	public static final String								IMAGE_SELECT_QUESTION = "question";
	
	/**
	 * Keys are zero-padded two-digit strings, so only "01" to "12" match; get("1") or get("13")
	 * returns null.
	 */
	public static Map<String, String>							MONTH_NUM_TXT = new HashMap<String, String>(); 
	/**
	 * Option index 0 to 7 maps to the letters A to H; index 8 or above returns null, so only eight
	 * options can get a letter.
	 */
	public static Map<Integer, String>							LETTER_NUM_TXT = new HashMap<Integer, String>(); 
	/**
	 * Maps 0 to 3 to drawable resource ids from R; any other key returns null rather than a
	 * default colour.
	 */
	public static Map<Integer, Integer>							NUM_COLOR_TXT = new HashMap<Integer, Integer>(); 
	
	/**
	 * Resource kinds are coded as strings, so comparisons must use equals against "1", "2" or "3",
	 * not an int.
	 */
	public static final String                                  RESOURCE_VIDEO = "1";
	public static final String                                  RESOURCE_DOC = "2";
	public static final String                                  RESOURCE_AUDIO = "3";
	
	/**
	 * Non-final flag shared across the process; it starts false and keeps whatever value the last
	 * writer set.
	 */
	public static boolean												 IsAnalyOpen = false;
	static {  
		// The month, letter and colour maps are filled here; the block runs after the field
		// initialisers above it, so the maps already exist.
		MONTH_NUM_TXT.put("01", "一");
		MONTH_NUM_TXT.put("02", "二");
		MONTH_NUM_TXT.put("03", "三");
		MONTH_NUM_TXT.put("04", "四");
		MONTH_NUM_TXT.put("05", "五");
		MONTH_NUM_TXT.put("06", "六");
		MONTH_NUM_TXT.put("07", "七");
		MONTH_NUM_TXT.put("08", "八");
		MONTH_NUM_TXT.put("09", "九");
		MONTH_NUM_TXT.put("10", "十");
		MONTH_NUM_TXT.put("11", "十一");
		MONTH_NUM_TXT.put("12", "十二");
		LETTER_NUM_TXT.put(0, "A");
		LETTER_NUM_TXT.put(1, "B");
		LETTER_NUM_TXT.put(2, "C");
		LETTER_NUM_TXT.put(3, "D");
		LETTER_NUM_TXT.put(4, "E");
		LETTER_NUM_TXT.put(5, "F");
		LETTER_NUM_TXT.put(6, "G");
		LETTER_NUM_TXT.put(7, "H");
		NUM_COLOR_TXT.put(0, R.drawable.dot_blue); 
		NUM_COLOR_TXT.put(1, R.drawable.dot_dark);
		NUM_COLOR_TXT.put(2, R.drawable.dot_green); 
		NUM_COLOR_TXT.put(3, R.drawable.dot_red); 
	}
	
	/**
	 * Fixed message texts for prompts and toasts; being final, they can only be changed here.
	 */
	public static final 	String	   		                	LOGIN_USER_PASS_NULL = "用户名/密码不可为空";
	public static final 	String	   		                	LOGIN_USER_PASS_ERORR = "用户名或密码错误";
	public static final     String              				BEGIN_SUBMIT = "开始提交……";
	public static final 	String              				SUBMIT_SUCCESS = "提交成功";
	public static final 	String	    						RESULT_FAIL = "操作失败";
	public static final 	String	    						RESULT_SUCCESS = "操作成功";
	public static final 	String	    						SHARE_BEGIN_SEND = "开始发表……";
	public static final 	String	    						SHARE_LINK_ANALYSIS = "开始解析地址……";
	public static final 	String	    						SHARE_LINK_ANALYSIS_ERORR = "地址解析错误";
	public static final 	String	    						SHARE_CONTENT_IS_NULL = "内容不可为空";
	public static final 	String	    						SHARE_LINK_IS_NULL = "链接内容不可为空";
	public static final 	String	    						SHARE_IMAGE_IS_NULL = "链接内容不可为空";
	public static final 	String	    						SHARE_MESSAGE_NUM = "条新消息";
	public static final 	String	    						SHARE_DEL_REPLY_SUCCESS = "删除成功";
	public static final 	String	    						SHARE_DEL_REPLY_FAIL = "删除失败";
	
	/**
	 * These exam codes are non-final Strings, so a reassignment anywhere changes them for every
	 * reader; the sub-codes add "_1" to "_3" to the parent code "1".
	 */
	public static           String                         		EXAM_TXLX = "1";
	public static           String                         		EXAM_TXLX_SINGLE = "1_1";
	public static           String                         		EXAM_TXLX_MULTLCHECK = "1_2";
	public static           String                         		EXAM_TXLX_TRUEORFALSE = "1_3";
	public static           String                         		EXAM_ZXLX = "2";
	public static           String                         		EXAM_WDCT = "3";
	public static           String                         		EXAM_ZDFX = "4";
	
	/**
	 * Zero-based tab positions 0 to 4.
	 */
	public static final     int                         		TAB_FIRST = 0;
	public static final     int                         		TAB_SECOND = 1;
	public static final     int                         		TAB_THIRD = 2;
	public static final     int                         		TAB_FUORTH = 3;
	public static final     int                         		TAB_FIFTH = 4;
	
	/**
	 * Question kinds are coded 1 to 4.
	 */
	public static final     int                         		SINGLE = 1;
	public static final     int                         		MULTLCHECK = 2;
	public static final     int                         		TRUEORFALSE = 3;
	public static final     int                         		SHORTANSWER = 4;
	
	/**
	 * SINGLEDFT reuses the value 4 that SHORTANSWER already has, so a bare int cannot tell which
	 * set it came from; compare it only within its own set.
	 */
	public static final     int                         		SINGLEDFT = 4;
	public static final     int                         		MULTLDFT = 5;
	
	/**
	 * The first two labels end in a full-width colon so a value can be appended after them;
	 * PRAISE_PERNUM is meant to follow a number.
	 */
	public static final String                                  PRAISE_PRAINUM = "题量：";
	public static final String                                  PRAISE_PRAISIZE = "大小：";
	public static final String                                  PRAISE_PERNUM = "人在用";
	
	/***分享详情类型**/
	public static Integer                                       SHARE_YC = 1;
	/**
	 * Share kinds are boxed Integers 1 to 7, each paired with a _TXT string; all are non-final and
	 * can be reassigned at runtime.
	 */
	public static String                                        SHARE_YC_TXT = "";
	public static Integer                                       SHARE_WBLJ = 2;
	public static String                                        SHARE_WBLJ_TXT = "";
	public static Integer                                       SHARE_SPPL = 3;
	public static String                                        SHARE_SPPL_TXT = "";
	public static Integer                                       SHARE_YPPL = 4;
	public static String                                        SHARE_YPPL_TXT = "";
	public static Integer                                       SHARE_WDPL = 5;
	public static String                                        SHARE_WDPL_TXT = "";
	public static Integer                                       SHARE_KS = 6;
	public static String                                        SHARE_KS_TXT = "参加了一场考试";
	public static Integer                                       SHARE_TG = 7;
	public static String                                        SHARE_TG_TXT = "活动推广";
	
	/****表情文字与表情图片路径对照*****/
	public static  Map<String, String>                        CHECK_FACE_LIST = new HashMap<String, String>(); 
	static {
		// Maps each bracketed face tag to a relative image path, 42 faces numbered 000 to 041;
		// FACE_CHECK_LIST holds the exact inverse, so adding or renaming a face needs a matching
		// entry in both maps. HashMap iteration order is unrelated to the file numbering.
		CHECK_FACE_LIST.put("[惊呆]", "face/png/f_static_000.png");
		CHECK_FACE_LIST.put("[闭嘴]", "face/png/f_static_001.png");
		CHECK_FACE_LIST.put("[擦汗]", "face/png/f_static_002.png");
		CHECK_FACE_LIST.put("[大哭]", "face/png/f_static_003.png");
		CHECK_FACE_LIST.put("[得意]", "face/png/f_static_004.png");
		CHECK_FACE_LIST.put("[发怒]", "face/png/f_static_005.png");
		CHECK_FACE_LIST.put("[脸红]", "face/png/f_static_006.png");
		CHECK_FACE_LIST.put("[坏笑]", "face/png/f_static_007.png");
		CHECK_FACE_LIST.put("[鄙视]", "face/png/f_static_008.png");
		CHECK_FACE_LIST.put("[难过]", "face/png/f_static_009.png");
		CHECK_FACE_LIST.put("[撇嘴]", "face/png/f_static_010.png");
		CHECK_FACE_LIST.put("[受伤]", "face/png/f_static_011.png");
		CHECK_FACE_LIST.put("[衰]", "face/png/f_static_012.png");
		CHECK_FACE_LIST.put("[伤心]", "face/png/f_static_013.png");
		CHECK_FACE_LIST.put("[无语]", "face/png/f_static_014.png");
		CHECK_FACE_LIST.put("[晕]", "face/png/f_static_015.png");
		CHECK_FACE_LIST.put("[白眼]", "face/png/f_static_016.png");
		CHECK_FACE_LIST.put("[痛哭]", "face/png/f_static_017.png");
		CHECK_FACE_LIST.put("[大笑]", "face/png/f_static_018.png");
		CHECK_FACE_LIST.put("[怒吼]", "face/png/f_static_019.png");
		CHECK_FACE_LIST.put("[害羞]", "face/png/f_static_020.png");
		CHECK_FACE_LIST.put("[石化]", "face/png/f_static_021.png");
		CHECK_FACE_LIST.put("[酷]", "face/png/f_static_022.png");
		CHECK_FACE_LIST.put("[困]", "face/png/f_static_023.png");
		CHECK_FACE_LIST.put("[冷汗]", "face/png/f_static_024.png");
		CHECK_FACE_LIST.put("[微笑]", "face/png/f_static_025.png");
		CHECK_FACE_LIST.put("[委屈]", "face/png/f_static_026.png");
		CHECK_FACE_LIST.put("[喜欢]", "face/png/f_static_027.png");
		CHECK_FACE_LIST.put("[呵呵]", "face/png/f_static_028.png");
		CHECK_FACE_LIST.put("[暴怒]", "face/png/f_static_029.png");
		CHECK_FACE_LIST.put("[呲牙]", "face/png/f_static_030.png");
		CHECK_FACE_LIST.put("[调皮]", "face/png/f_static_031.png");
		CHECK_FACE_LIST.put("[尴尬]", "face/png/f_static_032.png");
		CHECK_FACE_LIST.put("[憨笑]", "face/png/f_static_033.png");
		CHECK_FACE_LIST.put("[惶恐]", "face/png/f_static_034.png");
		CHECK_FACE_LIST.put("[酷毙]", "face/png/f_static_035.png");
		CHECK_FACE_LIST.put("[色眯眯]", "face/png/f_static_036.png");
		CHECK_FACE_LIST.put("[吐]", "face/png/f_static_037.png");
		CHECK_FACE_LIST.put("[哇哇哭]", "face/png/f_static_038.png");
		CHECK_FACE_LIST.put("[无言以对]", "face/png/f_static_039.png");
		CHECK_FACE_LIST.put("[心水]", "face/png/f_static_040.png");
		CHECK_FACE_LIST.put("[晕倒]", "face/png/f_static_041.png");
	}
	/**
	 * Reverse lookup from image path to face tag; the key must match exactly, including the
	 * "face/png/" prefix and the three-digit number.
	 */
	public static  Map<String, String>                        FACE_CHECK_LIST = new HashMap<String, String>(); 
	static {
		FACE_CHECK_LIST.put("face/png/f_static_000.png", "[惊呆]");
		FACE_CHECK_LIST.put("face/png/f_static_001.png", "[闭嘴]");
		FACE_CHECK_LIST.put("face/png/f_static_002.png", "[擦汗]");
		FACE_CHECK_LIST.put("face/png/f_static_003.png", "[大哭]");
		FACE_CHECK_LIST.put("face/png/f_static_004.png", "[得意]");
		FACE_CHECK_LIST.put("face/png/f_static_005.png", "[发怒]");
		FACE_CHECK_LIST.put("face/png/f_static_006.png", "[脸红]");
		FACE_CHECK_LIST.put("face/png/f_static_007.png", "[坏笑]");
		FACE_CHECK_LIST.put("face/png/f_static_008.png", "[鄙视]");
		FACE_CHECK_LIST.put("face/png/f_static_009.png", "[难过]");
		FACE_CHECK_LIST.put("face/png/f_static_010.png", "[撇嘴]");
		FACE_CHECK_LIST.put("face/png/f_static_011.png", "[受伤]");
		FACE_CHECK_LIST.put("face/png/f_static_012.png", "[衰]");
		FACE_CHECK_LIST.put("face/png/f_static_013.png", "[伤心]");
		FACE_CHECK_LIST.put("face/png/f_static_014.png", "[无语]");
		FACE_CHECK_LIST.put("face/png/f_static_015.png", "[晕]");
		FACE_CHECK_LIST.put("face/png/f_static_016.png", "[白眼]");
		FACE_CHECK_LIST.put("face/png/f_static_017.png", "[痛哭]");
		FACE_CHECK_LIST.put("face/png/f_static_018.png", "[大笑]");
		FACE_CHECK_LIST.put("face/png/f_static_019.png", "[怒吼]");
		FACE_CHECK_LIST.put("face/png/f_static_020.png", "[害羞]");
		FACE_CHECK_LIST.put("face/png/f_static_021.png", "[石化]");
		FACE_CHECK_LIST.put("face/png/f_static_022.png", "[酷]");
		FACE_CHECK_LIST.put("face/png/f_static_023.png", "[困]");
		FACE_CHECK_LIST.put("face/png/f_static_024.png", "[冷汗]");
		FACE_CHECK_LIST.put("face/png/f_static_025.png", "[微笑]");
		FACE_CHECK_LIST.put("face/png/f_static_026.png", "[委屈]");
		FACE_CHECK_LIST.put("face/png/f_static_027.png", "[喜欢]");
		FACE_CHECK_LIST.put("face/png/f_static_028.png", "[呵呵]");
		FACE_CHECK_LIST.put("face/png/f_static_029.png", "[暴怒]");
		FACE_CHECK_LIST.put("face/png/f_static_030.png", "[呲牙]");
		FACE_CHECK_LIST.put("face/png/f_static_031.png", "[调皮]");
		FACE_CHECK_LIST.put("face/png/f_static_032.png", "[尴尬]");
		FACE_CHECK_LIST.put("face/png/f_static_033.png", "[憨笑]");
		FACE_CHECK_LIST.put("face/png/f_static_034.png", "[惶恐]");
		FACE_CHECK_LIST.put("face/png/f_static_035.png", "[酷毙]");
		FACE_CHECK_LIST.put("face/png/f_static_036.png", "[色眯眯]");
		FACE_CHECK_LIST.put("face/png/f_static_037.png", "[吐]");
		FACE_CHECK_LIST.put("face/png/f_static_038.png", "[哇哇哭]");
		FACE_CHECK_LIST.put("face/png/f_static_039.png", "[无言以对]");
		FACE_CHECK_LIST.put("face/png/f_static_040.png", "[心水]");
		FACE_CHECK_LIST.put("face/png/f_static_041.png", "[晕倒]");
	}
	
	/**
	 * Non-final display texts for whether a questionnaire is present.
	 */
	public static String 		 				                    NO_QUESTIONNAIRE = "暂时没有问卷调查";
	public static String 		 				                    HAS_QUESTIONNAIRE = "参与问卷调查";
	
	/**
	 * Registry read by exit and deleteAllActivity; a LinkedList makes each contains check scan the
	 * whole list, so cost grows with the number of registered activities.
	 */
	public static List<Activity> 				                   activelist = new LinkedList<Activity>();//全局Activity対象集合
	public static int 											   showSize = 12;
	/**
	 * 加入Activity到集合中
	 *
	 * @param activity
	 */
	public static void addActivity(Activity activity) {
		// contains compares with equals, which for Activity is identity unless overridden, so
		// registering the same instance twice stores it once.
		if (!activelist.contains(activity))
			activelist.add(activity);
	}


	/**
	 * Finishes every registered activity; with none it does nothing.
	 * The list keeps its entries afterwards, so a finished Activity stays
	 * referenced here until deleteAllActivity empties the list.
	 */
	public static void exit() {
		// The null test covers the field being reassigned, since activelist is public and
		// non-final; an empty list skips the loop.
		if (activelist != null && activelist.size() > 0) {
			// A copy is walked: IndexActivity.finish empties activelist.
			for (Activity activity : new LinkedList<Activity>(activelist)) {
				// finish only asks the Activity to close; nothing in this loop removes it from
				// activelist.
				activity.finish();
			}
		}
		return;
	}


	/**
	 * Empties the registry without finishing anything; calling exit first and then this method
	 * both closes the activities and releases the references.
	 */
	public static void deleteAllActivity() {
		if (activelist != null && activelist.size() > 0) {
			// Passing the list itself as the argument removes every element it contains, which
			// leaves it empty, the same end state as clear().
			activelist.removeAll(activelist);
		}
		return;
	}

	/**
	 * Picks one of the nine unit tables by exact, case-sensitive match on a category key; e.g.
	 * "tMass" returns tMass with 19 entries, while "tmass", "", null or any unknown key returns
	 * null, so callers must check for null. The returned map is the shared static instance, so a
	 * caller that edits it changes the table for everyone.
	 */
	public static LinkedHashMap<String, String> getToolMap(String toolName) {
		LinkedHashMap<String, String> value = null;
		// The null test comes first so equals is never called on a null toolName; an empty string
		// skips every branch and leaves value null.
		if (toolName != null && !(toolName.equals(""))) {
			if (toolName.equals(Constant.LENGTH)) {
				value = Constant.tLength;
			} else if (toolName.equals(Constant.AREA)) {
				value = Constant.tArea;
			} else if (toolName.equals(Constant.VOLUME)) {
				value = Constant.tVolume;
			} else if (toolName.equals(Constant.MASS)) {
				value = Constant.tMass;
			} else if (toolName.equals(Constant.PRESSURE)) {
				value = Constant.tPressure;
			} else if (toolName.equals(Constant.CAPACITY)) {
				value = Constant.tCapacity;
			} else if (toolName.equals(Constant.ENERGY)) {
				value = Constant.tEnergy;
			} else if (toolName.equals(Constant.SPEED)) {
				value = Constant.tSpeed;
			} else if (toolName.equals(Constant.MEMORY)) {
				value = Constant.tMemory;
			}
		}
		return value;
	}
	
	public static int											   showReplySize = 10;
	
	public static String									   SHARE_SAN_TXT = "点赞";
	
	public static int											   doc_index = 1;
	
	/**
	 * This path ends in imageloader/share/Cache, which sits beside imageloader/Cache, not inside
	 * it.
	 */
	public static String 				                      SHARE_IMAGE_CACHE_PATH = "/LearningApp/imageloader/share/Cache";
	public static String 				                      IMAGELOADER_IMAGE_CACHE_PATH = "/LearningApp/imageloader/Cache";
	/**
	 * Mutable flags shared app-wide, starting true and false respectively.
	 */
	public static boolean                                     filpping = true;
	public static boolean                                     isZoom = false;
	/**
	 * Cover keys start at 1 and run to 10; get(0) or any key above 10 returns null.
	 */
	public static Map<Integer, Integer>                     shareCoverMap = new HashMap<Integer, Integer>(); 
	static {
		shareCoverMap.put(1, R.drawable.share_cover_1);
		shareCoverMap.put(2, R.drawable.share_cover_2);
		shareCoverMap.put(3, R.drawable.share_cover_3);
		shareCoverMap.put(4, R.drawable.share_cover_4);
		shareCoverMap.put(5, R.drawable.share_cover_5);
		shareCoverMap.put(6, R.drawable.share_cover_6);
		shareCoverMap.put(7, R.drawable.share_cover_7);
		shareCoverMap.put(8, R.drawable.share_cover_8);
		shareCoverMap.put(9, R.drawable.share_cover_9);
		shareCoverMap.put(10, R.drawable.share_cover_10);
	}
	
	
	/**
	 * 友盟APPKEY
	 */
	public static String 				                      UMENG_APPKEY = "YOUR_UMENG_APPKEY";
	/**
	 * The four paths here and IMAGELOADER_IMAGE_CACHE_PATH share one value and so name one
	 * directory; since each is its own non-final field, reassigning one leaves the others pointing
	 * at the old path.
	 */
	public static String 				                      IMAGE_CACHE_PATH = "/LearningApp/imageloader/Cache";
	public static String 				                      BAIKE_IMAGE_CACHE_PATH = "/LearningApp/imageloader/Cache";
	public static String 				                      INFORMATION_IMAGE_CACHE_PATH = "/LearningApp/imageloader/Cache";
	public static String 				                      TRAICLASS_IMAGE_CACHE_PATH = "/LearningApp/imageloader/Cache";
	
}
