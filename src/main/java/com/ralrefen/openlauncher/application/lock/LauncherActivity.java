package com.ralrefen.openlauncher.application.lock;

import android.view.Display;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.widget.Desktop;
import com.ralrefen.openlauncher.core.widget.Dock;
import com.ralrefen.openlauncher.core.widget.GroupPopupViewNew;
import com.ralrefen.openlauncher.data.db.DatabaseHelper;

/**
 * Base of the launcher's home activity. While it exists, launcher and instance hold it, so the
 * overlay views, popups and the search page can reach the desktop, the dock and the folder popup.
 */
public abstract class LauncherActivity extends AppCompatActivity {
    public static LauncherActivity launcher;
    public static LauncherActivity instance;
    public static DatabaseHelper db;
    public static DatabaseHelper database;
    /**
     * Set after every app launch from the launcher; read when the launcher comes back.
     */
    public static boolean appLaunched = false;

    public Desktop desktop;
    public Desktop viewPager;
    public Dock dock;
    public GroupPopupViewNew groupPopup;
    public Display displayInfo;

    /**
     * Opens the edit dialog (label) of a desktop or dock item.
     */
    public abstract void editItem(Item item);

    /**
     * The status bar view at the top of the screen.
     */
    public abstract View getStatusBarView();

    public abstract void onGroupPopupShown();

    public abstract void onGroupPopupClosed();

    /**
     * An overlay (help or lock screen) was dismissed.
     */
    public abstract void onOverlayDismissed();

    public abstract void onLockScreenShown();

    public abstract void resetNotificationCenter();

    public abstract void onItemEdited();

    public abstract void prepareItemPopup();

    public abstract void closeSlideMenu();

    public abstract void hideContactsPermissionPrompt();

    public abstract void onSlideMenuTouch();

    public abstract void updateSlideMenu();
}
