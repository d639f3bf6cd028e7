/*
 * Finds duplicate audio files and lets the user delete the extra copies. A single worker reads
 * every row of the primary external audio collection in MediaStore, hashes each file whose path
 * contains "emulated", and groups files with equal digests into AudiosModelZak groups. It then
 * posts back to the main thread to build the list and grid adapters and close the progress dialog.
 * The adapters report checkbox changes through ondatachange and setsize, which recount the checked
 * children and keep selectedCount current. Deletion walks the same audioGroups: on Android R and
 * later the user confirms a MediaStore delete request launched by deleteLauncher, and on earlier
 * versions rows are deleted directly.
 */
package duplicate.file.remover.data.cleaner.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.RecoverableSecurityException;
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import duplicate.file.remover.data.cleaner.AdAdmob;
import duplicate.file.remover.data.cleaner.Adapters.AudioGridRvAdapterZak;
import duplicate.file.remover.data.cleaner.Adapters.AudiosRvAdapterZak;
import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.AudioChildZak;
import duplicate.file.remover.data.cleaner.Models.AudiosModelZak;
import duplicate.file.remover.data.cleaner.R;
import duplicate.file.remover.data.cleaner.Utils.DeleteDialogZak;

import java.io.File;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Scans external MediaStore audios on emulated storage, groups files with identical MD5 digests
 * and lets the user delete the checked copies.
 */
