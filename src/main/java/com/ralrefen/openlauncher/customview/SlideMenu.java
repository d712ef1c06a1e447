/*
 * A home-screen side panel that switches between an idle mode and a search mode, driven by the
 * text in etSearch. With empty text, refreshPanels shows suggested apps (recent apps topped up
 * with default packages), the app-lock row, the default-launcher prompt and the
 * contacts-permission prompt. With any text, those are hidden and a SearchThread matches dock and
 * desktop app labels plus contacts. SearchThread and getRecent build their lists on background
 * threads, then post them to the UI thread. There, the lists shared with the adapters are cleared
 * and refilled in place. Most touches and taps report to the static LauncherActivity.launcher
 * through onSlideMenuTouch and updateSlideMenu.
 */
package com.ralrefen.openlauncher.customview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralrefen.jacky.base.view.TextViewExt;
import com.ralrefen.openlauncher.App;
import com.ralrefen.openlauncher.activity.settings.SettingsAppLock;
import com.ralrefen.openlauncher.adapter.AdapterContacts;
import com.ralrefen.openlauncher.adapter.ClickCallback;
import com.ralrefen.openlauncher.adapter.ItemSelectListener;
import com.ralrefen.openlauncher.adapter.SlideMenuSuggestionsApp;
import com.ralrefen.openlauncher.application.LauncherApplication;
import com.ralrefen.openlauncher.application.lock.AppLockActivity;
import com.ralrefen.openlauncher.application.lock.LauncherActivity;
import com.ralrefen.openlauncher.provider.AppProvider;
import com.ralrefen.openlauncher.core.interfaces.ItemInfo;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.Definitions;
import com.ralrefen.openlauncher.core.util.LauncherUtils;
import com.ralrefen.openlauncher.core.widget.AppItemView;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import com.ralrefen.openlauncher.holder.ContactInfo;
import com.ralrefen.openlauncher.util.AppSettings;
import com.ralrefen.openlauncher.util.DefaultLauncherHelper;
import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.calmeren.app.ads.AdsNativeView;

import java.util.ArrayList;
import java.util.Collections;

import app.base.BaseApplication;
import app.base.util.AndroidUtils;
import app.base.util.Logger;

/**
 * The lint suppressions apply to the whole class, which includes the touch listeners set on the
 * scrollable parts inside init.
 */
@SuppressLint({"WrongConstant", "ClickableViewAccessibility"})
public class SlideMenu extends RelativeLayout {

    @BindView(R.id.view_slide_menu_content)
    LinearLayout llContent;
    @BindView(R.id.view_slide_menu_app_lock_ivClose)
    ImageView ivClose;
    @BindView(R.id.native_one)
    AdsNativeView adsNativeView;
    @BindView(R.id.view_slide_menu_suggestion_rc)
    RecyclerView rcSuggestions;
    @BindView(R.id.view_slide_menu_suggestion_more_tv)
    TextViewExt tvShowMore;
    @BindView(R.id.view_slide_menu_cvSuggestion)
    FrameLayout cvSuggestion;
    @BindView(R.id.view_slide_menu_actionbar_etSearch)
    AppCompatEditText etSearch;
    @BindView(R.id.view_slide_menu_actionbar_ivSearch)
    ImageView ivSearch;
    @BindView(R.id.view_slide_menu_actionbar_ivGoogle)
    ImageView ivGoogle;
    @BindView(R.id.view_slide_menu_svSearch)
    NestedScrollView svSearch;
    @BindView(R.id.view_slide_menu_search_rcApps)
    RecyclerView rcApps;
    @BindView(R.id.view_slide_menu_search_contacts_rc)
    RecyclerView rcContacts;
    @BindView(R.id.view_slide_menu_search_cvApps)
    CardView cvApps;
    @BindView(R.id.view_slide_menu_search_cvContacts)
    CardView cvContacts;
    @BindView(R.id.view_slide_menu_default_tv)
    TextViewExt tvRequestDefault;
    @BindView(R.id.view_slide_menu_default_bt)
    TextViewExt btRequestDefault;
    @BindView(R.id.view_slide_menu_rlDefault)
    RelativeLayout rlRequestDefault;
    @BindView(R.id.view_slide_menu_search_cvPermission)
    FrameLayout cvPermissionContacts;
    @BindView(R.id.view_slide_menu_search_permission_ivClose)
    ImageView ivPermissionContactsClose;
    @BindView(R.id.view_slide_menu_search_cvExt)
    CardView cvExt;

