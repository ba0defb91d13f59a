/*
 * Binds the activity_recent layout, a RelativeLayout root holding a warning text view and a
 * recycler view. inflate feeds the new tree to bind, which either returns a binding with both
 * views found or throws, naming the absent one.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroza.R;

public final class ActivityRecentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nomusicwarningAR;

  @NonNull
  public final RecyclerView recentRV;

  /**
   * Called only by bind, after both lookups have returned views.
   */
  private ActivityRecentBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nomusicwarningAR, @NonNull RecyclerView recentRV) {
    this.rootView = rootView;
    this.nomusicwarningAR = nomusicwarningAR;
    this.recentRV = recentRV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. A true attachToParent then adds the root by hand, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // nomusicwarningAR is looked up first, so if both views are absent the exception names
    // nomusicwarningAR, not recentRV.
    missingId: {
      id = R.id.nomusicwarningAR;
      TextView nomusicwarningAR = ViewBindings.findChildViewById(rootView, id);
      if (nomusicwarningAR == null) {
        break missingId;
      }

      id = R.id.recentRV;
      RecyclerView recentRV = ViewBindings.findChildViewById(rootView, id);
      if (recentRV == null) {
        break missingId;
      }

      return new ActivityRecentBinding((RelativeLayout) rootView, nomusicwarningAR, recentRV);
    }
    // getResourceName turns the int id kept from the failed lookup into its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
