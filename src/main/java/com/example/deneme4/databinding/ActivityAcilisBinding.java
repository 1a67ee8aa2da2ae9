/*
 * Gives typed access to the root ConstraintLayout and four child views of the activity_acilis
 * layout. A caller can use inflate, which builds the view tree and hands it to bind. It can also
 * call bind on a tree that already exists. bind finds each required child by id and either returns
 * a filled object or throws when one is absent.
 */
package com.example.deneme4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.deneme4.R;

public final class ActivityAcilisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bulut;

  @NonNull
  public final ImageView direk;

  @NonNull
  public final ImageView kamera;

  @NonNull
  public final TextView yazi;

  private ActivityAcilisBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bulut,
      @NonNull ImageView direk, @NonNull ImageView kamera, @NonNull TextView yazi) {
    this.rootView = rootView;
    this.bulut = bulut;
    this.direk = direk;
    this.kamera = kamera;
    this.yazi = yazi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcilisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the returned root sits in no view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcilisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. When attachToParent is true the root is added below, which
    // needs a non-null parent or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_acilis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcilisBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so leaving the labeled block names the view that
    // failed. For example, if bulut is found but direk is absent, the message reports R.id.direk.
    int id;
    missingId: {
      id = R.id.bulut;
      ImageView bulut = ViewBindings.findChildViewById(rootView, id);
      if (bulut == null) {
        break missingId;
      }

      id = R.id.direk;
      ImageView direk = ViewBindings.findChildViewById(rootView, id);
      if (direk == null) {
        break missingId;
      }

      id = R.id.kamera;
      ImageView kamera = ViewBindings.findChildViewById(rootView, id);
      if (kamera == null) {
        break missingId;
      }

      id = R.id.yazi;
      TextView yazi = ViewBindings.findChildViewById(rootView, id);
      if (yazi == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other view type fails here
      // with a ClassCastException.
      return new ActivityAcilisBinding((ConstraintLayout) rootView, bulut, direk, kamera, yazi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
