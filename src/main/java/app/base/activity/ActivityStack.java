/*
 * Keeps one static list of live BaseActivity instances in creation order, so the last entry is the
 * newest one and peek returns it. BaseActivity adds each instance in onCreate and removes it in
 * onDestroy.
 */
package app.base.activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
    private static List<BaseActivity> activities = new ArrayList<>();

    public static void push(BaseActivity activity) {
        activities.add(activity);
    }

    /**
     * Drops the references only. None of the listed activities is finished.
     */
    public static void clear(){
        if(activities!=null){
            activities.clear();
        }
        activities = new ArrayList<>();
    }
    public static BaseActivity peek() {
        if(activities!=null&&!activities.isEmpty())
            return activities.get(activities.size()-1);
        else
            return null;
    }
    public static void remove(BaseActivity activity)
    {
        activities.remove(activity);
        // BaseActivity.onDestroy calls this method, so on that path finish runs on an activity
        // that is already being destroyed.
        activity.finish();
    }
}
