/*
 * Fills a list view with the apps in a GetApps result, showing each row with either an open button
 * or a store download button. Before any row is shown, validateInstalledApps compares each app's
 * launch URL with the installed package names. It stores a launch intent on each match and clears
 * it on every other app. getView then picks the button by whether that intent is set. reloadData
 * repeats the check and refreshes the list, so the buttons follow installs and removals. Each
 * click logs an analytics event through the GoogleAnalytics singleton before starting an activity.
 */
package com.lorlemex.appmatrix;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorlemex.api.GoogleAnalytics;
import com.lorlemex.utils.Consts;

import java.util.List;

import mint.lib.R;

class AppMatrixAdapter extends BaseAdapter {

    private static final String TAG = "AppMatrixAdapter";
    private Context mContext;
    private GetApps mApps;
    private LayoutInflater mInflater;

    AppMatrixAdapter(Context context, GetApps apps) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mApps = apps;
        // Runs before the first bind, so getView can rely on each app's intent being either set or
        // cleared.
        validateInstalledApps();
    }

    @Override
    public int getCount() {
        // Count and items read the GetApps list directly on each call, so changes to that list
        // appear only after notifyDataSetChanged.
        return mApps.getResult().size();
    }

    @Override
    public Object getItem(int position) {
        return mApps.getResult().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        View view = convertView;

        // A recycled row reuses the holder stored in its view tag, which avoids repeating the
        // findViewById lookups. A new row is inflated and tagged once.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.appmatrix_item, null);
            holder = new ViewHolder();

            holder.title = (TextView) view.findViewById(R.id.app_name);
            holder.description = (TextView) view.findViewById(R.id.app_description);

            holder.image = (ImageView) view.findViewById(R.id.app_image);
            holder.openBtn = (RelativeLayout) view.findViewById(R.id.btn_open_app);
            holder.downloadBtn = (RelativeLayout) view.findViewById(R.id.btn_download_app);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        final WallaAppInfo app = (WallaAppInfo) getItem(position);

        holder.title.setText(app.getTitle());
        if (holder.image != null) {
            Glide.with(mContext)
                    .load(((WallaAppInfo) getItem(position)).getLogoImgUrl())
                    .into(holder.image);
        }

        holder.description.setText(app.getmSubtitle());

        // A non-null intent means validateInstalledApps found the package installed with a launch
        // intent. The listeners are set again on every bind because a recycled row may now belong
        // to a different app.
        if (app.getIntent() != null) {
            holder.openBtn.setVisibility(View.VISIBLE);
            holder.downloadBtn.setVisibility(View.GONE);

            holder.openBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Any failure, such as no activity being able to handle the intent, is only
                    // logged, so the click does nothing visible.
                    try {
                        GoogleAnalytics.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION,
                                Consts.ANALYTICS_UI_ACTION_CLICK, Consts.ANALYTICS_UI_MORE_APPS_OPEN, 0);
                        mContext.startActivity(app.getIntent());
                    } catch (Exception e) {
                        Log.d(TAG, "onClick: " + e.getMessage(), e.getCause());
                    }
                }
            });
        } else {
            holder.openBtn.setVisibility(View.GONE);
            holder.downloadBtn.setVisibility(View.VISIBLE);

            holder.downloadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        GoogleAnalytics.getInstance().sendGoogleAnalyticsEvent(Consts.ANALYTICS_UI_ACTION,
                                Consts.ANALYTICS_UI_ACTION_CLICK, Consts.ANALYTICS_UI_MORE_APPS_DOWNLOAD, 0);
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse("market://details?id=" + app.getLaunchURL()));
                        mContext.startActivity(i);
                    } catch (Exception e) {
                        Log.d(TAG, "onClick: " + e.getMessage());
                    }
                }
            });
        }

        return view;
    }

    /**
     * Validate installed apps.
     */
    private void validateInstalledApps() {

        PackageManager pm = mContext.getPackageManager();
        // Installed applications are listed once, and each app is then compared against all of
        // them, so the work grows with the number of apps times the number of packages.
        List<ApplicationInfo> packages = pm.getInstalledApplications(0);

        for (int i = 0; i < mApps.getResult().size(); i++) {

            WallaAppInfo wallaAndroidAppInfo = mApps.getResult().get(i);
            // Cleared first so that an app which is no longer installed falls back to the download
            // button on a reload.
            wallaAndroidAppInfo.setIntent(null);

            for (int k = 0; k < packages.size(); k++) {
                ApplicationInfo packageInfo = packages.get(k);

                if (packageInfo.packageName.equals(wallaAndroidAppInfo.getLaunchURL())) {
                    try {
                        // This returns null for a package that has no launch activity, which
                        // leaves the download button shown for that app.
                        Intent intent = pm.getLaunchIntentForPackage(packageInfo.packageName);
                        wallaAndroidAppInfo.setIntent(intent);
                    } catch (Exception e) {
                        Log.d(TAG, "validateInstalledApps: " + e.getMessage(), e.getCause());
                    }
                }
            }
        }
    }

    void reloadData() {
        // Installs are checked again before notifying, so the visible rows pick up the new open or
        // download state.
        validateInstalledApps();
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView title;
        TextView description;
        ImageView image;
        RelativeLayout openBtn;
        RelativeLayout downloadBtn;

        private ViewHolder() {
        }
    }
}
