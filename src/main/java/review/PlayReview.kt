package review

import android.content.Context
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task

/**
 * The in-app review names PredictionFragment uses, on the Play Core review API:
 * PlayReviewManager(PlayReviewClient(ctx)) is ReviewManagerFactory.create(ctx).
 */
class PlayReviewClient(val context: Context)

class PlayReviewManager(client: PlayReviewClient) :
    ReviewManager by ReviewManagerFactory.create(client.context) {

    /** Requests the ReviewInfo needed to launch the review flow. */
    fun getReviewTaskTask(): Task<ReviewInfo> = requestReviewFlow()
}
