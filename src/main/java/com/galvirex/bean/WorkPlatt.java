package com.galvirex.bean;

/**
 * The counts of the user's workbench (/api/user/getWorkPlatformCount).
 */
public class WorkPlatt {
    public int pendingNumber;
    public int recruitDeveloperCount;
    public int recruitPublishCount;
    public int developerWorkNumber;
    public int developerProjectNumber;
    public int hirerProjectNumber;
}
