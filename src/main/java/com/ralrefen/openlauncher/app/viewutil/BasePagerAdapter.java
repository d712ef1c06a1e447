package com.ralrefen.openlauncher.app.viewutil;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Base of the launcher's pager adapters (desktop, folder and settings pages).
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
