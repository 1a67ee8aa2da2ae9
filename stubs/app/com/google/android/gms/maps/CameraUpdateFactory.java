// Stand-in for Google Play services (not on this host): only the members the app calls, keeping
// what it is given so that tests can read it back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {
  private CameraUpdateFactory() {}

  public static CameraUpdate newLatLng(LatLng latLng) {
    return new CameraUpdate(latLng, Float.NaN);
  }

  public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
    return new CameraUpdate(latLng, zoom);
  }
}
