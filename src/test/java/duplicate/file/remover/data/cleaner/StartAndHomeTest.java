/*
 * Robolectric tests that drive the splash and home screens end to end. Each test gets a fresh
 * temporary storage root and passes it, with contact lines, to PhoneHost.install. It may also set
 * the data partition and the three grant flags, and only then launches the app through AppDriver,
 * so the home screen reads its figures from that setup. The assertions look at views, at the
 * dialog shown most recently (ShadowDialog.getLatestDialog) and at the queue of activities the
 * screen started. getNextStartedActivity takes one intent off that queue per call, so intents are
 * checked in the order they were fired.
 */
package duplicate.file.remover.data.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.RatingBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import duplicate.file.remover.data.cleaner.Activities.DuplicateImagesActivityZak;
import duplicate.file.remover.data.cleaner.Activities.MainActivityZak;
import duplicate.file.remover.data.cleaner.Activities.SplashActivityZak;
import phonehost.PhoneHost;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    /**
     * TemporaryFolder makes a new directory before each test and deletes it afterwards, so files
     * written by one test never reach another test's figures.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    File storage;

    @Before
    public void phone() throws Exception {
        // The nested storage/emulated/0 folders give the app a root shaped like the device's
        // primary external storage path.
        storage = tmp.newFolder("storage", "emulated", "0");
    }

    @Test
    public void splashShowsStartAfterThreeSecondsAndItOpensHome() throws Exception {
        PhoneHost.install(storage, Collections.emptyList());
        SplashActivityZak splash = AppDriver.launch();
        View start = splash.findViewById(R.id.imgbtn);
        assertEquals(View.GONE, start.getVisibility());
        // Robolectric's paused main looper runs delayed tasks only as the test moves its clock
        // forward. At 2900 ms the Start button is still gone, and the next 100 ms reaches 3000 ms,
        // when it turns visible.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(2900));
        assertEquals(View.GONE, start.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // isFinishing shows that the click both finished the splash and started the next screen,
        // which follow then returns.
        assertTrue(splash.isFinishing());
        MainActivityZak home = (MainActivityZak) AppDriver.follow(splash);
        // Even with empty storage and no contacts the home list has seven cards; the figures test
        // below checks rows 0 to 5.
        assertEquals(7, ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void splashPrivacyLinkOpensThePolicyAndCloseDismissesIt() throws Exception {
        PhoneHost.install(storage, Collections.emptyList());
        SplashActivityZak splash = AppDriver.launch();
        splash.findViewById(R.id.tvprivacy).performClick();
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.imgclose).performClick();
        assertFalse(policy.isShowing());
    }

    @Test
    public void homeShowsStorageUseAndEachCardsFiguresFromTheMediaStoreAndContacts() throws Exception {
        // These files set the expected cards. Images are 2500 + 3000 = 5500 bytes over DCIM and
        // DCIM/Trip, shown as 5 KB, and the two 1500-byte mp3 files show as 3 KB. The pdf lands
        // under Documents and the txt under Others.
        AppDriver.write(storage, "DCIM/a.jpg", 2500, 1);
        AppDriver.write(storage, "DCIM/Trip/b.png", 3000, 2);
        AppDriver.write(storage, "Movies/m.mp4", 2_500_000, 3);
        AppDriver.write(storage, "Music/s.mp3", 1500, 4);
        AppDriver.write(storage, "Music/Old/t.mp3", 1500, 5);
        AppDriver.write(storage, "Docs/r.pdf", 4000, 6);
        AppDriver.write(storage, "Docs/n.txt", 1200, 7);
        // Ann and Bob share the number 555, yet the Contacts card shows 3, so a repeated number is
        // still counted in the total.
        PhoneHost.install(storage, Arrays.asList("Ann,555", "Bob,555", "Cy,777"));
        // Used space is the first figure minus the second, 40e9 bytes. 64e9 / 1024^3 shows as 59.6
        // GB, 40e9 / 1024^3 as 37.25 GB, and 40 / 64 gives 62.5%.
        PhoneHost.setDataPartition(64_000_000_000L, 24_000_000_000L);
        PhoneHost.grant(true, true, true);

        MainActivityZak home = AppDriver.openHome();
        assertEquals("59.6 GB", AppDriver.texts(home.findViewById(R.id.tvtotalstorage)));
        assertEquals("37.25 GB", AppDriver.texts(home.findViewById(R.id.tvusedstorage)));
        assertEquals("62.5%", AppDriver.texts(home.findViewById(R.id.tvstorageprogess)));
        RecyclerView cards = home.findViewById(R.id.recyclerview);
        assertEquals("Scan Images Folders: 2 Items: 2 Used: 5 KB", AppDriver.texts(AppDriver.row(cards, 0)));
        assertEquals("Scan Videos Folders: 1 Items: 1 Used: 2 MB", AppDriver.texts(AppDriver.row(cards, 1)));
        assertEquals("Scan Audio Folders: 2 Items: 2 Used: 3 KB", AppDriver.texts(AppDriver.row(cards, 2)));
        assertEquals("Scan Documents Folders: 1 Items: 1 Used: 4 KB", AppDriver.texts(AppDriver.row(cards, 3)));
        assertEquals("Scan Contacts Total Contacts: 3", AppDriver.texts(AppDriver.row(cards, 4)));
        assertEquals("Scan Others Folders: 1 Items: 1 Used: 1 KB", AppDriver.texts(AppDriver.row(cards, 5)));
    }

    @Test
    public void homeShowsTheMediaFiguresWithAllFilesAccessAlone() throws Exception {
        AppDriver.write(storage, "DCIM/a.jpg", 2500, 1);
        PhoneHost.install(storage, Collections.emptyList());
        // Only the third flag is set, and the Images card still shows its folder, its item and
        // 2500 bytes as 2 KB.
        PhoneHost.grant(false, false, true);
        MainActivityZak home = AppDriver.openHome();
        assertEquals("Scan Images Folders: 1 Items: 1 Used: 2 KB", AppDriver.texts(AppDriver.row(home.findViewById(R.id.recyclerview), 0)));
    }

    @Test
    public void drawerSharesTheAppLinkAndShowsThePrivacyPolicy() throws Exception {
        PhoneHost.install(storage, Collections.emptyList());
        MainActivityZak home = AppDriver.openHome();
        DrawerLayout drawer = home.findViewById(R.id.drawerlayout);
        NavigationView nav = home.findViewById(R.id.navview);
        home.findViewById(R.id.settingImageBtn).performClick();
        // The settings button opens the drawer at the END edge, and the state is read once
        // AppDriver.animate has run on it.
        AppDriver.animate(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.END));

        // performIdentifierAction runs the menu item's selection handling as a tap on it would.
        nav.getMenu().performIdentifierAction(R.id.itm_share, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT: plain text ending in the
        // app's store details path.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=duplicate.file.remover.data.cleaner"));
        // Choosing share also closes the drawer.
        AppDriver.animate(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.END));

        nav.getMenu().performIdentifierAction(R.id.itm_privacy, 0);
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy.isShowing());
        policy.findViewById(R.id.imgclose).performClick();
        assertFalse(policy.isShowing());
    }

    @Test
    public void rateUsSendsLowRatingsToMailAndHighRatingsToTheStore() throws Exception {
        PhoneHost.install(storage, Collections.emptyList());
        MainActivityZak home = AppDriver.openHome();
        NavigationView nav = home.findViewById(R.id.navview);

        // The rating dialog routes by stars. A rating of 3 opens a mail chooser and dismisses the
        // dialog, while 4 opens the Play Store page, so the split lies between 3 and 4.
        nav.getMenu().performIdentifierAction(R.id.itm_rateus, 0);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.simplerating)).setRating(3);
        rating.findViewById(R.id.btnsubmit).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("message/rfc822", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        assertFalse(rating.isShowing());

        nav.getMenu().performIdentifierAction(R.id.itm_rateus, 0);
        // A new dialog is shown for the second rating, so the latest dialog is fetched again.
        rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.simplerating)).setRating(4);
        rating.findViewById(R.id.btnsubmit).performClick();
        // The mail chooser was already taken off the queue, so this call returns the store intent.
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=duplicate.file.remover.data.cleaner"), store.getData());
    }

    @Test
    public void backOnHomeAsksBeforeExitingNoStaysAndRateUsOpensTheStore() throws Exception {
        PhoneHost.install(storage, Collections.emptyList());
        MainActivityZak home = AppDriver.openHome();
        // On home, back shows an exit dialog rather than finishing the activity.
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btn_rate_us).performClick();
        // Rate us starts a VIEW intent; No then closes the dialog and leaves home running.
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
        exit.findViewById(R.id.btn_no).performClick();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void cardTapsWithoutAccessAskForItAGrantOpensTheTappedScanAndARefusalExplainsOrPointsToSettings() throws Exception {
        PhoneHost.install(storage, Collections.emptyList());
        // With no grant at all, tapping Images opens this package's all-files access settings
        // page, started for a result.
        PhoneHost.grant(false, false, false);
        MainActivityZak home = AppDriver.openHome();
        RecyclerView cards = home.findViewById(R.id.recyclerview);

        AppDriver.row(cards, 0).performClick();
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:duplicate.file.remover.data.cleaner", settings.getDataString());
        // The grant is set before the result is delivered, and the result then opens the scan of
        // the tapped card, DuplicateImagesActivityZak for row 0.
        PhoneHost.grant(false, false, true);
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals(DuplicateImagesActivityZak.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        String[] contacts = {Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS};
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // Row 4 is the Contacts card, which asks for both contact permissions in one request with
        // code 5.
        AppDriver.row(cards, 4).performClick();
        assertEquals(Arrays.asList(contacts), Arrays.asList(shadowOf(home).getLastRequestedPermission().requestedPermissions));
        assertEquals(5, shadowOf(home).getLastRequestedPermission().requestCode);

        // With the rationale flag set for WRITE_CONTACTS, the denial shows an explaining dialog.
        // Its Allow button closes it and asks again with the same code 5.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS, true);
        // Robolectric records permission requests but never answers them, so the test delivers
        // both denials through onRequestPermissionsResult.
        home.onRequestPermissionsResult(5, contacts, refused);
        Dialog rationale = ShadowDialog.getLatestDialog();
        rationale.findViewById(R.id.btnallow).performClick();
        assertFalse(rationale.isShowing());
        assertEquals(5, shadowOf(home).getLastRequestedPermission().requestCode);

        // With the rationale flag cleared, the same denial shows a dialog whose button opens the
        // app's details page in Settings.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_CONTACTS, false);
        home.onRequestPermissionsResult(5, contacts, refused);
        Dialog goToSettings = ShadowDialog.getLatestDialog();
        goToSettings.findViewById(R.id.btnsettings).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
    }
}
