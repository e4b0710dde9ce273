/*
 * Stores one on/off flag per package in AppSettingsManager, defaulting to off. AppListHolder looks
 * up the list view and queries launcher activities once, when onCreate builds it. AppListAdapter
 * makes one row per entry and tags it with its position, and onClick uses that tag to find the
 * package and flip its flag.
 */
package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalnenex.colortorchflashlight.R;

import java.util.List;

/**
 * Lists the apps with a launcher entry; a tap turns an app's notification flash on or off. The
 * wait dialog shows while the list is filled.
 */
public class NotificationsAppsActivity extends PermissionActivity implements View.OnClickListener {

    ProgressDialog loadingDialog;
    MyApplication appContext;
    AppListHolder holder;
    private RelativeLayout rootLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // The tag is the position set in getView, so it indexes the same apps list the adapter
        // reads.
        Integer result = (Integer) v.getTag();
        String appPackage = holder.apps.get(result).activityInfo.packageName;
        // Reads the stored flag with a default of false and inverts it. An app never tapped reads
        // false, is saved as true, and its checkbox gets ticked.
        boolean turnedOn = !AppSettingsManager.getInstance().getBoolean(appPackage, false, this);
        AppSettingsManager.getInstance().putBoolean(appPackage, turnedOn, this);
        ((CheckBox) v.findViewById(R.id.app_enabled)).setChecked(turnedOn);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        rootLayout = findViewById(R.id.root_listapp);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Please wait...");
        loadingDialog.show();
        // The holder's field initializers run findViewById and the package query, so it must be
        // built after setContentView.
        holder = new AppListHolder();
        // Casts the application context; the manifest must declare MyApplication or this throws.
        appContext = (MyApplication) getApplicationContext();
        holder.appList.setAdapter(new AppListAdapter());
        // Dismissed right after setAdapter, because the query already ran during the holder's
        // construction.
        loadingDialog.dismiss();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public boolean onOptionsItemSelected(MenuItem item) {


        // Returns true for every item, so each menu selection counts as handled without any
        // action.
        return true;
    }

    class AppListHolder {

        private ListView appList = (ListView) findViewById(R.id.app_list);
        /**
         * An app with several launcher activities appears once per activity. Its rows then share
         * one stored flag, since the key is the package name.
         */
        final List<ResolveInfo> apps = getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);

        public AppListHolder() {
        }
    }

    class AppListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return holder.apps.size();
        }

        @Override
        public ResolveInfo getItem(int position) {
            return holder.apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Inflates a new row per call and reads the checkbox state fresh from
            // AppSettingsManager, so each redraw shows the stored value.
            View row = getLayoutInflater().inflate(R.layout.app_row, parent, false);
            ResolveInfo app = getItem(position);
            ((TextView) row.findViewById(R.id.app_name)).setText(app.loadLabel(getPackageManager()));
            ((CheckBox) row.findViewById(R.id.app_enabled)).setChecked(AppSettingsManager.getInstance()
                    .getBoolean(app.activityInfo.packageName, false, NotificationsAppsActivity.this));
            // The position tag is what onClick reads back to find the app.
            row.setTag(position);
            row.setOnClickListener(NotificationsAppsActivity.this);
            return row;
        }
    }
}
