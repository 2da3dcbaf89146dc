package za.co.immedia.alchemy.ui.video.youtube

import android.content.Intent

import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer

import za.co.immedia.alchemy.R

/**
 * Base for activities hosting an embedded YouTube player. Subclasses supply the provider, which is
 * initialized again after a recovery dialog.
 */
abstract class YouTubeFailureRecoveryActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {

    override fun onInitializationFailure(provider: YouTubePlayer.Provider, errorReason: YouTubeInitializationResult) {
        // Do nothing when fail initializing a youtube player
    }

    protected abstract fun getYouTubePlayerProvider(): YouTubePlayer.Provider

    /**
     * Handle back From `getErrorDialog()#show()`
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a return from the recovery dialog (request code 1) retries initialization with the
        // same API key and listener.
        if (requestCode == RECOVERY_DIALOG_REQUEST) {
            // Retry initialization if user performed a recovery action
            getYouTubePlayerProvider().initialize(resources.getString(R.string.google_api_key), this)
        }
    }

    companion object {

        /**
         * Dialog request Code
         */
        private const val RECOVERY_DIALOG_REQUEST = 1
    }
}
