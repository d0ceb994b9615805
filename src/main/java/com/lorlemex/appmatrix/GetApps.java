/*
 * Downloads an XML list of apps, parses each item element into a WallaAppInfo and keeps the list
 * sorted by sort index for callers such as the app matrix adapter. call fetches from the custom
 * URL if one was set, otherwise from the get_apps_url setting, and passes the response to
 * handleDoc. handleDoc writes the text to a private temporary file, parses it back with a pull
 * parser, then deletes the file. The listener then receives status 0, or -1 when the fetch failed
 * or reading or parsing threw. Items parsed before an error are kept.
 */
package com.lorlemex.appmatrix;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;

import com.lorlemex.helpers.GeneralUtils;
import com.lorlemex.helpers.retrofit_services.ServiceManager;
import com.lorlemex.logger.Logger;
import com.lorlemex.shared.WallaAppSettings;

import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class GetApps {

    /**
     * Element names inside each item that parseApp maps onto WallaAppInfo fields.
     */
    private static final String SUB_FONT_COLOR = "subtitleFontColor";
    private static final String LOGO_URL = "logoImgURL";
    private static final String SORT_INDEX = "sortIndex";
    private static final String DOWNLOAD_URL = "downloadURL";
    private static final String TITLE_FONT_COLOR = "titleFontColor";
    private static final String TITLE = "title";
    private static final String SUB_TITLE = "subtitle";
    private static final String LAUNCH_URL = "launchURL";
    private static final String TAG = "GetApps";

    private ArrayList<WallaAppInfo> wallaAppInfo;

    private String mFileName;
    private String customUrl;
    private Context context;
    private IGeneralListener mListener;
    /**
     * Set by handleDoc and parseXML, and read in the success callback to choose the status passed
     * to the listener.
     */
    private boolean mParseFailed;

    public GetApps(Context context, IGeneralListener listener) {
        this.context = context;
        // The temporary file name comes from the millisecond clock followed by .tmp, so each
        // instance writes to its own name.
        mFileName = System.currentTimeMillis() + ".tmp";
        wallaAppInfo = new ArrayList<>();
        mListener = listener;
    }

    public ArrayList<WallaAppInfo> getResult() {
        return wallaAppInfo;
    }

    /**
     * The same encoding is used both to write and to read the temporary file, so a subclass
     * override keeps the two in step.
     */
    protected String getEncoding() {
        return "UTF-8";
    }

    public void call() {

        // Without a network connection the request is skipped and the listener is not called, so a
        // caller waiting on onDone gets no callback.
        if (!GeneralUtils.isNetworkAvail(context)) {
            Logger.l("no network - abort call " + this);
            return;
        }

        ServiceManager serviceManager = new ServiceManager();
        // setCustomUrl must be called before call for the override to take effect.
        String urlString = customUrl == null ? getURL() : customUrl;
        serviceManager.fetchDataAsync(urlString, new ServiceManager.CallBack() {
            @Override
            public void onSuccess(String response) {
                handleDoc(response);
                // Failure is reported when the response could not be read or parsed. The status
                // is 0 for success and -1 for failure.
                mListener.onDone(1, mParseFailed ? -1 : 0);
            }

            @Override
            public void onFail() {
                mListener.onDone(1, -1);
            }
        });
    }

    private String getURL() {
        return WallaAppSettings.getInstance().getSettingString("get_apps_url");
    }

    private void handleDoc(String response) {

        // Reset for each document so that an earlier failure does not carry over.
        mParseFailed = false;
        // If saving fails, openFileInput below throws, and the outer catch records that as a
        // failure.
        saveTextFile(mFileName, response, getEncoding());

        try {
            FileInputStream fileInputStream = context.getApplicationContext().openFileInput(mFileName);
            try {
                XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XmlPullParser xpp = factory.newPullParser();
                xpp.setInput(fileInputStream, getEncoding());
                parseXML(xpp);
            } catch (Exception e) {
                mParseFailed = true;
                Logger.l(e);
            }
            fileInputStream.close();
        } catch (Exception e) {
            mParseFailed = true;
            Log.d(TAG, "handleDoc: " + e.getMessage(), e.getCause());
        }

        // Runs whether or not parsing succeeded.
        context.deleteFile(mFileName);
    }

    private void saveTextFile(String fileName, String response,
                              String encoding) {
        Logger.l("Save text file " + fileName + " : " + response);
        try {
            FileOutputStream fos = context.openFileOutput(fileName,
                    Context.MODE_PRIVATE);
            if (null != fos) {
                BufferedWriter output = new BufferedWriter(new OutputStreamWriter(fos, encoding));
                output.write(response);
                output.close();
            }
        } catch (Exception e) {
            Log.d(TAG, e.getMessage(), e.getCause());
        }
    }

    private void parseXML(XmlPullParser xpp) {

        try{
        // Walks every parser event, and only an item start tag begins an app. parseApp leaves the
        // parser on that item's end tag, so the next() below moves past it.
        while (XmlPullParser.END_DOCUMENT != xpp.getEventType()) {
            String nodeName = xpp.getName();

            if (XmlPullParser.START_TAG == xpp.getEventType()) {
                if (nodeName.equals("item")) {
                    WallaAppInfo wallaAppInfo1 = parseApp(xpp);
                    // Items whose parsing threw are dropped. All others are appended to the shared
                    // result list.
                    if (wallaAppInfo1 != null) {
                        wallaAppInfo.add(wallaAppInfo1);
                    }
                }
            }

            xpp.next();
        }
        } catch (Exception e) {
            mParseFailed = true;
            Logger.l(e);
        }

        // Sorts in ascending order of sort index. Collections.sort is stable, so apps with equal
        // indexes keep their document order. Indexes 3, 1, 2 become 1, 2, 3.
        Collections.sort(wallaAppInfo, new Comparator<WallaAppInfo>() {
            @Override
            public int compare(WallaAppInfo wallaAppInfo, WallaAppInfo t1) {
                if (wallaAppInfo.getmSortIndex() < t1.getmSortIndex()) {
                    return -1;
                } else if (wallaAppInfo.getmSortIndex() > t1.getmSortIndex()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    private WallaAppInfo parseApp(XmlPullParser xpp) {
        WallaAppInfo appInfo = new WallaAppInfo();
        try {
            // Name of the enclosing element; parsing stops at its end tag
            String nodeName = xpp.getName();
            boolean done = false;
            // The loop starts on the item start tag itself, which falls through to the default
            // case.
            while (!done && XmlPullParser.END_DOCUMENT != xpp.getEventType()) {
                String currentName = xpp.getName();
                if (XmlPullParser.START_TAG == xpp.getEventType()) {
                    switch (currentName) {
                        case LOGO_URL:
                            // Each known field steps to its text event and reads it. An element
                            // with no text moves straight to its end tag, where getText returns
                            // null.
                            xpp.next();
                            appInfo.setLogoImgUrl(xpp.getText());
                            break;
                        case TITLE:
                            xpp.next();
                            appInfo.setmTitle(xpp.getText());
                            break;
                        case SUB_TITLE:
                            xpp.next();
                            appInfo.setmSubtitle(xpp.getText());
                            break;
                        case TITLE_FONT_COLOR:
                            xpp.next();
                            // A color string that cannot be parsed throws, and the outer catch
                            // then discards the whole item.
                            appInfo.setmTitleColor(Color.parseColor(xpp.getText()));
                            break;
                        case SUB_FONT_COLOR:
                            xpp.next();
                            appInfo.setmSubtitleColor(Color.parseColor(xpp.getText()));
                            break;
                        case DOWNLOAD_URL:
                            xpp.next();
                            appInfo.setmDownloadURL(xpp.getText());
                            break;
                        case SORT_INDEX:
                            xpp.next();
                            // A bad sort index is caught here, so the item is kept with whatever
                            // index it already had.
                            try {
                                appInfo.setmSortIndex(Integer.parseInt(xpp.getText()));
                            } catch (Exception e) {
                                Logger.l(e);
                            }
                            break;
                        case LAUNCH_URL:
                            xpp.next();
                            appInfo.setLaunchURL(xpp.getText());
                            break;
                        default:
                            break;
                    }
                } // end if
                else if (XmlPullParser.END_TAG == xpp.getEventType()) {
                    // Only the enclosing item's end tag ends the loop. End tags of the inner
                    // fields are passed over.
                    if (currentName.equals(nodeName)) {
                        done = true;
                    }
                }
                // The parser is not advanced on the closing tag, which leaves that step to
                // parseXML.
                if (!done) {
                    xpp.next();
                }
            } // end while
        } catch (Exception e) {
            Logger.l(e);
            // Null tells parseXML to skip this item.
            return null;
        }

        return appInfo;
    }

    public void setCustomUrl(String url) {
        // Applies to the next call.
        this.customUrl = url;
    }
}
