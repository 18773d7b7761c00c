/*
 * Holds the result of an update check. needUpdate is true for any nonzero updateType, while
 * isForceUpdate is true only for 2, so a value of 1 prompts the user without forcing the update.
 */
package com.galvirex.clientupdate;

import com.google.gson.annotations.SerializedName;

public class UpdateInfo{

    public String date;
    public int show_circle;
    // 0:无更新，1:一般更新，2:强制更新
    @SerializedName("update_type")
    public int updateType;
    public String url;
    public String version;
    public String description;

    public boolean needUpdate() {
        return updateType != 0;
    }

    public boolean isForceUpdate() {
        return updateType == 2;
    }
}
