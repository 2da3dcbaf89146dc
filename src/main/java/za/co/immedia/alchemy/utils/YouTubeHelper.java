package za.co.immedia.alchemy.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises YouTube links (watch, youtu.be, embed, v, shorts and live) and reads their video id.
 */
public class YouTubeHelper {

    private static final Pattern YOUTUBE_URL = Pattern.compile(
            "^(?:https?://)?(?:[\\w-]+\\.)?(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/|live/)|youtu\\.be/)([\\w-]{11})",
            Pattern.CASE_INSENSITIVE);

    public boolean isYoutubeUrl(String url) {
        return url != null && YOUTUBE_URL.matcher(url.trim()).find();
    }

    /**
     * The 11-character video id of a YouTube link; any other text is returned as it is.
     */
    public String extractVideoIdFromUrl(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = YOUTUBE_URL.matcher(url.trim());
        return matcher.find() ? matcher.group(1) : url;
    }
}
