/*
 * Service tab that shows one of two child fragments in its container, depending on
 * SettingsActivity.isDeveloperRole(). For the developer role it shows NewOperatingMainFragment
 * with the operate header and a blue top line; otherwise it shows ServicesFragmentNew with the
 * service header and a light top line. initView clears any child fragments already held and
 * creates the two instances once. resetFragment then adds the chosen one if needed, hides the
 * other and switches the headers. It runs when the tab becomes visible after the real view exists,
 * and on lazy resume while visible, so the choice follows the current role each time.
 */
package com.galvirex.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fast.library.tools.EventCenter;
import com.galvirex.R;
import com.galvirex.home.developers.NewOperatingMainFragment;
import com.galvirex.home.developers.ServicesFragmentNew;
import com.galvirex.settings.SettingsActivity;
import com.galvirex.solutions.GlobalSearchActivity;
import com.galvirex.view.DialogDev;
import com.galvirex.view.StatusBarHeightView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ServiceTabFragment extends TabFragment {
    AppCompatTextView etSearch;
    Button btnRelease;
    FrameLayout container;
    RelativeLayout serviceHead;
    RelativeLayout operateHeader;
    private ServicesFragmentNew servicesFragment;
    private NewOperatingMainFragment operatingMainFragment;
    private DialogDev dialogDev;

    private StatusBarHeightView topLine;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turning on options-menu callbacks lets onPrepareOptionsMenu clear every item in the
        // menu, including those of the host activity, whenever the menu is prepared while this
        // fragment takes part in it.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
    }

    @Override
    protected View onCreateRealView(LayoutInflater inflater, ViewGroup parent) {
        // The parent is used only for layout parameters; attachToRoot is false, so the view is not
        // added to it here.
        return inflater.inflate(R.layout.fragment_tab_service, parent, false);
    }

    @Override
    protected void onRealViewCreated() {
        super.onRealViewCreated();
        initView();
    }

    @Override
    protected void initView() {
        super.initView();
        // Removing every child fragment the child manager already holds, for instance ones it
        // restored, leaves the container empty so resetFragment can add its own instances.
        // commitAllowingStateLoss keeps this from throwing if the state has already been saved.
        List<Fragment> mFragments = getChildFragmentManager().getFragments();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            transaction.remove(mFragments.get(i));
        }
        transaction.commitAllowingStateLoss();
        topLine = (StatusBarHeightView) findViewById(R.id.top_line);
        // The null checks keep the same two instances across repeated initView calls, so later
        // transactions add, hide and show those objects.
        if (operatingMainFragment == null) {
            operatingMainFragment = new NewOperatingMainFragment();
        }
        if (servicesFragment == null) {
            servicesFragment = new ServicesFragmentNew();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventCenter event) {
        if ("LOGGED_IN".equals(event.type) || "LOGGED_OUT".equals(event.type)) {
            isAdded();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the real view exists; the guard keeps resetFragment, which
        // uses topLine and the header views, from running that early.
        if (mIsRealViewCreated) {
            if (isVisibleToUser) {
                resetFragment();
            }
            if (operatingMainFragment != null && operatingMainFragment.isAdded()) {
                operatingMainFragment.hidePop(isVisibleToUser);
            }
        }
    }


    @Override
    protected boolean isRegisterEvent() {
        return true;
    }

    @Override
    public void onResumeLazy() {
        if (isVisibleToUser()) {
            resetFragment();
        }
    }

    /**
     * isAdded is checked because the child manager and resources need the fragment attached. Once
     * added, a child is never removed here, only hidden. If the role changes from non-developer to
     * developer, the second call adds the operating fragment next to the services one and shows
     * only it.
     */
    private void resetFragment() {
        if (isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (SettingsActivity.isDeveloperRole() && operatingMainFragment != null) {
                if (!operatingMainFragment.isAdded()) {
                    transaction.add(R.id.container, operatingMainFragment);
                }
                topLine.setBackgroundColor(getResources().getColor(R.color.color_308EFF));
                transaction.hide(servicesFragment).show(operatingMainFragment).commitAllowingStateLoss();
                operateHeader.setVisibility(View.VISIBLE);
                serviceHead.setVisibility(View.GONE);
            } else {
                if (!servicesFragment.isAdded()) {
                    transaction.add(R.id.container, servicesFragment);
                }
                operateHeader.setVisibility(View.GONE);
                serviceHead.setVisibility(View.VISIBLE);
                topLine.setBackgroundColor(getResources().getColor(R.color.color_f4f5f9));
                setAndroidNativeLightStatusBar(true);
                transaction.hide(operatingMainFragment).show(servicesFragment).commitAllowingStateLoss();
            }
        }
    }

    private void setAndroidNativeLightStatusBar(boolean dark) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
            case R.id.ll_search:
                // Both the search field and the row around it open the global search over all
                // types.
                GlobalSearchActivity.startActivity(getContext(), GlobalSearchActivity.SearchType.All);
                break;
            case R.id.btn_release:
                // A new DialogDev is built on each release click and kept in dialogDev, replacing
                // the reference to any earlier one.
                dialogDev = new DialogDev(requireContext());
                dialogDev.show();
                break;
            default:
                break;
        }
    }
}
