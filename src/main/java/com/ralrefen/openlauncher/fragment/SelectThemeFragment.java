/*
 * Shows one page of a theme picker: a preview image and a check mark, wrapped in a fresh
 * FrameLayout each time the view is built. newInstance stores the page position in the arguments,
 * and onCreate reads it back along with whether the configured default theme is named "ios".
 * onCreateView then picks the images from three inputs: that position, that theme flag and
 * hasNavigationBar. The page counts as selected when AppSettings' layout type equals its position.
 * applySelectedIcon and applyUnselectedIcon repeat the same image choice so a caller can change
 * the selection without rebuilding the view.
 */
package com.ralrefen.openlauncher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.BaseApplication;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SelectThemeFragment extends Fragment {
    /**
     * Outer wrapper handed back from onCreateView; replaced on every call, while itemView is kept.
     */
    private FrameLayout container;
    /**
     * Inflated and bound once, then reused whenever the view is recreated, so the ivCb and
     * ivPreview bindings are never redone.
     */
    private View itemView;
    /**
     * 0 until onCreate reads the argument; compared with AppSettings' layout type and used to pick
     * which style this page previews.
     */
    private int position = 0;
    /**
     * True when the configured default theme's name equals "ios"; set in onCreate.
     */
    private boolean isIosTheme = true;
    /**
     * Chooses between the plain drawables (true) and the _navigation_bar variants (false);
     * defaults to true.
     */
    private boolean hasNavigationBar = true;
    private BaseApplication appContext;

    @BindView(R.id.activity_select_theme_item_ivCb)
    ImageView ivCb;
    @BindView(R.id.activity_select_theme_item_ivPreview)
    ImageView ivPreview;

    /**
     * The position is stored under "position", the same key onCreate reads back.
     */
    public static SelectThemeFragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        SelectThemeFragment f = new SelectThemeFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments set by newInstance; with none, getArguments() returns null and this
        // line throws a NullPointerException.
        position = getArguments().getInt("position");

        // The cast succeeds only if the application object is a BaseApplication.
        appContext = (BaseApplication) getContext().getApplicationContext();
        isIosTheme = appContext.getConfig().getDefaultTheme().getName().equals("ios");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a rebuild, itemView still has the old wrapper as its parent; removing it here lets
        // addView below attach it without the framework rejecting a child that already has a
        // parent.
        if (this.container != null) {
            this.container.removeAllViews();
            this.container = null;
        }
        this.container = new FrameLayout(getActivity());
        if (itemView == null) {
            // Inflated with attachToRoot false because it is added to the new FrameLayout by hand;
            // binding happens only on this first inflation.
            itemView = inflater.inflate(R.layout.activity_select_theme_item, container, false);
            ButterKnife.bind(this, itemView);
        }

        // position 0 previews the current style, any other position the opposite one
        if (AppSettings.getInstance().getLayoutType() == position) {
            if (position == 0) {
                if (isIosTheme) {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
                    }
                } else {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
                    }
                }

            } else {
                if (isIosTheme) {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
                    }
                } else {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
                    }
                }
            }
            ivCb.setImageResource(R.drawable.select_theme_ic_selected);
        } else {
            if (position == 0) {
                if (isIosTheme) {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
                    }
                }
                else {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
                    }
                }
            } else {
                if (isIosTheme) {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
                    }

                } else {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
                    }
                }
            }
            // The check mark follows only the selection, whatever style or navigation-bar variant
            // was chosen above.
            ivCb.setImageResource(R.drawable.select_theme_ic_unselect);
        }


        this.container.addView(itemView);
        return this.container;
    }

    /**
     * Same image choice as the selected branch of onCreateView, for marking a page selected
     * without rebuilding it. Any exception is swallowed, so if ivPreview is still null before the
     * first onCreateView the call simply does nothing.
     */
    public void applySelectedIcon() {
        try {
            if (position == 0) {
                if (isIosTheme) {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
                    }

                } else {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
                    }
                }

            } else {
                if (isIosTheme) {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_selected_navigation_bar);
                    }
                } else {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_selected_navigation_bar);
                    }
                }
            }
            ivCb.setImageResource(R.drawable.select_theme_ic_selected);
        } catch (Exception ignored) {

        }
    }

    /**
     * Only stored; the images change at the next onCreateView or apply call, so set it before the
     * page is built or call an apply method afterwards.
     */
    public void setHasNavigationBar(boolean hasNavigationBar) {
        this.hasNavigationBar = hasNavigationBar;
    }

    /**
     * Mirror of applySelectedIcon using the unselect drawables and check mark, with exceptions
     * swallowed the same way.
     */
    public void applyUnselectedIcon() {
        try {
            if (position == 0) {
                if (isIosTheme) {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
                    }
                } else {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
                    }
                }

            } else {
                if (isIosTheme) {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_android_unselect_navigation_bar);
                    }

                } else {
                    if (hasNavigationBar) {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselect);
                    } else {
                        ivPreview.setImageResource(R.drawable.select_theme_ios_unselected_navigation_bar);
                    }
                }
            }
            ivCb.setImageResource(R.drawable.select_theme_ic_unselect);
        } catch (Exception ignored) {

        }
    }
}
