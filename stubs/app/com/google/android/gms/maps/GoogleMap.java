// Stand-in for Google Play services (not on this host): only the members the app calls, keeping
// what it is given so that tests can read it back.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** A map that draws nothing: it keeps its markers, its type, zoom range and camera. */
public final class GoogleMap {
  public static final int MAP_TYPE_NORMAL = 1;
  public static final int MAP_TYPE_HYBRID = 4;

  public interface OnMarkerClickListener {
    boolean onMarkerClick(Marker marker);
  }

  public interface OnMarkerDragListener {
    void onMarkerDragStart(Marker marker);

    void onMarkerDrag(Marker marker);

    void onMarkerDragEnd(Marker marker);
  }

  public final List<Marker> markers = new ArrayList<>();
  public float minZoom = 2f;
  public float maxZoom = 21f;
  public LatLng cameraTarget = new LatLng(0, 0);
  public float cameraZoom = 2f;
  private int mapType;
  private OnMarkerClickListener markerClickListener;

  GoogleMap(GoogleMapOptions options) {
    mapType = options.mapType;
  }

  public Marker addMarker(MarkerOptions options) {
    Marker marker = new Marker(options);
    markers.add(marker);
    return marker;
  }

  /** What a tap on the marker does: the listener's, else the info window opens. */
  public void click(Marker marker) {
    if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
      marker.showInfoWindow();
    }
  }

  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    markerClickListener = listener;
  }

  public void setOnMarkerDragListener(OnMarkerDragListener listener) {}

  public int getMapType() {
    return mapType;
  }

  public void setMapType(int type) {
    mapType = type;
  }

  public void setMinZoomPreference(float zoom) {
    minZoom = zoom;
  }

  public void setMaxZoomPreference(float zoom) {
    maxZoom = zoom;
  }

  public void moveCamera(CameraUpdate update) {
    cameraTarget = update.target;
    if (!Float.isNaN(update.zoom)) {
      cameraZoom = Math.max(minZoom, Math.min(maxZoom, update.zoom));
    }
  }

  public void animateCamera(CameraUpdate update) {
    moveCamera(update);
  }
}
