/*
 * One log entry holding time, tag, level and message, convertible to and from a single
 * tab-separated text line.
 */
package com.lorlemex.logger;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LogMessage {

    public long mTime;
    public String mTag;
    public LogLevel mLogLevel;
    public String mMessage;
    final String TEXT_FORMAT = "%s\t%s\t%s\t%s";

    public LogMessage() {

    }

    public LogMessage(LogLevel logLevel, String tagName, String message) {
        mLogLevel = logLevel;
        mTag = tagName;
        mMessage = message;
        mTime = System.currentTimeMillis();
    }

    public LogMessage(String logText) {
        // The -1 limit keeps trailing empty fields, so "5\tNet\tError\t" still gives four parts
        // with an empty message. Fewer than four parts, a non-numeric time or an unknown level
        // name throws.
        String[] logParts = logText.split("\t", -1);
        mTime = Long.parseLong(logParts[0]);
        mTag = logParts[1];
        mLogLevel = LogLevel.valueOf(logParts[2]);
        mMessage = logParts[3];
    }

    @Override
    public String toString() {
        // Newlines become spaces so each entry stays on one line.
        return String.format(TEXT_FORMAT, mTime, mTag, mLogLevel.name(), mMessage.replace("\n", " "));
    }

    public String getDateFormatted() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(mTime));
    }
}
