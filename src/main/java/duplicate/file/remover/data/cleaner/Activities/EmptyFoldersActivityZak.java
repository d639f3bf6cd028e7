/*
 * Finds empty folders in shared storage, lists them with checkboxes and deletes the checked ones.
 * onCreate shows a blocking progress dialog and starts loadEmptyFolders, which walks every
 * MediaStore files row on a single background thread, collects folders under emulated storage that
 * have no children, and posts setadapter back to the main thread. The folders list is the shared
 * state: the scan fills it, ondatachange and setsize read each entry's check flag, and the delete
 * task reads it again. Deleting runs on its own thread, then returns to the main thread to refresh
 * the counts and show a result dialog with checkedCount.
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
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import duplicate.file.remover.data.cleaner.AdAdmob;
import duplicate.file.remover.data.cleaner.Adapters.EmptyFoldersRvAdapterZak;
import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.EmptyFoldersModelZak;
import duplicate.file.remover.data.cleaner.R;
import duplicate.file.remover.data.cleaner.Utils.DeleteDialogZak;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Acts as its own OnDataChangeListenerZak, and setadapter passes this instance to the adapter it
 * builds.
 */
public class EmptyFoldersActivityZak extends AppCompatActivity implements OnDataChangeListenerZak {
    RecyclerView recyclerView;
    TextView emptyFoldersQuantityText;
    TextView filesQuantityText;
    TextView sizeText;
    CardView deleteFoldersCard;
    ImageView toolbarImage;
    /**
     * Only the scan thread adds to this list, and nothing here removes entries, even after a
     * delete, so a recount after deleting still sees the same checked items.
     */
    List<EmptyFoldersModelZak> folders;
    MainActivityZak mainActivity;
    EmptyFoldersRvAdapterZak adapter;
    /**
     * Created in onCreate on the main thread; the scan thread posts the progress dialog dismissal
     * through it.
     */
    Handler handler;

    /**
     * Kept in a field so that onStopScanClick and onDestroy can stop the scan thread.
     */
    ExecutorService executor;
    Dialog progressDialog;
    TextView loadingText;
    TextView scannedItemsText;
    AppCompatButton stopScanButton;
    DeleteDialogZak deleteDialog;
    /**
     * Set by ondatachange; showDeleteSuccessDialog receives it as the number of items shown as
     * deleted.
     */
    int checkedCount;
    /**
     * Tag for the delete result logged on releases below Android 11.
     */
    final String logTag = "TAG";


    /**
     * Wires the toolbar image to close the screen and the delete card to a confirmation dialog
     * whose delete button runs deleteCheckedFolders.
     */
    void setClickListeners() {
        toolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        deleteFoldersCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Dialog dialog = new Dialog(EmptyFoldersActivityZak.this);
                dialog.setContentView(R.layout.deleteitems_dialog_zak);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.show();
                dialog.setCancelable(false);
                TextView deleteButton = dialog.findViewById(R.id.btndeleteitems);
                deleteButton.setOnClickListener(v -> deleteCheckedFolders(dialog, v));
                TextView cancelButton = dialog.findViewById(R.id.btncanceldelete);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
                // Recounts the checked folders while the confirmation is up, so checkedCount is
                // current before any deletion starts.
                ondatachange(0);
            }

