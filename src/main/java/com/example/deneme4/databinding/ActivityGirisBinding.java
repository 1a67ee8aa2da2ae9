/*
 * Inflates the activity_giris layout, or wraps an existing tree built from it, and exposes its
 * ConstraintLayout root with five child views: a Button, a TextView, an ImageView and two
 * EditTexts. inflate leads to bind, and bind looks up each view before it calls the private
 * constructor, so no instance lacks a view.
 */
package com.example.deneme4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.deneme4.R;

// Activity_giris tasarimi için olusturulmus olan ve degerlerin baglanmasini saglayan sinif
public final class ActivityGirisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each of these fields refers to a view inside rootView's tree. The binding keeps no other
   * state.
   */
  @NonNull
  public final Button buttongiris;

  @NonNull
  public final TextView girisbilgi;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final EditText kullaniciadi;

  @NonNull
  public final EditText kullanicisifre;

  private ActivityGirisBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttongiris,
      @NonNull TextView girisbilgi, @NonNull ImageView imageView, @NonNull EditText kullaniciadi,
      @NonNull EditText kullanicisifre) {
    this.rootView = rootView;
    this.buttongiris = buttongiris;
    this.girisbilgi = girisbilgi;
    this.imageView = imageView;
    this.kullaniciadi = kullaniciadi;
    this.kullanicisifre = kullanicisifre;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGirisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGirisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_giris, parent, false);
    if (attachToParent) {
      // Runs only when attaching was requested; the inflater was told not to attach so that root
      // is the layout's own top view. A null parent here throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGirisBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with id holding that view's ID.
    int id;
    // Five lookups run from buttongiris to kullanicisifre in that order, and the first one to come
    // back null sets the reported ID. If both imageView and kullaniciadi are missing, for
    // instance, only R.id.imageView is reported.
    missingId: {
      id = R.id.buttongiris;
      Button buttongiris = ViewBindings.findChildViewById(rootView, id);
      if (buttongiris == null) {
        break missingId;
      }

      id = R.id.girisbilgi;
      TextView girisbilgi = ViewBindings.findChildViewById(rootView, id);
      if (girisbilgi == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.kullaniciadi;
      EditText kullaniciadi = ViewBindings.findChildViewById(rootView, id);
      if (kullaniciadi == null) {
        break missingId;
      }

      id = R.id.kullanicisifre;
      EditText kullanicisifre = ViewBindings.findChildViewById(rootView, id);
      if (kullanicisifre == null) {
        break missingId;
      }

      // Reached only with all five views non-null, and the root is cast to ConstraintLayout here.
      return new ActivityGirisBinding((ConstraintLayout) rootView, buttongiris, girisbilgi,
          imageView, kullaniciadi, kullanicisifre);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
