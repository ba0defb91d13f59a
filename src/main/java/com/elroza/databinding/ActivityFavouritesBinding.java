/*
 * Turns the activity_favourites layout into a typed holder of its views. inflate builds the view
 * tree and hands its root to bind. bind finds the two required children under a RelativeLayout
 * root and stores them in final fields that callers read directly. If a child is missing, bind
 * throws instead of returning a partly filled holder.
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

public final class ActivityFavouritesBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView favouriteRV;

    @NonNull
    public final TextView nomusicwarningAF;

    /**
     * Only bind calls this private constructor, so every field is assigned once and is never null.
     */
    private ActivityFavouritesBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView favouriteRV, @NonNull TextView nomusicwarningAF) {
        this.rootView = rootView;
        this.favouriteRV = favouriteRV;
        this.nomusicwarningAF = nomusicwarningAF;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFavouritesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFavouritesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root and not the
        // parent, and bind gets that root; parent only supplies layout parameters. If
        // attachToParent is true, parent must not be null, because addView is called on it.
        View root = inflater.inflate(R.layout.activity_favourites, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFavouritesBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            id = R.id.favouriteRV;
            RecyclerView favouriteRV = ViewBindings.findChildViewById(rootView, id);
            if (favouriteRV == null) {
                break missingId;
            }

            id = R.id.nomusicwarningAF;
            TextView nomusicwarningAF = ViewBindings.findChildViewById(rootView, id);
            if (nomusicwarningAF == null) {
                break missingId;
            }

            // The cast to RelativeLayout runs only after both children are found, so a root of
            // another type throws ClassCastException at this point.
            return new ActivityFavouritesBinding((RelativeLayout) rootView, favouriteRV,
                    nomusicwarningAF);
        }
        // Reached only through a break, so id still holds the failed lookup. If favouriteRV is
        // found but nomusicwarningAF is not, the message ends with the resource name of
        // R.id.nomusicwarningAF in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
