/*
 * Binds the activity_playlists layout to ten typed child views held beside its RelativeLayout
 * root. inflate builds the tree, bind finds each required child by id under the root, and the
 * private constructor stores them. The favorites and recent groups each have an image, a text and
 * a linear layout view, and each of these is looked up on its own, so the layout must keep all
 * six. bind fails fast with a NullPointerException naming the first id it cannot find, rather than
 * returning a binding with null fields.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elroza.R;

public final class ActivityPlaylistsBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as FloatingActionButton, so the view with this id must be that class or a subclass;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FloatingActionButton addPlaylistAP;

  @NonNull
  public final ImageView favoritesIV;

  @NonNull
  public final LinearLayout favoritesLL;

  @NonNull
  public final TextView favoritesTV;

  @NonNull
  public final LinearLayout linearLayoutAP;

  @NonNull
  public final TextView nomusicwarningAP;

  @NonNull
  public final RecyclerView playlistRV;

  @NonNull
  public final ImageView recentIV;

  @NonNull
  public final LinearLayout recentLL;

  @NonNull
  public final TextView recentTV;

  /**
   * Takes the root and then the ten views in the order bind finds them. Several parameters share a
   * type, so swapping two LinearLayout or TextView arguments would still compile and would
   * silently bind the wrong views.
   */
  private ActivityPlaylistsBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addPlaylistAP, @NonNull ImageView favoritesIV,
      @NonNull LinearLayout favoritesLL, @NonNull TextView favoritesTV,
      @NonNull LinearLayout linearLayoutAP, @NonNull TextView nomusicwarningAP,
      @NonNull RecyclerView playlistRV, @NonNull ImageView recentIV, @NonNull LinearLayout recentLL,
      @NonNull TextView recentTV) {
    this.rootView = rootView;
    this.addPlaylistAP = addPlaylistAP;
    this.favoritesIV = favoritesIV;
    this.favoritesLL = favoritesLL;
    this.favoritesTV = favoritesTV;
    this.linearLayoutAP = linearLayoutAP;
    this.nomusicwarningAP = nomusicwarningAP;
    this.playlistRV = playlistRV;
    this.recentIV = recentIV;
    this.recentLL = recentLL;
    this.recentTV = recentTV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaylistsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is returned unattached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaylistsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. The view is added by hand afterwards, and bind
    // runs on it whether or not it was attached.
    View root = inflater.inflate(R.layout.activity_playlists, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaylistsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // There are ten lookups in alphabetical field order. The first null breaks out with id still
    // set to that view's id, so if both favoritesIV and recentTV are absent, only favoritesIV is
    // reported.
    missingId: {
      id = R.id.addPlaylistAP;
      FloatingActionButton addPlaylistAP = ViewBindings.findChildViewById(rootView, id);
      if (addPlaylistAP == null) {
        break missingId;
      }

      id = R.id.favoritesIV;
      ImageView favoritesIV = ViewBindings.findChildViewById(rootView, id);
      if (favoritesIV == null) {
        break missingId;
      }

      id = R.id.favoritesLL;
      LinearLayout favoritesLL = ViewBindings.findChildViewById(rootView, id);
      if (favoritesLL == null) {
        break missingId;
      }

      id = R.id.favoritesTV;
      TextView favoritesTV = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTV == null) {
        break missingId;
      }

      id = R.id.linearLayoutAP;
      LinearLayout linearLayoutAP = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutAP == null) {
        break missingId;
      }

      id = R.id.nomusicwarningAP;
      TextView nomusicwarningAP = ViewBindings.findChildViewById(rootView, id);
      if (nomusicwarningAP == null) {
        break missingId;
      }

      id = R.id.playlistRV;
      RecyclerView playlistRV = ViewBindings.findChildViewById(rootView, id);
      if (playlistRV == null) {
        break missingId;
      }

      id = R.id.recentIV;
      ImageView recentIV = ViewBindings.findChildViewById(rootView, id);
      if (recentIV == null) {
        break missingId;
      }

      id = R.id.recentLL;
      LinearLayout recentLL = ViewBindings.findChildViewById(rootView, id);
      if (recentLL == null) {
        break missingId;
      }

      id = R.id.recentTV;
      TextView recentTV = ViewBindings.findChildViewById(rootView, id);
      if (recentTV == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only here, after all ten children were found, so a root of
      // another class fails with ClassCastException instead of the missing-view message.
      return new ActivityPlaylistsBinding((RelativeLayout) rootView, addPlaylistAP, favoritesIV,
          favoritesLL, favoritesTV, linearLayoutAP, nomusicwarningAP, playlistRV, recentIV,
          recentLL, recentTV);
    }
    // For example, this yields "Missing required view with ID: com.elroza:id/favoritesTV".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
