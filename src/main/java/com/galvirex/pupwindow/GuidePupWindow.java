package com.galvirex.pupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvirex.R;

/**
 * Full-width, content-height popup that shows a single hint text. Tapping the container dismisses
 * it. setHint sets the text, background and horizontal placement, and the cast inside it requires
 * the text view's layout params to be LinearLayout.LayoutParams.
 */
public class GuidePupWindow extends PopupWindow {
    public static final String TAG = GuidePupWindow.class.getSimpleName();

    private Context mContext;

    private TextView textView;

    private String hint = "";
    /**
     * bg is a drawable resource id and gravity is a Gravity constant. Padding is a fixed 30 px on
     * every side.
     */
    public void setHint(String hint,int bg,int gravity){
        this.hint = hint;
        textView.setText(hint);
        textView.setBackgroundResource(bg);
        textView.setPadding(30,30,30,30);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.gravity = gravity;
        textView.setLayoutParams(layoutParams);
    }

    private View view;//popup 的 view
    public GuidePupWindow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.window_hire_guide, null);
        textView = (TextView) view.findViewById(R.id.tv_confirm);
        view.findViewById(R.id.ll_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        initBody();
    }

    private void initBody() {
        setWidth(mContext.getResources().getDisplayMetrics().widthPixels);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setAnimationStyle(R.style.window_top_bottom);
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

}
