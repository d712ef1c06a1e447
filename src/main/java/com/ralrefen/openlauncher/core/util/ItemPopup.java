/*
 * Shows one shared popup menu for an app, group or widget item, with open, edit, info and
 * uninstall actions. showItemPopup first dismisses any earlier popup, then inflates the layout and
 * adapts it for widgets. It wires each button to dismiss the popup, act on the item and notify the
 * optional listener. It then places the window according to the anchor's parent: above the dock,
 * above or below a desktop cell, or as a plain drop-down. The static field holds the popup that is
 * currently shown, so dismiss can close it from anywhere.
 */
package com.ralrefen.openlauncher.core.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.app.drawable.IconDrawable;
import com.ralrefen.openlauncher.provider.AppProvider;
import com.ralrefen.openlauncher.core.interfaces.Marker;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.widget.AppItemView;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import com.ralrefen.openlauncher.core.widget.Dock;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import app.base.util.AndroidUtils;
import app.base.util.Logger;

public class ItemPopup {

    public static PopupWindow popupWindow;

    /**
     * Clearing the field after dismissing lets a later call tell that no popup is showing.
     */
    public static void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @SuppressLint("WrongConstant")
    public static void showItemPopup(Activity activity, View anchor, Item item, ItemPopupListener listener, boolean focusable) {
        // Any earlier popup is closed before a new one is built, so this class shows at most one
        // at a time.
        dismiss();
        // Other item types produce no popup at all.
        if (item.getType() == Item.Type.APP ||
                item.getType() == Item.Type.GROUP ||
                item.getType() == Item.Type.WIDGET) {
            popupWindow = new PopupWindow(activity);
            View popupView = activity.getLayoutInflater().inflate(R.layout.popup_window_app_item, null);
            popupWindow.setContentView(popupView);
            popupWindow.setOutsideTouchable(true);
            if (focusable) {
                popupWindow.setFocusable(true);
            }
            // A background drawable is set so that touches outside the window can dismiss it.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

            // Widgets cannot be opened, so the open row and its divider are hidden.
            if (item.getType() == Item.Type.WIDGET) {
                popupView.findViewById(R.id.popup_window_search_item_open).setVisibility(View.GONE);
                popupView.findViewById(R.id.popup_window_search_item_open_line).setVisibility(View.GONE);
            }

            popupView.findViewById(R.id.popup_window_search_item_open).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    if (listener != null) listener.onOpen();
                    // Apps are launched through LauncherUtils.launchApp. Groups are opened in the
                    // dock or desktop group popup, depending on where the anchor sits.
                    if (item.getType() == Item.Type.APP) {
                        LauncherUtils.launchApp(activity, item.getIntent());
                    } else if (item.getType() == Item.Type.GROUP) {
                        try {

                            // The icon is marked as opened only when showPopup reports success.
                            // Any exception here is ignored, leaving the group closed.
                            if (LauncherActivity.launcher != null && LauncherActivity.launcher.groupPopup.showPopup(item, anchor, anchor.getParent() instanceof Dock ? LauncherActivity.launcher.dock : LauncherActivity.launcher.desktop)) {
                                ((IconDrawable) ((AppItemView) anchor).getCurrentIcon()).onGroupOpened();
                            }
                        } catch (Exception ev) {
                        }
                    }
                }
            });

            popupView.findViewById(R.id.popup_window_search_item_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    if (listener != null) listener.onEdit(item);
                    if (item.getType() == Item.Type.APP) {
                        if (LauncherActivity.launcher != null) {
                            LauncherActivity.launcher.editItem(item);
                        }
                    } else if (item.getType() == Item.Type.GROUP) {
                        // Groups are edited through the drag handler with an empty Marker. App
                        // edits go through the launcher activity when it exists.
                        AppProvider.getDragHandler().handleItemEdit(activity, item, new Marker() {
                        });
                    }
                }
            });

            popupView.findViewById(R.id.popup_window_search_item_info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only apps open the system app-details screen. For groups and widgets this
                    // button just dismisses the popup and notifies the listener.
                    if (item.getType() == Item.Type.APP) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", item.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                    popupWindow.dismiss();
                    if (listener != null) listener.onInfo();
                }
            });

            // For widgets the uninstall row is relabeled. Its click then only dismisses and
            // notifies the listener, because the delete intent is sent for apps alone.
            if (item.getType() == Item.Type.WIDGET) {
                ((TextViewExt) popupView.findViewById(R.id.popup_window_search_item_unistall_tv)).setText(activity.getString(R.string.home_search_popup_unistall_widget));
            }
            popupView.findViewById(R.id.popup_window_search_item_unistall).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    popupWindow.dismiss();
                    if (item.getType() == Item.Type.APP) {
                        Intent intent = new Intent(Intent.ACTION_DELETE);
                        intent.setData(Uri.parse("package:" + item.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                    if (listener != null) listener.onUninstall();
                }
            });

            // Any exception during placement is logged, and the popup is then not shown.
            try {
                if (anchor.getParent() instanceof Dock) {

                    // Horizontal spacing between dock icons, used to center the popup over the icon
                    int padHoriz = (LauncherActivity.launcher.displayInfo.getWidth() - AppProvider.getSettings().getDockColumnCount() * AppProvider.getSettings().getDockIconSize()) * 2 / (AppProvider.getSettings().getDockColumnCount() + 1) / 2;
                    // Places the popup's top 195 dp above the dock's top edge. An AppItemView's
                    // height padding is then added.
                    int padVert = (int) ((Dock) anchor.getParent()).getY() - AndroidUtils.dpToPx(activity, 194 + 1);
                    if (anchor instanceof AppItemView) {
                        padVert = (int) (padVert + (((AppItemView) anchor).getHeightPadding()));
                    }
                    popupWindow.showAtLocation(LauncherActivity.launcher.desktop, Gravity.LEFT | Gravity.TOP, (int) anchor.getX() + padHoriz, padVert);

                } else if (anchor.getParent() instanceof CellContainer) {

                    if (item.getType() == Item.Type.WIDGET) {

                        ViewGroup cellContainer = (CellContainer) anchor.getParent();
                        // Not enough room below the widget: show the popup above it
                        if (anchor.getHeight() + anchor.getY() + AndroidUtils.dpToPx(anchor.getContext(), (146)) >= cellContainer.getHeight()) {

                            int padHoriz = (int) anchor.getX();
                            // The vertical offset is the status bar height, or 20 dp when no
                            // status bar view is available. It is added to the widget's y minus
                            // 146 dp.
                            int verticalSpacingTmp = AndroidUtils.dpToPx(activity, 20);
                            if (LauncherActivity.launcher != null) {
                                if (LauncherActivity.launcher.getStatusBarView() != null) {
                                    verticalSpacingTmp = LauncherActivity.launcher.getStatusBarView().getHeight();
                                }
                            }

                            int padVert = verticalSpacingTmp;
                            if (anchor instanceof AppItemView) {
                                padVert = (int) (padVert + (((AppItemView) anchor).getHeightPadding()));
                            }
                            popupWindow.showAtLocation(cellContainer, Gravity.LEFT | Gravity.TOP, padHoriz, (int) (padVert + (anchor.getY() - AndroidUtils.dpToPx(activity, (146)))));
                        } else {
                            // A widget with room below gets a plain drop-down under it.
                            popupWindow.showAsDropDown(anchor);
                        }
                    } else {
                        ViewGroup cellContainer = (CellContainer) anchor.getParent();
                        // Not enough room below the icon: show the popup above it
                        if (anchor.getHeight() + anchor.getY() + AndroidUtils.dpToPx(anchor.getContext(), (194 + 1)) >= cellContainer.getHeight()) {

                            // The x is the icon's x plus half the desktop column gap. For example,
                            // with width 1080, 5 columns and icon size 60: (1080 - 300) / 6 = 130,
                            // and 130 / 2 = 65.
                            int padHoriz = (int) anchor.getX() + (LauncherActivity.launcher.displayInfo.getWidth() - AppProvider.getSettings().getDesktopColumnCount() * AppProvider.getSettings().getIconSize()) / (AppProvider.getSettings().getDesktopColumnCount() + 1) / 2;

                            int verticalSpacingTmp = AndroidUtils.dpToPx(activity, 20);
                            if (LauncherActivity.launcher != null) {
                                if (LauncherActivity.launcher.getStatusBarView() != null) {
                                    verticalSpacingTmp = LauncherActivity.launcher.getStatusBarView().getHeight();
                                }
                            }

                            int padVert = verticalSpacingTmp;
                            if (anchor instanceof AppItemView) {
                                padVert = (int) (padVert + (((AppItemView) anchor).getHeightPadding()));
                            }
                            popupWindow.showAtLocation(cellContainer, Gravity.LEFT | Gravity.TOP, padHoriz, (int) (padVert + (anchor.getY() - AndroidUtils.dpToPx(activity, (194 + 1)))));
                        } else {
                            int padHoriz = (LauncherActivity.launcher.displayInfo.getWidth() - AppProvider.getSettings().getDesktopColumnCount() * AppProvider.getSettings().getIconSize()) / (AppProvider.getSettings().getDesktopColumnCount() + 1) / 2;
                            padHoriz += 0;
                            // A negative offset pulls the drop-down up from the anchor's bottom to
                            // just below the icon image. For example, an anchor 200 high with icon
                            // size 60 gives -140, before the height padding is added.
                            int padVert = -anchor.getHeight() + AppProvider.getSettings().getIconSize();
                            if (anchor instanceof AppItemView) {
                                padVert = (int) (padVert + (((AppItemView) anchor).getHeightPadding()));
                            }
                            popupWindow.showAsDropDown(anchor, padHoriz, padVert);
                        }
                    }
                } else {
                    // Anchors in any other parent get a default drop-down.
                    popupWindow.showAsDropDown(anchor);
                }
            } catch (Exception ev) {
                Logger.error("error show popup window: " + ev.getMessage());
            }
        }

    }

    /**
     * Each action calls its listener method after the popup is dismissed. onEdit also receives the
     * item.
     */
    public interface ItemPopupListener {
        void onOpen();

        void onEdit(Item item);

        void onInfo();

        void onUninstall();
    }

}