public class DuplicateAudiosActivityZak extends AppCompatActivity implements OnDataChangeListenerZak {
/**
 * The list and grid adapters share one audioGroups list; setupAdapters creates both when the scan
 * ends, and the two toggle buttons swap which one the RecyclerView shows.
 */
AudiosRvAdapterZak listAdapter;
RecyclerView recyclerView;
AudioGridRvAdapterZak gridAdapter;
/**
 * Number of MediaStore audio rows whose path contains "emulated". It is the progress bar maximum
 * and the total in the "scanned/total" text, and the worker counts it again before it starts
 * hashing.
 */
long totalFiles;
CardView deleteCard;
TextView loadingText, scannedText, duplicateCountText, filesCountText, sizeText;
Dialog progressDialog;
ProgressBar progressBar;
AppCompatButton stopScanButton;
/**
 * Non-cancelable busy dialog shown while the delete worker runs; the delayed main-thread runnable
 * in the delete flow dismisses it.
 */
DeleteDialogZak deleteDialog;
ImageView gridButton, listButton, toolbarImage;
/**
 * One entry per digest that matched two or more files, with its children in scan order. The scan
 * worker fills it, and afterwards the adapters, the counters and the delete flow read it on the
 * main thread.
 */
ArrayList<AudiosModelZak> audioGroups;
/**
 * The pattern has no integer digit, so 0.5 formats as ".50" and 1.5 as "1.50"; it formats the size
 * labels of single files.
 */
DecimalFormat decimalFormat = new DecimalFormat(".00");
/**
 * Flat list of every duplicate entry from all groups, filled one group at a time; the placedPaths
 * check keeps earlier groups' entries out of later groups.
 */
List<AudioChildZak> audioItems;
MainActivityZak mainActivity;
/**
 * Created on the main thread in onCreate, so the runnables posted to it, such as the delayed
 * progress dismissal, run on the UI thread.
 */
Handler handler;
/**
 * Scan worker, kept in a field so that onStopScanClicked and onDestroy can shut it down.
 */
ExecutorService executor;
private static final String TAG = "TAG";
ActivityResultLauncher<IntentSenderRequest> deleteLauncher;
/**
 * Checked-children total last computed by ondatachange; both delete paths show it in the deleted
 * dialog.
 */
int selectedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_audios_zak);

        AdAdmob adAdmob = new AdAdmob(DuplicateAudiosActivityZak.this);

        RelativeLayout banner;
        banner = findViewById(R.id.banner);
        adAdmob.BannerAd(banner, DuplicateAudiosActivityZak.this);

        audioGroups = new ArrayList<>();

        audioItems = new ArrayList<>();

        // A plain instance rather than a started activity; it is used only for its finishactivity
        // call after a delete.
        mainActivity = new MainActivityZak();

        handler = new Handler();
        progressDialog = new Dialog(this, R.style.DialogTheme);

        deleteDialog = new DeleteDialogZak(this);

        progressDialog.setCancelable(false);
        // The window feature has to be requested before setContentView. The dialog's own views
        // (loading text, counter, stop button, progress bar) are then looked up from the dialog,
        // not from the activity layout.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        progressDialog.getWindow().setBackgroundDrawableResource(R.color.blue);
        progressDialog.setContentView(R.layout.progress_dialog_zak);
        loadingText = progressDialog.findViewById(R.id.tv_loading);
        scannedText = progressDialog.findViewById(R.id.tvItemsScanned);
        stopScanButton = progressDialog.findViewById(R.id.btnStopScan);

        loadingText.setText("Scanning Audios");

        progressBar = progressDialog.findViewById(R.id.progressindicator);
        deleteDialog.setCancelable(false);
        // Shown before the scan starts, so the counter and progress bar are already visible when
        // the worker posts its first update.
        progressDialog.show();

        recyclerView = findViewById(R.id.rv_audios);
        deleteCard = findViewById(R.id.cvdelete);
        filesCountText = findViewById(R.id.tvfilesquantity);
        sizeText = findViewById(R.id.tvsizeoffiles);
        gridButton = findViewById(R.id.audiogrid);
        listButton = findViewById(R.id.audiolinear);
        duplicateCountText = findViewById(R.id.tvduplicateaudioquantity);
        toolbarImage = findViewById(R.id.audiotoolbar);

         // The list view is the default, so the grid button starts dimmed.
         gridButton.setAlpha(0.5f);

        // startScan sets progressBar's maximum and the worker writes to scannedText, so this call
        // must come after the dialog views are looked up above.
        startScan();
        setupListeners();

        // Registered inside onCreate because activity-result launchers must be registered before
        // the activity starts. On R and later the delete flow launches it with the system delete
        // request, and RESULT_OK means the user allowed the deletion.
        deleteLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                if (result.getResultCode() == Activity.RESULT_OK) {
                    showDeletedDialog(selectedCount);
                } else {
                    Log.e(TAG, "Failed");
                }
            }
        });

        // Sets the counter and size texts from whatever the groups hold so far; when nothing is
        // checked, the delete card is hidden.
        ondatachange(0);
        setsize(0);
        stopScanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onStopScanClicked(view);
            }
        });

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Walks every audio row and counts those whose DATA path contains "emulated", the same filter
     * the scan applies, so the total matches the number of files the scan attempts. On Q and later
     * the query uses the primary external volume URI; earlier versions use the legacy external
     * URI.
     */
    long getTotalFiles() {
        Cursor cursor;
        long filescount = 0;
        cursor = null;
        Uri uri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }

        String[] projection = {
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media._ID

        };

        ContentResolver cr = getApplicationContext().getContentResolver();
        cursor = cr.query(uri,
                projection,
                null,
                null,
                null);

        while (cursor.moveToNext()) {

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            String path = cursor.getString(column_index);
            if (path.contains("emulated")) {

                filescount++;
            }

        }
        cursor.close();
        return filescount;
    }

    /**
     * Wires up the delete card, the toolbar image and the grid/list toggles. The delete flow reads
     * the check flags in audioGroups, so it depends on the scan having finished and the adapters
     * having updated those flags.
     */
    void setupListeners() {

        deleteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new confirmation dialog is built each time the delete card is tapped.
                // Confirming starts a one-shot worker; cancelling only closes the dialog.
                Dialog dialog = new Dialog(DuplicateAudiosActivityZak.this);
                dialog.setContentView(R.layout.deleteitems_dialog_zak);

                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                dialog.setCancelable(false);

                TextView btndeleteitems = dialog.findViewById(R.id.btndeleteitems);
                btndeleteitems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ContentResolver cr = getContentResolver();

                        deleteDialog.show();

                        // A fresh single-thread executor for each deletion; calling shutdown right
                        // after execute still lets the queued task run to the end and then frees
                        // the thread.
                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        // Main-looper handler that brings the outcome back to the UI thread once
                        // the worker is done.
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {

                                ArrayList<Uri> uriArrayList = new ArrayList<>();
                                PendingIntent deleteIntent = null;

                                // Visits every child of every group and acts only on the checked
                                // ones. The try block wraps each group, so a non-numeric id or a
                                // SecurityException skips the rest of that group while later
                                // groups are still processed.
                                for (int j = 0; j < audioGroups.size(); j++) {
                                    try {

                                        for (int i = 0; i < audioGroups.get(j).getChildList().size(); i++) {

                                            if (audioGroups.get(j).getChildList().size() > 0) {
                                                if (audioGroups.get(j).getChildList().get(i).isCheck()) {

                                                    String id = audioGroups.get(j).getChildList().get(i).getFileid();

                                                    // On R and later, checked files are only collected
                                                    // as content URIs for one system delete request.
                                                    // Earlier versions delete each row at once through
                                                    // the resolver.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                        uriArrayList.add(ContentUris.withAppendedId(
                                                                MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), Long.parseLong(id)

                                                        ));

                                                    }else {
                                                        // Example: id "42" becomes the legacy external audio
                                                        // URI with "/42" appended.
                                                        Uri deleteUri = ContentUris.withAppendedId(
                                                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                                                Long.parseLong(id)
                                                        );

                                                        cr.delete(deleteUri, null, null);
                                                        // The stored path is split around its last segment
                                                        // and the pieces rejoined. The result goes to
                                                        // rescanMediaFile, whose callback deletes whatever
                                                        // MediaStore row the scanner reports for that path.
                                                        String filePath = audioGroups.get(j).getChildList().get(i).getAudiopath();
                                                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                                                        String[] folderParts = filePath.split(fileName);
                                                        StringBuilder pathBuilder = new StringBuilder();
                                                        for (String c : folderParts) {
                                                            pathBuilder.append(c);
                                                        }

                                                        rescanMediaFile(pathBuilder.toString());
                                                    }

                                                }
                                            }
                                        }

                                    }catch (NumberFormatException | SecurityException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Only R and later build a request. createDeleteRequest wraps all
                                // the collected URIs in one PendingIntent, so the user confirms
                                // every checked file at once. If a RecoverableSecurityException is
                                // thrown, that exception's own user-action intent is used instead.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            try {
                                                deleteIntent = MediaStore.createDeleteRequest(cr,uriArrayList);
                                            } catch (RecoverableSecurityException e) {
                                                deleteIntent = e.getUserAction().getActionIntent();

                                            }
                                        }
                                    }

                                // deleteIntent stays null below R, so the launcher runs only on R
                                // and later; its result callback shows the deleted dialog.
                                if (deleteIntent != null) {
                                    deleteLauncher.launch(new IntentSenderRequest.Builder(deleteIntent.getIntentSender()).build());
                                }

                                Looper.prepare();

                                // After 300 ms on the main thread, this runnable closes the busy
                                // dialog and, below R only, shows the deleted dialog; R and later
                                // wait for the launcher result instead. It then recounts the
                                // selection and closes the confirmation dialog.
                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        deleteDialog.dismiss();

                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                            showDeletedDialog(selectedCount);
                                        }
                                        mainActivity.finishactivity();
                                        // Recomputes selectedCount and the delete-card text from
                                        // the current check flags.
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

        toolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both toggles keep a LinearLayoutManager and change only the adapter and the button
        // alpha; the two adapters present the same audioGroups.
        gridButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setAdapter(gridAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(DuplicateAudiosActivityZak.this));
                gridButton.setImageResource(R.drawable.grid_3x3_gap_fill);
                gridButton.setAlpha(1.0f);
                listButton.setAlpha(0.5f);

            }
        });
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setAdapter(listAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(DuplicateAudiosActivityZak.this));
                gridButton.setAlpha(0.5f);
                listButton.setAlpha(1.0f);

            }
        });

    }

    /**
     * Shows how many items were removed, with a Done button that finishes this activity through
     * closeAfterDone. Example: a quantity of 3 shows "3 Item's".
     */
    void showDeletedDialog(int quantity) {

        Dialog deletedDialog = new Dialog(this);
        deletedDialog.setContentView(R.layout.dialogitems_deleted_zak);

        deletedDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        deletedDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        deletedDialog.show();
        deletedDialog.setCancelable(false);

        TextView tvqnt = deletedDialog.findViewById(R.id.tvitemsquatity);
        tvqnt.setText(quantity + " Item's");

        TextView done = deletedDialog.findViewById(R.id.tvdone);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeAfterDone(deletedDialog, view);
            }
        });

        deletedDialog.show();

    }

    /**
     * Asks the media scanner to scan one path. When the scan completes, the callback deletes the
     * MediaStore row the scanner returned, through the content resolver.
     */
    void rescanMediaFile(String filePath) {

        MediaScannerConnection.scanFile(this, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                // The uri is null when the scanner finds no file there.
                if (uri != null) {
                    getContentResolver().delete(uri,null,null);
                }
            }
        });
    }

    public void closeAfterDone(Dialog dialog, View view) {
        finish();
        dialog.dismiss();
    }

    /**
     * Interrupts the scan worker if it is still running, closes the progress dialog and leaves the
     * screen. The worker checks isDestroyed, so it stops hashing rows once the activity is gone.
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
     * Counts candidate files on the main thread to size the progress bar, then runs the
     * hash-and-group pass on the worker. Every entry is keyed as "path/id", so the MediaStore id
     * can be split off again when the children are built.
     */
    void startScan() {

        executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        totalFiles = getTotalFiles();
        progressBar.setMax((int) totalFiles);

        executor.execute(new Runnable() {
            @Override
            public void run() {

                // firstByDigest keeps the first entry seen for each digest. pair holds the first
                // and current entries only while a group is being created. groupByDigest and
                // foundGroups map a digest to the same list object. listedEntries and placedPaths
                // keep an entry from being added twice when the groups are flattened.
                HashMap<String, String> firstByDigest = new HashMap<>();
                ArrayList<String> pair = new ArrayList<>();
                HashMap<String, List<String>> groupByDigest = new HashMap<>();
                HashMap<String, List<String>> foundGroups = new HashMap<>();
                List<String> listedEntries = new ArrayList<>();
                ArrayList<String> placedPaths = new ArrayList<>();

                // Counted again on the worker, so the "scanned/total" text uses the count taken
                // when the scan actually starts.
                totalFiles = getTotalFiles();

                Cursor cursor = null;
                Uri uri = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                } else {
                    uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                String[] projections = {
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media._ID

                };

                ContentResolver resolver = getApplicationContext().getContentResolver();
                cursor = resolver.query(uri, projections, null, null, null);
                // The DATA column index is looked up once; the _ID index is looked up again for
                // each row.
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);

                long filescount = 0;

                try {

                    while (cursor.moveToNext()) {

                        // Once the activity is destroyed, the remaining rows are skipped without
                        // hashing, and the check after the loop returns before any groups are
                        // built.
                        if (DuplicateAudiosActivityZak.this.isDestroyed()) {
                            continue;
                        }

                        boolean isDuplicate = false;
                        String filePath = cursor.getString(columnIndex);
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));

                        // Only rows whose path contains "emulated" are hashed and counted, the
                        // same filter as getTotalFiles.
                        if (filePath.contains("emulated")) {
                            File dataPath = new File(filePath);
                            String value;
                            try {
                                // The digest comes from
                                // DuplicateDocumentsActivityZak.getFileChecksum; files with the
                                // same digest string end up in one group.
                                value = DuplicateDocumentsActivityZak.getFileChecksum(dataPath);
                            } catch (IOException e) {
                                // A file that can't be read is left out of the scan.
                                e.printStackTrace();
                                continue;
                            }
                            // Example with files x, y and z sharing digest D: x is only stored in
                            // firstByDigest. For y, pair holds x and y, and because D has no group
                            // yet a new list [x, y] is put under D in both maps. For z the group
                            // already exists, so z is appended, giving [x, y, z].
                            if (!firstByDigest.containsKey(value)) {

                                firstByDigest.put(value, filePath + "/" + id);
                                isDuplicate = false;

                            } else {

                                pair.add(firstByDigest.get(value));
                                pair.add(filePath + "/" + id);
                                isDuplicate = true;

                            }
                            if (isDuplicate) {

                                if (groupByDigest.containsKey(value)) {

                                    groupByDigest.get(value).add(filePath + "/" + id);

                                } else {

                                    // Only the first pass through pair stores its new list; the
                                    // lists made on later passes are dropped. The contains check
                                    // keeps an entry from being added to the list twice.
                                    Iterator<String> it = pair.iterator();
                                    while (it.hasNext()) {
                                        String label = it.next();
                                        List<String> group = new ArrayList<>();
                                        if (!groupByDigest.containsKey(value)) {
                                            groupByDigest.put(value, group);
                                            if (!foundGroups.containsKey(value)) {
                                                foundGroups.put(value, group);
                                            }

                                        }

                                        if (!groupByDigest.get(value).contains(label)) {
                                            groupByDigest.get(value).add(label);
                                        }
                                    }
                                }
                            }
                            // Cleared after every row so that pair never carries entries into
                            // another digest's group.
                            pair.clear();

                            // Progress is posted for each hashed file. The count is copied to a
                            // final local because an anonymous Runnable can only capture
                            // effectively final variables.
                            filescount++;
                            long finalFilescount = filescount;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    scannedText.setText(finalFilescount + "/" + totalFiles);
                                    progressBar.setProgress((int) finalFilescount);

                                }
                            });

                        }

                    }

                } catch (NoSuchAlgorithmException e) {
                    // Thrown when the digest algorithm is unavailable; the scan then ends without
                    // building any groups.
                    e.printStackTrace();
                    cursor.close();
                    return;
                }

                cursor.close();
                if (DuplicateAudiosActivityZak.this.isDestroyed()) {
                    return;
                }
                // Builds one AudiosModelZak for each digest in foundGroups. The group's new
                // entries are appended to audioItems marked checked. Then the whole of audioItems
                // is walked, and only paths not yet in placedPaths become children; those are
                // exactly this group's new entries.
                Iterator<Map.Entry<String, List<String>>> iterator = foundGroups.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<String>> next = iterator.next();
                    ListIterator<String> listIterator = groupByDigest.get(next.getKey()).listIterator();
                    while (listIterator.hasNext()) {

                        String value = listIterator.next();
                        if (!listedEntries.contains(value)) {

                            audioItems.add(new AudioChildZak(value, true));
                            listedEntries.add(value);
                        }
                    }

                    ListIterator<AudioChildZak> itemIterator = audioItems.listIterator();
                    ArrayList<AudioChildZak> groupChildren = new ArrayList<>();

                    while (itemIterator.hasNext()) {
                        StringBuilder entryPath = new StringBuilder();
                        StringBuilder nameBuilder = new StringBuilder();
                        AudioChildZak child = itemIterator.next();
                        if (!placedPaths.contains(child.getAudiopath())) {
                            placedPaths.add(child.getAudiopath());

                            String filePath = child.getAudiopath();
                            // Example: the entry "/storage/emulated/0/Music/a.mp3/42" gives fileId
                            // "42" and finalPathString "/storage/emulated/0/Music/a.mp3/".
                            // Searching for "/" before the trailing slash finds the one before
                            // "a.mp3", so pathOnly is "a.mp3/" and the name becomes "a.mp3".
                            String fileId = filePath.substring(filePath.lastIndexOf("/") + 1);
                            String[] pathParts = {filePath.substring(0, filePath.lastIndexOf("/") + 1)};

                            for (String c : pathParts) {
                                entryPath.append(c);

                            }
                            String finalPathString = entryPath.toString();
                            int nameStart = finalPathString.lastIndexOf("/", finalPathString.length() - 2);
                            String pathOnly = finalPathString.substring(nameStart + 1);
                            String[] folderNameList = pathOnly.split("/");

                            for (String text : folderNameList) {
                                nameBuilder.append(text);
                            }

                            // java.io.File drops the trailing slash, so length() reads the size of
                            // the audio file itself; it gives 0 if the file no longer exists.
                            File file = new File(finalPathString);
                            long filesize = file.length();

                            String filesizeformat;

                            // Sizes use decimal units: 2,500,000 bytes shows as "2.50 mb", and 800
                            // bytes shows as ".80 kb" because the pattern has no integer digit.
                            if (filesize >= 1000000000) {

                                filesizeformat = decimalFormat.format((filesize / 1000.0) / 1000.0 / 1000.0) + " gb";

                            } else if (filesize >= 1000000) {

                                filesizeformat = decimalFormat.format((filesize / 1000.0) / 1000.0) + " mb";
                            } else {

                                filesizeformat = decimalFormat.format(filesize / 1000.0) + " kb";
                            }

                            // The check flag is false for the first child of each group and true
                            // for the rest, since every entry was added checked. One copy is
                            // therefore kept unselected and the others are preselected for
                            // deletion.
                            groupChildren.add(new AudioChildZak(fileId, finalPathString, nameBuilder.toString(), String.valueOf(filesize), filesizeformat, !groupChildren.isEmpty() && child.isCheck()));

                        }
                    }
                    audioGroups.add(new AudiosModelZak(groupChildren));
                }

                Looper.prepare();

                // The local main-looper handler runs setupAdapters on the UI thread. The field
                // handler closes the progress dialog 500 ms later, also on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        setupAdapters(audioGroups);
                    }
                });

                DuplicateAudiosActivityZak.this.handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.dismiss();

                    }
                }, 500);
            }
        });

        executor.shutdownNow();

    }

    /**
     * With no groups, it opens NoDuplicatesActivityZak with the screen title in the "name" extra
     * and finishes this activity. It then builds both adapters over the same list, passes this
     * activity as their data-change listener, and shows the list adapter.
     */
    void setupAdapters(ArrayList<AudiosModelZak> audioGroups) {

        if (audioGroups.size() == 0) {

            Intent intent = new Intent(DuplicateAudiosActivityZak.this, NoDuplicatesActivityZak.class);
            intent.putExtra("name","Remover Duplicate Audios");
            startActivity(intent);
            finish();
        }

        listAdapter = new AudiosRvAdapterZak(this, audioGroups, this);
        gridAdapter = new AudioGridRvAdapterZak(this, audioGroups, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(DuplicateAudiosActivityZak.this));
        recyclerView.setAdapter(listAdapter);

    }

    /**
     * Stops a scan worker that is still running and closes the progress dialog, so the dialog is
     * not left attached to a destroyed window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Adds the number of checked children across all groups to the given base count and stores the
     * sum in selectedCount. Examples: 0 hides the delete card; 3 shows "(3)" and "03 File(s) |";
     * 12 shows "(12)" and "12 File(s)" without the bar.
     */
    @Override
    public void ondatachange(int i) {
        int selectedItems = i;
        for (int j = 0; j < audioGroups.size(); j++) {

            for (int h = 0; h < audioGroups.get(j).getChildList().size(); h++) {

                if (audioGroups.get(j).getChildList().get(h).isCheck()) {

                    selectedItems++;
                }
            }
        }

        selectedCount = selectedItems;

        duplicateCountText.setText("(" + selectedItems + ")");

        if (selectedItems <= 0) {
            deleteCard.setVisibility(View.GONE);
        } else if (selectedItems > 0) {
            String items = String.valueOf(selectedItems);
            if (selectedItems <= 9) {

                deleteCard.setVisibility(View.VISIBLE);
                filesCountText.setText("0" + items + " " + "File(s) |");

            } else {

                deleteCard.setVisibility(View.VISIBLE);
                filesCountText.setText(items + " " + "File(s)");

            }

        }
    }

    /**
     * Adds up the byte sizes of the checked children, parsing each stored size string as a double
     * and truncating it to a long. Example: checked sizes 1,200,000 and 300,000 give 1,500,000
     * bytes, shown as "Size: 1.50 Mb"; with nothing checked it shows "Size: .00 Kb".
     */
    @Override
    public void setsize(int i) {

        AtomicLong checkedSize = new AtomicLong();
        for (int groupIndex = 0; groupIndex < audioGroups.size(); groupIndex++) {

            for (int j = 0; j < audioGroups.get(groupIndex).getChildList().size(); j++) {

                if (audioGroups.get(groupIndex).getChildList().size() > 0) {

                    if (audioGroups.get(groupIndex).getChildList().get(j).isCheck()) {

                        checkedSize.addAndGet((long) Double.parseDouble(audioGroups.get(groupIndex).getChildList().get(j).getAudiofilesize()));

                    }
                }
            }

        }

        DecimalFormat decimalFormat = new DecimalFormat(".00");

        long filesize = checkedSize.get();

        if (filesize >= 1000000000) {

            sizeText.setText("Size: " + decimalFormat.format((filesize / 1000.0) / 1000.0 / 1000.0) + " Gb");

        } else if (filesize >= 1000000) {

            sizeText.setText("Size: " + decimalFormat.format((filesize / 1000.0) / 1000.0) + " Mb");

        } else {

            sizeText.setText("Size: " + decimalFormat.format((filesize / 1000.0)) + " Kb");

        }
    }

}
