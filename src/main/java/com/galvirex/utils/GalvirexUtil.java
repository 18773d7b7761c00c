package com.galvirex.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galvirex.R;
import com.galvirex.activity.CompanyVerifyActivity;
import com.galvirex.activity.LoginActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.db.GalvirexContentProvider;
import com.galvirex.db.table.CitysTable;
import com.galvirex.db.table.DirectionsTable;
import com.galvirex.db.table.WorksTable;
import com.galvirex.helper.PrefsHelper;
import com.galvirex.helper.ToastHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.ConfigNet;
import com.galvirex.modelv2.Hire;
import com.galvirex.modelv2.User;
import com.galvirex.net.Api;
import com.galvirex.netv2.result.SimpleData;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * App-wide helpers: the login prompt, clipboard, downloads, customer service, label look-ups in the
 * cached server data and the local database, and the hire and withdrawal money rules.
 */
public class GalvirexUtil {

    /**
     * True when a user is logged in. Otherwise it says so and opens the login screen, and the caller
     * does nothing more.
     */
    public static boolean hintLogin(Context context) {
        if (UserPref.isLogin()) {
            return true;
        }
        ToastHelper.show("请先登录");
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    public static String getNullToString(String text) {
        return text == null ? "" : text;
    }

    /**
     * Puts the text on the clipboard; the callers show their own message.
     */
    public static void copy(String text, Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    /**
     * 在线客服
     */
    public static void feedBack(Context context) {
        WebActivity.startActivity(context, Api.url_service, "在线客服", false);
    }

    /**
     * Hands the file to the system download manager, which saves it under Download with the name
     * from the URL and shows the progress in the notification bar.
     */
    public static void systemDownloadFile(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager == null) {
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, FileUtil.getFileNameByUrl(url));
        manager.enqueue(request);
        ToastHelper.show("开始下载");
    }

    /**
     * Work status 1 means the developer takes work now; only then are the price and the invite shown.
     */
    public static boolean isWorkStatus(int workStatus) {
        return workStatus == 1;
    }

    /**
     * The label of a work type, from the "work_type" table of the cached server data.
     */
    public static String getWorkStatu(int type) {
        SimpleData simpleData = readSimpleData();
        if (simpleData == null || simpleData.getWork_type() == null) {
            return "";
        }
        for (SimpleData.Data<String> data : simpleData.getWork_type()) {
            if (String.valueOf(type).equals(data.getKey())) {
                return data.getValue();
            }
        }
        return "";
    }

    /**
     * The label of a hire status, from the "hire_status" table of the cached server data; "" when
     * the table has no such status, and the callers then show the server's name.
     */
    public static String getHireStatusName(boolean isDeveloper, int status, int payTimer) {
        SimpleData simpleData = readSimpleData();
        if (simpleData == null || simpleData.getHire_status() == null) {
            return "";
        }
        for (SimpleData.Data<String> data : simpleData.getHire_status()) {
            if (String.valueOf(status).equals(data.getKey())) {
                return data.getValue();
            }
        }
        return "";
    }

    /**
     * The direction name stored for this occupation and direction id, else the occupation name.
     */
    public static String getDirectionName(Context context, String occupationId, String directionId) {
        String name = queryName(context, GalvirexContentProvider.DIRECTIONS_CONTENT_URI, DirectionsTable.COLUMN_direction_name,
                DirectionsTable.ID + "=? and " + DirectionsTable.COLUMN_occupation_id + "=?", directionId, occupationId);
        if (TextUtils.isEmpty(name)) {
            name = getWorkName(context, occupationId);
        }
        return name;
    }

    public static String getCityName(Context context, String cityId) {
        return queryName(context, GalvirexContentProvider.CITYS_CONTENT_URI, CitysTable.COLUMN_NAME, CitysTable.ID + "=?", cityId);
    }

    /**
     * The occupation name stored for this id in the works table.
     */
    public static String getWorkName(Context context, String id) {
        return queryName(context, GalvirexContentProvider.WORKS_CONTENT_URI, WorksTable.COLUMN_occupation_name, WorksTable.ID + "=?", id);
    }

    private static String queryName(Context context, Uri uri, String column, String selection, String... args) {
        for (String arg : args) {
            if (arg == null) {
                return "";
            }
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, args, null);
            if (cursor != null && cursor.moveToFirst()) {
                return getNullToString(cursor.getString(0));
            }
        } finally {
            IoUtil.closeQuietly(cursor);
        }
        return "";
    }

