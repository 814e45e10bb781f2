package app.fragment

import com.google.android.play.core.tasks.Task

/** The hosts of a today/tomorrow tab pager (NumerologyTabsFragment, PersonalDayTabsFragment). */
typealias DayTabsFragment = androidx.fragment.app.Fragment

/** The fragment that keeps the successful review-request task (PredictionFragment.mReviewTask). */
typealias ReviewTaskFragment = app.astrology.ui.PredictionFragment

/** A fragment that keeps the successful review-request task for launching the review flow later. */
abstract class ReviewInfoFragment : androidx.fragment.app.Fragment() {
    @JvmField var mReviewInfo: Task<*>? = null
}
