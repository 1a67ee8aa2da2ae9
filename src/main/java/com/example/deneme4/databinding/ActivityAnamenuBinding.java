/*
 * Binds the activity_anamenu layout to typed fields: the root ConstraintLayout plus the text
 * views, buttons and a scroll view found by id. inflate builds the tree from the layout resource
 * and delegates to bind. bind checks every required child before it constructs the object, so a
 * returned binding holds no null field. Screen code then reads or wires these fields instead of
 * searching the tree itself.
 */
package com.example.deneme4.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.deneme4.R;

public final class ActivityAnamenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anamenukullaniciadi;

  @NonNull
  public final TextView anamenusorumluYer;

  @NonNull
  public final TextView bilgi;

  @NonNull
  public final Button btndirekguncelle;

  @NonNull
  public final Button cikis;

  @NonNull
  public final Button fotograflarabak;

  @NonNull
  public final TextView koorbilgi;

  @NonNull
  public final ScrollView scrollView2;

  @NonNull
  public final Button secfotomenu;

  @NonNull
  public final Button secfotoyukle;

  @NonNull
  public final Button veritemizle;

  private ActivityAnamenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anamenukullaniciadi, @NonNull TextView anamenusorumluYer,
      @NonNull TextView bilgi, @NonNull Button btndirekguncelle, @NonNull Button cikis,
      @NonNull Button fotograflarabak, @NonNull TextView koorbilgi, @NonNull ScrollView scrollView2,
      @NonNull Button secfotomenu, @NonNull Button secfotoyukle, @NonNull Button veritemizle) {
    this.rootView = rootView;
    this.anamenukullaniciadi = anamenukullaniciadi;
    this.anamenusorumluYer = anamenusorumluYer;
    this.bilgi = bilgi;
    this.btndirekguncelle = btndirekguncelle;
    this.cikis = cikis;
    this.fotograflarabak = fotograflarabak;
    this.koorbilgi = koorbilgi;
    this.scrollView2 = scrollView2;
    this.secfotomenu = secfotomenu;
    this.secfotoyukle = secfotoyukle;
    this.veritemizle = veritemizle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnamenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so no parent supplies layout params to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnamenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Whether to attach is decided by attachToParent
    // just below, where true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_anamenu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnamenuBinding bind(@NonNull View rootView) {
    // Lookups run in a fixed order and stop at the first absent view. id keeps that view's id so
    // the error after the block can name it.
    int id;
    missingId: {
      id = R.id.anamenukullaniciadi;
      TextView anamenukullaniciadi = ViewBindings.findChildViewById(rootView, id);
      if (anamenukullaniciadi == null) {
        break missingId;
      }

      // The layout id contains an underscore, while the field uses the camel-case name
      // anamenusorumluYer.
      id = R.id.anamenusorumlu_yer;
      TextView anamenusorumluYer = ViewBindings.findChildViewById(rootView, id);
      if (anamenusorumluYer == null) {
        break missingId;
      }

      id = R.id.bilgi;
      TextView bilgi = ViewBindings.findChildViewById(rootView, id);
      if (bilgi == null) {
        break missingId;
      }

      id = R.id.btndirekguncelle;
      Button btndirekguncelle = ViewBindings.findChildViewById(rootView, id);
      if (btndirekguncelle == null) {
        break missingId;
      }

      id = R.id.cikis;
      Button cikis = ViewBindings.findChildViewById(rootView, id);
      if (cikis == null) {
        break missingId;
      }

      id = R.id.fotograflarabak;
      Button fotograflarabak = ViewBindings.findChildViewById(rootView, id);
      if (fotograflarabak == null) {
        break missingId;
      }

      id = R.id.koorbilgi;
      TextView koorbilgi = ViewBindings.findChildViewById(rootView, id);
      if (koorbilgi == null) {
        break missingId;
      }

      // The scroll view is required like the others, so a layout without scrollView2 makes bind
      // throw even if every button exists.
      id = R.id.scrollView2;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      id = R.id.secfotomenu;
      Button secfotomenu = ViewBindings.findChildViewById(rootView, id);
      if (secfotomenu == null) {
        break missingId;
      }

      id = R.id.secfotoyukle;
      Button secfotoyukle = ViewBindings.findChildViewById(rootView, id);
      if (secfotoyukle == null) {
        break missingId;
      }

      id = R.id.veritemizle;
      Button veritemizle = ViewBindings.findChildViewById(rootView, id);
      if (veritemizle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the root must be a ConstraintLayout for
      // the cast to pass.
      return new ActivityAnamenuBinding((ConstraintLayout) rootView, anamenukullaniciadi,
          anamenusorumluYer, bilgi, btndirekguncelle, cikis, fotograflarabak, koorbilgi,
          scrollView2, secfotomenu, secfotoyukle, veritemizle);
    }
    // getResourceName turns the numeric id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
