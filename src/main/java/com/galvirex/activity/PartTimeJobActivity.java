/*
 * Shows one part-time job posting, fetched by the recruit id passed in the launching intent, and
 * lets the user apply for it, bookmark it, share it or report its owner. onCreate binds the views
 * and starts loadData(), whose response fills partTimeBean. The apply, report, share and
 * menu-visibility handlers all read that field, and each skips its work while it is still null.
 * Applying goes through onClick, which checks login, the user's direction and the posting's VIP
 * flag before deliver() posts the application, with dialogs for the mismatch and non-VIP cases.
 * Bookmark state arrives asynchronously from the CollectionUtils instance through hasCollectted()
 * and is handed back when the bookmark item is tapped.
 */
package com.galvirex.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.cjoe.utils.ToastHelper;
import com.galvirex.R;
import com.galvirex.bean.PartTimeBean;
import com.galvirex.bean.SkillsBean;
import com.galvirex.constants.Uris;
import com.galvirex.helper.UmengShareHelper;
import com.galvirex.helper.UserPref;
import com.galvirex.http.RequestBuilder;
import com.galvirex.modelv2.User;
import com.galvirex.modelv2.UserHome;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ToUserRequest;
import com.galvirex.utils.CollectionUtils;
import com.galvirex.utils.GlideImageLoader;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.widget.BottomView;
import com.umeng.socialize.media.UMImage;

import java.util.List;

import retrofit2.Response;

/**
 * Implements the CollectionUtils listener so the bookmark lookup started in onCreateOptionsMenu
 * can report back through hasCollectted().
 */
public class PartTimeJobActivity extends BaseSwipeActivity implements CollectionUtils.CollectionsListener {

    /**
     * Job details from the last successful loadData(). It stays null until then, or if the
     * response carried no data.
     */
    private PartTimeBean partTimeBean;
    /**
     * Posting id from the "recruitId" intent extra. It is the only parameter of the load and apply
     * requests and the key for bookmarking.
     */
    private String recruitId;
    private AppCompatTextView tvJob;
    private AppCompatTextView tvSalary;
    private AppCompatTextView tvSkillContext;
    private AppCompatTextView tvName;
    private AppCompatTextView tvExperienceContext;
    private AppCompatTextView tvOnline;
    private AppCompatTextView tvCom;
    private AppCompatTextView tvData;
    private AppCompatImageView ivHead;
    private AppCompatTextView tvOrder;
    private AppCompatTextView tvMore;
    private Toolbar toolbar;
    /**
     * Bookmark menu item, captured in onCreateOptionsMenu so CollectionUtils can be given it for
     * both the state lookup and the toggle.
     */
    private MenuItem mMenuItemCollect;
    /**
     * Last bookmark state reported through hasCollectted(). It is false until that callback
     * arrives.
     */
    private boolean hasCollectted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSetting("#FFFFFF");
        setContentView(R.layout.activity_parttimejob);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A single space as the title keeps the toolbar without showing the default activity
        // label.
        getSupportActionBar().setTitle(" ");

        recruitId = getIntent().getStringExtra("recruitId");
        tvJob = findViewById(R.id.tv_job);
        tvSalary = findViewById(R.id.tv_salary);
        tvSkillContext = findViewById(R.id.tv_skill_context);
        tvName = findViewById(R.id.tv_name);
        tvExperienceContext = findViewById(R.id.tv_experience_context);
        tvOnline = findViewById(R.id.tv_online);
        tvCom = findViewById(R.id.tv_com);
        tvData = findViewById(R.id.tv_data);
        ivHead = findViewById(R.id.iv_head);
        tvOrder = findViewById(R.id.tv_order);
        tvMore = findViewById(R.id.tv_more);
        // Both buttons route to this activity's onClick.
        tvOrder.setOnClickListener(this);
        tvMore.setOnClickListener(this);

