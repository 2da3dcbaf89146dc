/*
 * Binds PlaybackFragment's view fields to views found by resource id under a root View, and clears
 * them again. The constructor looks up all eight ids at once and throws if a view is missing or,
 * for a typed field, of another class, naming the field in the message. unbind nulls each field
 * and drops the target, so a second unbind throws IllegalStateException.
 */
package za.co.immedia.alchemy.ui.playback;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerControlView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

import za.co.immedia.alchemy.R;

public class PlaybackFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, or null once unbind has run; this null is the one-shot guard.
   */
  private PlaybackFragment target;

  public PlaybackFragment_ViewBinding(PlaybackFragment target, View source) {
    this.target = target;

    target.bottomSheetExpanded = Utils.findRequiredViewAsType(source, R.id.include_extended_bottom_sheet, "field 'bottomSheetExpanded'", LinearLayout.class);
    target.playerControlView = Utils.findRequiredViewAsType(source, R.id.exo_controller, "field 'playerControlView'", PlayerControlView.class);
    // Looked up without a type, so any View at this id is accepted.
    target.disabledOverlay = Utils.findRequiredView(source, R.id.disabled_overlay, "field 'disabledOverlay'");
    target.mTextSwitcherSongInformation = Utils.findRequiredViewAsType(source, R.id.fragment_playback_text_switcher, "field 'mTextSwitcherSongInformation'", TextSwitcher.class);
    target.mButtonStop = Utils.findRequiredViewAsType(source, R.id.fragment_playback_stop_image_button, "field 'mButtonStop'", ImageButton.class);
    target.mButtonPlay = Utils.findRequiredViewAsType(source, R.id.fragment_playback_play_image_button, "field 'mButtonPlay'", ImageButton.class);
    target.mLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.fragment_playback_progress_bar, "field 'mLoadingIndicator'", CircularProgressBar.class);
    target.mViewContainer = Utils.findRequiredViewAsType(source, R.id.fragment_playback_container, "field 'mViewContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlaybackFragment target = this.target;
    // Makes unbind one-shot: a repeat call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment.
    this.target = null;

    // Nulling the fields lets the views be freed while the fragment lives on without its view.
    target.bottomSheetExpanded = null;
    target.playerControlView = null;
    target.disabledOverlay = null;
    target.mTextSwitcherSongInformation = null;
    target.mButtonStop = null;
    target.mButtonPlay = null;
    target.mLoadingIndicator = null;
    target.mViewContainer = null;
  }
}
