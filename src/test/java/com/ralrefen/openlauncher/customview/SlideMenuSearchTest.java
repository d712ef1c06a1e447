/*
 * Tests build Home after installing three launchable apps (Notes, Notepad, Weather) and handler
 * activities for dial, SMS, contact, web-search, store and map intents. A FakeContacts provider is
 * registered under the contacts authority. The tests type into the slide menu's search field,
 * swipe across Home and tap or long-press rows, then check the menu's result lists, view
 * visibility and the intents that reach Robolectric's start queues. Results and icons arrive
 * asynchronously, so waitFor polls conditions. nextStarted takes each recorded intent from Home's
 * queue first and then from the application's.
 */
package com.ralrefen.openlauncher.customview;

import android.app.Application;
import android.app.SearchManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.launcher14.ioslauncher.launcherios.forandroids.R;
import com.ralrefen.openlauncher.activity.Home;
import com.ralrefen.openlauncher.activity.settings.SettingsAppLock;
import com.ralrefen.openlauncher.application.lock.AppLockActivity;
import com.ralrefen.openlauncher.application.lock.AppLockActivityTest;
import com.ralrefen.openlauncher.core.model.Item;
import com.ralrefen.openlauncher.core.util.ItemPopup;
import com.ralrefen.openlauncher.core.widget.CellContainer;
import com.ralrefen.openlauncher.util.AppSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home's search page: apps (with their icons) and a contact found by name, their intents, the recent-app suggestions as the page opens; Home's swipe-down search panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class SlideMenuSearchTest {

    /** Contacts with no name (id 6), "Anne Notely" (id 7) and "Bob Stone" (id 8); each id has the number 555-01 + id. */
    public static class FakeContacts extends ContentProvider {
        /**
         * Paths starting with "/contacts" return the three contacts. Any other query is treated as
         * a phone lookup, with the contact id as the first selection argument. For id "7" it
         * returns the number "555-017", which the call and SMS rows later use.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor cursor = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
                // The nameless contact lets the tests check that a match is found past a row whose
                // name is null.
                cursor.addRow(new Object[]{6L, null, 1});
                cursor.addRow(new Object[]{7L, "Anne Notely", 1});
                cursor.addRow(new Object[]{8L, "Bob Stone", 1});
                return cursor;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{Phone.CONTACT_ID, Phone.NUMBER});
            cursor.addRow(new Object[]{Long.parseLong(args[0]), "555-01" + args[0]});
            return cursor;
        }

        /**
         * Only query is needed; the other provider methods return empty results.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private Application app;
    private Home home;
    private SlideMenu menu;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Clears the shared settings object, so lock codes or other settings written by earlier
        // tests do not carry over.
        AppSettings.instance = null;
        AppLockActivityTest.install(app, "com.example.notes", "Notes");
        AppLockActivityTest.install(app, "com.example.notepad", "Notepad");
        AppLockActivityTest.install(app, "com.example.weather", "Weather");
        // Each handler gives an implicit intent an activity to resolve to, so the launcher's start
        // paths can run and be recorded.
        handler("com.example.dialer", Intent.ACTION_DIAL, "tel");
        handler("com.example.sms", Intent.ACTION_VIEW, "sms");
        handler("com.example.contacts", Intent.ACTION_VIEW, "content");
        handler("com.example.browser", Intent.ACTION_WEB_SEARCH, null);
        handler("com.android.vending", Intent.ACTION_VIEW, "market");
        handler("com.google.android.apps.maps", Intent.ACTION_VIEW, "geo");
        // "com.android.contacts" is the authority behind the Contacts and Phone content URIs, so
        // the search's contact queries reach FakeContacts.
        Robolectric.setupContentProvider(FakeContacts.class, "com.android.contacts");
        home = Robolectric.buildActivity(Home.class).setup().visible().get();
        menu = home.findViewById(R.id.activity_home_slideMenu);
    }

    /**
     * The DEFAULT category is needed for implicit intents to match. The scheme is optional because
     * the web-search action carries no data.
     */
    private void handler(String pkg, String action, String scheme) {
        ComponentName component = new ComponentName(pkg, pkg + ".Handler");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        if (scheme != null) filter.addDataScheme(scheme);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /**
     * Each round sleeps 10 ms of real time for background threads and runs 50 ms of main-looper
     * time, for up to 500 rounds. The final check is returned, so callers can either assert on it
     * or ignore a timeout.
     */
    private boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500 && !condition.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.call();
    }

    private List<String> searchFor(String query) throws Exception {
        // Typed again while Home is still placing the installed apps on its pages.
        for (int attempt = 0; attempt < 5; attempt++) {
            menu.etSearch.setText(query);
            // "note" should match exactly two apps (Notes and Notepad) and one contact (Anne
            // Notely). If not, the field is cleared and the query typed again, for up to five
            // attempts. The labels are returned either way.
            if (waitFor(() -> menu.matchedApps.size() == 2 && menu.matchedContacts.size() == 1)) break;
            menu.etSearch.setText("");
        }
        List<String> labels = new ArrayList<>();
        for (Item item : menu.matchedApps) labels.add(item.getLabel());
        return labels;
    }

    private View row(RecyclerView list, int position) {
        // A RecyclerView in these tests may not have been laid out yet. Measuring it at 1080 px
        // wide and up to 2000 px tall, then laying it out, creates view holders, so the position
        // lookup finds a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private Intent nextStarted() {
        // Checks Home's own queue before the application's, and reading either queue removes the
        // intent it returns.
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent != null ? intent : shadowOf(app).getNextStartedActivity();
    }

    /** A finger dragged across Home from (x0, y0) to (x1, y1). */
    private void drag(int x0, int y0, int x1, int y1) {
        // The five moves split the distance evenly using integer arithmetic. For example, from (2,
        // 600) to (1000, 600) the moves land at x 201, 401, 600, 800 and 1000.
        long t = SystemClock.uptimeMillis();
        home.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            home.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        home.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private void longPressAndLift(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Holding for one second of looper time lets the long-press callback fire before the lift,
        // and the final idle runs whatever the lift posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View desktopIcon(String label) throws Exception {
        // The one-slot array lets the lambda hand back the cell whose Item tag carries the label.
        // It stays null if no such icon appears before waitFor gives up.
        View[] icon = new View[1];
        waitFor(() -> {
            for (CellContainer page : home.desktop.getPages())
                for (View cell : page.getAllCells())
                    if (cell.getTag() instanceof Item && label.equals(((Item) cell.getTag()).getLabel())) icon[0] = cell;
            return icon[0] != null;
        });
        return icon[0];
    }

    @Test
    public void swipeFromTheLeftEdgeShowsTheRecentApps() throws Exception {
        // Opens Notes, then Weather from the desktop. A swipe from the left edge (x 2) opens the
        // slide menu, which must list Weather before Notes, most recent first, with the suggestion
        // card shown.
        desktopIcon("Notes").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        desktopIcon("Weather").performClick();
        drag(2, 600, 1000, 600);
        waitFor(() -> menu.suggestedApps.size() > 1 && "Weather".equals(menu.suggestedApps.get(0).getLabel()));
        assertEquals("Weather", menu.suggestedApps.get(0).getLabel());
        assertEquals("Notes", menu.suggestedApps.get(1).getLabel());
        assertEquals(View.VISIBLE, menu.cvSuggestion.getVisibility());
    }

    @Test
    public void swipeDownOpensHomesSearchPanelWithTheRowsLabelsOnAPlainBackground() {
        // A downward swipe from mid-screen opens Home's search panel on a fully opaque background.
        // Each of its web, store and map rows must show the same label, at child index 1, as the
        // matching slide-menu row.
        drag(360, 300, 360, 900);
        View panel = home.findViewById(R.id.activity_home_search);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(0xff, ((ColorDrawable) panel.getBackground()).getAlpha());
        int[] rows = {R.id.activity_home_search_ext_web, R.id.activity_home_search_ext_store, R.id.activity_home_search_ext_map};
        ViewGroup[] pageRows = {menu.rlWeb, menu.rlStore, menu.rlMap};
        for (int i = 0; i < 3; i++) {
            TextView label = (TextView) ((ViewGroup) home.findViewById(rows[i])).getChildAt(1);
            assertEquals(((TextView) pageRows[i].getChildAt(1)).getText(), label.getText());
        }
    }

    @Test
    public void typingShowsMatchingAppsAndContactPastANamelessOne() throws Exception {
        List<String> labels = searchFor("note");
        assertTrue(labels.contains("Notes") && labels.contains("Notepad"));
        // The nameless contact with id 6 is passed over, and "Anne Notely" is the first contact
        // match.
        assertEquals("Anne Notely", menu.matchedContacts.get(0).getName());
        assertEquals(View.VISIBLE, menu.cvApps.getVisibility());
        assertEquals(View.VISIBLE, menu.cvContacts.getVisibility());
        for (int i = 0; i < labels.size(); i++) {
            ImageView icon = row(menu.rcApps, i).findViewById(R.id.suggestion_item_ivIcon);
            // Icons load after the rows appear, so each row's image is polled. The app's label is
            // used as the failure message.
            assertTrue(labels.get(i), waitFor(() -> icon.getDrawable() != null));
        }
    }

    @Test
    public void tappingAnAppStartsIt() throws Exception {
        List<String> labels = searchFor("note");
        // The order of the matched apps is not fixed, so the row is found by label.
        row(menu.rcApps, labels.indexOf("Notepad")).performClick();
        assertEquals("com.example.notepad", nextStarted().getComponent().getPackageName());
    }

    @Test
    public void longPressOnAFoundAppOpensItsPopupAndTheLiftStartsNothing() throws Exception {
        searchFor("note");
        // Long-pressing a found app opens its popup, and lifting the finger afterwards must not
        // launch anything. The test then repeats this on the list in Home's search panel, which
        // must fill with the same two apps first.
        longPressAndLift(row(menu.rcApps, 0));
        assertTrue(ItemPopup.popupWindow.isShowing());
        assertNull(nextStarted());
        // the same on Home's swipe-down search panel
        drag(360, 300, 360, 900);
        ((EditText) home.findViewById(R.id.activity_home_search_actionbar_et)).setText("note");
        RecyclerView found = home.findViewById(R.id.activity_home_search_rc);
        waitFor(() -> found.getAdapter().getItemCount() == 2);
        longPressAndLift(row(found, 0));
        assertTrue(ItemPopup.popupWindow.isShowing());
        assertNull(nextStarted());
    }

    @Test
    public void contactRowCallAndSmsStartTheirIntents() throws Exception {
        searchFor("note");
        View contact = row(menu.rcContacts, 0);
        // The contact row opens the contact's URI for id 7. Its call and SMS buttons use the
        // number FakeContacts returns for that id: "tel:555-017" with ACTION_DIAL, and
        // "sms:555-017".
        contact.performClick();
        assertEquals(Contacts.CONTENT_URI + "/7", nextStarted().getData().toString());
        contact.findViewById(R.id.search_bar_new_contact_item_ivCall).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:555-017", dial.getData().toString());
        contact.findViewById(R.id.search_bar_new_contact_item_ivSms).performClick();
        assertEquals("sms:555-017", nextStarted().getData().toString());
    }

    @Test
    public void webStoreAndMapsRowsSearchTheQuery() throws Exception {
        searchFor("note");
        // Each row carries the typed query: the web row as the SearchManager.QUERY extra, the
        // store row in a market search URI, and the map row in a geo URI addressed to the maps
        // package.
        menu.rlWeb.performClick();
        assertEquals("note", nextStarted().getStringExtra(SearchManager.QUERY));
        menu.rlStore.performClick();
        assertEquals("market://search?q=note", nextStarted().getData().toString());
        menu.rlMap.performClick();
        Intent maps = nextStarted();
        assertEquals("geo:0,0?q=note", maps.getData().toString());
        assertEquals("com.google.android.apps.maps", maps.getPackage());
    }

    @Test
    public void resultsStayWhileScrolledAndOnTheSearchKeyAndThePageReopensEmpty() throws Exception {
        // Opens the slide menu and searches for "note". It then scrolls by dragging 240 px upward
        // inside the app list. Neither the scroll nor the search key may hide the results or drop
        // the two matches.
        drag(2, 600, 1000, 600);
        searchFor("note");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        int[] at = new int[2];
        menu.rcApps.getLocationInWindow(at);
        drag(at[0] + 100, at[1] + 40, at[0] + 100, at[1] - 200);
        assertEquals(View.VISIBLE, menu.svSearch.getVisibility());
        menu.etSearch.requestFocus();
        menu.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(View.VISIBLE, menu.svSearch.getVisibility());
        assertEquals(2, menu.matchedApps.size());
        // Swiping left closes the page, and swiping in from the left edge reopens it with an empty
        // field, the results hidden and the suggestions shown.
        drag(700, 600, -100, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drag(2, 600, 1000, 600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("", menu.etSearch.getText().toString());
        assertEquals(View.GONE, menu.svSearch.getVisibility());
        assertEquals(View.VISIBLE, menu.cvSuggestion.getVisibility());
    }

    @Test
    public void emptyQueryShowsSuggestionsOfRecentApps() throws Exception {
        List<String> labels = searchFor("note");
        // Launching Notes from the results makes it a recent app, so clearing the query shows the
        // suggestions with Notes first and the results hidden.
        row(menu.rcApps, labels.indexOf("Notes")).performClick();
        menu.etSearch.setText("");
        waitFor(() -> !menu.suggestedApps.isEmpty() && "Notes".equals(menu.suggestedApps.get(0).getLabel()));
        assertEquals("Notes", menu.suggestedApps.get(0).getLabel());
        assertEquals(View.GONE, menu.svSearch.getVisibility());
        assertEquals(View.VISIBLE, menu.cvSuggestion.getVisibility());
    }

    @Test
    public void appLockRowOpensSettingsUntilACodeIsSetThenTheLock() {
        // With no code set, the app-lock row opens the app-lock settings. Once a PIN style and
        // code exist, the same row opens AppLockActivity instead, with the settings class passed
        // in the "className" extra.
        menu.rlAppLock.performClick();
        assertEquals(SettingsAppLock.class.getName(), nextStarted().getComponent().getClassName());
        AppSettings.getInstance().setStyleAppLock(0);
        AppSettings.getInstance().setPassword("1234");
        menu.rlAppLock.performClick();
        Intent lock = nextStarted();
        assertEquals(AppLockActivity.class.getName(), lock.getComponent().getClassName());
        assertEquals(SettingsAppLock.class.getName(), lock.getStringExtra("className"));
    }
}