    @BindView(R.id.view_slide_menu_search_ext_web_iv)
    ImageView ivWeb;
    @BindView(R.id.view_slide_menu_search_ext_rlWeb)
    RelativeLayout rlWeb;

    @BindView(R.id.view_slide_menu_search_ext_store_iv)
    ImageView ivStore;
    @BindView(R.id.view_slide_menu_search_ext_rlStore)
    RelativeLayout rlStore;

    @BindView(R.id.view_slide_menu_search_ext_map_iv)
    ImageView ivMap;
    @BindView(R.id.view_slide_menu_search_ext_rlMap)
    RelativeLayout rlMap;

    @BindView(R.id.view_slide_menu_rlAppLock)
    RelativeLayout rlAppLock;

    @BindView(R.id.view_slide_menu_suggestion_rlMore)
    RelativeLayout rlMore;

    // id of the latest search thread; older threads stop when it changes
    public long lastSearchId = 0L;
    // Toggled by the rlMore row; getRecent reads it to choose a limit of 4 recent apps when false
    // and 8 when true.
    public boolean showAllRecent = false;
    // The same list instance is handed to appsAdapter, so it must be refilled with clear and
    // addAll rather than reassigned, or the adapter would keep showing the old list.
    public ArrayList<Item> matchedApps = new ArrayList<>();
    // Shared in the same way with contactsAdapter and refilled in place from showResults.
    public ArrayList<ContactInfo> matchedContacts = new ArrayList<>();
    // Shared with suggestionsAdapter and refilled in place by the UI-thread part of getRecent.
    public ArrayList<Item> suggestedApps = new ArrayList<>();
    public SlideMenuSuggestionsApp suggestionsAdapter;
    public SlideMenuSuggestionsApp appsAdapter;
    public AdapterContacts contactsAdapter;
    // The application context, cast again to LauncherApplication in init to pick the icon set for
    // the web, store and map rows.
    private BaseApplication app;

    // Every constructor delegates to init, so the layout, bindings and listeners exist however the
    // view is created.
    public SlideMenu(Context context) {
        super(context);
        init();
    }

