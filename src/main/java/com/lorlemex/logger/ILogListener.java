/*
 * Receives each accepted log entry's level, subject and content.
 */
package com.lorlemex.logger;

public interface ILogListener {

    public void updateLog(LogLevel logLevel, String subject, String content);

}
