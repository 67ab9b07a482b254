package com.teltavo.futuristiclauncher.data;

/**
 * One home slot: its label and the package value that AppUtils.launchApp takes (a '|'-joined list
 * of "activity##package" candidates, or one such pair).
 */
public class AppInfo {
    private final String label;
    private final String packageName;
    private final String activityName;

    public AppInfo(String label, String packageName, String activityName) {
        this.label = label;
        this.packageName = packageName;
        this.activityName = activityName;
    }

    public String getLabel() {
        return label;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }
}
