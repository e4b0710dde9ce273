package com.dalnenex.colortorchflashlight.AppContent.Activitys;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dalnenex.colortorchflashlight.R;

/**
 * Shows a wait dialog on create; nothing shown here dismisses it.
 */
public class NotificationsAppsActivity extends PermissionActivity implements View.OnClickListener {

    ProgressDialog loadingDialog;
    AppApplication appContext;
    AppListHolder holder;
    private RelativeLayout rootLayout;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Reads the tag as an Integer; a non-Integer tag throws ClassCastException.
        Integer result = (Integer) v.getTag();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_list);
        rootLayout = findViewById(R.id.root_listapp);
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("Please wait...");
        loadingDialog.show();
        holder = new AppListHolder();
        // Casts the application context; the manifest must declare AppApplication or this throws.
        appContext = (AppApplication) getApplicationContext();
    }

    @Override
    @SuppressLint({"WrongConstant"})
    public boolean onOptionsItemSelected(MenuItem item) {


        return true;
    }

    class AppListHolder {

        /**
         * Initialised when the holder is built, so the holder must be created after
         * setContentView.
         */
        private ListView appList = (ListView) findViewById(R.id.app_list);

        public AppListHolder() {
        }
    }
}
