/*
 * Runs each scan card end to end under Robolectric. Every test writes seeded files under a fresh
 * storage root, or passes contact rows, hands them to PhoneHost, opens the home screen through
 * AppDriver, taps a card and waits for the scan. It then checks the groups, the checked count and
 * the size on the delete card, deletes, and inspects what is left. cell, checked and tapTwice act
 * on the first group's inner list, and files and walk list the storage afterwards.
 */
package duplicate.file.remover.data.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import duplicate.file.remover.data.cleaner.Activities.MainActivityZak;
import duplicate.file.remover.data.cleaner.Activities.NoDuplicatesActivityZak;
import phonehost.PhoneHost;

@RunWith(RobolectricTestRunner.class)
public class ScanJobsTest {
    /** Every MediaStore id's digits stand in this name, which is what garbled names and sizes. */
    static final String DIGITS = "0123456789";
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Rebuilt before each test at storage/emulated/0, the usual primary external storage path;
     * every written path and every files() entry is relative to it.
     */
    File storage;

    @Before
    public void phone() throws Exception {
        storage = tmp.newFolder("storage", "emulated", "0");
    }

    /** As scanOnPhoneWindow, then lays out every row of the list. */
    Activity scan(int card, int listId, List<String> contacts) throws Exception {
        Activity screen = scanOnPhoneWindow(card, listId, contacts);
        // Laying out the decor view at 1080x6000 after the scan gives every group row a holder, so
        // row() and cell() can reach any group.
        AppDriver.layOut(screen.getWindow().getDecorView());
        return screen;
    }

    /**
     * From the app's start with everything granted, taps the card and waits for its scan, on the
     * phone's own window (Robolectric's 320x470), where only the first rows are drawn.
     */
    Activity scanOnPhoneWindow(int card, int listId, List<String> contacts) throws Exception {
        // Contacts are given as "Name,number" strings, and all three grants are true, so no
        // permission prompt interrupts the path.
        PhoneHost.install(storage, contacts);
        PhoneHost.grant(true, true, true);
        MainActivityZak home = AppDriver.openHome();
        // Cards are numbered from 1 and adapter positions from 0, so card 5 is row 4.
        AppDriver.row(home.findViewById(R.id.recyclerview), card - 1).performClick();
        Activity screen = AppDriver.open(home);
        RecyclerView list = screen.findViewById(listId);
        // The wait ends when the screen has finished itself (the no-duplicates path) or when the
        // result adapter is set; the assert fails if runUntil gives up first.
        assertTrue(PhoneHost.runUntil(() -> screen.isFinishing() || list.getAdapter() != null));
        return screen;
    }

    static String text(Activity screen, int id) {
        return AppDriver.texts(screen.findViewById(id));
    }

    /** The tap target of a file in the first group. */
    static View cell(Activity screen, int listId, int innerListId, int position, int targetId) {
        // Row 0 of the outer list is the first group, and its inner RecyclerView holds that
        // group's files in display order.
        RecyclerView inner = AppDriver.row(screen.findViewById(listId), 0).findViewById(innerListId);
        return inner.findViewHolderForAdapterPosition(position).itemView.findViewById(targetId);
    }

    static boolean checked(Activity screen, int listId, int innerListId, int position, int boxId) {
        return ((CompoundButton) cell(screen, listId, innerListId, position, boxId)).isChecked();
    }

    /** Two quick taps: the second lands before the layout pass, while the row has no position. */
    static void tapTwice(View target) {
        target.performClick();
        target.performClick();
    }

    /** Taps the delete card and confirms in the app's dialog. */
    static void delete(Activity screen, int cardId) {
        screen.findViewById(cardId).performClick();
        // The latest dialog is the confirmation the card tap just opened, and btndeleteitems
        // confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btndeleteitems).performClick();
    }

