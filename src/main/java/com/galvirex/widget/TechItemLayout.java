/*
 * One row built from the TechItemLayout styleable: icon, name, optional description, id, button
 * text and enabled flag. The constructor reads these attributes, then init inflates tech_item and
 * fills its views, so attributes must be read before init. Afterwards, setClickName relabels the
 * button from a status code. setZbStatus labels it and wires its click to one of three activities
 * chosen by an id argument. Both setters rely on techitemClick, which init assigns.
 */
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
import com.galvirex.helper.UserPref;
import com.galvirex.imageloader.ImageLoader;
import com.galvirex.settings.OrderWeightActivity;
import com.galvirex.settings.PortfolioActivity;
import com.galvirex.solutions.ProjectZBEvaluationActivity;
import com.galvirex.track.Tracker;

public class TechItemLayout extends LinearLayout {
    private ImageView imageView;
    private Button techitemClick;
    private String desc;
    /**
     * Comes from the techitem_id attribute and is returned by getMid; setZbStatus uses its own
     * argument instead of this field.
     */
    private String mid;
    private String name;
    private String techitem_str;
    private int icon;
    private boolean status = true;
    public TechItemLayout(Context context) {
        this(context, null);
    }

    public TechItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TechItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TechItemLayout);
        // When attributes are absent, the icon falls back to shape_itemtip and status to true,
        // leaving the button enabled.
        icon = array.getResourceId(R.styleable.TechItemLayout_techitem_icon, R.drawable.shape_itemtip);
        desc = array.getString(R.styleable.TechItemLayout_techitem_desc);
        mid = array.getString(R.styleable.TechItemLayout_techitem_id);
        name = array.getString(R.styleable.TechItemLayout_techitem_name);
        techitem_str = array.getString(R.styleable.TechItemLayout_techitem_str);
        status = array.getBoolean(R.styleable.TechItemLayout_techitem_status,true);
        // Recycling returns the TypedArray to the system, so every value has to be copied out
        // before this line.
        array.recycle();

        init();
    }

    private void init() {
        // attachToRoot is true, so the inflated children become children of this layout and
        // findViewById finds them.
        LayoutInflater.from(getContext()).inflate(R.layout.tech_item, this, true);
        imageView = (ImageView) findViewById(R.id.icon);
        imageView.setImageResource(icon);
        techitemClick = (Button) findViewById(R.id.item_click);
        // With no techitem_str, the button keeps the text defined in the layout.
        if(!TextUtils.isEmpty(techitem_str)){
            techitemClick.setText(techitem_str);
        }
        techitemClick.setEnabled(status);


        TextView tvName = (TextView) findViewById(R.id.name);
        tvName.setText(name);

        TextView tvDesc = (TextView) findViewById(R.id.desc);
        // An empty description is hidden with GONE so it takes no space; nothing in this class
        // shows it again.
        if (TextUtils.isEmpty(desc)) {
            tvDesc.setVisibility(GONE);
        } else {
            tvDesc.setText(desc);
        }
    }

    /**
     * "0" and "3" get the same label, and any other code leaves the text unchanged. The return is
     * true only for "2". The parameter hides the status field, and the enabled state is not
     * touched. A null code throws NullPointerException from the String switch.
     */
    public  boolean  setClickName(String status){
        switch (status){
            case "0":  techitemClick.setText("去认证");
                break;
            case "1": techitemClick.setText("审核中");
                break;
            case "2":  techitemClick.setText("已认证");
                break;
            case "3":   techitemClick.setText("去认证");
                break;
        }
        return  "2".equals(status);

    }
    /**
     * mid must be non-null because of mid.equals. For "1003" the button is hidden but still gets
     * the listener.
     */
    public void setZbStatus(final String mid){
        techitemClick.setText("查看详情");
        if(mid.equals("1003")){
            techitemClick.setVisibility(GONE);
        }
        techitemClick.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = getContext();
                // "12" opens OrderWeightActivity and "11" opens PortfolioActivity, both with the
                // user id under the PortfolioActivity.Uid key and a tracking event. Any other id
                // opens ProjectZBEvaluationActivity with the id under "Mid".
                if ("12".equals(mid)) {
                    Tracker.trackEvent("my-technologyCredit-AnswerTheSingleWeight");
                    Intent intent = new Intent(context, OrderWeightActivity.class);
                    // The uid is read from UserPref at click time, not when setZbStatus is called.
                    intent.putExtra(PortfolioActivity.Uid, UserPref.readUid().getUid());
                    context.startActivity(intent);
                } else if ("11".equals(mid)) {
                    Tracker.trackEvent("my-technologyCredit-individualWorks");
                    Intent intent = new Intent(context, PortfolioActivity.class);
                    intent.putExtra(PortfolioActivity.Uid, UserPref.readUid().getUid());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ProjectZBEvaluationActivity.class);
                    intent.putExtra("Mid", mid);
                    context.startActivity(intent);
                }
            }
        });
    }
    /**
     * The loaded image replaces the icon set from the techitem_icon attribute.
     */
    public void setImageUrl(String url) {
        ImageLoader.with(getContext()).load(url).into(imageView);
    }

    public String getMid() {
        return mid;
    }


    public String getName() {
        return name;
    }

    /**
     * Exposes the button so callers can change it beyond what the setters do.
     */
    public Button getTechitemClick() {
        return techitemClick;
    }
}
