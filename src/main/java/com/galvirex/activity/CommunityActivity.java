/*
 * Shows the logged-in user's linked social network profiles as sections, one per network, each
 * with a header of counters and a list or grid. onViewCreated looks up every section view once.
 * onResume fetches the profile bundle from the server, and a status-1 reply is stored in
 * mSocialNetWork and rendered by setData. setData shows only the sections whose data exists and
 * switches to an empty-state tip when none do. Taps on three section containers open their profile
 * address in WebViewActivity, and the edit icon opens EditBbsActivity; because the fetch runs on
 * every resume, coming back from the editor reloads the page.
 */
package com.galvirex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galvirex.R;
import com.galvirex.adapter.DirbbbleImageAdapter;
import com.galvirex.adapter.GithubAdapter;
import com.galvirex.adapter.SofAdapter;
import com.galvirex.adapter.ZhihuAdapter;
import com.galvirex.fragment.FragmentBaseSign;
import com.galvirex.helper.UserPref;
import com.galvirex.modelv2.SocialNetWork;
import com.galvirex.net.RetrofitError;
import com.galvirex.net.result.BaseResulty;
import com.galvirex.netv2.ApiV2;
import com.galvirex.netv2.request.ScoialNetWorkInfoRequest;

import retrofit2.Response;

public class CommunityActivity extends FragmentBaseSign {

    /**
     * Parent of all section containers; it is shown when at least one section has data, and
     * mTvEmptyBbsTip is shown in its place otherwise.
     */
    private LinearLayout mLlBbsListContainer;

    private ListView mListViewGithub, mListViewZhihu, mListViewcsdn,mListViewjuejin ,mListViewweixin;
    private GridView mListViewDirbbble;

    /**
     * Section roots that setData switches between VISIBLE and GONE; each also serves as the click
     * target that opens that network's profile page.
     */
    private View mGithubContainer, mDirbbbleContainer, mZhihuContainer, mcsdnContainer,mjuejinContainer,mweixinContainer;

    private TextView textViewGithubName, textViewGithub1, textViewGithub2, textViewGithub3;
    private TextView textViewDirbbbleName, textViewDirbbble3, textViewDirbbble4;
    private TextView textViewZhihuName, textViewZhihu1, textViewZhihu2, textViewZhihu3, textViewZhihu4;
    private TextView textViewcsdnName, textViewcsdn1, textViewcsdn2;
    private TextView textViewjuejinName,textViewjuejin1,textViewjuejin2,textViewjuejin3;
    private TextView textViewweixinName,textViewweixin1,textViewweixin2;


    /**
     * Last successful server reply; it stays null until the first status-1 response, and onClick
     * reads it to find the address of a tapped section.
     */
    private SocialNetWork mSocialNetWork;

    private TextView mTvEmptyBbsTip;

    public CommunityActivity() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain every id looked up in onViewCreated, because findViewById
        // returns null for a missing id and setData would then fail when it calls methods on that
        // field.
        return inflater.inflate(R.layout.activity_bbs_record, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each section's views are looked up once here, so setData can refill them on every
        // refresh without further lookups.
        mGithubContainer = view.findViewById(R.id.ll_github_container);
        mListViewGithub = (ListView) view.findViewById(R.id.lv_github);
        textViewGithubName = (TextView) view.findViewById(R.id.tv_github_name);
        textViewGithub1 = (TextView) view.findViewById(R.id.tv_github_1);
        textViewGithub2 = (TextView) view.findViewById(R.id.tv_github_2);
        textViewGithub3 = (TextView) view.findViewById(R.id.tv_github_3);

        mDirbbbleContainer = view.findViewById(R.id.ll_dirbbble_container);
        mListViewDirbbble = (GridView) view.findViewById(R.id.gv_dribbble);
        textViewDirbbbleName = (TextView) view.findViewById(R.id.tv_dirbbble_name);
        textViewDirbbble3 = (TextView) view.findViewById(R.id.tv_dirbbble_3);
        textViewDirbbble4 = (TextView) view.findViewById(R.id.tv_dirbbble_4);

        mZhihuContainer = view.findViewById(R.id.ll_zhihu_container);
        mListViewZhihu = (ListView) view.findViewById(R.id.lv_zhihu);
        textViewZhihuName = (TextView) view.findViewById(R.id.tv_zhihu_name);
        textViewZhihu1 = (TextView) view.findViewById(R.id.tv_zhihu_1);
        textViewZhihu2 = (TextView) view.findViewById(R.id.tv_zhihu_2);
        textViewZhihu3 = (TextView) view.findViewById(R.id.tv_zhihu_3);
        textViewZhihu4 = (TextView) view.findViewById(R.id.tv_zhihu_4);

        mjuejinContainer = view.findViewById(R.id.ll_juejin_container);
        mListViewjuejin = (ListView) view.findViewById(R.id.lv_juejin);
        textViewjuejinName = (TextView) view.findViewById(R.id.tv_juejin_name);
        textViewjuejin1 = (TextView) view.findViewById(R.id.tv_juejin_1);
        textViewjuejin2 = (TextView) view.findViewById(R.id.tv_juejin_2);
        textViewjuejin3 = (TextView) view.findViewById(R.id.tv_juejin_3);

        mweixinContainer = view.findViewById(R.id.ll_weixin_container);
        mListViewweixin = (ListView) view.findViewById(R.id.lv_weixin);
        textViewweixinName = (TextView) view.findViewById(R.id.tv_weixin_name);
        textViewweixin1 = (TextView) view.findViewById(R.id.tv_weixin_1);
        textViewweixin2 = (TextView) view.findViewById(R.id.tv_weixin_2);

        mcsdnContainer = view.findViewById(R.id.ll_csdn_container);
        mListViewcsdn = (ListView) view.findViewById(R.id.lv_csdn);
        textViewcsdnName = (TextView) view.findViewById(R.id.tv_csdn_name);
        textViewcsdn1 = (TextView) view.findViewById(R.id.tv_csdn_1);
        textViewcsdn2 = (TextView) view.findViewById(R.id.tv_csdn_2);

        mTvEmptyBbsTip = (TextView) view.findViewById(R.id.tv_empty_bbs_tip);
        mLlBbsListContainer = (LinearLayout) view.findViewById(R.id.ll_bbs_list_container);

        // Only the edit icon gets its click listener here; section containers get theirs in
        // setData, once their data is known to exist.
        view.findViewById(R.id.iv_edit).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume, not just on creation, picks up changes made in
        // EditBbsActivity when the user comes back.
        social_network_get_all_info();
    }


