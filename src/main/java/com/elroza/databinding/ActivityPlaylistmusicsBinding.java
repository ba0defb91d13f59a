/*
 * Wraps the activity_playlistmusics layout in one immutable object that holds its root and six of
 * its child views. inflate builds the view tree from the layout and hands it to bind, which looks
 * up each required child by id under the root before calling the private constructor. Callers then
 * reach the views through the public final fields and the root through getRoot. If a child cannot
 * be found, bind throws instead of returning a partial binding, so the six view fields of a built
 * instance all hold found views.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elroza.R;

public final class ActivityPlaylistmusicsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as RelativeLayout because bind casts the view it is given
   * to that class; getRoot hands out this same reference.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button addMusicToPlaylist;

  @NonNull
  public final TextView countMusicAPM;

  @NonNull
  public final LinearLayout linearAP;

  @NonNull
  public final TextView nomusicwarningAPM;

  @NonNull
  public final ShapeableImageView playlistImageAPM;

  @NonNull
  public final RecyclerView playlistmusicRV;

  /**
   * Private so that instances come only from bind, which has already checked all six views before
   * it calls this.
   */
  private ActivityPlaylistmusicsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button addMusicToPlaylist, @NonNull TextView countMusicAPM,
      @NonNull LinearLayout linearAP, @NonNull TextView nomusicwarningAPM,
      @NonNull ShapeableImageView playlistImageAPM, @NonNull RecyclerView playlistmusicRV) {
    this.rootView = rootView;
    this.addMusicToPlaylist = addMusicToPlaylist;
    this.countMusicAPM = countMusicAPM;
    this.linearAP = linearAP;
    this.nomusicwarningAPM = nomusicwarningAPM;
    this.playlistImageAPM = playlistImageAPM;
    this.playlistmusicRV = playlistmusicRV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistmusicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistmusicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets a non-null parent supply layout params without adding the view.
    // The add happens below only when attachToParent is true, and in that case parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_playlistmusics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistmusicsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. The break leaves id set to the view
    // that failed: if countMusicAPM is absent, id is R.id.countMusicAPM and the last four views
    // are never searched.
    missingId: {
      id = R.id.addMusicToPlaylist;
      Button addMusicToPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (addMusicToPlaylist == null) {
        break missingId;
      }

      id = R.id.countMusicAPM;
      TextView countMusicAPM = ViewBindings.findChildViewById(rootView, id);
      if (countMusicAPM == null) {
        break missingId;
      }

      id = R.id.linearAP;
      LinearLayout linearAP = ViewBindings.findChildViewById(rootView, id);
      if (linearAP == null) {
        break missingId;
      }

      id = R.id.nomusicwarningAPM;
      TextView nomusicwarningAPM = ViewBindings.findChildViewById(rootView, id);
      if (nomusicwarningAPM == null) {
        break missingId;
      }

      id = R.id.playlistImageAPM;
      ShapeableImageView playlistImageAPM = ViewBindings.findChildViewById(rootView, id);
      if (playlistImageAPM == null) {
        break missingId;
      }

      id = R.id.playlistmusicRV;
      RecyclerView playlistmusicRV = ViewBindings.findChildViewById(rootView, id);
      if (playlistmusicRV == null) {
        break missingId;
      }

      // The cast to RelativeLayout is checked only after all six lookups succeed, so a root of
      // another class fails with ClassCastException rather than the missing-view message.
      return new ActivityPlaylistmusicsBinding((RelativeLayout) rootView, addMusicToPlaylist,
          countMusicAPM, linearAP, nomusicwarningAPM, playlistImageAPM, playlistmusicRV);
    }
    // For example, a missing list gives "Missing required view with ID:
    // com.elroza:id/playlistmusicRV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
