package app.main.core.tracking.analytics

/**
 * User properties reported to analytics; key is the property name sent.
 */
enum class UserProperty(val key: String) {
    /**
     * Keys are sent exactly as written; renaming one starts a separate property in analytics.
     */
    DisplayAnniversaries("display_anniversaries"),
    DisplayContacts("display_contacts"),
    Notifications("notifications"),
    NotificationsMain("notifications_main"),
    UseCount("use_count")
}
