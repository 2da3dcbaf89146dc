// Stand-in for afollestad's MaterialCamera (com.afollestad.materialcamera.MaterialCamera), which no
// package registry here serves. It is NOT the real library and has no camera UI of its own: start()
// records a video with the device's camera app (MediaStore.ACTION_VIDEO_CAPTURE, with the size
// limit, quality and preferred facing passed as extras), copies the recording into saveDir and
// delivers it to the calling fragment's onActivityResult(requestCode, RESULT_OK, data) with
// data.getData() the file:// URI of the copy (RESULT_CANCELED, without data, if nothing was
// recorded). Options that only style the library's own recorder (icons, labels, colours, retry
// and timer behaviour) are accepted and passed along as "mcam_*" extras. Only the members the
// app calls are present.
package com.afollestad.materialcamera;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MaterialCamera {

    private static final String TAG = "MaterialCamera";
    private static final String FRAGMENT_TAG = "MaterialCameraStandIn";

    private final Fragment mFragment;
    private final Bundle mOptions = new Bundle();
    private File mSaveDir;
    private long mMaxAllowedFileSize = -1;
    private int mQualityProfile = -1;
    private boolean mDefaultToFrontFacing;

    public MaterialCamera(Fragment fragment) {
        mFragment = fragment;
    }

    /**
     * The real library switches its own recorder to the older Camera API; this stub only stores an
     * mcam_force_camera1 extra that nothing in the stub reads.
     */
    public MaterialCamera forceCamera1() {
        mOptions.putBoolean("mcam_force_camera1", true);
        return this;
    }

    public MaterialCamera allowRetry(boolean allowRetry) {
        mOptions.putBoolean("mcam_allow_retry", allowRetry);
        return this;
    }

    public MaterialCamera autoSubmit(boolean autoSubmit) {
        mOptions.putBoolean("mcam_auto_submit", autoSubmit);
        return this;
    }

    /** Folder the recording is saved in (default: the app's external movies folder). */
    public MaterialCamera saveDir(File saveDir) {
        mSaveDir = saveDir;
        return this;
    }

    public MaterialCamera primaryColorAttr(int attr) {
        mOptions.putInt("mcam_primary_color_attr", attr);
        return this;
    }

    public MaterialCamera showPortraitWarning(boolean show) {
        mOptions.putBoolean("mcam_show_portrait_warning", show);
        return this;
    }

    public MaterialCamera defaultToFrontFacing(boolean frontFacing) {
        mDefaultToFrontFacing = frontFacing;
        return this;
    }

    public MaterialCamera videoPreferredAspect(float ratio) {
        mOptions.putFloat("mcam_video_preferred_aspect", ratio);
        return this;
    }

    public MaterialCamera retryExits(boolean exits) {
        mOptions.putBoolean("mcam_retry_exits", exits);
        return this;
    }

    public MaterialCamera restartTimerOnRetry(boolean restart) {
        mOptions.putBoolean("mcam_restart_timer_on_retry", restart);
        return this;
    }

    public MaterialCamera continueTimerInPlayback(boolean continueTimer) {
        mOptions.putBoolean("mcam_continue_timer_in_playback", continueTimer);
        return this;
    }

    /**
     * A CamcorderProfile quality constant. QUALITY_LOW (0) asks the camera app for low quality,
     * anything else for high quality.
     */
    public MaterialCamera qualityProfile(int profile) {
        mQualityProfile = profile;
        return this;
    }

    /** Largest recording in bytes. */
    public MaterialCamera maxAllowedFileSize(long size) {
        mMaxAllowedFileSize = size;
        return this;
    }

    public MaterialCamera iconRecord(int iconRes) {
        mOptions.putInt("mcam_icon_record", iconRes);
        return this;
    }

    public MaterialCamera iconStop(int iconRes) {
        mOptions.putInt("mcam_icon_stop", iconRes);
        return this;
    }

    public MaterialCamera iconFrontCamera(int iconRes) {
        mOptions.putInt("mcam_icon_front_camera", iconRes);
        return this;
    }

    public MaterialCamera iconRearCamera(int iconRes) {
        mOptions.putInt("mcam_icon_rear_camera", iconRes);
        return this;
    }

    public MaterialCamera iconPlay(int iconRes) {
        mOptions.putInt("mcam_icon_play", iconRes);
        return this;
    }

    public MaterialCamera iconPause(int iconRes) {
        mOptions.putInt("mcam_icon_pause", iconRes);
        return this;
    }

    public MaterialCamera iconRestart(int iconRes) {
        mOptions.putInt("mcam_icon_restart", iconRes);
        return this;
    }

    public MaterialCamera labelRetry(int stringRes) {
        mOptions.putInt("mcam_label_retry", stringRes);
        return this;
    }

    public MaterialCamera labelConfirm(int stringRes) {
        mOptions.putInt("mcam_label_confirm", stringRes);
        return this;
    }

    /**
     * The real library records without sound when this is true; here it only becomes an
     * mcam_audio_disabled extra, so the camera app decides for itself whether to record audio.
     */
    public MaterialCamera audioDisabled(boolean disabled) {
        mOptions.putBoolean("mcam_audio_disabled", disabled);
        return this;
    }

    /** Starts recording; the result goes to the fragment's onActivityResult with this request code. */
    public void start(int requestCode) {
        Intent capture = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        capture.putExtras(mOptions);
        if (mMaxAllowedFileSize > 0) {
            capture.putExtra(MediaStore.EXTRA_SIZE_LIMIT, mMaxAllowedFileSize);
        }
        if (mQualityProfile >= 0) {
            // The real library gives the CamcorderProfile constant to its own recorder; here every
            // profile except QUALITY_LOW becomes the camera app's high setting, so QUALITY_480P,
            // for example, asks for 1.
            capture.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, mQualityProfile == 0 ? 0 : 1);
        }
        if (mDefaultToFrontFacing) {
            // Understood by many camera apps; ignored by the others.
            capture.putExtra("android.intent.extras.CAMERA_FACING", 1);
            capture.putExtra("android.intent.extras.LENS_FACING_FRONT", 1);
            capture.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        }
        File saveDir = mSaveDir;
        if (saveDir == null) {
            Context context = mFragment.requireContext();
            saveDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            if (saveDir == null) {
                saveDir = new File(context.getFilesDir(), Environment.DIRECTORY_MOVIES);
            }
        }

        FragmentManager manager = mFragment.getChildFragmentManager();
        CaptureFragment capturer = (CaptureFragment) manager.findFragmentByTag(FRAGMENT_TAG);
        if (capturer == null) {
            capturer = new CaptureFragment();
            manager.beginTransaction().add(capturer, FRAGMENT_TAG).commitNow();
        }
        capturer.capture(capture, requestCode, saveDir);
    }

    /** Headless fragment that runs the camera app and hands the saved copy to its parent fragment. */
    public static class CaptureFragment extends Fragment {

        private static final int CAPTURE_REQUEST = 77;
        private static final String STATE_REQUEST_CODE = "mcam_request_code";
        private static final String STATE_SAVE_DIR = "mcam_save_dir";

        private final Handler mMainHandler = new Handler(Looper.getMainLooper());
        private int mRequestCode;
        private File mSaveDir;

        public CaptureFragment() {
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState != null) {
                mRequestCode = savedInstanceState.getInt(STATE_REQUEST_CODE);
                String dir = savedInstanceState.getString(STATE_SAVE_DIR);
                mSaveDir = dir == null ? null : new File(dir);
            }
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt(STATE_REQUEST_CODE, mRequestCode);
            if (mSaveDir != null) {
                outState.putString(STATE_SAVE_DIR, mSaveDir.getPath());
            }
        }

        @SuppressWarnings("deprecation")
        void capture(Intent intent, int requestCode, File saveDir) {
            mRequestCode = requestCode;
            mSaveDir = saveDir;
            try {
                startActivityForResult(intent, CAPTURE_REQUEST);
            } catch (ActivityNotFoundException e) {
                Log.w(TAG, "No camera app can record video", e);
                deliver(Activity.RESULT_CANCELED, null);
            }
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            if (requestCode != CAPTURE_REQUEST) {
                return;
            }
            final Uri recorded = data == null ? null : data.getData();
            if (resultCode != Activity.RESULT_OK || recorded == null) {
                deliver(Activity.RESULT_CANCELED, null);
                return;
            }
            final Context context = requireContext().getApplicationContext();
            final File saveDir = mSaveDir;
            Thread copier = new Thread(() -> {
                Intent result = null;
                try {
                    File copy = copyToSaveDir(context, recorded, saveDir);
                    result = new Intent().setData(Uri.fromFile(copy));
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "Could not save the recording to " + saveDir, e);
                }
                final Intent delivered = result;
                mMainHandler.post(() -> deliver(delivered == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, delivered));
            }, TAG);
            copier.start();
        }

        private static File copyToSaveDir(Context context, Uri recorded, File saveDir) throws IOException {
            if (!saveDir.isDirectory() && !saveDir.mkdirs()) {
                throw new IOException("Cannot create " + saveDir);
            }
            String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            File target = new File(saveDir, "VID_" + stamp + ".mp4");
            for (int n = 1; target.exists(); n++) {
                target = new File(saveDir, "VID_" + stamp + "_" + n + ".mp4");
            }
            try (InputStream in = context.getContentResolver().openInputStream(recorded);
                 OutputStream out = new FileOutputStream(target)) {
                if (in == null) {
                    throw new IOException("Cannot read " + recorded);
                }
                byte[] buffer = new byte[64 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            return target;
        }

        @SuppressWarnings("deprecation")
        private void deliver(int resultCode, Intent data) {
            Fragment parent = getParentFragment();
            if (parent != null && parent.isAdded()) {
                parent.onActivityResult(mRequestCode, resultCode, data);
            }
        }
    }
}
