/*
 * Keeps the launcher's SQLite data in a database file bundled as an app asset. prepareDatabase
 * copies that asset into the app's database directory when no file opens or when the stored
 * "version" preference was below 7, and, when a file already existed, opens it into the database
 * field with SQLiteDatabase.openDatabase rather than through the helper's empty onCreate and
 * onUpgrade. Every query and write goes through that field, so prepareDatabase must run first;
 * before that, queries fail inside their try blocks and are logged or ignored, while insertData
 * and updateData show a toast. The file holds three tables: recent launches, per-activity lock
 * flags, and a package-to-category lookup.
 */
package com.ralrefen.openlauncher.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

@SuppressLint("WrongConstant")
public class AppDatabase extends SQLiteOpenHelper {
    /**
     * File name used both for the asset and for its copy under the app's database directory.
     */
    private static String databaseName = "launcher.db";
    private final Context context;
    /**
     * Database directory with a trailing slash, so appending databaseName gives the full file
     * path.
     */
    private String databasePath = "";
    /**
     * Handle set by openDatabase and null until then; all table access uses it rather than
     * getReadableDatabase.
     */
    private SQLiteDatabase database;

    //recent
    private String recentTable = "recent_app";
    private String recentPackageColumn = "packagename";
    private String recentTimeColumn = "time";
    private String recentStatusColumn = "status";

    //category
    private String categoryTable = "cat";
    private String categoryPackageColumn = "packageName";

    //lock
    private String lockTable = "app_lock";
    private String lockPackageColumn = "packageName";
    private String lockClassColumn = "className";
    private String lockStatusColumn = "status";
    private SharedPreferences preferences;
    /**
     * True only when the constructor found the stored version below 7; the preference is raised to
     * 7 at the same moment, so a later construction sees false.
     */
    private boolean needsCopy;

    public AppDatabase(Context context) {
        // Version 11 goes to the helper, but onUpgrade does nothing, so schema changes arrive only
        // by recopying the asset.
        super(context, databaseName, null, 11);
        databasePath = context.getDatabasePath(databaseName).getParent() + "/";
        this.context = context;
        preferences = context.getSharedPreferences(context.getPackageName(), 0);
        // This runs before prepareDatabase, and commit writes synchronously, so the preference is
        // already 7 whether or not the later copy succeeds.
        if (preferences.getInt("version", 0) < 7) {
            needsCopy = true;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("version", 7);
            editor.commit();
        }
    }

    /**
     * Tables are never created here; they come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Treats "opens without SQLException" as "exists"; the probe handle is closed at once so it
     * does not hold the file while a copy runs.
     */
    @SuppressLint("WrongConstant")
    private boolean checkDatabaseExists() {
        SQLiteDatabase checkDB = null;
        try {
            String myPath = databasePath + databaseName;
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null;
    }

    /**
     * Overwrites the database file with the asset, 1024 bytes at a time; any exception shows a
     * toast and leaves whatever was already written.
     */
    private void copyDatabaseFromAssets() {
        try {
            InputStream myInput = context.getAssets().open(databaseName);

            // Path to the just created empty db
            String outFileName = databasePath + databaseName;

            //Open the empty db as the output stream
            File folder = new File(databasePath);
            // FileOutputStream does not create parent directories, so a missing database directory
            // is made first.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            OutputStream myOutput = new FileOutputStream(outFileName);

            //transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream, which ends the loop.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            //Close the streams
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (Exception e) {
            Toast.makeText(context, "Có lỗi copy dữ liệu!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Upserts one lock row keyed by package and class: an existing match is updated using the same
     * WHERE text, otherwise a row is inserted. Values are escaped with sqlEscapeString, and
     * String.valueOf turns null into the text null; for pkg "a.b" and cls "a.b.Main" the clause is
     * packageName = 'a.b' AND className = 'a.b.Main'.
     */
    public void setAppLock(String pkg, String cls, int status) {
        try {
            String where = lockPackageColumn + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(pkg)) + " AND " + lockClassColumn + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(cls));
            Cursor cursor = database.rawQuery("SELECT * FROM " + lockTable + " WHERE " + where, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    ContentValues cv = new ContentValues();
                    cv.put(lockPackageColumn, pkg);
                    cv.put(lockClassColumn, cls);
                    cv.put(lockStatusColumn, status);
                    updateData(lockTable, cv, where);
                } else {
                    ContentValues cv = new ContentValues();
                    cv.put(lockPackageColumn, pkg);
                    cv.put(lockClassColumn, cls);
                    cv.put(lockStatusColumn, status);
                    insertData(lockTable, cv);
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("launcher", "error add app lock: " + e.getMessage());
        }
    }

    /**
     * Adds one row per launch with the current time and status "0"; repeats are merged only at
     * read time in getRecentApps.
     */
    public void addRecentApp(String appID) {
        try {
            ContentValues cv = new ContentValues();
            cv.put(recentPackageColumn, appID);
            cv.put(recentTimeColumn, System.currentTimeMillis());
            cv.put(recentStatusColumn, "0");
            insertData(recentTable, cv);
        } catch (Exception e) {
            Log.e("launcher", "error add recent: " + e.getMessage());
        }
    }

    /**
     * Closes the handle from openDatabase as well as any the helper opened through
     * getReadableDatabase.
     */
    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    /**
     * Reads column index 3 of SELECT *, so it depends on the bundled table's column order; only a
     * first matching row whose value is 1 counts as locked, and no row or any error gives false.
     */
    public boolean isAppLocked(String pkg, String cls) {
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM " + lockTable + " WHERE " + lockPackageColumn + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(pkg)) + " AND " + lockClassColumn + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(cls)), null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int status = cursor.getInt(3);
                    if (status == 1) {
                        //da lock
                        cursor.close();
                        return true;
                    }
                }
                cursor.close();
            }
            return false;
        } catch (Exception e) {
            Log.e("launcher", "error add recent: " + e.getMessage());
        }

        return false;
    }

    /**
     * getReadableDatabase followed by close lets the helper create the directory and file, then
     * releases them before the copy overwrites the file. Cases: no openable file copies the asset;
     * an existing file with needsCopy copies and opens; otherwise it only opens.
     */
    public void prepareDatabase() throws IOException {
        boolean dbExist = checkDatabaseExists();
        if (dbExist == false) {
            this.getReadableDatabase();
            this.close();
            copyDatabaseFromAssets();
        } else {
            if (needsCopy) {
                this.getReadableDatabase();
                this.close();
                copyDatabaseFromAssets();
                openDatabase();
            } else {
                this.getReadableDatabase();
                this.close();
                openDatabase();
            }
        }
    }

    /**
     * Returns column index 2 of the first row for the package, or the literal string "null" when
     * there is no row or the query fails.
     */
    public String getCategoryName(String pkg) {
        try {
            Cursor cursor = database.rawQuery("SELECT * FROM " + categoryTable + " WHERE " + categoryPackageColumn + " = " + DatabaseUtils.sqlEscapeString(String.valueOf(pkg)), null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    String category = cursor.getString(2);
                    cursor.close();
                    return category;
                }
                cursor.close();
            }
        } catch (Exception e) {
            Log.e("launcher", "error get cat name: " + e.getMessage());
        }
        return "null";
    }

