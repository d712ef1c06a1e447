/*
 * Provides one SplashFragment per entry in WallpaperUtils.wallpapers. Each fragment is built on
 * the first request for its position and kept in a map keyed by that position. Later requests for
 * the same position return the same fragment instance instead of a new one.
 */
package com.ralrefen.openlauncher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralrefen.openlauncher.fragment.SplashFragment;
import com.ralrefen.openlauncher.util.WallpaperUtils;

import java.util.HashMap;

public class SplashPagerAdapter extends FragmentPagerAdapter {

    private HashMap<Integer, Fragment> fragmentCache = new HashMap<>();

    public SplashPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public int getCount() {
        return WallpaperUtils.wallpapers.length;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragmentCache.containsKey(position)) return fragmentCache.get(position);
        SplashFragment fragment = SplashFragment.newInstance(WallpaperUtils.wallpapers[position]);
        fragmentCache.put(position, fragment);
        return fragment;
    }
}
