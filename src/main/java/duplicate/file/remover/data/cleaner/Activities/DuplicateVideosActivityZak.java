/*
 * Finds videos with identical content by hashing each one with MD5, and lets the user delete the
 * extra copies. onCreate shows a modal progress dialog and calls startScan. startScan queries
 * MediaStore on a worker thread, hashes every video whose path contains "emulated", groups the
 * entries that share a digest, and appends one VideosModelZak per group to videoGroups. It then
 * posts setupAdapters to the main thread. The list and grid adapters share videoGroups and report
 * check changes through ondatachange and setsize, which recount the checked children to drive the
 * delete bar. Checked videos are deleted directly below Android R, and through a MediaStore delete
 * request on R and later.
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
import duplicate.file.remover.data.cleaner.Adapters.VideoGridRvAdapterZak;
import duplicate.file.remover.data.cleaner.Adapters.VideosRvAdapterZak;
import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.VideoChildZak;
import duplicate.file.remover.data.cleaner.Models.VideosModelZak;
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
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Implements OnDataChangeListenerZak so both adapters can call back into ondatachange and setsize.
 * Both recompute their totals from the check flags in videoGroups; setsize ignores its argument,
 * and ondatachange only uses its argument as a starting count.
 */
public class DuplicateVideosActivityZak extends AppCompatActivity implements OnDataChangeListenerZak {
/**
 * listAdapter and gridAdapter are created only in setupAdapters, after the scan posts its results,
 * so both stay null until then.
 */
VideosRvAdapterZak listAdapter;
RecyclerView recyclerView;
VideoGridRvAdapterZak gridAdapter;
/**
 * totalFiles is the number of MediaStore video rows whose path contains "emulated". It is computed
 * on the main thread for the progress maximum and again on the worker for the "scanned/total"
 * label.
 */
long totalFiles;
CardView deleteCard;
TextView loadingText, scannedText, duplicateCountText, filesCountText, sizeText;
Dialog progressDialog;
ProgressBar progressBar;
AppCompatButton stopScanButton;
DeleteDialogZak deleteDialog;
ImageView gridButton, listButton, toolbarImage;
/**
 * Holds one VideosModelZak per digest shared by two or more files. It is appended to by the scan
 * worker and read by both adapters, ondatachange, setsize and the delete loop.
 */
ArrayList<VideosModelZak> videoGroups;
/**
 * The ".00" pattern has no required integer digit, so values below one print without a leading
 * zero: 500 bytes gives 0.5 and shows ".50 kb".
 */
DecimalFormat decimalFormat = new DecimalFormat(".00");
/**
 * Flat list of "path/id" entries from every group, filled during one scan and never cleared;
 * startScan walks the whole list once per group.
 */
List<VideoChildZak> videoItems;
MainActivityZak mainActivity;
/**
 * Created on the main thread in onCreate, so runnables posted to it run on the UI thread; the scan
 * uses it to dismiss the progress dialog.
 */
Handler handler;
/**
 * Single-thread pool that runs the scan; onStopScanClicked and onDestroy check and stop it.
 */
ExecutorService executor;
private static final String TAG = "TAG";
/**
 * Launches the system confirmation for a MediaStore delete request on Android R and later; its
 * callback is registered in onCreate.
 */
ActivityResultLauncher<IntentSenderRequest> deleteLauncher;
/**
 * The last total computed by ondatachange; it is shown as the deleted count once a delete
 * completes.
 */
int selectedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_videos_zak);


        AdAdmob adAdmob = new AdAdmob(DuplicateVideosActivityZak.this);

        RelativeLayout banner;
        banner = findViewById(R.id.banner);
        adAdmob.BannerAd(banner, DuplicateVideosActivityZak.this);


        videoGroups = new ArrayList<>();

        videoItems = new ArrayList<>();

        mainActivity = new MainActivityZak();

        handler = new Handler();
        // The progress dialog is not cancelable, so it stays up until the scan posts its dismissal
        // or the stop button finishes the activity.
        progressDialog = new Dialog(this, R.style.DialogTheme);

        deleteDialog = new DeleteDialogZak(this);


        progressDialog.setCancelable(false);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        progressDialog.getWindow().setBackgroundDrawableResource(R.color.blue);
        progressDialog.setContentView(R.layout.progress_dialog_zak);
        loadingText = progressDialog.findViewById(R.id.tv_loading);
        scannedText = progressDialog.findViewById(R.id.tvItemsScanned);
        stopScanButton = progressDialog.findViewById(R.id.btnStopScan);

        loadingText.setText("Scanning Videos");

        progressBar = progressDialog.findViewById(R.id.progressindicator);
        deleteDialog.setCancelable(false);
        // The dialog is visible before the scan begins; startScan sets the bar's maximum from
        // getTotalFiles before any progress is posted.
        progressDialog.show();

        recyclerView = findViewById(R.id.rv_vids);
        deleteCard = findViewById(R.id.cvdelete);
        filesCountText = findViewById(R.id.tvfilesquantity);
        sizeText = findViewById(R.id.tvsizeoffiles);
        gridButton = findViewById(R.id.vidgrid);
        listButton = findViewById(R.id.vidlinear);
        duplicateCountText = findViewById(R.id.tvduplicatevideoquantity);
        toolbarImage = findViewById(R.id.videotoolbar);

         // The grid toggle starts dimmed because setupAdapters installs the list adapter first.
         gridButton.setAlpha(0.5f);


        // startScan counts the videos synchronously on the main thread, then hands the hashing to
        // its executor and returns.
        startScan();
        setupListeners();

        // registerForActivityResult has to be called before the activity reaches STARTED, which
        // onCreate satisfies. RESULT_OK means the user approved the MediaStore delete request, and
        // the dialog then shows selectedCount as it was counted before the delete.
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

        // Both calls recompute from the current check flags; with no groups yet, they hide the
        // delete card and show "Size: .00 Kb".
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
     * Returns how many video rows have a DATA path containing "emulated", which is the same filter
     * the scan uses, so "scanned/total" can reach its total once every such file has been hashed.
     * The cursor is closed before the count is returned.
     */
    long getTotalFiles() {
        Cursor cursor;
        long filescount = 0;
        cursor = null;
        Uri uri = null;

        // VOLUME_EXTERNAL_PRIMARY exists only from Android Q, so older releases fall back to
        // EXTERNAL_CONTENT_URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        }

        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID

        };

        ContentResolver cr = getApplicationContext().getContentResolver();
        // No selection or sort order, so every video row on the volume is returned and filtered in
        // the loop below.
        cursor = cr.query(uri,
                projection,
                null,
                null,
                null);


        // Only videos on the internal (emulated) storage are counted
        while (cursor.moveToNext()) {

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            String path = cursor.getString(column_index);
            if (path.contains("emulated")) {

                filescount++;
            }

        }
        cursor.close();
        return filescount;
    }

    /**
     * Wires the delete card to a confirmation dialog, the toolbar image to finish(), and the two
     * toggles that swap the RecyclerView between the list and grid adapters.
     */
    void setupListeners() {

        deleteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Dialog dialog = new Dialog(DuplicateVideosActivityZak.this);
                dialog.setContentView(R.layout.deleteitems_dialog_zak);

                dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                dialog.setCancelable(false);

                TextView btndeleteitems = dialog.findViewById(R.id.btndeleteitems);
                btndeleteitems.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Confirming shows deleteDialog and then walks every checked child of
                        // videoGroups on a fresh single-thread executor, keeping the MediaStore
                        // calls off the UI thread.
                        ContentResolver cr = getContentResolver();

                        deleteDialog.show();

                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {

                                ArrayList<Uri> uriArrayList = new ArrayList<>();
                                PendingIntent deleteIntent = null;


                                // The try covers one whole group, so a bad id or a refused delete
                                // skips the remaining children of that group only, and the loop
                                // carries on with the next group.
                                for (int j = 0; j < videoGroups.size(); j++) {
                                    try {

                                        for (int i = 0; i < videoGroups.get(j).getVideoChildList().size(); i++) {

                                            if (videoGroups.get(j).getVideoChildList().size() > 0) {
                                                if (videoGroups.get(j).getVideoChildList().get(i).isCheck()) {



                                                    // The stored file id is parsed as a long MediaStore
                                                    // id; a value that is not numeric raises
                                                    // NumberFormatException and is caught below.
                                                    String id = videoGroups.get(j).getVideoChildList().get(i).getFileid();

                                                    // On R and later, nothing is deleted here: content
                                                    // URIs are only collected so they can all go into
                                                    // one system delete request after the loop.
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                                        uriArrayList.add(ContentUris.withAppendedId(
                                                                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), Long.parseLong(id)

                                                        ));



                                                    }else {
                                                        // Below R, each row is removed at once through the
                                                        // ContentResolver; a SecurityException from this
                                                        // call is caught for the group.
                                                        Uri deleteUri = ContentUris.withAppendedId(
                                                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                                                Long.parseLong(id)
                                                        );

                                                        cr.delete(deleteUri, null, null);
                                                        String filePath = videoGroups.get(j).getVideoChildList().get(i).getVideopath();
                                                        // The text after the last "/" is used as a split
                                                        // pattern (split takes a regular expression) and the
                                                        // pieces are joined back together before the path is
                                                        // handed to rescanMediaFile.
                                                        String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                                                        String[] folderParts = filePath.split(fileName);
                                                        StringBuilder pathBuilder = new StringBuilder();
                                                        for (String c : folderParts) {
                                                            pathBuilder.append(c);
                                                        }

                                                        // rescanMediaFile scans that path and deletes
                                                        // whatever MediaStore row the scanner reports for
                                                        // it.
                                                        rescanMediaFile(pathBuilder.toString());
                                                    }

                                                }
                                            }
                                        }


                                    }catch (NumberFormatException | SecurityException e) {
                                        e.printStackTrace();
                                    }
                                }



                                // createDeleteRequest exists only from Android R. On Q,
                                // deleteIntent stays null and the rows were already deleted
                                // directly in the loop above, so no system dialog is launched.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            try {
                                                // The returned PendingIntent opens a system prompt;
                                                // the files are removed only if the user approves
                                                // it.
                                                deleteIntent = MediaStore.createDeleteRequest(cr,uriArrayList);
                                            } catch (RecoverableSecurityException e) {
                                                deleteIntent = e.getUserAction().getActionIntent();

                                            }
                                        }
                                    }

                                if (deleteIntent != null) {
                                    // The system prompt's outcome arrives in deleteLauncher's
                                    // callback, which shows the deleted dialog on RESULT_OK.
                                    deleteLauncher.launch(new IntentSenderRequest.Builder(deleteIntent.getIntentSender()).build());
                                }




                                Looper.prepare();

                                // This handler is bound to the main looper, so the runnable runs
                                // on the UI thread 300 ms later. Below R, the deleted dialog is
                                // shown here because no system result will arrive.
                                handler.postDelayed(new Runnable() {


                                    @Override
                                    public void run() {
                                        deleteDialog.dismiss();

                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                                            showDeletedDialog(selectedCount);
                                        }
                                        mainActivity.finishactivity();
                                        // Recounts the checked children to refresh the count label
                                        // and the delete card.
                                        ondatachange(0);
                                        dialog.dismiss();
                                    }
                                }, 300);


                            }
                        });


                        // shutdown lets the already submitted delete task finish and accepts no
                        // further tasks, so the worker thread ends when the task returns.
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



        // The toolbar image closes the screen, like the back button.
        toolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Both toggles install a LinearLayoutManager, so switching only changes the adapter, the
        // grid icon and the alpha of the two buttons.
        gridButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setAdapter(gridAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(DuplicateVideosActivityZak.this));
                gridButton.setImageResource(R.drawable.grid_3x3_gap_fill);
                gridButton.setAlpha(1.0f);
                listButton.setAlpha(0.5f);

            }
        });
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setAdapter(listAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(DuplicateVideosActivityZak.this));
                gridButton.setAlpha(0.5f);
                listButton.setAlpha(1.0f);

            }
        });

    }



    /**
     * Shows the deleted count with the " Item's" suffix, for example 3 gives "3 Item's". The
     * dialog is not cancelable, so only Done closes it, and Done also finishes the activity
     * through closeAfterDone.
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
     * Called only from the pre-R delete path, once for each deleted child.
     */
    void rescanMediaFile(String filePath) {

        // Scans the given path and then deletes whatever MediaStore row the scanner reports for
        // it. The uri is null when the scanner finds no file there.
        MediaScannerConnection.scanFile(this, new String[]{filePath}, null, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
                if (uri != null) {
                    getContentResolver().delete(uri,null,null);
                }
            }
        });
    }


    /**
     * Returns the MD5 of the whole file as 32 lowercase hex characters. The buffer size is chosen
     * from the size in decimal megabytes: 12,000,000 bytes gives 12 and a 5,000,000-byte buffer,
     * and 9,999,999 bytes gives 9 and an 81,920-byte buffer.
     */
    String computeMd5(File dataPath) throws IOException, NoSuchAlgorithmException {

        FileInputStream inputStream = new FileInputStream(dataPath);
        MessageDigest instance = MessageDigest.getInstance("MD5");
        long sizeInMb = (dataPath.length() / 1000) / 1000;
        byte[] bufferSize;

        // The read buffer grows with the file size, up to 40,000,000 bytes so that it fits the
        // app's heap.
        if (sizeInMb >= 1000) {
            bufferSize = new byte[40000000];
        } else if (sizeInMb >= 500) {
            bufferSize = new byte[40000000];
        } else if (sizeInMb >= 200) {
            bufferSize = new byte[40000000];
        } else if (sizeInMb >= 150) {
            bufferSize = new byte[30000000];
        } else if (sizeInMb >= 100) {
            bufferSize = new byte[20000000];

        } else if (sizeInMb >= 50) {
            bufferSize = new byte[10000000];
        } else if (sizeInMb >= 30) {
            bufferSize = new byte[10000000];
        } else if (sizeInMb >= 10) {
            bufferSize = new byte[5000000];

        } else {
            bufferSize = new byte[81920];
        }


        // Each chunk is hashed using only its actual read length, so a short final read does not
        // feed leftover bytes from the previous chunk into the digest.
        while (true) {
            int read = inputStream.read(bufferSize);
            if (read != -1) {
                instance.update(bufferSize, 0, read);
            } else {
                inputStream.close();

                byte[] digest = instance.digest();
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    // b & 255 maps a signed byte to 0..255, and adding 256 forces three hex digits
                    // so substring(1) keeps two with any leading zero: byte 10 gives 266, "10a",
                    // then "0a"; byte -1 gives 511, "1ff", then "ff".
                    sb.append(Integer.toString((b & 255) + 256, 16).substring(1));
                }
                return sb.toString();
            }
        }

    }

    /**
     * Finishes the activity and then dismisses the dialog that triggered it.
     */
    public void closeAfterDone(Dialog dialog, View view) {
        finish();
        dialog.dismiss();
    }

    /**
     * shutdownNow interrupts the worker thread. The activity is then finished, and once the scan
     * loop sees isDestroyed() it stops hashing and returns without publishing any groups.
     */
    public void onStopScanClicked(View view) {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        // Hide the progress dialog
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // Finish the activity and return to the previous screen
        finish();
    }

    /**
     * Counts the videos for the progress bar, then runs the hashing and grouping on a
     * single-thread executor. The groups are built into videoGroups and handed to setupAdapters
     * through a main-looper handler.
     */
    void startScan() {

        executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        // The long count is cast to int because ProgressBar only takes an int maximum.
        totalFiles = getTotalFiles();
        progressBar.setMax((int) totalFiles);

        executor.execute(new Runnable() {
            @Override
            public void run() {

                // Every map here is keyed by the hex MD5 digest, and every list entry has the form
                // "path/id".
                HashMap<String, String> firstByDigest = new HashMap<>();
                ArrayList<String> pair = new ArrayList<>();
                HashMap<String, List<String>> groupByDigest = new HashMap<>();
                HashMap<String, List<String>> foundGroups = new HashMap<>();
                List<String> listedEntries = new ArrayList<>();
                ArrayList<String> placedPaths = new ArrayList<>();

                // Recounted on the worker; this value becomes the denominator shown in
                // scannedText.
                totalFiles = getTotalFiles();

                Cursor cursor = null;
                Uri uri = null;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    uri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                } else {
                    uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }

                String[] projections = {
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media._ID


                };

                ContentResolver resolver = getApplicationContext().getContentResolver();
                cursor = resolver.query(uri, projections, null, null, null);
                // The DATA column index is looked up once; the _ID index is looked up again for
                // each row.
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);

                long filescount = 0;


                try {

                    while (cursor.moveToNext()) {

                        // Once the activity is destroyed, the remaining rows are still stepped
                        // through but none is hashed, and the worker returns after closing the
                        // cursor.
                        if (DuplicateVideosActivityZak.this.isDestroyed()) {
                            continue;
                        }

                        boolean isDuplicate = false;
                        String filePath = cursor.getString(columnIndex);
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));

                        // Rows whose path lacks "emulated" are neither hashed nor counted, which
                        // matches getTotalFiles.
                        if (filePath.contains("emulated")) {
                            File dataPath = new File(filePath);
                            String value;
                            try {
                                // Each hash reads the entire file, so one scan reads every
                                // matching video in full.
                                value = computeMd5(dataPath);
                            } catch (IOException e) {
                                // A file that can't be read is left out of the scan.
                                e.printStackTrace();
                                continue;
                            }
                            // firstByDigest holds the first file seen for each MD5 digest, stored
                            // as path + "/" + id so the path and MediaStore id travel in one
                            // string; a second file with the same digest makes both of them
                            // duplicates.
                            if (!firstByDigest.containsKey(value)) {

                                firstByDigest.put(value, filePath + "/" + id);
                                isDuplicate = false;

                            } else {

                                // pair holds just the pair (first file, current file) for
                                // this row and is cleared after every row, so it never carries
                                // entries into the next file.
                                pair.add(firstByDigest.get(value));
                                pair.add(filePath + "/" + id);
                                isDuplicate = true;


                            }
                            // For three files A, B and C with the same digest d: A only fills
                            // firstByDigest; B finds d, so pair is [A, B] and a new group [A, B]
                            // is stored under d in both maps; C finds the existing group and is
                            // appended, giving [A, B, C].
                            if (isDuplicate) {

                                if (groupByDigest.containsKey(value)) {

                                    groupByDigest.get(value).add(filePath + "/" + id);

                                } else {

                                    Iterator<String> it = pair.iterator();
                                    while (it.hasNext()) {
                                        String label = it.next();
                                        List<String> group = new ArrayList<>();
                                        // groupByDigest and foundGroups receive the same list
                                        // instance, so entries added later through groupByDigest
                                        // are also seen through foundGroups, which is only walked
                                        // for its keys.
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
                            pair.clear();


                            // Only files that were hashed are counted. The count is copied into a
                            // final local so the UI runnable reads this row's value rather than a
                            // later one.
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
                    // A missing MD5 ends the scan with no groups published and the progress dialog
                    // left open.
                    e.printStackTrace();
                    cursor.close();
                    return;
                }

                cursor.close();
                if (DuplicateVideosActivityZak.this.isDestroyed()) {
                    return;
                }
                // foundGroups is a HashMap, so the order of groups in videoGroups does not follow
                // the cursor order.
                Iterator<Map.Entry<String, List<String>>> iterator = foundGroups.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, List<String>> next = iterator.next();
                    ListIterator<String> listIterator = groupByDigest.get(next.getKey()).listIterator();
                    while (listIterator.hasNext()) {

                        String value = listIterator.next();
                        // listedEntries spans all groups, so each entry is added to videoItems only
                        // once.
                        if (!listedEntries.contains(value)) {

                            // Every entry starts out checked; the per-group pass below decides
                            // which of the children keep that check.
                            videoItems.add(new VideoChildZak(value, true));
                            listedEntries.add(value);
                        }
                    }


                    // videoItems is never cleared between groups, so placedPaths records every path
                    // already placed and each group receives only entries it has not seen before.
                    ListIterator<VideoChildZak> itemIterator = videoItems.listIterator();
                    // groupChildren collects the children of the current digest only and becomes
                    // one VideosModelZak.
                    ArrayList<VideoChildZak> groupChildren = new ArrayList<>();


                    while (itemIterator.hasNext()) {
                        StringBuilder entryPath = new StringBuilder();
                        StringBuilder nameBuilder = new StringBuilder();
                        VideoChildZak child = itemIterator.next();
                        if (!placedPaths.contains(child.getVideopath())) {
                            placedPaths.add(child.getVideopath());

                            String filePath = child.getVideopath();
                            String fileId = filePath.substring(filePath.lastIndexOf("/") + 1);
                            // fileId is the MediaStore id after the last "/" of "path/id"; cutting
                            // it off leaves the path with a trailing slash, e.g.
                            // "/storage/emulated/0/Movies/a.mp4/7" becomes
                            // "/storage/emulated/0/Movies/a.mp4/".
                            String[] pathParts = {filePath.substring(0, filePath.lastIndexOf("/") + 1)};

                            for (String c : pathParts) {
                                entryPath.append(c);

                            }
                            String finalPathString = entryPath.toString();
                            // Searching from length - 2 skips the trailing slash, so
                            // "/storage/emulated/0/Movies/a.mp4/" yields "a.mp4/" and, after the
                            // split and join, the file name "a.mp4".
                            int nameStart = finalPathString.lastIndexOf("/", finalPathString.length() - 2);
                            String pathOnly = finalPathString.substring(nameStart + 1);
                            String[] folderNameList = pathOnly.split("/");


                            for (String text : folderNameList) {
                                nameBuilder.append(text);
                            }

                            File file = new File(finalPathString);
                            // java.io.File drops a trailing separator when it normalises a path,
                            // so the length read here is that of the video file itself, and it is
                            // 0 when the file no longer exists.
                            long filesize = file.length();

                            String filesizeformat;

                            // The units are decimal: 2,500,000,000 bytes shows "2.50 gb" and
                            // 1,500,000 bytes shows "1.50 mb".
                            if (filesize >= 1000000000) {

                                filesizeformat = decimalFormat.format((filesize / 1000.0) / 1000.0 / 1000.0) + " gb";

                            } else if (filesize >= 1000000) {

                                filesizeformat = decimalFormat.format((filesize / 1000.0) / 1000.0) + " mb";
                            } else {

                                filesizeformat = decimalFormat.format(filesize / 1000.0) + " kb";
                            }


                            // The first child of each group is created unchecked, and every later
                            // child keeps its check flag. For a group [A, B, C], A is kept while B
                            // and C are preselected for deletion. The byte size is stored as a
                            // string, which setsize parses back.
                            groupChildren.add(new VideoChildZak(fileId, finalPathString, nameBuilder.toString(), String.valueOf(filesize), filesizeformat, !groupChildren.isEmpty() && child.isCheck()));

                        }
                    }
                    // Each digest key produces exactly one group model, appended in the order of
                    // the foundGroups iteration.
                    videoGroups.add(new VideosModelZak(groupChildren));
                }


                Looper.prepare();

                // This local handler is bound to the main looper, so the adapters are built on the
                // UI thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        setupAdapters(videoGroups);
                    }
                });

                // The field handler is also on the main thread; the 500 ms delay lets the adapters
                // be posted before the progress dialog is removed.
                DuplicateVideosActivityZak.this.handler.postDelayed(new Runnable() {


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
     * With no groups, this opens NoDuplicatesActivityZak with a "name" extra and finishes. Either
     * way, both adapters are built over the same videoGroups list, with this activity as their
     * listener, and the list adapter is installed first.
     */
    void setupAdapters(ArrayList<VideosModelZak> videoGroups) {

        if (videoGroups.size() == 0) {

            Intent intent = new Intent(DuplicateVideosActivityZak.this, NoDuplicatesActivityZak.class);
            intent.putExtra("name","Remover Duplicate Videos");
            startActivity(intent);
            finish();
        }

        listAdapter = new VideosRvAdapterZak(this, videoGroups, this);
        gridAdapter = new VideoGridRvAdapterZak(this, videoGroups, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(DuplicateVideosActivityZak.this));
        recyclerView.setAdapter(listAdapter);

    }

    /**
     * Interrupts a scan that is still running and closes the progress dialog if it is showing; the
     * worker also checks isDestroyed() and publishes nothing after destruction.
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
     * Adds the checked children of every group to the starting count i, stores the total in
     * selectedCount, and updates the labels. Three checked items show "(3)" and "03 File(s) |",
     * twelve show "(12)" and "12 File(s)", and zero hides the delete card.
     */
    @Override
    public void ondatachange(int i) {
        int selectedItems = i;
        for (int j = 0; j < videoGroups.size(); j++) {

            for (int h = 0; h < videoGroups.get(j).getVideoChildList().size(); h++) {

                if (videoGroups.get(j).getVideoChildList().get(h).isCheck()) {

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
     * Ignores i and recomputes the total byte size of all checked children from scratch.
     */
    @Override
    public void setsize(int i) {

        // Used only as a running long total on the calling thread.
        AtomicLong checkedSize = new AtomicLong();
        for (int groupIndex = 0; groupIndex < videoGroups.size(); groupIndex++) {

            for (int j = 0; j < videoGroups.get(groupIndex).getVideoChildList().size(); j++) {

                if (videoGroups.get(groupIndex).getVideoChildList().size() > 0) {

                    if (videoGroups.get(groupIndex).getVideoChildList().get(j).isCheck()) {

                        // Sizes are stored as strings of bytes, parsed, truncated to long and
                        // summed; 1,500,000 plus 700,000 shows "Size: 2.20 Mb".
                        checkedSize.addAndGet((long) Double.parseDouble(videoGroups.get(groupIndex).getVideoChildList().get(j).getVideofilesize()));


                    }
                }
            }

        }

        DecimalFormat decimalFormat = new DecimalFormat(".00");

        long filesize = checkedSize.get();

        // The units are decimal, for example 1,250,000,000 bytes shows "Size: 1.25 Gb" and 0 bytes
        // shows "Size: .00 Kb".
        if (filesize >= 1000000000) {


            sizeText.setText("Size: " + decimalFormat.format((filesize / 1000.0) / 1000.0 / 1000.0) + " Gb");

        } else if (filesize >= 1000000) {

            sizeText.setText("Size: " + decimalFormat.format((filesize / 1000.0) / 1000.0) + " Mb");

        } else {

            sizeText.setText("Size: " + decimalFormat.format((filesize / 1000.0)) + " Kb");

        }
    }

}
