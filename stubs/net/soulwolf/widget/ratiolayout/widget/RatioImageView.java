// Stand-in for RatioLayout's RatioImageView (net.soulwolf.widget:ratiolayout, not served): the image view
// of each nine-grid cell; the grid that holds it sets its size.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RatioImageView extends AppCompatImageView {

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
