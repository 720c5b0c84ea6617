/*
 * Keeps a synchronized record of live activities, newest on top, so other code can ask for the
 * current foreground one through getTop or getCurrentActivity. push ignores null, and pop removes
 * the given activity wherever it sits rather than only from the top.
 */
package app.feature.flow.ui;

import android.app.Activity;

import java.util.Stack;

import app.core.main.log.AdLogger;

public class ActivityStack {

    public Stack<Activity> activities = new Stack<Activity>();

    /**
     * Returns null on an empty stack; otherwise removes the argument from any position and returns
     * it whether or not it was present.
     */
    public synchronized Activity pop(Activity activity) {
        if (activities.size() == 0) {
            return null;
        } else {
            activities.remove(activity);
            AdLogger.debug("ActivityStack", "pop: " + activity.getLocalClassName());
            return activity;
        }
    }

    public synchronized void push(Activity activity) {
        if (activity == null) {
            return;
        } else {
            activities.push(activity);
            AdLogger.debug("ActivityStack", "push: " + activity.getLocalClassName());
        }
    }

    public synchronized Activity getTop() {
        if (activities.size() == 0) {
            return null;
        } else {
            Activity activity = activities.peek();
            AdLogger.debug("ActivityStack", "getTop: " + activity.getLocalClassName());
            return activity;
        }
    }

    public Activity getCurrentActivity() {
        return getTop();
    }
}
