package com.ralrefen.openlauncher.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.service.OverlayService;
import com.ralrefen.openlauncher.application.LauncherApplication;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.core.interfaces.ItemFilter;
import com.ralrefen.openlauncher.core.interfaces.ListFilter;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.util.ItemPopup;
import com.ralrefen.openlauncher.core.widget.PagerIndicator;
import com.ralrefen.openlauncher.customview.SlideMenu;
import com.ralrefen.openlauncher.customview.StatusBar;
import com.ralrefen.openlauncher.data.db.DatabaseHelper;
import com.ralrefen.openlauncher.util.AppManager;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.DefaultLauncherHelper;
import com.ralrefen.openlauncher.viewutil.DrawerLayoutExt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import butterknife.ButterKnife;

/**
 * The home screen: desktop pages of the installed apps in the configured grid, the dock, the page
 * indicator, the status bar, the folder popup and the search page in a drawer, with the first-run
 * help and the request-to-be-default banners.
 */
public class Home extends LauncherActivity {
    SlideMenu slideMenu;
    StatusBar statusBar;
    ConstraintLayout clHelpCenter;
    DrawerLayoutExt drawerLayout;
    AppCompatEditText etSearch;
    ImageView ivCloseDefault;
    ImageView ivClosePermissionContacts;
    ImageView ivHelpCenter;
    ImageView ivSearchGoogle;
    ImageView ivSwipeIcSearch;
    LinearLayout llHomeBar;
    LinearLayout llLoading;
    LinearLayout llPermissionContact;
    LinearLayout llSearchExt;
    RecyclerView rcContacts;
    RecyclerView rcSearch;
    RelativeLayout rlHelpSwipe;
    RelativeLayout rlRequestDefault;
    RelativeLayout rlSearchExtMaps;
    RelativeLayout rlSearchExtStore;
    RelativeLayout rlSearchExtWeb;
    ImageView searchExtMapiv;
    ImageView searchExtStoreiv;
    ImageView searchExtWebiv;
    LinearLayout searchLl;
    NestedScrollView svSearchAll;
    TextViewExt tvApplications;
    TextViewExt tvContacts;
    TextViewExt tvHelpCenter;
    TextViewExt tvLoading;
    TextViewExt tvRequestDefaultMsg;
    TextViewExt tvRequestDefaultOk;
    TextViewExt tvSearchCancel;

    private PagerIndicator indicator;
    private AppManager appManager;

