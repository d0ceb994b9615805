/*
 * Keeps the logging state as static fields: the logcat tag, an in-memory list of visual entries
 * with a filtered copy, per-level visibility flags and extra Crashlytics keys. updateVisualLog
 * stores entries only after setLogActive(true), then notifies LogListener. filterVisualLog
 * rebuilds the filtered copy after a flag changes, and VisualLogAdapter reads that copy through
 * getVisualLogList. l writes chunked text to logcat, while l(Exception) and lCapture also report
 * exceptions to Firebase Crashlytics; lCapture needs the mContext that only constructing a Logger
 * sets.
 */
package com.lorlemex.logger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Logger {

    static final long MAX_FILE_SIZE = 100000;
    final static String LOG_FILE_NAME = "debug_device.txt";
    public static ILogListener LogListener = null;
    private static String mAppTagName = "";
    private static Logger INSTANCE;
    private static Context mContext;
    /**
     * Holds every accepted entry whatever the filters say, so filterVisualLog can rebuild the
     * visible list from it.
     */
    private static ArrayList<LogMessage> mVisualLogMessageList = new ArrayList<>();
    static boolean isLogActive = false;
    /**
     * A true flag hides that level. Verbose entries are governed by isWarningFiltered.
     */
    static boolean isDebugFiltered = false;
    static boolean isAdsFiltered = false;
    static boolean isErrorFiltered = false;
    static boolean isWarningFiltered = false;
    static boolean isTokenFiltered = false;
    private static ArrayList<LogMessage> mVisualLogMessageListFiltered = new ArrayList<>();
    private static HashMap<String, String> mExtraPreSendParams = new HashMap<>();

    public static Logger getInstance(Context context) {
        // Creates the instance on the first call only, and later contexts are ignored. The
        // constructor is public as well, and each construction replaces the shared mContext and
        // tag.
        if (INSTANCE == null) INSTANCE = new Logger(context);
        return INSTANCE;
    }

    public Logger(Context context) {
        mContext = context;
        init(context);
    }

    public static void addExtraParamsPreLogging(String paramName,String paramVal){
        // The first value for a name wins: it is stored and sent to Crashlytics once, and later
        // calls with the same name change nothing.
        if(mExtraPreSendParams != null && !mExtraPreSendParams.containsKey(paramName))
        {
            mExtraPreSendParams.put(paramName,paramVal);
            FirebaseCrashlytics.getInstance().setCustomKey(paramName,mExtraPreSendParams.get(paramName));
        }
    }

    public static void init(Context context) {
        // getIdentifier returns 0 when no string resource named log_app_name exists, and that
        // selects the package-name fallback.
        int logAppNameId = context.getResources().getIdentifier("log_app_name", "string", context.getPackageName());
        if (logAppNameId != 0) {
            mAppTagName = context.getResources().getString(logAppNameId);
        } else {
            mAppTagName = context.getPackageName();
            // mAppTagName is assigned first, so this hint is logged under the package name.
            Logger.l("Better you will give a name to you logger app name in the logger.xml using log_app_name key, now you are using the package name from manifest file.");
        }
    }

    private static void logDebugDevices(LogMessage logMessage, boolean appendToFile) {
        mVisualLogMessageList.add(logMessage);
        // This is the same visibility test as in filterVisualLog. The two must agree, or the
        // incrementally built list will differ from a rebuilt one.
        if ((logMessage.mLogLevel == LogLevel.Debug && !isDebugFiltered) ||
                (logMessage.mLogLevel == LogLevel.Verbose && !isWarningFiltered) ||
                (logMessage.mLogLevel == LogLevel.Error && !isErrorFiltered) ||
                (logMessage.mLogLevel == LogLevel.Ads && !isAdsFiltered) ||
                (logMessage.mLogLevel == LogLevel.Token && !isTokenFiltered))
            mVisualLogMessageListFiltered.add(logMessage);

        if (appendToFile)
            appendTextLog(logMessage.toString());
    }

    public static ArrayList<LogMessage> getVisualLogList() {
        return mVisualLogMessageListFiltered;
    }

    public static void setFilteredVisualLogList(ArrayList<LogMessage> list) {
        mVisualLogMessageListFiltered = list;
    }

    static void filterVisualLog() {
        // A new list replaces the old one rather than clearing it. A reference held from before
        // keeps the stale contents, so callers must fetch the list again.
        mVisualLogMessageListFiltered = new ArrayList<LogMessage>();
        for (int i = 0; i < mVisualLogMessageList.size(); i++) {
            LogMessage logMessage = mVisualLogMessageList.get(i);
            if ((logMessage.mLogLevel == LogLevel.Debug && !isDebugFiltered) ||
                    (logMessage.mLogLevel == LogLevel.Verbose && !isWarningFiltered) ||
                    (logMessage.mLogLevel == LogLevel.Error && !isErrorFiltered) ||
                    (logMessage.mLogLevel == LogLevel.Ads && !isAdsFiltered) ||
                    (logMessage.mLogLevel == LogLevel.Token && !isTokenFiltered))
                mVisualLogMessageListFiltered.add(logMessage);
        }
    }

    public static void updateVisualLog(LogLevel logLevel, String subject, String content) {
        // Does nothing unless setLogActive(true) was called. This overload always passes the entry
        // on to appendTextLog.
        if (isLogActive) {
            logDebugDevices(new LogMessage(logLevel, subject, content), true);
            // The listener runs after the entry is stored, so any refresh it triggers already
            // includes it.
            if (LogListener != null)
                LogListener.updateLog(logLevel, subject, content);
        }
    }

    public static void updateVisualLog(LogLevel logLevel, String subject, String content, boolean appendToFile) {
        if (isLogActive) {
            logDebugDevices(new LogMessage(logLevel, subject, content), appendToFile);
            if (LogListener != null)
                LogListener.updateLog(logLevel, subject, content);
        }
    }

    /**
     * Logs at info level under mAppTagName; a null or empty message logs nothing.
     */
    public static void l(String message) {
        if (message == null) return;
        // Logcat truncates long lines, so log in chunks
        int wordsLenght = 130;
        int i = 0;
        while (i < message.length()) {
            // Example: a 300-character message is written as characters 0–130, 130–260 and
            // 260–300.
            int j = i + wordsLenght;
            if (j >= message.length()) j = message.length();
            Log.i(mAppTagName, message.substring(i, j));
            i = j;
        }
    }

    public static void l(Exception e) {

        // Writes the exception text, then each stack frame as its own logcat line, before sending
        // the exception to Crashlytics. A Crashlytics failure is only noted in logcat.
        l(e.toString());
        StackTraceElement[] stackTraces = e.getStackTrace();
        if (stackTraces == null) return;
        for (int i = 0; i < stackTraces.length; i++) {
            if (stackTraces[i] != null)
                l(stackTraces[i].toString());
        }

        try {
            FirebaseCrashlytics.getInstance().recordException(e);
        } catch (Exception ex) {
            Log.i("Mint Crashlytics", "Cannot capture to Crashlytics");
        }
    }

    public static void lCapture(String message, Exception e, Map<String, String> extraParams, int loglevel) {

        // A null message stops before anything is logged or recorded, even when an exception is
        // given.
        if (message == null) return;

        if(extraParams == null) {
            extraParams = new HashMap<>();
        }

        l(message);

        try {

            // If no Logger was constructed, mContext is null and this throws, so the outer catch
            // logs a note instead of recording the exception.
            ConnectivityManager connectivityManager = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // Failures setting keys are swallowed so the exception is still recorded. The wifi
            // key is skipped when Wi-Fi NetworkInfo is unavailable.
            try
            {
                if (networkInfo != null)
                    FirebaseCrashlytics.getInstance().setCustomKey("wifi",String.valueOf(networkInfo.isConnected()));

                if(extraParams != null) {
                    for (String key : extraParams.keySet()) {
                        FirebaseCrashlytics.getInstance().setCustomKey(key, extraParams.get(key));
                    }
                }
            }
            catch (Exception ex) {
            }

            FirebaseCrashlytics.getInstance().recordException(e);

        } catch (Exception ex) {
            Log.i("Mint Crashlytics", "Cannot capture to crashlytics");
        }
    }

    public static void setLogActive(boolean active) {
        isLogActive = active;
    }

    public static void appendTextLog(String richText) {

    }

    public static boolean deleteLogFile() {
        return false;
    }

    public static long getFileSize() {
        return -1L;
    }
}
