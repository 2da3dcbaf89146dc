/*
 * Drives a custom playback bar whose children (a play button, a text switcher, a time bar and a
 * loading indicator) are looked up by id. Callers must invoke initView once those children exist.
 * It caches the button's background animation, sets up the text switcher, attaches the click and
 * scrub listeners, then applies the livestreamText and showScrubber attributes. Each click flips
 * buttonState between IDLE and PLAYING, and a scrub on the time bar shows the loading indicator
 * until it ends.
 */
package za.co.immedia.commonresourcekit.component

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextSwitcher
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.core.content.ContextCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.google.android.exoplayer2.ui.TimeBar
import za.co.immedia.commonresourcekit.R

class PlaybackBarK @JvmOverloads constructor(context: Context, val attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until initView runs, so the safe-call start and stop do nothing before then.
     */
    private var playbackAnimation: AnimationDrawable? = null
    /**
     * Starts as IDLE, so the first click starts the animation.
     */
    private var buttonState = ButtonState.IDLE

    enum class ButtonState {
        PLAYING, IDLE
    }

    fun initView() {
        // The button's background must be an AnimationDrawable, or this cast throws.
        playbackAnimation = findViewById<ImageButton>(R.id.playbackButton).background as AnimationDrawable
        initTextSwitcher()
        initPlayButton()
        initScrubber()
        // The TypedArray is recycled after the two reads, so every attribute must be read before
        // recycle.
        val array = context.obtainStyledAttributes(attrs, R.styleable.PlaybackBarK, 0, 0)
        setLiveStreamText(array.getText(R.styleable.PlaybackBarK_livestreamText))
        // Defaults to false, so the time bar is hidden unless the attribute is set.
        showSeekBar(array.getBoolean(R.styleable.PlaybackBarK_showScrubber, false))
        array.recycle()
    }

    private fun initTextSwitcher() {
        val playbackText = findViewById<TextSwitcher>(R.id.playbackText)
        // The switcher builds its child TextViews from this factory, so each one gets the same
        // ellipsizing, layout and white text.
        playbackText.setFactory(ViewSwitcher.ViewFactory {
            TextView(playbackText.context).apply {
                ellipsize = TextUtils.TruncateAt.END
                layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(Color.WHITE)
            }
        })
        // Each later setText slides the new text in from the left as the old text slides out to
        // the right.
        playbackText.inAnimation = AnimationUtils.loadAnimation(playbackText.context, android.R.anim.slide_in_left)
        playbackText.outAnimation = AnimationUtils.loadAnimation(playbackText.context, android.R.anim.slide_out_right)
    }

    private fun setLiveStreamText(text: CharSequence?) {
        findViewById<TextSwitcher>(R.id.playbackText).setText(text)
    }

    private fun initPlayButton() {
        findViewById<ImageButton>(R.id.playbackButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Toggles the state: IDLE goes to PLAYING, and PLAYING goes back to IDLE.
                if (buttonState == ButtonState.IDLE) {
                    startButtonAnimation()
                } else
                    stopButtonAnimation()
            }
        })
    }

    private fun showSeekBar(showScrubber: Boolean) {
        val defaultTimeBar = findViewById<DefaultTimeBar>(R.id.defaultTimeBar)
        // Example: true on a visible bar does nothing, true on a hidden bar shows it, and false
        // always sets it to GONE.
        if (showScrubber && defaultTimeBar.visibility != View.VISIBLE) {
            defaultTimeBar.visibility = View.VISIBLE
            initScrubber()
        } else if (!showScrubber)
            defaultTimeBar.visibility = View.GONE
    }

    private fun startButtonAnimation() {
        // Swaps in the stop image while the background animation runs behind it.
        findViewById<ImageButton>(R.id.playbackButton).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.drawable_animated_stop))
        playbackAnimation?.start()
        buttonState = ButtonState.PLAYING
    }

    private fun stopButtonAnimation() {
        playbackAnimation?.stop()
        // Restores the first play frame, so the next click starts again.
        findViewById<ImageButton>(R.id.playbackButton).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_play_frame_1))
        buttonState = ButtonState.IDLE
    }

    private fun initScrubber(exoPlayer: ExoPlayer? = null) {
        findViewById<DefaultTimeBar>(R.id.defaultTimeBar).addListener(object : TimeBar.OnScrubListener {
            override fun onScrubMove(timeBar: TimeBar, position: Long) {
            }

            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                startLoadingIndicator()
            }

            // Runs for both finished and canceled scrubs, so the indicator is hidden either way.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                stopLoadingIndicator()
            }

        })


    }

    private fun startLoadingIndicator() {
        findViewById<ProgressBar>(R.id.loadingIndicator).visibility = View.VISIBLE
    }

    private fun stopLoadingIndicator() {
        findViewById<ProgressBar>(R.id.loadingIndicator).visibility = View.GONE
    }
}
