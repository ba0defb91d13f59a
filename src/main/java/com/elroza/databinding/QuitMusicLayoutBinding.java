/*
 * Binds the quit_music_layout tree, a LinearLayout root holding two required buttons, to typed
 * final fields. inflate builds the tree and hands it to bind. bind checks each button before
 * constructing the binding. The root is exposed twice, through getRoot and through the
 * quitMusicLayout field, and both refer to the same object.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroza.R;

public final class QuitMusicLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button noQML;

  /**
   * Holds the same LinearLayout as rootView; bind assigns it from the root cast, not from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout quitMusicLayout;

  @NonNull
  public final Button yesQML;

  private QuitMusicLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button noQML,
      @NonNull LinearLayout quitMusicLayout, @NonNull Button yesQML) {
    this.rootView = rootView;
    this.noQML = noQML;
    this.quitMusicLayout = quitMusicLayout;
    this.yesQML = yesQML;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuitMusicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuitMusicLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build LayoutParams for the root, and attaching happens below only
    // when asked.
    View root = inflater.inflate(R.layout.quit_music_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuitMusicLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing breaks out with its id.
    int id;
    // Only the two buttons are looked up; the layout field comes from the root itself, so it can
    // never be the one reported missing.
    missingId: {
      id = R.id.noQML;
      Button noQML = ViewBindings.findChildViewById(rootView, id);
      if (noQML == null) {
        break missingId;
      }

      // The cast runs between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after noQML was found.
      LinearLayout quitMusicLayout = (LinearLayout) rootView;

      id = R.id.yesQML;
      Button yesQML = ViewBindings.findChildViewById(rootView, id);
      if (yesQML == null) {
        break missingId;
      }

      return new QuitMusicLayoutBinding((LinearLayout) rootView, noQML, quitMusicLayout, yesQML);
    }
    // With noQML present and yesQML absent, id is R.id.yesQML here, and its full resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
