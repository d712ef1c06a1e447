/*
 * Runs the launcher's home activity. onCreate fills the inherited fields (db, desktop, dock,
 * groupPopup), shows the loading view, draws the desktop from the stored items and asks AppManager
 * to reload. The load listener then gives new apps desktop cells through placeNewApps and rebuilds
 * the screen with loadItems. Package broadcasts reach AppManager, whose app listener places an
 * added app or deletes a removed package's items. A downward fling, watched in dispatchTouchEvent,
 * opens the search panel; its text is searched by the slide menu's SearchThread and displayed by
 * showResults. Back, a home bar swipe and a return from a launched app close whatever layers are
 * open.
 */
package com.ralrefen.openlauncher.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.adapter.AdapterContacts;
import com.ralrefen.openlauncher.adapter.ClickCallback;
import com.ralrefen.openlauncher.adapter.SearchBarAdapter;
import com.ralrefen.openlauncher.adapter.SearchBarListener;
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
import com.ralrefen.openlauncher.holder.ContactInfo;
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
 * help and the request-to-be-default banners; a swipe down opens its own search panel.
 */
public class Home extends LauncherActivity implements SearchBarListener {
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
     * These are the backing lists of the two search adapters. showResults replaces their contents
     * in place, so the adapters keep the same list objects throughout.
     */
    private final ArrayList<Item> searchApps = new ArrayList<>();
    private final ArrayList<ContactInfo> searchContacts = new ArrayList<>();
    private SearchBarAdapter searchAdapter;
    private AdapterContacts contactsAdapter;
    /**
     * Created in setupSearch and fed events by dispatchTouchEvent. It reacts only to a downward
     * fling.
     */
    private GestureDetector swipeDetector;

    /**
     * Package installs and removals reach AppManager, which updates its list and tells the desktop.
     */
    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            appManager.onAppUpdated(context, intent);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        // launcher and instance both point at this activity. onDestroy clears them only if they
        // still do.
        launcher = this;
        instance = this;
        // db and database name the same DatabaseHelper, and desktop and viewPager name the same
        // view, so code using either name sees one object.
        db = DatabaseHelper.getInstance();
        database = db;
        displayInfo = getWindowManager().getDefaultDisplay();
        desktop = findViewById(R.id.home_desktop);
        viewPager = desktop;
        dock = findViewById(R.id.home_dock);
        groupPopup = findViewById(R.id.home_group_popup);
        indicator = findViewById(R.id.home_indicator);
        appManager = AppManager.getInstance(this);
        // The overlay service is started on every onCreate. onResume and onPause show and hide its
        // views through its static instance.
        startService(new Intent(this, OverlayService.class));

