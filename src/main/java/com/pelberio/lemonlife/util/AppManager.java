/*
 * Keeps the app's open activities in a lazily created singleton stack so they can be finished
 * together. Callers add each activity themselves, and finishActivity, finishAllActivity and
 * finishExceptHome take them out again; nothing here removes an activity that finishes another
 * way.
 */
package com.pelberio.lemonlife.util;

import android.app.Activity;
import android.content.Context;

import com.pelberio.lemonlife.activity.MainActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理
 */
public class AppManager {

    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<>();

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public void addActivity(Activity activity) {
        // No duplicate check, so adding the same activity twice keeps two entries.
        activityStack.add(activity);
    }

    /**
     * 从栈中移除并结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        // Stack.remove drops only the first matching entry.
        activityStack.remove(activity);
        // Skips finish for an activity that is already finishing.
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        // Iterates over a copy, so finish calls that change activityStack cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activityStack)) {
            activity.finish();
        }
        activityStack.clear();
    }

    /**
     * 结束除首页（MainActivity）以外的所有Activity
     */
    public void finishExceptHome() {
        // Collects first and removes afterwards, because removing from activityStack while
        // iterating it throws ConcurrentModificationException.
        List<Activity> others = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (!(activity instanceof MainActivity)) {
                others.add(activity);
            }
        }
        for (Activity activity : others) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 退出应用：结束所有Activity
     */
    public void AppExit(Context context) {
        finishAllActivity();
    }
}
