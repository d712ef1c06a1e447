package com.ralrefen.openlauncher.activity.settings;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens the settings hub opens: each change is stored under the key its reader reads.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi", application = SettingsTestApp.class)
public class SettingsScreensTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static NumberPicker findPicker(View view) {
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
        findPicker(dialog.getWindow().getDecorView()).setValue(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextService() {
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void desktopSwitchesAndDockEnable() {
        SettingsDesktop desktop = Robolectric.buildActivity(SettingsDesktop.class).setup().get();
        assertTrue(desktop.cbFullscreen.isChecked());
        desktop.rlFullscreen.performClick();
        assertFalse(AppSettings.getInstance().isFullscreen());
        desktop.rlSearchContacts.performClick();
        assertFalse(AppSettings.getInstance().isEnableSearchContacts());

        SettingsDock dock = Robolectric.buildActivity(SettingsDock.class).setup().get();
        dock.swEnable.performClick();
        assertFalse(AppSettings.getInstance().isDockEnabled());
        assertEquals(app.getString(R.string.off), dock.tvEnable.getText().toString());
    }

    @Test
    public void swipeTogglesTellTheOverlayToRedraw() {
        SettingsSwipe swipe = Robolectric.buildActivity(SettingsSwipe.class).setup().get();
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
        SettingsHomeBarSelectTime time = Robolectric.buildActivity(SettingsHomeBarSelectTime.class, select).setup().get();
        time.findViewById(R.id.select_time_15s).performClick();
        assertTrue(time.isFinishing());
        assertEquals(3, AppSettings.getInstance().getHomeBarTimeShow());
        shadowOf(homeBar).receiveResult(select, android.app.Activity.RESULT_CANCELED, null);
        assertEquals(app.getString(R.string.settings_home_bar_show_15s), homeBar.tvTimeShow.getText().toString());
    }

    @Test
    public void transitionEffectIsChosenFromTheList() {
        SettingsTransformer screen = Robolectric.buildActivity(SettingsTransformer.class).setup().visible().get();
        RecyclerView list = screen.rcView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1400);
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, AppSettings.getInstance().getDefaultPage());
    }
}
