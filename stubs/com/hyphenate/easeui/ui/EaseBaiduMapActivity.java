// Stand-in for EaseUI's EaseBaiduMapActivity (the Hyphenate UI kit, not served; its map and location
// services cannot be reached here): picking a place gets no location fix, so the screen closes at
// once without a result.
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class EaseBaiduMapActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "无法获取位置", Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }
}