    public void social_network_get_all_info() {

        // Without a login there is no uid to send, so the method makes no request and the page
        // keeps whatever it last showed.
        ScoialNetWorkInfoRequest request = new ScoialNetWorkInfoRequest();
        if (!UserPref.isLogin()) {
            return;
        }
        request.uid = UserPref.readUserInfo().getUid();
        ApiV2.BaseCallback<BaseResulty<SocialNetWork>> callback = new ApiV2.BaseCallback<BaseResulty<SocialNetWork>>() {
            @Override
            public void success(BaseResulty<SocialNetWork> resulty, Response response) {
                // The reply can arrive after the fragment has been detached, when touching views
                // or calling getContext() would fail, so the reply is dropped.
                if (!isAdded()) {
                    return;
                }
                super.success(resulty, response);
                // Only status 1 updates the page; any other status, and any network failure,
                // leaves the previous content as it was.
                if (resulty.getStatus() == 1) {
                    mSocialNetWork = resulty.getData();
                    // A successful reply with no data is replaced by an empty object, so setData
                    // can call its getters without a null check on mSocialNetWork itself.
                    if (mSocialNetWork == null) {
                        mSocialNetWork = new SocialNetWork();
                    }
                    setData();
                }
            }

            @Override
            public void failure(RetrofitError e) {
                super.failure(e);

            }
        };
        // The call is asynchronous and the callback runs later, which is why it checks isAdded
        // before touching the page.
        ApiV2.getService().social_network_get_all_info(request.getMap()).enqueue(callback);
    }


