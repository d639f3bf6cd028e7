/*
 * The phone's part under Robolectric: the shared storage folder, the media and contacts providers
 * above, the data partition's StatFs figures, and what a user grants in the system's settings.
 */
package phonehost;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

public final class PhoneHost {
    static final int OP_MANAGE_EXTERNAL_STORAGE = 92;

    private PhoneHost() {
    }

    /**
     * Mounts the storage folder as the phone's /storage/emulated/0 (through a link when its own
     * path lacks "emulated") and registers the providers. Returns the mounted folder.
     */
    public static File install(File storage, List<String> contacts) throws IOException {
        File root = storage.getAbsoluteFile();
        if (!root.getPath().contains("emulated")) {
            Path mount = Files.createTempDirectory("phone").resolve("storage/emulated");
            Files.createDirectories(mount);
            root = Files.createSymbolicLink(mount.resolve("0"), root.toPath()).toFile();
        }
        ShadowEnvironment.addExternalDir(root.getPath());
        MediaProvider.root = root;
        ProviderInfo media = new ProviderInfo();
        media.authority = "media";
        Robolectric.buildContentProvider(MediaProvider.class).create(media);
        ProviderInfo people = new ProviderInfo();
        people.authority = "com.android.contacts";
        Robolectric.buildContentProvider(ContactsProvider.class).create(people).get().load(contacts);
        return root;
    }

    /** The data partition: its size and free space in bytes, in 4096-byte blocks. */
    public static void setDataPartition(long totalBytes, long freeBytes) {
        int block = ShadowStatFs.BLOCK_SIZE;
        // Free and available blocks are both set to freeBytes divided by the block size. On a real
        // partition, free blocks also count the reserved ones and so exceed the available blocks.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (totalBytes / block), (int) (freeBytes / block), (int) (freeBytes / block));
    }

    /** What a user allows in the permission prompts and the all-files access settings page. */
    public static void grant(boolean storage, boolean contacts, boolean allFilesAccess) {
        Application app = RuntimeEnvironment.getApplication();
        // A false flag grants nothing but also revokes nothing, so grants from an earlier call
        // stay in place. This differs from a user switching the permission off in the system's
        // settings.
        if (storage) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (contacts) {
            shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        }
        AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), app.getPackageName(),
                allFilesAccess ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * The user's answer to the delete request that the activity launched last: the confirmation
     * screen runs, and its result goes back to the activity as the system would send it.
     */
    public static void answerDeleteRequest(Activity activity, boolean allow) {
        ShadowActivity.IntentSenderRequest request = shadowOf(activity).getLastIntentSenderRequest();
        request.send();
        Intent confirmIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DeleteRequestActivity confirm = Robolectric.buildActivity(DeleteRequestActivity.class, confirmIntent).setup().get();
        (allow ? confirm.allow : confirm.deny).performClick();
        shadowOf(activity).callOnActivityResult(request.requestCode, shadowOf(confirm).getResultCode(), null);
    }

    /**
     * Lets the main looper and the app's worker threads run, 50 ms of clock at a time, until the
     * condition holds or 30 s of real time pass. Returns whether it holds.
     */
    public static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return condition.getAsBoolean();
    }
}
