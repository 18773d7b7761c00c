/*
 * Edits the company's basic details and lists its team members, products, milestones and media
 * reports. On create it draws the four sections empty, then two requests fill the text fields and
 * the lists, and each reply redraws only what it carries. Tapping a section header or row opens
 * that section's editor with a copy of the whole list, and the list the editor returns replaces
 * the local one before the sections are redrawn. The title bar's right button saves the four text
 * fields and closes the screen once the server reports status 1.
 */
package com.galvirex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.bean.CompanySetpInfo;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.CompanyInfoSaveAllVO;
import com.galvirex.modelv2.CompanyMediaReportVO;
import com.galvirex.modelv2.CompanyMemberVO;
import com.galvirex.modelv2.CompanyProductVO;
import com.galvirex.modelv2.CompanyProgressVO;
import com.galvirex.modelv2.GetCompanyInfoVO;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.CompanyInfoRequest;
import com.galvirex.netv2.request.GetCompanyInfoRequest;
import com.google.gson.JsonObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * 企业信息：编辑公司基本信息（全称、简称、网址、介绍），并管理团队成员、产品、发展历程和媒体报道
 * （各自的编辑页 AddCompany*Activity 保存整张列表后带回）。基本信息保存成功后 RESULT_OK 返回。
 */
public class CompanyInfoActivity extends CoolBaseActivity {

    /**
     * SwitchRoleActivity 用这个请求码等结果，成功后再切换身份。
     */
    public static final int REQUEST_CODE = 5372;

    /**
     * Request codes for the four editors, separate from REQUEST_CODE, which callers use for this
     * screen itself; onActivityResult maps each code back to the list it replaces.
     */
    private static final int REQUEST_MEMBER = 1;
    private static final int REQUEST_PRODUCT = 2;
    private static final int REQUEST_PROGRESS = 3;
    private static final int REQUEST_NEWS = 4;

    private EditText mEtName;
    private EditText mEtShortName;
    private EditText mEtWebsite;
    private EditText mEtDescription;
    private LinearLayout mLlSections;

