/*
 * Holds the details of one playback session (media URLs, podcast and advert titles and artists,
 * IDs, stream type, play state, positions and flags) in a single shared instance that callers
 * reach through getInstance. It has no behaviour beyond plain accessors, apart from lazy creation
 * of the instance and regeneration of an empty podcast ID. The player service reads the same
 * instance to decide how to recover after a connectivity change and what to show in its
 * notification.
 */
package za.co.immedia.alchemy.rewind.model;

import android.text.TextUtils;

import java.util.UUID;

public class RewindPlaybackState {

    ///region Attributes

    private String podcastUrl;

    private String videoUrl;

    private String advertUrl;

    private String advertTitle;

    private String advertArtist;

    private String podcastTitle;

    private String podcastArtist;

    /**
     * Set to a random UUID string when the instance is built, so a fresh instance always starts
     * with a non-empty ID.
     */
    private String uniquePodcastID = UUID.randomUUID().toString();

    /**
     * Also random at construction, but its getter never regenerates it, so a null or empty value
     * set here is returned as is.
     */
    private String uniqueAdID = UUID.randomUUID().toString();

    private String liveStreamURL;

    private String playbackID;

    private String createdAt;

    /**
     * Stays null until set; the service then falls back to the app name and "Playing" for its
     * notification text.
     */
    private StreamType streamType;

    /**
     * In milliseconds as stored by callers; the service treats any value above 0 as resumable on
     * "action_play", and its stopPlayback writes 0 back.
     */
    private long playbackPosition;

    private long duration;

    private boolean onlyLiveStream;

    /**
     * Null until first set; while null, the service's network receiver ignores reconnects
     * entirely.
     */
    private RewindState streamState;

    private long contentPosition;

    private long contentBufferedPosition;

    boolean playWhenReady;

    int currentWindow;

    private boolean containsAd;

    private boolean isLiveStream;

    private boolean isLocalMedia;

    private String localUrl;
    ///endregion

    ///region Singleton
    private static RewindPlaybackState rewindPlaybackState;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private RewindPlaybackState() {}

    /**
     * The first call builds the instance and later calls return that same object, until
     * setInstanceNull clears the static reference.
     */
    public static RewindPlaybackState getInstance() {
        if (null == rewindPlaybackState) {
            rewindPlaybackState = new RewindPlaybackState();
        }

        return rewindPlaybackState;
    }
    ///endregion

    ///region Getter / Setters

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public boolean isOnlyLiveStream() {
        return onlyLiveStream;
    }

    public void setOnlyLiveStream(boolean onlyLiveStream) {
        this.onlyLiveStream = onlyLiveStream;
    }

    public boolean isLiveStream(){
        return isLiveStream;
    }

    public void setIsLiveStream(boolean isLiveStream){
        this.isLiveStream = isLiveStream;
    }

    /**
     * Only drops the static reference: the next getInstance builds a fresh object with default
     * fields and new UUIDs, while references already held elsewhere, such as the service's own
     * copy, still point to the old object.
     */
    public void setInstanceNull(){
        rewindPlaybackState = null;
    }

    public boolean containsAdvert(){
        return containsAd;
    }

    public long getContentPosition() {
        return contentPosition;
    }

    public void setContentPosition(long contentPosition) {
        this.contentPosition = contentPosition;
    }

    public long getContentBufferedPosition() {
        return contentBufferedPosition;
    }

    public void setContentBufferedPosition(long contentBufferedPosition) {
        this.contentBufferedPosition = contentBufferedPosition;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getPlaybackID() {
        return playbackID;
    }

    public void setPlaybackID(String playbackID) {
        this.playbackID = playbackID;
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    public void setPlaybackPosition(long playbackPosition) {
        this.playbackPosition = playbackPosition;
    }

    public StreamType getStreamType() {
        return streamType;
    }

    public void setStreamType(StreamType streamType) {
        this.streamType = streamType;
    }

    public RewindState getStreamState() {
        return streamState;
    }

    public void setStreamState(RewindState streamState) {
        this.streamState = streamState;
    }

    public String getAdvertTitle() {
        return advertTitle;
    }

    public void setAdvertTitle(String advertTitle) {
        this.advertTitle = advertTitle;
    }

    public String getLiveStreamURL() {
        return liveStreamURL;
    }

    public void setLiveStreamURL(String liveStreamURL) {
        this.liveStreamURL = liveStreamURL;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

    public void setAdvertUrl(String advertUrl) {
        this.advertUrl = advertUrl;
    }

    public String getAdvertArtist() {
        return advertArtist;
    }

    public void setAdvertArtist(String advertArtist) {
        this.advertArtist = advertArtist;
    }

    public String getPodcastTitle() {
        return podcastTitle;
    }

    public void setPodcastTitle(String title) {
        this.podcastTitle = title;
    }

    public String getPodcastUrl() {
        return podcastUrl;
    }

    public void setPodcastUrl(String podcastUrl) {
        this.podcastUrl = podcastUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getPodcastArtist() {
        return podcastArtist;
    }

    public void setPodcastArtist(String artist) {
        this.podcastArtist = artist;
    }

    public String getUniquePodcastID() {
        // TextUtils.isEmpty is true for both null and "", so either case gets a new UUID, which is
        // stored so later calls return the same value.
        if(TextUtils.isEmpty(uniquePodcastID)){
            uniquePodcastID = UUID.randomUUID().toString();
        }

        return uniquePodcastID;
    }

    /**
     * Passing null or "" here makes the next getUniquePodcastID call generate and keep a new
     * random ID.
     */
    public void setUniquePodcastID(String getThisUniquePodcastID) {
        this.uniquePodcastID = getThisUniquePodcastID;
    }

    public String getUniqueAdID() {
        return uniqueAdID;
    }

    public void setUniqueAdID(String uniqueAdID) {
        this.uniqueAdID = uniqueAdID;
    }

    public boolean isPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public int getCurrentWindow() {
        return currentWindow;
    }

    public void setCurrentWindow(int currentWindow) {
        this.currentWindow = currentWindow;
    }

    public void setContainsAdvert(boolean containsAd) {
        this.containsAd = containsAd;
    }

    public boolean isLocalMedia(){
        return isLocalMedia;
    }

    public void setisLocalMedia(boolean isLocalMedia){
        this.isLocalMedia = isLocalMedia;
    }

    public String getLocalURL() {
        return localUrl;
    }

    public void setLocalURL(String localUrl) {
        this.localUrl = localUrl;
    }
    ///endregion

    ///region Inner Types
    /**
     * Type of streams we use.
     */
    public enum StreamType { AUDIO, PODCAST, LIVESTREAM, ADVERT,VIDEO}

    /**
     * State of the current rewindPlaybackState.
     */
    public enum RewindState { PLAYING, PAUSED, STOPPED,RESUMED,DEFAULT}

    ///endregion

}