        // The swipe help shows while the first-run flag is set. A tap clears the flag for good and
        // hides the help.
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
                // The second argument is true only when getDefaultState returns 1.
                DefaultLauncherHelper.requestDefaultLauncher(Home.this, DefaultLauncherHelper.getDefaultState(Home.this) == 1);
            }
        });

        // Runs when AppManager delivers the full app list. New apps get cells first so that
        // loadItems draws them; only then does the loading view go away.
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
                // A single added app goes through the same placement as a full load, wrapped in a
                // one-item list.
                placeNewApps(added);
                loadItems();
                return false;
            }

            @Override
            public boolean matchesPackage(String packageName) {
                // Every stored item whose package name matches is deleted before the pages are
                // rebuilt.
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
        // ACTION_PACKAGE_ADDED and ACTION_PACKAGE_REMOVED carry a package: data URI. Without this
        // scheme the filter would match neither broadcast.
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
        // the search page opens with an empty field, whose text watcher refreshes its panels (the
        // recent apps among them)
        drawerLayout.addDrawerListener(new DrawerLayoutExt.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                slideMenu.clearSearch();
            }
        });

        // setupSearch creates the adapters used by showResults and the detector used by
        // dispatchTouchEvent, so it runs before any touch arrives.
        setupSearch();
        // loadItems draws the stored layout right away. The loading view stays up until the load
        // listener above runs after the reload.
        llLoading.setVisibility(View.VISIBLE);
        loadItems();
        appManager.reload();
    }

    /**
     * Home's own search panel, opened by a swipe down on the home screen while the search bar
     * setting is on: the slide menu's search fills the apps and contacts as the user types, the web /
     * store / maps rows search for the text, cancel closes the panel.
     */
    void setupSearch() {
        // Matched apps show in a four-column grid and contacts in a vertical list.
        rcSearch.setLayoutManager(new GridLayoutManager(this, 4));
        searchAdapter = new SearchBarAdapter(this, searchApps, this);
        rcSearch.setAdapter(searchAdapter);
        rcContacts.setLayoutManager(new LinearLayoutManager(this));
        contactsAdapter = new AdapterContacts(this, searchContacts);
        contactsAdapter.setClickListener(new ClickCallback() {
            @Override
            public void onClick() {
                hideSearch();
            }
        });
        rcContacts.setAdapter(contactsAdapter);
        // isIosLayout selects the ic_ios_* drawables for the web, store and maps rows, otherwise
        // the other set.
        boolean ios = ((LauncherApplication) getApplication()).isIosLayout();
        searchExtWebiv.setImageResource(ios ? R.drawable.ic_ios_web : R.drawable.ic_google_search);
        searchExtStoreiv.setImageResource(ios ? R.drawable.ic_ios_store : R.drawable.ic_android_store);
        searchExtMapiv.setImageResource(ios ? R.drawable.ic_ios_maps : R.drawable.ic_android_maps);
        // Each row passes the shared search field and its own index to SearchRowClick: 0 for web,
        // 1 for store, 2 for maps.
        rlSearchExtWeb.setOnClickListener(slideMenu.new SearchRowClick(etSearch, 0));
        rlSearchExtStore.setOnClickListener(slideMenu.new SearchRowClick(etSearch, 1));
        rlSearchExtMaps.setOnClickListener(slideMenu.new SearchRowClick(etSearch, 2));
        tvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearch();
            }
        });
        llPermissionContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 1256 is the request code that onRequestPermissionsResult answers by hiding the
                // contacts prompt and updating the slide menu.
                ActivityCompat.requestPermissions(Home.this, new String[]{Manifest.permission.READ_CONTACTS}, 1256);
            }
        });
        ivClosePermissionContacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llPermissionContact.setVisibility(View.GONE);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears both lists without starting a search. Any other text starts a
                // new SearchThread, which hands its matches back through showResults.
                if (s.toString().isEmpty()) {
                    showResults(new ArrayList<Item>(), new ArrayList<ContactInfo>());
                } else {
                    slideMenu.new SearchThread(etSearch) {
                        @Override
                        public void showResults(ArrayList<Item> matched, ArrayList<ContactInfo> contacts) {
                            // Home.this is needed because the anonymous thread declares a
                            // showResults of its own.
                            Home.this.showResults(matched, contacts);
                        }
                    }.start();
                }
            }
        });
        // The panel starts with both lists empty, so both headers begin hidden.
        showResults(new ArrayList<Item>(), new ArrayList<ContactInfo>());
        swipeDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Accepts a mostly vertical downward fling: velocityY positive and larger than
                // |velocityX|, with the finger ending lower than it started. e1 can be null when
                // the detector did not see the down event.
                if (e1 != null && velocityY > Math.abs(velocityX) && e2.getY() > e1.getY()) {
                    showSearch();
                }
                // dispatchTouchEvent ignores this result and always passes the event on.
                return false;
            }
        });
    }

    void showResults(ArrayList<Item> matched, ArrayList<ContactInfo> contacts) {
        // Each list is refilled in place and its adapter notified. A header hides whenever its
        // list is empty.
        searchApps.clear();
        searchApps.addAll(matched);
        searchAdapter.notifyDataSetChanged();
        tvApplications.setVisibility(searchApps.isEmpty() ? View.GONE : View.VISIBLE);
        searchContacts.clear();
        searchContacts.addAll(contacts);
        contactsAdapter.notifyDataSetChanged();
        tvContacts.setVisibility(searchContacts.isEmpty() ? View.GONE : View.VISIBLE);
    }

    void showSearch() {
        // the contacts prompt follows the slide menu's rule: contact search on, READ_CONTACTS not granted
        llPermissionContact.setVisibility(AppSettings.getInstance().isEnableSearchContacts()
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED ? View.VISIBLE : View.GONE);
        svSearchAll.setVisibility(View.VISIBLE);
        // The field gets focus before showSoftInput, so the keyboard opens for the search field.
        etSearch.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(etSearch, 0);
    }

    void hideSearch() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        // Clearing the text fires the watcher, which empties the result lists, so the next opening
        // starts blank.
        etSearch.setText("");
        svSearchAll.setVisibility(View.GONE);
    }

    @Override
    public void onSearchBarItemClick() {
        hideSearch();
    }

    /**
     * A long press on a result only drops the keyboard and keeps the panel open, whereas a tap
     * closes the panel.
     */
    @Override
    public void onSearchBarLongPress() {
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // a swipe down on the home screen opens the search panel, when the search bar setting is on
        if (AppSettings.getInstance().isSearchBarEnabled() && svSearchAll.getVisibility() != View.VISIBLE
                && groupPopup.getVisibility() != View.VISIBLE && !drawerLayout.isDrawerOpen(GravityCompat.START)) {
            // The detector sees events only while the search panel, the folder popup and the
            // drawer are all closed, so a fling inside any of them cannot reopen the search.
            swipeDetector.onTouchEvent(ev);
        }
        // Every event still goes to super, so the detector watches without consuming anything.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Gives every app that has no stored item a desktop cell: the first free one in page order,
     * opening a new page when all are full. Apps the user hid keep their stored (Gone) item.
     */
    void placeNewApps(List<AppManager.AppItem> apps) {
        // Cells are numbered row by row: cell = y * columns + x. With 4 columns and 5 rows, each
        // page has 20 cells, and cell 6 is x 2, y 1.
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
        // page and cell carry over from one app to the next, so each search resumes after the last
        // placed app. Earlier cells only gain occupants, so none is skipped.
        int page = 0;
        int cell = 0;
        for (AppManager.AppItem app : apps) {
            Item item = Item.newAppItem(app);
            // An app already stored under the same intent keeps its place and is not placed again.
            if (db.findItemByIntent(item.getIntent()) != null) continue;
            while (true) {
                // Running past the last known page appends an empty set, which gives the next page
                // index.
                if (page == used.size()) used.add(new HashSet<Integer>());
                // When a page is full, the search moves on to cell 0 of the next page.
                if (cell >= columns * rows) {
                    page++;
                    cell = 0;
                } else if (used.get(page).contains(cell)) {
                    cell++;
                } else {
                    break;
                }
            }
            // Marking the cell keeps the next app in this batch from landing on it.
            used.get(page).add(cell);
            item.setX(cell % columns);
            item.setY(cell / columns);
            // Continuing the example, cell 6 is saved as x 2, y 1, a Desktop item on the page
            // found.
            db.saveItem(item, page, Definitions.ItemPosition.Desktop, false);
        }
    }

    /**
     * Builds the desktop pages and the dock from the item store and the settings.
     */
    void loadItems() {
        AppSettings settings = AppSettings.getInstance();
        int iconSize = settings.getIconSize();
        // The pages come from db.getScreenItems and the dock from db.getDockItems. Both are drawn
        // with the current grid, label, icon size and color settings, so each rebuild also applies
        // any changed settings.
        desktop.setItems(db.getScreenItems(), settings.getDesktopColumnCount(), settings.getDesktopRowCount(), settings.isDesktopShowLabel(), iconSize);
        // getDesktopEffect is used as an index into Definitions.transformers.
        desktop.setPageTransformer(true, Definitions.transformers[settings.getDesktopEffect()].getTransformer());
        desktop.setBackgroundColor(settings.getDesktopBackgroundColor());
        // The indicator is bound again on each rebuild, after setItems has set the pages.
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
        // sInstance is checked for null before the overlay service's views are shown, as it is
        // before they are hidden in onPause.
        if (OverlayService.sInstance != null) OverlayService.sInstance.showViews();
        // The default-launcher banner shows when getDefaultState is not 0 and the swipe help is
        // not shown on screen.
        rlRequestDefault.setVisibility(DefaultLauncherHelper.getDefaultState(this) != 0 && !rlHelpSwipe.isShown() ? View.VISIBLE : View.GONE);
        // appLaunched is reset first, so the cleanup runs once per return from a launched app.
        if (appLaunched) {
            // Back from a launched app: close what was left open.
            appLaunched = false;
            ItemPopup.dismiss();
            closeSlideMenu();
            hideSearch();
        }
        LauncherApplication app = (LauncherApplication) getApplication();
        // On each resume the application refreshes the wallpaper, then checks it.
        app.updateWallpaper();
        app.checkWallpaper();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the listeners that onResume registered, and hides the overlay views while the
        // home screen is not in front.
        statusBar.unregisterListeners();
        if (OverlayService.sInstance != null) OverlayService.sInstance.hideViews();
    }

    @Override
    protected void onDestroy() {
        // Removes the receiver that onCreate registered, before super.onDestroy.
        unregisterReceiver(packageReceiver);
        // A newer Home may already have replaced the static references, so they are cleared only
        // while they still point at this activity.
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
        } else if (svSearchAll.getVisibility() == View.VISIBLE) {
            hideSearch();
        } else {
            // closeDrawer does nothing when the drawer is already closed, so back with nothing
            // open has no visible effect.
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
        hideSearch();
        // true animates the scroll to page 0.
        desktop.setCurrentItem(0, true);
    }

    @Override
    public void editItem(final Item item) {
        // The dialog's field starts with the current label. Cancel leaves the item untouched.
        final EditText input = new EditText(this);
        input.setText(item.getLabel());
        new AlertDialog.Builder(this)
                .setView(input)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        item.setLabel(input.getText().toString());
                        // getLocation is used as an ordinal of Definitions.ItemPosition, so the
                        // item is saved back to the same page and position with only its label
                        // changed. onItemEdited then redraws the screen.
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
        // While the folder popup is up, desktop paging and the drawer swipe are both off.
        // onGroupPopupClosed turns them back on.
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
        // Status bar visibility follows the fullscreen setting, as it does in onResume.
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
        // The prompt is hidden in both places: in the slide menu and on this search panel.
        llPermissionContact.setVisibility(View.GONE);
    }

    @Override
    public void onSlideMenuTouch() {
        ItemPopup.dismiss();
    }

    @Override
    public void updateSlideMenu() {
        slideMenu.updateDefaultPrompt();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. A denial or an empty result array does nothing for
        // either request code.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == 1255 && granted) {
            // camera asked for from the lock screen or the notification center
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // resolveActivity returns null when no app can capture an image, so startActivity is
            // never called with nothing to handle it.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        } else if (requestCode == 1256 && granted) {
            // contacts for the search page
            hideContactsPermissionPrompt();
            // updateSlideMenu calls the slide menu's updateDefaultPrompt once the contacts prompt
            // is gone.
            updateSlideMenu();
        }
    }
}
