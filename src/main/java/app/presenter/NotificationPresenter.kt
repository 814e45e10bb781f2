/*
 * The two things a start-screen result handler reads from its presenter: the view, and the
 * notification settings shape.
 */
package app.presenter

import ui.StartView

/**
 * The main screen's presenter as the start result handler sees it: the view, and the
 * notification settings it loads.
 */
interface NotificationPresenter {

    val view: StartView

    /** Whether the daily notification is on, and its (hour, minute). */
    interface NotificationSettings {
        val enabled: Boolean
        /**
         * Hour first, then minute, e.g. (8, 30) for 08:30.
         */
        val time: Pair<Int, Int>
    }
}
