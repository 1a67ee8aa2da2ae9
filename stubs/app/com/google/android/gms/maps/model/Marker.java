// Stand-in for Google Play services (not on this host): only the members the app calls, keeping
// what it is given so that tests can read it back.
package com.google.android.gms.maps.model;

/** A marker on the map, made from the options as they were when it was added. */
public final class Marker {
  private LatLng position;
  private String title;
  private final String snippet;
  private final BitmapDescriptor icon;
  private boolean draggable;
  private boolean infoWindowShown;

  public Marker(MarkerOptions options) {
    position = options.position;
    title = options.title;
    snippet = options.snippet;
    icon = options.icon;
    draggable = options.draggable;
  }

  public LatLng getPosition() {
    return position;
  }

  public void setPosition(LatLng position) {
    this.position = position;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getSnippet() {
    return snippet;
  }

  public BitmapDescriptor getIcon() {
    return icon;
  }

  public void setDraggable(boolean draggable) {
    this.draggable = draggable;
  }

  public boolean isInfoWindowShown() {
    return infoWindowShown;
  }

  public void showInfoWindow() {
    infoWindowShown = true;
  }

  public void hideInfoWindow() {
    infoWindowShown = false;
  }
}
