/*
 * Fetches the update page off the UI thread with Jsoup and returns the text of the first element
 * matched by getElementsByClass. Back on the UI thread, a non-null result is passed to
 * helper.showUpdateDialog.
 */
package com.melnorex.zbr.update;

import android.os.AsyncTask;

import com.melnorex.restore.R;

import org.jsoup.Jsoup;

import java.io.IOException;

class UpdateCheckTask extends AsyncTask<Void,Void,String>{

    final UpdateHelper helper;

    UpdateCheckTask(UpdateHelper inHelper) {
        helper = inHelper;
    }

    @Override
    protected String doInBackground(Void... voids) {

        try {
            //Connect to the website and get the Latest version text from it
            return Jsoup.connect(helper.activity.getString(R.string.update_url)).get().getElementsByClass("post-body entry-content").get(0).text();

        } catch (IOException e) {

            e.printStackTrace();
        }
        // An IOException is printed and leads to null here.
        return null;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Null means the fetch failed, so no dialog is shown.
        if (result == null) return;
        helper.showUpdateDialog(result);
    }
}
