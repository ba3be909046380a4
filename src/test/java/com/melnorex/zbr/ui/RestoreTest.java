/*
 * Tests the backup list and the restore dialog behind each entry. showBackups backs up Notes as a
 * single APK and Maps with a split through BackupHelper directly, then opens the list with menu
 * item 2. openRestoreDialog taps a card and returns the dialog's ListView. clickRow clicks a row
 * and returns the activity that row started. The activity field is filled by showBackups, so it
 * must run before the other helpers.
 */
package com.melnorex.zbr.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInstaller;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import com.melnorex.restore.R;
import com.melnorex.zbr.AppTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RestoreTest extends AppTest {
    /**
     * Set by showBackups and read by clickRow, so every test calls showBackups first.
     */
    private AppManagerActivity activity;
    /**
     * Expected backup files: the single-APK Notes app gives an .apk and the Maps app with a split
     * gives a .zapk.
     */
    private final File apk = new File(BackupHelper.getFolder(), "Notes.apk");
    private final File zapk = new File(BackupHelper.getFolder(), "Maps.zapk");

    /** Backs up a single-APK app and an app with a split, then shows the backups list. */
    private List<View> showBackups() throws Exception {
        activity = startApp();
        BackupHelper helper = new BackupHelper(activity);
        helper.backup("Notes", new ColorDrawable(), installApp("com.example.notes", "Notes", 0));
        ApplicationInfo maps = installApp("com.example.maps", "Maps", 0);
        // Listing the base path again as a split is enough to make the backup a .zapk.
        maps.splitSourceDirs = new String[]{maps.sourceDir};
        helper.backup("Maps", new ColorDrawable(), maps);
        // Menu item 2 shows the backup list.
        shadowOf(activity).clickMenuItem(2);
        return rows(activity, R.id.recyclerView);
    }

    /** Taps a backup's card and returns the restore dialog's list. */
    private ListView openRestoreDialog(View card) {
        card.findViewById(R.id.card_view).performClick();
        return (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.listView);
    }

    private Intent clickRow(ListView list, int row) {
        // A null view and id 0 are enough because rows are told apart by position; the intent the
        // row started, if any, is returned.
        list.performItemClick(null, row, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void backupsListShowsApkAndZapk() throws Exception {
        List<View> rows = showBackups();
        // Row 0 is the Maps .zapk and row 1 the Notes .apk; the install test relies on this order.
        assertEquals(2, rows.size());
        assertEquals("Maps com.example.maps", text(rows.get(0), R.id.app_label) + " " + text(rows.get(0), R.id.app_package));
        assertEquals("App Backup Restore com.melnorex.restore", text(rows.get(1), R.id.app_label) + " " + text(rows.get(1), R.id.app_package));
    }

    @Test
    public void restoreDialogRowsActOnTheBackup() throws Exception {
        ListView list = openRestoreDialog(showBackups().get(0));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.name));
        }
        // These are the row positions clickRow uses: 0 Install, 1 ApkPure, 2 Play Store, 3 Share,
        // 4 Delete.
        assertEquals(Arrays.asList("Install", "ApkPure", "Play Store", "Share", "Delete"), names);
        // Both store rows append the backup's package name as the id parameter.
        assertEquals(Uri.parse("https://apkpure.com/store/apps/details?id=com.example.maps"), clickRow(list, 1).getData());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.maps"), clickRow(list, 2).getData());
        Intent send = clickRow(list, 3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(zapk), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Delete removes the file, and the list drops to one row at once, without runTasks.
        clickRow(list, 4);
        assertFalse(zapk.exists());
        assertEquals(1, rows(activity, R.id.recyclerView).size());
        runTasks();
        // Logs are cleared after the pending tasks ran, so only logs from the next click count.
        ShadowLog.clear();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        runTasks();
        // The ad classes log under "Ads" when shown, so exactly one ad followed the dialog's
        // positive button.
        assertEquals(1, ShadowLog.getLogsForTag("Ads").size());
    }

    @Test
    public void installHandsApkToInstallerAndZapkToOneSession() throws Exception {
        List<View> rows = showBackups();
        // A single APK goes to the system installer as an intent with the package-archive type and
        // the file URI.
        Intent view = clickRow(openRestoreDialog(rows.get(1)), 0);
        assertEquals("application/vnd.android.package-archive", view.getType());
        assertEquals(Uri.fromFile(apk), view.getData());

        // A .zapk instead shows an "Adding..." progress dialog, which runTasks closes, and leaves
        // exactly one PackageInstaller session.
        clickRow(openRestoreDialog(rows.get(0)), 0);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("Adding...", shadowOf((ProgressDialog) progress).getMessage().toString());
        runTasks();
        assertFalse(progress.isShowing());
        PackageInstaller installer = activity.getPackageManager().getPackageInstaller();
        assertEquals(1, installer.getAllSessions().size());
        // Marking the session successful and running tasks again makes the app send INSTALL_RESULT
        // as its first broadcast.
        shadowOf(installer).setSessionSucceeds(installer.getAllSessions().get(0).getSessionId());
        runTasks();
        assertEquals("com.melnorex.restore.INSTALL_RESULT", shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
