/*
 * Robolectric tests of the app list screen and the info screen it opens. startWithApps installs
 * two user apps and one system app, then starts AppManagerActivity. labels flattens each row into
 * "label package". tap clicks a row's card, checks that the started intent targets AppInfoClass,
 * and builds that activity from it. The tests check the user list, the system list behind menu
 * item 1, the info screen's rows and colours, and AppLoader's fallback for a package that is not
 * installed.
 */
package com.melnorex.zbr.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.melnorex.restore.AppInfoClass;
import com.melnorex.restore.R;
import com.melnorex.zbr.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class AppListTest extends AppTest {

    private AppManagerActivity startWithApps() throws Exception {
        installApp("com.example.notes", "Notes", 0);
        // A label may be styled text.
        installApp("com.example.maps", new SpannableString("Maps"), 0);
        // FLAG_SYSTEM keeps Clock out of the user list and makes it the only entry in the system
        // list.
        installApp("com.example.clock", "Clock", ApplicationInfo.FLAG_SYSTEM);
        return startApp();
    }

    private static List<String> labels(List<View> rows) {
        List<String> labels = new ArrayList<>();
        for (View row : rows) {
            labels.add(text(row, R.id.app_label) + " " + text(row, R.id.app_package));
        }
        return labels;
    }

    /** Taps the card of a row and returns the started AppInfoClass, built from its intent. */
    private static AppInfoClass tap(AppManagerActivity activity, View row) {
        row.findViewById(R.id.card_view).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Checking the target first makes a wrong intent fail here rather than inside
        // buildActivity.
        assertEquals(AppInfoClass.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AppInfoClass.class, intent).setup().get();
    }

    @Test
    public void userAppsShowLaunchableNonSystemApps() throws Exception {
        List<String> shown = labels(rows(startWithApps(), R.id.recyclerView));
        // Rows keep install order, and Clock is missing because it is a system app; the package
        // running the test is listed as well.
        assertEquals(Arrays.asList("Notes com.example.notes", "Maps com.example.maps",
                "App Backup Restore com.melnorex.restore"), shown);
    }

    @Test
    public void systemAppsMenuShowsSystemAppsAndOpensTheirInfo() throws Exception {
        AppManagerActivity activity = startWithApps();
        // Menu item 1 switches to system apps; runTasks lets the queued work finish before the
        // rows are read.
        shadowOf(activity).clickMenuItem(1);
        runTasks();
        List<View> rows = rows(activity, R.id.recyclerView);
        assertEquals(Arrays.asList("Clock com.example.clock"), labels(rows));
        assertEquals("Clock", tap(activity, rows.get(0)).getTitle().toString());
    }

    @Test
    public void appInfoShowsPackageVersionAndPermissions() throws Exception {
        AppManagerActivity activity = startWithApps();
        // Row 0 is Notes, as the user list test shows.
        AppInfoClass info = tap(activity, rows(activity, R.id.recyclerView).get(0));
        List<View> rows = rows(info, R.id.infoList);
        List<String> shown = new ArrayList<>();
        for (View row : rows) {
            shown.add(text(row, R.id.deviceinfo) + "=" + text(row, R.id.deviceinfo_value));
        }
        // Expected order: package name, then version as name with the code in brackets ("1.0
        // (0)"), then one row per requested permission with its grant state.
        assertEquals(Arrays.asList("Package name=com.example.notes", "Version=1.0 (0)",
                "android.permission.INTERNET=Allowed", "android.permission.CAMERA=Denied"), shown);
        // Rows 2 and 3 hold the INTERNET and CAMERA values: a granted permission takes the
        // allowedColor resource and a denied one plain red.
        assertEquals(info.getColor(R.color.allowedColor),
                ((TextView) rows.get(2).findViewById(R.id.deviceinfo_value)).getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) rows.get(3).findViewById(R.id.deviceinfo_value)).getCurrentTextColor());
    }

    @Test
    public void missingPackageGetsUnknownLabelAndLauncherIcon() {
        AppLoader loader = new AppLoader(startApp());
        // A package that was never installed still gives the label "Unknown" and a non-null icon.
        assertEquals("Unknown", loader.getAppLabel("com.example.gone"));
        assertNotNull(loader.getAppIcon("com.example.gone"));
    }
}
