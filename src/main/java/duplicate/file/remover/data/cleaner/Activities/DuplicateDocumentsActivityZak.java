/*
 * Finds duplicate documents (PDFs and application/vnd MIME types) on emulated storage by MD5
 * checksum and lets the user delete the extra copies. onCreate builds the views and a progress
 * dialog. loadDuplicates then queries MediaStore on a single-thread executor, hashes each file
 * with getFileChecksum and groups the paths by checksum. Back on the main thread, showResults
 * hands those groups to the RecyclerView adapter. The activity is the adapter's
 * OnDataChangeListenerZak: ondatachange and setsize recount checked items and their bytes from
 * mdocumentsmodel. The delete button asks for confirmation, removes checked entries on another
 * executor, then shows a count dialog.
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
import duplicate.file.remover.data.cleaner.Adapters.DocumentsRvAdapterZak;
import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.DocumentsChildZak;
import duplicate.file.remover.data.cleaner.Models.DocumentsModelZak;
import duplicate.file.remover.data.cleaner.R;
import duplicate.file.remover.data.cleaner.Utils.DeleteDialogZak;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class DuplicateDocumentsActivityZak extends AppCompatActivity implements OnDataChangeListenerZak {

    RecyclerView recyclerView;
    CardView deleteButton;
    DocumentsRvAdapterZak docadapter;
    TextView quantity, size, duplicatecount;
    /**
     * One DocumentsModelZak per checksum group. It is filled on the scan thread and read by the
     * adapter, ondatachange, setsize and the delete loop.
     */
    ArrayList<DocumentsModelZak> mdocumentsmodel;
    ImageView toolbar;
    /**
     * Flat list of every duplicate "path/id" entry across all groups. loadDuplicates walks it once
     * per group, so it only grows during a scan.
     */
    List<DocumentsChildZak> mdocumentschild;
    private static final String TAG = "TAG";
    /**
     * Executor for the scan. onDestroy and onStopScanClicked check it before calling shutdownNow.
     */
    ExecutorService executor;
    /**
     * Created in onCreate on the main thread. The scan uses it to dismiss the progress dialog
     * after a delay.
     */
    Handler handler;
    Dialog progressDialog;
    AppCompatButton stopscan;
    TextView progress, scannedItems;
    ProgressBar progressBar;
    /**
     * Constructed directly with new in onCreate. Only its finishactivity is called, after a
     * deletion.
     */
    MainActivityZak mainActivity;
    /**
     * Denominator of the progress text and the progress bar maximum. It is set from getTotalFiles
     * at the start of a scan.
     */
    long totalfiles = 0;
    /**
     * Reads the whole file through a buffer sized by file length and returns the MD5 digest as 32
     * lowercase hex characters. The stream is closed even if a read throws.
     */
    public static String getFileChecksum(File file) throws IOException, NoSuchAlgorithmException {
        FileInputStream fis = new FileInputStream(file);

        // Integer division in decimal megabytes. For example, 45,000,000 bytes gives 45, which
        // lands in the 30-or-more branch with a 10,000,000-byte buffer.
        long fileSizeInMB = file.length() / 1000 / 1000;
        byte[] buffer;

        // The buffer stops at 40,000,000 bytes so that it fits the app's heap.
        if (fileSizeInMB >= 1000) {
            buffer = new byte[40000000];
        } else if (fileSizeInMB >= 500) {
            buffer = new byte[40000000];
        } else if (fileSizeInMB >= 200) {
            buffer = new byte[40000000];
        } else if (fileSizeInMB >= 150) {
            buffer = new byte[30000000];
        } else if (fileSizeInMB >= 100) {
            buffer = new byte[20000000];
        } else if (fileSizeInMB >= 50 || fileSizeInMB >= 30) {
            buffer = new byte[10000000];
        } else if (fileSizeInMB >= 10) {
            buffer = new byte[5000000];
        } else {
            // Files under 10 MB, including empty ones, use an 8 KB buffer.
            buffer = new byte[8192];
        }

        MessageDigest complete = MessageDigest.getInstance("MD5");
        int numRead;
        try {
            do {
                // The loop ends when read returns -1. A read of zero bytes adds nothing to the
                // digest.
                numRead = fis.read(buffer);
                if (numRead > 0) {
                    complete.update(buffer, 0, numRead);
                }
            } while (numRead != -1);
        } finally {
            fis.close();
        }

        byte[] b = complete.digest();
        StringBuilder result = new StringBuilder();
        for (byte value : b) {
            // Adding 0x100 forces three hex digits so dropping the first one keeps a leading zero.
            // For example, byte 0x0a gives 266, then "10a", then "0a".
            result.append(Integer.toString((value & 0xff) + 0x100, 16).substring(1));
        }
        return result.toString();
    }

    /**
     * Runs the same MediaStore query as the scan and counts only rows whose path contains
     * "emulated", so the total matches the rows the scan tries to hash.
     */
    long getTotalFiles(){
        long totalFiles = 0;

        String[] projection = new String[]{MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns._ID,};
        // Matches rows whose MIME type is exactly application/pdf or starts with application/vnd.
        String selection = "mime_type IN ('application/pdf') OR mime_type LIKE 'application/vnd%'";

        // Query for document files
        ContentResolver contentResolver = getApplicationContext().getContentResolver();

        Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"), projection, selection, null, null);

        while (cursor.moveToNext()) {
            String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
            if (filePath.contains("emulated")) {
                totalFiles++;
            }
        }
        cursor.close();

        return totalFiles;
    }

    /**
     * Wires the toolbar to close the activity and the delete card to a confirmation dialog that
     * drives the whole deletion.
     */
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


                Dialog dialog = new Dialog(DuplicateDocumentsActivityZak.this);
                dialog.setContentView(R.layout.deleteitems_dialog_zak);

                // The size and background are set on the window after setContentView, so the
                // dialog spans the screen width over a transparent frame.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                dialog.setCancelable(false);

                TextView btndelete = dialog.findViewById(R.id.btndeleteitems);

                btndelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The progress dialog shows before the background work starts and is
                        // dismissed in the main-thread callback below.
                        deleteDialog.show();
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Sums the row counts returned by ContentResolver.delete, so it
                                // counts MediaStore rows removed rather than checkboxes ticked.
                                int deleted = 0;
                                try {
                                    ContentResolver contentResolver = getContentResolver();
                                    // Walks every group and every child, acting only on checked
                                    // ones. In each scanned group the first child starts
                                    // unchecked.
                                    for (int j = 0; j < mdocumentsmodel.size(); j++) {
                                        for (int k = 0; k < mdocumentsmodel.get(j).getDocumentsChildList().size(); k++) {
                                            {
                                                if (mdocumentsmodel.get(j).getDocumentsChildList().size() > 0) {
                                                    if (mdocumentsmodel.get(j).getDocumentsChildList().get(k).isCheck()) {
                                                        // Removes the MediaStore row by its id. If an id
                                                        // does not parse, the catch below stops every
                                                        // remaining deletion in the loop. A document the
                                                        // app may not delete is skipped.
                                                        try {
                                                            deleted += contentResolver.delete(ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), Long.parseLong(mdocumentsmodel.get(j).getDocumentsChildList().get(k).getDocid())), null, null);
                                                        } catch (SecurityException e) {
                                                            e.printStackTrace();
                                                            continue;
                                                        }
                                                        // The stored path is split on the text after its
                                                        // last slash and the pieces are joined again before
                                                        // being passed to deleteDocumentFile.
                                                        String path;

                                                        path = mdocumentsmodel.get(j).getDocumentsChildList().get(k).getDocpath();
                                                        String name = path.substring(path.lastIndexOf("/") + 1);
                                                        String[] strNew = path.split(name);

                                                        StringBuilder strn = new StringBuilder();
                                                        for (String s : strNew) {
                                                            strn.append(s);
                                                        }
                                                        path = strn.toString();

                                                        // Only below Android 11 (API 30) is the file also
                                                        // removed through java.io.File.
                                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {

                                                            Log.e(TAG, "Path: " + path + " Delete status: " + deleteDocumentFile(path));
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

                                // The 300 ms delay runs on the main looper. The deleted dialog
                                // shows the documents that were deleted, and ondatachange(0) then
                                // recounts.
                                int deletedCount = deleted;
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {

                                        deleteDialog.dismiss();
                                        showDeletedDialog(deletedCount);
                                        // Called on the instance that onCreate built with new. It
                                        // runs before the count is refreshed.
                                        mainActivity.finishactivity();
                                        ondatachange(0);
                                        dialog.dismiss();
                                    }
                                }, 300);


                            }
                        });
                        // shutdown lets the one queued task finish and then lets the thread end.
                        // Later clicks create a new executor.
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
     * Shows a non-cancelable dialog with the number of deleted items. Its Done button closes the
     * activity through ondoneclick.
     */
    void showDeletedDialog(int items) {
        Dialog dialog = new Dialog(DuplicateDocumentsActivityZak.this);
        dialog.setContentView(R.layout.dialogitems_deleted_zak);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.setCancelable(false);
        TextView tvitems=dialog.findViewById(R.id.tvitemsquatity);
        // For example, 3 rows removed shows "3 Item's".
        tvitems.setText(items+" Item's");
        TextView btndone = dialog.findViewById(R.id.tvdone);
        btndone.setOnClickListener(view -> ondoneclick(dialog,view));
        dialog.show();

    }

    /**
     * Finishes the activity first and then dismisses the dialog it was shown from.
     */
    public void ondoneclick(Dialog dialog, View view) {
        finish();
        dialog.dismiss();
    }

    /**
     * Deletes the file at path if it exists, then asks the media scanner to rescan that path. If
     * the scan returns a MediaStore uri, that row is deleted too. The result is false when the
     * file did not exist.
     */
    boolean deleteDocumentFile(String path) {
        boolean deleted = false;

        File file = new File(path);
        if (file.exists()) {
            deleted = file.delete();
            // The scan callback arrives asynchronously, so the row removal can happen after this
            // method returns.
            MediaScannerConnection.scanFile(this,
                    new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        public void onScanCompleted(String path, Uri uri) {
                            // Remove the entry from the MediaStore
                            ContentResolver contentResolver = getContentResolver();
                            if (uri != null) {
                                contentResolver.delete(uri, null, null);
                            }
                        }
                    });
        }
        // The same delete and scan runs again if the file is still present. deleted then holds the
        // result of this last attempt.
        if (file.exists()) {
            deleted = file.delete();
            MediaScannerConnection.scanFile(this,
                    new String[]{path}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {

                        public void onScanCompleted(String path, Uri uri) {
                            // Remove the entry from the MediaStore
                            ContentResolver contentResolver = getContentResolver();
                            if (uri != null) {
                                contentResolver.delete(uri, null, null);
                            }
                        }
                    });
        }
        return deleted;
    }


    /**
     * Runs the scan on a new single-thread executor. It queries documents, hashes each file on
     * emulated storage, groups entries "path/id" by checksum, builds one DocumentsModelZak per
     * group, then posts showResults and dismisses the progress dialog. progressBar, progressDialog
     * and the adapter lists must already exist, so onCreate calls this last.
     */
    void loadDuplicates() {
        executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Scratch list holding the pair found when a checksum repeats. It is cleared after
                // every file.
                ArrayList<String> duplicatesList = new ArrayList<>();
                HashMap<String, List<String>> virtualFiles = new HashMap<>();
                HashMap<String, List<String>> duplicateLists = new HashMap<>();
                // Maps each checksum to the first "path/id" seen with it. A second hit on the same
                // key marks a duplicate group.
                HashMap<String, String> singleFiles = new HashMap<>();
                List<String> alreadyAddedFiles = new ArrayList<>();
                ArrayList<String> alreadyListedFiles = new ArrayList<>();

                // Get the content resolver
                ContentResolver contentResolver = getApplicationContext().getContentResolver();

                String[] projection = new String[]{MediaStore.Files.FileColumns.DATA,
                        MediaStore.Files.FileColumns._ID,};
                String selection = "mime_type IN ('application/pdf') OR mime_type LIKE 'application/vnd%'";

                // Query for document files
                Cursor cursor = contentResolver.query(MediaStore.Files.getContentUri("external"), projection, selection, null, null);

                int dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                int idColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);

                // The counting query runs on this background thread before the main cursor is
                // read, so the progress maximum is known before any hashing.
                totalfiles = getTotalFiles();

                long scanned = 0;
                progressBar.setMax((int) totalfiles);

                try {
                    // Loop through all files
                    while (cursor.moveToNext()) {
                        // Once the activity is destroyed, the remaining rows are stepped through
                        // without being hashed.
                        if (isDestroyed()) {
                            continue;
                        }
                        String filePath = cursor.getString(dataColumnIndex);
                        String fileId = cursor.getString(idColumnIndex);

                        // Rows outside emulated storage are skipped and do not advance the
                        // progress.
                        if (filePath.contains("emulated")) {
                            // Compute the MD5 checksum of the file
                            File file = new File(filePath);
                            String checksum;
                            try {
                                checksum = getFileChecksum(file);
                            } catch (IOException | OutOfMemoryError e) {
                                // A file that can't be read is left out of the scan.
                                e.printStackTrace();
                                continue;
                            }

                            // For example, files x, y and z with the same checksum: x goes into
                            // singleFiles, y creates the group [x, y] and z is appended, giving
                            // [x, y, z].
                            if (singleFiles.containsKey(checksum)) {
                                duplicatesList.add(singleFiles.get(checksum));
                                duplicatesList.add(filePath + "/" + fileId);
                                if (!virtualFiles.containsKey(checksum)) {
                                    for (String item : duplicatesList) {
                                        List<String> duplicateFiles = new ArrayList<>();

                                        if (!virtualFiles.containsKey(checksum)) {
                                            // The same list object goes into both maps, so later
                                            // additions through virtualFiles are seen when
                                            // duplicateLists is walked.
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
                                    // Third and later copies of a checksum are appended without a
                                    // contains check.
                                    virtualFiles.get(checksum).add(filePath + "/" + fileId);
                                }
                            } else {
                                // A first sighting only records the entry. A checksum seen once
                                // never forms a group.
                                singleFiles.put(checksum, filePath + "/" + fileId);
                            }

                            duplicatesList.clear();
                            // Only files that were hashed successfully advance the count, so a
                            // file skipped on a read error leaves the bar short of totalfiles.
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
                    e.printStackTrace();
                    cursor.close();
                    return;
                }

                cursor.close();
                if (isDestroyed()) {
                    return;
                }

                // Iterates groups in HashMap order, so the order of groups on screen follows no
                // rule.
                for (Map.Entry<String, List<String>> item : duplicateLists.entrySet()) {
                    ListIterator<String> iterator = virtualFiles.get(item.getKey()).listIterator();
                    String entryPath;
                    while (iterator.hasNext()) {
                        entryPath = iterator.next();
                        // Skips entries already added for an earlier group, so each "path/id"
                        // appears once in mdocumentschild.
                        if (!alreadyAddedFiles.contains(entryPath)) {

                            // Every file starts checked here. The group's list below leaves its
                            // first copy unchecked, so it is kept.
                            mdocumentschild.add(new DocumentsChildZak(entryPath, true));

                            alreadyAddedFiles.add(entryPath);
                        }
                    }

                    // Walks the whole shared list, but alreadyListedFiles keeps entries from
                    // earlier groups out. lst ends up holding only this group's new entries.
                    ListIterator<DocumentsChildZak> childIterator = mdocumentschild.listIterator();
                    ArrayList<DocumentsChildZak> lst = new ArrayList<>();
                    while (childIterator.hasNext()) {
                        StringBuilder tempPath = new StringBuilder();
                        StringBuilder nameBuilder = new StringBuilder();
                        DocumentsChildZak document = childIterator.next();
                        if (!alreadyListedFiles.contains(document.getDocpath())) {
                            alreadyListedFiles.add(document.getDocpath());

                            // Each entry here is "path/id", so name is the MediaStore id and
                            // cutting it off leaves the path plus a trailing slash. For example,
                            // "/storage/emulated/0/Docs/a.pdf/42" gives name "42" and tempname
                            // "/storage/emulated/0/Docs/a.pdf/".
                            String tempname = document.getDocpath();
                            String name = tempname.substring(tempname.lastIndexOf("/") + 1);
                            String[] strNew = {tempname.substring(0, tempname.lastIndexOf("/") + 1)};
                            for (String s : strNew) {
                                tempPath.append(s);
                            }

                            tempname = tempPath.toString();
                            // The search starts before the trailing slash, so p is the last path
                            // segment with its slash ("a.pdf/"). Joining the split pieces drops
                            // that slash, which leaves nameBuilder as "a.pdf".
                            String p = tempname.substring(tempname.lastIndexOf("/", tempname.length() - 2) + 1);

                            String[] nameParts = p.split("/");
                            for (String s : nameParts) {
                                nameBuilder.append(s);
                            }
                            File tempfile = new File(tempname);
                            long size;
                            String doc_size;

                            // Size comes from the path with the id removed.
                            size = tempfile.length();

                            // Units are decimal. For example, 2,500,000 bytes gives "2.50 mb", and
                            // 500 bytes gives ".50 kb" because the ".00" pattern prints no leading
                            // zero.
                            if (size >= 1000000000) {
                                doc_size = decimalFormat.format((size / 1000.0) / 1000.0 / 1000.0) + " gb";
                            } else if (size >= 1000000) {
                                doc_size = decimalFormat.format((size / 1000.0) / 1000.0) + " mb";
                            } else {
                                doc_size = decimalFormat.format(size / 1000.0) + " kb";
                            }

                            // Stores the id as name, the path with trailing slash, the file name,
                            // raw bytes as text and the formatted size. The check flag is false
                            // for the first entry added to lst and true for the rest.
                            lst.add(new DocumentsChildZak(name, tempname, nameBuilder.toString(), String.valueOf(size), doc_size, !lst.isEmpty() && document.isCheck()));
                        }
                    }

                    mdocumentsmodel.add(new DocumentsModelZak(lst));
                }
                Looper.prepare();
                // Posted through the local main-looper handler so the adapter is built on the UI
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showResults(mdocumentsmodel);
                    }
                });

                // Uses the field handler from onCreate, so the progress dialog closes 500 ms
                // later, after the results post is queued.
                DuplicateDocumentsActivityZak.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 500);

            }
        });
        executor.shutdown();
    }

    /**
     * Stops the scan executor if it still accepts tasks and closes the progress dialog so it is
     * not left attached to a destroyed window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
    }

    /**
     * Handler for the progress dialog's stop button. It does the same cleanup as onDestroy and
     * then finishes the activity.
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
     * With no groups it opens NoDuplicatesActivityZak with a "name" extra and finishes. The
     * adapter is attached in both cases, with this activity as its data-change listener.
     */
    void showResults(ArrayList<DocumentsModelZak> results) {
        if (results.size() == 0) {
            Intent intent = new Intent(DuplicateDocumentsActivityZak.this, NoDuplicatesActivityZak.class);
            intent.putExtra("name", "Remover Duplicate Documents");
            startActivity(intent);
            finish();
        }
        docadapter = new DocumentsRvAdapterZak(this, results, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(docadapter);
    }

    DeleteDialogZak deleteDialog;
    /**
     * Pattern ".00" always prints two decimals and no leading zero for values below 1, for example
     * 0.5 as ".50".
     */
    DecimalFormat decimalFormat = new DecimalFormat(".00");

    /**
     * The views, lists, handler and dialogs are created before loadDuplicates runs, because its
     * background task uses progressBar, scannedItems, mdocumentsmodel and both handlers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_documents_zak);
        RelativeLayout relativeLayout = findViewById(R.id.banner);
        AdAdmob admob = new AdAdmob(this);
        admob.BannerAd(relativeLayout, this);
        recyclerView = findViewById(R.id.rv_docs);
        deleteButton = findViewById(R.id.cvdeletedocs);
        quantity = findViewById(R.id.tvdocsfilesquantity);
        size = findViewById(R.id.tvsizeofdocsfiles);
        toolbar = findViewById(R.id.docstoolbar);
        duplicatecount = findViewById(R.id.tvduplicatedocsquantity);
        mdocumentsmodel = new ArrayList<>();
        mdocumentschild = new ArrayList<>();
        mainActivity = new MainActivityZak();
        // No-argument Handler created on the main thread, so it is bound to the main looper.
        handler = new Handler();
        progressDialog = new Dialog(this, R.style.DialogTheme);
        deleteDialog = new DeleteDialogZak(this);
        deleteDialog.setCancelable(false);
        progressDialog.setCancelable(false);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.blue);
        progressDialog.setContentView(R.layout.progress_dialog_zak);
        progressBar = progressDialog.findViewById(R.id.progressindicator);
        progress = progressDialog.findViewById(R.id.tv_loading);
        scannedItems = progressDialog.findViewById(R.id.tvItemsScanned);
        stopscan = progressDialog.findViewById(R.id.btnStopScan);
        progress.setText("Scanning Documents");

        // Shown before the scan starts. It is cancelable only through the stop button.
        progressDialog.show();


        setClickListeners();

        // With no data yet, this shows "(0)" and hides the delete card, and setsize shows "Size:
        // .00 Kb".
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

    /**
     * Counts checked children across all groups, adds i, and updates the count label, checkedCount
     * and the delete card. A total of zero or less hides the card.
     */
    @Override
    public void ondatachange(int i) {
        int count = 0;
        for (int j = 0; j < mdocumentsmodel.size(); j++) {
            for (DocumentsChildZak itemChild : mdocumentsmodel.get(j).getDocumentsChildList()) {
                if (itemChild.isCheck())
                    count++;
            }
        }
        count += i;
        duplicatecount.setText("(" + count + ")");
        checkedCount = count;
        if (count <= 0) {
            deleteButton.setVisibility(View.GONE);
            count = 0;
        }
        if (count > 0) {
            String items = String.valueOf(count);
            // Single digits are zero-padded. For example, 7 shows "07 File(s) |" and 12 shows "12
            // File(s) |".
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

    /**
     * Set on every ondatachange call.
     */
    int checkedCount = 0;

    /**
     * Adds up the stored byte sizes of checked children and shows them in decimal units. The
     * argument i is not used.
     */
    @Override
    public void setsize(int i) {
        AtomicLong num = new AtomicLong();
        for (int j = 0; j < mdocumentsmodel.size(); j++) {
            for (int k = 0; k < mdocumentsmodel.get(j).getDocumentsChildList().size(); k++) {
                if (mdocumentsmodel.get(j).getDocumentsChildList().size() > 0 && (mdocumentsmodel.get(j).getDocumentsChildList().get(k).isCheck())) {
                    String docsize = mdocumentsmodel.get(j).getDocumentsChildList().get(k).getDocsize();
                    // Each stored size is parsed and then truncated to long before being added.
                    num.addAndGet((long) Double.parseDouble(docsize));
                }
            }
        }

        DecimalFormat df = new DecimalFormat(".00");

        // For example, 1,500,000,000 bytes shows "Size: 1.50 Gb", 2,340,000 shows "Size: 2.34 Mb"
        // and 800 shows "Size: .80 Kb".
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
