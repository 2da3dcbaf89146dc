/*
 * Binds playerView on a VideoPlaybackActivity by looking it up by id, and sets it back to null on
 * unbind.
 */
package za.co.immedia.alchemy.ui.video;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;

import za.co.immedia.alchemy.R;

public class VideoPlaybackActivity_ViewBinding implements Unbinder {
  private VideoPlaybackActivity target;

  public VideoPlaybackActivity_ViewBinding(VideoPlaybackActivity target) {
    // Searches the whole window, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public VideoPlaybackActivity_ViewBinding(VideoPlaybackActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a PlayerView.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.activity_video_playback_exo_player, "field 'playerView'", PlayerView.class);
  }

  @Override
  public void unbind() {
    VideoPlaybackActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
  }
}
