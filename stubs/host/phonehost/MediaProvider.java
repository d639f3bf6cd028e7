/*
 * Stand-in for the phone's media store (authority "media"), which Robolectric does not have. It
 * indexes the real files and folders under the shared storage folder into SQLite, answers the
 * Images, Video, Audio and Files collections with the code's own selections, deletes rows with
 * their files, and answers MediaStore.createDeleteRequest with the confirmation screen.
 */
package phonehost;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaProvider extends ContentProvider {
    /** The shared storage folder; its path holds "emulated", as /storage/emulated/0 does. */
    static File root;
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        // The index keeps only _id, _data, _size and mime_type. The platform's media store also
        // has columns such as _display_name, date_added and media_type, so a projection, selection
        // or sort on any other column fails here.
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT UNIQUE, _size INTEGER, mime_type TEXT)");
        return true;
    }

    /** Brings the index in line with the files on disk: new paths get new ids, gone paths go. */
    private synchronized void index() {
        List<String> present = new ArrayList<>();
        walk(root, present);
        try (Cursor rows = db.rawQuery("SELECT _data FROM files", null)) {
            while (rows.moveToNext()) {
                if (!present.contains(rows.getString(0))) {
                    db.delete("files", "_data=?", new String[]{rows.getString(0)});
                }
            }
        }
        for (String path : present) {
            File file = new File(path);
            ContentValues values = new ContentValues();
            values.put("_size", file.isDirectory() ? 0 : file.length());
            values.put("mime_type", file.isDirectory() ? null : mimeType(file.getName()));
            if (db.update("files", values, "_data=?", new String[]{path}) == 0) {
                values.put("_data", path);
                db.insert("files", null, values);
            }
        }
    }

    private static void walk(File dir, List<String> out) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            out.add(child.getPath());
            if (child.isDirectory()) {
                walk(child, out);
            }
        }
    }

    static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
    }

    /**
     * The rows a URI names: content://media/VOLUME/(images|video|audio)/media[/ID] or
     * content://media/VOLUME/file[/ID], narrowed by the caller's selection.
     */
    private String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        List<String> segments = uri.getPathSegments();
        StringBuilder where = new StringBuilder("1");
        String kind = segments.get(1);
        if (!kind.equals("file")) {
            where.append(" AND mime_type LIKE ?");
            args.add(kind.equals("images") ? "image/%" : kind + "/%");
        }
        int idAt = kind.equals("file") ? 2 : 3;
        if (segments.size() > idAt) {
            where.append(" AND _id=?");
            args.add(segments.get(idAt));
        }
        if (selection != null) {
            where.append(" AND (").append(selection).append(")");
            if (selectionArgs != null) {
                args.addAll(Arrays.asList(selectionArgs));
            }
        }
        return where.toString();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        index();
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        return db.query("files", projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        index();
        List<String> args = new ArrayList<>();
        String where = where(uri, selection, selectionArgs, args);
        int deleted = 0;
        try (Cursor rows = db.query("files", new String[]{"_id", "_data"}, where, args.toArray(new String[0]), null, null, null)) {
            while (rows.moveToNext()) {
                if (new File(rows.getString(1)).delete()) {
                    db.delete("files", "_id=?", new String[]{rows.getString(0)});
                    deleted++;
                }
            }
        }
        return deleted;
    }

    /** MediaStore.createDeleteRequest: a PendingIntent for the confirmation of those items. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // Only the delete request is answered. Other requests, such as the ones behind
        // MediaStore.createWriteRequest and createTrashRequest, throw here, although the
        // platform's provider answers them.
        if (!"create_delete_request".equals(method)) {
            throw new UnsupportedOperationException(method);
        }
        ClipData clip = extras.getParcelable("clip_data");
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < clip.getItemCount(); i++) {
            uris.add(clip.getItemAt(i).getUri());
        }
        Intent confirm = new Intent(getContext(), DeleteRequestActivity.class).putParcelableArrayListExtra(DeleteRequestActivity.EXTRA_URIS, uris);
        Bundle result = new Bundle();
        result.putParcelable("result", PendingIntent.getActivity(getContext(), 0, confirm, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        return result;
    }

    @Override
    public String getType(Uri uri) {
        // This always returns null, whereas the platform's media store gives a MIME type for its
        // collection and item URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // This throws, whereas the platform's media store inserts the row and returns its content
        // URI.
        throw new UnsupportedOperationException("insert");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // This throws, whereas the platform's media store updates matching rows.
        throw new UnsupportedOperationException("update");
    }
}