    public SlideMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SlideMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // The views must be bound before any listener is set or refreshPanels runs, because every
    // bound field is null until ButterKnife.bind returns.
    private void init() {
        // The layout is inflated without a parent and then added with match-parent params, so it
        // fills this RelativeLayout.
        View v = RelativeLayout.inflate(getContext(), R.layout.view_slide_menu, null);
        addView(v, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, v);
        this.app = (BaseApplication) getContext().getApplicationContext();

        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hidden state is persisted, so later refreshPanels calls keep the row hidden,
                // because they read isShowAppLockSlideMenu.
                AppSettings.getInstance().setShowAppLockSlideMenu(false);
                rlAppLock.setVisibility(GONE);
            }
        });

        rlAppLock.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lock types 0 and 1 with no password reset the style to -1 and open the settings
                // screen. Type 2, or 0 and 1 with a password, open the lock screen. Type -1 opens
                // settings directly, and any other value does nothing.
                int type = AppSettings.getInstance().getLockType();
                switch (type) {
                    case 0:
                    case 1:
                        if (TextUtils.isEmpty(AppSettings.getInstance().getPassword())) {
                            AppSettings.getInstance().setStyleAppLock(-1);
                            getContext().startActivity(new Intent(getContext(), SettingsAppLock.class));
                            return;
                        }
                        // a passcode is set, so continue to the lock screen
                    case 2:
                        // The extras name this app's package and the settings class as a string
                        // literal, so renaming SettingsAppLock requires updating that string too.
                        Intent i = new Intent(getContext(), AppLockActivity.class);
                        i.putExtra("packageName", getContext().getPackageName());
                        i.putExtra("className", "com.ralrefen.openlauncher.activity.settings.SettingsAppLock");
                        getContext().startActivity(i);
                        break;
                    case -1:
                        getContext().startActivity(new Intent(getContext(), SettingsAppLock.class));
                        break;
                }
            }
        });

        // A tap on the panel background is forwarded to the launcher. The null check is needed
        // because the static launcher reference may be unset.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity home = LauncherActivity.launcher;
                if (home != null) {
                    home.onSlideMenuTouch();
                    home.updateSlideMenu();
                }
            }
        });
        // The icon acts as a toggle. When the field is focused, a tap dismisses the keyboard and
        // empties the text. Otherwise, a tap focuses the field and forces the keyboard open.
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (etSearch.isFocused()) {
                    etSearch.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    // Emptying the text fires afterTextChanged with an empty string, which calls
                    // refreshPanels and returns the panel to idle mode.
                    etSearch.setText("");
                } else {
                    etSearch.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
        });
        // A web-search intent is tried first, with a browser view of the search home page as the
        // fallback. If neither resolves to an activity, the tap does nothing.
        ivGoogle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (getContext().getPackageManager().resolveActivity(intent, 0) != null) {
                    getContext().startActivity(intent);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/"));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (getContext().getPackageManager().resolveActivity(intent, 0) != null) {
                        getContext().startActivity(intent);
                    }
                }
            }
        });
        // The icon shows close while the field has focus and search otherwise. Losing focus also
        // notifies the launcher, just as a background tap does.
        etSearch.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivSearch.setImageResource(R.drawable.ic_close_white_48dp);
                } else {
                    ivSearch.setImageResource(R.drawable.ic_search_white_48dp);
                    LauncherActivity home = LauncherActivity.launcher;
                    if (home != null) {
                        home.onSlideMenuTouch();
                        home.updateSlideMenu();
                    }
                }
            }
        });
        // The IME search action only closes the keyboard, because results are already shown as the
        // text changes. Returning true consumes the action, and other actions return false for
        // default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    etSearch.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
                    return true;
                }
                return false;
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
                // An empty field returns the panel to idle mode; any other text switches it to
                // search mode and starts a search.
                if (etSearch.getText().toString().isEmpty()) {
                    refreshPanels();
                } else {
                    // Search mode hides every idle panel and shows the results scroll view and the
                    // web, store and map rows.
                    cvSuggestion.setVisibility(GONE);
                    rlRequestDefault.setVisibility(GONE);
                    rlAppLock.setVisibility(GONE);
                    svSearch.setVisibility(VISIBLE);
                    cvExt.setVisibility(VISIBLE);
                    cvPermissionContacts.setVisibility(GONE);
                    ivPermissionContactsClose.setVisibility(GONE);

                    // A new thread starts on every edit. Older threads stop themselves when
                    // lastSearchId changes, so only the newest reaches showResults, which runs on
                    // the UI thread.
                    new SearchThread(etSearch) {
                        @Override
                        public void showResults(ArrayList<Item> matched, ArrayList<ContactInfo> contacts) {
                            // Returns early if the shared list, the adapter or the card is null.
                            if (matchedApps == null || appsAdapter == null || cvApps == null)
                                return;
                            // The list is refilled in place because appsAdapter holds this same
                            // instance.
                            matchedApps.clear();
                            matchedApps.addAll(matched);
                            appsAdapter.notifyDataSetChanged();
                            // An empty app result hides the apps card, and any match shows it.
                            if (matchedApps.size() == 0)
                                cvApps.setVisibility(GONE);
                            else
                                cvApps.setVisibility(VISIBLE);
                            // Contacts are handled the same way; with contacts search disabled the
                            // list is empty and its card is hidden.
                            matchedContacts.clear();
                            matchedContacts.addAll(contacts);
                            contactsAdapter.notifyDataSetChanged();
                            if (matchedContacts.size() == 0)
                                cvContacts.setVisibility(GONE);
                            else
                                cvContacts.setVisibility(VISIBLE);
                        }
                    }.start();
                }
            }
        });
        // Each tap flips between 4 and 8 suggestions, reloads them and relabels the row as show
        // less or show more.
        rlMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is flipped before getRecent starts, because that thread reads it to
                // choose the limit.
                showAllRecent = !showAllRecent;
                getRecent();
                if (showAllRecent) {
                    tvShowMore.setText(getContext().getString(R.string.slide_menu_show_less));
                } else {
                    tvShowMore.setText(getContext().getString(R.string.slide_menu_show_more));
                }
            }
        });
        // The grid has four columns, so the limit of 4 fills one row and 8 fills two.
        rcSuggestions.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcSuggestions.setHasFixedSize(true);
        suggestionsAdapter = new SlideMenuSuggestionsApp(getContext(), suggestedApps);
        // Tapping a suggestion closes the menu, launches the app's intent and hides the keyboard.
        suggestionsAdapter.setItemClickListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(Item app) {
                LauncherActivity.launcher.closeSlideMenu();
                LauncherUtils.launchApp(getContext(), app.getIntent());
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            }
        });
        rcSuggestions.setAdapter(suggestionsAdapter);
        rcApps.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rcApps.setHasFixedSize(true);
        // The search results use the same adapter class as suggestions, backed by matchedApps.
        appsAdapter = new SlideMenuSuggestionsApp(getContext(), matchedApps);
        // Tapping a search result behaves exactly like tapping a suggestion.
        appsAdapter.setItemClickListener(new ItemSelectListener() {
            @Override
            public void onItemSelected(Item app) {
                LauncherActivity.launcher.closeSlideMenu();
                LauncherUtils.launchApp(getContext(), app.getIntent());
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
            }
        });
        rcApps.setAdapter(appsAdapter);
        // The prompt text comes from a resource with a placeholder that is replaced by the app
        // name.
        tvRequestDefault.setText(getContext().getString(R.string.slide_menu_request_default).replace("xxxxxx", getContext().getString(R.string.app_name)));
        // The menu is closed before the request. Default state 1 passes true and state 2 passes
        // false; any other state only closes the menu.
        btRequestDefault.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity.launcher.closeSlideMenu();
                int type = DefaultLauncherHelper.getDefaultState(getContext());
                if (type == 1) {
                    DefaultLauncherHelper.requestDefaultLauncher(getContext(), true);
                } else if (type == 2) {
                    DefaultLauncherHelper.requestDefaultLauncher(getContext(), false);
                }
            }
        });
        // The contacts permission is requested through the launcher activity with request code
        // 1256, so that activity receives the result; nothing happens when the launcher is null.
        cvPermissionContacts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity home = LauncherActivity.launcher;
                if (home != null) {
                    home.closeSlideMenu();
                    final String[] PERMISSION = new String[]{Manifest.permission.READ_CONTACTS};
                    ActivityCompat.requestPermissions(LauncherActivity.launcher, PERMISSION, 1256);
                    LauncherActivity.launcher.onSlideMenuTouch();
                    LauncherActivity.launcher.updateSlideMenu();
                }
            }
        });
        // Hiding the prompt is delegated to the launcher's hideContactsPermissionPrompt.
        ivPermissionContactsClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LauncherActivity home = LauncherActivity.launcher;
                if (home != null) {
                    home.hideContactsPermissionPrompt();
                }
            }
        });
        // Contacts show as a vertical list, unlike the four-column app grids.
        rcContacts.setHasFixedSize(true);
        rcContacts.setLayoutManager(new LinearLayoutManager(getContext()));
        contactsAdapter = new AdapterContacts(getContext(), matchedContacts);
        // After a contact is tapped, this callback closes the menu and notifies the launcher.
        contactsAdapter.setClickListener(new ClickCallback() {
            @Override
            public void onClick() {
                LauncherActivity home = LauncherActivity.launcher;
                if (home != null) {
                    home.closeSlideMenu();
                    LauncherActivity.launcher.onSlideMenuTouch();
                    LauncherActivity.launcher.updateSlideMenu();
                }
            }
        });
        rcContacts.setAdapter(contactsAdapter);
        // The layout flag on the application chooses between two icon sets for the three search
        // rows.
        if (((LauncherApplication) app).isIosLayout()) {
            ivWeb.setImageResource(R.drawable.ic_ios_web);
            ivStore.setImageResource(R.drawable.ic_ios_store);
            ivMap.setImageResource(R.drawable.ic_ios_maps);
        } else {
            ivWeb.setImageResource(R.drawable.ic_google_search);
            ivStore.setImageResource(R.drawable.ic_android_store);
            ivMap.setImageResource(R.drawable.ic_android_maps);
        }
        // Row numbers 0, 1 and 2 select web, store and map search in SearchRowClick.onClick.
        rlWeb.setOnClickListener(new SearchRowClick(etSearch, 0));
        rlStore.setOnClickListener(new SearchRowClick(etSearch, 1));
        rlMap.setOnClickListener(new SearchRowClick(etSearch, 2));
        // Each of these touch listeners returns false, so scrolling and clicks still proceed while
        // every touch also notifies the launcher.
        svSearch.setOnTouchListener((view, event) -> {
            LauncherActivity home = LauncherActivity.launcher;
            if (home != null) {
                home.onSlideMenuTouch();
                LauncherActivity.launcher.updateSlideMenu();
            }
            return false;
        });
        rcApps.setOnTouchListener((view, event) -> {
            LauncherActivity home = LauncherActivity.launcher;
            if (home != null) {
                home.onSlideMenuTouch();
                LauncherActivity.launcher.updateSlideMenu();
            }
            return false;
        });
        cvPermissionContacts.setOnTouchListener((view, event) -> {
            LauncherActivity home = LauncherActivity.launcher;
            if (home != null) {
                home.onSlideMenuTouch();
                LauncherActivity.launcher.updateSlideMenu();
            }
            return false;
        });
        rcContacts.setOnTouchListener((view, event) -> {
            LauncherActivity home = LauncherActivity.launcher;
            if (home != null) {
                home.onSlideMenuTouch();
                LauncherActivity.launcher.updateSlideMenu();
            }
            return false;
        });
        cvExt.setOnTouchListener((view, event) -> {
            LauncherActivity home = LauncherActivity.launcher;
            if (home != null) {
                home.onSlideMenuTouch();
                LauncherActivity.launcher.updateSlideMenu();
            }
            return false;
        });
        // The panel starts in idle mode, which also starts the first load of suggestions.
        refreshPanels();

        // The native ad view loads after all the panels are wired up.
        adsNativeView.loadAds();
    }

    /**
     * The web (0), store (1) and map (2) rows: each searches for the text in etSearch. Home's own
     * search panel sets them on its rows with its field.
     */
    public class SearchRowClick implements OnClickListener {
        /**
         * The field is passed in rather than read from the outer class, so the same handler can
         * serve another search field.
         */
        private final EditText etSearch;
        private final int row;

        /**
         * row must be 0, 1 or 2; any value other than 0 or 1 falls into the map branch.
         */
        public SearchRowClick(EditText etSearch, int row) {
            this.etSearch = etSearch;
            this.row = row;
        }

        @Override
        public void onClick(View view) {
            // An empty field makes every row do nothing.
            if (!etSearch.getText().toString().isEmpty()) {
                if (row == 0) {
                    // The query is passed as the standard search extra, and the intent is only
                    // started if some activity resolves it.
                    Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                    intent.putExtra(SearchManager.QUERY, etSearch.getText().toString());
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                } else if (row == 1) {
                    // The store search query is URI-encoded, so "my app" becomes "my%20app" in the
                    // search URI.
                    Uri uri = Uri.parse("market://search?q=" + Uri.encode(etSearch.getText().toString()));
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(uri);
                    if (goToMarket.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(goToMarket);
                    }
                } else {
                    String searchQuery = etSearch.getText().toString();
                    // A geo URI with coordinates 0,0 and a q parameter asks for a place search. It
                    // is limited to one maps package, so nothing opens if that package is missing.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(searchQuery)));
                    intent.setPackage("com.google.android.apps.maps");
                    if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                        getContext().startActivity(intent);
                    }
                }
            }
        }
    }

    /**
     * One search for the text in etSearch, on its own thread: the dock and desktop apps whose label
     * holds it (up to 8) and the contacts (up to 3). Only the latest search hands its results to
     * showResults, on the UI thread. Home's own search panel runs it for its field too.
     */
    public abstract class SearchThread extends Thread {
        /**
         * The field whose text this search reads when run starts, not when the thread is created.
         */
        private final EditText etSearch;

        public SearchThread(EditText etSearch) {
            this.etSearch = etSearch;
        }

        /**
         * Called on the UI thread through post, and only if this thread was still the latest
         * search after its scan.
         */
        public abstract void showResults(ArrayList<Item> matched, ArrayList<ContactInfo> contacts);

        @Override
        public void run() {
            // The thread was created without a Runnable, so Thread.run does nothing here; the work
            // is all below.
            super.run();
            // Each keystroke starts a new thread, and the newest one writes its
            // own id here. Inside this Thread subclass, getId() is
            // Thread.getId(), not View.getId(). Every loop below compares
            // lastSearchId with getId() and stops as soon as a newer search has
            // taken over.
            lastSearchId = getId();
            // The query is lowercased and normalized here. App labels are lowercased and passed
            // through normalize, while contact names use the same normalizeText call as the query.
            String searchQuery = AndroidUtils.normalizeText(etSearch.getText().toString().toLowerCase(), true);
            ArrayList<Item> matched = new ArrayList<>();
            // The dock is scanned before the desktop, so dock apps take the first of the 8 result
            // slots.
            if (LauncherActivity.launcher != null && LauncherActivity.launcher.dock != null) {
                for (View tmpView : LauncherActivity.launcher.dock
                        .getAllCells()) {
                    // Checked before each cell: scanning stops at 8 matches or as soon as a newer
                    // search has taken over.
                    if (matched.size() < 8 && lastSearchId == getId()) {
                        // Only app item views tagged with an Item are considered; other cells are
                        // skipped.
                        if (tmpView instanceof AppItemView && tmpView.getTag() != null && tmpView.getTag() instanceof Item) {
                            Item item = (Item) tmpView.getTag();
                            // An item without an intent is not matched by its own label, but its
                            // group items are still searched below.
                            if (item.getIntent() != null) {
                                String appName = AndroidUtils.normalize(item.getLabel().toLowerCase());
                                if (appName.contains(searchQuery)) {
                                    matched.add(item);
                                }
                            }
                            // Group members are matched one by one under the same cap of 8 and the
                            // same staleness check.
                            if (item.getGroupItems() != null) {
                                for (Item it : item.getGroupItems()) {
                                    if (matched.size() < 8 && lastSearchId == getId()) {
                                        if (it != null && it.getIntent() != null) {
                                            String appName = AndroidUtils.normalize(it.getLabel().toLowerCase());
                                            if (appName.contains(searchQuery)) {
                                                matched.add(it);
                                            }
                                        }
                                    } else break;
                                }
                            }
                        }
                    } else break;
                }
            }
            // Desktop pages are scanned in order. The break leaves only the cell loop of the
            // current page, so each later page's loop breaks at its first cell once 8 are found.
            if (LauncherActivity.launcher != null && LauncherActivity.launcher.desktop != null) {
                for (CellContainer cellContainer : LauncherActivity.launcher.desktop.getPages()) {
                    for (View tmpView : cellContainer.getAllCells()) {
                        if (matched.size() < 8 && lastSearchId == getId()) {
                            if (tmpView instanceof AppItemView && tmpView.getTag() != null && tmpView.getTag() instanceof Item) {
                                Item item = (Item) tmpView.getTag();
                                if (item.getIntent() != null) {
                                    String appName = AndroidUtils.normalize(item.getLabel().toLowerCase());
                                    if (appName.contains(searchQuery)) {
                                        matched.add(item);
                                    }
                                }
                                if (item.getGroupItems() != null) {
                                    for (Item it : item.getGroupItems()) {
                                        if (matched.size() < 8 && lastSearchId == getId()) {
                                            if (it != null && it.getIntent() != null) {
                                                String appName = AndroidUtils.normalize(it.getLabel().toLowerCase());
                                                if (appName.contains(searchQuery)) {
                                                    matched.add(it);
                                                }
                                            }
                                        } else break;
                                    }
                                }
                            }
                        } else break;
                    }
                }
            }

            ArrayList<ContactInfo> contacts = new ArrayList<>();
            // Contacts are searched only when the setting is on. Any exception, for example from
            // querying without the contacts permission, is swallowed, and the search continues
            // with the contacts found so far.
            if (AppSettings.getInstance().isEnableSearchContacts()) {
                try {
                    ContentResolver contentResolver = getContext().getContentResolver();
                    // All contacts are fetched with no filter, and the name match is done in Java
                    // row by row.
                    Cursor cursor = contentResolver.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                    if (cursor != null) {
                        try {
                            if (cursor.moveToFirst()) {
                                do {
                                    // Each contact row first checks that this search is still the
                                    // latest, and stops the loop if not.
                                    if (lastSearchId == getId()) {
                                        String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                                        String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                        // A contact without a display name is skipped.
                                        String contactName = name == null ? null : AndroidUtils.normalizeText(name.toLowerCase(), true);

                                        if (contactName != null && contactName.contains(searchQuery)) {
                                            // Only contacts that report a phone number go on to
                                            // the phone lookup.
                                            int hasPhoneNumber = cursor.getInt(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                                            if (hasPhoneNumber > 0) {
                                                // The phone query is filtered by this contact's id,
                                                // passed as a selection argument.
                                                Cursor cursorPhone = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null);

                                                if (cursorPhone != null) {
                                                    if (cursorPhone.moveToFirst()) {
                                                        do {
                                                            String phNumber = cursorPhone.getString(cursorPhone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                                            if (!TextUtils.isEmpty(phNumber)) {
                                                                // The contact URI is built from the numeric id, and
                                                                // the photo URI appends the photo directory to it.
                                                                Uri lookupUri = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, Long.parseLong(id));
                                                                contacts.add(new ContactInfo(name, phNumber, lookupUri, Uri.withAppendedPath(lookupUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY)));

                                                                // Each number yields its own entry, so a contact
                                                                // with three numbers fills all 3 slots. This break
                                                                // leaves only the phone loop, and the check below
                                                                // stops the contact loop.
                                                                if (contacts.size() >= 3) break;
                                                            }
                                                        } while (cursorPhone.moveToNext());
                                                    }
                                                    cursorPhone.close();
                                                }
                                            }
                                            // Stops scanning contacts once 3 entries exist.
                                            if (contacts.size() >= 3) break;
                                        }
                                    } else break;
                                } while (cursor.moveToNext());
                            }
                        } finally {
                            // The finally block closes the contacts cursor even when the loop
                            // breaks early or a query throws.
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    // do nothing
                }
            }
            // A final staleness check before posting, so a search that was overtaken during the
            // contacts scan shows nothing.
            if (lastSearchId == getId()) {
                // View.post runs the runnable on the UI thread, where the shared lists and
                // adapters may be touched.
                post(new Runnable() {
                    @Override
                    public void run() {
                        showResults(matched, contacts);
                    }
                });
            }
        }
    }

    // Clearing focus runs the focus listener, which notifies the launcher. Emptying the text then
    // triggers refreshPanels through the text watcher.
    public void clearSearch() {
        etSearch.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etSearch.getWindowToken(), 0);
        etSearch.setText("");
    }

    // Each view is null-checked before it is hidden.
    public void hidePermissionPrompt() {
        if (cvPermissionContacts != null)
            cvPermissionContacts.setVisibility(GONE);
        if (ivPermissionContactsClose != null)
            ivPermissionContactsClose.setVisibility(GONE);
    }

    // Builds the suggestion list on a background thread and posts it to the UI thread. It takes
    // recent apps that are still in the app list, ordered by recency, then tops them up with
    // default packages.
    public void getRecent() {
        new Thread() {
            @Override
            public void run() {
                final ArrayList<ItemInfo> recent = new ArrayList<>();
                try {
                    ArrayList<ItemInfo> tmp = new ArrayList<>();
                    // The package names as the database returns them; a package's position in this
                    // list is used as its rank below.
                    ArrayList<String> list = App.getInstance2().database.getRecentApps();
                    // Only apps in the provider's list can appear, so a recent package that is no
                    // longer listed is dropped.
                    for (ItemInfo app : AppProvider.getAppManager().getApps()) {
                        if (list.contains(app.getPackageName())) {
                            tmp.add(app);
                        }
                    }
                    // Sorts by position in the recent list. For example, with list [b, a] and apps
                    // a and b, b comes first. Both indexes are at least 0 because only listed apps
                    // were kept.
                    Collections.sort(tmp, (lhs, rhs) -> {
                        int ixL = list.indexOf(lhs.getPackageName());
                        int ixR = list.indexOf(rhs.getPackageName());
                        return ixL > ixR ? 1 : ixL < ixR ? -1 : 0;
                    });

                    // The base limit is 4, or 8 when showAllRecent is set.
                    int limit = 4;
                    if (showAllRecent) limit = 8;
                    // With enough recent apps, only the first limit entries are kept; otherwise
                    // all are taken.
                    if (tmp.size() >= limit) {
                        recent.addAll(tmp.subList(0, limit));
                    } else {
                        recent.addAll(tmp);
                    }

                    // fill up with default apps that are not listed yet
                    if (recent.size() < limit) {
                        // Missing slots are filled from the app list in its own order. An app is
                        // skipped if its package is already present or it is not among the default
                        // packages.
                        for (ItemInfo tmpApp : AppProvider.getAppManager().getApps()) {
                            boolean added = false;
                            for (ItemInfo existing : recent) {
                                if (existing.getPackageName().equals(tmpApp.getPackageName())) {
                                    added = true;
                                    break;
                                }
                            }
                            if (!added) {
                                if (Definitions.defaultPackages.contains(tmpApp.getPackageName())) {
                                    recent.add(tmpApp);
                                }
                                // Checked only after an app not already present, and it stops the
                                // fill as soon as the limit is reached.
                                if (recent.size() >= limit) break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // On failure the error is logged, and whatever recent holds so far is still
                    // posted.
                    Logger.error("error get recent slide menu: " + e.getMessage());
                }
                post(new Runnable() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void run() {
                        // Returns early if the shared list, the adapter or the card is null.
                        if (suggestedApps == null || suggestionsAdapter == null || cvSuggestion == null)
                            return;
                        suggestedApps.clear();
                        for (ItemInfo app : recent) {
                            // Each ItemInfo is wrapped with Item.newAppItem before it is handed to
                            // the adapter.
                            suggestedApps.add(Item.newAppItem(app));
                        }
                        suggestionsAdapter.notifyDataSetChanged();
                        // refreshPanels shows the card first, and this step hides it again if no
                        // suggestions were found.
                        if (suggestedApps.size() == 0)
                            cvSuggestion.setVisibility(GONE);
                        else
                            cvSuggestion.setVisibility(VISIBLE);
                    }
                });
            }
        }.start();
    }

    // Returns the panel to idle mode. Search results are hidden, the idle panels are shown
    // according to settings and permission state, and the suggestions are reloaded.
    public void refreshPanels() {
        cvSuggestion.setVisibility(VISIBLE);
        // The app-lock row follows the persisted flag that the close button turns off.
        rlAppLock.setVisibility(AppSettings.getInstance().isShowAppLockSlideMenu() ? VISIBLE : GONE);
        // The permission prompt and its close button show only when contacts search is enabled and
        // the contacts permission is not granted.
        if (!AppSettings.getInstance().isEnableSearchContacts()) {
            cvPermissionContacts.setVisibility(GONE);
            ivPermissionContactsClose.setVisibility(GONE);
        } else {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                cvPermissionContacts.setVisibility(VISIBLE);
                ivPermissionContactsClose.setVisibility(VISIBLE);
            } else {
                cvPermissionContacts.setVisibility(GONE);
                ivPermissionContactsClose.setVisibility(GONE);
            }
        }
        // The default-launcher prompt shows for any state other than 0, the same rule used in
        // updateDefaultPrompt.
        int type = DefaultLauncherHelper.getDefaultState(getContext());
        if (type != 0) {
            rlRequestDefault.setVisibility(VISIBLE);
        } else {
            rlRequestDefault.setVisibility(GONE);
        }
        // Hides the search results that text changes had shown.
        svSearch.setVisibility(GONE);
        // Runs asynchronously, so the suggestions appear after this method returns.
        getRecent();
    }

    // Re-checks only the default-launcher prompt and leaves the other panels as they are.
    public void updateDefaultPrompt() {
        int type = DefaultLauncherHelper.getDefaultState(getContext());
        if (type != 0) {
            rlRequestDefault.setVisibility(VISIBLE);
        } else {
            rlRequestDefault.setVisibility(GONE);
        }
    }
}