    /**
     * Package installs and removals reach AppManager, which updates its list and tells the desktop.
     */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            appManager.launchApp(context, intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        launcher = this;
        instance = this;
        db = DatabaseHelper.getInstance();
        database = db;
        displayInfo = getWindowManager().getDefaultDisplay();
        desktop = findViewById(R.id.home_desktop);
        viewPager = desktop;
        dock = findViewById(R.id.home_dock);
        groupPopup = findViewById(R.id.home_group_popup);
        indicator = findViewById(R.id.home_indicator);
        appManager = AppManager.getInstance(this);
        startService(new Intent(this, OverlayService.class));

        rlHelpSwipe.setVisibility(AppSettings.getInstance().isFirstHelpSwipe() ? View.VISIBLE : View.GONE);
        rlHelpSwipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppSettings.getInstance().setFirstHelpSwipe(false);
                rlHelpSwipe.setVisibility(View.GONE);
            }
        });
        ivCloseDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlRequestDefault.setVisibility(View.GONE);
            }
        });
        tvRequestDefaultOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlRequestDefault.setVisibility(View.GONE);
                DefaultLauncherHelper.requestDefaultLauncher(Home.this, DefaultLauncherHelper.getDefaultState(Home.this) == 1);
            }
        });

        appManager.registerLoadListener(new ListFilter<AppManager.AppItem>() {
            @Override
            public boolean filter(List<AppManager.AppItem> result) {
                placeNewApps(result);
                loadItems();
                llLoading.setVisibility(View.GONE);
                return false;
            }
        });
        appManager.registerAppListener(new ItemFilter<AppManager.AppItem>() {
            @Override
            public boolean matches(AppManager.AppItem item) {
                List<AppManager.AppItem> added = new ArrayList<>();
                added.add(item);
                placeNewApps(added);
                loadItems();
                return false;
            }

            @Override
            public boolean matchesPackage(String packageName) {
                for (Item item : db.getAllItems()) {
                    if (item.getPackageName().equals(packageName)) {
                        db.deleteItem(item, false);
                    }
                }
                loadItems();
                return false;
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);

        llLoading.setVisibility(View.VISIBLE);
        loadItems();
        appManager.reload();
    }

    /**
     * Gives every app that has no stored item a desktop cell: the first free one in page order,
     * opening a new page when all are full. Apps the user hid keep their stored (Gone) item.
     */
    void placeNewApps(List<AppManager.AppItem> apps) {
        int columns = AppSettings.getInstance().getDesktopColumnCount();
        int rows = AppSettings.getInstance().getDesktopRowCount();
        List<Set<Integer>> used = new ArrayList<>();
        for (List<Item> page : db.getScreenItems()) {
            Set<Integer> cells = new HashSet<>();
            for (Item item : page) {
                cells.add(item.getY() * columns + item.getX());
            }
            used.add(cells);
        }
        int page = 0;
        int cell = 0;
        for (AppManager.AppItem app : apps) {
            Item item = Item.newAppItem(app);
            if (db.findItemByIntent(item.getIntent()) != null) continue;
            while (true) {
                if (page == used.size()) used.add(new HashSet<Integer>());
                if (cell >= columns * rows) {
                    page++;
                    cell = 0;
                } else if (used.get(page).contains(cell)) {
                    cell++;
                } else {
                    break;
                }
            }
            used.get(page).add(cell);
            item.setX(cell % columns);
            item.setY(cell / columns);
            db.saveItem(item, page, Definitions.ItemPosition.Desktop, false);
        }
    }

    /**
     * Builds the desktop pages and the dock from the item store and the settings.
     */
    void loadItems() {
        AppSettings settings = AppSettings.getInstance();
        int iconSize = settings.getIconSize();
        desktop.setItems(db.getScreenItems(), settings.getDesktopColumnCount(), settings.getDesktopRowCount(), settings.isDesktopShowLabel(), iconSize);
        desktop.setPageTransformer(true, Definitions.transformers[settings.getDefaultPage()].getTransformer());
        desktop.setBackgroundColor(settings.getDesktopBackgroundColor());
        indicator.setViewPager(desktop);
        indicator.setVisibility(settings.isDesktopShowIndicator() ? View.VISIBLE : View.GONE);
        dock.setVisibility(settings.isDockEnabled() ? View.VISIBLE : View.GONE);
        dock.setBackgroundColor(settings.getDockBackgroundColor());
        dock.setItems(db.getDockItems(), settings.getDockColumnCount(), settings.isDockShowLabel(), iconSize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        statusBar.setVisibility(AppSettings.getInstance().isFullscreen() ? View.GONE : View.VISIBLE);
        statusBar.registerListeners();
        if (OverlayService.sInstance != null) OverlayService.sInstance.showViews();
        rlRequestDefault.setVisibility(DefaultLauncherHelper.getDefaultState(this) != 0 && !rlHelpSwipe.isShown() ? View.VISIBLE : View.GONE);
        if (appLaunched) {
            // Back from a launched app: close what was left open.
            appLaunched = false;
            ItemPopup.dismiss();
            closeSlideMenu();
        }
        LauncherApplication app = (LauncherApplication) getApplication();
        app.updateWallpaper();
        app.checkWallpaper();
    }

    @Override
    protected void onPause() {
        super.onPause();
        statusBar.unregisterListeners();
        if (OverlayService.sInstance != null) OverlayService.sInstance.hideViews();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(packageReceiver);
        if (launcher == this) {
            launcher = null;
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The home screen stays; back only closes what is open on it.
        if (groupPopup.getVisibility() == View.VISIBLE) {
            groupPopup.dismissPopup();
        } else {
            closeSlideMenu();
        }
    }

    /**
     * A swipe up on the home bar while the launcher is in front: close everything and show the
     * first desktop page.
     */
    public void onHomeBarSwipe() {
        ItemPopup.dismiss();
        if (groupPopup.getVisibility() == View.VISIBLE) {
            groupPopup.dismissPopup();
        }
        closeSlideMenu();
        desktop.setCurrentItem(0, true);
    }

    @Override
    public void editItem(final Item item) {
        final EditText input = new EditText(this);
        input.setText(item.getLabel());
        new AlertDialog.Builder(this)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        item.setLabel(input.getText().toString());
                        db.saveItem(item, item.getPage(), Definitions.ItemPosition.values()[item.getLocation()]);
                        onItemEdited();
                    }
                })
                .show();
    }

    @Override
    public View getStatusBarView() {
        return statusBar;
    }

    @Override
    public void onGroupPopupShown() {
        desktop.setSwipeEnable(false);
        drawerLayout.setSwipeEnabled(false);
    }

    @Override
    public void onGroupPopupClosed() {
        desktop.setSwipeEnable(true);
        drawerLayout.setSwipeEnabled(true);
    }

    @Override
    public void onOverlayDismissed() {
        statusBar.setVisibility(AppSettings.getInstance().isFullscreen() ? View.GONE : View.VISIBLE);
        ((LauncherApplication) getApplication()).checkWallpaper();
    }

    @Override
    public void onLockScreenShown() {
        ItemPopup.dismiss();
        closeSlideMenu();
    }

    @Override
    public void resetNotificationCenter() {
        statusBar.setVisibility(AppSettings.getInstance().isFullscreen() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onItemEdited() {
        loadItems();
    }

    @Override
    public void prepareItemPopup() {
        ItemPopup.dismiss();
    }

    @Override
    public void closeSlideMenu() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public void hideContactsPermissionPrompt() {
        slideMenu.hidePermissionPrompt();
    }

    @Override
    public void onSlideMenuTouch() {
        ItemPopup.dismiss();
    }

    @Override
    public void updateSlideMenu() {
        slideMenu.refreshPanels();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 1255 && granted) {
            // camera asked for from the lock screen or the notification center
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if (requestCode == 1256 && granted) {
            // contacts for the search page
            hideContactsPermissionPrompt();
            updateSlideMenu();
        }
    }
}
