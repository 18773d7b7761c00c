/*
 * Builds the development tab: shortcut buttons that log a tracker event and open other screens, a
 * banner ad, a popup menu gated by login, and a web view showing Uris.SOLUTIONS. Links tapped
 * inside the web view are intercepted by the delegate in setupWebView. It classifies each http(s)
 * URL by host and path with the is* helpers and opens a solution page, the search screen with a
 * search type, or a plain web screen. The banner's resume and pause follow both the fragment
 * lifecycle and the tab's user-visible hint, and a release dialog that is still showing is told to
 * resume when the fragment resumes.
 */
package com.galvirex.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.galvirex.R;
import com.galvirex.activity.DevelopersActivity;
import com.galvirex.activity.WebActivity;
import com.galvirex.activity.WorkbenchActivity;
import com.galvirex.ads.BannerAdView;
import com.galvirex.constants.Uris;
import com.galvirex.employment.EditEmploymentActivity;
import com.galvirex.home.development.ServiceOverviewActivity;
import com.galvirex.net.Api;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.solutions.SolutionpageAcitvity;
import com.galvirex.solutions.SolutionsActivity;
import com.galvirex.solutions.SolutionsSearchActivity;
import com.galvirex.track.Tracker;
import com.galvirex.utils.GalvirexUtil;
import com.galvirex.view.DialogDev;
import com.galvirex.view.GalvirexWebViewV2;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.HashMap;
import java.util.Map;

