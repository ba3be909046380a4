/*
 * Drives a per-file action dialog for saved apk and zapk files, along with the ads shown around
 * it. The constructor stores the activity and creates VideoAdManager and InterstitialAdManager, so
 * their static state gets a context and starts loading ads. It also prepares a progress dialog.
 * showRestoreDialog works out a display name and a package name (kept in apkName) from the file,
 * fills a list with five actions, sizes the list to fit its rows and wraps it in a styled dialog;
 * list clicks go to ApkItemClickListener along with this helper. startInstall sends .apk paths
 * straight to FileUtils and every other path through InstallApkTask.
 */
package com.melnorex.zbr.Utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.github.javiersantos.materialstyleddialogs.enums.Style;
import com.melnorex.restore.R;
import com.melnorex.zbr.ads.InterstitialAdManager;
import com.melnorex.zbr.ads.VideoAdManager;
import com.melnorex.zbr.model.ListItem;
import com.melnorex.zbr.ui.RestoreDialogAdapter;

import java.io.File;
import java.util.ArrayList;

public class RestoreHelper {

    Activity activity;
    ProgressDialog progressDialog;
    /**
     * Package name of the file last passed to showRestoreDialog; it is null before the first call.
     */
    String apkName=null;

  public RestoreHelper(Activity inActivity)
    {
        activity= inActivity;
        // These instances are created only for their constructors, which store the context in
        // static fields and request the first video and interstitial ads.
        new VideoAdManager(activity);
        new InterstitialAdManager(activity);

        // Built once per helper; setCancelable(false) stops a back press from dismissing it.
        progressDialog=new ProgressDialog(activity);
        progressDialog.setMessage("Adding...");
        progressDialog.setCancelable(false);
    }

    private ArrayList<ListItem> createListItems() {

        // Titles and icons are paired by index, so both arrays must keep the same order and
        // length; a longer title array would throw ArrayIndexOutOfBoundsException.
        String[] itemTitles = {"Install","ApkPure","Play Store","Share","Delete"};

        Integer[] drawableIcons = {R.drawable.ic_user,
                R.drawable.ic_apkpure,
                R.drawable.ic_googel_play,
                R.drawable.ic_share,
                R.drawable.ic_delete};

        ArrayList<ListItem> items = new ArrayList<ListItem>();

        for (int i = 0; i < itemTitles.length; i++) {
            ListItem item = new ListItem();

            item.setTitle(itemTitles[i]);
            item.setIcon(drawableIcons[i]);

            items.add(item);
        }

        return items;
    }

    /**
     * Makes the list tall enough for all its rows by measuring each row from the adapter and
     * adding up the heights plus dividers; it does nothing when no adapter is set.
     */
    public static void setListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        View listItem=null;
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passing the previous row back as the convert view lets the adapter reuse one view
            // for measuring instead of inflating a new one for each row.
            listItem = listAdapter.getView(i,listItem,listView);

            if (i == 0) {
                listItem.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // With an UNSPECIFIED height, each row reports its full content height.
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }

