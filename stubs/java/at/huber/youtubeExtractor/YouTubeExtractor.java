// Stand-in for youtubeExtractor's YouTubeExtractor (at.huber.youtubeExtractor.YouTubeExtractor),
// which no package registry here serves. It is NOT the real library: on a background thread it
// downloads the video's watch page, reads the player response embedded in it and collects the
// streams that carry a direct URL (streams whose URL is enciphered are skipped), then reports them
// by itag on the main thread. Only the members the app calls are present.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class YouTubeExtractor {

    private static final String TAG = "YouTubeExtractor";
    private static final String USER_AGENT =
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";
    private static final Pattern VIDEO_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/|live/))([A-Za-z0-9_-]{11})");
    private static final Pattern BARE_ID = Pattern.compile("^[A-Za-z0-9_-]{11}$");
    private static final String PLAYER_RESPONSE_MARKER = "ytInitialPlayerResponse";

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public YouTubeExtractor(Context context) {
        // The context is not needed: extraction only uses the network.
    }

    /**
     * Called on the main thread with the streams found, keyed by itag, or with null when the link
     * is not a YouTube video or nothing could be read.
     */
    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    /**
     * Starts extraction for a YouTube link (watch, youtu.be, embed or shorts URL, or a bare id).
     * With parseDashManifest the adaptive (audio-only / video-only) streams are included too;
     * includeWebM false leaves WebM streams out.
     */
    public void extract(final String youtubeLink, final boolean parseDashManifest, final boolean includeWebM) {
        Thread worker = new Thread(() -> {
            SparseArray<YtFile> files = null;
            VideoMeta meta = null;
            String videoId = videoIdOf(youtubeLink);
            if (videoId != null) {
                try {
                    JSONObject player = readPlayerResponse(videoId);
                    if (player != null) {
                        JSONObject details = player.optJSONObject("videoDetails");
                        meta = new VideoMeta(videoId,
                                details == null ? null : details.optString("title", null),
                                details == null ? null : details.optString("author", null));
                        JSONObject streaming = player.optJSONObject("streamingData");
                        if (streaming != null) {
                            files = new SparseArray<>();
                            addFormats(files, streaming.optJSONArray("formats"), includeWebM);
                            if (parseDashManifest) {
                                addFormats(files, streaming.optJSONArray("adaptiveFormats"), includeWebM);
                            }
                            if (files.size() == 0) {
                                files = null;
                            }
                        }
                    }
                } catch (IOException | JSONException | RuntimeException e) {
                    Log.w(TAG, "Extraction failed for " + videoId, e);
                    files = null;
                }
            } else {
                Log.w(TAG, "Not a YouTube link: " + youtubeLink);
            }
            final SparseArray<YtFile> result = files;
            final VideoMeta resultMeta = meta;
            mMainHandler.post(() -> onExtractionComplete(result, resultMeta));
        }, TAG);
        worker.setDaemon(true);
        worker.start();
    }

    static String videoIdOf(String link) {
        if (link == null) {
            return null;
        }
        String trimmed = link.trim();
        if (BARE_ID.matcher(trimmed).matches()) {
            return trimmed;
        }
        Matcher m = VIDEO_ID.matcher(trimmed);
        return m.find() ? m.group(1) : null;
    }

    private static void addFormats(SparseArray<YtFile> files, JSONArray formats, boolean includeWebM) {
        if (formats == null) {
            return;
        }
        for (int i = 0; i < formats.length(); i++) {
            JSONObject format = formats.optJSONObject(i);
            if (format == null) {
                continue;
            }
            int itag = format.optInt("itag", -1);
            String url = format.optString("url", null);
            String mime = format.optString("mimeType", "");
            if (itag < 0 || url == null || url.isEmpty()) {
                continue; // no direct URL (enciphered stream)
            }
            if (!includeWebM && mime.contains("webm")) {
                continue;
            }
            files.put(itag, new YtFile(itag, url));
        }
    }

    private JSONObject readPlayerResponse(String videoId) throws IOException, JSONException {
        String page = download("https://www.youtube.com/watch?v=" + videoId + "&hl=en&bpctr=9999999999&has_verified=1");
        int marker = page.indexOf(PLAYER_RESPONSE_MARKER);
        while (marker >= 0) {
            int start = page.indexOf('{', marker);
            if (start < 0) {
                break;
            }
            int end = matchingBrace(page, start);
            if (end > start) {
                return new JSONObject(page.substring(start, end + 1));
            }
            marker = page.indexOf(PLAYER_RESPONSE_MARKER, marker + 1);
        }
        return null;
    }

    /** Index of the brace closing the JSON object opened at start, honouring strings; -1 if none. */
    private static int matchingBrace(String text, int start) {
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{') {
                depth++;
            } else if (c == '}') {
                depth--;
                if (depth == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    private static String download(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setRequestProperty("User-Agent", USER_AGENT);
        connection.setRequestProperty("Accept-Language", "en");
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[16 * 1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
