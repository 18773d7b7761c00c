/*
 * Screen that shows a URL with a copy button and a confirm button. Copy puts the URL's text on the
 * clipboard and toasts on success; confirm closes the screen. ButterKnife fills the four view
 * fields before onCreate changes the URL's paint.
 */
package com.galvirex.solutions;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.fast.library.utils.ToolUtils;
import com.galvirex.R;
import com.galvirex.activity.BaseActionActivity;

public class MySettleInActivity extends BaseActionActivity {

    ImageView advisoryCenter;
    TextView url;
    TextView copy;
    Button confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myadvisory);
        ButterKnife.bind(this);
        // Underlines the URL text; setFlags replaces every existing paint flag with this single
        // one.
        url.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The title is set each time the options menu is prepared, not once in onCreate.
        setTitle("入驻解决方案");
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Shared click handler for both bindings. Ids other than copy and confirm fall through the
     * switch and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy:
                // The toast appears only when copyText returns true; a failed copy gives no
                // feedback.
                if (ToolUtils.copyText(this, url.getText().toString())) {
                    ToastHelper.toast("复制成功");
                }
                break;
            case R.id.confirm:
                finish();
                break;
        }
    }
}
