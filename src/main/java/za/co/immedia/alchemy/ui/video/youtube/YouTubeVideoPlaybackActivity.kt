package za.co.immedia.alchemy.ui.video.youtube

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.app.AlertDialog

import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.google.android.youtube.player.YouTubePlayerView
import com.google.android.youtube.player.YouTubeStandalonePlayer

import kotlin.TypeCastException

import timber.log.Timber

import za.co.immedia.alchemy.R
import za.co.immedia.alchemy.models.video.VideoItemDetail
import za.co.immedia.alchemy.utils.YouTubeHelper

class YouTubeVideoPlaybackActivity : YouTubeFailureRecoveryActivity()
{
    private var player: YouTubePlayer? = null
    private var mVideoItem: VideoItemDetail? = null
    private var mVideoUrl: String? = null
    private var mErrorDialogShowing = false
    private var mVideoItemDetail: VideoItemDetail? = null

    override fun getYouTubePlayerProvider(): YouTubePlayer.Provider
    {
        return findViewById<YouTubePlayerView>(R.id.youtubePlayerView)
    }

    /**
     * mVideoItem stays null when the intent or its video item extra is absent.
     */
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_youtube_video_playback)

        if (intent != null)
        {
            if (intent.getSerializableExtra("za.co.immedia.fabrik.immedia.ui.video.intent.argument.video.item") != null)
            {
                try
                {
                    mVideoItem = intent.getSerializableExtra("za.co.immedia.fabrik.immedia.ui.video.intent.argument.video.item") as VideoItemDetail
                }
                catch (e: TypeCastException)
                {
                    Timber.d("Unable to cast to Video")
                }
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?)
    {
        super.onPostCreate(savedInstanceState)

        // A DASH stream URL on mVideoItemDetail takes precedence over mVideoItem's streamUrl.
        mVideoUrl = if (!TextUtils.isEmpty(mVideoItemDetail?.dashStreamUrl))
        {
            mVideoItemDetail?.dashStreamUrl
        }
        else
        {
            mVideoItem?.streamUrl
        }

        // With no URL the player is never initialized, and the dialog's OK button closes the
        // activity.
        if (TextUtils.isEmpty(mVideoUrl))
        {
            displayAlertDialog(getString(R.string.label_video_file_stream_error))
        }
        else
        {
            YouTubeHelper().let {
                // The player takes a video id, not a URL. From here on mVideoUrl holds only the
                // id.
                mVideoUrl = it.extractVideoIdFromUrl(mVideoUrl)
            }
            findViewById<YouTubePlayerView>(R.id.youtubePlayerView).initialize(resources.getString(R.string.google_api_key), this)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration)
    {
        super.onConfigurationChanged(newConfig)
        // Landscape forces fullscreen once the player exists. Before initialization player is
        // null, and returning to portrait does nothing here.
        if (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation)
        {
            player?.setFullscreen(true)
        }
    }

    /**
     * Callback when YouTubePlayer initialization successfully
     * @param provider The provider used to initialize this player
     * @param player The initialize player
     * @param wasRestored Boolean that expresses whether a previously-saved instance state was restored
     * @see [YouTubePlayer.OnInitializedListener]
     */
    override fun onInitializationSuccess(provider: YouTubePlayer.Provider, player: YouTubePlayer, wasRestored: Boolean)
    {
        this.player = player
        player.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT)
        // A restored player keeps its saved video and position, so loading again would restart
        // playback.
        if (!wasRestored)
        {
            player.loadVideo(mVideoUrl)
        }
        // The fullscreen button is hidden, so fullscreen is reached only by rotating to landscape.
        player.setShowFullscreenButton(false)
    }

    // Falls back to the standalone player when the embedded player cannot be initialized
    override fun onInitializationFailure(provider: YouTubePlayer.Provider, errorReason: YouTubeInitializationResult)
    {
        super.onInitializationFailure(provider, errorReason)

        playYoutubeByStandalone(mVideoUrl)
    }

    private fun playYoutubeByStandalone(pYoutubeUrl: String?)
    {
        val errorDialogRequestCode = REQ_RESOLVE_SERVICE_MISSING

        // Starts at 0 ms with autoplay on and lightbox mode off, using the id extracted in
        // onPostCreate.
        val youtubePlayerIntent = YouTubeStandalonePlayer.createVideoIntent(this, resources.getString(R.string.google_api_key), pYoutubeUrl, 0, true, false)
        if (youtubePlayerIntent != null)
        {
            if (canResolveIntent(youtubePlayerIntent))
            {
                startActivityForResult(youtubePlayerIntent, REQ_START_STANDALONE_PLAYER)
            }
            else
            {
                // No installed activity can play the video
                val errorDialog = YouTubeInitializationResult.SERVICE_MISSING.getErrorDialog(this, errorDialogRequestCode)
                errorDialog.show()
            }
        }
    }

    private fun canResolveIntent(intent: Intent): Boolean
    {
        val resolveInfo = packageManager.queryIntentActivities(intent, 0)
        // An empty list means no installed activity can handle the intent.
        return !resolveInfo.isEmpty()
    }

    /**
     * Handles the result of the standalone player
     * @param requestCode Request code the activity was started with
     * @param resultCode Result code returned by the standalone player
     * @param data Carries the initialization result of the standalone player
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful return from the standalone player closes this activity; a failed return
        // is reported below.
        if (requestCode == REQ_START_STANDALONE_PLAYER && resultCode == Activity.RESULT_OK)
        {
            finish()
        }
        else if (requestCode == REQ_START_STANDALONE_PLAYER)
        {
            val errorReason = YouTubeStandalonePlayer.getReturnedInitializationResult(data)
            // Recoverable errors get the library's own resolution dialog; any other reason is
            // shown in a long toast.
            if (errorReason.isUserRecoverableError)
            {
                errorReason.getErrorDialog(this, 0).show()
            }
            else
            {
                val errorMessage = getString(R.string.error_player)
                // error_player is used as a format string, and the reason's text fills its
                // placeholder.
                val errorMessageFormatted = String.format(errorMessage, errorReason.toString())
                Toast.makeText(this, errorMessageFormatted, Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Displays an alert dialog with custom message
     * @param pAlertMessage String
     */
    private fun displayAlertDialog(pAlertMessage: String?)
    {
        val builder: AlertDialog.Builder
        val alert = AlertDialog.Builder(this)

        val diagTitle: String = getString(R.string.label_error)
        var diagMessage: String? = null

        builder = alert

        // A null or empty message falls back to the generic unexpected-error text.
        if (pAlertMessage.isNullOrEmpty())
        {
            diagMessage = getString(R.string.label_unexpected_error)
        }
        else
        {
            diagMessage = pAlertMessage
        }

        alert.setTitle(diagTitle)
        alert.setMessage(diagMessage)
        // OK clears the showing flag and closes the activity.
        alert.setPositiveButton(R.string.label_ok) {_, _ ->
            mErrorDialogShowing = false
            finish()}

        val dialog = builder.create()
        dialog.setCancelable(true)
        // The positive button exists only once the dialog is shown, so its colour is set in the
        // show listener.
        dialog.setOnShowListener { dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK) }

        // The flag keeps a second error dialog from stacking on the first, and no dialog is shown
        // while the activity is finishing.
        if (!mErrorDialogShowing && !isFinishing())
        {
            dialog.show()
            mErrorDialogShowing = true
        }
    }

    companion object
    {
        /**
         * Activity request code:
         * When start standalone player, give this code for
         * handle callback operation
         */
        const val REQ_START_STANDALONE_PLAYER = 666

        /**
         * Activity request code
         * When YouTube app not installed, but can show install dialog to let user install.
         */
        const val REQ_RESOLVE_SERVICE_MISSING = 777
    }
}
