/*
 * Binds the now-playing layout: a RelativeLayout root with a circular image, a title, and
 * previous, play/pause and next image buttons. inflate produces the tree and always routes it
 * through bind. bind resolves the five children by id and exposes the root twice, through getRoot
 * and as nowPlayingNP. A missing child stops binding with a NullPointerException carrying its
 * resource name.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroza.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class FragmentNowPlayingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imageNP;

  /**
   * Same object as rootView; it is taken by cast, not found by lookup.
   */
  @NonNull
  public final RelativeLayout nowPlayingNP;

  @NonNull
  public final ImageButton playpauseNP;

  @NonNull
  public final ImageButton skipNextNP;

  @NonNull
  public final ImageButton skipPreviousNP;

  @NonNull
  public final TextView titleNP;

  private FragmentNowPlayingBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView imageNP,
      @NonNull RelativeLayout nowPlayingNP, @NonNull ImageButton playpauseNP,
      @NonNull ImageButton skipNextNP, @NonNull ImageButton skipPreviousNP,
      @NonNull TextView titleNP) {
    this.rootView = rootView;
    this.imageNP = imageNP;
    this.nowPlayingNP = nowPlayingNP;
    this.playpauseNP = playpauseNP;
    this.skipNextNP = skipNextNP;
    this.skipPreviousNP = skipPreviousNP;
    this.titleNP = titleNP;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNowPlayingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root is returned and bound. Attaching is done
    // separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_now_playing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNowPlayingBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup so the error after the block names the missing view. For
    // example, if playpauseNP is missing, imageNP has been found and the root has been cast, and
    // id equals R.id.playpauseNP when the block exits.
    missingId: {
      id = R.id.imageNP;
      CircleImageView imageNP = ViewBindings.findChildViewById(rootView, id);
      if (imageNP == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById does not match rootView itself; a root that is not
      // a RelativeLayout throws ClassCastException here.
      RelativeLayout nowPlayingNP = (RelativeLayout) rootView;

      id = R.id.playpauseNP;
      ImageButton playpauseNP = ViewBindings.findChildViewById(rootView, id);
      if (playpauseNP == null) {
        break missingId;
      }

      // The resource id uses underscores while the field is camel case, so renaming either one
      // must keep this pairing.
      id = R.id.skip_nextNP;
      ImageButton skipNextNP = ViewBindings.findChildViewById(rootView, id);
      if (skipNextNP == null) {
        break missingId;
      }

      id = R.id.skip_previousNP;
      ImageButton skipPreviousNP = ViewBindings.findChildViewById(rootView, id);
      if (skipPreviousNP == null) {
        break missingId;
      }

      id = R.id.titleNP;
      TextView titleNP = ViewBindings.findChildViewById(rootView, id);
      if (titleNP == null) {
        break missingId;
      }

      return new FragmentNowPlayingBinding((RelativeLayout) rootView, imageNP, nowPlayingNP,
          playpauseNP, skipNextNP, skipPreviousNP, titleNP);
    }
    // Reached only via break; converts the failing id to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