    /** After a delete: the deleted dialog's count, and Done leaves the screen. */
    static void done(Activity screen, String count) throws Exception {
        // The deleted count appears only after the background delete, so it is polled; text(View)
        // reads a missing view as "" until the dialog is up.
        assertTrue(PhoneHost.runUntil(() -> text(ShadowDialog.getLatestDialog().findViewById(R.id.tvitemsquatity)).equals(count)));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvdone).performClick();
        assertTrue(screen.isFinishing());
    }

    static String text(View view) {
        return view == null ? "" : AppDriver.texts(view);
    }

    TreeSet<String> files() {
        TreeSet<String> left = new TreeSet<>();
        walk(storage, "", left);
        return left;
    }

    /** A media store row whose file is gone: a link to nothing, which the media store still lists. */
    void gone(String path) throws Exception {
        // The link's target never exists, so the entry can't be read as a file, yet walk still
        // lists it by name; that is why gone paths stay in files() after a delete.
        Files.createSymbolicLink(new File(storage, path).toPath(), new File(storage, path + ".missing").toPath());
    }

    static void walk(File dir, String prefix, TreeSet<String> out) {
        // Directories are added before their contents, as paths relative to storage joined by "/",
        // for example "A", "A/B", "A/B/x"; the TreeSet lets a test compare whole sets.
        for (File child : dir.listFiles()) {
            out.add(prefix + child.getName());
            if (child.isDirectory()) {
                walk(child, prefix + child.getName() + "/", out);
            }
        }
    }

    /**
     * Images, videos and audio: three equal files and one other make one group, the first copy
     * kept, and a file that can't be read is left out; a quick second tap is dropped; checks
     * survive the grid toggle; the checked file goes through the delete request.
     */
    void mediaScan(int card, String ext, int listId, int gridButton, int listButton, int inner, int listTarget, int listBox,
                   int gridInner, int gridTarget, int count) throws Exception {
        // name sits in two folders, and c has the same 3000 bytes of seed 1, so the three files
        // form one group; u differs in both size and seed.
        String name = "F_" + DIGITS + "." + ext;
        AppDriver.write(storage, "A/" + name, 3000, 1);
        AppDriver.write(storage, "A/B/" + name, 3000, 1);
        AppDriver.write(storage, "C/c." + ext, 3000, 1);
        AppDriver.write(storage, "C/u." + ext, 2000, 2);
        gone("C/gone." + ext);
        Activity screen = scan(card, listId, Collections.emptyList());

        // Each row reads as the group label followed by every file and its size; 3000 bytes show
        // as 3.00 kb.
        assertEquals("Group -1 " + name + " 3.00 kb " + name + " 3.00 kb c." + ext + " 3.00 kb", AppDriver.texts(AppDriver.row(screen.findViewById(listId), 0)));
        assertEquals(1, ((RecyclerView) screen.findViewById(listId)).getAdapter().getItemCount());
        assertFalse(checked(screen, listId, inner, 0, listBox));
        // The first copy stays unchecked, so two of the three are checked: 2 × 3000 bytes = 6.00
        // Kb.
        assertEquals("(2)", text(screen, count));
        assertTrue(text(screen, R.id.cvdelete).startsWith("02 File(s) | Size: 6.00 Kb"));

        screen.findViewById(gridButton).performClick();
        // In grid mode the list button is dimmed to alpha 0.5.
        assertEquals(0.5f, screen.findViewById(listButton).getAlpha(), 0f);
        // The first tap unchecks grid cell 1 and the second tap is dropped, so the count falls by
        // exactly one: (2) to (1), and 6.00 to 3.00 Kb.
        tapTwice(cell(screen, listId, gridInner, 1, gridTarget));
        assertEquals("(1)", text(screen, count));
        assertTrue(text(screen, R.id.cvdelete).startsWith("01 File(s) | Size: 3.00 Kb"));
        screen.findViewById(listButton).performClick();
        // Back in list mode, cell 2 is unchecked the same way, leaving (0); the grid's unchecked
        // cell 1 carried over.
        tapTwice(cell(screen, listId, inner, 2, listTarget));
        assertEquals("(0)", text(screen, count));
        // Checking cell 2 again leaves only c checked, so exactly one file is deleted.
        cell(screen, listId, inner, 2, listTarget).performClick();
        assertFalse(checked(screen, listId, inner, 1, listBox));
        assertTrue(checked(screen, listId, inner, 2, listBox));

        delete(screen, R.id.cvdelete);
        // Media deletion goes through the system delete request, an IntentSender, which
        // answerDeleteRequest approves.
        assertTrue(PhoneHost.runUntil(() -> shadowOf(screen).getLastIntentSenderRequest() != null));
        PhoneHost.answerDeleteRequest(screen, true);
        done(screen, "1 Item's");
        // Only C/c.ext is gone: both copies named name, u and the dangling link all remain.
        assertEquals(new TreeSet<>(Arrays.asList("A", "A/B", "A/B/" + name, "A/" + name, "C", "C/gone." + ext, "C/u." + ext)), files());
    }

    @Test
    public void imageScanGroupsListsTogglesAndDeletes() throws Exception {
        mediaScan(1, "jpg", R.id.rv_imgs, R.id.imggrid, R.id.imglinear, R.id.linearimages_recyclerview, R.id.linearchild,
                R.id.linearimgcheckbox, R.id.image_recyclerview, R.id.childlayout, R.id.tvduplicateimagequantity);
    }

    @Test
    public void videoScanGroupsListsTogglesAndDeletes() throws Exception {
        mediaScan(2, "mp4", R.id.rv_vids, R.id.vidgrid, R.id.vidlinear, R.id.videos_recyclerview, R.id.linearvideochildlayout,
                R.id.linearvideocheckbox, R.id.gridvideo_recyclerview, R.id.gridvideocardview, R.id.tvduplicatevideoquantity);
    }

    @Test
    public void audioScanGroupsListsTogglesAndDeletes() throws Exception {
        mediaScan(3, "mp3", R.id.rv_audios, R.id.audiogrid, R.id.audiolinear, R.id.audios_recyclerview, R.id.linearaudiochild,
                R.id.linearaudiocheckbox, R.id.gridaudio_recyclerview, R.id.gridaudiocardview, R.id.tvduplicateaudioquantity);
    }

    @Test
    public void groupsFollowTheDigestKeepTheirFirstCopyUndrawnAndTenOrMoreCheckedShowUnpaddedCountsInMegabytes() throws Exception {
        // Twelve groups of two 100,000-byte copies, one seed per group, plus r.jpg with a seed of
        // its own.
        for (int g = 0; g < 12; g++) {
            AppDriver.write(storage, "Pictures/G" + g + "/a.jpg", 100_000, g);
            AppDriver.write(storage, "Pictures/G" + g + "/b.jpg", 100_000, g);
        }
        AppDriver.write(storage, "Pictures/r.jpg", 100_000, 99);
        Activity screen = scanOnPhoneWindow(1, R.id.rv_imgs, Collections.emptyList());
        RecyclerView list = screen.findViewById(R.id.rv_imgs);
        assertEquals(12, list.getAdapter().getItemCount());
        // On the small window fewer than 12 rows are drawn, yet the counts still cover every
        // group.
        assertTrue(list.getChildCount() < 12);
        assertEquals("(12)", text(screen, R.id.tvduplicateimagequantity));
        // One copy is checked per group: 12 × 100,000 = 1,200,000 bytes, shown as 1.20 Mb. A count
        // of 12 is not zero-padded the way 02 is.
        assertTrue(text(screen, R.id.cvdelete).startsWith("12 File(s) Size: 1.20 Mb"));

        delete(screen, R.id.cvdelete);
        assertTrue(PhoneHost.runUntil(() -> shadowOf(screen).getLastIntentSenderRequest() != null));
        PhoneHost.answerDeleteRequest(screen, true);
        done(screen, "12 Item's");
        for (int g = 0; g < 12; g++) {
            // Each group folder keeps exactly one of its two files.
            assertEquals(1, new File(storage, "Pictures/G" + g).list().length);
        }
        assertTrue(files().contains("Pictures/r.jpg"));
    }

    @Test
    public void documentScanShowsSizesAndDeletesTheCheckedById() throws Exception {
        String name = "R_" + DIGITS + ".pdf";
        // The two pdf copies are 1,500,000 bytes each. s.docx, t.xlsx and n.txt share 2500 bytes
        // of seed 2, but n.txt is not expected in any group.
        AppDriver.write(storage, "Docs/" + name, 1_500_000, 1);
        AppDriver.write(storage, "Docs/Old/" + name, 1_500_000, 1);
        AppDriver.write(storage, "Docs/s.docx", 2500, 2);
        AppDriver.write(storage, "Docs/t.xlsx", 2500, 2);
        AppDriver.write(storage, "Docs/n.txt", 2500, 2);
        gone("Docs/gone.xls");
        Activity screen = scan(4, R.id.rv_docs, Collections.emptyList());
        RecyclerView list = screen.findViewById(R.id.rv_docs);
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Group order is not fixed, so the one-digit "Group -N " label is stripped and the
            // rest is sorted.
            groups.add(AppDriver.texts(AppDriver.row(list, i)).replaceFirst("Group -\\d ", ""));
        }
        Collections.sort(groups);
        assertEquals(Arrays.asList(name + " 1.50 mb " + name + " 1.50 mb", "s.docx 2.50 kb t.xlsx 2.50 kb"), groups);
        assertEquals("(2)", text(screen, R.id.tvduplicatedocsquantity));
        // One file per group is checked: 1,500,000 + 2500 = 1,502,500 bytes, shown as 1.50 Mb.
        assertTrue(text(screen, R.id.cvdeletedocs).startsWith("02 File(s) | Size: 1.50 Mb"));
        // Unchecks the first group's second file and then checks it again, so each group still
        // deletes one file.
        tapTwice(cell(screen, R.id.rv_docs, R.id.docs_parentrecyclerview, 1, R.id.docchildlayout));
        assertEquals("(1)", text(screen, R.id.tvduplicatedocsquantity));
        cell(screen, R.id.rv_docs, R.id.docs_parentrecyclerview, 1, R.id.docchildlayout).performClick();

        delete(screen, R.id.cvdeletedocs);
        // No system delete request is answered here; the done dialog alone reports 2 items.
        done(screen, "2 Item's");
        // Two of the four office files remain, one per group, and n.txt was never touched.
        assertEquals(2, files().stream().filter(f -> f.endsWith(".pdf") || f.endsWith(".docx") || f.endsWith(".xlsx")).count());
        assertTrue(files().contains("Docs/n.txt"));
    }

    @Test
    public void othersScanGroupsTheTenTypesAndDeletesTheCheckedById() throws Exception {
        // The apk pair is 4000 bytes of seed 1, and the three 1200-byte files share seed 2.
        AppDriver.write(storage, "Download/a_" + DIGITS + ".apk", 4000, 1);
        AppDriver.write(storage, "Download/b.apk", 4000, 1);
        AppDriver.write(storage, "Notes/n.txt", 1200, 2);
        AppDriver.write(storage, "Notes/Old/n.txt", 1200, 2);
        AppDriver.write(storage, "Notes/p.pdf", 1200, 2);
        gone("Notes/gone.txt");
        Activity screen = scan(6, R.id.rv_others, Collections.emptyList());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_others)).getAdapter().getItemCount());
        assertTrue(AppDriver.texts(screen.getWindow().getDecorView()).contains("a_" + DIGITS + ".apk 4.00 kb b.apk 4.00 kb"));
        // Two files are checked: 4000 + 1200 = 5200 bytes, shown as 5.20 Kb.
        assertTrue(text(screen, R.id.cvdeleteothers).startsWith("02 File(s) | Size: 5.20 Kb"));
        tapTwice(cell(screen, R.id.rv_others, R.id.others_recyclerview, 1, R.id.otherchildlayout));
        assertEquals("(1)", text(screen, R.id.tvduplicateothersquantity));
        cell(screen, R.id.rv_others, R.id.others_recyclerview, 1, R.id.otherchildlayout).performClick();

        delete(screen, R.id.cvdeleteothers);
        done(screen, "2 Item's");
        // b.apk and Notes/n.txt are deleted; the other files and the gone link stay.
        assertEquals(new TreeSet<>(Arrays.asList("Download", "Download/a_" + DIGITS + ".apk", "Notes", "Notes/Old", "Notes/Old/n.txt", "Notes/gone.txt", "Notes/p.pdf")), files());
    }

    @Test
    public void contactScanGroupsNamesThatShareANumberAndDeletesTheChecked() throws Exception {
        // Ann, Bob and Cy share 555, and Eve and Fay share 888; Dan's 777 is alone and forms no
        // group.
        Activity screen = scan(5, R.id.rv_contacts, Arrays.asList("Ann,555", "Bob,555", "Cy,555", "Dan,777", "Eve,888", "Fay,888"));
        RecyclerView list = screen.findViewById(R.id.rv_contacts);
        List<String> groups = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            groups.add(AppDriver.texts(AppDriver.row(list, i)).replaceFirst("Group -\\d ", ""));
        }
        Collections.sort(groups);
        assertEquals(Arrays.asList("Ann 555 Bob 555 Cy 555", "Eve 888 Fay 888"), groups);
        // Every contact but the first in each group is checked: 2 + 1 = 3.
        assertEquals("(3)", text(screen, R.id.tvduplicatecontactsquantity));
        tapTwice(cell(screen, R.id.rv_contacts, R.id.contacts_recyclerview, 1, R.id.contactschildlayout));
        assertEquals("(2)", text(screen, R.id.tvduplicatecontactsquantity));
        cell(screen, R.id.rv_contacts, R.id.contacts_recyclerview, 1, R.id.contactschildlayout).performClick();

        delete(screen, R.id.cvdeletecontact);
        done(screen, "3 Item's");
        PhoneHost.grant(true, true, true);
        MainActivityZak home = AppDriver.openHome();
        // Home row 4 is the contacts card: 6 contacts minus the 3 deleted leaves 3.
        assertEquals("Scan Contacts Total Contacts: 3", AppDriver.texts(AppDriver.row(home.findViewById(R.id.recyclerview), 4)));
    }

    @Test
    public void contactDeleteFindsEachCheckedNameAndCountsOnlyTheContactsDeleted() throws Exception {
        Activity screen = scan(5, R.id.rv_contacts, Arrays.asList("Ann,555", "Ann,555", "Bob,555", "Cy,555"));
        // The two Ann rows show as one entry in the group.
        assertEquals("Group -1 Ann 555 Bob 555 Cy 555", AppDriver.texts(AppDriver.row(screen.findViewById(R.id.rv_contacts), 0)));
        // Cy goes in the phone's contacts app while the list is open.
        screen.getContentResolver().delete(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "4"), null, null);

        delete(screen, R.id.cvdeletecontact);
        // Bob and Cy were checked, but Cy no longer exists, so only 1 is counted.
        done(screen, "1 Item's");
        List<String> left = new ArrayList<>();
        try (Cursor rows = screen.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null)) {
            while (rows.moveToNext()) {
                left.add(rows.getString(0));
            }
        }
        // Both Ann rows survive, and only Bob's phone row is removed.
        assertEquals(Arrays.asList("Ann", "Ann"), left);
    }

    @Test
    public void emptyFolderScanListsOnlyEmptyFoldersAndDeletesTheChecked() throws Exception {
        // Empty and Full/Empty2 hold nothing; Full holds a file, so it is not listed.
        new File(storage, "Empty").mkdirs();
        new File(storage, "Full/Empty2").mkdirs();
        AppDriver.write(storage, "Full/f.txt", 10, 1);
        Activity screen = scan(7, R.id.rv_folders, Collections.emptyList());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_folders)).getAdapter().getItemCount());
        assertEquals("(2)", text(screen, R.id.tvemptyfoldersquantity));

        delete(screen, R.id.cvdeletefolders);
        done(screen, "2 Item's");
        assertEquals(new TreeSet<>(Arrays.asList("Full", "Full/f.txt")), files());
    }

    @Test
    public void scanWithoutDuplicatesOpensTheNoDuplicatesScreenWithItsTitle() throws Exception {
        // Same size but different seeds, so no group forms.
        AppDriver.write(storage, "DCIM/a.jpg", 100, 1);
        AppDriver.write(storage, "DCIM/b.jpg", 100, 2);
        Activity screen = scan(1, R.id.rv_imgs, Collections.emptyList());
        // The scan screen finishes itself after starting the no-duplicates screen, which follow
        // then opens.
        assertTrue(screen.isFinishing());
        Activity none = AppDriver.follow(screen);
        assertTrue(none instanceof NoDuplicatesActivityZak);
        assertEquals("Remover Duplicate Images", text(none, R.id.tv_no_duplicates));
        none.findViewById(R.id.btnmoreduplicates).performClick();
        assertTrue(none.isFinishing());
    }

    @Test
    public void progressDialogCountsScannedFilesAndStopLeavesTheScreen() throws Exception {
        AppDriver.write(storage, "Movies/a.mp4", 100, 1);
        AppDriver.write(storage, "Movies/b.mp4", 100, 1);
        AppDriver.write(storage, "Movies/c.mp4", 100, 2);
        PhoneHost.install(storage, Collections.emptyList());
        PhoneHost.grant(true, true, true);
        MainActivityZak home = AppDriver.openHome();
        AppDriver.row(home.findViewById(R.id.recyclerview), 1).performClick();
        Activity screen = AppDriver.follow(home);
        // The last dialog shown is the scan's progress dialog, read while the scan runs.
        Dialog progress = ShadowDialog.getShownDialogs().get(ShadowDialog.getShownDialogs().size() - 1);
        assertEquals("Scanning Videos", text(progress.findViewById(R.id.tv_loading)));
        // 3/3 counts every video scanned, the duplicate pair a and b included.
        assertTrue(PhoneHost.runUntil(() -> text(progress.findViewById(R.id.tvItemsScanned)).equals("3/3")));
        // Stop both dismisses the dialog and finishes the scan screen.
        progress.findViewById(R.id.btnStopScan).performClick();
        assertFalse(progress.isShowing());
        assertTrue(screen.isFinishing());
    }
}