    public ArrayList<String> getRecentApps() {
        ArrayList<String> recentApps = new ArrayList<>();
        try {

            // Grouping by package collapses repeated launches into one entry, ordered by its latest
            // launch.
            Cursor cursor = database.rawQuery("select " + recentPackageColumn + " from " + recentTable + " GROUP BY " + recentPackageColumn + " order by max(" + recentTimeColumn + ") desc", null);

            if (cursor == null) {
                Toast.makeText(context, "Lỗi đọc dữ liệu", Toast.LENGTH_SHORT).show();
            } else {
                // A row is added before the count is checked, so at most 10 names return; with 15
                // grouped packages, rows 1 to 10 are added and the loop stops. An empty table or
                // an exception returns the list as filled so far.
                if (cursor.moveToFirst()) {
                    do {
                        String appID = cursor.getString(0);
                        recentApps.add(appID);
                    } while (cursor.moveToNext() && recentApps.size() < 10);
                }
                cursor.close();
            }
        } catch (Exception e) {
        }
        return recentApps;
    }

    /**
     * SQLiteDatabase.insert reports constraint failures by returning -1 rather than throwing, and
     * the returned row id is not used here.
     */
    public void insertData(String tableName, ContentValues cv) {
        try {
            if (database != null) {
                database.insert(tableName, null, cv);
            } else {
                Toast.makeText(context, "Lỗi thêm dữ liệu", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("launcher", "error insert data sql: " + e.getMessage());
        }
    }

    /**
     * On SQLException the field keeps its previous value, which is null if it was never opened.
     */
    public void openDatabase() {
        try {
            String myPath = databasePath + databaseName;
            database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearRecentApps() {
        try {
            if (database != null) {
                // An empty where clause makes SQLiteDatabase.delete remove every row of the recent
                // table.
                database.delete(recentTable, "", null); // delete
            }
        } catch (Exception e) {
            Log.e("launcher", "error delete data sql: " + e.getMessage());
        }
    }

    /**
     * Wipes the user's data: recent apps and app locks. The category table is the bundled
     * reference data and stays.
     */
    public void clearAll() {
        // The two deletes are separate and not in a transaction, so a failure in the lock delete
        // leaves the recents already cleared.
        clearRecentApps();
        try {
            if (database != null) {
                database.delete(lockTable, null, null);
            }
        } catch (Exception e) {
            Log.e("launcher", "error delete data sql: " + e.getMessage());
        }
    }

    /**
     * WHERE is passed with no bind arguments, so it must be a complete clause with values already
     * escaped, as setAppLock builds it.
     */
    public void updateData(String tableName, ContentValues cv, String WHERE) {
        try {
            if (database != null) {
                database.update(tableName, cv, WHERE, null);
            } else {
                Toast.makeText(context, "Lỗi cập nhật dữ liệu", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Log.e("launcher", "error update data sql: " + e.getMessage());
        }
    }
}