    /**
     * Filled from the base-info reply and passed to every editor and to the save request; it stays
     * null until a reply gives a non-empty id.
     */
    private String mCompanyId;
    /**
     * Never null after create or a list reply, because null lists from the server become empty
     * ones, so showSections iterates without checks.
     */
    private List<CompanyMemberVO> mMembers = new ArrayList<>();
    private List<CompanyProductVO> mProducts = new ArrayList<>();
    private List<CompanyProgressVO> mProgress = new ArrayList<>();
    private List<CompanyMediaReportVO> mNews = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_company_info);
        setmTopTitle("企业信息");
        setTvRight("保存");
        setmTvRightVisible(View.VISIBLE);
        mEtName = findViewById(R.id.et_company_name);
        mEtShortName = findViewById(R.id.et_company_short_name);
        mEtWebsite = findViewById(R.id.et_company_website);
        mEtDescription = findViewById(R.id.et_company_description);
        mLlSections = findViewById(R.id.ll_company_sections);
        // Draws the four sections with empty lists right away, so the add headers work before the
        // list reply arrives.
        showSections();
        loadBaseInfo();
        loadCompanyLists();
    }

    private void loadBaseInfo() {
        ApiV2.getService().getCurrentStep(new RequestBuilder().build()).enqueue(new ApiV2.BaseCallback<BaseResulty<CompanySetpInfo>>() {
            @Override
            public void success(BaseResulty<CompanySetpInfo> result, Response response) {
                super.success(result, response);
                // A reply can arrive after the screen has finished; this check keeps it from
                // writing into a closed screen's views.
                if (!isActivityValid()) return;
                if (result.getStatus() == 1 && result.getData() != null && result.getData().com_info != null) {
                    CompanySetpInfo.ComInfoBean info = result.getData().com_info;
                    // An empty id leaves mCompanyId unchanged instead of overwriting it.
                    if (!TextUtils.isEmpty(info.id)) {
                        mCompanyId = info.id;
                    }
                    mEtName.setText(info.name);
                    mEtShortName.setText(info.short_name);
                    mEtWebsite.setText(info.website);
                    mEtDescription.setText(info.description);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    private void loadCompanyLists() {
        GetCompanyInfoRequest request = new GetCompanyInfoRequest();
        request.company_id = mCompanyId;
        ApiV2.getService().get_company_info(request.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<GetCompanyInfoVO>>() {
            @Override
            public void success(BaseResulty<GetCompanyInfoVO> result, Response response) {
                super.success(result, response);
                if (!isActivityValid()) return;
                GetCompanyInfoVO info = result.getData();
                // Only status 1 with data replaces the lists; any other reply leaves the current
                // lists on screen.
                if (result.getStatus() == 1 && info != null) {
                    mMembers = info.getMember() == null ? new ArrayList<>() : info.getMember();
                    mProducts = info.getProduct() == null ? new ArrayList<>() : info.getProduct();
                    mProgress = info.getProgress() == null ? new ArrayList<>() : info.getProgress();
                    mNews = info.getMedia_report() == null ? new ArrayList<>() : info.getMedia_report();
                    showSections();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    /**
     * 四个分组：标题（添加）和已有条目，点条目编辑。
     */
    private void showSections() {
        // Each call adds every header and row again, so without this clear a redraw would stack a
        // second copy below the first.
        mLlSections.removeAllViews();
        List<String> memberNames = new ArrayList<>();
        for (CompanyMemberVO member : mMembers) {
            // Row text joins two fields with two spaces, e.g. name A and title B show as "A  B".
            // The sections keep this order: members, products, milestones, media.
            memberNames.add(member.getName() + "  " + member.getTitle());
        }
        addSection("团队成员", memberNames, AddCompanyEnginnerActivity.class, "memberList", mMembers, REQUEST_MEMBER);
        List<String> productNames = new ArrayList<>();
        for (CompanyProductVO product : mProducts) {
            productNames.add(product.getTitle());
        }
        addSection("产品", productNames, AddCompanyProductActivity.class, "productList", mProducts, REQUEST_PRODUCT);
        List<String> progressNames = new ArrayList<>();
        for (CompanyProgressVO progress : mProgress) {
            progressNames.add(progress.getDate() + "  " + progress.getTitle());
        }
        addSection("发展历程", progressNames, AddCompanyHistoryActivity.class, "progressList", mProgress, REQUEST_PROGRESS);
        List<String> newsNames = new ArrayList<>();
        for (CompanyMediaReportVO news : mNews) {
            newsNames.add(news.getDate() + "  " + news.getTitle());
        }
        addSection("媒体报道", newsNames, AddCompanyNewsActivity.class, "newsList", mNews, REQUEST_NEWS);
    }

    private void addSection(String title, List<String> items, final Class<? extends Activity> editor,
                            final String listKey, final List<? extends Serializable> list, final int requestCode) {
        // 16dp in pixels. At density 2 this is 32 px, which gives the header a 16 px top margin
        // and each row 24 px of vertical padding.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        // The count comes from items, e.g. two members give "团队成员（2）    + 添加".
        TextView header = newRow(title + "（" + items.size() + "）    + 添加", padding);
        header.setTextColor(Color.parseColor("#308EFF"));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = padding / 2;
        mLlSections.addView(header, params);
        // The header passes position -1 for a new entry, and rows pass their index. The lambdas
        // hold the list object current at this draw; every list replacement is followed by a
        // redraw, so they never keep an old list.
        header.setOnClickListener(v -> openEditor(editor, listKey, list, -1, requestCode));
        for (int i = 0; i < items.size(); i++) {
            // A final copy of i, because a lambda may only capture effectively final locals.
            final int position = i;
            TextView row = newRow(items.get(i), padding);
            mLlSections.addView(row);
            row.setOnClickListener(v -> openEditor(editor, listKey, list, position, requestCode));
        }
    }

    private TextView newRow(String text, int padding) {
        TextView row = new TextView(this);
        row.setBackgroundColor(Color.WHITE);
        row.setPadding(padding, padding * 3 / 4, padding, padding * 3 / 4);
        row.setTextColor(Color.parseColor("#333333"));
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        row.setText(text);
        return row;
    }

    private void openEditor(Class<? extends Activity> editor, String listKey, List<? extends Serializable> list,
                            int position, int requestCode) {
        Intent intent = new Intent(this, editor);
        intent.putExtra("company_id", mCompanyId);
        intent.putExtra("position", position);
        // The list goes as a fresh ArrayList, which is Serializable, so putExtra accepts it
        // whatever List type the field holds. The editor returns the whole list under the same
        // key.
        intent.putExtra(listKey, new ArrayList<>(list));
        startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor, or one that returns no data, leaves the lists as they are.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_MEMBER:
                mMembers = (List<CompanyMemberVO>) data.getSerializableExtra("memberList");
                break;
            case REQUEST_PRODUCT:
                mProducts = (List<CompanyProductVO>) data.getSerializableExtra("productList");
                break;
            case REQUEST_PROGRESS:
                mProgress = (List<CompanyProgressVO>) data.getSerializableExtra("progressList");
                break;
            case REQUEST_NEWS:
                mNews = (List<CompanyMediaReportVO>) data.getSerializableExtra("newsList");
                break;
            // Unknown request codes return before the redraw, so only an editor result rebuilds
            // the sections.
            default:
                return;
        }
        showSections();
    }

    @Override
    protected void onRightClick(View view) {
        String name = mEtName.getText().toString().trim();
        // The full name is the only required field; the others may be sent empty, and all four are
        // trimmed.
        if (TextUtils.isEmpty(name)) {
            ToastHelper.toast("请填写公司全称");
            return;
        }
        // The four fields go as one JSON text in base, e.g. {"name":"…","short_name":"",…}. Here
        // the request gets only company_id and base.
        JsonObject base = new JsonObject();
        base.addProperty("name", name);
        base.addProperty("short_name", mEtShortName.getText().toString().trim());
        base.addProperty("website", mEtWebsite.getText().toString().trim());
        base.addProperty("description", mEtDescription.getText().toString().trim());
        CompanyInfoRequest request = new CompanyInfoRequest();
        request.company_id = mCompanyId;
        request.base = base.toString();
        // Shown before the request. finishWhenSaved hides it on a reply, the failure branch on an
        // error, and onDestroy if the screen has already gone.
        showProgressDialog("保存中...");
        ApiV2.getService().company_info_save_all(request.getMap()).enqueue(new ApiV2.BaseCallback<BaseResulty<CompanyInfoSaveAllVO>>() {
            @Override
            public void success(BaseResulty<CompanyInfoSaveAllVO> result, Response response) {
                super.success(result, response);
                if (!isActivityValid()) return;
                finishWhenSaved(result, "保存成功", null);
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (!isActivityValid()) return;
                hideProgressDialog();
            }
        });
    }

    /**
     * Callers open the screen through this, so its result comes back under REQUEST_CODE.
     */
    public static void startActivityForResult(Activity activity) {
        activity.startActivityForResult(new Intent(activity, CompanyInfoActivity.class), REQUEST_CODE);
    }
}
