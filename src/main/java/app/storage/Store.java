/*
 * Maps one entity class onto SQLite by reflection. The table takes the class's simple name and has
 * an autoincrement _id plus one TEXT column for each public non-static field. open must be called
 * before query, insert or update, because all three use the database it obtains. query builds one
 * instance per row in _id order and fills each field from the column of the same name. values
 * writes each non-null field in its string form.
 */
package app.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * A small SQLite store of one entity class: a table named after the class with a text column for
 * each public field. The store keeps a single record, so update rewrites every row; a null field
 * is left as it is, so a copy read before another writer's update does not wipe that writer's field.
 */
public class Store extends SQLiteOpenHelper {

    private final Class<?> entity;
    private SQLiteDatabase database;

    public Store(Context context, String name, int version, Class<?> entity) {
        super(context, name, null, version);
        this.entity = entity;
    }

    private static String table(Class<?> type) {
        return type.getSimpleName();
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // getFields returns public fields, inherited ones included. Static fields are skipped so
        // constants get no column.
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers())) fields.add(field);
        }
        return fields;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(entity) + " (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields(entity)) {
            sql.append(", ").append(field.getName()).append(" TEXT");
        }
        db.execSQL(sql.append(")").toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change drops the table along with all its rows, then recreates it from the
        // entity's current fields.
        db.execSQL("DROP TABLE IF EXISTS " + table(entity));
        onCreate(db);
    }

    public void open() {
        database = getWritableDatabase();
    }

    public List query(Class<?> type, String where) {
        List<Object> result = new ArrayList<>();
        try (Cursor cursor = database.query(table(type), null, where, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                // newInstance needs an accessible no-argument constructor. A reflective failure
                // surfaces as IllegalStateException.
                Object item = type.newInstance();
                for (Field field : fields(type)) {
                    int index = cursor.getColumnIndex(field.getName());
                    // A field with no matching column keeps the value its constructor gave it.
                    if (index >= 0) field.set(item, cursor.getString(index));
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public void insert(Object item) {
        database.insert(table(item.getClass()), null, values(item));
    }

    public void update(Object item) {
        // With a null where clause, every row of the table gets the same values.
        database.update(table(item.getClass()), values(item), null, null);
    }

    private static ContentValues values(Object item) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : fields(item.getClass())) {
                Object value = field.get(item);
                // String.valueOf turns each non-null field into text, which matches the TEXT
                // columns and the strings that query sets back into fields.
                if (value != null) values.put(field.getName(), String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
