// Stand-in for linphone's org.linphone.mediastream.video.display.GL2JNIView (not served by Maven
// Central): the OpenGL ES 2 surface the media engine draws video into. The stand-in engine draws
// nothing, so this is a plain GLSurfaceView asking for an ES 2 context.
package org.linphone.mediastream.video.display;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

public class GL2JNIView extends GLSurfaceView {

    public GL2JNIView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
    }
}
