/*
 * Shared app constants: activity request codes, auth code type values and user source strings.
 */
package com.galvirex.base;

/**
 * @类 功能：App常量
 */
public class Constant {

	public final static String NO_MANAGER = "NO_MANAGER";

	/**
	 * The request codes are distinct (1000 to 1007 and 1010) so a result handler can tell the
	 * callers apart.
	 */
	public static final int REQUEST_PROJECT_COMMENT = 1000;
	
	public static final int REQUEST_USER_SKILL = 1001;

	public static final int REQUEST_WORK = 1002;

	public static final int REQUEST_COMPANY = 1003;

	public static final int REQUEST_PROJECT_COMMENT_INNER = 1004;

	public static final int REQUEST_SCHOOL = 1005;

	public static final int REQUEST_MAJOR = 1006;

	public static final int REQUEST_DEGREE = 1007;

	public static final int REQUEST_PROJECT_COMMENT_MODIFY = 1010;

	public interface AuthCodeType {
		//0:默认 1:注册 2:忘记密码 3:注销
		int DEFAULT = 0;
		int REGISTER = 1;
		int FORGET_PASSWORD = 2;
		int WITHDRAWAL = 3;
		int SYLOGIN = 6;

	}

	public interface UserSource {
		/**
		 * These are string values, so callers compare them as strings, not as ints.
		 */
		String DEVER = "2";// 用户来源，雇主 1 , 个人开发者 2
		String DEMANDER = "1";
	}
}
