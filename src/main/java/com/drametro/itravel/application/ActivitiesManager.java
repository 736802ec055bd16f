/*
 * Lazily created process-wide singleton, built under the class lock, that holds a list of
 * activities added with push and removed with pop. The list keeps strong references, so each
 * pushed activity stays reachable until it is popped.
 */
package com.drametro.itravel.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册、找回密码流程里打开的页面（RegisterActivity1、BindPhoneActivity 自己入栈、出栈）。
 */
public class ActivitiesManager {
    private static ActivitiesManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private ActivitiesManager() {
    }

    public static synchronized ActivitiesManager getInstance() {
        if (instance == null) {
            instance = new ActivitiesManager();
        }
        return instance;
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public void pop(Activity activity) {
        activities.remove(activity);
    }
}
