/*
 * SQLite helper with three tables. students holds a roll and name per class and section. options
 * holds category/value pairs, returned in the order they were added. entries holds one row per
 * student per mark sheet, with the sheet key being class, section, subject, term and category.
 * Readers build StudentRecord and MarkRecord lists ordered by roll. saveRecord inserts one
 * MarkRecord, and the table's conflict clause makes a repeat save overwrite the old row.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.StudentRecord;

import model.MarkRecord;

import java.util.ArrayList;

/**
 * The app's SQLite store: students per class and section, the values of each category, and the
 * saved mark sheets (one row per student and sheet).
 */
public class EntryRepository extends SQLiteOpenHelper {

    public static EntryRepository instance;

    public EntryRepository(Context context) {
        // File students.db at schema version 2. Raising the version runs onUpgrade, which wipes
        // every table.
        this(context, "students.db", null, 2);
    }

    public EntryRepository(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE students (roll INTEGER, name TEXT, class_name TEXT, section TEXT)");
        db.execSQL("CREATE TABLE options (category TEXT, value TEXT)");
        // With ON CONFLICT REPLACE, inserting a row whose roll and sheet key already exist deletes
        // the old row first. Saving a sheet twice therefore keeps only the latest marks.
        db.execSQL("CREATE TABLE entries (roll INTEGER, name TEXT, class_name TEXT, section TEXT, subject TEXT,"
                + " term TEXT, category TEXT, marks TEXT, absent INTEGER, status TEXT,"
                + " UNIQUE (roll, class_name, section, subject, term, category) ON CONFLICT REPLACE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every upgrade, from any old version, drops all three tables and loses students, options
        // and marks alike.
        db.execSQL("DROP TABLE IF EXISTS students");
        db.execSQL("DROP TABLE IF EXISTS options");
        db.execSQL("DROP TABLE IF EXISTS entries");
        onCreate(db);
    }

    public ArrayList<StudentRecord> getStudents(String className, String section) {
        ArrayList<StudentRecord> list = new ArrayList<>();
        // rowid is selected as the fifth column and becomes the record's id.
        Cursor c = getReadableDatabase().rawQuery("SELECT roll, name, class_name, section, rowid FROM students"
                + " WHERE class_name=? AND section=? ORDER BY roll ASC", new String[]{className, section});
        while (c.moveToNext()) {
            StudentRecord s = new StudentRecord(c.getInt(0), c.getString(1), c.getString(2), c.getString(3));
            s.id = c.getInt(4);
            list.add(s);
        }
        c.close();
        return list;
    }

    public ArrayList<String> getOptions(String category) {
        ArrayList<String> list = new ArrayList<>();
        // Ordering by rowid returns values in the order they were inserted.
        Cursor c = getReadableDatabase().rawQuery("SELECT value FROM options WHERE category=? ORDER BY rowid",
                new String[]{category});
        while (c.moveToNext()) list.add(c.getString(0));
        c.close();
        return list;
    }

    public void insertValue(String category, String value) {
        ContentValues v = new ContentValues();
        v.put("category", category);
        v.put("value", value);
        // options has no uniqueness constraint, so inserting the same value twice makes it appear
        // twice in getOptions.
        getWritableDatabase().insert("options", null, v);
    }

    public ArrayList<MarkRecord> loadRecords(String className, String section, String subject, String term, String category) {
        ArrayList<MarkRecord> list = new ArrayList<>();
        Cursor c = getReadableDatabase().rawQuery("SELECT roll, name, marks, absent, status FROM entries WHERE class_name=?"
                + " AND section=? AND subject=? AND term=? AND category=? ORDER BY roll ASC",
                new String[]{className, section, subject, term, category});
        while (c.moveToNext()) {
            // absent is stored as an integer, and only 1 reads as true. The sheet key fields come
            // from the arguments, not from the row.
            list.add(new MarkRecord(c.getInt(0), c.getString(1), className, section, subject, term, category,
                    c.getString(2), c.getInt(3) == 1, c.getString(4)));
        }
        c.close();
        return list;
    }

    public ArrayList<MarkRecord> findMarks(String className, String section, String subject, String term, String category) {
        // Same query and result as loadRecords.
        return loadRecords(className, section, subject, term, category);
    }

    public void saveRecord(MarkRecord r) {
        ContentValues v = new ContentValues();
        v.put("roll", r.rollNo);
        v.put("name", r.name);
        v.put("class_name", r.className);
        v.put("section", r.section);
        // A null subject or term is stored as "". Such rows are only found by querying with "",
        // because = never matches NULL.
        v.put("subject", r.subject == null ? "" : r.subject);
        v.put("term", r.term == null ? "" : r.term);
        v.put("category", r.category);
        v.put("marks", r.marks);
        v.put("absent", r.absent ? 1 : 0);
        v.put("status", r.status);
        // SQLiteDatabase.insert reports a failure by returning -1 rather than throwing.
        getWritableDatabase().insert("entries", null, v);
    }
}
