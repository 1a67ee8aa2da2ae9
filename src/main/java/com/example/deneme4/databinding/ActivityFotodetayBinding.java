/*
 * Inflates the activity_fotodetay layout, or wraps an existing tree built from it, and exposes its
 * LinearLayout root with the single ImageView imgincele. inflate passes the root to bind, which
 * finds imgincele and constructs the binding, or throws if it is absent.
 */
package com.example.deneme4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.deneme4.R;

// Activity_fotodetay tasarimi için olusturulmus olan ve degerlerin baglanmasini saglayan sinif
public final class ActivityFotodetayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgincele;

  private ActivityFotodetayBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgincele) {
    this.rootView = rootView;
    this.imgincele = imgincele;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFotodetayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFotodetayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_fotodetay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFotodetayBinding bind(@NonNull View rootView) {
    // id keeps the ID that was looked up, so when imgincele is not found and the labeled block is
    // left, the exception below can report its resource name.
    int id;
    missingId: {
      id = R.id.imgincele;
      ImageView imgincele = ViewBindings.findChildViewById(rootView, id);
      if (imgincele == null) {
        break missingId;
      }

      // Casts the root to LinearLayout, so a root of another type throws ClassCastException here.
      return new ActivityFotodetayBinding((LinearLayout) rootView, imgincele);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
