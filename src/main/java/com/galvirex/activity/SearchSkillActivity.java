/*
 * Lets the user pick several skills and returns them to the caller. onCreate reads comma-separated
 * chosen IDs and an optional limit. findViews then builds tags for common skills from embedded
 * JSON, preselects those with matching IDs, and wires live search, which sends typed text to the
 * skill search API with at most one request in flight. Tapping a result, a common skill or the add
 * button goes through addSkill into mDatas, and the selected flow is redrawn from mDatas after
 * each add or removal. Confirm returns the chosen names and IDs as comma-joined "tags" and "ids"
 * extras.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cjoe.utils.ToastHelper;
import com.fast.library.database.CollectionUtil;
import com.fast.library.utils.GsonUtils;
import com.galvirex.R;
import com.galvirex.adapter.TextSearchAdapter;
import com.galvirex.helper.FastClickInterceptor;
import com.galvirex.modelv2.SkillVO;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.KeyWordRequest;
import com.galvirex.netv2.result.TextSearchBody;
import com.galvirex.utils.CoolPublicMethod;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apmem.tools.layouts.FlowLayout;

import retrofit2.Response;

/**
 * 搜索多选技能页面
 */

public class SearchSkillActivity extends CoolBaseActivity {

    /**
     * Extra holding the chosen skill IDs joined by commas; read once in onCreate.
     */
    public static final String EXTRA_INT_SKILLS = "skills";
    /**
     * Extra holding the most skills allowed; addSkill treats zero or a missing value as no limit.
     */
    public static final String EXTRA_INT_MAX_COUNT = "maxCount";

    ImageView topLeftBtn;
    EditText etSearch;
    TextView tvConfirm;
    FlowLayout mSelectedSkillsView;
    /**
     * Chosen skills in selection order; both the selected flow and the confirm result are built
     * from this list.
     */
    private List<SkillVO> mDatas = new ArrayList<>();
    FlowLayout selectedAlwaysSkills;
    ListView lv;
    View skillsll;
    TextView tvAdd;

    private TextSearchAdapter mAdapter;
    /**
     * Common skills as a JSON array of skillID/skillName pairs, parsed into SkillVO in findViews
     * to build the tappable tags.
     */
    private String alwaysSkill = "[{\"skillID\":\"2229\",\"skillName\":\"iOS\"},{\"skillID\":\"5025\",\"skillName\":\"Javascript\"},{\"skillID\":\"5026\",\"skillName\":\"CSS\"},{\"skillID\":\"5031\",\"skillName\":\"react/reactjs\"},{\"skillID\":\"5056\",\"skillName\":\"Java\"},{\"skillID\":\"5058\",\"skillName\":\"MySQL\"},{\"skillID\":\"5059\",\"skillName\":\"Python\"},{\"skillID\":\"5060\",\"skillName\":\"C++\"},{\"skillID\":\"5063\",\"skillName\":\"C\"},{\"skillID\":\"5066\",\"skillName\":\"Oracle\"},{\"skillID\":\"5068\",\"skillName\":\"Spring\"},{\"skillID\":\"5106\",\"skillName\":\"windows\"},{\"skillID\":\"5161\",\"skillName\":\"Axure\"},{\"skillID\":\"5162\",\"skillName\":\"Photoshop\"},{\"skillID\":\"5164\",\"skillName\":\"Sketch\"},{\"skillID\":\"5166\",\"skillName\":\"墨刀\"},{\"skillID\":\"5193\",\"skillName\":\"Android\"},{\"skillID\":\"5316\",\"skillName\":\"html\"},{\"skillID\":\"11815\",\"skillName\":\"PHP\"}]";

