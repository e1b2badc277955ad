/*
 * Pairs status codes with user-facing Chinese messages: "200" for success, 5xx strings for
 * request, login and server failures, and 6xx strings for exam states. Most codes sit next to a
 * message constant whose name ends in _STR, _STRING or _ALERT. All codes are Strings, so a
 * received code has to be matched with equals, for example OPR_SUCESS.equals(code), not ==. Two
 * negative int constants stand apart from the string codes.
 */
package com.galravel.common;

/**
 * 错误码的类
 */
public class ErrorFlag {
	//请求超频标识符
	public static final String CELL_TIME_PASS = "520";
	/**
	 * Message for code 520, when requests arrive too often; it asks the user to wait one minute.
	 */
	public static final String CELL_TIME_PASS_STR = "请求太频繁，请1分钟之后，再试";
	//商户订单已支付
	public static final String ORDERPAID = "521";
	public static final String ORDERPAID_STR = "商户订单已支付";
    //获取手机验证码
	public static final String EMAIL_CODE_TIMEOUT="516";//验证码过期
	public static final String EMAIL_CODE_TIMEOUT_STR ="验证码已失效";//验证码过期
	public static final String EMAIL_CODE_ERROR="515";//验证码错误
	public static final String EMAIL_CODE_ERROR_STR="验证码不正确";//验证码错误
	/**
	 * Despite the EMAIL_ prefix, these messages speak of mobile numbers; go by the message text.
	 */
	public static final String EMAIL_NOT_REGISTERED="514";//手机未注册
	public static final String EMAIL_NOT_REGISTERED_STR="手机号未注册";//手机未注册
	public static final String PARAMS_CODE_UPDATE="518";//参数值被篡改
	public static final String PARAMS_CODE_UPDATE_STR="参数值被篡改";//参数值被篡改
	public static final String EMAIL_CODE_HAVE="517";//已经注册
	public static final String EMAIL_CODE_HAVE_STR="手机号已注册";//已经注册

	//用户登录
	public static final String USER_PASSWORD_ERROR = "510";
	/**
	 * Going by the names, 512 belongs with USER_LOGIN_PASSWORD_STR_NUMBERS, the one-hour lockout
	 * after too many logins, while 510 belongs with USER_LOGIN_PASSWORD_STR.
	 */
	public static final String USER_PASSWORD_ERROR_NUMBERS = "512";
	public static final String USER_LOGIN_ERROR = "509";
	public static final String USER_LOGIN_ERROR_STR = "登录失败";
	public static final String USER_LOGIN_STOP_STR = "用户名被禁用";
	public static final String USER_LOGIN_PASSWORD_STR = "用户名或者密码错误";
	public static final String USER_LOGIN_PASSWORD_STR_NUMBERS = "您已超过登录次数限制，请1小时后再尝试";
	public static final String USER_PASSWORD_STOP = "511";


	/**
	 * 平台操作成功
	 */
	public static final String OPR_SUCESS = "200";
	/**
	 * 530 means the user lacks permission; its message is NOT_OPR_STR.
	 */
	public static final String NOT_OPR = "530";
	public static final String NOT_OPR_STR = "没有权限";

	public static final String MANAGE_ERROR = "502";
	public static final String MANAGE_ERROR_STRING = "服务器出现异常";
	public static final String MANAGE_ERROR_STRINGMANAGER = "服务器出现异常，请联系管理员";


	/**
	 * 506 signals an expired login session, shown with SESSION_FAIL_STRING.
	 */
	public static final String SESSION_FAIL = "506";
	public static final String SESSION_FAIL_STRING = "登录超时!!!!!";
	/**
	 * 平台操作失败
	 */
	public static final String OPR_FAIL = "500";
	public static final String OPR_FAIL_STRING = "操作失败";
	/**
	 * 参数为空
	 */
	public static final String PARAMETER_NULL = "504";
	public static final String PARAMETER_NULL_STRING = "参数为空";
	/**
	 * 对象已经存在实例
	 */
	public static final String EXIST = "503";
	public static final String EXIST_STRING = "对象已经存在";
	/**
	 * 对象不存在
	 */
	public static final String FINDBYID_NULL = "505";
	public static final String FINDBYID_NULL_STRING = "对象不存在";
	/**
	 * 507 here and 508 below have no message constant beside them, unlike most codes in this
	 * class.
	 */
	public static final String TIMEOUT = "507";

	/**附件上传下载异常*/
	/****无附件模版****/
	public static final String NOTEMPLATE = "508";

	/*****未上传考试试卷*****/
	public static final String EXAM_PAPER_NOTUPLOAD = "未上传考试试卷";

	//大讲堂、下载、媒资浏览
	//-------------------------------------------------
	public static final int TYPE_ERROR=-8;
	/**
	 * TYPE_ERROR and FILE_SIZE_ERROR are negative ints, not strings, so they compare with == and
	 * cannot be confused with the string codes.
	 */
	public static final int FILE_SIZE_ERROR=-9;//文件过小
	public static final String NOTICE_INFO = "540";
	public static final String NOTICE_INFO_STR = "云帆服务器正在检修中，请稍等...";


	//考试相关
	//===================================================
	//考试停止参加
	public static final String EXAM_STOP_OPR = "601";

	/**
	 * Of the 6xx exam codes, 602, 603 and 604 each have an _ALERT message, while 601 has none.
	 */
	public static final String EXAM_ACESS_OPR = "602";
	public static final String EXAM_ACESS_OPR_ALERT = "考试已通过  无法再次参加！";

	public static final String EXAM_SUBMIT_OPR = "603";
	public static final String EXAM_SUBMIT_OPR_ALERT = "考试已参加  无法再次参加！";

	public static final String EXAM_QUERY_SCORE = "604";
	public static final String EXAM_QUERY_SCORE_ALERT = "考试正在阅卷！";
}
