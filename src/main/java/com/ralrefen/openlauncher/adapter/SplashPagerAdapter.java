package com.ralrefen.openlauncher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.h;
import androidx.fragment.app.k_2;

import com.ralrefen.openlauncher.fragment.SplashFragment;
import com.ralrefen.openlauncher.util.WallpaperUtils;

import java.util.HashMap;

/**
 * One page per entry in WallpaperUtils.wallpapers, in array order.
 */
public class SplashPagerAdapter extends k_2 {

    private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    public SplashPagerAdapter(h fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int e() {
        return WallpaperUtils.wallpapers.length;
    }

    @Override
    public Fragment u(int position) {
        // Fragments are cached by position, so revisiting a page returns the same instance. The
        // cache is never cleared.
        if (fragmentCache.containsKey(position)) return fragmentCache.get(position);
        SplashFragment fragment = SplashFragment.newInstance(WallpaperUtils.wallpapers[position]);
        fragmentCache.put(position, fragment);
        return fragment;
    }
}
