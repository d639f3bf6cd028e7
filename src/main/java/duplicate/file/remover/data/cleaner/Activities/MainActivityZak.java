/*
 * Builds a storage cleaner's home screen. At creation it queries MediaStore and the contacts
 * provider for counts, byte totals and distinct parent folders of images, videos, audio, documents
 * and a fixed list of other file types. It turns those results into strings and feeds them as
 * seven rows to a one-column RecyclerView. Card taps come back through clicklistener, which checks
 * storage or contacts access for the running Android version and opens the matching scan screen,
 * sometimes after an interstitial ad paced by a counter held in AdmbInterstitial. When access is
 * missing, a tap either requests runtime permissions or, from Android 11, opens the all-files
 * access settings through one of two result launchers; onRequestPermissionsResult and the launcher
 * callbacks then resume toward the same screens. A drawer offers share, rating and privacy
 * dialogs, back raises an exit dialog, and the header shows total and used internal storage with a
 * percentage ring.
 */
package duplicate.file.remover.data.cleaner.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.ump.ConsentInformation;

import duplicate.file.remover.data.cleaner.AdAdmob;
import duplicate.file.remover.data.cleaner.Adapters.HomeRvAdapterZak;
import duplicate.file.remover.data.cleaner.AdmbInterstitial;
import duplicate.file.remover.data.cleaner.Interfaces.EventListenerZak;
import duplicate.file.remover.data.cleaner.Models.HomeModelZak;
import duplicate.file.remover.data.cleaner.R;
import duplicate.file.remover.data.cleaner.databinding.ActivityMainZakBinding;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

/**
 * Serves as the listener for both the drawer menu and the home cards; the card adapter receives
 * this instance as its EventListenerZak, so card taps arrive in clicklistener.
 */
public class MainActivityZak extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, EventListenerZak {
    //ads declaration
    AdAdmob adAdmob;

    /**
     * View binding inflated in onCreate; every view reference below is read from it, so none is
     * valid before setContentView runs.
     */
    ActivityMainZakBinding binding;

    /**
     * Each unit stays null until the matching get...Size call sees more than 1000 bytes; after
     * that it is "KB", "MB" or "GB", set by the last threshold that byte total passed.
     */
    String imagesSizeUnit, videosSizeUnit, documentsSizeUnit, audioSizeUnit, othersSizeUnit;

    /**
     * Card strings, filled in onCreate only when the needed access is already held; otherwise they
     * remain null and the cards are built with null labels and values.
     */
    String imagesCount, videosCount, documentsCount, audioCount,
            imagesSizeText, videosSizeText, documentsSizeText, audioSizeText,
            imageDirectoriesCount, videoDirectoriesCount, documentDirectoriesCount, audioDirectoriesCount,
            imageFoldersLabel, imageItemsLabel, imageUsedLabel, documentFoldersLabel, documentItemsLabel, documentUsedLabel;
    /**
     * Set only when both contacts permissions are held at creation; the contacts card otherwise
     * gets nulls.
     */
    String contactsLabel, contactsCount;
    /**
     * The order matters: onRequestPermissionsResult reads grantResults[0] as read access and
     * grantResults[1] as write access, matching this array.
     */
    String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Same ordering rule as storagePermissions: index 0 is read contacts, index 1 is write
     * contacts in the grant results.
     */
    String[] contactPermissions = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
    CircularProgressIndicator progressIndicator;
    DrawerLayout drawerLayout;
    /**
     * Header views that onCreate fills with total storage, used storage and the used percentage.
     */
    TextView tvtotalStorage, tvusedStorage, tvprogressStorage;
    int storageState = View.GONE;
    NavigationView navigationView;
    Toolbar toolbar;

    /**
     * Links the drawer to the toolbar; syncState in onCreate aligns its indicator with the
     * drawer's current open or closed state.
     */
    ActionBarDrawerToggle drawerToggle;

    ActivityResultLauncher<Intent> allFilesLauncher;
    /**
     * The scan screen of the card whose tap launched allFilesLauncher.
     */
    Class<?> allFilesScreen;
    /**
     * Separate launcher for the documents card; its callback opens the documents scan screen
     * directly on RESULT_OK, which is why position 4 in clicklistener does not set allFilesScreen.
     */
    ActivityResultLauncher<Intent> documentsLauncher;
    RecyclerView recyclerView;
    /**
     * Row order fixes the card positions that clicklistener switches on; inserting or reordering
     * rows shifts every position and request code mapping.
     */
    ArrayList<HomeModelZak> homeModelList;
    HomeRvAdapterZak homeAdapter;

    /**
     * Strings for the others card, filled under the same access checks as the documents strings.
     */
    String othersSizeText, othersCount, othersDirectoriesCount;

    private ConsentInformation consentInformation;

    /**
     * Sums the SIZE column over every row of the primary external audio collection. From Android
     * 10 (Q) the primary-volume URI is queried, before that the legacy external URI; no path
     * filter is applied, unlike getTotalMusicFiles.
     */
    long getAudioBytes() {
        String[] prj = new String[]{MediaStore.Audio.Media.SIZE};
        long bytes = 0;

        ContentResolver resolver = getApplicationContext().getContentResolver();
        Uri collection = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        } else {
            collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }

        // No projection filter, selection or sort order: every audio row the provider exposes is
        // read.
        Cursor cursor = resolver.query(collection, prj, null, null, null);

