package com.galvirex.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.activity.EditBbsActivity;
import com.galvirex.track.Tracker;

/**
 * Binding row built from the TechItemLayout attributes: the id string, the name, the enabled flag
 * and the button text.
 */
public class TechItemShquLayout extends LinearLayout {
    /**
     * Assigned in init and used by setClickName to set the bound or unbound label and the click
     * action.
     */
    private Button techitemClick;
    private String techitem_str;
    /**
     * Read from the techitem_idstr attribute and only returned by getTechitem_idstr; it is never
     * displayed.
     */
    private String techitem_idstr;
    private int icon;
    private boolean status = true;
    private String name;
    /**
     * Kept as a field because the click listener reads the shown name from it at click time.
     */
    private TextView tvName;

    public TechItemShquLayout(Context context) {
        this(context, null);
    }

    public TechItemShquLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TechItemShquLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This row shares the TechItemLayout styleable.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TechItemLayout);
        icon = array.getResourceId(R.styleable.TechItemLayout_techitem_icon, R.drawable.shape_itemtip);
        name = array.getString(R.styleable.TechItemLayout_techitem_name);
        techitem_idstr = array.getString(R.styleable.TechItemLayout_techitem_idstr);
        techitem_str = array.getString(R.styleable.TechItemLayout_techitem_str);
        status = array.getBoolean(R.styleable.TechItemLayout_techitem_status,true);
        array.recycle();

        init();
    }

    private void init() {
        // The layout is attached to this view, so its children can be looked up with findViewById
        // below.
        LayoutInflater.from(getContext()).inflate(R.layout.tech_shequ_item, this, true);
       ImageView imageView = (ImageView) findViewById(R.id.icon);
        imageView.setImageResource(icon);
        techitemClick = (Button) findViewById(R.id.item_click);
        if(!TextUtils.isEmpty(techitem_str)){
            techitemClick.setText(techitem_str);
        }
        // The attribute's enabled state applies only until setClickName, which enables the button
        // in both branches.
        techitemClick.setEnabled(status);


        tvName = (TextView) findViewById(R.id.name);
        tvName.setText(name);


    }
    /**
     * Null or empty input shows the unbound label, grey 0xFF666666 text and the tech_bg_unable
     * background. Any other value shows the bound label. Colour and background are set only in the
     * empty branch, so they stay in place through later non-empty calls. Each call replaces the
     * click listener.
     */
    public  void  setClickName(String clickStr){
        if(TextUtils.isEmpty(clickStr)){
            techitemClick.setText("未绑定");
            techitemClick.setEnabled(true);
            techitemClick.setTextColor(0xFF666666);
            techitemClick.setBackgroundResource(R.drawable.tech_bg_unable);

        }else{
            techitemClick.setEnabled(true);
            techitemClick.setText("已绑定");

        }
        techitemClick.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The tracking event follows the name currently shown. Names not matched by the
                // switch send no event but still open the editor.
                String name = tvName.getText().toString();
                switch (name){
                    case "Github":
                        Tracker.trackEvent("my-technologyCredit-Github");
                        break;
                    case "Gitee":
                        Tracker.trackEvent("my-technologyCredit-Gitee");
                        break;
                    case "RSS":
                        Tracker.trackEvent("my-technologyCredit-Rss");
                        break;
                    case "掘金":
                        Tracker.trackEvent("my-technologyCredit-Nuggets");
                        break;
                    case "CSDN":
                        Tracker.trackEvent("my-technologyCredit-Csdn");
                        break;
                    case "公众号":
                        Tracker.trackEvent("my-technologyCredit-OfficialAccounts");
                        break;
                    case "站酷":
                        Tracker.trackEvent("my-technologyCredit-StandingCool");
                        break;
                    case "dribbble":
                        Tracker.trackEvent("my-technologyCredit-dribbble");
                        break;
                }
                Context context = getContext();
                // The same screen opens whatever the bound state or name.
                context.startActivity(new Intent(getContext(),EditBbsActivity.class));
            }
        });
    }


    public Button getTechitemClick() {
        return techitemClick;
    }

    public String getTechitem_idstr() {
        return techitem_idstr;
    }
}
