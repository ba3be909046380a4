/*
 * Tests the update check that runs when the list activity starts. serve runs a local HTTP server
 * on port 8765 that answers /app.apk with the APK bytes and every other path with an HTML page.
 * That page holds the update JSON inside a post-body div. The tests cover the full download and
 * install flow with its permission checks, no dialog for the same version or without a server, the
 * permission request before any download, and the Play Store and close buttons. stopServer frees
 * the port after each test.
 */
package com.melnorex.zbr.update;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import com.melnorex.zbr.AppTest;
import com.melnorex.zbr.ui.AppManagerActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UpdateTest extends AppTest {
    private static final String PLAY_STORE = "https://play.google.com/store/apps/details?id=com.melnorex.restore";
    /**
     * This is the body served for /app.apk; the downloaded file must equal it byte for byte.
     */
    private static final byte[] APK = "new version".getBytes(StandardCharsets.UTF_8);
    private HttpServer server;

    /** Serves the update page, as R.string.update_url names it, and the APK it points at. */
    private void serve(int versionCode) throws Exception {
        // The name "Beta" reappears in the download file name, "App Backup RestoreBeta.apk".
        // versionCode decides whether the dialog shows: 2 brings it up and 1 does not.
        String post = "{\"versionCode\":" + versionCode + ",\"name\":\"Beta\",\"title\":\"Update\",\"message\":\"A new version\","
                + "\"url\":\"http://localhost:8765/app.apk\",\"playStore\":\"" + PLAY_STORE + "\",\"locked\":true}";
        byte[] page = ("<html><body><div class=\"post-body entry-content\">" + post + "</div></body></html>")
                .getBytes(StandardCharsets.UTF_8);
        // Port 8765 must match the url in the JSON and the update page address, and stopServer
        // frees it for the next test.
        server = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        server.createContext("/", exchange -> {
            // Any path other than /app.apk gets the page.
            byte[] body = exchange.getRequestURI().getPath().equals("/app.apk") ? APK : page;
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            // The declared length equals the body's, so the response is sent with a fixed length.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    @After
    public void stopServer() {
        // server stays null if serve was never reached or failed before creating it.
        if (server != null) {
            server.stop(0);
        }
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // runTasks lets the background work started by the button finish before the test checks
        // results.
        runTasks();
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        serve(2);
        AppManagerActivity activity = startApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update", shadowOf(dialog).getTitle().toString());
        assertEquals("A new version", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        // The permission is granted first so the download button downloads instead of asking for
        // it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "App Backup RestoreBeta.apk");
        assertArrayEquals(APK, Files.readAllBytes(apk.toPath()));
        // After the download a second dialog appears, and its positive button starts the install.
        AlertDialog complete = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(complete, AlertDialog.BUTTON_POSITIVE);
        // Without the permission it is asked for, and the installer is not started.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(complete, AlertDialog.BUTTON_POSITIVE);
        assertEquals(Uri.fromFile(apk), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void noDialogForTheSameVersionOrWithoutServer() throws Exception {
        // The first start has no server to reach and the second gets versionCode 1; neither shows
        // a dialog.
        startApp();
        serve(1);
        startApp();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void downloadWithoutPermissionAsksForItAndDownloadsNothing() throws Exception {
        serve(2);
        AppManagerActivity activity = startApp();
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        // Without the permission, the download button only requests WRITE_EXTERNAL_STORAGE.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "App Backup RestoreBeta.apk").exists());
    }

    @Test
    public void playStoreOpensTheLinkAndCloseFinishes() throws Exception {
        serve(2);
        AppManagerActivity activity = startApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Neutral opens the playStore link from the JSON.
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse(PLAY_STORE), store.getData());
        // Negative on the same dialog finishes the activity.
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
