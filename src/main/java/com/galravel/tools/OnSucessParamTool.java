package com.galravel.tools;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.galravel.common.ErrorFlag;

/**
 * 判断服务器应答是否可用。
 *
 * The servers answer a request they could not carry out with one of the platform's error codes
 * (ErrorFlag) as the whole body, e.g. "506" when the session has timed out. Every other body is
 * the answer itself (JSON of any envelope, or bare text such as "true", "1" or an id) and is left
 * to the caller, which also handles the business codes inside JSON envelopes (success/error,
 * status 510-512, code 514-520 and so on).
 */
public class OnSucessParamTool {

	private static final String LOGIN_ACTIVITY = "com.galravel.learningapp.activity.LoginActivity1";

	/**
	 * True when content can be used by the caller. Null or blank content gives false without a
	 * message. A bare error code gives false after a toast of its message; on "506" (session
	 * timed out) the login screen is opened on top of a cleared task so the user signs in again.
	 */
	public static boolean onSucessResult(Context context, String content) {
		if (content == null)
			return false;
		String body = content.trim();
		if (body.length() == 0)
			return false;
		String message = errorMessage(body);
		if (message == null)
			return true;
		showToast(context, message);
		if (ErrorFlag.SESSION_FAIL.equals(body) && context != null)
			openLogin(context);
		return false;
	}

	/**
	 * The message for a body that is one of the platform's general error codes, else null.
	 */
	private static String errorMessage(String body) {
		if (ErrorFlag.SESSION_FAIL.equals(body))
			return ErrorFlag.SESSION_FAIL_STRING;
		if (ErrorFlag.OPR_FAIL.equals(body))
			return ErrorFlag.OPR_FAIL_STRING;
		if (ErrorFlag.MANAGE_ERROR.equals(body))
			return ErrorFlag.MANAGE_ERROR_STRINGMANAGER;
		if (ErrorFlag.EXIST.equals(body))
			return ErrorFlag.EXIST_STRING;
		if (ErrorFlag.PARAMETER_NULL.equals(body))
			return ErrorFlag.PARAMETER_NULL_STRING;
		if (ErrorFlag.FINDBYID_NULL.equals(body))
			return ErrorFlag.FINDBYID_NULL_STRING;
		if (ErrorFlag.NOT_OPR.equals(body))
			return ErrorFlag.NOT_OPR_STR;
		if (ErrorFlag.NOTICE_INFO.equals(body))
			return ErrorFlag.NOTICE_INFO_STR;
		return null;
	}

	private static void showToast(final Context context, final String message) {
		if (context == null)
			return;
		final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		if (Looper.myLooper() == Looper.getMainLooper()) {
			Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
		} else {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					Toast.makeText(app, message, Toast.LENGTH_SHORT).show();
				}
			});
		}
	}

	/**
	 * The login screen is named by class name so that this check, which nearly every screen
	 * uses, does not depend on the login screen's own class.
	 */
	private static void openLogin(Context context) {
		Intent intent = new Intent();
		intent.setClassName(context.getPackageName(), LOGIN_ACTIVITY);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}
}
