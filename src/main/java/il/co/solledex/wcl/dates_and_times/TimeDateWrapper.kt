package il.co.solledex.wcl.dates_and_times

import java.util.concurrent.TimeUnit

/**
 * Splits a remaining time in milliseconds into days, hours, minutes and seconds, each unit
 * without the larger ones (e.g. 90061000 ms -> 1 day, 1 hour, 1 minute, 1 second).
 */
class TimeDateWrapper(private val timeInMillis: Long) {

    val days: Long
        get() = TimeUnit.MILLISECONDS.toDays(timeInMillis)

    val hours: Long
        get() = TimeUnit.MILLISECONDS.toHours(timeInMillis) % 24

    val minutes: Long
        get() = TimeUnit.MILLISECONDS.toMinutes(timeInMillis) % 60

    val seconds: Long
        get() = TimeUnit.MILLISECONDS.toSeconds(timeInMillis) % 60

    // Zero (the count-down's finish) or a time already past.
    fun timesUp(): Boolean {
        return timeInMillis <= 0
    }
}
