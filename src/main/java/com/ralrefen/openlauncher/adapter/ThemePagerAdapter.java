/*
 * Backs a two-page pager with a light theme page and a dark theme page, both created when the
 * adapter is built and returned again on every request. updateThemeFragments pushes the navigation
 * bar setting to both pages, then marks the page at the given index as selected and the other as
 * unselected. showThemeFragment does only the marking. In all three methods index 0 means light
 * and any other index means dark.
 */
package com.ralrefen.openlauncher.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ralrefen.openlauncher.fragment.SelectThemeFragment;

public class ThemePagerAdapter extends FragmentPagerAdapter {

    /**
     * Built with 0 and 1, the same indexes at which getItem returns them.
     */
    private SelectThemeFragment lightThemeFragment = SelectThemeFragment.newInstance(0);
    private SelectThemeFragment darkThemeFragment = SelectThemeFragment.newInstance(1);

    public ThemePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return lightThemeFragment;
        } else {
            return darkThemeFragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    public void updateThemeFragments(int selectedPageIndex, boolean navBarState) {
        if (lightThemeFragment != null && darkThemeFragment != null) {
            lightThemeFragment.setHasNavigationBar(navBarState);
            darkThemeFragment.setHasNavigationBar(navBarState);

            if (selectedPageIndex == 0) {
                lightThemeFragment.applySelectedIcon();
                darkThemeFragment.applyUnselectedIcon();
            } else {
                darkThemeFragment.applySelectedIcon();
                lightThemeFragment.applyUnselectedIcon();
            }
        }
    }

    public void showThemeFragment(int position) {
        if (position == 0) {
            lightThemeFragment.applySelectedIcon();
            darkThemeFragment.applyUnselectedIcon();
        } else {
            darkThemeFragment.applySelectedIcon();
            lightThemeFragment.applyUnselectedIcon();
        }
    }
}
