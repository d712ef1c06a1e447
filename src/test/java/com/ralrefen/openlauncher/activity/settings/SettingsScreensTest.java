/*
 * Builds the settings screens, either directly or through the hub's rows, works their controls,
 * and checks the AppSettings values each control writes. The first test also checks what a live
 * Home shows once the hub gets a result back. setUp installs three launchable packages, alpha,
 * bravo and charlie, in the shadow package manager, so Home and the hidden-apps screens have apps
 * to list. Background work is awaited by polling loops of at most 500 rounds that mix real sleeps
 * with looper time, mostly through settle and row. open, pick and pickColor act as the user
 * tapping a hub row, a number dialog or a colour dialog.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.core.widget.AppItemView;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import com.ralrefen.openlauncher.holder.ItemHolder;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the settings hub opens: each change is stored under the key its reader reads, and
 * Home reads it back when the hub reloads the app.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SettingsScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppSettings.getInstance().setFirstHelpSwipe(false);
        for (String name : new String[]{"alpha", "bravo", "charlie"}) {
            // Each package gets an application label equal to its name, a Main activity and a
            // MAIN/LAUNCHER filter. find later matches apps on this label.
            PackageInfo info = new PackageInfo();
            info.packageName = "com.example." + name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = info.packageName;
            info.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app.getPackageManager()).installPackage(info);
            ComponentName main = new ComponentName(info.packageName, info.packageName + ".Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    /**
     * Each round sleeps 20 ms of real time, then moves the main looper 20 ms, so both background
     * threads and posted tasks can progress. Zero rounds does nothing.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * Scans every cell of every desktop page and returns the first AppItemView whose label matches
     * exactly, or null. Callers use it both to wait for an app to appear and to confirm it is
     * gone.
     */
    private static AppItemView find(Home home, String label) {
        for (CellContainer page : home.desktop.getPages()) {
            for (View v : page.getAllCells()) {
                if (v instanceof AppItemView && ((AppItemView) v).getLabel().equals(label)) return (AppItemView) v;
            }
        }
        return null;
    }

    /** The list's row at position, laid out again until a late change of the list has settled. */
    private static View row(RecyclerView list, int position) throws InterruptedException {
        // -1 is what a caller's failed search leaves behind, so it fails here with a clear message
        // instead of polling 500 times.
        assertTrue("no row " + position, position >= 0);
        RecyclerView.ViewHolder holder = null;
        for (int i = 0; i < 500 && holder == null; i++) {
            settle(1);
            // Measured and laid out by hand each round, because no frame pass runs in the test.
            // 720 px is the 360dp width at xhdpi's factor of 2.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 1400);
            holder = list.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    /** Opens a hub row's screen, lets the user act in it, then returns to the hub as Android does. */
    private Intent lastOpened;

    private <T extends Activity> T open(SettingsActivityNew hub, int row, Class<T> screen) {
        hub.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The class is asserted first, then the screen is built from the same intent so any extras
        // reach it.
        Intent intent = lastOpened = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static NumberPicker findPicker(View view) {
        // Depth-first search of the view tree. It returns the first NumberPicker it finds, or null
        // when there is none.
        if (view instanceof NumberPicker) return (NumberPicker) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = findPicker(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Picks a number in the dialog the row opened and taps OK. */
    private static void pick(View row, int value) {
        row.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The picker is found by type from the dialog's decor view, so the test does not depend on
        // its id.
        findPicker(dialog.getWindow().getDecorView()).setValue(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets anything posted by the OK handler run before the caller checks settings.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextService() {
        // getNextStartedService removes the intent from the queue, so each toggle must be matched
        // to its own service start in order.
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void gridDockAndHiddenAppShowOnHome() throws Exception {
        Home home = Robolectric.buildActivity(Home.class).setup().get();
        // Home loads its apps in the background. Waiting until bravo appears means its later
        // absence proves it was hidden.
        for (int i = 0; i < 500 && find(home, "bravo") == null; i++) settle(1);
        assertNotNull(find(home, "bravo"));
        SettingsActivityNew hub = Robolectric.buildActivity(SettingsActivityNew.class).setup().get();

        SettingsDesktop desktop = open(hub, R.id.activity_settings_desktop, SettingsDesktop.class);
        // 5 columns, 7 rows and a dock of 3 are picked here and read back from Home's first page
        // and dock after the reload.
        pick(desktop.llColumns, 5);
        pick(desktop.llRows, 7);
        SettingsDock dock = open(hub, R.id.activity_settings_dock, SettingsDock.class);
        pick(dock.llSize, 3);

        // with nothing hidden yet, the hidden-apps list goes straight on to the chooser
        SettingsHideApps list = open(hub, R.id.activity_settings_hide_app, SettingsHideApps.class);
        // The hidden-apps list starts the chooser only after it loads, so the started-activity
        // queue is polled.
        Intent choose = null;
        for (int i = 0; i < 500 && choose == null; i++) {
            settle(1);
            choose = shadowOf(list).getNextStartedActivity();
        }
        SettingsHideAppsSelect select = Robolectric.buildActivity(SettingsHideAppsSelect.class, choose).setup().get();
        // selectedItems fills in the background, so the loop waits until it is non-empty.
        for (int i = 0; i < 500 && select.selectedItems.isEmpty(); i++) settle(1);
        int bravo = -1;
        // bravo's position is looked up by package name rather than assumed. If it is missing, the
        // -1 trips row's assertion.
        for (int i = 0; i < select.selectedItems.size(); i++) {
            ItemHolder holder = select.selectedItems.get(i);
            if (holder.getItem().getPackageName().equals("com.example.bravo")) bravo = i;
        }
        row(select.rcView, bravo).performClick();
        select.tvApply.performClick();

        // back in the hub from a sub-screen (request 2220): the app reloads and Home rebuilds
        shadowOf(hub).receiveResult(lastOpened, Activity.RESULT_CANCELED, null);
        // Polls until bravo leaves the desktop, which shows Home has rebuilt with the new
        // settings.
        for (int i = 0; i < 500 && find(home, "bravo") != null; i++) settle(1);
        assertEquals(5, home.desktop.getPages().get(0).getColumns());
        assertEquals(7, home.desktop.getPages().get(0).getRows());
        assertEquals(3, home.dock.getColumns());
        assertNull(find(home, "bravo"));
        assertNotNull(find(home, "charlie"));

        // A fresh SettingsHideApps now has one stored hidden app, so it lists bravo.
        SettingsHideApps hidden = Robolectric.buildActivity(SettingsHideApps.class).setup().get();
        for (int i = 0; i < 500 && hidden.hiddenApps.isEmpty(); i++) settle(1);
        assertEquals(1, hidden.hiddenApps.size());
        assertEquals("com.example.bravo", hidden.hiddenApps.get(0).getPackageName());
        TextView name = row(hidden.rcView, 0).findViewById(R.id.tvLabel);
        assertEquals("bravo", name.getText().toString());
    }

    @Test
    public void desktopSwitchesAndDockEnable() {
        SettingsDesktop desktop = Robolectric.buildActivity(SettingsDesktop.class).setup().get();
        // Fullscreen starts checked. Each row click flips its setting, so every assert after one
        // tap reads false.
        assertTrue(desktop.cbFullscreen.isChecked());
        desktop.rlFullscreen.performClick();
        assertFalse(AppSettings.getInstance().isFullscreen());
        desktop.rlSearchContacts.performClick();
        assertFalse(AppSettings.getInstance().isEnableSearchContacts());
        desktop.rlIndicator.performClick();
        desktop.rlLabels.performClick();
        assertFalse(AppSettings.getInstance().isDesktopShowIndicator());
        assertFalse(AppSettings.getInstance().isDesktopShowLabel());
        pickColor(desktop, desktop.rlBackground, 0xFF112233);
        assertEquals(0xFF112233, AppSettings.getInstance().getDesktopBackgroundColor());

        SettingsDock dock = Robolectric.buildActivity(SettingsDock.class).setup().get();
        // Switching the dock off also changes the status text to R.string.off.
        dock.swEnable.performClick();
        assertFalse(AppSettings.getInstance().isDockEnabled());
        assertEquals(app.getString(R.string.off), dock.tvEnable.getText().toString());
        dock.rlLabels.performClick();
        // Dock labels start off, so one tap reads true, unlike the desktop labels above.
        assertTrue(AppSettings.getInstance().isDockShowLabel());
        pickColor(dock, dock.rlBackground, 0xFF445566);
        assertEquals(0xFF445566, AppSettings.getInstance().getDockBackgroundColor());
    }

    /** Opens the colour picker of a row, chooses a colour and taps Select. */
    private static void pickColor(androidx.fragment.app.FragmentActivity screen, View row, int color) {
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ColorPickerDialog picker = (ColorPickerDialog) screen.getSupportFragmentManager().findFragmentByTag("");
        // Sets the colour on the dialog fragment directly, as a user's choice in the picker would,
        // and the Select button then stores it.
        picker.onColorChanged(color);
        ((AlertDialog) picker.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void swipeTogglesTellTheOverlayToRedraw() {
        SettingsSwipe swipe = Robolectric.buildActivity(SettingsSwipe.class).setup().get();
        // Each of the two center toggles also starts OverlayService with actionDrawControlCenter.
        // The search-bar toggle is checked only in AppSettings.
        swipe.rlControlCenter.performClick();
        assertFalse(AppSettings.getInstance().isEnableControlCenter());
        assertEquals(OverlayService.actionDrawControlCenter, nextService().getAction());
        swipe.rlNotificationCenter.performClick();
        assertFalse(AppSettings.getInstance().isEnableNotificationCenter());
        assertEquals(OverlayService.actionDrawControlCenter, nextService().getAction());
        swipe.rlSearchBar.performClick();
        assertFalse(AppSettings.getInstance().isSearchBarEnabled());
    }

    @Test
    public void homeBarStyleAndAutoHideTime() {
        SettingsHomeBar homeBar = Robolectric.buildActivity(SettingsHomeBar.class).setup().get();
        // Choosing style 2 stores 2, unchecks style 0 and starts OverlayService with
        // actionDrawHomeBar.
        homeBar.rlStyle2.performClick();
        assertEquals(2, AppSettings.getInstance().getStyleHomeBar());
        assertFalse(homeBar.cbStyle0.isChecked());
        assertEquals(OverlayService.actionDrawHomeBar, nextService().getAction());
        homeBar.rlVibrate.performClick();
        assertFalse(AppSettings.getInstance().isHomeBarVibrate());
        homeBar.swEnable.performClick();
        assertFalse(AppSettings.getInstance().isEnableHomeBar());

        homeBar.findViewById(R.id.activity_settings_home_bar_show).performClick();
        Intent select = shadowOf(homeBar).getNextStartedActivity();
        // The time screen is built from the intent the home bar screen started. Tapping the 15s
        // option stores 3 and finishes it.
        SettingsHomeBarSelectTime time = Robolectric.buildActivity(SettingsHomeBarSelectTime.class, select).setup().get();
        time.findViewById(R.id.select_time_15s).performClick();
        assertTrue(time.isFinishing());
        assertEquals(3, AppSettings.getInstance().getHomeBarTimeShow());
        // Returning a result to the home bar screen makes it refresh tvTimeShow to the 15s text.
        shadowOf(homeBar).receiveResult(select, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.settings_home_bar_show_15s), homeBar.tvTimeShow.getText().toString());
    }

    @Test
    public void transitionEffectIsChosenFromTheList() throws Exception {
        // visible() attaches the window, so the ViewPager has a width for the scroll checks below.
        SettingsTransformer screen = Robolectric.buildActivity(SettingsTransformer.class).setup().visible().get();
        row(screen.rcView, 3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, AppSettings.getInstance().getDesktopEffect());

        // another effect chosen while a preview drags the pager: the new drag goes on from there
        row(screen.rcView, 4).performClick();
        // Runs one posted task at a time until the pager has scrolled about half its width, with
        // |2x - width| <= 100, which puts the preview mid-drag. The loop stops after 500 tasks.
        for (int i = 0; i < 500 && Math.abs(screen.vp.getScrollX() * 2 - screen.vp.getWidth()) > 100; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        int x = screen.vp.getScrollX();
        screen.rcView.layout(0, 0, 720, 1400);
        // Lays out again and clicks row 5 directly instead of using row, so no looper time passes
        // and the running drag is not allowed to finish first.
        screen.rcView.findViewHolderForAdapterPosition(5).itemView.performClick();
        for (int i = 0; i < 20; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        // After 20 tasks the scroll must stay within a quarter of the width of x. The new drag
        // starts from the old position instead of jumping.
        assertTrue(Math.abs(screen.vp.getScrollX() - x) < screen.vp.getWidth() / 4);
    }
}
