/*
 * A text editor screen that returns its result through a callback instead of an activity result.
 * startActivity stores the Delegate in a static map under a generated id and puts only that id,
 * title, initial text and hint in the Intent. onCreate reads them back, and the save menu item
 * looks the delegate up by id and finishes when onSave returns true. onDestroy removes the entry
 * only when the screen is finishing. When the title equals EditEmploymentActivity.EditEmployTag, a
 * character counter and a length cap are added.
 */
package com.galvirex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galvirex.R;
import com.galvirex.activity.BaseSwipeActivity;
import com.galvirex.employment.EditEmploymentActivity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SimpleTextEditActivity extends BaseSwipeActivity {

    /**
     * onSave receives the editor text with leading and trailing whitespace trimmed.
     */
    public interface Delegate {
        /**
         * 返回 true 表示关闭当前acitivty
         */
        boolean onSave(String s);
    }

    private static final String EXTRA_STR_REQUEST_ID = "requestId";
    private static final String EXTRA_STR_TITLE = "title";
    private static final String EXTRA_STR_INIT_CONTENT = "initText";
    private static final String EXTRA_STR_HINT = "hint";

    /**
     * An entry lives from startActivity until the activity holding that id finishes; a copy
     * recreated on rotation keeps it.
     */
    private static final Map<String, Delegate> DELEGATES = new ConcurrentHashMap<>();
    EditText mEtContent;
    TextView textCount;
    LinearLayout addEmployment;

    private String title;
    /**
     * Only enforced by the watcher, which is attached in employment mode only.
     */
    private int maxLength = 5000;
    private String mRequestId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRequestId = getIntent().getStringExtra(EXTRA_STR_REQUEST_ID);
        title = getIntent().getStringExtra(EXTRA_STR_TITLE);
        setTitle(title);

        setContentView(R.layout.activity_simple_text_edit);
        ButterKnife.bind(this);

        boolean edit = EditEmploymentActivity.EditEmployTag.equals(title);
        if (edit) {//只有简历的工作经历增加字符统计
            // Inside this branch edit is true, so both views are always made visible here.
            addEmployment.setVisibility(edit ? View.VISIBLE : View.GONE);
            textCount.setVisibility(edit ? View.VISIBLE : View.GONE);

            mEtContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(final Editable s) {
                    //输入的字符个数
                    String charSequence = s.toString();
                    // An emptied field returns early, so the counter keeps showing its last value.
                    if (TextUtils.isEmpty(charSequence)) {
                        return;
                    }

                    int textNum = charSequence.length();
                    if (textNum > maxLength) {
                        // Deleting the excess fires this watcher again with exactly maxLength
                        // characters, which then updates the counter. For example, pasting up to
                        // 5003 characters drops the last 3 and then shows "5000/5000".
                        s.delete(maxLength, textNum);
                    } else {
                        String strHint = textNum + "/" + maxLength;
                        // Counts the digits before the slash so only the current count is
                        // coloured; "123/5000" colours the first 3 characters.
                        int length = strHint.split("/")[0].length();
                        SpannableString styledText = new SpannableString(strHint);
                        styledText.setSpan(new ForegroundColorSpan(0xff222222), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textCount.setText(styledText);
                    }
                }
            });
        }

        String initText = getIntent().getStringExtra(EXTRA_STR_INIT_CONTENT);
        // append leaves the cursor after the initial text.
        mEtContent.append(initText);
        mEtContent.setHint(getIntent().getStringExtra(EXTRA_STR_HINT));

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_simple_text_edit, menu);
        // The same item reads "保存" in employment mode and "完成" otherwise.
        menu.findItem(R.id.action_save).setTitle(EditEmploymentActivity.EditEmployTag.equals(title) ? "保存" : "完成");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_save) {
            // The id comes from the Intent, so the lookup still works after the activity is
            // recreated.
            Delegate delegate = DELEGATES.get(mRequestId);
            if (delegate.onSave("" + mEtContent.getText().toString().trim())) {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Drops the delegate reference when this screen ends, not when it is recreated.
        if (isFinishing()) {
            // Skipped on recreation, such as rotation, so the new instance can still find its
            // delegate.
            DELEGATES.remove(mRequestId);
        }
        super.onDestroy();
    }

    public static void startActivity(Context context, String title, String initContent, String hint, Delegate delegate) {
        // The id is the milliseconds since boot, as a decimal string.
        String requestId = String.valueOf(SystemClock.elapsedRealtime());

        // Stored before the activity starts so the entry exists by the time onCreate reads the id.
        DELEGATES.put(requestId, delegate);

        Intent intent = new Intent(context, SimpleTextEditActivity.class);
        intent.putExtra(EXTRA_STR_REQUEST_ID, requestId);
        intent.putExtra(EXTRA_STR_TITLE, title);
        intent.putExtra(EXTRA_STR_INIT_CONTENT, initContent);
        intent.putExtra(EXTRA_STR_HINT, hint);
        context.startActivity(intent);
    }
}
