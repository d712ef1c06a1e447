/*
 * Robolectric tests that start the launcher's Home screen over six fake installed apps and check
 * the desktop grid, dock, folders, hidden and newly installed or removed apps, search, gestures,
 * label colour from the wallpaper and the overlay service. setUp clears static singletons and
 * lists, writes a 3 x 2 desktop grid to settings and installs the apps through the shadow
 * PackageManager. A test may then write settings or database rows, and only after that call
 * startHome, because Home reads them while it loads. The views and find helpers walk CellContainer
 * cells to reach AppItemViews by label.
 */
package com.ralrefen.openlauncher.activity;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.launcher14.ioslauncher.launcherios.forandroids.R;

import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.application.LauncherApplication;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.util.ItemPopup;
import com.ralrefen.openlauncher.core.widget.AppItemView;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import com.ralrefen.openlauncher.customview.HomeBarNew;
import com.ralrefen.openlauncher.data.db.DatabaseHelper;
import com.ralrefen.openlauncher.label.Label;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.base.util.AndroidUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The Robolectric application. setUp fetches it before installing packages on its
     * PackageManager, and tests cast it to App and LauncherApplication to reach the database and
     * the wallpaper state.
     */
    private Application app;

    /**
     * The resets must come before the first getInstance call below, so that the settings and
     * database objects used here belong to this test's application and not to one left from an
     * earlier test.
     */
    @Before
    public void setUp() throws Exception {
        // the launcher's singletons belong to one application: start each test from a fresh one
        reset(AppManager.class, "instance");
        reset(DatabaseHelper.class, "instance");
        AppSettings.instance = null;
        ItemPopup.popupWindow = null;
        LauncherActivity.appLaunched = false;
        // These static lists are cleared because they would otherwise keep entries added by an
        // earlier test.
        Definitions.defaultPackages.clear();
        Definitions.defaultClassNames.clear();
        app = RuntimeEnvironment.getApplication();
        // A 3 x 2 grid gives six cells per page, so seven entries need two pages, as
        // desktopShowsInstalledAppsInConfiguredGrid asserts.
        AppSettings.getInstance().setDesktopColumns(3);
        AppSettings.getInstance().setDesktopRows(2);
        AppSettings.getInstance().setFirstHelpSwipe(false);
        // Every test starts with these six packages. Their names double as labels, and find and
        // appItem use them.
        for (String name : new String[]{"alpha", "bravo", "charlie", "delta", "echo", "foxtrot"}) {
            install(name);
        }
    }

    /**
     * Sets a static field to null through reflection, so the field may be private.
     * getDeclaredField only sees fields declared on the type itself, and throws
     * NoSuchFieldException for a missing or inherited one.
     */
    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /**
     * Registers a package, its ".Main" activity and a MAIN/LAUNCHER intent filter, so the app
     * shows up in launcher activity queries. nonLocalizedLabel gives the app the label that find
     * later matches.
     */
    private void install(String name) {
        PackageManager pm = app.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example." + name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = name;
        shadowOf(pm).installPackage(info);
        ComponentName component = new ComponentName(info.packageName, info.packageName + ".Main");
        shadowOf(pm).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(component, filter);
    }

    /**
     * Builds an unsaved APP item whose intent targets the same component that install registers.
     * For a name that was never installed, such as "uninstalled", no matching package exists.
     */
    private static Item appItem(String name) {
        Item item = new Item();
        item.setType(Item.Type.APP);
        item.setLabel(name);
        item.setIntent(Item.toIntent("com.example." + name, "com.example." + name + ".Main"));
        return item;
    }

    /** Starts Home and lets the app list load in the background. */
    private Home startHome() throws InterruptedException {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Polls up to 500 times with a 20 ms sleep, about 10 seconds in total. Idling the main
        // looper runs whatever the background app-list load has posted, and the sleep gives the
        // background thread time to finish.
        for (int i = 0; i < 500 && home.llLoading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test here if loading did not end within the polling budget.
        assertEquals(View.GONE, home.llLoading.getVisibility());
        return home;
    }

    /**
     * Collects the AppItemView cells in container order, then cell order. Any other view type is
     * skipped.
     */
    private static List<AppItemView> views(List<CellContainer> containers) {
        List<AppItemView> views = new ArrayList<>();
        for (CellContainer container : containers) {
            for (View v : container.getAllCells()) {
                if (v instanceof AppItemView) views.add((AppItemView) v);
            }
        }
        return views;
    }

    /**
     * Returns the first view whose label matches, or null when none does. Tests rely on that null
     * to assert that an app is absent.
     */
    private static AppItemView find(List<CellContainer> containers, String label) {
        for (AppItemView v : views(containers)) {
            if (v.getLabel().equals(label)) return v;
        }
        return null;
    }

    /**
     * Wraps the dock in a list so that views and find work on it as on the desktop pages.
     */
    private List<CellContainer> dock(Home home) {
        List<CellContainer> list = new ArrayList<>();
        list.add(home.dock);
        return list;
    }

    @Test
    public void desktopShowsInstalledAppsInConfiguredGrid() throws Exception {
        Home home = startHome();
        List<CellContainer> pages = home.desktop.getPages();
        // six test apps and the launcher's own entry on 3 x 2 pages
        assertEquals(7, views(pages).size());
        // Two pages, and the first is full, with six children in three columns and two rows.
        assertEquals(2, pages.size());
        assertEquals(3, pages.get(0).getColumns());
        assertEquals(2, pages.get(0).getRows());
        assertEquals(6, pages.get(0).getChildCount());
        for (String name : new String[]{"alpha", "bravo", "charlie", "delta", "echo", "foxtrot"}) {
            assertNotNull(name, find(pages, name));
        }
        assertEquals(View.VISIBLE, home.findViewById(com.launcher14.ioslauncher.launcherios.forandroids.R.id.home_indicator).getVisibility());
    }

    @Test
    public void dockShowsItsItemsWithItsOwnSize() throws Exception {
        // These are written before startHome so that Home's load picks up the dock size and the
        // stored dock item.
        AppSettings.getInstance().setDockColumnCount(3);
        AppSettings.getInstance().setFirstAddDock(false);
        // Stored at index 0 of the dock. The later assert checks that the same app is not placed
        // on the desktop a second time.
        DatabaseHelper.getInstance().saveItem(appItem("bravo"), 0, Definitions.ItemPosition.Dock, false);
        Home home = startHome();
        assertEquals(3, home.dock.getColumns());
        assertNotNull(find(dock(home), "bravo"));
        // an app in the dock is not placed on the desktop again
        assertEquals(null, find(home.desktop.getPages(), "bravo"));
    }

    @Test
    public void tappingAnIconStartsThatAppAndRecordsIt() throws Exception {
        Home home = startHome();
        find(home.desktop.getPages(), "charlie").performClick();
        // Reads the activity that the click started. Its component must be the one built by
        // install.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.charlie", "com.example.charlie.Main"), started.getComponent());
        // The click must also record the app's package at the head of the recent-app list.
        assertEquals("com.example.charlie", ((App) app).database.getRecentApps().get(0));
    }

    @Test
    public void longPressOpensTheItemPopup() throws Exception {
        Home home = startHome();
        // performLongClick returns true only when a listener handled the press.
        assertTrue(find(home.desktop.getPages(), "delta").performLongClick());
        assertTrue(ItemPopup.popupWindow != null && ItemPopup.popupWindow.isShowing());
    }

    @Test
    public void tappingAFolderOpensItsAppsSkippingNoneWhenOneIsGone() throws Exception {
        // A folder with three children, one of which has no installed package. The folder opens
        // with only the two that exist, in their stored order, and the stored folder is trimmed to
        // those two as well.
        Item group = Item.newGroupItem();
        group.setLabel("Tools");
        group.getGroupItems().add(appItem("uninstalled"));
        group.getGroupItems().add(appItem("alpha"));
        group.getGroupItems().add(appItem("echo"));
        DatabaseHelper.getInstance().saveItem(group, 0, Definitions.ItemPosition.Desktop, false);
        Home home = startHome();
        find(home.desktop.getPages(), "Tools").performClick();
        // Runs the work the click posted, so the folder popup is shown before its visibility is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.groupPopup.getVisibility());
        List<AppItemView> inFolder = views(home.groupPopup.pages);
        assertEquals(2, inFolder.size());
        assertEquals("alpha", inFolder.get(0).getLabel());
        assertEquals("echo", inFolder.get(1).getLabel());
        assertEquals(2, DatabaseHelper.getInstance().getItem(group.getId()).getGroupItems().size());
        // the folder's apps are not on the desktop themselves
        assertEquals(null, find(home.desktop.getPages(), "echo"));
    }

    @Test
    public void hiddenAppIsNotShown() throws Exception {
        // The state is set before Home starts, so the first load already leaves foxtrot out. That
        // makes 7 - 1 = 6 views.
        DatabaseHelper.getInstance().setItemState(appItem("foxtrot"), Definitions.ItemState.Gone);
        Home home = startHome();
        assertEquals(null, find(home.desktop.getPages(), "foxtrot"));
        assertEquals(6, views(home.desktop.getPages()).size());
    }

    @Test
    public void installedAndRemovedPackagesUpdateTheDesktop() throws Exception {
        Home home = startHome();
        install("golf");
        // The package is installed in the shadow first, then announced. Idling the looper runs the
        // receiver that adds golf to the desktop.
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.golf")));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(find(home.desktop.getPages(), "golf"));

        // Removing the package from the shadow before the broadcast means a fresh query no longer
        // finds alpha either.
        shadowOf(app.getPackageManager()).removePackage("com.example.alpha");
        home.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.alpha")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, find(home.desktop.getPages(), "alpha"));
        assertFalse(LauncherActivity.launcher == null);
    }

    @Test
    public void helpBannerShowsUntilTapped() throws Exception {
        // Overrides the false that setUp wrote, so the banner shows. Tapping it must hide the
        // banner and store false.
        AppSettings.getInstance().setFirstHelpSwipe(true);
        Home home = startHome();
        assertEquals(View.VISIBLE, home.rlHelpSwipe.getVisibility());
        home.rlHelpSwipe.performClick();
        assertEquals(View.GONE, home.rlHelpSwipe.getVisibility());
        assertFalse(AppSettings.getInstance().isFirstHelpSwipe());
    }

    @Test
    public void statusBarClockFollowsTheTick() throws Exception {
        Home home = startHome();
        TextView time = home.statusBar.findViewById(R.id.tvTime);
        // The text is blanked so that the assert proves the tick event rewrote it. "kk" is the 1
        // to 24 hour field.
        time.setText("");
        EventBus.getDefault().post(new Label("action_tik_tok"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AndroidUtils.formatTime(System.currentTimeMillis(), "kk:mm"), time.getText().toString());
    }

    @Test
    public void lightWallpaperTurnsLabelsDark() throws Exception {
        Home home = startHome();
        // what updateWallpaper records when the system wallpaper changes
        Bitmap white = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        LauncherApplication launcherApp = (LauncherApplication) app;
        launcherApp.currentWallpaper = white;
        launcherApp.wallpaperChanged = true;
        launcherApp.checkWallpaper();
        // Takes the second child of the alpha icon view as its label.
        TextView label = (TextView) ((ViewGroup) find(home.desktop.getPages(), "alpha")).getChildAt(1);
        // Polls for up to 500 x 20 ms, about 10 seconds, while the label colour update runs off
        // the main thread.
        for (int i = 0; i < 500 && label.getCurrentTextColor() != Color.BLACK; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(AppSettings.getInstance().isDarkWallpaper());
        assertEquals(Color.BLACK, label.getCurrentTextColor());
    }

    @Test
    public void homeBarSwipeUpClosesTheFolderAndShowsTheFirstPage() throws Exception {
        Item group = Item.newGroupItem();
        group.setLabel("Tools");
        group.getGroupItems().add(appItem("alpha"));
        group.getGroupItems().add(appItem("echo"));
        // The folder is stored on page 1, and the desktop is moved there so that find and the
        // click reach a visible folder. The swipe must then return to page 0 and close the popup.
        DatabaseHelper.getInstance().saveItem(group, 1, Definitions.ItemPosition.Desktop, false);
        Home home = startHome();
        home.desktop.setCurrentItem(1, false);
        find(home.desktop.getPages(), "Tools").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.groupPopup.getVisibility());

        // The bar is built directly with Home as its context, and its touch handler is fed the
        // events by hand.
        HomeBarNew bar = new HomeBarNew(home);
        View pad = bar.findViewById(R.id.view_home_bar_rl1);
        bar.onTouch(pad, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Moves the finger 2000 px upward within 50 ms of the down event.
        bar.onTouch(pad, MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 0, -2000, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.desktop.getCurrentItem());
        assertEquals(View.GONE, home.groupPopup.getVisibility());
    }

    @Test
    public void requestDefaultBannerAsksForTheHomeChooser() throws Exception {
        // another home app is the default
        PackageManager pm = app.getPackageManager();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.otherhome";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(pm).installPackage(info);
        ComponentName other = new ComponentName(info.packageName, info.packageName + ".Home");
        shadowOf(pm).addActivityIfNotPresent(other);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(other, filter);
        pm.addPreferredActivity(filter, IntentFilter.MATCH_CATEGORY_EMPTY, new ComponentName[]{other}, other);
        Home home = startHome();
        assertEquals(View.VISIBLE, home.rlRequestDefault.getVisibility());
        // Confirming must hide the banner and start an intent in the HOME category.
        home.tvRequestDefaultOk.performClick();
        assertEquals(View.GONE, home.rlRequestDefault.getVisibility());
        Intent started = shadowOf(home).getNextStartedActivity();
        assertTrue(started.hasCategory(Intent.CATEGORY_HOME));
    }

    /**
     * The finger goes down at (100, 100), moves five times by 40 px each to y = 300 over 50 ms,
     * and lifts at y = 320 at 60 ms.
     */
    private static void swipeDown(Home home) {
        long t = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 5; i++) {
            home.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 100 + 40 * i, 0));
        }
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, 320, 0));
    }

    @Test
    public void swipeDownOpensSearchThatFindsAndStartsAnApp() throws Exception {
        Home home = startHome();
        swipeDown(home);
        assertEquals(View.VISIBLE, home.svSearchAll.getVisibility());
        home.etSearch.setText("char");
        // Polls for up to 100 x 20 ms, about 2 seconds, until the filter delivers results.
        for (int i = 0; i < 100 && home.rcSearch.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only "charlie" contains "char", so exactly one result is expected.
        assertEquals(1, home.rcSearch.getAdapter().getItemCount());
        // The RecyclerView is measured and laid out by hand so that it creates view holders.
        // findViewHolderForAdapterPosition returns null before layout.
        home.rcSearch.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        home.rcSearch.layout(0, 0, home.rcSearch.getMeasuredWidth(), home.rcSearch.getMeasuredHeight());
        home.rcSearch.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("com.example.charlie", shadowOf(home).getNextStartedActivity().getComponent().getPackageName());
        assertEquals(View.GONE, home.svSearchAll.getVisibility());
    }

    @Test
    public void swipeDownDoesNothingWithTheSearchBarOff() throws Exception {
        AppSettings.getInstance().setEnableSearchBar(false);
        Home home = startHome();
        swipeDown(home);
        assertEquals(View.GONE, home.svSearchAll.getVisibility());
    }

    @Test
    public void iconSizePercentResizesTheIcons() throws Exception {
        Home home = startHome();
        // With the default settings, the expected size is 135 * 118 / 100 = 159 in integer math.
        // At 50 percent it becomes 135 / 2 = 67.
        assertEquals(135 * 118 / 100, find(home.desktop.getPages(), "alpha").getIconSize());
        AppSettings.getInstance().setPercentIconSize(50);
        // Rebuilds the item views so that the new percentage takes effect without restarting Home.
        home.loadItems();
        assertEquals(135 / 2, find(home.desktop.getPages(), "alpha").getIconSize());
    }

    @Test
    public void longPressAndMoveOntoAnotherAppMakesAFolder() throws Exception {
        Home home = startHome();
        AppItemView alpha = find(home.desktop.getPages(), "alpha");
        AppItemView bravo = find(home.desktop.getPages(), "bravo");
        int[] at = new int[2];
        alpha.getLocationInWindow(at);
        long t = SystemClock.uptimeMillis();
        // The press lands 10 px inside alpha's top-left corner, using its window coordinates.
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        // Advancing the clock by 1 second lets the long-press timeout fire and open the popup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ItemPopup.popupWindow.isShowing());
        // A move of 50 px to the right after the long press must drop the popup and set the static
        // field back to null.
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, at[0] + 60, at[1] + 10, 0));
        assertEquals(null, ItemPopup.popupWindow);
        // the system's drag events, dropped in the middle of bravo
        bravo.getLocationInWindow(at);
        // Started, drop and ended are dispatched in that order, all at bravo's centre, which turns
        // the drop into a folder.
        for (int action : new int[]{DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            home.getWindow().getDecorView().dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action)
                    .setX(at[0] + bravo.getWidth() / 2f).setY(at[1] + bravo.getHeight() / 2f).build());
        }
        // the new folder, stored at bravo's cell, holds both
        View folder = home.desktop.getPages().get(0).getAllCells().get(4);
        Item stored = DatabaseHelper.getInstance().getItem(((Item) folder.getTag()).getId());
        assertEquals(Item.Type.GROUP, stored.getType());
        assertEquals(((Item) bravo.getTag()).getX(), stored.getX());
        assertEquals(((Item) bravo.getTag()).getY(), stored.getY());
        // The drop target, bravo, comes first in the folder and the dragged alpha second. Both
        // leave the desktop.
        assertEquals("alpha", stored.getGroupItems().get(1).getLabel());
        assertEquals("bravo", stored.getGroupItems().get(0).getLabel());
        assertEquals(null, find(home.desktop.getPages(), "alpha"));
        assertEquals(null, find(home.desktop.getPages(), "bravo"));
    }

    @Test
    public void smallerGridPlacesEveryAppAgain() throws Exception {
        // The first start uses the 3 x 2 grid. The second start, after switching to 2 x 2, must
        // place all seven entries again on two pages of four cells each, since 7 needs 2 x 4 = 8
        // cells.
        startHome();
        AppSettings.getInstance().setDesktopColumns(2);
        AppSettings.getInstance().setDesktopRows(2);
        // the restart the settings' apply does
        Home home = startHome();
        assertEquals(7, views(home.desktop.getPages()).size());
        assertEquals(2, home.desktop.getPages().size());
        for (String name : new String[]{"alpha", "bravo", "charlie", "delta", "echo", "foxtrot"}) {
            assertNotNull(name, find(home.desktop.getPages(), name));
        }
    }

    @Test
    public void pullOnTheFirstStartOpensTheNotificationCenter() throws Exception {
        // With overlay drawing allowed, Home starts the overlay service. Its intent is then
        // fetched from the shadow and run by a service controller.
        ShadowSettings.setCanDrawOverlays(true);
        Home home = startHome();
        // the overlay service Home started runs once Home is resumed, as on a phone
        ServiceController<OverlayService> controller = Robolectric.buildService(OverlayService.class, shadowOf(home).getNextStartedService()).create().startCommand(0, 1);
        OverlayService service = controller.get();
        // Waits 1.5 seconds of looper time for the service's delayed setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(service.backgroundTouchView.isShown());
        long t = SystemClock.uptimeMillis();
        // The pull starts 2 px from the top and drags down to y = 400 within 100 ms.
        service.backgroundTouchView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 2, 0));
        service.backgroundTouchView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 400, 0));
        service.backgroundTouchView.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 400, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(service.notificationCenter.isShown());
        // Destroys the service so that its views and state end with this test.
        controller.destroy();
    }
}
