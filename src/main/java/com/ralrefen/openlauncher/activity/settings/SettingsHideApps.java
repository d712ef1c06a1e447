/*
 * Shows the apps the launcher currently hides in a four-column grid, with an add action that opens
 * SettingsHideAppsSelect. On each resume, LoadHiddenAppsTask reads the installed apps off the main
 * thread and keeps those whose launch intent the launcher database records as Gone. It then
 * refills hiddenApps, the list object the adapter was built with. Because loading runs in
 * onResume, coming back from the selection screen reloads the grid, and a first load that finds
 * nothing hidden opens the selection screen automatically.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.activity.BaseActivity;
import com.ralrefen.openlauncher.adapter.AddClickListener;
import com.ralrefen.openlauncher.adapter.HideAppsAdapter;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.util.AppManager;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SettingsHideApps extends BaseActivity {
    @BindView(R.id.activity_settings_hide_apps_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_hide_apps_pb)
    ProgressBar pb;
    @BindView(R.id.activity_settings_hide_apps_rcView)
    RecyclerView rcView;
    public HideAppsAdapter hideAppsAdapter;
    /**
     * Shared with hideAppsAdapter by reference, so updates must clear and refill this same list
     * rather than assign a new one.
     */
    public ArrayList<ItemInfo> hiddenApps = new ArrayList<>();
    /**
     * Limits the automatic opening of the selection screen to one time per activity instance, so
     * backing out of it with nothing hidden does not reopen it on the next resume.
     */
    public boolean firstRun = true;

    private void setupBackButton() {
        this.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsHideApps.this.onBackPressed();
            }
        });
    }

    private void setupRecyclerView() {
        this.rcView.setLayoutManager(new GridLayoutManager(this, 4));
        this.hideAppsAdapter = new HideAppsAdapter(this, this.hiddenApps, new AddClickListener() {
            @Override
            public void onAddClicked() {
                startActivity(new Intent(SettingsHideApps.this, SettingsHideAppsSelect.class));
            }
        });
        this.rcView.setAdapter(this.hideAppsAdapter);
    }

    @SuppressLint("WrongConstant")
    public Intent createLaunchIntent(ItemInfo app) {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(app.getPackageName(), app.getClassName());
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_hide_apps);
        ButterKnife.bind(this);
        setupRecyclerView();
        setupBackButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the shared thread pool rather than the default serial executor, so this load
        // does not queue behind other AsyncTasks.
        new LoadHiddenAppsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class LoadHiddenAppsTask extends AsyncTask<Void, Void, ArrayList<ItemInfo>> {
        private WeakReference<SettingsHideApps> activityRef;

        public LoadHiddenAppsTask(SettingsHideApps activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public ArrayList<ItemInfo> doInBackground(Void... voids) {
            ArrayList<ItemInfo> appItemInfoList = new ArrayList<>();
            try {
                for (AppManager.AppItem appItem : AppManager.getInstance(SettingsHideApps.this).getApps()) {
                    // Only entries that are also ItemInfo can go into the result, and the stored
                    // int state is compared with the ordinal of Gone.
                    if ((appItem instanceof ItemInfo) && LauncherActivity.database.getIntentState(SettingsHideApps.this.createLaunchIntent(appItem)) == Definitions.ItemState.Gone.ordinal()) {
                        appItemInfoList.add(appItem);
                    }
                }
            } catch (Exception e) {
                // a failed lookup returns the apps collected so far
            }
            return appItemInfoList;
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPostExecute(ArrayList<ItemInfo> appItemInfoList) {
            super.onPostExecute(appItemInfoList);
            WeakReference<SettingsHideApps> weakReference = this.activityRef;
            // The activity may have been destroyed while the task ran; in that case the result is
            // dropped.
            if (weakReference != null && weakReference.get() != null) {
                SettingsHideApps activity = this.activityRef.get();
                activity.pb.setVisibility(View.GONE);
                activity.hiddenApps.clear();
                activity.hiddenApps.addAll(appItemInfoList);
                activity.hideAppsAdapter.notifyDataSetChanged();
                if (activity.firstRun) {
                    activity.firstRun = false;
                    // The screen jumps straight to the picker only when nothing is hidden.
                    if (activity.hiddenApps.size() == 0) {
                        activity.startActivity(new Intent(SettingsHideApps.this, SettingsHideAppsSelect.class));
                    }
                }
            }
        }

        @Override
        @SuppressLint("WrongConstant")
        public void onPreExecute() {
            super.onPreExecute();
            // The progress bar is shown before every reload and hidden again in onPostExecute.
            SettingsHideApps.this.pb.setVisibility(View.VISIBLE);
        }
    }
}
