package com.melnorex.zbr.update;

import android.os.AsyncTask;

import com.melnorex.restore.R;

import java.io.IOException;

/**
 * Fetches the update text off the main thread and shows the dialog back on it.
 */
class UpdateCheckTask extends AsyncTask<Void,Void,String>{

    final UpdateHelper helper;

    UpdateCheckTask(UpdateHelper inHelper) {
        helper = inHelper;
    }

    @Override
    protected String doInBackground(Void... voids) {

        try {
            //Connect to the website and get the Latest version text from it
            return e.a.c_2.a(helper.activity.getString(R.string.update_url)).get().g("post-body entry-content").get(0).L();

        } catch (IOException e) {

            e.printStackTrace();
        }
        // A network failure yields null, which onPostExecute treats as nothing to show.
        return null;

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result == null) return;
        helper.showUpdateDialog(result);
    }
}
