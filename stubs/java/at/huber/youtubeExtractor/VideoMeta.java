// Stand-in for youtubeExtractor's VideoMeta (at.huber.youtubeExtractor.VideoMeta), which no
// package registry here serves. It is NOT the real library: the id, title and author the
// YouTubeExtractor stand-in read from the video page. The app calls no members on it.
package at.huber.youtubeExtractor;

public class VideoMeta {

    private final String mVideoId;
    private final String mTitle;
    private final String mAuthor;

    VideoMeta(String videoId, String title, String author) {
        mVideoId = videoId;
        mTitle = title;
        mAuthor = author;
    }

    @Override
    public String toString() {
        return "VideoMeta{videoId=" + mVideoId + ", title=" + mTitle + ", author=" + mAuthor + "}";
    }
}