    /**
     * Every section follows the same pattern. When its getter returns non-null, setData binds a
     * fresh adapter and the header texts, registers the container as a click target and shows it;
     * otherwise it hides the container. isShow records whether any getter returned data, and
     * mSocialNetWork must be non-null on entry.
     */
    public void setData() {

        boolean isShow = false;


        if (mSocialNetWork.getGithub() != null) {
            isShow = true;
            // A new adapter is created on each refresh, so the list never keeps rows from an
            // earlier reply.
            GithubAdapter githubAdapter = new GithubAdapter(getContext());
            mListViewGithub.setAdapter(githubAdapter);
            githubAdapter.setContent(mSocialNetWork.getGithub().getRepositories());

            textViewGithubName.setText(mSocialNetWork.getGithub().getGithubuser());
            textViewGithub1.setText(mSocialNetWork.getGithub().getFollowers());
            textViewGithub2.setText(mSocialNetWork.getGithub().getFollowing());
            textViewGithub3.setText(mSocialNetWork.getGithub().getStarred());

            mGithubContainer.setOnClickListener(this);
            mGithubContainer.setVisibility(View.VISIBLE);
        } else {
            mGithubContainer.setVisibility(View.GONE);
        }

        if (mSocialNetWork.getDribbble() != null) {
            isShow = true;
            DirbbbleImageAdapter dirbbbleImageAdapter = new DirbbbleImageAdapter(getContext());
            mListViewDirbbble.setAdapter(dirbbbleImageAdapter);
            dirbbbleImageAdapter.setContent(mSocialNetWork.getDribbble().getShots_list());


            textViewDirbbbleName.setText(mSocialNetWork.getDribbble().getDribbble_user());
            textViewDirbbble3.setText(mSocialNetWork.getDribbble().getFollowing());
            textViewDirbbble4.setText(mSocialNetWork.getDribbble().getFollowers());

            mDirbbbleContainer.setOnClickListener(this);
            mDirbbbleContainer.setVisibility(View.VISIBLE);
        } else {
            mDirbbbleContainer.setVisibility(View.GONE);
        }

        // Dribbble is only shown for direction "5"
        if(!"5".equals(UserPref.readUserInfo().getDirection_op())){
            mDirbbbleContainer.setVisibility(View.GONE);
        }

        if (mSocialNetWork.getZhihu() != null) {
            isShow = true;
            ZhihuAdapter zhihuAdapter = new ZhihuAdapter(getContext());
            mListViewZhihu.setAdapter(zhihuAdapter);
            zhihuAdapter.setContent(mSocialNetWork.getZhihu().getQuestions());

            textViewZhihuName.setText(mSocialNetWork.getZhihu().getZhihuuser());
            textViewZhihu1.setText(mSocialNetWork.getZhihu().getThanks());
            textViewZhihu2.setText(mSocialNetWork.getZhihu().getAgrees());
            textViewZhihu3.setText(mSocialNetWork.getZhihu().getFans());
            textViewZhihu4.setText(mSocialNetWork.getZhihu().getFollow());

            mZhihuContainer.setOnClickListener(this);
            mZhihuContainer.setVisibility(View.VISIBLE);
        } else {
            mZhihuContainer.setVisibility(View.GONE);
        }

        if (mSocialNetWork.getJuejin() != null) {
            isShow = true;
            SofAdapter juejinAdapter = new SofAdapter(getContext());
            mListViewjuejin.setAdapter(juejinAdapter);
            textViewjuejinName.setText(mSocialNetWork.getJuejin().juejin_user);
            textViewjuejin1.setText(mSocialNetWork.getJuejin().read_num);
            textViewjuejin2.setText(mSocialNetWork.getJuejin().like_num);
            textViewjuejin3.setText(mSocialNetWork.getJuejin().attention_num);

            mjuejinContainer.setOnClickListener(this);
            mjuejinContainer.setVisibility(View.VISIBLE);
        } else {
            mjuejinContainer.setVisibility(View.GONE);
        }

        if (mSocialNetWork.getWechat() != null) {
            isShow = true;
            SofAdapter weixinAdapter = new SofAdapter(getContext());
            mListViewweixin.setAdapter(weixinAdapter);
            textViewweixinName.setText(mSocialNetWork.getWechat().wechat_user);
            textViewweixin1.setText(mSocialNetWork.getWechat().follow);
            textViewweixin2.setText(mSocialNetWork.getWechat().fans);

            mweixinContainer.setOnClickListener(this);
            mweixinContainer.setVisibility(View.VISIBLE);
        } else {
            mweixinContainer.setVisibility(View.GONE);
        }

        if (mSocialNetWork.getCsdn() != null) {
            isShow = true;
            SofAdapter csdnAdapter = new SofAdapter(getContext());
            mListViewcsdn.setAdapter(csdnAdapter);
            textViewcsdnName.setText(mSocialNetWork.getCsdn().csdn_user);
            textViewcsdn1.setText(mSocialNetWork.getCsdn().blog_num);
            textViewcsdn2.setText(mSocialNetWork.getCsdn().resources_num);

            mcsdnContainer.setOnClickListener(this);
            mcsdnContainer.setVisibility(View.VISIBLE);
        } else {
            mcsdnContainer.setVisibility(View.GONE);
        }


        // The list container and the empty tip always have opposite visibility. For example, if
        // all six getters return null, isShow stays false, so the container is hidden and the tip
        // is shown.
        mLlBbsListContainer.setVisibility(isShow ? View.VISIBLE : View.GONE );
        mTvEmptyBbsTip.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The section cases read mSocialNetWork's data without null checks. This works because
        // setData registers a container as a click target only when that data exists, and hides
        // the container when it does not.
        switch (v.getId()) {

            case R.id.iv_edit: {
                // Opens the editor; this page reloads its data when it resumes afterwards.
                Intent intent = new Intent(getContext(), EditBbsActivity.class);
                startActivity(intent);
                break;
            }

            case R.id.ll_github_container: {
                // WebViewActivity receives the address under the extra key "url".
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", mSocialNetWork.getGithub().getGithub_url());
                startActivity(intent);
                break;
            }

            case R.id.ll_dirbbble_container: {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", mSocialNetWork.getDribbble().getDribbble_url());
                startActivity(intent);
                break;
            }

            case R.id.ll_zhihu_container: {
                Intent intent = new Intent(getContext(), WebViewActivity.class);
                intent.putExtra("url", mSocialNetWork.getZhihu().getZhihu_url());
                startActivity(intent);
                break;
            }
        }
    }


    @Override
    protected void onFirstUserVisible() {

    }

    /**
     * Returns true without checking any state of this page.
     */
    @Override
    public boolean isAllowNext() {
        return true;
    }

    @Override
    public void submit() {


    }

}
