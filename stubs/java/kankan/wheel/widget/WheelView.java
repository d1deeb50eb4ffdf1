// Stand-in for the wheel widget library's kankan.wheel.widget.WheelView (not served by Maven
// Central). The app only inflates it in two editor layouts (conf_duration_editor,
// conf_starttime_editor) and calls none of its members, so it is a plain View with the
// constructor layout inflation uses.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WheelView extends View {

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
