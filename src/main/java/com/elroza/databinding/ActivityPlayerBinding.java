/*
 * Turns the activity_player layout into a typed holder of its views. inflate builds the view tree
 * and gives the root to bind. bind looks up thirty required ids one after another and casts the
 * root to LinearLayout. Only then does it build the holder through the private constructor. The
 * holder exposes buttons, text views, an edit field, a seek bar and several nested layouts as
 * final public fields that callers use directly. If any lookup returns null, bind stops at the
 * first such id and throws, so a holder is never returned with a missing view.
 */
package com.elroza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elroza.R;

public final class ActivityPlayerBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it with its concrete LinearLayout
     * type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout addLyricsAP;

    @NonNull
    public final LinearLayout addOrShowLyrics;

    @NonNull
    public final ImageButton backAP;

    @NonNull
    public final Button discardLyrics;

    @NonNull
    public final TextView durationAP;

    @NonNull
    public final Button editLyrics;

    @NonNull
    public final RelativeLayout editLyricsView;

    @NonNull
    public final LinearLayout editOrClear;

    @NonNull
    public final EditText editTextAP;

    @NonNull
    public final TextView executionTime;

    @NonNull
    public final Button hideLyrics;

    @NonNull
    public final ShapeableImageView imageMI;

    @NonNull
    public final ImageButton likeAP;

    @NonNull
    public final RelativeLayout likeLayout;

    @NonNull
    public final RelativeLayout lyricsView;

    @NonNull
    public final ImageButton playerMenuAP;

    @NonNull
    public final LinearLayout playerbuttons;

    @NonNull
    public final ImageButton playpause;

    @NonNull
    public final Button saveLyrics;

    @NonNull
    public final LinearLayout saveOrDiscard;

    @NonNull
    public final SeekBar seekbarAP;

    @NonNull
    public final LinearLayout showLyricsAP;

    @NonNull
    public final ImageButton shuffleAP;

    @NonNull
    public final ImageButton skipNext;

    @NonNull
    public final ImageButton skipPrevious;

    @NonNull
    public final TextView songDataAP;

    @NonNull
    public final TextView songLyricsAP;

    @NonNull
    public final LinearLayout timeLayout;

    @NonNull
    public final TextView titleAP;

    @NonNull
    public final RelativeLayout topButtonsAP;

    /**
     * Only bind calls this, after every lookup has succeeded. Each of the thirty-one fields, root
     * included, is therefore assigned exactly once with a non-null view. The argument order here
     * must match the order bind passes them in, because many neighbouring parameters share a type,
     * for example the LinearLayout and ImageButton ones. Swapped arguments of the same type would
     * still compile but put views in the wrong fields.
     */
    private ActivityPlayerBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout addLyricsAP, @NonNull LinearLayout addOrShowLyrics,
            @NonNull ImageButton backAP, @NonNull Button discardLyrics,
            @NonNull TextView durationAP, @NonNull Button editLyrics,
            @NonNull RelativeLayout editLyricsView, @NonNull LinearLayout editOrClear,
            @NonNull EditText editTextAP, @NonNull TextView executionTime,
            @NonNull Button hideLyrics, @NonNull ShapeableImageView imageMI,
            @NonNull ImageButton likeAP, @NonNull RelativeLayout likeLayout,
            @NonNull RelativeLayout lyricsView, @NonNull ImageButton playerMenuAP,
            @NonNull LinearLayout playerbuttons, @NonNull ImageButton playpause,
            @NonNull Button saveLyrics, @NonNull LinearLayout saveOrDiscard,
            @NonNull SeekBar seekbarAP, @NonNull LinearLayout showLyricsAP,
            @NonNull ImageButton shuffleAP, @NonNull ImageButton skipNext,
            @NonNull ImageButton skipPrevious, @NonNull TextView songDataAP,
            @NonNull TextView songLyricsAP, @NonNull LinearLayout timeLayout,
            @NonNull TextView titleAP, @NonNull RelativeLayout topButtonsAP) {
        this.rootView = rootView;
        this.addLyricsAP = addLyricsAP;
        this.addOrShowLyrics = addOrShowLyrics;
        this.backAP = backAP;
        this.discardLyrics = discardLyrics;
        this.durationAP = durationAP;
        this.editLyrics = editLyrics;
        this.editLyricsView = editLyricsView;
        this.editOrClear = editOrClear;
        this.editTextAP = editTextAP;
        this.executionTime = executionTime;
        this.hideLyrics = hideLyrics;
        this.imageMI = imageMI;
        this.likeAP = likeAP;
        this.likeLayout = likeLayout;
        this.lyricsView = lyricsView;
        this.playerMenuAP = playerMenuAP;
        this.playerbuttons = playerbuttons;
        this.playpause = playpause;
        this.saveLyrics = saveLyrics;
        this.saveOrDiscard = saveOrDiscard;
        this.seekbarAP = seekbarAP;
        this.showLyricsAP = showLyricsAP;
        this.shuffleAP = shuffleAP;
        this.skipNext = skipNext;
        this.skipPrevious = skipPrevious;
        this.songDataAP = songDataAP;
        this.songLyricsAP = songLyricsAP;
        this.timeLayout = timeLayout;
        this.titleAP = titleAP;
        this.topButtonsAP = topButtonsAP;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // The same object bind received, cast to LinearLayout.
        return rootView;
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the XML layout parameters of the root are not resolved against a
        // container and the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the inflated root instead of the
        // parent. When attachToParent is true, the root is added to parent afterwards, which
        // requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPlayerBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out with its id.
        int id;
        missingId: {
            // Lookups run in the same order as the fields, from addLyricsAP down to topButtonsAP.
            // Each lookup sets id first, so at any break id names the view that was not found.
            id = R.id.addLyricsAP;
            // findChildViewById is generic. Assigning its result to a typed variable casts it, so
            // a view of the wrong class under this id throws ClassCastException rather than
            // reaching the missing-view message.
            LinearLayout addLyricsAP = ViewBindings.findChildViewById(rootView, id);
            if (addLyricsAP == null) {
                break missingId;
            }

            id = R.id.addOrShowLyrics;
            LinearLayout addOrShowLyrics = ViewBindings.findChildViewById(rootView, id);
            if (addOrShowLyrics == null) {
                break missingId;
            }

            id = R.id.backAP;
            ImageButton backAP = ViewBindings.findChildViewById(rootView, id);
            if (backAP == null) {
                break missingId;
            }

            id = R.id.discardLyrics;
            Button discardLyrics = ViewBindings.findChildViewById(rootView, id);
            if (discardLyrics == null) {
                break missingId;
            }

            id = R.id.durationAP;
            TextView durationAP = ViewBindings.findChildViewById(rootView, id);
            if (durationAP == null) {
                break missingId;
            }

            id = R.id.editLyrics;
            Button editLyrics = ViewBindings.findChildViewById(rootView, id);
            if (editLyrics == null) {
                break missingId;
            }

            id = R.id.editLyricsView;
            RelativeLayout editLyricsView = ViewBindings.findChildViewById(rootView, id);
            if (editLyricsView == null) {
                break missingId;
            }

            id = R.id.editOrClear;
            LinearLayout editOrClear = ViewBindings.findChildViewById(rootView, id);
            if (editOrClear == null) {
                break missingId;
            }

            // The edit field is looked up like every other child; nothing here reads or sets its
            // text.
            id = R.id.editTextAP;
            EditText editTextAP = ViewBindings.findChildViewById(rootView, id);
            if (editTextAP == null) {
                break missingId;
            }

            // The resource id uses underscores while the field uses camel case. A rename must
            // change this R.id reference as well as the field name.
            id = R.id.execution_time;
            TextView executionTime = ViewBindings.findChildViewById(rootView, id);
            if (executionTime == null) {
                break missingId;
            }

            id = R.id.hideLyrics;
            Button hideLyrics = ViewBindings.findChildViewById(rootView, id);
            if (hideLyrics == null) {
                break missingId;
            }

            // Resolves to ShapeableImageView through the variable's type, so a plain ImageView
            // under this id would fail the cast.
            id = R.id.imageMI;
            ShapeableImageView imageMI = ViewBindings.findChildViewById(rootView, id);
            if (imageMI == null) {
                break missingId;
            }

            id = R.id.likeAP;
            ImageButton likeAP = ViewBindings.findChildViewById(rootView, id);
            if (likeAP == null) {
                break missingId;
            }

            // Another id whose resource name differs in form from the field name likeLayout.
            id = R.id.like_layout;
            RelativeLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeLayout == null) {
                break missingId;
            }

            id = R.id.lyricsView;
            RelativeLayout lyricsView = ViewBindings.findChildViewById(rootView, id);
            if (lyricsView == null) {
                break missingId;
            }

            id = R.id.playerMenuAP;
            ImageButton playerMenuAP = ViewBindings.findChildViewById(rootView, id);
            if (playerMenuAP == null) {
                break missingId;
            }

            id = R.id.playerbuttons;
            LinearLayout playerbuttons = ViewBindings.findChildViewById(rootView, id);
            if (playerbuttons == null) {
                break missingId;
            }

            id = R.id.playpause;
            ImageButton playpause = ViewBindings.findChildViewById(rootView, id);
            if (playpause == null) {
                break missingId;
            }

            id = R.id.saveLyrics;
            Button saveLyrics = ViewBindings.findChildViewById(rootView, id);
            if (saveLyrics == null) {
                break missingId;
            }

            id = R.id.saveOrDiscard;
            LinearLayout saveOrDiscard = ViewBindings.findChildViewById(rootView, id);
            if (saveOrDiscard == null) {
                break missingId;
            }

            // The seek bar is only found here; its range and listeners are not touched by this
            // class.
            id = R.id.seekbarAP;
            SeekBar seekbarAP = ViewBindings.findChildViewById(rootView, id);
            if (seekbarAP == null) {
                break missingId;
            }

            id = R.id.showLyricsAP;
            LinearLayout showLyricsAP = ViewBindings.findChildViewById(rootView, id);
            if (showLyricsAP == null) {
                break missingId;
            }

            id = R.id.shuffleAP;
            ImageButton shuffleAP = ViewBindings.findChildViewById(rootView, id);
            if (shuffleAP == null) {
                break missingId;
            }

            // skip_next and skip_previous are underscore ids, and the fields use the camel case
            // forms skipNext and skipPrevious.
            id = R.id.skip_next;
            ImageButton skipNext = ViewBindings.findChildViewById(rootView, id);
            if (skipNext == null) {
                break missingId;
            }

            id = R.id.skip_previous;
            ImageButton skipPrevious = ViewBindings.findChildViewById(rootView, id);
            if (skipPrevious == null) {
                break missingId;
            }

            id = R.id.songDataAP;
            TextView songDataAP = ViewBindings.findChildViewById(rootView, id);
            if (songDataAP == null) {
                break missingId;
            }

            id = R.id.songLyricsAP;
            TextView songLyricsAP = ViewBindings.findChildViewById(rootView, id);
            if (songLyricsAP == null) {
                break missingId;
            }

            // time_layout follows the same underscore-to-camel-case pattern as execution_time and
            // like_layout.
            id = R.id.time_layout;
            LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
            if (timeLayout == null) {
                break missingId;
            }

            id = R.id.titleAP;
            TextView titleAP = ViewBindings.findChildViewById(rootView, id);
            if (titleAP == null) {
                break missingId;
            }

            // This is the last lookup; only if it succeeds does control fall through to building
            // the holder.
            id = R.id.topButtonsAP;
            RelativeLayout topButtonsAP = ViewBindings.findChildViewById(rootView, id);
            if (topButtonsAP == null) {
                break missingId;
            }

            // The LinearLayout cast runs only here, after all thirty lookups succeed. A root of
            // another type therefore passes every lookup and throws ClassCastException at this
            // point.
            return new ActivityPlayerBinding((LinearLayout) rootView, addLyricsAP, addOrShowLyrics,
                    backAP, discardLyrics, durationAP, editLyrics, editLyricsView, editOrClear,
                    editTextAP, executionTime, hideLyrics, imageMI, likeAP, likeLayout, lyricsView,
                    playerMenuAP, playerbuttons, playpause, saveLyrics, saveOrDiscard, seekbarAP,
                    showLyricsAP, shuffleAP, skipNext, skipPrevious, songDataAP, songLyricsAP,
                    timeLayout, titleAP, topButtonsAP);
        }
        // Reached only by a break, so id is the first lookup that returned null. For example, if
        // backAP and titleAP are both absent, the message names R.id.backAP, because that lookup
        // comes earlier and the break skips every later one. The name has the package:type/entry
        // form returned by getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
