/*
 * Application subclass that, on each process start, creates working folders, resets some stored
 * timestamps, records the screen size and loads a BaseConfig. The config is parsed with Gson from
 * a file in the app's files folder, or else from a bundled asset, and falls back to an empty
 * BaseConfig if both fail. Shared prefs and Gson set up in onCreate are reused by consumeFlag, and
 * ads go through an AdManager only when one has been set.
 */
package app.base;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import app.base.util.AndroidUtils;
import app.base.util.DeviceSettings;
import app.base.util.Logger;

import app.ads.config.data.AppComponent;

import com.ralrefen.jacky.base.ads.AdManager;
import com.ralrefen.jacky.base.dao.BaseConfig;
import com.ralrefen.jacky.base.dao.TypefaceCache;
import com.ralrefen.jacky.base.tracking.Tracker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;

public class BaseApplication extends app.base2.BaseApplication {
	public SharedPreferences prefs;
	public SharedPreferences.Editor editor;
	public Gson gson;
	public BaseConfig config = new BaseConfig();
	private TypefaceCache dao;
	public AdManager adManager;

	private int realHeight = 0;
	private int height = 0;
	private int width = 0;
	private int realWidth = 0;

	public BaseConfig getConfig() {
		return config;
	}

	/**
	 * Created on first call and reused afterwards.
	 */
	public TypefaceCache getDao() {
		if (dao == null) {
			dao = new TypefaceCache(this);
		}
		return dao;
	}

	// Falls back to a 1080x1920 screen until the metrics are known
	public int getRealHeight() {
		if (realHeight == 0)
			return 1920;
		else
			return realHeight;
	}

	/**
	 * Like the other size getters, returns a portrait default while the stored value is still 0.
	 */
	public int getScreenWidth() {
		if (width == 0)
			return 1080;
		else
			return width;
	}

	public int getScreenHeight() {
		if (height == 0)
			return 1920;
		else
			return height;
	}

	public int getRealWidth() {
		if (realWidth == 0)
			return 1080;
		else
			return realWidth;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		DeviceSettings.init(getApplicationContext());

		DeviceSettings.setStartTime(System.currentTimeMillis());

		// The txt folder is where onCreate later looks for base.txt.
		new File(getFilesDir().getPath() + "/txt/").mkdirs();
		new File(getFilesDir().getPath() + "/icons/").mkdirs();

		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		editor = prefs.edit();
		gson = new Gson();

		AndroidUtils.init(getApplicationContext());

		// Runs on every process start, so the two popup times go back to 0 and the start time is
		// refreshed.
		editor.putLong("HDVupdate_time_showed_popup", 0);
		editor.putLong("HDVupdate_time_clicked_popup", 0);
		editor.putLong("HDVupdate_time_start_app", System.currentTimeMillis());
		editor.apply();

		DisplayMetrics metrics = new DisplayMetrics();
		WindowManager wm = ((WindowManager) getSystemService(WINDOW_SERVICE));
		if (wm != null) {
			// Width is always the shorter side, height the longer one
			wm.getDefaultDisplay().getMetrics(metrics);
			// Sizes are kept in portrait order, so a landscape 1920x1080 reading stores width 1080
			// and height 1920.
			if (metrics.widthPixels < metrics.heightPixels) {
				setWidth(metrics.widthPixels);
				setHeight(metrics.heightPixels);
			} else {
				setWidth(metrics.heightPixels);
				setHeight(metrics.widthPixels);
			}
			// The density is saved before getRealMetrics overwrites the same metrics object.
			DeviceSettings.setDensityDpi(metrics.densityDpi);
			wm.getDefaultDisplay().getRealMetrics(metrics);
			if (metrics.widthPixels < metrics.heightPixels) {
				setRealWidth(metrics.widthPixels);
				setRealHeight(metrics.heightPixels);
			} else {
				setRealWidth(metrics.heightPixels);
				setRealHeight(metrics.widthPixels);
			}
		}

		try {
			System.out.println("DKKMM"
					+ getApplicationContext().getFilesDir().getPath()
					+ "/txt/base.txt");
			File configFile = new File(getApplicationContext()
					.getFilesDir().getPath() + "/txt/base.txt");
			System.out.println("DKKMM" + configFile.exists());
			// A base.txt in the files folder takes precedence over the bundled asset.
			if (configFile.exists()) {
				Logger.log("base file in sdcard");
				config = gson.fromJson(
						AndroidUtils.readFile(configFile),
						BaseConfig.class);
			} else {
				Logger.log("base file in assets");
				String data = AndroidUtils.readAsset(
						getApplicationContext(), "xxxx.json");
				try {
					System.out.println("DKKMM" + data);
					// If parsing throws, the catch below leaves config at its previous value, the
					// field's initial BaseConfig.
					config = gson.fromJson(data, new TypeToken<BaseConfig>() {
					}.getType());
					System.out.println("DKKMM" + config);
				} catch (Throwable e) {
					System.out.println("DKKMM" + e.getMessage());
				}
			}
		} catch (Exception e) {
			// Any failure while reading or parsing base.txt falls back to an empty BaseConfig.
			config = new BaseConfig();
		}

		// Gson returns null for null or empty input, so this ensures config is never null after
		// onCreate.
		if (config == null) {
			config = new BaseConfig();
		}
		// Started last, after config has its final value.
		Tracker.init(this);
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setRealHeight(int height) {
		this.realHeight = height;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setRealWidth(int width) {
		this.realWidth = width;
	}

	/**
	 * Returns false when no AdManager has been set, so the caller can decide what to do without an
	 * ad.
	 */
	public boolean showAdInActivity(Activity activity, Object listener) {
		if (adManager != null){
			adManager.show(activity, listener);
			return true;
		}
		return false;
	}

	public void initAds() {

	}

	public void showAd() {
		if (adManager != null) {
			adManager.show();
		}
	}

	public void setTrackingListener(TrackingListener trackingListener) {
	}

	// Returns true only the first time it is called for the given key
	public boolean consumeFlag(final String key) {
		// An absent key reads as true, so the first call stores false and returns true, and later
		// calls return false.
		if (prefs != null && editor != null && prefs.getBoolean(key, true)) {
			editor.putBoolean(key, false);
			editor.apply();
			return true;
		}
		return false;
	}

	@Override
	protected AppComponent buildComponent() {
		return new AppComponent("1.0", "35431" , "com.launcher14.ioslauncher.launcherios.forandroids");
	}
}
