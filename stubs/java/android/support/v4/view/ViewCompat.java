// Stands in for the old support library's android.support.v4.view.ViewCompat (served only outside
// Maven Central): materialloadingprogressbar 0.5.8 (CircleProgressBar) calls these two members.
package android.support.v4.view;

import android.graphics.Paint;
import android.view.View;

public class ViewCompat {

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }
}
