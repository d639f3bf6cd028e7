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
import duplicate.file.remover.data.cleaner.Adapters.ImagesRvAdapterZak;
import duplicate.file.remover.data.cleaner.Adapters.ImageLinearRvAdapterZak;
import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.ImageChildZak;
import duplicate.file.remover.data.cleaner.Models.ImagesModelZak;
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
 * Scans external MediaStore images on emulated storage, groups files with identical MD5 digests
 * and lets the user delete the checked copies.
 */
public class DuplicateImagesActivityZak extends AppCompatActivity implements OnDataChangeListenerZak {
ImageLinearRvAdapterZak listAdapter;
RecyclerView recyclerView;
ImagesRvAdapterZak gridAdapter;
long totalFiles;
CardView deleteCard;
TextView loadingText, scannedText, duplicateCountText, filesCountText, sizeText;
Dialog progressDialog;
ProgressBar progressBar;
AppCompatButton stopScanButton;
DeleteDialogZak deleteDialog;
ImageView gridButton, listButton, toolbarImage;
ArrayList imageGroups;
DecimalFormat decimalFormat = new DecimalFormat(".00");
List imageItems;
MainActivityZak mainActivity;
Handler handler;
ExecutorService executor;
private static final String TAG = "TAG";
ActivityResultLauncher deleteLauncher;
int selectedCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_images_zak);

        AdAdmob adAdmob = new AdAdmob(DuplicateImagesActivityZak.this);

        RelativeLayout banner;
        banner = findViewById(R.id.banner);
        adAdmob.BannerAd(banner, DuplicateImagesActivityZak.this);

        imageGroups = new ArrayList();

        imageItems = new ArrayList();

        mainActivity = new MainActivityZak();

        handler = new Handler();
        progressDialog = new Dialog(this, R.style.DialogTheme);

        deleteDialog = new DeleteDialogZak(this);

        progressDialog.setCancelable(false);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        progressDialog.getWindow().setBackgroundDrawableResource(R.color.blue);
        progressDialog.setContentView(R.layout.progress_dialog_zak);
        loadingText = progressDialog.findViewById(R.id.tv_loading);
        scannedText = progressDialog.findViewById(R.id.tvItemsScanned);
        stopScanButton = progressDialog.findViewById(R.id.btnStopScan);

        loadingText.setText("Scanning Images");

        progressBar = progressDialog.findViewById(R.id.progressindicator);
        deleteDialog.setCancelable(false);
        progressDialog.show();

        recyclerView = findViewById(R.id.rv_imgs);
        deleteCard = findViewById(R.id.cvdelete);
        filesCountText = findViewById(R.id.tvfilesquantity);
        sizeText = findViewById(R.id.tvsizeoffiles);
        gridButton = findViewById(R.id.imggrid);
        listButton = findViewById(R.id.imglinear);
        duplicateCountText = findViewById(R.id.tvduplicateimagequantity);
        toolbarImage = findViewById(R.id.imagetoolbar);

         gridButton.setAlpha(0.5f);

        startScan();
        setupListeners();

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

    long getTotalFiles() {
        Cursor cursor;
        long filescount = 0;
        cursor = null;
        Uri uri = null;

        if (Build.VERSION.SDK_INT >= 29) {
            uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }

        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID

        };

        ContentResolver cr = getApplicationContext().getContentResolver();
        cursor = cr.query(uri,
                projection,
                null,
                null,
                null);

        while (cursor.moveToNext()) {

            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            String path = cursor.getString(column_index);
            if (path.contains("emulated")) {

                filescount++;
            }

        }
        cursor.close();
        return filescount;
    }

    void setupListeners() {

        deleteCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Dialog dialog = new Dialog(DuplicateImagesActivityZak.this);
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

                        ExecutorService executor = Executors.newSingleThreadExecutor();
                        Handler handler = new Handler(Looper.getMainLooper());
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {

                                ArrayList<Uri> uriArrayList = new ArrayList<>();
                                PendingIntent deleteIntent = null;

                                for (int j = 0; j < imageGroups.size(); j++) {
                                    try {

                                        for (int i = 0; i < ((ImagesModelZak) imageGroups.get(j)).getImageChildList().size(); i++) {

                                            if (((ImagesModelZak) imageGroups.get(j)).getImageChildList().size() > 0) {
                                                if (((ImageChildZak) ((ImagesModelZak) imageGroups.get(j)).getImageChildList().get(i)).isCheck()) {

                                                    String id = ((ImageChildZak) ((ImagesModelZak) imageGroups.get(j)).getImageChildList().get(i)).getImageid();

                                                    if (Build.VERSION.SDK_INT >= 30) {
                                                        uriArrayList.add(ContentUris.withAppendedId(
                                                                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), Long.parseLong(id)

                                                        ));

                                                    }else {
                                                        Uri deleteUri = ContentUris.withAppendedId(
                                                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                                Long.parseLong(id)
                                                        );

                                                        cr.delete(deleteUri, null, null);
                                                        String imagepath = ((ImageChildZak) ((ImagesModelZak) imageGroups.get(j)).getImageChildList().get(i)).getImagepath();
                                                        String fileName = imagepath.substring(imagepath.lastIndexOf("/") + 1);
                                                        String[] pathss = imagepath.split(fileName);
                                                        StringBuilder pathBuilder = new StringBuilder();
                                                        for (String c : pathss) {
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

                                if (Build.VERSION.SDK_INT >= 29) {
                                        if (Build.VERSION.SDK_INT >= 30) {
                                            try {
                                                deleteIntent = MediaStore.createDeleteRequest(cr,uriArrayList);
                                            } catch (RecoverableSecurityException e) {
                                                deleteIntent = e.getUserAction().getActionIntent();

                                            }
                                        }
                                    }

                                if (deleteIntent != null) {
                                    final PendingIntent finalDeleteIntent = deleteIntent;

                                    deleteLauncher.launch(new IntentSenderRequest.Builder(finalDeleteIntent.getIntentSender()).build());
                                }

                                Looper.prepare();

                                handler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        deleteDialog.dismiss();

                                        if (Build.VERSION.SDK_INT < 30) {
                                            showDeletedDialog(selectedCount);
                                        }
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

        toolbarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gridButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setAdapter(gridAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(DuplicateImagesActivityZak.this));
                gridButton.setImageResource(R.drawable.grid_3x3_gap_fill);
                gridButton.setAlpha(1.0f);
                listButton.setAlpha(0.5f);

            }
        });
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.setAdapter(listAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(DuplicateImagesActivityZak.this));
                gridButton.setAlpha(0.5f);
                listButton.setAlpha(1.0f);

            }
        });

    }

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

    public void onStopScanClicked(View view) {
        if (executor != null && !executor.isShutdown()) {
            executor.shutdownNow();
        }
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        finish();
    }

    void startScan() {

        executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());

        totalFiles = getTotalFiles();
        progressBar.setMax((int) totalFiles);

        executor.execute(new Runnable() {
            @Override
            public void run() {

                HashMap map = new HashMap();
                ArrayList labellist = new ArrayList();
                HashMap hashMap = new HashMap();
                HashMap map3 = new HashMap();
                List infoList = new ArrayList();
                ArrayList list22 = new ArrayList();

                totalFiles = getTotalFiles();

                Cursor cursor = null;
                Uri uri = null;

                if (Build.VERSION.SDK_INT >= 29) {
                    uri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
                } else {
                    uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }

                String[] projections = {
                        MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media._ID

                };

                ContentResolver contentes = getApplicationContext().getContentResolver();
                cursor = contentes.query(uri, projections, null, null, null);
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                long filescount = 0;

                try {

                    while (cursor.moveToNext()) {

                        if (DuplicateImagesActivityZak.this.isDestroyed()) {
                            continue;
                        }

                        boolean isInternalPath = false;
                        String imgPath = cursor.getString(columnIndex);
                        String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));

                        if (imgPath.contains("emulated")) {
                            File dataPath = new File(imgPath);
                            String value;
                            try {
                                value = DuplicateDocumentsActivityZak.getFileChecksum(dataPath);
                            } catch (IOException e) {
                                // A file that can't be read is left out of the scan.
                                e.printStackTrace();
                                continue;
                            }
                            if (!map.containsKey(value)) {

                                map.put(value, imgPath + "/" + id);
                                isInternalPath = false;

                            } else {

                                labellist.add((String) map.get(value));
                                labellist.add(imgPath + "/" + id);
                                isInternalPath = true;

                            }
                            if (isInternalPath) {

                                if (hashMap.containsKey(value)) {

                                    ((List) hashMap.get(value)).add(imgPath + "/" + id);

                                } else {

                                    Iterator it = labellist.iterator();
                                    while (it.hasNext()) {
                                        String label = (String) it.next();
                                        List arrayList1 = new ArrayList();
                                        if (!hashMap.containsKey(value)) {
                                            hashMap.put(value, arrayList1);
                                            if (!map3.containsKey(value)) {
                                                map3.put(value, arrayList1);
                                            }

                                        }

                                        if (!((List) hashMap.get(value)).contains(label)) {
                                            ((List) hashMap.get(value)).add(label);
                                        }
                                    }
                                }
                            }
                            labellist.clear();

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
                    e.printStackTrace();
                    cursor.close();
                    return;
                }

                cursor.close();
                if (DuplicateImagesActivityZak.this.isDestroyed()) {
                    return;
                }
                Iterator iterator = map3.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry next = (Map.Entry) iterator.next();
                    ListIterator<String> listIterator = ((List) hashMap.get(next.getKey())).listIterator();
                    while (listIterator.hasNext()) {

                        String value = listIterator.next();
                        if (!infoList.contains(value)) {

                            imageItems.add(new ImageChildZak(value, true));
                            infoList.add(value);
                        }
                    }

                    ListIterator listIterator22 = imageItems.listIterator();
                    ArrayList arrayList222 = new ArrayList();

                    while (listIterator22.hasNext()) {
                        StringBuilder pathslist = new StringBuilder();
                        StringBuilder pathslist2 = new StringBuilder();
                        ImageChildZak vids = (ImageChildZak) listIterator22.next();
                        if (!list22.contains(vids.getImagepath())) {
                            list22.add(vids.getImagepath());

                            String imgPath = vids.getImagepath();
                            String imgName = imgPath.substring(imgPath.lastIndexOf("/") + 1);
                            String[] pathss = {imgPath.substring(0, imgPath.lastIndexOf("/") + 1)};

                            for (String c : pathss) {
                                pathslist.append(c);

                            }
                            String finalPathString = pathslist.toString();
                            int index2 = finalPathString.lastIndexOf("/", finalPathString.length() - 2);
                            String pathOnly = finalPathString.substring(index2 + 1);
                            String[] folderNameList = pathOnly.split("/");

                            for (String text : folderNameList) {
                                pathslist2.append(text);
                            }

                            File fileSize = new File(finalPathString);
                            long filesize = fileSize.length();

                            String filesizeformat;

                            if (filesize >= 1000000000) {

                                filesizeformat = decimalFormat.format((filesize / 1000.0) / 1000.0 / 1000.0) + " gb";

                            } else if (filesize >= 1000000) {

                                filesizeformat = decimalFormat.format((filesize / 1000.0) / 1000.0) + " mb";
                            } else {

                                filesizeformat = decimalFormat.format(filesize / 1000.0) + " kb";
                            }

                            arrayList222.add(new ImageChildZak(imgName, finalPathString, !arrayList222.isEmpty() && vids.isCheck(), pathslist2.toString(), String.valueOf(filesize), filesizeformat));

                        }
                    }
                    imageGroups.add(new ImagesModelZak(arrayList222));
                }

                Looper.prepare();

                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        setupAdapters(imageGroups);
                    }
                });

                DuplicateImagesActivityZak.this.handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.dismiss();

                    }
                }, 500);
            }
        });

        executor.shutdownNow();

    }

    void setupAdapters(ArrayList imageGroups) {

        if (imageGroups.size() == 0) {

            Intent intent = new Intent(DuplicateImagesActivityZak.this, NoDuplicatesActivityZak.class);
            intent.putExtra("name","Remover Duplicate Images");
            startActivity(intent);
            finish();
        }

        listAdapter = new ImageLinearRvAdapterZak(this, imageGroups, this);
        gridAdapter = new ImagesRvAdapterZak(this, imageGroups, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(DuplicateImagesActivityZak.this));
        recyclerView.setAdapter(listAdapter);

    }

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

    @Override
    public void ondatachange(int i) {
        int selectedItems = i;
        for (int j = 0; j < imageGroups.size(); j++) {

            for (int h = 0; h < ((ImagesModelZak) imageGroups.get(j)).getImageChildList().size(); h++) {

                if (((ImageChildZak) ((ImagesModelZak) imageGroups.get(j)).getImageChildList().get(h)).isCheck()) {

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

    @Override
    public void setsize(int i) {

        AtomicLong sise = new AtomicLong();
        for (int i2 = 0; i2 < imageGroups.size(); i2++) {

            for (int j = 0; j < ((ImagesModelZak) imageGroups.get(i2)).getImageChildList().size(); j++) {

                if (((ImagesModelZak) imageGroups.get(i2)).getImageChildList().size() > 0) {

                    if (((ImageChildZak) ((ImagesModelZak) imageGroups.get(i2)).getImageChildList().get(j)).isCheck()) {

                        sise.addAndGet((long) Double.parseDouble(((ImageChildZak) ((ImagesModelZak) imageGroups.get(i2)).getImageChildList().get(j)).getFilesize()));

                    }
                }
            }

        }

        DecimalFormat decimalFormat = new DecimalFormat(".00");

        long filesize = sise.get();

        if (filesize >= 1000000000) {

            sizeText.setText("Size: " + decimalFormat.format((filesize / 1000.0) / 1000.0 / 1000.0) + " Gb");

        } else if (filesize >= 1000000) {

            sizeText.setText("Size: " + decimalFormat.format((filesize / 1000.0) / 1000.0) + " Mb");

        } else {

            sizeText.setText("Size: " + decimalFormat.format((filesize / 1000.0)) + " Kb");

        }
    }

}
