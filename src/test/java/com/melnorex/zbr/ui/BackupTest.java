/*
 * Tests backing up an installed app from its info screen. backUp starts the list activity and
 * builds AppInfoClass with the "packagename" extra. It then taps a button, checks that the info
 * screen finishes, and runs the queued tasks so the backup has completed by the time it returns.
 * The tests check a plain APK copy named after the label, a .zapk archive for apps with splits,
 * sharing the new file, and the root fallback when the APK cannot be read.
 */
package com.melnorex.zbr.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;

import com.melnorex.restore.AppInfoClass;
import com.melnorex.restore.R;
import com.melnorex.zbr.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BackupTest extends AppTest {

    /** Opens the app's info screen from the list screen, taps a button and lets the backup run. */
    private AppManagerActivity backUp(ApplicationInfo app, int button) {
        AppManagerActivity activity = startApp();
        Intent intent = new Intent(activity, AppInfoClass.class).putExtra("packagename", app.packageName);
        AppInfoClass info = Robolectric.buildActivity(AppInfoClass.class, intent).setup().get();
        info.findViewById(button).performClick();
        // The button finishes the info screen at once, but the copy waits for runTasks, so callers
        // see the finished backup.
        assertTrue(info.isFinishing());
        runTasks();
        return activity;
    }

    @Test
    public void backupCopiesTheApk() throws Exception {
        ApplicationInfo app = installApp("com.example.notes", "Notes", 0);
        backUp(app, R.id.backup);
        // The backup is a byte-for-byte copy of sourceDir named after the label: "Notes" gives
        // Notes.apk in BackupHelper.getFolder().
        assertArrayEquals(Files.readAllBytes(new File(app.sourceDir).toPath()),
                Files.readAllBytes(new File(BackupHelper.getFolder(), "Notes.apk").toPath()));
        assertEquals("App Backup Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void appWithSplitsBecomesZapk() throws Exception {
        ApplicationInfo app = installApp("com.example.maps", "Maps", 0);
        // The split is a copy of the base APK placed beside it; listing it in splitSourceDirs is
        // what turns the backup into a .zapk.
        File split = new File(new File(app.sourceDir).getParent(), "split_config.en.apk");
        Files.copy(new File(app.sourceDir).toPath(), split.toPath(), StandardCopyOption.REPLACE_EXISTING);
        app.splitSourceDirs = new String[]{split.getPath()};
        backUp(app, R.id.backup);
        List<String> entries = new ArrayList<>();
        try (ZipFile zip = new ZipFile(new File(BackupHelper.getFolder(), "Maps.zapk"))) {
            zip.stream().forEach(entry -> entries.add(entry.getName()));
        }
        // Entries are sorted because only their names are checked, not their order in the zip.
        Collections.sort(entries);
        // Everything sits under a folder named after the package: the base as base.apk, the icon
        // as icon.png, and each split under its own file name.
        assertEquals(Arrays.asList("com.example.maps/", "com.example.maps/base.apk", "com.example.maps/icon.png",
                "com.example.maps/split_config.en.apk"), entries);
        // Each file read into the archive is closed again.
        try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
            for (Path fd : (Iterable<Path>) fds::iterator) {
                assertFalse(Files.readSymbolicLink(fd).toString().contains("/zapk/"));
            }
        }
    }

    @Test
    public void shareSendsTheNewBackup() throws Exception {
        AppManagerActivity activity = backUp(installApp("com.example.notes", "Notes", 0), R.id.share);
        // Share backs up first, then starts a chooser whose wrapped ACTION_SEND intent carries the
        // new file as EXTRA_STREAM.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(new File(BackupHelper.getFolder(), "Notes.apk")),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void unreadableAppAsksForRootAndReportsItsFailure() throws Exception {
        ApplicationInfo app = installApp("com.example.notes", "Notes", 0);
        // A path that does not exist makes the normal copy fail, which brings up the root prompt.
        app.sourceDir = "/nonexistent/base.apk";
        backUp(app, R.id.backup);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Root Permission Required!", shadowOf(prompt).getMessage().toString());
        // Accepting the prompt starts the root backup.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The root backup runs in the background, not on the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        // Idling only the main looper leaves the root backup unrun, so no toast exists yet.
        assertNull(ShadowToast.getTextOfLatestToast());
        runTasks();
        // Once runTasks runs it, the root attempt also fails in this environment and reports "Save
        // Failed".
        assertEquals("Save Failed", ShadowToast.getTextOfLatestToast());
    }
}
