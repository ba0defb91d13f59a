/*
 * Binds the activity_selection layout, in which the RelativeLayout root also fills the
 * acceptDeclineAS field, so bind searches for only five children. inflate builds the tree and
 * passes it to bind. bind casts the root, then looks up a back button, a fragment container, a
 * nested scroll view, a search view and a recycler view. It throws a NullPointerException naming
 * the first of these it cannot find.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elroza.R;

public final class ActivitySelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as the private root, so changes made through either reference show up through the
   * other.
   */
  @NonNull
  public final RelativeLayout acceptDeclineAS;

  @NonNull
  public final ImageButton backAS;

  @NonNull
  public final FragmentContainerView fragmentSelectionAS;

  @NonNull
  public final NestedScrollView scrollViewAS;

  @NonNull
  public final SearchView searchselectionAS;

  @NonNull
  public final RecyclerView selectionRV;

  private ActivitySelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout acceptDeclineAS, @NonNull ImageButton backAS,
      @NonNull FragmentContainerView fragmentSelectionAS, @NonNull NestedScrollView scrollViewAS,
      @NonNull SearchView searchselectionAS, @NonNull RecyclerView selectionRV) {
    this.rootView = rootView;
    this.acceptDeclineAS = acceptDeclineAS;
    this.backAS = backAS;
    this.fragmentSelectionAS = fragmentSelectionAS;
    this.scrollViewAS = scrollViewAS;
    this.searchselectionAS = searchselectionAS;
    this.selectionRV = selectionRV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; attachment, when requested, is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Unlike the other bindings, the root cast runs before any lookup, so a root that is not a
    // RelativeLayout throws ClassCastException even when children are also absent.
    // findChildViewById searches only below the root, which is why the root is taken as it is
    // rather than searched for.
    missingId: {
      // The root layout doubles as the acceptDeclineAS view.
      RelativeLayout root = (RelativeLayout) rootView;

      // Lookups go in field order with backAS first; a failing lookup leaves its id in id for the
      // message.
      id = R.id.backAS;
      ImageButton backAS = ViewBindings.findChildViewById(rootView, id);
      if (backAS == null) {
        break missingId;
      }

      id = R.id.fragmentSelectionAS;
      FragmentContainerView fragmentSelectionAS = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSelectionAS == null) {
        break missingId;
      }

      id = R.id.scrollViewAS;
      NestedScrollView scrollViewAS = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewAS == null) {
        break missingId;
      }

      id = R.id.searchselectionAS;
      SearchView searchselectionAS = ViewBindings.findChildViewById(rootView, id);
      if (searchselectionAS == null) {
        break missingId;
      }

      id = R.id.selectionRV;
      RecyclerView selectionRV = ViewBindings.findChildViewById(rootView, id);
      if (selectionRV == null) {
        break missingId;
      }

      // The first two arguments are the same RelativeLayout, and the remaining five follow the
      // lookup order.
      return new ActivitySelectionBinding(root, root, backAS, fragmentSelectionAS, scrollViewAS,
          searchselectionAS, selectionRV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
