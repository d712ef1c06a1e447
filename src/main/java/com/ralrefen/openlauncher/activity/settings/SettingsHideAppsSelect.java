/*
 * Lets the user choose which apps the launcher hides. On creation, LoadSelectableAppsTask builds
 * one ItemHolder for each installed app except the launcher itself, pairing an app Item with its
 * state from the launcher database. It fills selectedItems, the list the HideAppAdapter was built
 * on. The apply button writes each holder's current state back to the database, sets two
 * AppSettings flags and returns to the previous screen. That screen, SettingsHideApps, reloads in
 * onResume and so reflects the change.
 */
package com.ralrefen.openlauncher.activity.settings;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.base.activity.BaseActivity;
import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.adapter.HideAppAdapter;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.holder.ItemHolder;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class SettingsHideAppsSelect extends BaseActivity {
    @BindView(R.id.activity_settings_hide_apps_select_pb)
    ProgressBar pb;
    @BindView(R.id.activity_settings_hide_apps_select_rcView)
    RecyclerView rcView;
    public HideAppAdapter selectAdapter;
    /**
     * Handed to selectAdapter by reference; the loader refills this list in place so the adapter
     * sees the new contents.
     */
    public ArrayList<ItemHolder> selectedItems = new ArrayList<>();
    @BindView(R.id.activity_settings_hide_apps_select_tvApply)
    TextViewExt tvApply;

    private void setupApplyButton() {
        this.tvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every holder is written, not only those whose state changed, so applying with no
                // edits writes back the states as they were loaded.
                Iterator<ItemHolder> it = SettingsHideAppsSelect.this.selectedItems.iterator();
                while (it.hasNext()) {
                    ItemHolder itemHolder = it.next();
                    LauncherActivity.database.setItemState(itemHolder.getItem(), itemHolder.getState());
                }
                // Marks a change as pending in AppSettings and turns labels on before the screen
                // closes.
                AppSettings.getInstance().setApplyPending(true);
                AppSettings.getInstance().setShowLabels(true);
                SettingsHideAppsSelect.this.onBackPressed();
            }
        });
    }

    private void setupRecyclerView() {
        this.rcView.setLayoutManager(new GridLayoutManager(this, 4));
        this.selectAdapter = new HideAppAdapter(this, this.selectedItems);
        this.rcView.setAdapter(this.selectAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_hide_apps_select);
        ButterKnife.bind(this);
        setupRecyclerView();
        setupApplyButton();
        // Loaded once per creation, unlike the hidden-apps list, which reloads on every resume.
        new LoadSelectableAppsTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    class LoadSelectableAppsTask extends AsyncTask<Void, Void, ArrayList<ItemHolder>> {
        private WeakReference<SettingsHideAppsSelect> activityRef;

        public LoadSelectableAppsTask(SettingsHideAppsSelect activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public ArrayList<ItemHolder> doInBackground(Void... voids) {
            ArrayList<ItemHolder> appItemInfoList = new ArrayList<>();
            // raw list: the app entries are sorted and read as ItemInfo
            ArrayList items = new ArrayList<>();
            items.addAll(AppManager.getInstance(SettingsHideAppsSelect.this).getApps());
            // Sorts ascending by icon name using String.compareTo, so the order is case-sensitive
            // and uppercase initials come before lowercase ones.
            Collections.sort(items, new Comparator<ItemInfo>() {
                @Override
                public int compare(ItemInfo t1, ItemInfo t2) {
                    return t1.getIconName().compareTo(t2.getIconName());
                }
            });
            Iterator it = items.iterator();
            while (it.hasNext()) {
                ItemInfo app = (ItemInfo) it.next();
                // The launcher's own package is skipped, so it never appears in the picker.
                if (!app.getPackageName().equals(SettingsHideAppsSelect.this.getPackageName())) {
                    Item item = Item.newAppItem(app);
                    int state = LauncherActivity.database.getItemState(item);
                    // hidden apps are listed first
                    if (state == Definitions.ItemState.Gone.ordinal()) {
                        // Inserting each Gone app at index 0 reverses the alphabetical order of
                        // the hidden ones: with hidden A and C and visible B, the list grows [A],
                        // [A, B], [C, A, B].
                        appItemInfoList.add(0, new ItemHolder(item, state));
                    } else {
                        appItemInfoList.add(new ItemHolder(item, state));
                    }
                }
            }
            return appItemInfoList;
        }

        @Override
        public void onPostExecute(ArrayList<ItemHolder> appItemInfoList) {
            super.onPostExecute(appItemInfoList);
            WeakReference<SettingsHideAppsSelect> weakReference = this.activityRef;
            // Drops the result if the activity has gone away while loading.
            if (weakReference != null && weakReference.get() != null) {
                SettingsHideAppsSelect activity = this.activityRef.get();
                activity.pb.setVisibility(View.GONE);
                activity.selectedItems.clear();
                activity.selectedItems.addAll(appItemInfoList);
                activity.selectAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onPreExecute() {
            // No progress-bar change happens here; onPostExecute only hides it.
            super.onPreExecute();
        }
    }
}
