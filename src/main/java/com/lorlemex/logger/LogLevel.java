/*
 * Categories of log entries, each with its own visibility filter in Logger.
 */
package com.lorlemex.logger;

public enum LogLevel {

    Debug, Verbose, Error, Ads, Token

}
