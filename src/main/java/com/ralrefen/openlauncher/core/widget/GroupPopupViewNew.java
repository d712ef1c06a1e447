/*
 * Shows a group's items as a full-screen overlay. showPopup fills pages of up to nine item views
 * in a 3x3 grid and hands them to a pager through GroupPagerAdapter. After layout it places the
 * pager over the anchor icon and animates it to a centered position, while dismissPopup shrinks it
 * back to that same point and tears everything down. The pages list, targetX/targetY and
 * popupHeight are shared between the two, so dismissPopup relies on showPopup having set them.
 * Long-pressing an item pulls it out of the group through removeItem and updateGroup, which save
 * the change and rebuild the desktop view, and then starts a drag; tapping an item launches its
 * app.
 */
package com.ralrefen.openlauncher.core.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.provider.AppProvider;
import com.ralrefen.openlauncher.app.viewutil.BasePagerAdapter;
import com.ralrefen.openlauncher.app.viewutil.DesktopCallback;
import com.ralrefen.openlauncher.app.drawable.IconDrawable;
import com.ralrefen.openlauncher.app.viewutil.ViewAppFactory;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.util.DragAction;
import com.ralrefen.openlauncher.provider.DragHandler;
import com.ralrefen.openlauncher.core.util.LauncherUtils;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.util.ArrayList;
import java.util.List;

import app.base.util.AndroidUtils;
import app.base.util.Logger;

public class GroupPopupViewNew extends FrameLayout {
    /**
     * Cell grids built by showPopup, one per page; the adapter reads this list directly, so
     * clearing it and notifying the adapter empties the pager.
     */
    public List<CellContainer> pages;
    /**
     * Set by showPopup to collapse the anchor's group icon, and invoked when the popup closes.
     */
    public PopupWindow.OnDismissListener dismissListener;
    public TextView label;
    public LinearLayout pagerLayout;
    public SmoothViewPager viewPager;
    private PagerIndicator indicator;
    private ConstraintLayout rootLayout;
    /**
     * Point the pager grows from when opening and shrinks back to when closing, both computed in
     * showPopup's posted positioning step.
     */
    public float targetX;
    public float targetY;
    /**
     * Pager height in pixels for three rows; it is also the vertical pivot and is used to center
     * the pager.
     */
    public int popupHeight;

    public GroupPopupViewNew(Context context) {
        super(context);
        pages = new ArrayList<>();
        init();
    }