    private int mMaxCount;
    /**
     * Starts empty so the concatenation in onCreate yields a string; a missing extra appends
     * "null", which matches none of the numeric IDs.
     */
    private String choseSkills = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_skill);
        ButterKnife.bind(this);
        choseSkills = choseSkills + getIntent().getStringExtra(EXTRA_INT_SKILLS);
        mMaxCount = getIntent().getIntExtra(EXTRA_INT_MAX_COUNT, 0);
        findViews();
    }

    private void findViews() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence.toString())) {
                    lv.setVisibility(View.VISIBLE);
                    // Typing searches when fastClickInterceptor lets it through. A change it
                    // holds back is searched once the interval has passed (a later change puts
                    // that off again), and one made while a request is pending when it returns.
                    if (!fastClickInterceptor.shouldIntercept()) {
                        searchAuto(charSequence.toString());
                    } else {
                        etSearch.removeCallbacks(searchLatest);
                        etSearch.postDelayed(searchLatest, 1000);
                    }
                } else {
                    lv.setVisibility(View.GONE);
                    tvAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etSearch.setDrawingCacheBackgroundColor(Color.WHITE);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int actionId, KeyEvent event) {
                // The keyboard's search action calls search. Empty text is consumed without a
                // request, and other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString();
                    if (TextUtils.isEmpty(keyword))
                        return true;
                    search(keyword);
                    return true;
                }
                return false;
            }
        });

        // tvAdd doubles as the list's empty view, so an empty result shows the button for adding
        // the typed text as a custom skill.
        lv.setEmptyView(tvAdd);


        // Split once before the loop; e.g. "5056,5059" gives {"5056","5059"}, so Java and Python
        // start selected.
        final String[] chosenSkillIds = choseSkills.split(",");
        List<SkillVO> skillList = GsonUtils.toList(alwaysSkill, SkillVO.class);
        {
            for (SkillVO vo : skillList) {
                final String skillID = vo.skillID;
                final String skillName = vo.skillName;
                TextView tag = (TextView) LayoutInflater.from(this)
                        .inflate(R.layout.item_recruit_new_skill_check, selectedAlwaysSkills, false);
                tag.setText(skillName);
                tag.setTag(skillID);
                selectedAlwaysSkills.addView(tag);
                tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addSkill(skillID, skillName);
                    }
                });

                // Preselection goes through addSkill, so the limit and duplicate checks apply to
                // it too.
                for (String id : chosenSkillIds) {
                    if (id.equals(skillID)) {
                        addSkill(skillID, skillName);
                    }
                }
            }
        }

        // The adapter holds the latest search results; a tapped row's id and name are added as a
        // skill.
        mAdapter = new TextSearchAdapter(this);
        lv.setAdapter(mAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TextSearchBody item = (TextSearchBody) adapterView.getAdapter().getItem(i);
                addSkill(item.getId(), item.getName());
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left_btn:
                finish();
                break;
            case R.id.tv_confirm:
                // With nothing chosen it shows a toast and stays open. Otherwise it builds
                // parallel comma-joined strings: e.g. Java (5056) followed by a custom skill X
                // gives tags "Java,X" and ids "5056,".
                if (mDatas != null && mDatas.size() > 0) {
                    String lastSkills = "";
                    String lastSkillId = "";
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (TextUtils.isEmpty(lastSkills)) {
                            lastSkills = lastSkills + mDatas.get(i).getName();
                            lastSkillId = lastSkillId + mDatas.get(i).getId();
                        } else {
                            lastSkills = lastSkills + "," + mDatas.get(i).getName();
                            lastSkillId = lastSkillId + "," + mDatas.get(i).getId();
                        }
                    }
                    Intent data = new Intent();
                    data.putExtra("tags", lastSkills);
                    data.putExtra("ids", lastSkillId);
                    setResult(RESULT_OK, data);
                    finish();
                } else
                    ToastHelper.toast("未选择任何技能");
                break;
            case R.id.tv_add:
                // Adds the typed text as a custom skill with an empty ID, which addSkill never
                // treats as a duplicate.
                addSkill("", etSearch.getText().toString());
                break;
        }
    }


    FastClickInterceptor fastClickInterceptor = new FastClickInterceptor();

    /**
     * Explicit search from the keyboard action. It passes through the same single-request gate as
     * typing, so while a request is pending it is dropped unless searchLatest finds different text
     * when the response arrives.
     */
    public void search(String keyword) {
        CoolPublicMethod.hintKbTwo(this);
        searchAuto(keyword);
    }


    /**
     * Allows one request in flight. Calls made while one is pending are dropped, not queued, and
     * both success and failure reopen the gate and then search the box's text if it has changed.
     */
    private boolean canSearch = true;
    private String searchedKeyword;

    /**
     * Searches the box's text unless it is empty or the keyword last sent.
     */
    private final Runnable searchLatest = new Runnable() {
        @Override
        public void run() {
            String text = etSearch.getText().toString();
            if (!TextUtils.isEmpty(text) && !text.equals(searchedKeyword)) {
                searchAuto(text);
            }
        }
    };

    public void searchAuto(String keyword) {
        if (!canSearch) {
            return;
        }
        // The gate closes and the keyword is recorded before enqueuing, so searchLatest can tell
        // whether the box changed in the meantime.
        canSearch = false;
        searchedKeyword = keyword;
        KeyWordRequest request = new KeyWordRequest();
        request.keyword = keyword;
        ApiV2.BaseCallback<BaseResulty<List<TextSearchBody>>> callback = new ApiV2.BaseCallback<BaseResulty<List<TextSearchBody>>>() {

            @Override
            public void success(BaseResulty<List<TextSearchBody>> baseResulty, Response response) {
                super.success(baseResulty, response);
                // Results replace the list only on status 1; any other status keeps the old rows.
                if (baseResulty.getStatus() == 1) {
                    List<TextSearchBody> data = baseResulty.getData();
                    mAdapter.setContent(data);
                }
                // The gate reopens before searchLatest runs; otherwise its searchAuto call would
                // return at once.
                canSearch = true;
                searchLatest.run();
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                canSearch = true;
                searchLatest.run();
            }
        };
        ApiV2.getService().simple_data_select_skill(request.getMap()).enqueue(callback);
    }


    /**
     * Appends a skill unless the limit is reached or a non-empty ID is already chosen; e.g. with a
     * limit of 3 and three chosen, a fourth shows the limit toast. Entries with empty IDs are
     * never deduplicated. On success it clears the box, which also fires onTextChanged with empty
     * text, hides the list and the add button, and redraws the chosen tags.
     */
    private void addSkill(String id, String name) {
        if (mMaxCount > 0 && mDatas.size() >= mMaxCount) {
            ToastHelper.toast(String.format(Locale.ENGLISH, "最多选择%d个", mMaxCount));
            return;
        }
        if (!id.isEmpty()) {
            for (SkillVO vo : mDatas) {
                if (id.equals(vo.getId())) { //已经存在
                    return;
                }
            }
        }
        mDatas.add(new SkillVO(id, name));
        etSearch.setText("");
        lv.setVisibility(View.GONE);
        tvAdd.setVisibility(View.GONE);
        refreshSelectedSkills();
    }

    /**
     * Rebuilds every tag from mDatas rather than patching the flow. Each tag carries its SkillVO
     * as its tag, so a click removes that exact object, and an empty list hides the flow.
     */
    private void refreshSelectedSkills() {
        mSelectedSkillsView.removeAllViews();
        if (CollectionUtil.isEmpty(mDatas)) {
            mSelectedSkillsView.setVisibility(View.GONE);
            return;
        }
        mSelectedSkillsView.setVisibility(View.VISIBLE);
        for (SkillVO vo : mDatas) {
            TextView tag = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.item_recruit_new_skill_check, mSelectedSkillsView, false);
            tag.setText(vo.getName());
            tag.setSelected(true);
            tag.setTag(vo);
            mSelectedSkillsView.addView(tag);
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeSkill((SkillVO) v.getTag());
                }
            });
        }
    }

    private void removeSkill(SkillVO vo) {
        mDatas.remove(vo);
        refreshSelectedSkills();
    }

}
