// Stand-in for view binding's runtime (androidx.viewbinding), which is not served: the one type
// and the one helper that the generated binding classes use.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

public interface ViewBinding {
  @NonNull
  View getRoot();
}
