// Stand-in for youtubeExtractor's YtFile (at.huber.youtubeExtractor.YtFile), which no package
// registry here serves. It is NOT the real library: one stream of a YouTube video (its itag and
// direct URL) as found by the YouTubeExtractor stand-in. Only the members the app calls are present.
package at.huber.youtubeExtractor;

public class YtFile {

    private final int mItag;
    private final String mUrl;

    YtFile(int itag, String url) {
        mItag = itag;
        mUrl = url;
    }

    /** The direct URL of the stream. */
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return "YtFile{itag=" + mItag + ", url=" + mUrl + "}";
    }
}
