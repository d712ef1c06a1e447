/*
 * Supplies exactly two pager pages, each a demo view of a transition effect, built once in the
 * constructor and reused. instantiateItem adds the stored view to the container and returns that
 * view as the page key, and destroyItem removes it again. The same two instances therefore move in
 * and out as pages come and go. The getters return those instances, so callers act on the views
 * actually shown.
 */
package com.ralrefen.openlauncher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.app.viewutil.BasePagerAdapter;
import com.ralrefen.openlauncher.customview.SettingsTransformerDemo0;
import com.ralrefen.openlauncher.customview.SettingsTransformerDemo1;

public class SettingsPagerAdapter extends BasePagerAdapter {

    private SettingsTransformerDemo0 demo0;
    private SettingsTransformerDemo1 demo1;

    public SettingsPagerAdapter(Context context) {
        demo0 = new SettingsTransformerDemo0(context);
        demo1 = new SettingsTransformerDemo1(context);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Every position other than 0 gets the second demo.
        if (position == 0) {
            container.addView(demo0);
            return demo0;
        } else {
            container.addView(demo1);
            return demo1;
        }
    }

    public SettingsTransformerDemo0 getDemo0() {
        return demo0;
    }

    public SettingsTransformerDemo1 getDemo1() {
        return demo1;
    }
}