        // Precondition: the list's layout params must be MarginLayoutParams, otherwise this cast
        // throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) listView.getLayoutParams();
        // Dividers sit only between rows, hence count - 1; for example, five 48px rows with a 2px
        // divider give 240 + 8 = 248px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // Fixed gap of 50 pixels above the list.
        params.topMargin = 50;
        listView.setLayoutParams(params);

    }

    /**
     * Shows one ad and prefers a loaded video; each ready check requests a new load when nothing
     * is loaded, and showInterstitialAd shows nothing if the interstitial isn't loaded either.
     */
    final void showAd() {
        if (VideoAdManager.isVideoReady()){
            VideoAdManager.showVideoAd();
        }
        else {
            InterstitialAdManager.showInterstitialAd();
        }
    }


    /**
     * Installs an .apk file directly; any other file goes through InstallApkTask first.
     * @param apkFileLocation The local path of the file.
     */
    final void startInstall(String apkFileLocation){

        // The check is case-sensitive, so a path ending in .APK or .zapk is handed to
        // InstallApkTask.
        if(apkFileLocation.endsWith(".apk"))
        {
            installApkFile(apkFileLocation);
        }
        else
        {
            InstallApkTask installApkTask=new InstallApkTask(this, apkFileLocation);
            installApkTask.execute();


        }

    }


    /**
     * Passes the path to FileUtils.installApk with the activity as the context.
     */
    final void installApkFile(String apkPath)
    {
        FileUtils.installApk(activity,apkPath);
    }

    /**
     * show a custom dialog to the user so they can make several actions for an apk.
     *
     * @param outputFile The local path of the apk or zapk file.
     */
    public void showRestoreDialog(final String outputFile)
    {

        String apkAppName=null;
        // For .zapk files the display name comes from the file name and the package from
        // FileUtils.getApkName; any other file is read as an apk archive through PackageManager.
        if(outputFile.endsWith(".zapk"))
        {
            apkName=FileUtils.getApkName(outputFile);

            File apkFile=new File(outputFile);
            apkAppName= apkFile.getName();
            // In this branch the name always ends in .zapk, so for example /x/Foo.zapk becomes
            // Foo.
            apkAppName=apkAppName.replace(apkAppName.endsWith(".zapk")?".zapk" :".apk","");
        }
        else
        {
            apkAppName=getAppLabel(outputFile);
            apkName=this.getPackageName(outputFile);
        }

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.restore_dialog, null);

        ListView listView = (ListView) layout.findViewById(R.id.listView);
        RestoreDialogAdapter adapter = new RestoreDialogAdapter(activity, createListItems());
        // The listener receives this helper, the original path and the display name worked out
        // above.
        listView.setOnItemClickListener(new ApkItemClickListener(this,outputFile,apkAppName));
        listView.setAdapter(adapter);

        // Called after setAdapter because setListViewHeight returns early when the list has no
        // adapter.
        setListViewHeight(listView);

        MaterialStyledDialog.Builder dialogBuilder = new MaterialStyledDialog.Builder(activity);
        dialogBuilder.setCustomView(layout);
        dialogBuilder.setIcon(R.drawable.icon);
        dialogBuilder.setStyle(Style.HEADER_WITH_ICON);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveText("Done");
        // The Done button is handled by DialogCloseListener with this helper; the dialog is also
        // set as cancelable.
        dialogBuilder.onPositive(new DialogCloseListener(this));
        dialogBuilder.build().show();

    }




    /**
     * This method is used to get app label
     * @param path The local path of the apk file.
     * @return app label
     */
    public String getAppLabel(String path)
    {

        PackageManager pm = activity.getPackageManager();
        // Flags 0 ask for basic archive info only; sourceDir and publicSourceDir must point at the
        // archive so loadLabel can read the resources of a package that isn't installed.
        ApplicationInfo appInfo = pm.getPackageArchiveInfo(path, 0).applicationInfo;

        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;

        return appInfo.loadLabel(pm).toString();

    }//end getAppLabel

    public Bitmap getAppIcon(String path)
    {
        // Uses the same archive lookup as getAppLabel, then FileUtils.drawableToBitmap turns the
        // icon drawable into a Bitmap.
        PackageManager pm = activity.getPackageManager();
        ApplicationInfo appInfo = pm.getPackageArchiveInfo(path, 0).applicationInfo;

        appInfo.sourceDir = path;
        appInfo.publicSourceDir = path;
        Drawable icon=appInfo.loadIcon(pm);
        return FileUtils.drawableToBitmap(icon);


    }

    /**
     * return app package name from external apk or zapk
     *
     * @param apkPath The local path of apk or zapk.
     */
    public String getPackageName(String apkPath)
    {
        PackageManager pm = activity.getPackageManager();
        // Reads the package name from the archive without installing it.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(apkPath, 0);
        return packageInfo.packageName;
    }


}
