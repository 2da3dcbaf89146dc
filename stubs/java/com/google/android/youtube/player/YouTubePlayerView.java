// Stand-in for the YouTube Android Player API's YouTubePlayerView
// (com.google.android.youtube.player.YouTubePlayerView), which no package registry here serves.
// It is NOT the real library: a FrameLayout that, once initialized, hosts a WebView playing the
// video through YouTube's embedded web player. Only the members the app calls are present.
package com.google.android.youtube.player;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private static final String TAG = "YouTubePlayerView";

    private WebView mWebView;
    private WebPlayer mPlayer;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Activity activity = findActivity(context);
        if (activity instanceof YouTubeBaseActivity) {
            ((YouTubeBaseActivity) activity).registerPlayerView(this);
        }
    }

    /**
     * Creates the player (a WebView) and reports it to the listener on the main thread. A player
     * that already has a video loaded is reported as restored.
     */
    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (listener == null) {
            throw new NullPointerException("listener");
        }
        post(() -> {
            final boolean restored = mPlayer != null && mPlayer.mVideoId != null;
            if (mPlayer == null) {
                try {
                    mWebView = createWebView();
                } catch (RuntimeException e) {
                    Log.w(TAG, "No WebView available for the YouTube player", e);
                    listener.onInitializationFailure(this, YouTubeInitializationResult.UNKNOWN_ERROR);
                    return;
                }
                addView(mWebView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                mPlayer = new WebPlayer();
            }
            listener.onInitializationSuccess(this, mPlayer, restored);
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private WebView createWebView() {
        WebView webView = new WebView(getContext());
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        return webView;
    }

    void pausePlayback() {
        if (mWebView != null) {
            mWebView.onPause();
        }
    }

    void resumePlayback() {
        if (mWebView != null) {
            mWebView.onResume();
        }
    }

    void release() {
        if (mWebView != null) {
            removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        mPlayer = null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The player: loads YouTube's embed page for the video into the WebView. */
    private final class WebPlayer implements YouTubePlayer {

        private int mFullscreenFlags;
        private boolean mShowFullscreenButton = true;
        private boolean mFullscreen;
        private String mVideoId;
        private boolean mLoadPending;
        private int mWidthBeforeFullscreen = ViewGroup.LayoutParams.MATCH_PARENT;
        private int mHeightBeforeFullscreen = ViewGroup.LayoutParams.WRAP_CONTENT;

        @Override
        public void addFullscreenControlFlag(int flag) {
            mFullscreenFlags |= flag;
        }

        /**
         * Loads and starts the video. The page is loaded on the next main-loop pass, so settings
         * made right after this call (e.g. the fullscreen button) apply to it.
         */
        @Override
        public void loadVideo(String videoId) {
            mVideoId = videoId;
            if (!mLoadPending) {
                mLoadPending = true;
                post(() -> {
                    mLoadPending = false;
                    if (mWebView != null && mVideoId != null) {
                        mWebView.loadUrl(embedUrl(mVideoId));
                    }
                });
            }
        }

        private String embedUrl(String videoId) {
            return Uri.parse("https://www.youtube.com/embed/").buildUpon()
                    .appendPath(videoId)
                    .appendQueryParameter("autoplay", "1")
                    .appendQueryParameter("playsinline", "1")
                    .appendQueryParameter("fs", mShowFullscreenButton ? "1" : "0")
                    .build().toString();
        }

        @Override
        public void setShowFullscreenButton(boolean show) {
            if (mShowFullscreenButton == show) {
                return;
            }
            mShowFullscreenButton = show;
            // A page already showing gets the new setting on reload.
            if (mVideoId != null && !mLoadPending && mWebView != null) {
                loadVideo(mVideoId);
            }
        }

        /**
         * Hides or shows the status bar. Without FULLSCREEN_FLAG_CUSTOM_LAYOUT the view also fills
         * its parent while fullscreen; with it, the app does its own layout.
         */
        @Override
        public void setFullscreen(boolean fullscreen) {
            if (mFullscreen == fullscreen) {
                return;
            }
            mFullscreen = fullscreen;
            Activity activity = findActivity(getContext());
            if (activity != null) {
                if (fullscreen) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                } else {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
            }
            ViewGroup.LayoutParams params = getLayoutParams();
            if ((mFullscreenFlags & FULLSCREEN_FLAG_CUSTOM_LAYOUT) == 0 && params != null) {
                if (fullscreen) {
                    mWidthBeforeFullscreen = params.width;
                    mHeightBeforeFullscreen = params.height;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                } else {
                    params.width = mWidthBeforeFullscreen;
                    params.height = mHeightBeforeFullscreen;
                }
                setLayoutParams(params);
            }
            setSystemUiVisibility(fullscreen
                    ? View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    : View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }
}
