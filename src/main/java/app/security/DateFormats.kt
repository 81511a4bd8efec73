package app.security

import org.threeten.bp.format.DateTimeFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date formats shared by the JSON adapters and the screens.
 */
object DateFormats {
    /**
     * ISO 8601 date-time with offset, as the server sends and expects it.
     */
    @JvmField
    val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

    /**
     * Formats a time in milliseconds with the pattern, in the default locale and zone.
     */
    @JvmStatic
    fun format(timeMillis: Long, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis))
}