    public GroupPopupViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new ArrayList<>();
        init();
    }

    private void init() {
        // In the layout editor nothing is inflated, so the view fields stay null there.
        if (isInEditMode()) return;
        // Inflated without attaching, because dismissPopup removes all child views when it
        // finishes and showPopup adds rootLayout again each time it opens.
        rootLayout = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.view_group_popup_new, this, false);
        rootLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        label = rootLayout.findViewById(R.id.tvLabelGroup);
        viewPager = rootLayout.findViewById(R.id.group);
        indicator = rootLayout.findViewById(R.id.view_group_popup_new_indicator);
        pagerLayout = rootLayout.findViewById(R.id.view_group_popup_new_llPager);
        bringToFront();
        // A tap anywhere on the overlay outside the items closes the popup.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                dismissPopup();
            }
        });
    }

    public void dismissPopup() {
        Logger.d("dismissPopup " + getVisibility());
        // The launcher is told the popup is closing when the close animation starts, not when it
        // ends.
        if(LauncherActivity.launcher != null) LauncherActivity.launcher.onGroupPopupClosed();
        label.animate().alpha(0).start();
        // Shrinks the pager to scale zero while moving it back to the anchor point recorded at
        // open time.
        pagerLayout.animate().x(targetX).y(targetY).scaleX(0).scaleY(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                pagerLayout.setVisibility(INVISIBLE);
                // Removes rootLayout from this view; the next showPopup adds it again.
                removeAllViews();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
                // Clearing pages and then notifying the adapter drops every page, since
                // getItemPosition reports POSITION_NONE for all of them.
                pages.clear();
                if (viewPager.getAdapter() != null) {
                    viewPager.getAdapter().notifyDataSetChanged();
                }
                // Going GONE lets showPopup open again, since it refuses only while this view is
                // VISIBLE.
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    public boolean showPopup(final Item groupItem, final View anchorView, final DesktopCallback callback) {
        // Refuses a second open while already shown, returning false so the caller knows nothing
        // was opened.
        if (getVisibility() == VISIBLE) return false;
        setVisibility(VISIBLE);
        rootLayout.setVisibility(VISIBLE);

        label.setText(groupItem.getLabel());

        // each page holds a 3x3 grid of items
        int pageCount = groupItem.getGroupItems().size() % 9 == 0 ? groupItem.getGroupItems().size() / 9 : groupItem.getGroupItems().size() / 9 + 1;

        // Worked example for the count above: 10 items give 10 % 9 = 1, so 10 / 9 + 1 = 2 pages; 9
        // items give exactly 1 page and 0 items give none.
        for (int pageIndex = 0; pageIndex < pageCount; pageIndex += 1) {
            CellContainer page = new CellContainer(getContext());
            page.setGridSize(3, 3);
            for (int slotIndex = 0; slotIndex < 9; slotIndex += 1) {
                // Items fill pages in order, so item 11 lands on page 1 at slot 2.
                int itemIndex = pageIndex * 9 + slotIndex;
                // The last page may be only partly filled, so filling stops once the items run
                // out.
                if (groupItem.getGroupItems().size() <= itemIndex) break;
                final Item item = groupItem.getGroupItems().get(itemIndex);
                if (item != null) {
                    // Shortcuts are built without an app entry; every other type looks up its app.
                    final View itemView = AppItemView.createBuilder(
                            getContext(),
                            item,
                            (item.getType() == Item.Type.SHORTCUT ? null : AppProvider.getAppManager().getAppForItem(item)),
                            AppProvider.getSettings().getIconSize()
                    ).getView();
                    itemView.setOnLongClickListener(new OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // A locked desktop blocks dragging items out; returning false leaves
                            // the long press unhandled.
                            if (AppProvider.getSettings().isDesktopLocked()) {
                                return false;
                            }

                            // Order matters here. The item is removed and the group saved first,
                            // then the popup closes and the desktop view is rebuilt, and only then
                            // does the drag start with the removed item.
                            removeItem(getContext(), callback, groupItem, item, (AppItemView) anchorView);

                            dismissPopup();
                            updateGroup(getContext(), callback, groupItem, item, anchorView);
                            if(LauncherActivity.launcher != null && LauncherActivity.launcher.desktop != null) {
                                // Swiping between desktop pages is turned off while the item is
                                // being dragged.
                                LauncherActivity.launcher.desktop.setSwipeEnable(false);
                                LauncherActivity.launcher.desktop.prepareDrag();
                            }

                            anchorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                            DragHandler.startDrag(itemView, item, item.getType() == Item.Type.SHORTCUT ? DragAction.Action.SHORTCUT : DragAction.Action.APP, null);

                            // Registers a one-cell view for the dragged item as the desktop's last
                            // item; any exception here is ignored and the long press still reports
                            // success.
                            try {
                                ViewApp viewApp = ViewAppFactory.create(GroupPopupViewNew.this.getContext(),item, AppProvider.getSettings().isDesktopShowLabel(), LauncherActivity.launcher.desktop, AppProvider.getSettings().getIconSize(), -1);
                                item.setSpanX(1);
                                item.setSpanY(1);
                                LauncherActivity.launcher.desktop.setLastItemExt(item, viewApp);
                            } catch (Exception e) {}
                            return true;
                        }
                    });
                    // Items whose app can no longer be resolved are removed from the group instead
                    // of being shown.
                    final ItemInfo app = AppProvider.getAppManager().getAppForItem(item);
                    if (app == null) {
                        removeItem(getContext(), callback, groupItem, item, (AppItemView) anchorView);
                        // The next item has moved into this index: take it in this slot, and add no view for the removed one.
                        slotIndex -= 1;
                        continue;
                    } else {
                        itemView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Plays the press animation first, then closes the popup and
                                // launches the app.
                                LauncherUtils.animatePress(itemView, new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissPopup();
                                        // Becoming INVISIBLE right away hides the overlay before
                                        // the close animation ends; the animation's end handler
                                        // then sets it GONE.
                                        setVisibility(INVISIBLE);
                                        LauncherUtils.launchItem(itemView.getContext(), app);
                                    }
                                });
                            }
                        });
                    }
                    // The slot index maps to column slot % 3 and row slot / 3, so slot 5 sits at
                    // column 2, row 1.
                    page.addViewToGrid(itemView, slotIndex % 3, slotIndex / 3, 1, 1);
                }
            }
            pages.add(page);
        }

        final int cellSize = AppProvider.getSettings().getIconSize();
        final int labelHeight = LauncherUtils.dpToPx(22, getContext());
        // Collapses the anchor's group drawable, but only when the anchor shows a group icon and
        // has a current drawable.
        dismissListener = new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (((AppItemView) anchorView).getIconProvider().isGroupIcon() && ((AppItemView) anchorView).getCurrentIcon() != null) {
                    ((IconDrawable) ((AppItemView) anchorView).getCurrentIcon()).collapse();
                }
            }
        };

        // Each of the three rows is an icon cell plus 40dp of padding plus the 22dp label. For
        // example, with a 48px cell on a screen where 1dp is 1px, (48 + 40 + 22) * 3 = 330 pixels.
        popupHeight = (cellSize + LauncherUtils.dpToPx(40, getContext()) + labelHeight) * 3;
        viewPager.getLayoutParams().height = popupHeight;

        viewPager.setAdapter(new GroupPagerAdapter());
        indicator.setViewPager(viewPager);

        // The page indicator is hidden only when there is exactly one page.
        if (viewPager.getAdapter().getCount() == 1) {
            indicator.setVisibility(GONE);
        } else {
            indicator.setVisibility(VISIBLE);
        }
        addView(rootLayout,rootLayout.getLayoutParams());

        // Positioning is posted so that it runs after layout, when this view's width and the
        // pager's width are known.
        post(new Runnable() {
            @Override
            public void run() {
                if (AppProvider.getSettings() != null && anchorView instanceof AppItemView) {
                    try {
                        AppItemView icon = (AppItemView) anchorView;
                        // The anchor's vertical padding serves as the label offset here, shadowing
                        // the outer labelHeight.
                        float labelHeight = icon.getHeightPadding();
                        // Half the horizontal space left beside the icon, which is the icon's left
                        // inset when the icon is centered in the anchor.
                        float iconMargin = (icon.getWidth() - icon.getIconSize()) / 2f;
                        int statusBarHeight = 0;
                        if (!AppProvider.getSettings().isFullscreen()) {
                            statusBarHeight = LauncherActivity.launcher.getStatusBarView().getHeight();
                        }
                        // start the popup from the anchor icon, growing towards the screen center
                        if (anchorView.getX() + iconMargin >= getWidth() / 2f) {
                            // When the icon sits at or right of the middle, the pager's left edge
                            // starts at the icon's left edge and scales from its left side.
                            targetX = anchorView.getX() + iconMargin;
                            pagerLayout.setPivotX(0);
                        } else {
                            // Otherwise the pager's right edge is lined up with the icon's right
                            // edge, and it scales from its right side.
                            targetX = anchorView.getX() + ((AppItemView) anchorView).getIconSize() + iconMargin - pagerLayout.getWidth();
                            pagerLayout.setPivotX(pagerLayout.getWidth());
                        }
                        // A desktop item opens from the icon's top when it is in the upper half
                        // and from the icon's bottom when it is in the lower half.
                        if (!AppProvider.getItemManager().isDockItem(groupItem.getId())) {
                            if (anchorView.getY() + labelHeight + statusBarHeight < getHeight() / 2f) {
                                targetY = anchorView.getY() + labelHeight + statusBarHeight;
                                pagerLayout.setPivotY(0);
                            } else {
                                targetY = anchorView.getY() + labelHeight + statusBarHeight + icon.getIconSize() - popupHeight;
                                pagerLayout.setPivotY(popupHeight);
                            }
                        } else {
                            // Dock items always open upwards from the icon, shifted down by the
                            // desktop and dock heights when those views exist.
                            targetY = anchorView.getY() + labelHeight + statusBarHeight + icon.getIconSize() - popupHeight;
                            if(LauncherActivity.launcher.desktop != null)
                                targetY +=LauncherActivity.launcher.desktop.getHeight();
                            if(LauncherActivity.launcher.dock != null)
                                targetY +=LauncherActivity.launcher.dock.getHeight();
                            pagerLayout.setPivotY(popupHeight);
                        }

                        pagerLayout.setX(targetX);
                        pagerLayout.setY(targetY);
                        label.setAlpha(0);
                        pagerLayout.setScaleX(0);
                        pagerLayout.setScaleY(0);
                        // Grows from the anchor point to full size, ending 20dp from the left and
                        // vertically centered.
                        pagerLayout.animate().x(AndroidUtils.dpToPx(getContext(), 20)).y(((float) getHeight() - popupHeight) / 2f).scaleX(1).scaleY(1).setListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                pagerLayout.setVisibility(VISIBLE);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // The label fades in only after the pager has finished growing.
                                label.animate().alpha(1).start();
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        }).start();
                    } catch (Exception ignored) {}
                }
                // Runs even when positioning threw or the anchor is not an AppItemView, so the
                // launcher is notified whenever it exists.
                if(LauncherActivity.launcher != null )LauncherActivity.launcher.onGroupPopupShown();
            }
        });
        // True means the popup was set up; the opening animation itself happens later in the
        // posted runnable.
        return true;
    }

    public void removeItem(Context context, DesktopCallback callback, final Item groupItem, Item groupChildItem, AppItemView groupAppItemView) {
        // Takes the child out of the group's list in memory, then marks the child visible again
        // and saves the group.
        groupItem.getGroupItems().remove(groupChildItem);

        LauncherActivity.db.setItemState(groupChildItem, Definitions.ItemState.Visible);
        // A location of 1 is saved as a desktop item; any other value is saved as a dock item.
        LauncherActivity.db.saveItem(groupItem, groupItem.getPage(), groupItem.getLocation() == 1?Definitions.ItemPosition.Desktop:Definitions.ItemPosition.Dock);
        // The anchor's icon is rebuilt from the shrunk group, so it shows the remaining items.
        groupAppItemView.setIconProvider(AppProvider.getIconProvider().createIcon(new IconDrawable(context, groupItem, AppProvider.getSettings().getIconSize())));
    }

    /**
     * Rebuilds the group's desktop view after a child has been removed from it.
     */
    public void updateGroup(Context context, DesktopCallback callback, Item groupItem, Item groupChildItem, View groupAppItemView) {
        // a group left with a single item is replaced by that item
        if (groupItem.getGroupItems().size() == 1) {
            ItemInfo groupChildApp = AppProvider.getAppManager().getAppForItem(groupItem.getGroupItems().get(0));
            if (groupChildApp != null) {
                // Reloads the remaining child from the database, and stops if it is no longer
                // stored.
                Item realChildItem = LauncherActivity.db.getItem(groupItem.getGroupItems().get(0).getId());
                if (realChildItem == null) return;
                // The child takes over the group's cell before the group is deleted.
                realChildItem.setX(groupItem.getX());
                realChildItem.setY(groupItem.getY());

                LauncherActivity.db.deleteItem(groupItem, true);
                LauncherActivity.db.saveItem(realChildItem, realChildItem.getPage(), realChildItem.getLocation() == 1?Definitions.ItemPosition.Desktop:Definitions.ItemPosition.Dock);
                LauncherActivity.db.setItemState(realChildItem, Definitions.ItemState.Visible);


                callback.removeItemView(groupAppItemView);
                callback.addItemToPoint(realChildItem, realChildItem.getX(), realChildItem.getY());
            }
            // This runs whether or not the remaining item's app resolved.
            if(LauncherActivity.launcher !=null ) LauncherActivity.launcher.desktop.requestLayout();
        } else {
            // With two or more items left, or none, the group's view is replaced by a fresh one at
            // the same cell so the new icon shows.
            callback.removeItemView(groupAppItemView);
            callback.addItemToPoint(groupItem, groupItem.getX(), groupItem.getY());
        }
    }

    public class GroupPagerAdapter extends BasePagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each position returns a prebuilt page, so pages must be filled before the adapter is
            // set.
            ViewGroup viewGroup = pages.get(position);
            container.addView(viewGroup);
            return viewGroup;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // no fixed position, so pages are always recreated
            return POSITION_NONE;
        }
    }
}
