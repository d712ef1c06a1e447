/*
 * Walks the user through granting overlay and notification access before the launcher continues.
 * checkPermissionState() reports which grant is still missing. onResume() rechecks it after one
 * second, then either moves on to SelectThemeActivity or fades in matching content through
 * updatePermissionContent(). The button opens the system settings screen and starts a watcher that
 * opens a fresh PermissionActivity once the grant appears. For overlays the watcher is an
 * AppOpsManager listener; for notification access it is a 500 ms handler poll. onCreate() skips
 * the screen when nothing is missing, and onDestroy() stops both the handler and the watcher.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.activity.BaseActivity;
import app.base.util.AndroidUtils;
import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.activity.settings.SelectThemeActivity;
import com.ralrefen.openlauncher.customview.PermissionHelp;
import com.ralrefen.openlauncher.util.NotificationUtil;
import com.ralrefen.openlauncher.util.FirstRunUtil;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class PermissionActivity extends BaseActivity

{

	/**
	 * Marks the first run finished before leaving, then tries AndroidUtils.goHome. If that throws,
	 * Home is started directly as a new task with no transition animation.
	 */
	@SuppressLint("WrongConstant")
	private void launchHome()
	{
		FirstRunUtil.onFirstRunFinished();
		try
		{
			AndroidUtils.goHome(this);
		}
		catch (Exception e)
		{
			Intent intent = new Intent(this, Home.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
	}

	/**
	 * The last state shown on screen, using checkPermissionState's codes. -1 means nothing is
	 * shown yet, so the first check in onResume always counts as a change.
	 */
	public int permissionType = -1;

	// 1: overlay permission missing, 2: notification access missing, 0: everything granted
	public int checkPermissionState()
	{
		// Overlay access is checked first, so when both are missing it is asked for before
		// notification access. Below API 21 this method always returns 0.
		if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this))
		{
			return 1;
		}
		else if (Build.VERSION.SDK_INT >= 21 && !NotificationUtil.isNotificationListenerEnabled(this))
		{
			return 2;
		}
		return 0;
	}

	/**
	 * Only codes 1 and 2 change anything; any other value leaves the views and the button's
	 * listener as they were.
	 */
	public void updatePermissionContent()
	{
		if (permissionType == 1)
		{
			tvTitle.setText(getString(R.string.permision_activity_draw_title));
			ivHelp.setImageResource(R.drawable.permission_draw);
			ivHelp1.setImageResource(R.drawable.permission_draw_1);
			tvMsg.setText(getString(R.string.permision_activity_draw_msg));
			tvOk.setOnClickListener(new View.OnClickListener()
			{
				@SuppressLint("WrongConstant")
				@Override
				public void onClick(View v)
				{
					if (Build.VERSION.SDK_INT >= 23)
					{
						// The package: URI points the overlay setting at this app; the request is
						// started only if some activity can handle the intent.
						Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
						if (intent.resolveActivity(getPackageManager()) != null)
						{
							startActivityForResult(intent, 1252);
						}
						// Reopens this activity as soon as overlays can be drawn, even while the
						// settings screen is still in front. A later tap replaces the watcher, and
						// onDestroy stops it.
						AppOpsManager appOpsManager = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
						if (overlayWatcher != null) appOpsManager.stopWatchingMode(overlayWatcher);
						appOpsManager.startWatchingMode(AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, getPackageName(), overlayWatcher = new AppOpsManager.OnOpChangedListener()
						{
							@Override
							public void onOpChanged(String op, String packageName)
							{
								// The callback fires on any change to this operation, including a
								// revoke, so the grant is checked again before reopening.
								if (Settings.canDrawOverlays(PermissionActivity.this))
								{
									startActivity(new Intent(PermissionActivity.this, PermissionActivity.class));
								}
							}
						});
					}
				}
			});
		}
		else if (permissionType == 2)
		{
			tvTitle.setText(getString(R.string.permision_activity_notification_title));
			ivHelp.setImageResource(R.drawable.permission_notification);
			ivHelp1.setImageResource(R.drawable.permission_notification_1);
			tvMsg.setText(getString(R.string.permision_activity_notification_msg));
			tvOk.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (Build.VERSION.SDK_INT >= 21)
					{
						// PermissionHelp is shown only when the settings screen can be opened, but
						// polling starts either way.
						Intent intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
						if (intent.resolveActivity(getPackageManager()) != null)
						{
							new PermissionHelp(PermissionActivity.this).show();
							startActivity(intent);
						}
						// post runs the poll on the next main-loop turn; after that it reposts
						// itself every 500 ms until access is granted.
						if (handler != null) handler.post(checkPermissionRunnable);
					}
				}
			});
		}
	}

	@BindView(R.id.activity_permission_rlAll)
	RelativeLayout rlAll;
	@BindView(R.id.activity_permission_ivHelp)
	ImageView ivHelp;
	@BindView(R.id.activity_permission_ivHelp1)
	ImageView ivHelp1;
	@BindView(R.id.activity_permission_tvOk)
	TextViewExt tvOk;
	@BindView(R.id.activity_permission_tvTitle)
	TextViewExt tvTitle;
	@BindView(R.id.activity_permission_tvMsg)
	TextViewExt tvMsg;
	@BindView(R.id.activity_permission_pb)
	ProgressBar pb;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// When nothing is missing, the layout is never inflated, so the bound views and handler
		// stay null; onResume and onDestroy rely on their null checks.
		if (checkPermissionState() == 0)
		{
			launchHome();
			finish();
			return;
		}

		handler = new Handler();
		setContentView(R.layout.activity_permission);
		ButterKnife.bind(this);


		// Runtime permissions exist only from API 23, so older devices skip the storage and camera
		// request.
		if (Build.VERSION.SDK_INT < 23)
		{

			return;
		}

		if (android.content.pm.PackageManager.PERMISSION_GRANTED == androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") && android.content.pm.PackageManager.PERMISSION_GRANTED == androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") && android.content.pm.PackageManager.PERMISSION_GRANTED == androidx.core.content.ContextCompat.checkSelfPermission(this, "android.permission.CAMERA"))
		{


		}
		else
		{
			// Asked only when at least one of the three permissions is not yet granted; 1253 is
			// the request code the result comes back with.
			requestPermissions
					(
							new String[]{
									Manifest.permission.WRITE_EXTERNAL_STORAGE,
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.CAMERA
							},
							1253
					);
		}


	}


	@Override
	protected void onDestroy()

	{

		if (handler != null)

		{

			// Removes pending poll runs, so the runnable cannot reopen this screen after the
			// activity is destroyed.
			handler.removeCallbacksAndMessages(null);

			handler = null;

		}

		// The overlay watcher holds this activity; it must not reopen the screen once it is gone.
		if (overlayWatcher != null) ((AppOpsManager) getSystemService(APP_OPS_SERVICE)).stopWatchingMode(overlayWatcher);

		super.onDestroy();

	}


	public Handler handler;

	private AppOpsManager.OnOpChangedListener overlayWatcher;

	// Polls until notification access has been granted, then reopens this screen
	public Runnable checkPermissionRunnable = new Runnable()

	{
		@Override
		public void run()

		{
			if (Build.VERSION.SDK_INT < 21) return;
			if (NotificationUtil.isNotificationListenerEnabled(PermissionActivity.this))

			{
				startActivity(new Intent(PermissionActivity.this, PermissionActivity.class));
			}
			else

			{

				// Reschedules itself; the loop ends only once access is granted or onDestroy
				// removes the callback.
				handler.postDelayed(this, 500L);

			}

		}

	};

	@Override
	public void onPostCreate(Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
	}


	@SuppressLint("WrongConstant")

	@Override
	public void onResume()

	{

		super.onResume();

		// pb is null when onCreate returned before binding, and in that case no delayed check is
		// scheduled.
		if (pb != null)

		{

			pb.setVisibility(View.VISIBLE);

			// The state is read one second after resuming rather than at once, and the progress
			// bar stays visible until then.
			pb.postDelayed(new Runnable()

			{

				@Override

				public void run()

				{

					if (checkPermissionState() == 0)

					{

						startActivity(new Intent(PermissionActivity.this, SelectThemeActivity.class));

						finish();

					}

					else

					{

						try

						{

							pb.setVisibility(View.GONE);

							// Content is swapped only when the missing grant differs from what is
							// displayed, for example from 1 to 2 once overlays have been granted.
							if (permissionType != checkPermissionState())

							{

								permissionType = checkPermissionState();

								// A fully transparent panel has nothing to fade out, so the
								// content is filled in and faded in over 600 ms.
								if (rlAll.getAlpha() == 0)

								{

									updatePermissionContent();



									// setListener(null) clears any listener left on the view's
									// animator, which would otherwise run its onAnimationEnd again
									// and repeat the swap.
									rlAll.animate()

											.setDuration(600)

											.alpha(1f)

											.setListener(null)

											.start();

								}

								else

								{

									rlAll.animate()

											.setDuration(600)

											.alpha(0f)

											.setListener(new Animator.AnimatorListener()

											{

												@Override

												public void onAnimationStart(Animator animator) {}



												@Override

												public void onAnimationEnd(Animator animator)

												{

													updatePermissionContent();

													rlAll.animate()

															.setDuration(600)

															.alpha(1f)

															.setListener(null)

															.start();

												}



												@Override

												public void onAnimationCancel(Animator animator) {}



												@Override

												public void onAnimationRepeat(Animator animator) {}

											})

											.start();

								}

							}

						}

						catch (Exception e)

						{

							

						}

					}

				}

			}, 1000);

		}

	}
}
