/*
 * Stand-in for the phone's contacts provider (authority "com.android.contacts"), which Robolectric
 * does not have: one contact a "name,number" line of the given input, held in SQLite. It answers
 * the Phone data rows, PhoneLookup by number, delete of a contact by id and delete of raw contacts
 * by contact id (as applyBatch sends it).
 */
package phonehost;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactsProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, number TEXT)");
        db.execSQL("CREATE VIEW phones AS SELECT _id, _id AS contact_id, display_name, number AS data1 FROM contacts");
        return true;
    }

    /** Adds the contacts of "name,number" lines. */
    void load(List<String> lines) {
        for (String line : lines) {
            int comma = line.lastIndexOf(',');
            if (comma > 0) {
                ContentValues values = new ContentValues();
                values.put("display_name", line.substring(0, comma).trim());
                values.put("number", line.substring(comma + 1).trim());
                db.insert("contacts", null, values);
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (segments.get(0).equals("phone_lookup")) {
            // Matches the number exactly as stored, whereas the real PhoneLookup also matches
            // numbers that differ only in formatting.
            return db.query("phones", projection, "data1=?", new String[]{segments.get(1)}, null, null, "_id");
        }
        if (segments.get(0).equals("data") && segments.get(1).equals("phones")) {
            return db.query("phones", projection, selection, selectionArgs, null, null, sortOrder);
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> segments = uri.getPathSegments();
        if (segments.get(0).equals("contacts") && segments.size() == 2) {
            return db.delete("contacts", "_id=?", new String[]{segments.get(1)});
        }
        if (segments.get(0).equals("raw_contacts")) {
            List<String> args = new ArrayList<>();
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
            return db.delete("contacts", "_id IN (SELECT contact_id FROM phones WHERE " + selection + ")", args.toArray(new String[0]));
        }
        throw new IllegalArgumentException("Unknown URI " + uri);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Always throws, whereas the real provider inserts contacts, raw contacts and data rows.
        throw new UnsupportedOperationException("insert");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update");
    }
}
