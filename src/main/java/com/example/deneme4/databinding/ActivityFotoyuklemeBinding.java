/*
 * Inflates the activity_fotoyukleme layout, or wraps an existing tree built from it, and exposes
 * its ConstraintLayout root with the TextView yuklebilgi and the Button yuklemebaslat. Both
 * inflate overloads go through bind, which builds the binding only after finding both views.
 */
package com.example.deneme4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.deneme4.R;

// Activity_fotoyukleme tasarimi için olusturulmus olan ve degerlerin baglanmasini saglayan sinif
public final class ActivityFotoyuklemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView yuklebilgi;

  @NonNull
  public final Button yuklemebaslat;

  private ActivityFotoyuklemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView yuklebilgi, @NonNull Button yuklemebaslat) {
    this.rootView = rootView;
    this.yuklebilgi = yuklebilgi;
    this.yuklemebaslat = yuklemebaslat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFotoyuklemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and has
    // no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFotoyuklemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fotoyukleme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFotoyuklemeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    // yuklebilgi is checked before yuklemebaslat. If both are absent, only R.id.yuklebilgi is
    // reported, because the first break leaves the block before the second lookup runs.
    missingId: {
      id = R.id.yuklebilgi;
      TextView yuklebilgi = ViewBindings.findChildViewById(rootView, id);
      if (yuklebilgi == null) {
        break missingId;
      }

      id = R.id.yuklemebaslat;
      Button yuklemebaslat = ViewBindings.findChildViewById(rootView, id);
      if (yuklemebaslat == null) {
        break missingId;
      }

      return new ActivityFotoyuklemeBinding((ConstraintLayout) rootView, yuklebilgi, yuklemebaslat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
