/*
 * Settings screen of the launcher. onCreate binds the layout's views, fills the more-apps list and
 * wires every row, and most row actions are passed as a runnable to
 * FullAdsController.showInLauncher rather than run directly. Sub-screens are opened with request
 * code 2220, and onActivityResult answers that code by reloading App. A pending-apply flag in
 * AppSettings links the screens: onResume shows the apply card while the flag is set. The apply
 * card, the reset dialog's Yes button and onBackPressed (when the flag is set) restart the process
 * by scheduling the launch intent 100 ms ahead and calling System.exit(0).
 */
package com.ralrefen.openlauncher.activity.settings;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.jacky.base.dao.BaseConfig;
import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.customview.SettingsMoreAppsItem;
import com.ralrefen.openlauncher.data.db.DatabaseHelper;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.DefaultLauncherHelper;
import com.ralrefen.openlauncher.util.RateHelper;
import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.calmeren.app.ads.AdsNativeView;
import com.calmeren.app.ads.FullAdsController;
import com.warkiz.widget.IndicatorSeekBar;

import java.io.File;

import app.base.util.AndroidUtils;
import app.base.util.DeviceSettings;
import app.base.activity.BaseActivity;
import lib.view.base.utils.ShareHelper;

@SuppressLint("WrongConstant")
public class SettingsActivityNew extends BaseActivity {

	/**
	 * Visible only while AppSettings reports an apply pending (checked in onResume); tapping it
	 * clears that flag and restarts the launcher process.
	 */
	@BindView(R.id.activity_settings_new_cvApply)
	CardView cvApply;
	@BindView(R.id.activity_settings_new_ivBack)
	ImageView ivBack;

	@BindView(R.id.activity_settings_desktop)
	LinearLayout llDesktop;
	@BindView(R.id.activity_settings_transformer)
	LinearLayout llTransformer;
	@BindView(R.id.activity_settings_dock)
	LinearLayout llDock;
	@BindView(R.id.activity_settings_icon)
	LinearLayout llIcon;
	@BindView(R.id.activity_settings_swipe)
	LinearLayout llSwipe;
	/**
	 * Tapping this row only toggles cbAnnoying; cbAnnoying's checked state is loaded from
	 * AppSettings.isOnOffAnnoying in onCreate and again in each refreshState.
	 */
	@BindView(R.id.activity_settings_new_annoying)
	RelativeLayout rlAnnoying;
	@BindView(R.id.activity_settings_new_annoying_cb)
	AppCompatCheckBox cbAnnoying;

	@BindView(R.id.activity_settings_wallpaper)
	LinearLayout llWallpaper;
	@BindView(R.id.activity_settings_app_lock)
	LinearLayout llAppLock;
	@BindView(R.id.activity_settings_system_lock)
	LinearLayout llSystemLock;
	@BindView(R.id.activity_settings_lock_screen)
	LinearLayout llLockScreen;
	@BindView(R.id.activity_settings_purchase)
	LinearLayout llPurchase;
	@BindView(R.id.activity_settings_faq)
	LinearLayout llFAQ;
	@BindView(R.id.activity_settings_rate_feed_back)
	LinearLayout llRateFeedback;
	@BindView(R.id.activity_settings_share)
	LinearLayout llShare;
	@BindView(R.id.activity_settings_guide)
	LinearLayout llGuide;
	@BindView(R.id.activity_settings_reset)
	LinearLayout llReset;
	@BindView(R.id.activity_settings_default_launcher)
	LinearLayout llDefault;
	@BindView(R.id.activity_settings_default_select)
	LinearLayout llSelectDefault;
	/**
	 * Rows here are rebuilt from the config's more-apps list; cardViewMoreAppsNew, which wraps
	 * them, is hidden when that list is empty.
	 */
	@BindView(R.id.activity_settings_new_more_apps_new_ll)
	LinearLayout llMoreAppsNew;

	@BindView(R.id.native_one)
	AdsNativeView adsNativeView;

	@BindView(R.id.native_two)
	AdsNativeView adsNativeViewTwo;

	@BindView(R.id.activity_settings_new_more_apps_new)
	CardView cardViewMoreAppsNew;
	/**
	 * Made visible when the reset dialog's clear-all-data choice starts wiping data.
	 */
	@BindView(R.id.activity_settings_new_pb)
	ProgressBar pb;

