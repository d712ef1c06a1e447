package com.ralrefen.openlauncher.adapter;

import com.ralrefen.openlauncher.core.widget.SmoothViewPager;

/**
 * Notified with a SmoothViewPager.PageListener when a settings page is selected.
 */
public interface SettingsPageListener {

    void onPageSelected(SmoothViewPager.PageListener pageListener);
}