            // Shows the progress dialog, then on a new single thread deletes each checked folder,
            // by its MediaStore row id on Android 11 and above, or by removing the directory on
            // disk and then its row below that. A bad id or missing permission throws
            // NumberFormatException or SecurityException, which is caught per folder so the loop
            // goes on with the rest.
            void deleteCheckedFolders(Dialog dialog, View view) {

                deleteDialog.show();
                ExecutorService executorService = Executors.newSingleThreadExecutor();
                Handler handler = new Handler(Looper.getMainLooper());
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        ContentResolver contentResolver = getContentResolver();
                        for (int i = 0; i < folders.size(); i++) {
                            try {
                                if (folders.get(i).isCheck()) {
                                    String folderId = folders.get(i).getFolderid();
                                    // From Android 11 on, the folder is removed only through MediaStore
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), Long.parseLong(folderId));
                                        contentResolver.delete(uri, null, null);
                                    } else {
                                        // deleteFolder also starts a media scan whose callback
                                        // removes any row it finds, and the delete by id below
                                        // removes the row as well.
                                        String path = folders.get(i).getFolderpath();
                                        boolean deleted = deleteFolder(path);
                                        Log.e(logTag, "Path: " + path + " Delete status: " + deleted);
                                        Uri uri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), Long.parseLong(folderId));
                                        contentResolver.delete(uri, null, null);
                                    }
                                }
                            } catch (NumberFormatException | SecurityException e) {
                                e.printStackTrace();
                            }
                        }
                        Looper.prepare();
                        // After 300 ms on the main thread this closes both dialogs, recounts, and
                        // opens the success dialog with the refreshed checkedCount.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                deleteDialog.dismiss();
                                mainActivity.finishactivity();
                                ondatachange(0);
                                dialog.dismiss();
                                showDeleteSuccessDialog(checkedCount);
                            }
                        }, 300);

                    }
                });

                // shutdown lets the one submitted task finish but accepts no more work, so the
                // thread ends once the deletion is done.
                executorService.shutdown();
            }
        });
    }

    /**
     * Shows a non-cancelable result dialog; for count 3 the text reads "3 Item's". Its done button
     * closes both the dialog and this screen.
     */
    void showDeleteSuccessDialog(int count) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogitems_deleted_zak);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.setCancelable(false);
        TextView tvQuantity = dialog.findViewById(R.id.tvitemsquatity);
        tvQuantity.setText(count + " Item's");
        TextView btnDone = dialog.findViewById(R.id.tvdone);
        btnDone.setOnClickListener(v -> onDeleteDoneClick(dialog, v));
        dialog.show();
    }

    /**
     * Removes the path with File.delete, which for a directory succeeds only when it is empty,
     * then asks the media scanner to check that path again. Returns the delete result, or false
     * without scanning when nothing exists at path.
     */
    boolean deleteFolder(String path) {
        File file = new File(path);
        if (file.exists()) {
            boolean deleted = file.delete();
            MediaScannerConnection.scanFile(this, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    // The uri is null when the scanner finds no folder there.
                    if (uri != null) {
                        getContentResolver().delete(uri, null, null);
                    }
                }
            });
            return deleted;
        }
        return false;
    }


    /**
     * Builds the empty-folder list off the main thread. Each MediaStore files row gives a path and
     * an id. A row is kept only when its path contains "emulated", when listFiles returns a
     * non-null empty array (a readable directory with no entries), and when the path was not added
     * already. Every kept folder starts checked.
     */
    void loadEmptyFolders() {
        executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<String> pathsSet = new ArrayList<>();
                Uri filesUri = MediaStore.Files.getContentUri("external");
                String[] projection = {MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns._ID};
                Cursor cursor = getContentResolver().query(filesUri, projection, null, null, null);
                while (cursor.moveToNext()) {
                    // Once the activity is destroyed, the remaining rows are skipped, and the
                    // check after the loop returns before anything is posted to the UI.
                    if (!isDestroyed()) {
                        int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                        int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                        String path = cursor.getString(pathColumn);
                        String folderId = cursor.getString(idColumn);
                        // Only entries on emulated storage that are folders with no children
                        if (path.contains("emulated")) {
                            File folder = new File(path);
                            File[] files = folder.listFiles();
                            // For "/storage/emulated/0/Music/Old" the name becomes "Old".
                            int nameStart = path.lastIndexOf("/") + 1;
                            String name = path.substring(nameStart);
                            // pathsSet stops the same path from being added twice when it appears
                            // in more than one row.
                            if (!pathsSet.contains(path) && files != null && files.length == 0) {
                                // The folder's File.length() is stored as text, and setsize parses
                                // it back with Double.parseDouble.
                                folders.add(new EmptyFoldersModelZak(folderId, path, name, String.valueOf(folder.length()), true));
                                pathsSet.add(path);
                            }
                        }
                    }
                }
                cursor.close();
                if (isDestroyed()) {
                    return;
                }
                Looper.prepare();
                // setadapter has to run on the main thread because it touches views and may start
                // another activity.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setadapter(folders);
                    }
                });
                // Both posts go to the main looper, and the dismissal comes 400 ms after the
                // adapter post.
                EmptyFoldersActivityZak.this.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                    }
                }, 400);
            }
        });
    }

    /**
     * Finishes the screen before it dismisses the success dialog.
     */
    public void onDeleteDoneClick(Dialog dialog, View view) {

        finish();
        dialog.dismiss();
    }

    /**
     * Handles the progress dialog's stop button: it interrupts the scan thread, closes the dialog
     * and leaves the screen. Once the activity is destroyed, the scan's isDestroyed checks keep it
     * from adding rows or posting to the UI.
     */
    public void onStopScanClick(View view) {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        finish();
    }

    /**
     * Binds the views, sets up a non-cancelable, titleless progress dialog and starts the scan
     * while that dialog shows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empty_folders_zak);
        AdAdmob adAdmob = new AdAdmob(this);
        adAdmob.BannerAd(findViewById(R.id.banner), this);

        recyclerView = findViewById(R.id.rv_folders);
        emptyFoldersQuantityText = findViewById(R.id.tvemptyfoldersquantity);
        filesQuantityText = findViewById(R.id.tvfoldersquantity);
        sizeText = findViewById(R.id.tvsizeoffolders);
        deleteFoldersCard = findViewById(R.id.cvdeletefolders);
        toolbarImage = findViewById(R.id.foldertoolbar);

        folders = new ArrayList<>();
        mainActivity = new MainActivityZak();
        handler = new Handler();
        progressDialog = new Dialog(this, R.style.DialogTheme);
        deleteDialog = new DeleteDialogZak(this);
        progressDialog.setCancelable(false);
        deleteDialog.setCancelable(false);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.blue);
        progressDialog.setContentView(R.layout.progress_dialog_zak);
        loadingText = progressDialog.findViewById(R.id.tv_loading);
        scannedItemsText = progressDialog.findViewById(R.id.tvItemsScanned);
        stopScanButton = progressDialog.findViewById(R.id.btnStopScan);
        // The scanned-items counter stays hidden, so this screen shows only the loading text.
        scannedItemsText.setVisibility(View.INVISIBLE);
        loadingText.setText("Scanning Folders");
        progressDialog.show();
        // The two calls below run before the scan starts, so they see an empty list, which hides
        // the delete card and shows "Size: .00 Kb".
        setClickListeners();
        ondatachange(0);
        setsize(0);
        loadEmptyFolders();

        stopScanButton.setOnClickListener(this::onStopScanClick);

        ImageButton backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    /**
     * Stops the scan thread if it is still running and closes the progress dialog if it is
     * showing.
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
     * Adds the number of checked folders to the start value passed in and stores the total in
     * checkedCount before any clamping. The total is shown in brackets. At zero or below the
     * delete card is hidden; otherwise the card is shown with a count padded to two digits, so 5
     * gives "05 File(s) |" and 12 gives "12 File(s) |".
     */
    @Override
    public void ondatachange(int check_count) {
        for (int i = 0; i < folders.size(); i++) {
            if (folders.get(i).isCheck()) {
                check_count++;
            }
        }
        checkedCount = check_count;

        emptyFoldersQuantityText.setText("(" + check_count + ")");

        if (check_count <= 0) {
            deleteFoldersCard.setVisibility(View.GONE);
            check_count = 0;
        }
        if (check_count > 0) {
            String s = String.valueOf(check_count);
            if (check_count <= 9) {
                deleteFoldersCard.setVisibility(View.VISIBLE);
                filesQuantityText.setText("0" + s + " File(s) |");
            } else {
                deleteFoldersCard.setVisibility(View.VISIBLE);
                filesQuantityText.setText(s + " File(s) |");
            }
        }
    }


    /**
     * When no folders were found it opens NoDuplicatesActivityZak titled "Remover Empty Folders"
     * and finishes this screen. In both cases it then attaches a new adapter with this activity as
     * its listener.
     */
    void setadapter(List<EmptyFoldersModelZak> folders) {
        if (folders.size() == 0) {
            Intent intent = new Intent(this, NoDuplicatesActivityZak.class);
            intent.putExtra("name", "Remover Empty Folders");
            startActivity(intent);
            finish();
        }
        adapter = new EmptyFoldersRvAdapterZak(this, folders, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Ignores its argument and sums the stored size of each checked folder, truncating each one to
     * an int. The thresholds are decimal but the division uses powers of 1024: 2,000,000 bytes
     * passes the 1,000,000 check and shows "Size: 1.91 Mb", while 512 bytes shows "Size: .50 Kb"
     * because the ".00" pattern prints no leading zero.
     */
    @Override
    public void setsize(int size) {
        // The AtomicInteger serves here only as a mutable running total.
        AtomicInteger checkedSize = new AtomicInteger();
        for (int i = 0; i < folders.size(); i++) {
            EmptyFoldersModelZak folder = folders.get(i);
            if (folder.isCheck()) {
                checkedSize.addAndGet((int) Double.parseDouble(folder.getFoldersize()));
            }
        }
        int sizeBytes = checkedSize.get();
        NumberFormat decimalFormat = new DecimalFormat(".00");

        if (sizeBytes >= 1000000000) {
            double sizeGB = (sizeBytes / 1024.0) / 1024.0 / 1024.0;
            sizeText.setText("Size: " + decimalFormat.format(sizeGB) + " Gb");
        } else if (sizeBytes >= 1000000) {
            double sizeMB = (sizeBytes / 1024.0) / 1024.0;
            sizeText.setText("Size: " + decimalFormat.format(sizeMB) + " Mb");
        } else {
            double sizeKB = sizeBytes / 1024.0;
            sizeText.setText("Size: " + decimalFormat.format(sizeKB) + " Kb");
        }
    }

}
