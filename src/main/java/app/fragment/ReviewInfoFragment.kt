/*
 * Base fragment with one nullable review task field, null until a subclass stores one; @JvmField
 * exposes it to Java as a plain field.
 */
package app.fragment

import com.google.android.play.core.tasks.Task

/** A fragment that keeps the successful review-request task for launching the review flow later. */
abstract class ReviewInfoFragment : androidx.fragment.app.Fragment() {
    @JvmField var mReviewInfo: Task<*>? = null
}