    /**
     * The other party of the hire: the hirer for the developer, the developer for the hirer.
     */
    public static User getHireShowUser(Hire hire) {
        return hire.is_developer() ? hire.getHirer_info() : hire.getDeveloper_info();
    }

    /**
     * Direction, working years and city, the ones present, joined by " | ".
     */
    public static String getUserInfoDesc(User user) {
        StringBuilder builder = new StringBuilder();
        for (String part : new String[]{user.getDirection_name(), user.getWork_year_name(), user.getCity_name()}) {
            if (!TextUtils.isEmpty(part)) {
                if (builder.length() > 0) {
                    builder.append(" | ");
                }
                builder.append(part);
            }
        }
        return builder.toString();
    }

    public static boolean getBoolean(String value) {
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    /**
     * The time left to pay, in whole hours rounded up, for example 5400 seconds gives "2小时".
     */
    public static String getHireHours(int payTimer) {
        return (payTimer + 3599) / 3600 + "小时";
    }

    public static int getProjectStatusColor(int proStatus) {
        switch (proStatus) {
            case 1:
            case 21:
            case 41:
                return R.color.app_yellow;
            case 9:
            case 10:
            case 11:
                return R.color.app_gray;
            case 91:
                return R.color.red;
            default:
                return R.color.app_color;
        }
    }

    /**
     * The work price of a hire: the daily price covers Constants.DAY_HOURS hours, so 20 hours at 800
     * a day give 2000.
     */
    public static double getHirePriseExcludeOtherFee(int hours, double dailyPrice) {
        return round(dailyPrice * hours / Constants.DAY_HOURS);
    }

    /**
     * The platform service fee: the work price times the hire service fee rate of the cached
     * network config.
     */
    public static double getServiceFee(int hours, double dailyPrice) {
        ConfigNet config = readConfigNet();
        return config == null ? 0 : round(getHirePriseExcludeOtherFee(hours, dailyPrice) * config.getHire_service_fee_rate());
    }

    /**
     * The total the hirer pays: work price, service fee and the tax at the hire tax rate of the
     * cached network config.
     */
    public static double getHirePrise(int hours, double dailyPrice) {
        double price = getHirePriseExcludeOtherFee(hours, dailyPrice);
        ConfigNet config = readConfigNet();
        double tax = config == null ? 0 : round(price * config.getHire_tax_fee_rate());
        return round(price + getServiceFee(hours, dailyPrice) + tax);
    }

    /**
     * The withdrawal fee: the recharge balance is paid out free, the part of the amount beyond it
     * pays the fee rate. For example 100 with 40 of recharge balance at 0.006 gives 0.36.
     */
    public static double calculateWithdrawFee(double totalBalance, double rechargeBalance, double coins, double feeRate) {
        double free = Math.max(0, Math.min(rechargeBalance, totalBalance));
        return round(Math.max(0, coins - free) * feeRate);
    }

    /**
     * Asks the user to follow the WeChat service account named in the message.
     */
    public static void wxService(Activity activity, String title, String content) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(content).setPositiveButton("知道了", null).show();
    }

    public static void startCompanyVerify(Context context) {
        Intent intent = new Intent(context, CompanyVerifyActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Loads an avatar, with the default avatar until it arrives or when it fails.
     */
    public static void setUserImg(ImageView imageView, String url) {
        CoolGlideUtil.urlInto(imageView.getContext(), url, imageView, R.drawable.ic_avatar_default);
    }

    public static String stringFormat(int formatResId, String arg) {
        return String.format(AppContext.getContext().getString(formatResId), arg);
    }

    /**
     * Empties Glide's disk cache on a background thread, as Glide requires.
     */
    public static void clearImgCache() {
        final Context context = AppContext.getContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(context).clearDiskCache();
            }
        }).start();
    }

    private static SimpleData readSimpleData() {
        String json = PrefsHelper.getStringPref(AppContext.getContext(), PrefsHelper.KEY_SIMPLE_DATA);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, SimpleData.class);
    }

    private static ConfigNet readConfigNet() {
        String json = PrefsHelper.getStringPref(AppContext.getContext(), PrefsHelper.KEY_CONFIG_NET);
        return TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, ConfigNet.class);
    }

    private static double round(double money) {
        return BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }
}
