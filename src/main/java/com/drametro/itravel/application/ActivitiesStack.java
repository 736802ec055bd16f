/*
 * Lazily created process-wide singleton that keeps activities in push order. popAll empties it and
 * can finish every activity in it, and exit also finishes the calling activity.
 */
package com.drametro.itravel.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用内所有打开的页面（BaseActivity 创建时入栈、销毁时出栈）。
 */
public class ActivitiesStack {
    private static ActivitiesStack instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private ActivitiesStack() {
    }

    public static synchronized ActivitiesStack getInstance() {
        if (instance == null) {
            instance = new ActivitiesStack();
        }
        return instance;
    }

    public void push(Activity activity) {
        activityStack.push(activity);
    }

    public void pop(Activity activity) {
        // Uses remove rather than Stack.pop because the activity being destroyed may sit anywhere
        // in the stack.
        activityStack.remove(activity);
    }

    /**
     * 清空栈；isFinish 为 true 时同时关闭这些页面。
     */
    public void popAll(boolean isFinish) {
        // Takes a snapshot and clears the stack first, so the loop runs over a fixed copy while
        // later pop calls find nothing left to remove.
        ArrayList<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        if (isFinish) {
            for (Activity activity : activities) {
                // Skips activities that are already finishing, so finish is not requested twice.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 退出应用：关闭栈里所有页面和 activity 本身。
     */
    public void exit(Activity activity) {
        popAll(true);
        // The caller may not be in the stack at all, so it is finished separately.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    public int getActivitySize() {
        return activityStack.size();
    }
}
