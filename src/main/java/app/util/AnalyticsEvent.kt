package app.util

/**
 * Events logged to analytics; key is the event name sent.
 */
enum class AnalyticsEvent(val key: String) {
    /**
     * Changing a key splits the event's history across two names in analytics.
     */
    ManualEntry("manual_entry"),
    SortChronological("sort_chronological"),
    SortAlphabetical("sort_alphabetical"),
    ContactApp("contact_app"),
    AddToCalendar("add_to_calendar")
}
