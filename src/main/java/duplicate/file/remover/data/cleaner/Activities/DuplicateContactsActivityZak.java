/*
 * Finds phone numbers shared by several contact rows, shows them in groups with every name but
 * each group's first one checked, and deletes the checked contacts on request. onCreate shows a
 * progress dialog and starts startScan, which reads the phone rows on one background thread and
 * records the names seen for each identical number string. It then turns each shared number into a
 * group and posts refreshAdapter to the main thread to fill the list. ondatachange recounts the
 * checked children across duplicateGroups and shows or hides the delete card. The delete flow
 * resolves each checked child to a contact id through getContactID, deletes it directly or through
 * its raw contacts, and reports the tally in showDeletedDialog.
 */
package duplicate.file.remover.data.cleaner.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import duplicate.file.remover.data.cleaner.Adapters.ContactsRvAdapterZak;
import duplicate.file.remover.data.cleaner.Interfaces.OnDataChangeListenerZak;
import duplicate.file.remover.data.cleaner.Models.ContactsChildZak;
import duplicate.file.remover.data.cleaner.Models.ContactsModelZak;
import duplicate.file.remover.data.cleaner.R;
import duplicate.file.remover.data.cleaner.Utils.DeleteDialogZak;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DuplicateContactsActivityZak extends AppCompatActivity implements OnDataChangeListenerZak {
    ImageView toolbarImage;
    CardView deleteCard;
    RecyclerView recyclerView;
    /**
     * Groups built at the end of the scan, one per shared number that still has at least two
     * distinct names not placed in an earlier group; the delete loop and ondatachange walk it.
     */
    List<ContactsModelZak> duplicateGroups;
    AppCompatButton stopScanButton ;;
    ContactsRvAdapterZak adapter;
    MainActivityZak mainActivity;
    /**
     * One child per distinct name across all shared numbers, in the order the scan added them;
     * only startScan reads it, to build each group.
     */
    List<ContactsChildZak> allContacts;
    Dialog progressDialog;
    ProgressBar progressBar;
    TextView loadingText,scannedText,contactsCountText,duplicateCountText;
    DeleteDialogZak deleteDialog;
    Handler delayHandler;
    ExecutorService executor;
    /**
     * Total of checked children from the last ondatachange call.
     */
    int selectedCount;
    /**
     * Phone rows with both a name and a number, as counted by countPhoneNumbers; the progress text
     * shows scanned rows against it.
     */
    long totalContacts = 0;

    /**
     * Wires the delete card to a confirmation dialog that runs the whole deletion, and wires the
     * toolbar image to closing the screen.
     */
    void setClickListeners(){
        deleteCard.setOnClickListener(view -> {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.deleteitems_dialog_zak);

            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
            dialog.setCancelable(false);

            TextView tvDelete = dialog.findViewById(R.id.btndeleteitems);
            tvDelete.setOnClickListener(deleteView -> {

                deleteDialog.show();
                // Sum of the rows the provider reports removed by the direct call, plus one for
                // each child whose batch deletion removed at least one raw contact.
                int deleted = 0;
                for (int mastercon = 0; mastercon < duplicateGroups.size(); mastercon++) {
                    for (int con = 0; con < duplicateGroups.get(mastercon).getChildList().size(); con++) {
                        if (duplicateGroups.get(mastercon).getChildList().size() > 0) {
                            // Only checked children are deleted; the scan leaves every child
                            // checked except the first in each group.
                            if (duplicateGroups.get(mastercon).getChildList().get(con).isCheck()) {
                                String number = duplicateGroups.get(mastercon).getChildList().get(con).getNumber();
                                String name = duplicateGroups.get(mastercon).getChildList().get(con).getName();
                                ContentResolver contentResolver = getContentResolver();
                                try {


                                    // The child's name picks its row of the phone lookup for that
                                    // number. With no such row the id is -1 and nothing is
                                    // deleted.
                                    Uri url = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, String.valueOf(getContactID(number, name)));
                                    // delete returns the count of rows removed, so a lookup that
                                    // found no contact adds nothing here.
                                    deleted += contentResolver.delete(url, null, null);
                                } catch (UnsupportedOperationException e) {
                                    e.printStackTrace();
                                    // The flag is a field that is only ever set to true. Once one
                                    // direct delete throws, every later checked child, in this run
                                    // and any later one, also goes through the batch step after
                                    // its direct attempt.
                                    useBatchDelete = true;
                                }
                                ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                                // Fall back to deleting the raw contacts when direct deletion is unsupported
                                if (useBatchDelete) {
                                    // The contact id is looked up a second time with the same
                                    // number and name; a result of -1 matches no raw contact.
                                    ops.add(ContentProviderOperation.newDelete(ContactsContract.RawContacts.CONTENT_URI)
                                            .withSelection(ContactsContract.RawContacts.CONTACT_ID + "=?", new String[]{String.valueOf(getContactID(number, name))})
                                            .build());
                                    try {
                                        // One contact may have several raw contacts.
                                        if (contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)[0].count > 0) {
                                            deleted++;
                                        }
                                        ops.clear();
                                    } catch (OperationApplicationException | RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                // Dismissed only after every group has been walked, because the deletion runs
                // inside this click handler.
                deleteDialog.dismiss();
                // Passing 0 makes this a full recount of the checked children in the groups. The
                // next dialog shows the contacts that were deleted.
                ondatachange(0);
                dialog.dismiss();
                // deleted is the tally built above, not the number of checked children.
                showDeletedDialog(deleted);
            });

            TextView tvCancel = dialog.findViewById(R.id.btncanceldelete);
            tvCancel.setOnClickListener(cancelView -> dialog.dismiss());

            dialog.show();



        });

        toolbarImage.setOnClickListener(v -> finish());



    }
    /**
     * Set once a direct contact delete throws UnsupportedOperationException; the delete loop reads
     * it.
     */
    boolean useBatchDelete = false;

    /**
     * Reports the deletion count; for example, itemCount 3 shows "3 Item's". The dialog can't be
     * cancelled, so its Done text is the way out, and it also closes the activity.
     */
    void showDeletedDialog(int itemCount)
    {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogitems_deleted_zak);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
        dialog.setCancelable(false);

        TextView tvItemDeleted = dialog.findViewById(R.id.tvitemsquatity);
        tvItemDeleted.setText(itemCount + " Item's");

        TextView tvdone = dialog.findViewById(R.id.tvdone);
        tvdone.setOnClickListener(view -> {

                finish();
            dialog.dismiss();


        });
    }
    /**
     * Counts phone data rows, not contacts: a contact with two numbers counts twice, and rows
     * missing a name or number are skipped. The scan advances its progress by the same rule, so
     * the bar's max equals the scan's final count when the data doesn't change between the two
     * queries.
     */
    long  countPhoneNumbers() {
        String[] fromColumns = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};

        Cursor cursor = getApplicationContext().getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, fromColumns, null, null, null);
        int totalPhoneNumbers = 0;

        while (cursor.moveToNext())
        {
            String number = cursor.getString(cursor.getColumnIndexOrThrow(fromColumns[0]));
            String name = cursor.getString(cursor.getColumnIndexOrThrow(fromColumns[1]));

            if (name != null && number != null) {
                totalPhoneNumbers++;
            }
        }

        cursor.close();
        return totalPhoneNumbers;
    }


    /**
     * Runs the scan on one background thread. Numbers are compared as exact strings, so two
     * spellings of the same number never match. For example, rows (A,"555"), (B,"555"), (A,"555")
     * give phoneNumbers {555→A}, then the list [A,B] on the second row and [A,B,A] on the third;
     * the group becomes A unchecked and B checked.
     */
    void startScan()
    {
        executor = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            HashMap<String, String> phoneNumbers = new HashMap<>();
            HashMap<String, List<String>> namesByNumber = new HashMap<>();
            ArrayList<String> names = new ArrayList<>();
            HashMap<String, List<String>> sharedNumbers = new HashMap<>();
            ArrayList<String> duplicatePhoneContactNames = new ArrayList<>();
            ArrayList<String> duplicatePhoneContactNamesWithoutDups= new ArrayList<>();
            // Counted with a separate query that runs before the scan query.
            totalContacts = countPhoneNumbers();
            progressBar.setMax((int) totalContacts);
            String[] fromColumns = {ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
            Cursor cursor = getApplicationContext().getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, fromColumns, null, null, null);
            try
            {
                int columnnumber= cursor.getColumnIndex(fromColumns[0]);
                int columnnames= cursor.getColumnIndex(fromColumns[1]);
                long progress = 0;
                // progress counts only rows with both values, matching totalContacts.
                while (cursor.moveToNext()) {

                    // Once the activity is destroyed, the loop keeps moving the cursor but skips
                    // every row, and the check after the loop returns before any group is built.
                    if(!isDestroyed()) {
                    String number = cursor.getString(columnnumber);
                    String name = cursor.getString(columnnames);

                        if (number != null && name != null) {
                            // The first sighting of a number stores its name in phoneNumbers; only
                            // a later row with the same number string makes the number shared.
                            if (phoneNumbers.containsKey(number)) {

                                // names holds the first name seen for the number and the current
                                // one, and it is cleared after every counted row.
                                names.add(phoneNumbers.get(number));
                                names.add(name);
                                // On the second row for a number, the loop creates the list on its
                                // first pass and adds both names. It skips the second name if it
                                // equals the first, so a number held twice by one name gets a
                                // one-element list.
                                if (!namesByNumber.containsKey(number)) {
                                    for (String pairName : names) {
                                        List<String> list = new ArrayList<>();
                                        if (!namesByNumber.containsKey(number)) {
                                            namesByNumber.put(number, list);
                                            if (!sharedNumbers.containsKey(number)) {
                                                // sharedNumbers holds the same list object as
                                                // namesByNumber, so its keys are exactly the numbers
                                                // seen on two or more rows.
                                                sharedNumbers.put(number, list);
                                            }
                                        }

                                        if (!namesByNumber.get(number).contains(pairName)) {
                                            Objects.requireNonNull(namesByNumber.get(number)).add(pairName);
                                        }
                                    }
                                } else {
                                    // Third and later rows append the name without a duplicate
                                    // check; repeats are dropped later, when the groups are built.
                                    Objects.requireNonNull(namesByNumber.get(number)).add(name);
                                }

                            } else {
                                phoneNumbers.put(number, name);
                            }

                            names.clear();
                            progress+=1;
                            long finalProgress = progress;
                            // Each counted row posts one UI update carrying its own captured
                            // progress value.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    scannedText.setText(finalProgress+"/"+totalContacts);
                                    progressBar.setProgress((int) finalProgress);

                                }
                            });
                        }
                    }
                }
            } catch (IllegalArgumentException | IllegalStateException e) {
                e.printStackTrace();
            }
            cursor.close();
            if(isDestroyed()){
                return;
            }else {

                // Group order, and which number claims a name shared across numbers, follow
                // HashMap iteration order rather than the contact order.
                for (Map.Entry<String, List<String>> entry : sharedNumbers.entrySet()) {
                    String phone = entry.getKey();
                    ListIterator<String> iterator = namesByNumber.get(entry.getKey()).listIterator();
                    while (iterator.hasNext()) {
                        String contactName = iterator.next();

                        // A name already placed under an earlier number is skipped here, so each
                        // name appears in at most one group.
                        if (!duplicatePhoneContactNamesWithoutDups.contains(contactName)) {
                            // Every found duplicate starts checked here. The group's list below
                            // leaves its first name unchecked, so it is kept.
                            allContacts.add(new ContactsChildZak(contactName, phone, true));
                            duplicatePhoneContactNamesWithoutDups.add(contactName);
                        }
                    }

                    // duplicatePhoneContactNames only grows and tracks the same names as the other
                    // list. This pass over all of allContacts therefore picks up just the children
                    // added for the current number.
                    ListIterator<ContactsChildZak> contactIterator = allContacts.listIterator();
                    ArrayList<ContactsChildZak> arrayList = new ArrayList<>();
                    while (contactIterator.hasNext()) {
                        ContactsChildZak cur = contactIterator.next();
                        if (!duplicatePhoneContactNames.contains(cur.getName())) {
                            duplicatePhoneContactNames.add(cur.getName());
                            // The first child picked for the group is unchecked, and later ones
                            // keep their flag, which is true from above; for example, [A,B,C]
                            // becomes A false, B true, C true.
                            ContactsChildZak person = new ContactsChildZak(cur.getName(), cur.getNumber(), !arrayList.isEmpty() && cur.isCheck());
                            arrayList.add(person);
                        }

                    }

                    // A number left with only one new name yields no group, for example when one
                    // contact holds the number twice or its other names are already grouped.
                    if (arrayList.size() >= 2) {
                        ContactsModelZak model = new ContactsModelZak(arrayList);
                        duplicateGroups.add(model);
                    }
                }
                // Prepares a looper for the executor thread. The handler belongs to the main
                // looper, so refreshAdapter runs on the UI thread.
                Looper.prepare();
                handler.post(this::refreshAdapter);

                // delayHandler was created in onCreate on the UI thread, so the dismissal also
                // runs there, 400 ms after the adapter post.
                delayHandler.postDelayed(() -> progressDialog.dismiss() , 400);
            }

        });
        // shutdown lets the scan already submitted finish but accepts no new tasks, so
        // isShutdown() reports true from here on.
        executor.shutdown();
    }

    /**
     * Runs on the UI thread through the main-looper handler once the scan has built
     * duplicateGroups.
     */
    public void refreshAdapter() {
        setadapter(duplicateGroups);

    }

    /**
     * Finds the contact id for a number and display name. PhoneLookup's filter URI returns the
     * contacts matching the encoded number, and the first row whose display name equals name
     * exactly, case included, wins. Any exception, including one from a null cursor, gives -1, as
     * does having no matching row.
     */
    @SuppressLint("Range")
    private long getContactID(String number, String name) {

        Cursor contactLookupCursor = null;
        try {
            ContentResolver contentResolver = getContentResolver();
            // Uri.encode escapes characters such as '+' and '#' so the number fits as one path
            // segment.
            Uri uri = Uri.withAppendedPath(PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));

            contactLookupCursor = contentResolver.query(uri,
                    new String[]{PhoneLookup._ID, PhoneLookup.DISPLAY_NAME},
                    null, null, null);
            // The first row with that name; with none the result is -1.
            while (contactLookupCursor.moveToNext()) {
                if (name.equals(contactLookupCursor.getString(contactLookupCursor.getColumnIndex(PhoneLookup.DISPLAY_NAME)))) {
                    long id = contactLookupCursor.getLong(contactLookupCursor.getColumnIndex(PhoneLookup._ID));
                    contactLookupCursor.close();
                    return id;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (contactLookupCursor != null)
                contactLookupCursor.close();
        }
        return -1;
    }



    /**
     * Builds the screen, shows the non-cancellable progress dialog and starts the scan before the
     * listeners are set. The first ondatachange(0) sets the counters from whatever groups exist
     * and hides the delete card when nothing is checked.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicate_contacts__zak);
        AdAdmob adAdmob =  new AdAdmob(this);
        RelativeLayout banner = findViewById(R.id.banner);
        adAdmob.BannerAd(banner,this);
        recyclerView = findViewById(R.id.rv_contacts);
        deleteCard = findViewById(R.id.cvdeletecontact);
        contactsCountText = findViewById(R.id.tvcontactsquantity);
        duplicateCountText = findViewById(R.id.tvduplicatecontactsquantity);
        toolbarImage = findViewById(R.id.contacttoolbar);
         mainActivity = new MainActivityZak();
         duplicateGroups = new ArrayList<>();
         allContacts = new ArrayList<>();
         delayHandler = new Handler();

         // The progress views are found through the dialog; the scan thread and the stop button
         // use them later.
         progressDialog = new Dialog(this, R.style.DialogTheme);
         deleteDialog = new DeleteDialogZak(this);
         deleteDialog.setCancelable(false);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.getWindow().setBackgroundDrawableResource(R.color.blue);
        progressDialog.setContentView(R.layout.progress_dialog_zak);
        loadingText = progressDialog.findViewById(R.id.tv_loading);
        stopScanButton = progressDialog.findViewById(R.id.btnStopScan);
        progressBar = progressDialog.findViewById(R.id.progressindicator);
        scannedText = progressDialog.findViewById(R.id.tvItemsScanned);
        loadingText.setText("Scanning Contacts");
        progressDialog.setCancelable(false);
        progressDialog.show();
        startScan();
        setClickListeners();
        ondatachange(0);
        setsize(0);
        // Stop leaves the screen; once the activity is destroyed, the scan loop stops handling
        // rows and returns without building groups.
        stopScanButton.setOnClickListener(view -> {
            if(executor!=null) {
                if (!executor.isShutdown()) {
                    executor.shutdownNow();
                }
            }
            if(progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            finish();
        });

        ImageButton backb=findViewById(R.id.backButton);
        backb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Stops the executor if it still accepts tasks, and closes the progress dialog if it is still
     * showing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (!executor.isShutdown()) {
            executor.shutdownNow();
        }
        if(progressDialog!=null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    /**
     * Adds the checked children of every group to count, then updates both counters and the delete
     * card from that total.
     */
    @Override
    public void ondatachange(int count) {

        for(int i = 0;i<duplicateGroups.size();i++){
            for (ContactsChildZak singleChild:duplicateGroups.get(i).getChildList()){
                if(singleChild.isCheck()){
                    count++;
                }
            }
        }

        duplicateCountText.setText("("+count+")");
        selectedCount = count;
        // With nothing checked, the card is hidden and contactsCountText keeps its old text.
        if(count<=0)
        {
            deleteCard.setVisibility(View.GONE);
            count=0;
        }

        if(count>0)
        {
            String strcount=String.valueOf(count);
            // Single-digit totals get a leading zero: 7 gives "07 File(s)", while 12 gives "12
            // File(s)".
            if(count<=9)
            {
                deleteCard.setVisibility(View.VISIBLE);
                contactsCountText.setText("0"+strcount+" File(s)");
            }
            else
            {
                deleteCard.setVisibility(View.VISIBLE);
                contactsCountText.setText(strcount+" File(s)");
            }
        }
    }


    /**
     * Fills the list with the groups. With no groups it opens NoDuplicatesActivityZak and
     * finishes, then still sets the adapter below.
     */
    void setadapter(List<ContactsModelZak> groups){
        if(groups.size()==0){
            Intent intent=new Intent(DuplicateContactsActivityZak.this, NoDuplicatesActivityZak.class);
            intent.putExtra("name","Remover Duplicate Contacts");
            startActivity(intent);
            finish();
        }
         // The activity, which implements OnDataChangeListenerZak, is passed as both the first and
         // the third argument.
         adapter = new ContactsRvAdapterZak(this,groups,this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }
    /**
     * Required by OnDataChangeListenerZak; this class ignores the size.
     */
    @Override
    public void setsize(int scansize) {

    }
}
