/*
 * Finds duplicate files among ten document and package MIME types on emulated storage and lets the
 * user delete the copies they check. onCreate builds the progress dialog and starts
 * loadDuplicates. That method uses one worker thread to checksum every matching MediaStore row,
 * groups rows whose checksums are equal, and hands the groups to showResults on the main thread.
 * The adapter's check changes flow back through ondatachange and setsize, which recount the
 * checked children for the delete button and the size label. The delete button runs a second
 * worker that removes every checked child through MediaStore, then reports the count.
 */
package duplicate.file.remover.data.cleaner.Activities;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import duplicate.file.remover.data.cleaner.AdAdmob;
import duplicate.file.remover.data.cleaner.Adapters.OtherRvAdapterZak;
import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.OthersChildZak;
import duplicate.file.remover.data.cleaner.Models.OthersModelZak;
import duplicate.file.remover.data.cleaner.R;
import duplicate.file.remover.data.cleaner.Utils.DeleteDialogZak;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Scans MediaStore files of the ten "other" types (doc, docx, xls, xlsx, ppt, txt, rtx, rtf, html,
 * apk) on emulated storage, groups files with identical MD5 digests and deletes the checked ones.
 */
public class DuplicateOthersActivityZak extends AppCompatActivity implements OnDataChangeListenerZak {

    RecyclerView recyclerView;
    CardView deleteButton;
    OtherRvAdapterZak othersAdapter;
    /**
     * quantity shows the checked-file count, size shows their total size, and duplicatecount shows
     * the bracketed count; all three are refreshed by ondatachange and setsize.
     */
    TextView quantity, size, duplicatecount;
    /**
     * One OthersModelZak per checksum group, filled by the scan worker before showResults runs;
     * the delete worker and both counters walk this same list.
     */
    ArrayList<OthersModelZak> othersGroups;
    ImageView toolbar;
    /**
     * Flat list of every "path/id" entry added while grouping, kept across groups so each entry
     * becomes a child only once.
     */
    List<OthersChildZak> othersItems;
    private static final String TAG = "TAG";
    ExecutorService executor;
    Handler handler;
    Dialog progressDialog;
    AppCompatButton stopscan;
    TextView progress, scannedItems;
    ProgressBar progressBar;
    MainActivityZak mainActivity;
    /**
     * Written by the worker before scanning and read by the progress Runnables as the denominator
     * of the "scanned/total" text.
     */
    long totalfiles = 0;
    /**
     * Builds ten "mime_type=?" terms joined by OR, so it needs exactly the ten arguments that
     * selectionArgs returns, in that order.
     */
    static final String SELECTION = String.join(" OR ", Collections.nCopies(10, MediaStore.Files.FileColumns.MIME_TYPE + "=?"));

