/*
 * Holds one app's label, package name and activity class name. All three are set once in the
 * constructor and are only read through getters afterwards.
 */
package com.teltavo.futuristiclauncher.model;

/**
 * One installed launchable app: its label and the component that starts it.
 */
public class AppEntry {
    private final String name;
    private final String packageName;
    private final String activityName;

    public AppEntry(String name, String packageName, String activityName) {
        this.name = name;
        this.packageName = packageName;
        this.activityName = activityName;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getActivityName() {
        return activityName;
    }
}