public class DevelopmentTabFragment extends TabFragment {
    private GalvirexWebViewV2 mGalvirexWebViewV2;
    /**
     * Holds the most recently opened release dialog so onResume can call resumeJump on it if it is
     * still showing; null until the release button is first tapped.
     */
    private DialogDev dialogDev;
    /**
     * Assigned in onCreateRealView and null before that, which is why setUserVisibleHint and the
     * lifecycle callbacks check it.
     */
    private BannerAdView mBannerAdView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for this fragment's onPrepareOptionsMenu to be called at all.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Removes every item each time the options menu is prepared, so the toolbar shows no
        // actions while this fragment takes part in the menu.
        menu.clear();
    }

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.devlopment_tab_fragment, container, false);
        view.findViewById(R.id.btn_release).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap and replaces the reference held in dialogDev.
                dialogDev = new DialogDev(requireContext());
                dialogDev.show();
            }
        });
        view.findViewById(R.id.ll_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each shortcut logs its tracker event before starting its screen.
                Tracker.trackEvent("exploit-Serviceintroduction");
                startActivity(new Intent(getContext(), ServiceOverviewActivity.class));
            }
        });
        view.findViewById(R.id.ll_developers).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.trackEvent("exploit-Programmerslibrary");
                startActivity(new Intent(getContext(), DevelopersActivity.class));
            }
        });
        view.findViewById(R.id.ll_work_bench).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.trackEvent("exploit-workbench");
                WorkbenchActivity.startActivity(getContext());
            }
        });
        view.findViewById(R.id.ll_solutions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.trackEvent("exploit-solutions");
                startActivity(new Intent(getContext(), SolutionsActivity.class));
            }
        });
        view.findViewById(R.id.ll_binstd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.trackEvent("exploit-binstd");
                WebActivity.startActivity(getContext(), "https://www.binstd.com/", null, true, false);
            }
        });
        view.findViewById(R.id.et_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SolutionsSearchActivity.class);
                // Same target and search type that the web view's delegate uses for links whose
                // path contains /presearch, so the search box and those links open the same
                // screen.
                intent.putExtra(SolutionsSearchActivity.URL, Uris.HOME_KAIFA.getUri() + "presearch");
                intent.putExtra(SolutionsSearchActivity.SEARCHTYPE, SolutionsSearchActivity.isPresearch);
                startActivity(intent);
            }
        });
        mBannerAdView = view.findViewById(R.id.bannerAdView);
        mBannerAdView.update();

        mGalvirexWebViewV2 = view.findViewById(R.id.webView);
        mGalvirexWebViewV2.setProgressBar((AVLoadingIndicatorView) view.findViewById(R.id.progress_bar));
        mGalvirexWebViewV2.loadUrl(Uris.SOLUTIONS);
        setupWebView();
        // The anchor view passed here also becomes the button that shows the menu.
        initMenu(view.findViewById(R.id.kaifa_menu));
        return view;
    }

    /**
     * Built once per view by initMenu and shown only from the anchor's click listener.
     */
    private PopupMenu popupMenu;
    public void initMenu(View view) {
        popupMenu = new PopupMenu(requireContext(),view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_solution_list,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Each known item opens a web screen and passes the item's own title; any other id
                // does nothing, yet the click is still reported as handled.
                switch (item.getItemId()){
                    case R.id.action_ruzhu:
                        WebActivity.startActivity(requireContext(), Api.url_createinweb, item.getTitle().toString(),false);
                        break;
                    case R.id.menu_fangan:
                        WebActivity.startActivity(requireContext(), Api.url_mykaifain, item.getTitle().toString(),false);
                        break;
                    case R.id.menu_zixun:
                        WebActivity.startActivity(requireContext(), Api.url_viewhistory, item.getTitle().toString(), false);
                        break;
                }
                return true;
            }
        });
        view.setOnClickListener(view1 -> {
            // The menu opens only when GalvirexUtil.hintLogin returns true; otherwise the tap does
            // nothing here.
            if(GalvirexUtil.hintLogin(getContext())) {
                popupMenu.show();
            }
        });
    }

    private void setupWebView() {
        mGalvirexWebViewV2.setDelegate(new GalvirexWebViewV2.Delegate() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                // Only http(s) links are intercepted; any other scheme falls through to return
                // false.
                if (uri.startsWith("http") || uri.startsWith("https")) {
                    // Checked first, so a solution link never reaches the search checks: a link on
                    // the HOME_KAIFA host with path /s/42 starts SolutionpageAcitvity with id "42"
                    // from getId.
                    if (isSolution(uri)) {
                        String id = getId(uri);
                        SolutionpageAcitvity.start(requireContext(), id, uri);
                    } else {
                        Intent intent = new Intent(getContext(), SolutionsSearchActivity.class);
                        intent.putExtra(SolutionsSearchActivity.URL, uri);
                        // Order matters when a path matches several checks: on the HOME_KAIFA
                        // host, /categories/search satisfies both isCategories and isSesearch but
                        // opens with the categories type because that test comes first.
                        if (isPresearch(uri)) {
                            intent.putExtra(SolutionsSearchActivity.SEARCHTYPE, SolutionsSearchActivity.isPresearch);
                            startActivity(intent);
                        } else if (isCategories(uri)) {
                            intent.putExtra(SolutionsSearchActivity.SEARCHTYPE, SolutionsSearchActivity.isCategories);
                            startActivity(intent);
                        } else if (isSesearch(uri)) {
                            intent.putExtra(SolutionsSearchActivity.SEARCHTYPE, SolutionsSearchActivity.isSesearch);
                            startActivity(intent);
                        } else {
                            // Links on other hosts, or on the same host with none of the known
                            // paths, open in a plain web screen.
                            Intent intent2 = new Intent(requireContext(), WebActivity.class);
                            intent2.putExtra("url", uri);
                            startActivity(intent2);
                        }
                    }
                    // True is returned for each http(s) link once a screen has been started for
                    // it, whichever branch was taken.
                    return true;
                }
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

            }
        });
    }
    private String getId(String url) {
        // Returns whatever follows HOME_KAIFA + "s/" or "d/". For base + "s/42?x=1" it yields "42?x=1",
        // because the query stays attached. The url must contain that prefix, or index 1 throws.
        return url.split(Uris.HOME_KAIFA.getUri() + "[sd]/")[1];
    }

    /**
     * True when the URL's host equals the HOME_KAIFA host and its path contains /categories
     * anywhere, not only as the first segment; a URL with no path gives false.
     */
    private boolean isCategories(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        if ( TextUtils.equals(uri.getHost(), Uri.parse(Uris.HOME_KAIFA.getUri()).getHost()) && (path.contains("/categories") )) {
            return true;
        }
        return false;
    }

    /**
     * Same host test as isCategories, matching /search in the path. A /presearch path does not
     * contain /search, because its slash is followed by p, so presearch links fail this check.
     */
    private boolean isSesearch(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        if ( TextUtils.equals(uri.getHost(), Uri.parse(Uris.HOME_KAIFA.getUri()).getHost()) && (path.contains("/search"))) {
            return true;
        }
        return false;
    }

    /**
     * Matches /presearch on the HOME_KAIFA host; a null path or a different host gives false.
     */
    private boolean isPresearch(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        if ( TextUtils.equals(uri.getHost(), Uri.parse(Uris.HOME_KAIFA.getUri()).getHost()) && (path.contains("/presearch"))) {
            return true;
        }
        return false;
    }

    /**
     * Accepts /s/ or /d/ anywhere in the path on the HOME_KAIFA host; getId later splits on the
     * same two letters after the full HOME_KAIFA prefix, so the two must stay in step.
     */
    private boolean isSolution(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (path == null) {
            return false;
        }
        if (TextUtils.equals(uri.getHost(), Uri.parse(Uris.HOME_KAIFA.getUri()).getHost()) && (path.contains("/s/") || path.contains("/d/"))) {
            return true;
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Tab visibility drives the banner: becoming visible resumes it and becoming hidden pauses
        // it. The null check covers hints that arrive before the view has been built.
        super.setUserVisibleHint(isVisibleToUser);
        if (mBannerAdView != null) {
            if (isVisibleToUser) {
                mBannerAdView.onResume();
            } else {
                mBannerAdView.onPause();
            }
        }

    }

    /**
     * Static helper with no tie to this fragment's state: it shows the publish menu at the anchor
     * and sends the recruit item to the employment editor and every other item to the
     * Uris.SERVICE_TYPE web page.
     */
    public static void showPopupMenu(final Context context, View anchor) {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenuInflater().inflate(R.menu.menu_publish, menu.getMenu());
        menu.show();


        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.publish_recruit) {
                    EditEmploymentActivity.startActivity(context, null);
                } else {
                    WebActivity.startActivity(context, Uris.SERVICE_TYPE, null, false, false);
                }
                return true;
            }
        });
    }

    /**
     * Sends a click_publish event under developer_tab, with role set to developer or company from
     * SettingsActivity.isDeveloperRole.
     */
    private void trackClickPublish() {
        Map<String, Object> params = new HashMap<>();
        params.put("role", SettingsActivity.isDeveloperRole() ? "developer" : "company");
        Tracker.trackEvent("developer_tab", "click_publish", params);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes the banner only when this tab is the visible one, matching setUserVisibleHint,
        // so a hidden tab leaves its ad paused when the activity returns.
        if (mBannerAdView != null && isVisibleToUser()) {
            mBannerAdView.onResume();
        }
        // A release dialog still showing when the fragment comes back is told to continue through
        // resumeJump.
        if (dialogDev != null && dialogDev.isShowing()) {
            dialogDev.resumeJump();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the banner whether or not the tab is visible.
        if (mBannerAdView != null) {
            mBannerAdView.onPause();
        }
    }
}
