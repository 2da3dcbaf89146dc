package za.co.immedia.alchemy.widgets;

/**
 * Measures wall-clock time between start and stop; while running, the elapsed time runs up to now.
 */
public class StopWatch {

    private long mStartTime;
    private long mStopTime;
    private boolean mRunning;

    public void start() {
        mStartTime = System.currentTimeMillis();
        mRunning = true;
    }

    public void stop() {
        mStopTime = System.currentTimeMillis();
        mRunning = false;
    }

    public long getElapsedTimeSecs() {
        return ((mRunning ? System.currentTimeMillis() : mStopTime) - mStartTime) / 1000;
    }
}
