package com.ralrefen.openlauncher.adapter;

import com.ralrefen.openlauncher.core.widget.SmoothViewPager;

/**
 * Notified with the SmoothViewPager.PageTransformer of the transition effect selected in settings.
 */
public interface SettingsPageListener {

    void onPageSelected(SmoothViewPager.PageTransformer transformer);
}
