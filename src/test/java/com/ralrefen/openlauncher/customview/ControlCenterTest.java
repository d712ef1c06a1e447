/*
 * Tests run OverlayService with overlay drawing allowed and pull its control center down with a
 * synthetic drag on the right part of the service's touch strip. They then use the panel's wifi,
 * volume, media-player, brightness and close gestures and check the effect through Robolectric
 * shadows of system services. setUp builds a fresh service and pulls the panel before each test,
 * and tearDown destroys the service afterwards, so every test starts with the panel open.
 */
package com.ralrefen.openlauncher.customview;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.ralrefen.openlauncher.activity.SelectMusicPlayer;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The control center pulled down from the right half of the overlay service's top strip. */
@RunWith(RobolectricTestRunner.class)
public class ControlCenterTest {
    private Application app;
    private ServiceController<OverlayService> controller;
    private ControlCenter cc;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Makes Settings.canDrawOverlays report true, so the service is allowed to add its overlay
        // windows.
        ShadowSettings.setCanDrawOverlays(true);
        // the right-hand panel alone
        AppSettings.getInstance().setEnableNotificationCenter(false);
        // Creates the service, then delivers one start command (flags 0, start id 1). The 2 s idle
        // runs whatever the service posts during setup before the pull.
        controller = Robolectric.buildService(OverlayService.class, new Intent()).create().startCommand(0, 1);
        idle(2000);
        pull();
        // The panel is read only after pull, once the service has shown its views and handled the
        // drag.
        cc = controller.get().controlCenter;
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Shows the service's views, then drags at 75% of the strip's width. The touch starts at y 2
     * and passes through y 82, 162, 242, 322 and 402 in steps 20 ms apart, then lifts at 402 after
     * 120 ms. The 1.5 s idle lets the opening animation finish.
     */
    private void pull() {
        OverlayService service = controller.get();
        service.showViews();
        View strip = service.backgroundTouchView;
        float x = strip.getWidth() * 0.75f;
        long t = SystemClock.uptimeMillis();
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 2, 0));
        for (int i = 1; i <= 5; i++) {
            strip.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, 2 + 80 * i, 0));
        }
        strip.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, 402, 0));
        idle(1500);
    }

    /**
     * Touches at the view's horizontal centre, with y measured from the view's top, so a negative
     * y lies above it.
     */
    private static void touch(View v, int action, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.getWidth() / 2f, y, 0));
    }

    @Test
    public void pullingRightHalfOfStripShowsControlCenter() {
        assertEquals(View.VISIBLE, cc.getVisibility());
        // A translation within half a pixel of 0 means the panel has fully slid into place, and
        // the home bar is hidden while the panel is open.
        assertEquals(0f, cc.getTranslationY(), 0.5f);
        assertTrue(cc.isAttachedToWindow());
        assertEquals(View.GONE, controller.get().homeBar.getVisibility());
    }

    @Test
    public void wifiToggleSwitchesWifiAndItsLook() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        boolean before = wifi.isWifiEnabled();
        // The icon's selected state must mirror the wifi state both before and after the toggle.
        assertEquals(before, cc.ivWifi.isSelected());
        cc.ivWifi.performClick();
        assertEquals(!before, wifi.isWifiEnabled());
        assertEquals(!before, cc.ivWifi.isSelected());
    }

    @Test
    public void volumeSliderSetsMusicVolume() {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int height = cc.cvVolume.getHeight();
        assertTrue(height > 0);
        // The slider fills from its bottom, so a touch a quarter of the way down means 75% volume.
        // For example, with a maximum of 15 the volume is round(11.25) = 11. With a height of 400,
        // the fill is then round(400 * 11 / 15) = 293 pixels tall.
        touch(cc.cvVolume, MotionEvent.ACTION_DOWN, height * 0.5f);
        touch(cc.cvVolume, MotionEvent.ACTION_MOVE, height * 0.25f);
        touch(cc.cvVolume, MotionEvent.ACTION_UP, height * 0.25f);
        assertEquals(Math.round(0.75f * max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(Math.round(height * audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) max), cc.volumeSelected.getLayoutParams().height);
    }

    @Test
    public void chosenPlayerGetsThePlayKey() {
        ResolveInfo player = new ResolveInfo();
        player.activityInfo = new ActivityInfo();
        player.activityInfo.packageName = "com.example.player";
        player.activityInfo.name = "com.example.player.MediaButtonReceiver";
        player.activityInfo.applicationInfo = new ApplicationInfo();
        player.activityInfo.applicationInfo.packageName = "com.example.player";
        // Registers a fake player whose receiver resolves ACTION_MEDIA_BUTTON, so the picker has
        // one entry to show.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MEDIA_BUTTON), player);

        cc.llSelectMusicPlayer.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectMusicPlayer.class.getName(), started.getComponent().getClassName());
        SelectMusicPlayer picker = Robolectric.buildActivity(SelectMusicPlayer.class, started).setup().get();
        idle(500);
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        // Choosing the first row stores that player and closes the picker.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(picker.isFinishing());

        // The panel is pulled again before its play button is used.
        pull();
        cc.ivPlay.performClick();
        Intent sent = null;
        // Keeps the last media-button broadcast sent, which must target the chosen player's
        // package with a PLAY_PAUSE key-up event.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (Intent.ACTION_MEDIA_BUTTON.equals(i.getAction())) sent = i;
        }
        assertNotNull(sent);
        assertEquals("com.example.player", sent.getPackage());
        KeyEvent key = sent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        assertEquals(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, key.getKeyCode());
        assertEquals(KeyEvent.ACTION_UP, key.getAction());
    }

    @Test
    public void brightnessWithoutWritePermissionAsksForItAndCloses() {
        // Denying WRITE_SETTINGS makes the brightness tap ask for the permission instead of
        // changing brightness.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        int height = cc.cvBrightness.getHeight();
        touch(cc.cvBrightness, MotionEvent.ACTION_DOWN, height * 0.5f);
        touch(cc.cvBrightness, MotionEvent.ACTION_UP, height * 0.5f);
        // The request goes to OverlayService as a started service with style 1, and after 1 s the
        // panel has hidden itself.
        Intent request = shadowOf(app).getNextStartedService();
        assertEquals(OverlayService.actionRequestWriteSystemPermission, request.getAction());
        assertEquals(1, request.getIntExtra("style", 0));
        idle(1000);
        assertEquals(View.INVISIBLE, cc.getVisibility());
    }

    @Test
    public void dragUpOnPanelClosesIt() {
        // An upward drag of 130 px, starting inside llHome at y 30 and ending above it at -100,
        // closes the panel and brings the home bar back.
        touch(cc.llHome, MotionEvent.ACTION_DOWN, 30);
        touch(cc.llHome, MotionEvent.ACTION_MOVE, -50);
        touch(cc.llHome, MotionEvent.ACTION_UP, -100);
        idle(1000);
        assertEquals(View.INVISIBLE, cc.getVisibility());
        assertEquals(View.VISIBLE, controller.get().homeBar.getVisibility());
    }
}