        // An empty or missing id shows an error toast and closes the screen. finish() does not
        // return early, so the listener registration and loadData() below still run.
        if (TextUtils.isEmpty(recruitId)) {
            ToastHelper.toast("数据错误");
            finish();
        }
        CollectionUtils.getInstance().setCollectionsListener(this);
        loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_more:
                // The more button opens the VIP center page in WebActivity without any login
                // check.
                WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
                break;
            case R.id.tv_order:
                // Applying continues only when hintLogin returns true, and only once the posting
                // has loaded.
                if (GalvirexUtil.hintLogin(getContext())) {
                    if (partTimeBean != null) {
                        User user = UserPref.readUserInfo();
                        // A mismatch between the user's direction_op and the posting's direction
                        // id opens the jobNoSame confirmation instead of applying. Its positive
                        // button calls deliver() directly.
                        if (!user.getDirection_op().equals(partTimeBean.getDirectionId())) {
                            jobNoSame(this);
                        } else {
                            // Postings whose is_vip is "1" accept only VIP users, and others get
                            // the noVip dialog. Any other value, or a VIP user, applies at once.
                            if (partTimeBean.getIs_vip().equals("1")) {
                                if (!user.isVip()) {
                                    noVip(this);
                                } else {
                                    deliver();
                                }
                            } else {
                                deliver();
                            }
                        }
                    }
                }
                break;
        }
    }

    private void loadData() {
        // The progress dialog is hidden in both callbacks unless the activity has been destroyed
        // by then.
        showProgressDialog("加载中...");
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("recruitId", recruitId);
        ApiV2.getService().getPratTimeJob(requestBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<PartTimeBean>>() {
            @Override
            public void success(BaseResulty<PartTimeBean> partTimeBeanBaseResulty, Response response) {
                super.success(partTimeBeanBaseResulty, response);
                // The response can arrive after the screen is gone. Returning early keeps the
                // callback from touching the views of a destroyed activity.
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (partTimeBeanBaseResulty.isSuccess()) {
                    partTimeBean = partTimeBeanBaseResulty.getData();
                    // A successful response without data leaves the views unfilled and
                    // partTimeBean null.
                    if (partTimeBean == null) {
                        return;
                    }
                    List<SkillsBean> skills = partTimeBean.getSkills();
                    // An applicationState of "1" means the user has already applied, so the button
                    // becomes non-clickable with the dimmed background. Any other value re-enables
                    // it, so the button reflects the server state after each load.
                    boolean isDel = partTimeBean.getApplicationState().equals("1");
                    if (isDel) {
                        tvOrder.setText("已申请接单");
                        tvOrder.setClickable(false);
                        tvOrder.setBackground(getResources().getDrawable(R.drawable.bg_7f308e));
                    } else {
                        tvOrder.setText("申请接单");
                        tvOrder.setBackground(getResources().getDrawable(R.drawable.bg_308eff));
                        tvOrder.setClickable(true);
                    }

                    // Joins skill names with "、" only between items. For example, Java, Kotlin,
                    // SQL gives "Java、Kotlin、SQL". An empty list gives an empty string.
                    StringBuilder skill = new StringBuilder();
                    for (int i = 0; i < skills.size(); i++) {
                        SkillsBean skillsBean = skills.get(i);
                        if (i == skills.size() - 1) {
                            skill.append(skillsBean.getName());
                        } else {
                            skill.append(skillsBean.getName() + "、");
                        }
                    }
                    tvJob.setText(partTimeBean.getTitle());
                    tvSalary.setText(partTimeBean.getSalaryName());
                    tvSkillContext.setText(skill.toString());
                    tvExperienceContext.setText(partTimeBean.getExperienceName());
                    tvName.setText(partTimeBean.getOwnerInfo().getNickname());
                    // The owner avatar is drawn as a circle, with bg_round as the placeholder.
                    GlideImageLoader.create(ivHead).loadCircleImage(partTimeBean.getOwnerInfo().getIconUrl(), R.drawable.bg_round);
                    tvOnline.setText(partTimeBean.getLineStatus());
                    tvCom.setText(partTimeBean.getCompanyInfo().getName());
                    tvData.setText(partTimeBean.getDescription());
                }
            }

            // On failure only the dialog is dismissed, and the views keep whatever they showed
            // before.
            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        });
    }

    /**
     * Submits an application for recruitId. The result is handled by its status code rather than
     * by isSuccess().
     */
    private void deliver() {
        showProgressDialog("加载中...");
        RequestBuilder requestBuilder = new RequestBuilder();
        requestBuilder.put("recruitId", recruitId);
        ApiV2.getService().getDeliver(requestBuilder.build()).enqueue(new ApiV2.BaseCallback<BaseResulty<Object>>() {
            @Override
            public void success(BaseResulty<Object> partTimeBeanBaseResulty, Response response) {
                super.success(partTimeBeanBaseResulty, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                // Status 1 marks the button as applied, the same way loadData does for
                // applicationState "1". Status 5000 opens tipOpenVip. Any other code only closes
                // the progress dialog.
                switch (partTimeBeanBaseResulty.getStatus()) {
                    case 1:
                        tvOrder.setText("已申请接单");
                        tvOrder.setClickable(false);
                        tvOrder.setBackground(getResources().getDrawable(R.drawable.bg_7f308e));
                        break;
                    // daily application limit reached
                    case 5000:
                        tipOpenVip(PartTimeJobActivity.this);
                        break;
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recruit_detail, menu);
        mMenuItemCollect = menu.findItem(R.id.action_collect);
        // The bookmark lookup needs the inflated menu item, so it starts here rather than in
        // onCreate. Its answer comes back through hasCollectted().
        if (recruitId != null) {
            CollectionUtils.getInstance().isCollectted(this, recruitId, CollectionUtils.CollectionType.RECRUIT, mMenuItemCollect);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        // Until the posting has loaded, the menu keeps the visibility it was inflated with.
        if (partTimeBean == null || menu == null) {
            return true;
        }
        MenuItem item = menu.findItem(R.id.action_accusation);
        // The report item is shown only to a logged-in user viewing someone else's posting. For
        // example, it is hidden when the stored user's uid equals the posting's uid.
        boolean visible = (!UserPref.isLogin() || UserPref.readUserInfo().getUid().equals(partTimeBean.getUid())) ? false : true;
        item.setVisible(visible);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_accusation) {
            // Reporting needs the owner's uid, so the tap is consumed but ignored before the
            // posting loads.
            if (partTimeBean != null) {
                accusation();
            }
            return true;
        } else if (id == R.id.action_collect) {
            // Hands over the cached state from hasCollectted(), together with the menu item, so
            // CollectionUtils works from what it last reported.
            CollectionUtils.getInstance().collection_center_create(this, recruitId, CollectionUtils.CollectionType.RECRUIT, mMenuItemCollect, hasCollectted);
            return true;
        } else if (id == R.id.action_share) {
            // Share data is built from the posting's title, description, link and owner avatar.
            // Unlike the other two branches, this one then falls through to the super call.
            if (partTimeBean != null) {
                UmengShareHelper.ShareData shareData = new UmengShareHelper.ShareData();
                shareData.setTitle(partTimeBean.getTitle());
                shareData.setContent(partTimeBean.getDescription());
                shareData.setUrl(partTimeBean.getLink());
                shareData.setUmImage(new UMImage(getActivity(), partTimeBean.getOwnerInfo().getIconUrl()));
                shareData.setType(2);
                showShare(shareData);
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Fetches the posting owner's home-page info by uid. AccusationActivity opens with that basic
     * info and a source label only when the response succeeds.
     */
    private void accusation() {
        showProgressDialog(false);
        ToUserRequest request = new ToUserRequest();
        request.uid = partTimeBean.getUid();
        ApiV2.BaseCallback callback = new ApiV2.BaseCallback<BaseResulty<UserHome>>() {
            @Override
            public void success(BaseResulty<UserHome> result, Response response) {
                super.success(result, response);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
                if (result.isSuccess()) {
                    // The label passed here is the fixed source name for reports started from this
                    // screen.
                    AccusationActivity.start(PartTimeJobActivity.this, result.getData().getBasic_info(), "兼职详情");
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                if (isDestroy) {
                    return;
                }
                hideProgressDialog();
            }
        };
        ApiV2.getService().user_get_home_page_info(request.getMap()).enqueue(callback);
    }

    @Override
    public void hasCollectted(Boolean hasCollectted) {
        this.hasCollectted = hasCollectted;
    }

    /**
     * Opens a bottom sheet of share targets. Each button runs its action with the same ShareData
     * and then dismisses the sheet.
     */
    private void showShare(final UmengShareHelper.ShareData data) {
        final BottomView bottomView = new BottomView(this, R.style.BottomScheme, R.layout.dialog_share);
        bottomView.setAnimation(R.style.AnimationBottomFade);
        bottomView.showBottomView(true);
        bottomView.getView().findViewById(R.id.more_weixin).setOnClickListener(view1 -> {
            new UmengShareHelper(getActivity()).wxShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_circle).setOnClickListener(view1 -> {
            new UmengShareHelper(getActivity()).wxCircleShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sina).setOnClickListener(view1 -> {
            new UmengShareHelper(getActivity()).sinaShare(data,  true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_qq).setOnClickListener(view1 -> {
            new UmengShareHelper(getActivity()).qqShare(data, true);
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_sms).setOnClickListener(view1 -> {
            // The SMS and copy-link targets use static helpers, while the other four create a
            // fresh UmengShareHelper per tap.
            UmengShareHelper.sendSMS(data, getActivity());
            bottomView.dismissBottomView();
        });
        bottomView.getView().findViewById(R.id.more_url).setOnClickListener(view1 -> {
            // Only the posting link goes to the clipboard, not the title or description.
            GalvirexUtil.copy(data.getUrl(), getActivity());
            bottomView.dismissBottomView();
        });
    }

    /**
     * Shown when deliver() gets status 5000. The positive button closes the dialog and opens the
     * VIP center page, and the negative button only closes it.
     */
    public void tipOpenVip(final Context context) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context,
                R.style.AppTheme_Dialog);
        alertDialog.setTitle("提醒");
        alertDialog.setMessage("今日次数已用完，开通会员可一天投递5次");
        alertDialog.setPositiveButton("了解详情", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                WebActivity.startActivity(PartTimeJobActivity.this, Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
            }
        });
        alertDialog.setNegativeButton("取消", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Confirmation shown for a direction mismatch. The positive button closes the dialog and
     * submits the application through deliver().
     */
    public void jobNoSame(final Context context) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context,
                R.style.AppTheme_Dialog);
        alertDialog.setTitle("方向不匹配");
        alertDialog.setMessage("改兼职岗位与您的【职位方向】不符，请确认是否继续申请接单？");
        alertDialog.setPositiveButton("申请接单", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                deliver();
            }
        });
        alertDialog.setNegativeButton("取消", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    /**
     * Shown to a non-VIP user on a posting marked is_vip "1". The positive button opens the VIP
     * center page, and the negative button only closes the dialog.
     */
    public void noVip(final Context context) {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(context,
                R.style.AppTheme_Dialog);
        alertDialog.setTitle("仅开发者会员可申请");
        alertDialog.setMessage("会员专属多项权益，更多岗位等你投递哦~");
        alertDialog.setPositiveButton("了解详情", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                WebActivity.startActivity(getContext(), Uris.VIP_DEVELOPER_INDEX, getString(R.string.vip_center), false, true);
            }
        });
        alertDialog.setNegativeButton("取消", new AlertDialog.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }
}
