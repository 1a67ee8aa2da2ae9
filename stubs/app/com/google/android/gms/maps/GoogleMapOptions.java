// Stand-in for Google Play services (not on this host): only the members the app calls, keeping
// what it is given so that tests can read it back.
package com.google.android.gms.maps;

public final class GoogleMapOptions {
  int mapType = GoogleMap.MAP_TYPE_NORMAL;

  public GoogleMapOptions mapType(int mapType) {
    this.mapType = mapType;
    return this;
  }

  public GoogleMapOptions compassEnabled(boolean enabled) {
    return this;
  }

  public GoogleMapOptions rotateGesturesEnabled(boolean enabled) {
    return this;
  }

  public GoogleMapOptions tiltGesturesEnabled(boolean enabled) {
    return this;
  }
}
