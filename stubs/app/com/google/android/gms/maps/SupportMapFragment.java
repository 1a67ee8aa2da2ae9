// Stand-in for Google Play services (not on this host): only the members the app calls, keeping
// what it is given so that tests can read it back.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

/** A fragment that hands over its map, later on the main thread, as the real one does. */
public class SupportMapFragment extends Fragment {
  private GoogleMap map;
  private GoogleMapOptions options = new GoogleMapOptions();

  public static SupportMapFragment newInstance(GoogleMapOptions options) {
    SupportMapFragment fragment = new SupportMapFragment();
    fragment.options = options;
    return fragment;
  }

  public GoogleMap getMap() {
    if (map == null) {
      map = new GoogleMap(options);
    }
    return map;
  }

  public void getMapAsync(OnMapReadyCallback callback) {
    new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(getMap()));
  }
}