    /**
     * The MIME types of the home screen's others counters, one for each "=?" in SELECTION.
     */
    static String[] selectionArgs() {
        // The MIME types are looked up from these extensions at call time, so the query matches
        // whatever types the platform's MimeTypeMap maps them to.
        String[] extensions = {"doc", "docx", "xls", "xlsx", "ppt", "txt", "rtx", "rtf", "html", "apk"};
        String[] types = new String[extensions.length];
        for (int i = 0; i < extensions.length; i++) {
            types[i] = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensions[i]);
        }
        return types;
    }
    /**
     * Counts the rows the scan will actually hash, using the same query and the same "emulated"
     * path test as loadDuplicates, so the progress bar's maximum equals the number of progress
     * ticks.
     */
    long getTotalFiles(){
        long totalFiles = 0;

        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns._ID,};
        

        ContentResolver contentResolver = getApplicationContext().getContentResolver();

        Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"), projection, SELECTION, selectionArgs(), null);

        while (cursor.moveToNext()) {
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            if (filePath.contains("emulated")) {
                totalFiles++;
            }
        }
        cursor.close();

        return totalFiles;
    }

    void setClickListeners() {
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Confirmation dialog; it cannot be dismissed by tapping outside, only by its
                // delete or cancel buttons.
                Dialog dialog = new Dialog(DuplicateOthersActivityZak.this);
                dialog.setContentView(R.layout.deleteitems_dialog_zak);

                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                dialog.setCancelable(false);

                TextView btndelete = dialog.findViewById(R.id.btndeleteitems);

                btndelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteDialog.show();
                        // Deletion runs on its own single-thread executor so MediaStore and file
                        // I/O stay off the main thread; the result is posted back through a
                        // main-looper Handler.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Sums the row counts returned by ContentResolver.delete, so it
                                // counts MediaStore rows removed rather than children checked.
                                int deleted = 0;
                                try {
                                    ContentResolver contentResolver = getContentResolver();
                                    // Every group and every checked child is visited, including
                                    // the first child of each group when the user has checked it.
                                    for (int j = 0; j < othersGroups.size(); j++) {
                                        for (int k = 0; k < othersGroups.get(j).getChildList().size(); k++) {
                                            {
                                                if (othersGroups.get(j).getChildList().size() > 0) {
                                                    if (othersGroups.get(j).getChildList().get(k).isCheck()) {
                                                        // A file the app may not delete is skipped.
                                                        try {
                                                            // Each child's file id is the MediaStore _ID
                                                            // captured during the scan and is appended to the
                                                            // external files URI. A non-numeric id throws
                                                            // NumberFormatException, which the outer catch
                                                            // handles, so that ends the whole loop.
                                                            deleted += contentResolver.delete(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), Long.parseLong(othersGroups.get(j).getChildList().get(k).getFileid())), null, null);
                                                        } catch (SecurityException e) {
                                                            e.printStackTrace();
                                                            continue;
                                                        }
                                                        String path;

                                                        path = othersGroups.get(j).getChildList().get(k).getFilepath();
                                                        // Splits the path on the text after its last slash
                                                        // and rejoins the pieces before passing the result
                                                        // to deleteOthersFile.
                                                        String name = path.substring(path.lastIndexOf("/") + 1);
                                                        String[] strNew = path.split(name);

                                                        StringBuilder strn = new StringBuilder();
                                                        for (String s : strNew) {
                                                            strn.append(s);
                                                        }
                                                        path = strn.toString();

                                                        // On versions before Android R, the path is also
                                                        // removed directly through java.io.File and the
                                                        // media scanner, and the outcome is only logged.
                                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

                                                            Log.e(TAG, "Path: " + path + " Delete status: " + deleteOthersFile(path));
                                                        }

                                                    }

                                                }
                                            }
                                        }
                                    }
                                } catch (NumberFormatException | java.lang.SecurityException e) {
                                    e.printStackTrace();
                                }
                                Looper.prepare();

                                // The deleted dialog shows the files that were deleted.
                                int deletedCount = deleted;
                                // The 300 ms delay lets the "deleting" dialog stay visible
                                // briefly. The Runnable then swaps it for the result dialog,
                                // refreshes the counters and closes the confirmation dialog.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        deleteDialog.dismiss();
                                        showDeletedDialog(deletedCount);
                                        mainActivity.finishactivity();
                                        ondatachange(0);
                                        dialog.dismiss();
                                    }
                                }, 300);

                            }
                        });
                        executor.shutdown();
                    }
                });
                TextView btncancel = dialog.findViewById(R.id.btncanceldelete);

                btncancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });
                dialog.show();

            }
        });
    }

    /**
     * Reports how many items were deleted; its done button finishes this activity through
     * ondoneclick.
     */
    void showDeletedDialog(int items) {
        Dialog dialog = new Dialog(DuplicateOthersActivityZak.this);
        dialog.setContentView(R.layout.dialogitems_deleted_zak);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.setCancelable(false);
        TextView tvitems=dialog.findViewById(R.id.tvitemsquatity);
        tvitems.setText(items+" Item's");
        TextView btndone = dialog.findViewById(R.id.tvdone);
        btndone.setOnClickListener(view -> ondoneclick(dialog,view));
        dialog.show();

    }

    public void ondoneclick(Dialog dialog, View view) {
        finish();
        dialog.dismiss();
    }

    /**
     * Returns the result of File.delete, or false when the file is not there. After each delete,
     * it asks the media scanner to rescan the path and removes the MediaStore row for any URI the
     * scan reports. A second attempt with the same steps runs when the file still exists after the
     * first.
     */
    boolean deleteOthersFile(String path) {
        boolean deleted = false;

        File file = new File(path);
        if (file.exists()) {
            deleted = file.delete();
            MediaScannerConnection.scanFile(this,
                    new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        public void onScanCompleted(String path, Uri uri) {
                            ContentResolver contentResolver = getContentResolver();
                            if (uri != null) {
                                contentResolver.delete(uri, null, null);
                            }
                        }
                    });
        }
        if (file.exists()) {
            deleted = file.delete();
            MediaScannerConnection.scanFile(this,
                    new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        public void onScanCompleted(String path, Uri uri) {
                            ContentResolver contentResolver = getContentResolver();
                            if (uri != null) {
                                contentResolver.delete(uri, null, null);
                            }
                        }
                    });
        }
        return deleted;
    }

    void loadDuplicates() {
        // The executor is kept in a field so onDestroy and onStopScanClicked can reach it; the
        // local handler is bound to the main looper to deliver the results.
        executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // duplicatesList is scratch space for the first and current entries of a checksum
                // when they match, and it is cleared after every row.
                ArrayList<String> duplicatesList = new ArrayList<>();
                // virtualFiles and duplicateLists map a checksum to the same list object, so
                // entries appended through one are seen through the other. duplicateLists decides
                // which groups are built, and virtualFiles supplies their members.
                HashMap<String, List<String>> virtualFiles = new HashMap<>();
                HashMap<String, List<String>> duplicateLists = new HashMap<>();
                // Maps each checksum to the first "path/id" entry seen with it; a later file with
                // that checksum turns the pair into a group.
                HashMap<String, String> singleFiles = new HashMap<>();
                List<String> alreadyAddedFiles = new ArrayList<>();
                ArrayList<String> alreadyListedFiles = new ArrayList<>();

                ContentResolver contentResolver = getApplicationContext().getContentResolver();

                String[] projection = new String[]{MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns._ID,};
                

                Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"), projection, SELECTION, selectionArgs(), null);

                int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                int idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);

                // Counted before the loop so setMax and every "scanned/total" update share the
                // same denominator.
                totalfiles = getTotalFiles();

                long scanned = 0;
                progressBar.setMax((int) totalfiles);

                try {
                    while (cursor.moveToNext()) {
                        // Once the activity is destroyed, the remaining rows are skipped without
                        // hashing, and the check after the loop returns before any grouping.
                        if (isDestroyed()) {
                            continue;
                        }
                        String filePath = cursor.getString(dataColumnIndex);
                        String fileId = cursor.getString(idColumnIndex);

                        if (filePath.contains("emulated")) {
                            File file = new File(filePath);
                            String checksum;
                            try {
                                // Uses the checksum helper from the documents screen; equal
                                // checksums are what make two files duplicates here.
                                checksum = DuplicateDocumentsActivityZak.getFileChecksum(file);
                            } catch (IOException | OutOfMemoryError e) {
                                // A file that can't be read is left out of the scan.
                                e.printStackTrace();
                                continue;
                            }

                            // Example: a.doc with id 5 is stored in singleFiles. A later b.doc
                            // with id 9 and the same checksum creates the group [a.doc/5,
                            // b.doc/9]. A third match, c.doc/12, takes the else branch and is
                            // appended, giving three members.
                            if (singleFiles.containsKey(checksum)) {
                                duplicatesList.add(singleFiles.get(checksum));
                                // Entries are encoded as "filePath/fileId", so the id can be
                                // recovered as the text after the last slash.
                                duplicatesList.add(filePath + "/" + fileId);
                                if (!virtualFiles.containsKey(checksum)) {
                                    for (String item : duplicatesList) {
                                        List<String> duplicateFiles = new ArrayList<>();

                                        // Only the first pass of this loop creates and registers
                                        // the list; later passes skip that step and add their item
                                        // to the same list. The contains check prevents repeated
                                        // entries.
                                        if (!virtualFiles.containsKey(checksum)) {
                                            virtualFiles.put(checksum, duplicateFiles);

                                            if (!duplicateLists.containsKey(checksum)) {
                                                duplicateLists.put(checksum, duplicateFiles);
                                            }
                                        }

                                        if (!virtualFiles.get(checksum).contains(item)) {
                                            virtualFiles.get(checksum).add(item);
                                        }

                                    }
                                } else {
                                    virtualFiles.get(checksum).add(filePath + "/" + fileId);
                                }
                            } else {
                                singleFiles.put(checksum, filePath + "/" + fileId);
                            }

                            duplicatesList.clear();
                            // Progress counts only rows that passed the "emulated" test and were
                            // hashed, matching getTotalFiles. The final copy is required because
                            // the Runnable captures it.
                            long finalScanned = ++scanned;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    scannedItems.setText(finalScanned + "/" + totalfiles);
                                    progressBar.setProgress((int) finalScanned);

                                }
                            });
                        }

                    }
                } catch (IllegalArgumentException | NoSuchAlgorithmException e) {
                    // A query column error or an unavailable digest algorithm ends the scan here
                    // with no results posted.
                    e.printStackTrace();
                    cursor.close();
                    return;
                }

                cursor.close();
                if (isDestroyed()) {
                    return;
                }

                // Builds one OthersModelZak per duplicate checksum, walking that checksum's shared
                // list from virtualFiles.
                for (Map.Entry<String, List<String>> item : duplicateLists.entrySet()) {
                    ListIterator<String> iterator = virtualFiles.get(item.getKey()).listIterator();
                    String entryPath;
                    while (iterator.hasNext()) {
                        entryPath = iterator.next();
                        if (!alreadyAddedFiles.contains(entryPath)) {

                            // Placeholder children hold the raw "path/id" entry and a checked
                            // flag, which the second pass below turns into display children.
                            othersItems.add(new OthersChildZak(entryPath, true));

                            alreadyAddedFiles.add(entryPath);
                        }
                    }

                    // The whole othersItems list is walked, but alreadyListedFiles lets through
                    // only entries not used by an earlier group, so lst holds just this group's
                    // files.
                    ListIterator<OthersChildZak> childIterator = othersItems.listIterator();
                    ArrayList<OthersChildZak> lst = new ArrayList<>();
                    while (childIterator.hasNext()) {
                        StringBuilder tempPath = new StringBuilder();
                        StringBuilder nameBuilder = new StringBuilder();
                        OthersChildZak document = childIterator.next();
                        if (!alreadyListedFiles.contains(document.getFilepath())) {
                            alreadyListedFiles.add(document.getFilepath());

                            String tempname = document.getFilepath();
                            String name = tempname.substring(tempname.lastIndexOf("/") + 1);
                            // Keeps everything up to and including the last slash, dropping the
                            // id. For example, "/storage/emulated/0/a.doc/5" becomes
                            // "/storage/emulated/0/a.doc/".
                            String[] strNew = {tempname.substring(0, tempname.lastIndexOf("/") + 1)};
                            for (String s : strNew) {
                                tempPath.append(s);
                            }

                            tempname = tempPath.toString();
                            // Takes the last segment before the trailing slash, "a.doc/", and the
                            // split below drops the slash to leave the display name "a.doc".
                            String p = tempname.substring(tempname.lastIndexOf("/", tempname.length() - 2) + 1);

                            String[] nameParts = p.split("/");
                            for (String s : nameParts) {
                                nameBuilder.append(s);
                            }
                            File tempfile = new File(tempname);
                            long size;
                            String doc_size;

                            // The length is read from the path without its id, so it is the size
                            // of the file itself.
                            size = tempfile.length();

                            // Uses decimal units with factors of 1000. For example, 2,500,000
                            // bytes gives "2.50 mb". The ".00" pattern prints values under one
                            // with no leading zero, so 500 bytes gives ".50 kb".
                            if (size >= 1000000000) {
                                doc_size = decimalFormat.format((size / 1000.0) / 1000.0 / 1000.0) + " gb";
                            } else if (size >= 1000000) {
                                doc_size = decimalFormat.format((size / 1000.0) / 1000.0) + " mb";
                            } else {
                                doc_size = decimalFormat.format(size / 1000.0) + " kb";
                            }

                            // The raw byte count is stored as the file size string that setsize
                            // parses later. The check flag is false for the first child only, so a
                            // group of three starts as unchecked, checked, checked, keeping one
                            // copy by default.
                            lst.add(new OthersChildZak(name, tempname, nameBuilder.toString(), String.valueOf(size), doc_size, !lst.isEmpty() && document.isCheck()));
                        }
                    }

                    othersGroups.add(new OthersModelZak(lst));
                }
                Looper.prepare();
                // Results are handed to the main thread, which builds the adapter over
                // othersGroups.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showResults(othersGroups);
                    }
                });

                // This uses the activity's Handler, created on the main thread in onCreate, so the
                // progress dialog closes 500 ms later, after the results are shown.
                DuplicateOthersActivityZak.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 500);

            }
        });
        executor.shutdown();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        // progressDialog is created unconditionally in onCreate, so it is never null here.
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
    }

    /**
     * Handler for the progress dialog's stop button. It closes the dialog and leaves the screen
     * without showing any partial results.
     */
    public void onStopScanClicked(View view) {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();

    }

    /**
     * With no groups, this opens NoDuplicatesActivityZak with this screen's title and finishes.
     * The adapter is attached either way, with this activity passed as its
     * OnDataChangeListenerZak.
     */
    void showResults(ArrayList<OthersModelZak> results) {
        if (results.size() == 0) {
            Intent intent = new Intent(DuplicateOthersActivityZak.this, NoDuplicatesActivityZak.class);
            intent.putExtra("name", "Remover Duplicate Others");
            startActivity(intent);
            finish();
        }
        othersAdapter = new OtherRvAdapterZak(this, results, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(othersAdapter);
    }

    DeleteDialogZak deleteDialog;
    /**
     * Shared by the scan worker for per-file size labels, in the same ".00" format that setsize
     * uses.
     */
    DecimalFormat decimalFormat = new DecimalFormat(".00");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_others_zak);
        RelativeLayout relativeLayout = findViewById(R.id.banner);
        AdAdmob admob = new AdAdmob(this);
        admob.BannerAd(relativeLayout, this);
        recyclerView = findViewById(R.id.rv_others);
        deleteButton = findViewById(R.id.cvdeleteothers);
        quantity = findViewById(R.id.tvothersfilesquantity);
        size = findViewById(R.id.tvsizeofothersfiles);
        toolbar = findViewById(R.id.otherstoolbar);
        duplicatecount = findViewById(R.id.tvduplicateothersquantity);
        othersGroups = new ArrayList<>();
        othersItems = new ArrayList<>();
        // Only used by the delete flow, which calls finishactivity on it after deleting.
        mainActivity = new MainActivityZak();
        // Created on the main thread, so Runnables posted to it run on the UI thread.
        handler = new Handler();
        progressDialog = new Dialog(this, R.style.DialogTheme);
        deleteDialog = new DeleteDialogZak(this);
        deleteDialog.setCancelable(false);
        progressDialog.setCancelable(false);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.blue);
        progressDialog.setContentView(R.layout.progress_dialog_zak);
        // The progress views must be looked up before loadDuplicates starts, because the worker
        // updates progressBar and scannedItems directly.
        progressBar = progressDialog.findViewById(R.id.progressindicator);
        progress = progressDialog.findViewById(R.id.tv_loading);
        scannedItems = progressDialog.findViewById(R.id.tvItemsScanned);
        stopscan = progressDialog.findViewById(R.id.btnStopScan);
        progress.setText("Scanning Others");

        progressDialog.show();

        setClickListeners();

        // The counters run once with no groups yet, so the delete button starts hidden and the
        // size reads "Size: .00 Kb".
        ondatachange(0);
        setsize(0);
        loadDuplicates();

        stopscan.setOnClickListener(this::onStopScanClicked);
        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void ondatachange(int i) {
        int count = 0;
        for (int j = 0; j < othersGroups.size(); j++) {
            for (OthersChildZak itemChild : othersGroups.get(j).getChildList()) {
                if (itemChild.isCheck())
                    count++;
            }
        }
        count += i;
        duplicatecount.setText("(" + count + ")");
        // checkedCount keeps the last total, including the i offset but before it is clamped to
        // zero.
        checkedCount = count;
        if (count <= 0) {
            deleteButton.setVisibility(View.GONE);
            count = 0;
        }
        if (count > 0) {
            String items = String.valueOf(count);
            if (count <= 9) {
                deleteButton.setVisibility(View.VISIBLE);
                quantity.setText("0" + items + " File(s) " + "|");
                return;
            } else {
                deleteButton.setVisibility(View.VISIBLE);
                quantity.setText(items + " File(s) " + "|");
                return;
            }
        }

    }

    int checkedCount = 0;

    @Override
    public void setsize(int i) {
        AtomicLong num = new AtomicLong();
        for (int j = 0; j < othersGroups.size(); j++) {
            for (int k = 0; k < othersGroups.get(j).getChildList().size(); k++) {
                if (othersGroups.get(j).getChildList().size() > 0 && (othersGroups.get(j).getChildList().get(k).isCheck())) {
                    String docsize = othersGroups.get(j).getChildList().get(k).getFilesize();
                    num.addAndGet((long) Double.parseDouble(docsize));
                }
            }
        }

        DecimalFormat df = new DecimalFormat(".00");

        if (num.get() >= 1000000000) {
            double sizeInUnits = num.get() / 1000.0;
            sizeInUnits = sizeInUnits / 1000.0;
            sizeInUnits = sizeInUnits / 1000.0;
            size.setText("Size: " + df.format(sizeInUnits) + " Gb");
        } else if (num.get() >= 1000000) {
            double sizeInUnits = num.get() / 1000.0;
            sizeInUnits = sizeInUnits / 1000.0;
            size.setText("Size: " + df.format(sizeInUnits) + " Mb");
        } else {
            double sizeInUnits = num.get() / 1000.0;
            size.setText("Size: " + df.format(sizeInUnits) + " Kb");
        }
    }
}