        while (cursor.moveToNext()) {

            // getColumnIndexOrThrow throws IllegalArgumentException if SIZE is absent from the
            // cursor; the total is a plain long sum, so 3 files of 2,000,000 bytes give 6,000,000.
            bytes += cursor.getLong(cursor.getColumnIndexOrThrow(prj[0]));
        }
        cursor.close();
        return bytes;
    }


    /**
     * Counts Files-collection rows whose MIME type equals one of ten types, each looked up from an
     * extension (doc, docx, xls, xlsx, ppt, txt, rtx, rtf, html, apk), keeping only rows whose
     * path contains "emulated".
     */
    long getOthersCount() {
        long count = 0;
        ContentResolver resolver = getApplicationContext().getContentResolver();
        String[] projection = new String[]{
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE
        };
        // Ten "=?" placeholders joined by OR; they bind by position to the ten entries of
        // selectionArgs, so adding or removing a type means changing both in step.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + "=?";

        // Each placeholder receives the MIME type that MimeTypeMap reports for one extension, so
        // the match is on MIME type, not on the file's name.
        String[] selectionArgs = new String[]
                {
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtx"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtf"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("html"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk")};

        // Queries the "external" Files collection, which spans all media kinds, so the MIME
        // selection alone decides which rows count.
        Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                projection, selection, selectionArgs,
                null);
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            // Only rows whose DATA path contains the substring "emulated" are counted; any row
            // whose path lacks it is skipped, which makes this count narrower than getOthersBytes.
            if (path.contains("emulated")) {

                count++;

            }
        }
        cursor.close();

        return count;
    }

    /**
     * Counts image rows whose DATA path contains "emulated", using the primary-volume URI from
     * Android 10 and the legacy external URI before it.
     */
    long getImagesCount() {
        long count = 0;
        Uri collection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        } else {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }


        // _ID is projected along with DATA, but only DATA is read in the loop.
        String[] strImageData = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        ContentResolver cr = getApplicationContext().getContentResolver();
        Cursor cur = cr.query(collection, strImageData, null, null, null);
        while (cur.moveToNext()) {
            String path = cur.getString(cur.getColumnIndexOrThrow(strImageData[0]));
            // Same "emulated" path filter as the other count methods; getImagesBytes has no such
            // filter, so size and count can cover different rows.
            if (path.contains("emulated")) {

                count++;

            }
        }
        cur.close();
        return count;
    }

    /**
     * Converts getAudioBytes to a whole number in decimal units and sets audioSizeUnit to match.
     * Example: 2,500,000 bytes passes the 1000 test (2500, "KB") and the 1,000,000 test (2, "MB")
     * but not the billion test, so it returns 2 with "MB".
     */
    long getAudioSize() {

        long bytes = getAudioBytes();
        long sizeInKb = 0;
        long sizeInMb = 0;
        long sizeInGb = 0;
        // Thresholds are strict: exactly 1000 bytes, or anything below, leaves all three values at
        // 0, returns 0 and leaves the unit unchanged (null on the first call).
        if (bytes > 1000) {
            sizeInKb = bytes / 1000;
            audioSizeUnit = "KB";
        }
        if (bytes > 1000 * 1000) {
            sizeInMb = bytes / 1000 / 1000;
            audioSizeUnit = "MB";
        }
        // 1000 * 1000 * 1000 is an int product of 1,000,000,000, still below Integer.MAX_VALUE, so
        // the comparison against the long byte total holds.
        if (bytes > 1000 * 1000 * 1000) {
            sizeInGb = bytes / 1000 / 1000 / 1000;
            audioSizeUnit = "GB";
        }

        // Returns the largest nonzero unit; integer division truncates, so 1,999,999 bytes reports
        // 1 MB.
        if (sizeInGb > 0) {

            return sizeInGb;
        } else if (sizeInMb > 0) {

            return sizeInMb;
        }
        return sizeInKb;
    }

    /**
     * Sums SIZE over every row of the video collection, choosing the URI by Android version as in
     * getAudioBytes; rows on any path count.
     */
    long getVideosBytes() {
        String[] prj = new String[]{MediaStore.Video.Media.SIZE};
        long bytes = 0;

        ContentResolver resolver = getApplicationContext().getContentResolver();
        Uri collection = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        } else {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        Cursor cursor = resolver.query(collection, prj, null, null, null);

        while (cursor.moveToNext()) {

            bytes += cursor.getLong(cursor.getColumnIndexOrThrow(prj[0]));
        }
        cursor.close();
        return bytes;
    }

    /**
     * Sums the generic MediaColumns.SIZE over the image collection; without a selection, every
     * image row, including GIFs, is added.
     */
    long getImagesBytes() {
        String[] prj = new String[]{MediaStore.MediaColumns.SIZE};
        long bytes = 0;
        Cursor cursor = null;

        Uri collection = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        } else {
            collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }


        ContentResolver resolver = getApplicationContext().getContentResolver();
        cursor = resolver.query(collection, prj, null, null, null);

        while (cursor.moveToNext()) {

            bytes += cursor.getLong(cursor.getColumnIndexOrThrow(prj[0]));

        }
        cursor.close();
        return bytes;
    }

    /**
     * Sums SIZE for the same ten MIME types that getOthersCount matches, but without the
     * "emulated" path filter.
     */
    long getOthersBytes() {
        String[] prj = new String[]{MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE};
        long bytes = 0;
        Cursor cursor = null;

        Uri collection = null;

        // The "external" Files collection is used on every Android version; there is no version
        // branch here.
        collection = MediaStore.Files.getContentUri("external");


        ContentResolver resolver = getApplicationContext().getContentResolver();
        // prj[1] is MIME_TYPE, so this builds the same ten-way OR as getOthersCount; it must stay
        // aligned with selectionArgs.
        String selection = prj[1] + "=? OR " + prj[1] + "=? OR "
                + prj[1] + "=? OR "
                + prj[1] + "=? OR "
                + prj[1] + "=? OR "
                + prj[1] + "=? OR "
                + prj[1] + "=? OR "
                + prj[1] + "=? OR " + prj[1] + "=? OR "
                + prj[1] + "=?";

        String[] selectionArgs = new String[]
                {
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtx"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtf"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("html"),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk")};
        String sortOrder = null;

        // Both SIZE and MIME_TYPE are projected, but only SIZE (prj[0]) is summed.
        cursor = resolver.query(collection, prj, selection, selectionArgs, sortOrder);

        while (cursor.moveToNext()) {
            bytes += cursor.getLong(cursor.getColumnIndexOrThrow(prj[0]));

        }
        cursor.close();
        return bytes;
    }

    /**
     * Counts video rows whose path contains "emulated", with the same URI choice by Android
     * version as getImagesCount.
     */
    long getVideosCount() {
        long count = 0;
        Uri collection;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            collection = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        } else {
            collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }


        // The array holds the video DATA and _ID columns; only DATA is read.
        String[] strImageData = new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID};


        ContentResolver cr = getApplicationContext().getContentResolver();
        Cursor cur = cr.query(collection, strImageData, null, null, null);
        while (cur.moveToNext()) {
            String path = cur.getString(cur.getColumnIndexOrThrow(strImageData[0]));
            if (path.contains("emulated")) {

                count++;

            }
        }
        cur.close();
        return count;
    }

    /**
     * Counts rows in the phone-number table, not distinct contacts: each row is one number, so a
     * contact with two numbers counts twice. Rows with a null name or null number are skipped.
     */
    long getContactsCount() {
        long count = 0;


        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME

        };

        ContentResolver resolver = getApplicationContext().getContentResolver();
        Cursor cursor = resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                projection, null, null, null);
        while (cursor.moveToNext()) {
            String number = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(projection[1]));


            // Both fields must be present; a number saved without a display name adds nothing to
            // the count.
            if (name != null && number != null) {

                count++;


            }
        }

        cursor.close();
        return count;
    }

    /**
     * Sums SIZE for PDF files plus any MIME type beginning "application/vnd", a prefix shared by
     * many vendor formats. No path filter is applied.
     */
    long getDocumentsBytes() {
        String[] prj = new String[]{MediaStore.MediaColumns.SIZE};
        long bytes = 0;
        Cursor cursor = null;

        Uri collection = null;

        collection = MediaStore.Files.getContentUri("external");


        ContentResolver resolver = getApplicationContext().getContentResolver();
        // The types are written into the SQL as literals, so no selectionArgs are needed; the LIKE
        // pattern's % matches any suffix after "application/vnd".
        String selection =
                MediaStore.Files.FileColumns.MIME_TYPE + " IN ('application/pdf')"
                        + " OR " + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'application/vnd%'";
        String[] selectionArgs = null;
        String sortOrder = null;

        cursor = resolver.query(collection, prj, selection, selectionArgs, sortOrder);

        while (cursor.moveToNext()) {
            bytes += cursor.getLong(cursor.getColumnIndexOrThrow(prj[0]));

        }
        cursor.close();
        return bytes;
    }

    /**
     * Counts rows matching the same PDF-or-"application/vnd" selection as getDocumentsBytes,
     * keeping only paths that contain "emulated".
     */
    long getDocumentsCount() {
        long count = 0;
        ContentResolver resolver = getApplicationContext().getContentResolver();

        String[] projection = new String[]{
                MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns._ID
        };
        String selection =
                MediaStore.Files.FileColumns.MIME_TYPE + " IN ('application/pdf')"
                        + " OR " + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'application/vnd%'";
        String[] selectionArgs = null;
        String sortOrder = null;


        Cursor cursor = resolver.query(MediaStore.Files.getContentUri("external"),
                projection, selection, selectionArgs,
                sortOrder);
        while (cursor.moveToNext()) {
            // DATA is read for the path check; _ID is projected but unused.
            String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            if (path.contains("emulated")) {

                count++;

            }
        }
        cursor.close();
        return count;
    }

    /**
     * Same decimal conversion as getAudioSize, applied to getImagesBytes and writing
     * imagesSizeUnit; onCreate must call it before it reads imagesSizeUnit for the images card.
     */
    long getImagesSize() {

        long bytes = getImagesBytes();
        long sizeInKb = 0;
        long sizeInMb = 0;
        long sizeInGb = 0;
        // Example: 3,400,000,000 bytes passes all three tests, ending with sizeInGb = 3 and unit
        // "GB", so 3 is returned.
        if (bytes > 1000) {
            sizeInKb = bytes / 1000;
            imagesSizeUnit = "KB";
        }
        if (bytes > 1000 * 1000) {
            sizeInMb = bytes / 1000 / 1000;
            imagesSizeUnit = "MB";
        }
        if (bytes > 1000 * 1000 * 1000) {
            sizeInGb = bytes / 1000 / 1000 / 1000;
            imagesSizeUnit = "GB";
        }

        if (sizeInGb > 0) {

            return sizeInGb;
        } else if (sizeInMb > 0) {

            return sizeInMb;
        }
        return sizeInKb;


    }

    /**
     * Converts getVideosBytes to KB, MB or GB and stores the chosen unit in videosSizeUnit; totals
     * of 1000 bytes or less return 0.
     */
    long getVideosSize() {

        long bytes = getVideosBytes();
        long sizeInKb = 0;
        long sizeInMb = 0;
        long sizeInGb = 0;
        if (bytes > 1000) {
            sizeInKb = bytes / 1000;
            videosSizeUnit = "KB";
        }
        if (bytes > 1000 * 1000) {
            sizeInMb = bytes / 1000 / 1000;
            videosSizeUnit = "MB";
        }
        if (bytes > 1000 * 1000 * 1000) {
            sizeInGb = bytes / 1000 / 1000 / 1000;
            videosSizeUnit = "GB";
        }

        if (sizeInGb > 0) {

            return sizeInGb;
        } else if (sizeInMb > 0) {

            return sizeInMb;
        }
        return sizeInKb;


    }

    /**
     * Converts getDocumentsBytes into a truncated decimal figure and records its unit in
     * documentsSizeUnit.
     */
    long getDocumentsSize() {

        long bytes = getDocumentsBytes();
        long sizeInKb = 0;
        long sizeInMb = 0;
        long sizeInGb = 0;
        if (bytes > 1000) {
            sizeInKb = bytes / 1000;
            documentsSizeUnit = "KB";
        }
        if (bytes > 1000 * 1000) {
            sizeInMb = bytes / 1000 / 1000;
            documentsSizeUnit = "MB";
        }
        if (bytes > 1000 * 1000 * 1000) {
            sizeInGb = bytes / 1000 / 1000 / 1000;
            documentsSizeUnit = "GB";
        }

        if (sizeInGb > 0) {

            return sizeInGb;
        } else if (sizeInMb > 0) {

            return sizeInMb;
        }
        return sizeInKb;


    }

    /**
     * Converts getOthersBytes the same way and writes othersSizeUnit; for example 45,000 bytes
     * returns 45 with "KB".
     */
    long getOthersSize() {

        long bytes = getOthersBytes();
        long sizeInKb = 0;
        long sizeInMb = 0;
        long sizeInGb = 0;
        if (bytes > 1000) {
            sizeInKb = bytes / 1000;
            othersSizeUnit = "KB";
        }
        if (bytes > 1000 * 1000) {
            sizeInMb = bytes / 1000 / 1000;
            othersSizeUnit = "MB";
        }
        if (bytes > 1000 * 1000 * 1000) {
            sizeInGb = bytes / 1000 / 1000 / 1000;
            othersSizeUnit = "GB";
        }

        if (sizeInGb > 0) {

            return sizeInGb;
        } else if (sizeInMb > 0) {

            return sizeInMb;
        }
        return sizeInKb;


    }


    /**
     * Counts distinct parent folders of images, excluding the GIF types named in the selection.
     * Example: /a/x.jpg, /a/y.png and /b/z.jpg give 2. It always queries the legacy external URI
     * and applies no "emulated" filter, so it can count folders the item count leaves out.
     */
    public int getImageDirectories(Context context) {
        ArrayList<String> parentArray = new ArrayList<String>();

        ContentResolver contentResolver = context.getContentResolver();

        Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[]{MediaStore.Images.Media.DATA};
        String selection = MediaStore.Images.Media.MIME_TYPE + " LIKE 'image/%' "

                + " AND " + MediaStore.Images.Media.MIME_TYPE + " != 'image/gif' "
                + " AND " + MediaStore.Images.Media.MIME_TYPE + " != 'image/giff' ";

        // A null cursor, or one with no rows, skips the loop and the method returns 0.
        Cursor cursor = contentResolver.query(imagesUri, projection, selection, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                // A folder is recorded once; ArrayList.contains is a linear scan, so the work
                // grows with rows times distinct folders.
                if (!parentArray.contains(new File(imagePath).getParent())) {
                    parentArray.add(new File(imagePath).getParent());
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return parentArray.size();

    }

    /**
     * Counts distinct parent folders of files matching the PDF-or-"application/vnd" document
     * selection in the external Files collection.
     */
    public int getDocumentDirectories(Context context) {
        ArrayList<String> parentArray = new ArrayList<String>();

        ContentResolver contentResolver = context.getContentResolver();

        Uri imagesUri = MediaStore.Files.getContentUri("external");

        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA};
        String selection =
                MediaStore.Files.FileColumns.MIME_TYPE + " IN ('application/pdf')"
                        + " OR " + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'application/vnd%'";


        // A null cursor yields 0; otherwise each row's parent directory is added if it is not
        // already listed.
        Cursor cursor = contentResolver.query(imagesUri, projection, selection, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                if (!parentArray.contains(new File(imagePath).getParent())) {
                    parentArray.add(new File(imagePath).getParent());
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return parentArray.size();

    }

    /**
     * Counts distinct parent folders of rows in the legacy external video collection whose MIME
     * type begins with "video/".
     */
    public int getVideoDirectories(Context context){
        ArrayList<String> parentArray = new ArrayList<String>();

        ContentResolver contentResolver = context.getContentResolver();

        Uri imagesUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;

        String[] projection = new String[]{MediaStore.Video.Media.DATA};
        String selection = MediaStore.Video.Media.MIME_TYPE + " LIKE  'video/%' "
                + " AND " + MediaStore.Video.Media.MIME_TYPE + " != 'image/gif' "
                + " AND " + MediaStore.Video.Media.MIME_TYPE + " != 'image/giff' ";

        // Same null-cursor handling and de-duplication by parent path as getImageDirectories.
        Cursor cursor = contentResolver.query(imagesUri, projection, selection, null, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                if (!parentArray.contains(new File(imagePath).getParent())) {
                    parentArray.add(new File(imagePath).getParent());
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return parentArray.size();
    }

    /**
     * Counts distinct parent folders of files matching the ten "others" MIME types; the selection
     * and its arguments must stay in step, as in getOthersCount.
     */
    public int getOtherDirectories(Context context){
        ArrayList<String> parentArray = new ArrayList<String>();

        ContentResolver contentResolver = context.getContentResolver();

        Uri imagesUri = MediaStore.Files.getContentUri("external");

        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA,MediaStore.Files.FileColumns.MIME_TYPE};

                String selection = MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
        + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
        + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
        + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
        + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
        + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
        + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
        + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR " + MediaStore.Files.FileColumns.MIME_TYPE + "=? OR "
        + MediaStore.Files.FileColumns.MIME_TYPE + "=?";

                String[] selectionArgs = new String[]
                        {
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("doc"),
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("docx"),
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("xls"),
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("xlsx"),
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("ppt"),
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("txt"),
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtx"),
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("rtf"),
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("html"),
                                MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk")};
        String sortOrder = null;


        // No path filter here, so folders on any volume returned by the "external" collection can
        // be counted.
        Cursor cursor = contentResolver.query(imagesUri, projection,  selection, selectionArgs,  sortOrder);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                if (!parentArray.contains(new File(imagePath).getParent())) {
                    parentArray.add(new File(imagePath).getParent());
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return parentArray.size();
    }

    /**
     * Counts distinct parent folders of audio rows whose MIME type starts with "audio/", queried
     * through the legacy external URI.
     */
    public int getMusicDirectories(Context context) {
        ArrayList<String> parentArray = new ArrayList<String>();
        ContentResolver resolver = context.getContentResolver();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[]{
                MediaStore.Audio.Media.DATA,
        };
        String selection = MediaStore.Audio.Media.MIME_TYPE + " LIKE  'audio/%' ";

        String[] selectionArgs = null;
        Cursor cursor = resolver.query(
                uri,
                projection,
                selection,
                selectionArgs,
                null
        );
        // An empty or null result gives 0 folders.
        if (cursor != null && cursor.moveToFirst()) {

            do {
                String imagePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                if (!parentArray.contains(new File(imagePath).getParent())) {
                    parentArray.add(new File(imagePath).getParent());
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return parentArray.size();

    }

    /**
     * Counts audio rows whose path contains "emulated"; unlike getMusicDirectories there is no
     * MIME filter, and the URI depends on the Android version.
     */
    public long getTotalMusicFiles() {
        Uri uri;
        long count = 0;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);

        } else {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        String[] projection = {
                MediaStore.Audio.Media.DATA
        };

        ContentResolver resolver = getApplicationContext().getContentResolver();

        Cursor cursor = resolver.query(uri, projection, null, null, null);
        while (cursor.moveToNext()) {
            String path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            if (path.contains("emulated")) {
                count++;

            }
        }
        cursor.close();
        return count;
    }

    /**
     * Shows a non-cancelable dialog for a permission that can no longer be requested in-app. Its
     * settings button opens this app's system details page but leaves the dialog open; only the
     * cancel button dismisses it.
     */
    void showGotoSettingsDialog() {
        View view = getLayoutInflater().inflate(R.layout.goto_settings_dialog_zak, null);
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivityZak.this).setView(view).create();
        alertDialog.setCancelable(false);
        TextView allow = view.findViewById(R.id.btnsettings);
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAppSettings(v);
            }
        });
        TextView btnCancel = view.findViewById(R.id.btncancelsetting);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();


    }

    /**
     * Explains a denied storage request and lets the user retry. Allow re-requests
     * storagePermissions with the given requestCode, so the result returns to the same branch of
     * onRequestPermissionsResult.
     */
    void showPermissionDialog(int requestCode) {
        View view = getLayoutInflater().inflate(R.layout.permission_dialog_zak, null);
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivityZak.this).setView(view).create();

        TextView allow = view.findViewById(R.id.btnallow);
        allow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requesting before dismiss is fine: the system prompt appears over this activity
                // either way.
                ActivityCompat.requestPermissions(MainActivityZak.this, storagePermissions, requestCode);
                alertDialog.dismiss();
            }
        });
        TextView btnCancel = view.findViewById(R.id.btncancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();


    }

    /**
     * Opens the system application-details screen for this package, where the user can grant
     * permissions by hand; the package URI is built from getPackageName.
     */
    public void openAppSettings(View v) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    //exit dialog
    void showExitDialog() {
        // Builds the exit dialog; the window is widened to full width and given a transparent
        // background so the layout's own shape shows.
        Dialog exitDialog = new Dialog(MainActivityZak.this);
        exitDialog.setContentView(R.layout.exit_dialog_zak);
        exitDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        exitDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        exitDialog.show();

        // The dialog is shown before being made non-cancelable; from then on back and outside taps
        // do not close it, leaving only its three buttons.
        exitDialog.setCancelable(false);

        AppCompatButton btnyes = exitDialog.findViewById(R.id.btn_yes);
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
                // finishAffinity closes this activity and those below it in the task with the same
                // affinity; System.exit(0) then ends the process.
                finishAffinity();
                System.exit(0);
            }
        });

        AppCompatButton btnno = exitDialog.findViewById(R.id.btn_no);
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();

            }
        });
        AppCompatButton rate_us = exitDialog.findViewById(R.id.btn_rate_us);
        rate_us.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rate us opens the app's store listing through ACTION_VIEW using this package
                // name, without closing the dialog.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(intent);

            }
        });
        exitDialog.show();

    }


    /**
     * Back never closes the activity directly; it always opens the exit dialog, whose yes button
     * is the way out.
     */
    @Override
    public void onBackPressed() {

        showExitDialog();

    }

    /**
     * Loads ads, computes every card's data synchronously on the main thread while access is held,
     * builds the card list and drawer, registers both result launchers, and fills the storage
     * header.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be set as content before findViewById for the banner container can find
        // it.
        binding = ActivityMainZakBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        //admob banner ad

        adAdmob = new AdAdmob(MainActivityZak.this);
        // The banner loads into the view with id banner from the inflated layout.
        adAdmob.BannerAd(findViewById(R.id.banner), MainActivityZak.this);
        // The interstitial that card taps show on every third tap.
        AdmbInterstitial.loadInterstitial(getApplicationContext());

        // Header and list views are cached in fields for later use in this method.
        recyclerView = binding.recyclerview;
        tvtotalStorage = binding.tvtotalstorage;
        tvusedStorage = binding.tvusedstorage;
        progressIndicator = binding.progressindicator;
        tvprogressStorage = binding.tvstorageprogess;


        // On Android 11 and later either runtime storage permissions or all-files access is enough
        // for images, videos and audio; below 11 only the runtime permissions count.
        if (hasStoragePermission() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager())) {

            imageFoldersLabel = "Folders: ";
            imageItemsLabel = "Items: ";
            imageUsedLabel = "Used: ";
            // storageState starts GONE and becomes VISIBLE only here, when both storage permissions
            // are held, or all-files access from Android 11 on. The same value goes to every card,
            // including contacts, documents and others.
            storageState = View.VISIBLE;
            // Each get...Size call also sets its unit field, so these calls must run before the
            // card rows read those units.
            imagesCount = Long.toString(getImagesCount());
            imagesSizeText = Long.toString(getImagesSize());

            imageDirectoriesCount = String.valueOf(getImageDirectories(this));


            videosCount = Long.toString(getVideosCount());
            videosSizeText = Long.toString(getVideosSize());
            videoDirectoriesCount=String.valueOf(getVideoDirectories(this));

            audioCount = Long.toString(getTotalMusicFiles());
            audioSizeText = Long.toString(getAudioSize());
            audioDirectoriesCount=String.valueOf(getMusicDirectories(this));

        }
        // Documents and others need all-files access on Android 11 and later, a stricter check
        // than the media cards; below 11 the runtime storage permissions suffice.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            if (Environment.isExternalStorageManager()) {

                documentFoldersLabel = "Folders: ";
                documentItemsLabel = "Items: ";
                documentUsedLabel = "Used: ";
                documentsCount = Long.toString(getDocumentsCount());
                documentsSizeText = Long.toString(getDocumentsSize());
                documentDirectoriesCount = String.valueOf(getDocumentDirectories(this));

                othersCount = Long.toString(getOthersCount());
                othersSizeText = Long.toString(getOthersSize());

                othersDirectoriesCount = String.valueOf(getOtherDirectories(this));


            }
        }
        else {
            if (hasStoragePermission()) {

                documentFoldersLabel = "Folders: ";
                documentItemsLabel = "Items: ";
                documentUsedLabel = "Used: ";
                documentsCount = Long.toString(getDocumentsCount());
                documentsSizeText = Long.toString(getDocumentsSize());
                documentDirectoriesCount = String.valueOf(getDocumentDirectories(this));

                othersCount = Long.toString(getOthersCount());
                othersSizeText = Long.toString(getOthersSize());

                othersDirectoriesCount = String.valueOf(getOtherDirectories(this));


            }

        }


        // Contacts need both read and write contacts permissions; otherwise the contacts card gets
        // null label and count.
        if (hasContactsPermission()) {
            contactsLabel = "Total Contacts: ";
            contactsCount = Long.toString(getContactsCount());


        }


        //recyclerview code
        homeModelList = new ArrayList<>();

        // The images labels are reused for the videos and audio cards, and the document labels for
        // the others card, so those cards show labels only when the matching access check passed.
        homeModelList.add(new HomeModelZak(R.drawable.ic_icon_image, "Scan Images", imageFoldersLabel, imageDirectoriesCount, imageItemsLabel, imagesCount, imageUsedLabel, imagesSizeText, imagesSizeUnit, storageState));
        homeModelList.add(new HomeModelZak(R.drawable.ic_icon_material_video, "Scan Videos", imageFoldersLabel, videoDirectoriesCount, imageItemsLabel, videosCount, imageUsedLabel, videosSizeText, videosSizeUnit, storageState));
        homeModelList.add(new HomeModelZak(R.drawable.ic_music_file, "Scan Audio", imageFoldersLabel, audioDirectoriesCount, imageItemsLabel, audioCount, imageUsedLabel, audioSizeText, audioSizeUnit, storageState));
        homeModelList.add(new HomeModelZak(R.drawable.ic_file, "Scan Documents", documentFoldersLabel, documentDirectoriesCount, documentItemsLabel, documentsCount, documentUsedLabel, documentsSizeText, documentsSizeUnit, storageState));
        // The contacts and empty-folders rows use the short constructor with one label and one
        // value; the empty-folders row passes null for both.
        homeModelList.add(new HomeModelZak(R.drawable.ic_path_5, "Scan Contacts", contactsLabel, contactsCount, storageState));
        homeModelList.add(new HomeModelZak(R.drawable.ic_group_21, "Scan Others", documentFoldersLabel, othersDirectoriesCount, documentItemsLabel, othersCount, documentUsedLabel, othersSizeText, othersSizeUnit, storageState));
        homeModelList.add(new HomeModelZak(R.drawable.path_4, "Scan Empty Folders", null, null, storageState));


        // The adapter receives this activity as both context and EventListenerZak.
        homeAdapter = new HomeRvAdapterZak(MainActivityZak.this, homeModelList, this);
        recyclerView.setAdapter(homeAdapter);
        // A GridLayoutManager with span count 1 lays the cards out as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(MainActivityZak.this, 1));

        //Drawerlayout working
        drawerLayout = binding.drawerlayout;
        navigationView = binding.navview;
        toolbar = binding.toolbar;
        // The toolbar becomes the action bar so the drawer toggle can manage its navigation icon.
        setSupportActionBar(toolbar);
        navigationView.setNavigationItemSelectedListener(this);

        // Passing null removes tinting so drawer menu icons keep their own colours.
        navigationView.setItemIconTintList(null);

        // The two strings are accessibility descriptions for opening and closing the drawer.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.opendrawer, R.string.closedrawer);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        // The settings drawable is set both as the toggle's home-as-up indicator and as the
        // toolbar's navigation icon.
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_settings);
        drawerToggle.syncState();
        toolbar.setNavigationIcon(R.drawable.ic_settings);

        // Images, videos, audio, others and empty folders all launch through allFilesLauncher. On
        // RESULT_OK its callback opens allFilesScreen, the screen of the card that was tapped.
        // Launchers are registered here in onCreate because registration has to happen before the
        // activity is started.
        allFilesLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Only RESULT_OK continues to the recorded screen; any other result leaves the
                // user on the home screen without a message.
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = new Intent(MainActivityZak.this, allFilesScreen);
                    startActivity(intent);

                }


            }
        });
        documentsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // On RESULT_OK the documents scan screen opens; other results are ignored.
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateDocumentsActivityZak.class);
                    startActivity(intent);

                }


            }
        });

        // The settings button opens the drawer anchored at the END edge, which is the right side
        // in left-to-right layouts.
        binding.settingImageBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.openDrawer(GravityCompat.END);
            }
        });
        // sizes are in MB
        long tStorage = getInternalStorageSpace();
        long uStorage = getInternalUsedSpace();
        long fStorage = getInternalFreeSpace();

        // "##.##" prints at most two fraction digits and drops trailing zeros, so 116.2109 shows
        // as 116.21 and 64.0 as 64.
        NumberFormat formatter = new DecimalFormat("##.##");
        // Totals of 1024 MB or more switch to GB using binary division: 119,000 MB becomes 119000
        // / 1024.0 = 116.21 GB.
        if (tStorage >= 1024) {
            tvtotalStorage.setText(formatter.format(tStorage / (1024.0)) + " GB");
        } else {
            tvtotalStorage.setText(formatter.format(tStorage) + " MB");
        }
        if (uStorage >= 1024) {
            tvusedStorage.setText(formatter.format(uStorage / (1024.0)) + " GB");
        } else {
            tvusedStorage.setText(formatter.format(uStorage) + " MB");
        }
        // The cast to float avoids integer division, which would give 0 for any used value below
        // the total; 60,000 of 119,000 MB gives about 50.42 percent.
        float per = uStorage / (float) tStorage * 100;
        tvprogressStorage.setText(formatter.format(per) + "%");
        progressIndicator.setIndeterminate(false);
        // The float percentage is truncated to an int for the ring, so 50.42 sets progress 50 on
        // the indicator's 0 to 100 range.
        progressIndicator.setProgress((int) per);


    }

    /**
     * Positions are 1-based and follow homeModelList: 1 images, 2 videos, 3 audio, 4 documents, 5
     * contacts, 6 others, 7 empty folders. Request codes match the position, except the others row
     * below Android 11, which uses 7, and the empty folders row, which uses 6.
     */
    @Override
    public void clicklistener(int position) {
        // Images card: on Android 11 and later it needs all-files access; below that, the runtime
        // storage permissions with request code 1.
        if (position == 1) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    // An interstitial shows only when one is loaded and clickCount is a multiple
                    // of 3, for example 0, 3 or 6; otherwise the scan screen opens at once.
                    if (AdmbInterstitial.mInterstitialAd != null && AdmbInterstitial.clickCount % 3 == 0) {
                        AdmbInterstitial.mInterstitialAd.show(MainActivityZak.this);
                        // The callback is attached right after show; whether the ad is dismissed
                        // or fails to show, the scan screen opens and a new interstitial is
                        // loaded, since a shown ad is not reused.
                        AdmbInterstitial.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                Intent intent = new Intent(MainActivityZak.this, DuplicateImagesActivityZak.class);
                                startActivity(intent);
                                AdmbInterstitial.loadInterstitial(getApplicationContext());
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                Intent intent = new Intent(MainActivityZak.this, DuplicateImagesActivityZak.class);
                                startActivity(intent);
                                AdmbInterstitial.loadInterstitial(getApplicationContext());
                            }
                        });
                    } else {
                        Intent intent = new Intent(MainActivityZak.this, DuplicateImagesActivityZak.class);
                        startActivity(intent);
                    }
                    // The counter advances on every tap that had access, whether or not an ad was
                    // shown.
                    AdmbInterstitial.clickCount++;

                } else {
                    // The target screen is recorded before launching so the shared
                    // allFilesLauncher callback knows which screen to open on RESULT_OK.
                    allFilesScreen = DuplicateImagesActivityZak.class;
                    try {
                        // Tries the per-package all-files access screen first, addressed with this
                        // package's URI.
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                        allFilesLauncher.launch(intent);

                    } catch (Exception e) {

                        // If building or launching the per-package intent throws, the general
                        // all-files access list is opened through the same launcher.
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        allFilesLauncher.launch(intent);

                    }
                }
            } else {
                if (hasStoragePermission()) {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateImagesActivityZak.class);
                    startActivity(intent);
                } else {
                    // Request code 1 routes the result to the images branch of
                    // onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, storagePermissions, 1);
                }
            }
        } else if (position == 2) {
            // Videos card: the same access rules and ad pacing as images, with request code 2
            // below Android 11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    if (AdmbInterstitial.mInterstitialAd != null && AdmbInterstitial.clickCount % 3 == 0) {
                        AdmbInterstitial.mInterstitialAd.show(MainActivityZak.this);
                        AdmbInterstitial.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                Intent intent = new Intent(MainActivityZak.this, DuplicateVideosActivityZak.class);
                                startActivity(intent);
                                AdmbInterstitial.loadInterstitial(getApplicationContext());
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                Intent intent = new Intent(MainActivityZak.this, DuplicateVideosActivityZak.class);
                                startActivity(intent);
                                AdmbInterstitial.loadInterstitial(getApplicationContext());
                            }
                        });
                    } else {
                        Intent intent = new Intent(MainActivityZak.this, DuplicateVideosActivityZak.class);
                        startActivity(intent);
                    }
                    AdmbInterstitial.clickCount++;
                } else {
                    // Marks the videos screen as the destination for the allFilesLauncher result.
                    allFilesScreen = DuplicateVideosActivityZak.class;
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                        allFilesLauncher.launch(intent);

                    } catch (Exception e) {

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        allFilesLauncher.launch(intent);
                    }
                }
            } else {
                if (hasStoragePermission()) {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateVideosActivityZak.class);
                    startActivity(intent);
                } else {
                    // Request code 2 resumes to the videos screen once both permissions are
                    // granted.
                    ActivityCompat.requestPermissions(this, storagePermissions, 2);
                }
            }
        } else if (position == 3) {
            // Audio card: same flow, targeting the audio scan screen, with request code 3 below
            // Android 11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    if (AdmbInterstitial.mInterstitialAd != null && AdmbInterstitial.clickCount % 3 == 0) {
                        AdmbInterstitial.mInterstitialAd.show(MainActivityZak.this);
                        AdmbInterstitial.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                Intent intent = new Intent(MainActivityZak.this, DuplicateAudiosActivityZak.class);
                                startActivity(intent);
                                AdmbInterstitial.loadInterstitial(getApplicationContext());
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                Intent intent = new Intent(MainActivityZak.this, DuplicateAudiosActivityZak.class);
                                startActivity(intent);
                                AdmbInterstitial.loadInterstitial(getApplicationContext());
                            }
                        });
                    } else {
                        Intent intent = new Intent(MainActivityZak.this, DuplicateAudiosActivityZak.class);
                        startActivity(intent);
                    }
                    AdmbInterstitial.clickCount++;
                } else {
                    // Records the audio screen for the launcher callback before settings are
                    // opened.
                    allFilesScreen = DuplicateAudiosActivityZak.class;
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                        allFilesLauncher.launch(intent);

                    } catch (Exception e) {

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);

                        allFilesLauncher.launch(intent);
                    }
                }
            } else {
                if (hasStoragePermission()) {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateAudiosActivityZak.class);
                    startActivity(intent);
                } else {
                    // Request code 3 maps to the audio branch of the permission result handler.
                    ActivityCompat.requestPermissions(this, storagePermissions, 3);
                }
            }

        } else if (position == 4) {
            // Documents card: same access checks, but settings are launched through
            // documentsLauncher, whose callback targets the documents screen on its own.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    if (AdmbInterstitial.mInterstitialAd != null && AdmbInterstitial.clickCount % 3 == 0) {
                        AdmbInterstitial.mInterstitialAd.show(MainActivityZak.this);
                        AdmbInterstitial.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                Intent intent = new Intent(MainActivityZak.this, DuplicateDocumentsActivityZak.class);
                                startActivity(intent);
                                AdmbInterstitial.loadInterstitial(getApplicationContext());
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                Intent intent = new Intent(MainActivityZak.this, DuplicateDocumentsActivityZak.class);
                                startActivity(intent);
                                AdmbInterstitial.loadInterstitial(getApplicationContext());
                            }
                        });
                    } else {
                        Intent intent = new Intent(MainActivityZak.this, DuplicateDocumentsActivityZak.class);
                        startActivity(intent);
                    }
                    AdmbInterstitial.clickCount++;
                } else {
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                        // No allFilesScreen assignment is needed because documentsLauncher's
                        // callback names its destination directly.
                        documentsLauncher.launch(intent);

                    } catch (Exception e) {

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        documentsLauncher.launch(intent);
                    }
                }
            } else {
                if (hasStoragePermission()) {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateDocumentsActivityZak.class);
                    startActivity(intent);
                } else {
                    // Request code 4 maps to the documents branch, which also re-checks
                    // hasStoragePermission before offering settings.
                    ActivityCompat.requestPermissions(this, storagePermissions, 4);
                }
            }

        } else if (position == 5) {
            // Contacts card: there is no Android version split; both contacts permissions decide
            // whether the screen opens or a request with code 5 is made.
            if (hasContactsPermission()) {
                if (AdmbInterstitial.mInterstitialAd != null && AdmbInterstitial.clickCount % 3 == 0) {
                    AdmbInterstitial.mInterstitialAd.show(MainActivityZak.this);
                    AdmbInterstitial.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent();
                            Intent intent = new Intent(MainActivityZak.this, DuplicateContactsActivityZak.class);
                            startActivity(intent);
                            AdmbInterstitial.loadInterstitial(getApplicationContext());
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            super.onAdFailedToShowFullScreenContent(adError);
                            Intent intent = new Intent(MainActivityZak.this, DuplicateContactsActivityZak.class);
                            startActivity(intent);
                            AdmbInterstitial.loadInterstitial(getApplicationContext());
                        }
                    });
                } else {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateContactsActivityZak.class);
                    startActivity(intent);
                }
                // Counts toward ad pacing the same way as the storage cards, sharing one counter
                // across all cards.
                AdmbInterstitial.clickCount++;
            } else {
                ActivityCompat.requestPermissions(this, contactPermissions, 5);
            }
        } else if (position == 6) {
            // Others card: same access flow as the media cards; below Android 11 it uses request
            // code 7, not 6.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    if (AdmbInterstitial.mInterstitialAd != null && AdmbInterstitial.clickCount % 3 == 0) {
                        AdmbInterstitial.mInterstitialAd.show(MainActivityZak.this);
                        AdmbInterstitial.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                Intent intent = new Intent(MainActivityZak.this, DuplicateOthersActivityZak.class);
                                startActivity(intent);
                                AdmbInterstitial.loadInterstitial(getApplicationContext());
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                                Intent intent = new Intent(MainActivityZak.this, DuplicateOthersActivityZak.class);
                                startActivity(intent);
                                AdmbInterstitial.loadInterstitial(getApplicationContext());
                            }
                        });
                    } else {
                        Intent intent = new Intent(MainActivityZak.this, DuplicateOthersActivityZak.class);
                        startActivity(intent);
                    }
                    AdmbInterstitial.clickCount++;
                } else {
                    // Records the others screen as the launcher target before settings open.
                    allFilesScreen = DuplicateOthersActivityZak.class;
                    try {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                        allFilesLauncher.launch(intent);

                    } catch (Exception e) {

                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                        allFilesLauncher.launch(intent);
                    }
                }
            } else {
                if (hasStoragePermission()) {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateOthersActivityZak.class);
                    startActivity(intent);
                } else {
                    // Request code 7 resumes to the others screen in onRequestPermissionsResult.
                    ActivityCompat.requestPermissions(this, storagePermissions, 7);
                }
            }

        } else if (position == 7) {
            // Empty folders: all-files access from Android 11 on, the storage permissions (request
            // code 6) below it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Environment.isExternalStorageManager() : hasStoragePermission()) {
                // Same ad pacing as the other cards; both callbacks open the empty folders screen
                // and reload the ad.
                if (AdmbInterstitial.mInterstitialAd != null && AdmbInterstitial.clickCount % 3 == 0) {
                    AdmbInterstitial.mInterstitialAd.show(MainActivityZak.this);
                    AdmbInterstitial.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            startActivity(new Intent(MainActivityZak.this, EmptyFoldersActivityZak.class));
                            AdmbInterstitial.loadInterstitial(getApplicationContext());
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            startActivity(new Intent(MainActivityZak.this, EmptyFoldersActivityZak.class));
                            AdmbInterstitial.loadInterstitial(getApplicationContext());
                        }
                    });
                } else {
                    startActivity(new Intent(MainActivityZak.this, EmptyFoldersActivityZak.class));
                }
                AdmbInterstitial.clickCount++;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                allFilesScreen = EmptyFoldersActivityZak.class;
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
                allFilesLauncher.launch(intent);
            } else {
                ActivityCompat.requestPermissions(this, storagePermissions, 6);
            }
        }
    }

    /**
     * Public wrapper that finishes only this activity.
     */
    public void finishactivity() {
        finish();
    }

    /**
     * Both read and write external storage must be granted; holding only one returns false, so the
     * caller asks for both again.
     */
    boolean hasStoragePermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * True only when both read and write contacts are granted.
     */
    boolean hasContactsPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Total size of the data partition in whole MiB: blockCount times blockSize, divided by
     * 1,048,576. Example: 30,000,000 blocks of 4096 bytes is 122,880,000,000 bytes, truncated to
     * 117,187.
     */
    public long getInternalStorageSpace()

    {
        StatFs internalStatFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long internalTotal;

        internalTotal =
                ((internalStatFs.getBlockCountLong() * internalStatFs.getBlockSizeLong()) / (1024 * 1024));


        return internalTotal;
    }


    /**
     * Space available to the app on the data partition in whole MiB, from available blocks times
     * block size; computed in onCreate but not shown anywhere.
     */
    public long getInternalFreeSpace() {
        StatFs internalStatsFS = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long internalFree = (internalStatsFS.getAvailableBlocksLong()
                * internalStatsFS.getBlockSizeLong()) / (1024*1024);
        return internalFree;
    }


    /**
     * Used space in MiB is the total minus available space, each truncated to MiB separately, so
     * blocks not available to the app are counted as used.
     */
    public long getInternalUsedSpace() {
        StatFs internalStatFs = new StatFs(Environment.getDataDirectory().getAbsolutePath());
        long internalTotal;

        // Products are in long arithmetic; the divisor 1024 * 1024 is an int 1,048,576, which fits
        // without overflow.
        internalTotal = ((internalStatFs.getBlockCountLong() *
                internalStatFs.getBlockSizeLong()) / (1024 * 1024));

        long internalFree = internalTotal - (internalStatFs.getAvailableBlocksLong()
                * internalStatFs.getBlockSizeLong()) / (1024*1024);


        return internalFree;


    }

    /**
     * Handles the three drawer items; every branch closes the drawer at the END edge, and true is
     * returned for any id, marking the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();


        if (id == R.id.itm_share) {
            // Sends plain text containing the app's store listing built from the package name,
            // through a system chooser.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out my app at: https://play.google.com/store/apps/details?id=" + getPackageName());
            shareIntent.setType("text/plain");
            startActivity(Intent.createChooser(shareIntent, "Share App"));
            drawerLayout.closeDrawer(GravityCompat.END);


        } else if (id == R.id.itm_rateus) {
            // Shows the rating dialog full width with a transparent background;
            // setCancelable(false) leaves only the submit and cancel buttons to close it.
            Dialog dialog = new Dialog(MainActivityZak.this);
            dialog.setContentView(R.layout.rating_screen_zak);

            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            dialog.show();
            dialog.setCancelable(false);
            RatingBar ratingBar = dialog.findViewById(R.id.simplerating);
            Button sub = dialog.findViewById(R.id.btnsubmit);
            sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ratings of 3.0 stars or less open an email chooser prefilled with a
                    // recipient and subject for feedback; higher ratings open the store listing.
                    // Both paths dismiss the dialog.
                    if (ratingBar.getRating() <= 3.0) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"example@gmail.com"});
                        intent.putExtra(Intent.EXTRA_SUBJECT, "App Feedback");
                        intent.putExtra(Intent.EXTRA_TEXT, "Share Your feedback here");
                        startActivity(Intent.createChooser(intent, "Choose an Email client"));
                        dialog.dismiss();
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(intent);
                        dialog.dismiss();
                    }

                }
            });
            Button cancel = dialog.findViewById(R.id.btncancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.show();
            drawerLayout.closeDrawer(GravityCompat.END);

        } else if (id == R.id.itm_privacy) {
            //privacy policy
                View view = getLayoutInflater().inflate(R.layout.privacy_policy_zak, null);
                AlertDialog privacy = new AlertDialog.Builder(MainActivityZak.this).setView(view).create();
                Button btnClose = view.findViewById(R.id.imgclose);
                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        privacy.dismiss();

                    }
                });
                privacy.show();

            drawerLayout.closeDrawer(GravityCompat.END);

        }


        return true;
    }

    /**
     * Request codes: 1 images, 2 videos, 3 audio, 4 documents, 5 contacts, 6 empty folders, 7
     * others. An empty grantResults array, as when the request is interrupted, is ignored. Indices
     * 0 and 1 follow the order of the requested permission array.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                boolean readStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (readStorage && writeStorage) {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateImagesActivityZak.class);
                    startActivity(intent);

                } else {
                    // A rationale flag of true means a retry is still allowed, so the custom
                    // dialog asks again; false after a denial sends the user to the settings
                    // dialog instead.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivityZak.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showPermissionDialog(1);
                    } else {
                        showGotoSettingsDialog();
                    }
                }
            }

        } else if (requestCode == 2) {

            // Videos: both grants open the videos screen; otherwise the same retry-or-settings
            // choice as images.
            if (grantResults.length > 0) {

                boolean readStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (readStorage && writeStorage) {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateVideosActivityZak.class);
                    startActivity(intent);
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivityZak.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showPermissionDialog(2);
                    } else {
                        showGotoSettingsDialog();
                    }
                }
            }
        } else if (requestCode == 3) {

            // Audio: both grants open the audio screen; a denial leads to the retry dialog or the
            // settings dialog.
            if (grantResults.length > 0) {

                boolean readStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (readStorage && writeStorage) {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateAudiosActivityZak.class);
                    startActivity(intent);
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivityZak.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showPermissionDialog(3);
                    } else {
                        showGotoSettingsDialog();
                    }
                }
            }

        } else if (requestCode == 4) {

            // Documents: both grants open the documents screen.
            if (grantResults.length > 0) {
                boolean readStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (readStorage && writeStorage) {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateDocumentsActivityZak.class);
                    startActivity(intent);

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivityZak.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showPermissionDialog(4);
                    } else if (!hasStoragePermission()) {
                        showGotoSettingsDialog();
                    }

                }
            }
        } else if (requestCode == 5) {
            // Contacts: index 0 is read and index 1 is write, matching contactPermissions.
            if (grantResults.length > 0) {
                boolean readContacts = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeContacts = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (readContacts && writeContacts) {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateContactsActivityZak.class);
                    startActivity(intent);

                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivityZak.this, Manifest.permission.WRITE_CONTACTS)) {
                        // Builds its own retry dialog because showPermissionDialog always requests
                        // storage permissions; this one re-requests contactPermissions with code
                        // 5.
                        View view = getLayoutInflater().inflate(R.layout.permission_dialog_zak, null);
                        AlertDialog alertDialog = new AlertDialog.Builder(MainActivityZak.this).setView(view).create();

                        TextView allow = view.findViewById(R.id.btnallow);
                        allow.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ActivityCompat.requestPermissions(MainActivityZak.this, contactPermissions, 5);
                                alertDialog.dismiss();
                            }
                        });
                        TextView btnCancel = view.findViewById(R.id.btncancel);
                        btnCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                alertDialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } else {
                        showGotoSettingsDialog();
                    }
                }
            }
        } else if(requestCode==6){

            // Empty folders: both grants open the empty folders screen; otherwise retry with code
            // 6 or the settings dialog.
            if (grantResults.length > 0) {
                boolean readStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (readStorage && writeStorage) {
                    Intent intent = new Intent(MainActivityZak.this, EmptyFoldersActivityZak.class);
                    startActivity(intent);

                }

                else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivityZak.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showPermissionDialog(6);
                    } else {
                        showGotoSettingsDialog();
                    }
                }
            }

        }else if(requestCode==7){

            // Others: both grants open the others screen; a denial retries with code 7 or offers
            // settings.
            if (grantResults.length > 0) {
                boolean readStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean writeStorage = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                if (readStorage && writeStorage) {
                    Intent intent = new Intent(MainActivityZak.this, DuplicateOthersActivityZak.class);
                    startActivity(intent);

                }

                else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivityZak.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        showPermissionDialog(7);
                    } else {
                        showGotoSettingsDialog();
                    }
                }
            }

        }
    }

}