	/**
	 * Set by casting getApplication() in onCreate, and used for the config, the reload after
	 * sub-screens and the tracking listener; onActivityResult checks it for null before use.
	 */
	private App app;

	/**
	 * Runs after onCreate has bound the views, so both native ad views are assigned when loadAds
	 * is called.
	 */
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		adsNativeView.loadAds();
		adsNativeViewTwo.loadAds();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings_new);
		ButterKnife.bind(this);

		app = (App) getApplication();

		// Rows added here are removed and rebuilt by refreshState on the first onResume, after the
		// config has been refreshed.
		addMoreAppsViews();

		// The stored state is set before the listener exists, so refreshState's setChecked on
		// resume changes nothing and shows no ad.
		cbAnnoying.setChecked(AppSettings.getInstance().isOnOffAnnoying());
		setupListeners();

		app.setTrackingListener(DefaultSettingsHolder.INSTANCE);
	}

	/**
	 * Adds one SettingsMoreAppsItem per config entry, in list order; an empty list adds nothing.
	 */
	private void addMoreAppsViews() {
		for (BaseConfig.more_apps item : app.getConfig().getMoreApps()) {
			SettingsMoreAppsItem moreAppsItem = new SettingsMoreAppsItem(this);
			moreAppsItem.setItem(item);
			llMoreAppsNew.addView(moreAppsItem);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// refreshState runs first, so the checkbox, the default-launcher row and the more-apps
		// list match current settings each time the screen returns, including after a sub-screen
		// closes.
		refreshState();

		Intent intent = new Intent(this, OverlayService.class);
		intent.setAction(OverlayService.actionRemoveAllExt);
		startService(intent);

		RateHelper.setEnabled(true);

		// cvApply is null only after the binding has been cleared with unbind, and then the
		// visibility step is skipped.
		if (cvApply == null) return;
		if (AppSettings.getInstance().isApplyPending())
			cvApply.setVisibility(View.VISIBLE);
		else
			cvApply.setVisibility(View.GONE);
	}

	/**
	 * Code 2219 with RESULT_OK marks an apply as pending, which the next onResume turns into a
	 * visible apply card. Code 2220, used by every sub-screen opened for a result below, reloads
	 * App whatever the result code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 2219 && resultCode == RESULT_OK) {
			AppSettings.getInstance().setApplyPending(true);
		} else if (requestCode == 2220) {
			if (app != null) {
				app.reload(this, null);
			}
		}
	}

	private void setupListeners() {
		// onBackPressed runs inside the showInLauncher callback, so the back arrow gets the same
		// restart-if-pending handling as the system back key.
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FullAdsController.getInstance().showInLauncher(() -> {
					onBackPressed();
				});
			}
		});
		cvApply.setOnClickListener(new View.OnClickListener() {
			@SuppressLint("WrongConstant")
			@Override
			public void onClick(View v) {
				FullAdsController.getInstance().showInLauncher(() -> {
					// The flag is cleared before the process exits, so after the restart onResume
					// hides the apply card and back navigation no longer restarts.
					AppSettings.getInstance().setApplyPending(false);

					Intent intent;
					// If getLaunchIntent throws for any reason, an explicit Home intent with
					// NO_ANIMATION and NEW_TASK is used instead.
					try {
						intent = AndroidUtils.getLaunchIntent(SettingsActivityNew.this);
					} catch (Exception e) {
						intent = new Intent(SettingsActivityNew.this, Home.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					}

					// restart the launcher shortly after the process exits
					((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 100, PendingIntent.getActivity(SettingsActivityNew.this, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT));
					// The alarm just above fires at the current time plus 100 ms (e.g. 5000
					// becomes 5100) and starts the launch intent after this exit ends the process.
					// Request code 123456 with FLAG_CANCEL_CURRENT cancels any earlier matching
					// PendingIntent, so repeated restarts leave one alarm.
					System.exit(0);
				});
			}
		});
		// Both default-launcher rows call openDefaultLauncherSettings; this one passes false and
		// llSelectDefault passes true.
		llDefault.setOnClickListener(v -> {
			FullAdsController.getInstance().showInLauncher(() -> {
				DefaultLauncherHelper.openDefaultLauncherSettings(SettingsActivityNew.this, false);
			});
		});
		// Each sub-screen uses request code 2220, so its return triggers app.reload in
		// onActivityResult.
		llDesktop.setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			startActivityForResult(new Intent(this, SettingsDesktop.class), 2220);
		}));
		llTransformer.setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			startActivityForResult(new Intent(this, SettingsTransformer.class), 2220);
		}));
		llDock.setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			startActivityForResult(new Intent(this, SettingsDock.class), 2220);
		}));
		llIcon.setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivityNew.this);
			View dialogView = getLayoutInflater().inflate(R.layout.activity_settings_new_icon_size, null);
			builder.setView(dialogView);
			TextViewExt textView = dialogView.findViewById(R.id.activity_settings_new_icon_size_tv);
			IndicatorSeekBar sb = dialogView.findViewById(R.id.activity_settings_new_icon_size_sb);
			// The label and the seek bar both start from the stored icon percent.
			// IconSizeSeekListener updates the label when the bar is released.
			textView.setText(getString(R.string.settings_new_general_icon) + ": " + AppSettings.getInstance().getPercentIconSize() + "%");
			sb.setProgress(AppSettings.getInstance().getPercentIconSize());
			sb.setOnSeekChangeListener(new IconSizeSeekListener(SettingsActivityNew.this, textView));
			Dialog dialog = builder.create();
			dialog.show();

			// Dismissing calls onResume directly, repeating its refresh, the overlay intent and
			// the apply-card check without any lifecycle change.
			dialog.setOnDismissListener(dialogInterface -> onResume());
		}));
		llSwipe.setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			startActivityForResult(new Intent(this, SettingsSwipe.class), 2220);
		}));
		findViewById(R.id.activity_settings_home_bar).setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			startActivityForResult(new Intent(this, SettingsHomeBar.class), 2220);
		}));
		findViewById(R.id.activity_settings_theme).setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			Intent intent = new Intent(this, SelectThemeActivity.class);
			intent.putExtra("isSettings", true);
			startActivityForResult(intent, 2220);
		}));
		// The row only flips the checkbox; the checkbox listener shows the ad and does the saving.
		rlAnnoying.setOnClickListener(v -> cbAnnoying.setChecked(!cbAnnoying.isChecked()));

		// This fires whenever the checked value changes. It saves the value, then sends
		// actionDrawTaiTho to OverlayService.
		cbAnnoying.setOnCheckedChangeListener((buttonView, isChecked) ->
				FullAdsController.getInstance().showInLauncher(() -> {
					AppSettings.getInstance().setOnOffAnnoying(isChecked);

					Intent intent = new Intent(this, OverlayService.class);
					intent.setAction(OverlayService.actionDrawTaiTho);
					startService(intent);
				}));
		llWallpaper.setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			startActivityForResult(new Intent(this, WallpaperActivity.class), 2220);
		}));
		// The app lock, lock screen and purchase rows only show a long toast with the
		// feature-in-development string; they do not go through showInLauncher.
		llAppLock.setOnClickListener(v -> Toast.makeText(this, getString(R.string.label_feature_is_developing), Toast.LENGTH_LONG).show());
		findViewById(R.id.activity_settings_hide_app).setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			startActivityForResult(new Intent(this, SettingsHideApps.class), 2220);
		}));
		llSystemLock.setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
			// resolveActivity guards devices with no security-settings activity, where
			// startActivity would throw ActivityNotFoundException.
			if (intent.resolveActivity(getPackageManager()) != null)
				startActivity(intent);
		}));
		llLockScreen.setOnClickListener(v -> Toast.makeText(this, getString(R.string.label_feature_is_developing), Toast.LENGTH_LONG).show());
		llPurchase.setOnClickListener(v -> Toast.makeText(this, getString(R.string.label_feature_is_developing), Toast.LENGTH_LONG).show());
		llFAQ.setOnClickListener(v -> {
			// The FAQ URL is read from the App config at click time.
			AndroidUtils.openUrl(SettingsActivityNew.this, App.getInstance2().getConfig().getFaq().getUrl());
		});
		llRateFeedback.setOnClickListener(v -> {
			RateHelper.showRateDialog(SettingsActivityNew.this, true);
		});
		llShare.setOnClickListener(v -> {
			ShareHelper.share(SettingsActivityNew.this, "http://play.google.com/store/apps/details?id=com.launcher14.ioslauncher.launcherios.forandroids");
		});
		llGuide.setOnClickListener(v -> {
		});
		findViewById(R.id.activity_settings_policy).setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			startActivity(new Intent(SettingsActivityNew.this, PrivacyPolicyActivity.class));
		}));
		// The dialog offers three choices: Cancel does nothing, "Yes, And clear all data" wipes
		// data and restores defaults without exiting, and "Yes" restarts the process without
		// clearing anything. setCancelable(false) means only these buttons close it.
		llReset.setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			AlertDialog.Builder builder = new AlertDialog.Builder(SettingsActivityNew.this);
			builder.setTitle((getString(R.string.settings_new_more_reset)));
			builder.setMessage(getString(R.string.settings_new_more_reset_msg));
			builder.setNeutralButton("Cancel", (dialog, which) -> {
			});
			builder.setNegativeButton("Yes, And clear all data", (dialog, which) -> {
				pb.setVisibility(View.VISIBLE);

				// Clears App's database, then DatabaseHelper's items; an exception from either is
				// swallowed and the defaults below still run.
				try {
					App.getInstance2().database.clearAll();
					DatabaseHelper.getInstance().clearItems();
				} catch (Exception ignored) {
				}

				// Any exception in this block stops the remaining defaults and is swallowed, and
				// setRestartOnLaunch below still runs.
				try {
					AppSettings.getInstance().setDesktopColumns(4);
					// Height is cast to float before dividing, so the ratio keeps its fraction:
					// 2340/1080 = 2.17 gives 6 rows, while 1920/1080 = 1.78 gives 5.
					float screenHeightPerWidth = (float) App.getInstance2().getRealHeight() / App.getInstance2().getRealWidth();
					if (screenHeightPerWidth >= 2f) {
						AppSettings.getInstance().setDesktopRows(6);
					} else {
						AppSettings.getInstance().setDesktopRows(5);
					}
					AppSettings.getInstance().setDesktopShowPositionIndicator(true);
					AppSettings.getInstance().setDesktopShowLabel(true);
					AppSettings.getInstance().setDesktopBackgroundColor(0);
					AppSettings.getInstance().setDockEnable(true);
					AppSettings.getInstance().setDockColumnCount(4);
					AppSettings.getInstance().setDockShowLabel(false);
					AppSettings.getInstance().setDockBackgroundColor(ContextCompat.getColor(SettingsActivityNew.this, R.color.default_background_dock));

					// Default icon size is 118 percent for the iOS layout and 123 otherwise; the
					// icon-size dialog starts from this same stored value.
					if (App.getInstance2().isIosLayout()) {
						AppSettings.getInstance().setPercentIconSize(118);
					} else {
						AppSettings.getInstance().setPercentIconSize(123);
					}
					AppSettings.getInstance().setAutoHideDock(false);
					AppSettings.getInstance().setDockSpacing(0);
					AppSettings.getInstance().setFirstAddDock(true);
					AppSettings.getInstance().setDesktopEffect(0);
					AppSettings.getInstance().setFirstHelpSwipe(true);

					AppSettings.getInstance().setLockScreenEnable(true);
					AppSettings.getInstance().setLockScreenSecurityEnable(true);
					AppSettings.getInstance().setLockScreenSecurityStyle(-1);
					AppSettings.getInstance().setContentPasscode("");
					AppSettings.getInstance().setOnOffAnnoying(false);
					AppSettings.getInstance().setVibrate(true);
					AppSettings.getInstance().setDesktopFullscreen(true);
					AppSettings.getInstance().setMusicPlayer("");
					AppSettings.getInstance().setEnableControlCenter(true);
					AppSettings.getInstance().setEnableNotificationCenter(true);
					AppSettings.getInstance().setEnableSearchBar(true);
					AppSettings.getInstance().setEnableHomeBar(true);
					AppSettings.getInstance().setHomeBarVibrate(true);
					AppSettings.getInstance().setHomeBarShadow(true);
					AppSettings.getInstance().setHomeBarTimeShow(2);
					AppSettings.getInstance().setStyleHomeBar(0);
					AppSettings.getInstance().setSortMode(0);
					AppSettings.getInstance().setEnableSearchContacts(true);

					AppSettings.getInstance().setShowAppLockSlideMenu(true);
					AppSettings.getInstance().setAppLockUsingFingerprint(-1);

					DeviceSettings.clear();

					// Files under filesDir/icons are marked for deletion when the VM exits rather
					// than deleted now; listFiles runs only after the directory check passes.
					File iconDir = new File(getFilesDir() + "/icons/");
					if (iconDir.exists() && iconDir.isDirectory()) {
						File[] icons = iconDir.listFiles();
						for (File file : icons) {
							file.deleteOnExit();
						}
					}

					// Counter and timestamp are written after DeviceSettings.clear(), so they end
					// up holding 0 and the current time.
					DeviceSettings.setCounter(0);
					DeviceSettings.setTimestamp(System.currentTimeMillis());
				} catch (Exception ignored) {
				}

				// This choice does not exit the process, so AppManager is told to restart on the
				// next launch instead.
				AppManager.getInstance(SettingsActivityNew.this).setRestartOnLaunch(true);
			});
			// Restarts with the same alarm-and-exit sequence as the apply card, without touching
			// the apply-pending flag or any data.
			builder.setPositiveButton("Yes", (dialog, which) -> {
				Intent intent;
				try {
					intent = AndroidUtils.getLaunchIntent(SettingsActivityNew.this);
				} catch (Exception e) {
					intent = new Intent(SettingsActivityNew.this, Home.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}

				((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 100, PendingIntent.getActivity(SettingsActivityNew.this, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT));
				System.exit(0);
			});
			builder.setCancelable(false);
			builder.create().show();
		}));
		llSelectDefault.setOnClickListener(v -> FullAdsController.getInstance().showInLauncher(() -> {
			DefaultLauncherHelper.openDefaultLauncherSettings(SettingsActivityNew.this, true);
		}));
	}

	/**
	 * With an apply pending, back clears the flag and restarts the launcher (alarm 100 ms ahead,
	 * then System.exit(0)) instead of finishing; otherwise it is ordinary back navigation.
	 */
	@Override
	public void onBackPressed() {
		if (AppSettings.getInstance().isApplyPending()) {
			AppSettings.getInstance().setApplyPending(false);

			Intent intent;
			try {
				intent = AndroidUtils.getLaunchIntent(this);
			} catch (Exception e) {
				intent = new Intent(this, Home.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}

			((AlarmManager) getSystemService(ALARM_SERVICE)).set(AlarmManager.RTC, System.currentTimeMillis() + 100, PendingIntent.getActivity(this, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT));
			System.exit(0);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * Called on every onResume, and through onResume when the icon dialog is dismissed.
	 */
	private void refreshState() {
		cbAnnoying.setChecked(AppSettings.getInstance().isOnOffAnnoying());

		// The default-launcher row is hidden only when getLauncherCount returns 0.
		if (DefaultLauncherHelper.getLauncherCount(this) == 0)
			llDefault.setVisibility(View.GONE);
		else
			llDefault.setVisibility(View.VISIBLE);

		// The config is refreshed before its more-apps list is read, so the rebuild below uses the
		// refreshed entries.
		app.getConfig().refresh(this);

		// Clearing first keeps repeated resumes from stacking duplicate rows; two entries stay two
		// rows after any number of resumes.
		llMoreAppsNew.removeAllViews();
		if (app.getConfig().getMoreApps().size() > 0) {
			cardViewMoreAppsNew.setVisibility(View.VISIBLE);
			for (BaseConfig.more_apps item : app.getConfig().getMoreApps()) {
				SettingsMoreAppsItem moreAppsItem = new SettingsMoreAppsItem(this);
				moreAppsItem.setItem(item);
				llMoreAppsNew.addView(moreAppsItem);
			}
		} else {
			cardViewMoreAppsNew.setVisibility(View.GONE);
		}
	}
}
