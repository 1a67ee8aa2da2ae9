// Stand-in for Google Play services (not on this host): only the members the app calls, keeping
// what it is given so that tests can read it back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
  public final LatLng target;
  /** NaN when the update keeps the zoom. */
  public final float zoom;

  CameraUpdate(LatLng target, float zoom) {
    this.target = target;
    this.zoom = zoom;
  }
}
