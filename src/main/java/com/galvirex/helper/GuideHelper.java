/*
 * Decides whether each one-time guide or hint should be shown, using a SharedPreferences file
 * named "guide". Every method follows the same pattern. It reads the int stored under its own key,
 * defaulting to 0, and compares it with Version. On a mismatch it writes Version back and returns
 * true; otherwise it returns false. Each guide is therefore reported once per Version value. A
 * second call returns false, so the caller must act on the first true.
 */
package com.galvirex.helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 引导的辅助类
 */
public class GuideHelper {
    /**
     * The value written under a key once its guide has been reported. Any other stored value,
     * including the default 0 on a fresh install, counts as not yet shown. Raising this constant
     * makes every method in the class return true once more.
     */
    private static final int Version = 2;

    /**
     * Example: the stored "start" value is 0, which is not 2, so 2 is written and true is
     * returned. The next call reads 2 and returns false.
     */
    public static boolean isShowStartGuide(Context context) {
        String name = "guide";
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, context.MODE_PRIVATE);

        String key = "start";
        int temp = sharedPreferences.getInt(key, 0);
        if (temp != Version) {
            // commit() writes synchronously, so the flag is already on disk when true is returned.
            // The guide will not be reported again even if the process dies right after.
            sharedPreferences.edit().putInt(key, Version).commit();
            return true;
        }
        return false;
    }

    /**
     * 第一次点击电话
     */
    public static boolean isShowPhoneHint(Context context) {
        // Every method shares the same "guide" file and differs only in its key. Two methods given
        // the same key would share a single show-once flag.
        String name = "guide";
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, context.MODE_PRIVATE);

        String key = "show_phone";
        int temp = sharedPreferences.getInt(key, 0);
        if (temp != Version) {
            sharedPreferences.edit().putInt(key, Version).commit();
            return true;
        }
        return false;
    }

    /**
     * The same show-once check, stored under the key "show_ping".
     */
    public static boolean isShowPingHint(Context context) {
        String name = "guide";
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, context.MODE_PRIVATE);

        String key = "show_ping";
        int temp = sharedPreferences.getInt(key, 0);
        if (temp != Version) {
            sharedPreferences.edit().putInt(key, Version).commit();
            return true;
        }
        return false;
    }

    /**
     * The same show-once check, stored under the key "show_slide".
     */
    public static boolean isShowSlide(Context context) {
        String name = "guide";
        SharedPreferences sharedPreferences = context.getSharedPreferences(name, context.MODE_PRIVATE);

        String key = "show_slide";
        int temp = sharedPreferences.getInt(key, 0);
        if (temp != Version) {
            sharedPreferences.edit().putInt(key, Version).commit();
            return true;
        }
        return false;
    }


    /**
     * 项目执行过程引导提示
     *
     * @param context
     */
    public static boolean isShowProjectProcessGuide(Context context) {
        String name = "guide";
        SharedPreferences pref = context.getSharedPreferences(name, context.MODE_PRIVATE);
        // From here on, each key is the method's own name. Changing a key string makes every
        // existing user see that guide again, because the new key reads the default 0.
        String key = "isShowProjectProcessGuide";
        int temp = pref.getInt(key, 0);
        if (temp != Version) {
            pref.edit().putInt(key, Version).commit();
            return true;
        } else {
            return false;
        }
    }



    /**
     * 雇人余额显示引导提示
     *
     * @param context
     */
    public static boolean isShowHirePhoneGuide(Context context) {
        String name = "guide";
        SharedPreferences pref = context.getSharedPreferences(name, context.MODE_PRIVATE);
        // Show-once flag for the hire balance hint; it follows the same compare-then-store rule as
        // the other methods.
        String key = "isShowHirePhoneGuide";
        int temp = pref.getInt(key, 0);
        if (temp != Version) {
            pref.edit().putInt(key, Version).commit();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 服务区微信提示
     *
     * @param context
     */
    public static boolean isShowWXService(Context context) {
        String name = "guide";
        SharedPreferences pref = context.getSharedPreferences(name, context.MODE_PRIVATE);
        // Show-once flag for the service WeChat hint.
        String key = "isShowWXService";
        int temp = pref.getInt(key, 0);
        if (temp != Version) {
            pref.edit().putInt(key, Version).commit();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 找人详情我的需求节点的提示
     *
     * @param context
     */
    public static boolean isShowZiGuide(Context context) {
        String name = "guide";
        SharedPreferences pref = context.getSharedPreferences(name, context.MODE_PRIVATE);
        // Show-once flag for the requirement-node hint on the detail screen.
        String key = "isShowZiGuide";
        int temp = pref.getInt(key, 0);
        if (temp != Version) {
            pref.edit().putInt(key, Version).commit();
            return true;
        } else {
            return false;
        }
    }


    /**
     * 项目详情
     *
     * @param context
     */
    public static boolean isShowProjectDetails(Context context) {
        String name = "guide";
        SharedPreferences pref = context.getSharedPreferences(name, context.MODE_PRIVATE);
        // Show-once flag for the project details guide.
        String key = "isShowProjectDetails";
        int temp = pref.getInt(key, 0);
        if (temp != Version) {
            pref.edit().putInt(key, Version).commit();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 研发流程
     *
     * @param context
     */
    public static boolean isShowDevFlow(Context context) {
        String name = "guide";
        SharedPreferences pref = context.getSharedPreferences(name, context.MODE_PRIVATE);
        // Show-once flag for the development flow guide.
        String key = "isShowDevFlow";
        int temp = pref.getInt(key, 0);
        if (temp != Version) {
            pref.edit().putInt(key, Version).commit();
            return true;
        } else {
            return false;
        }
    }

    /**
     * pk
     *
     * @param context
     */
    public static boolean isShowPk(Context context) {
        String name = "guide";
        SharedPreferences pref = context.getSharedPreferences(name, context.MODE_PRIVATE);
        // Show-once flag stored under "isShowPk".
        String key = "isShowPk";
        int temp = pref.getInt(key, 0);
        if (temp != Version) {
            pref.edit().putInt(key, Version).commit();
            return true;
        } else {
            return false;
        }
    }

    /**
     * pkAction
     *
     * @param context
     */
    public static boolean isShowPkAction(Context context) {
        String name = "guide";
        SharedPreferences pref = context.getSharedPreferences(name, context.MODE_PRIVATE);
        // Show-once flag stored under "isShowPkAction"; it is independent of the "isShowPk" flag.
        String key = "isShowPkAction";
        int temp = pref.getInt(key, 0);
        if (temp != Version) {
            pref.edit().putInt(key, Version).commit();
            return true;
        } else {
            return false;
        }
    }


	/**
	 * pkAdd
	 *
	 * @param context
	 */
	public static boolean isShowPkAdd(Context context) {
		String name = "guide";
		SharedPreferences pref = context.getSharedPreferences(name, context.MODE_PRIVATE);
		// Show-once flag stored under "isShowPkAdd".
		String key = "isShowPkAdd";
		int temp = pref.getInt(key, 0);
		if (temp != Version) {
			pref.edit().putInt(key, Version).commit();
			return true;
		} else {
			return false;
		}
	}
}
