/*
 * Shows a four-step profile flow: a one-row RecyclerView of step headers above a child container
 * (fl_content) that holds the current step's page. currentIndex is the shared position.
 * initArguments seeds it from the "index" argument minus one, and showNextWork increments it
 * before use. initView builds the items and opens the first page, and after that EventBus messages
 * drive the flow: "sign_work_info_next" moves forward and "sign_per" moves back and posts the step
 * title. Each move swaps the child fragment, redraws the header strip and writes currentIndex + 2
 * into SignManager.pageIndex.
 */
package com.galvirex.fragment;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.caltabex.sign.SignManager;
import com.caltabex.event.EventUtils;
import com.fast.library.Adapter.recycler.RecyclerAdapter;
import com.fast.library.Adapter.recycler.RecyclerViewHolder;
import com.fast.library.tools.EventMessage;
import com.fast.library.tools.ViewTools;
import com.fast.library.ui.ContentView;
import com.fast.library.utils.ResUtils;
import com.galvirex.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 依次显示完善资料的多个界面（工作信息，个人履历，技能和作品，实名认证）
 */
@ContentView(R.layout.fragment_sign_work)
public class FragmentSignWork extends BaseFragment {

    @Bind(R.id.rv_work_list)
    RecyclerView      rvWorkList;
    /**
     * Holds the four steps in display order; the adapter also reads its size to find the last
     * header.
     */
    private ArrayList<SignWorkItem> workItems   = new ArrayList<>(4);
    /**
     * A value of -1 means no step is shown yet; only 0..3 select a page, and any other value
     * leaves the current page in place.
     */
    private int                 currentIndex      = -1;
    private SignWorkAdapter     adapter;

    @Override
    protected void initArguments(Bundle bundle) {
        super.initArguments(bundle);
        // The minus one offsets the increment in showNextWork, so the argument names the first
        // step shown: index 2 becomes 1 here, then 2 in showNextWork, which opens 技能和作品.
        currentIndex = bundle.getInt("index") - 1;
    }

    @Override
    public boolean keepAlive() {
        return true;
    }

    /**
     * The steps move on through the events handleEvent receives.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // The items must exist before setItems and showNextWork, which both read workItems.
        workItems.addAll(SignWorkItem.createItems(getHostContext()));
        adapter = new SignWorkAdapter(rvWorkList);
        rvWorkList.setAdapter(adapter);
        adapter.setItems(workItems);
        showNextWork();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleEvent(EventMessage msg) {
        switch (msg.type) {
            case "sign_work_info_next": {
                showNextWork();
            }
            break;
            case "sign_per": {
                // Decrements before the range check. From step 0 this goes to -1 and nothing
                // changes, and a later "next" returns it to 0.
                currentIndex --;
                if (currentIndex >= 0 && currentIndex < workItems.size()) {
                    SignWorkItem workItem = workItems.get(currentIndex);
                    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                    // commitAllowingStateLoss lets the swap go through even after the host state
                    // is saved, where commit() would throw.
                    transaction.replace(R.id.fl_content, workItem.page);
                    transaction.commitAllowingStateLoss();
                    // Redraws the headers so their icons and line colours follow the new
                    // currentIndex.
                    adapter.setItems(workItems);
                    // Step index 0 is published as 2, index 3 as 5.
                    SignManager.getInstance().pageIndex = currentIndex +2;
                    // Only moving back posts a title through "dev_sign_next_title"; showNextWork
                    // posts none.
                    if (currentIndex == 0) {
                        EventUtils.postData("dev_sign_next_title", "工作信息");
                    } else if (currentIndex == 1) {
                        EventUtils.postData("dev_sign_next_title", "个人履历");
                    } else if (currentIndex == 2) {
                        EventUtils.postData("dev_sign_next_title", "技能和作品");
                    } else if (currentIndex == 3) {
                        EventUtils.postData("dev_sign_next_title", "实名信息");
                    }
                }
            }
            break;
        }
    }

    /**
     * Past the last step the counter still grows (to 4 with four items) without changing the page,
     * so a following "sign_per" brings it back to 3 and shows the last page again.
     */
    private void showNextWork() {
        currentIndex++;
        if (currentIndex >= 0 && currentIndex < workItems.size()) {
            SignWorkItem workItem = workItems.get(currentIndex);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.replace(R.id.fl_content, workItem.page);
            transaction.commitAllowingStateLoss();
            adapter.setItems(workItems);
            SignManager.getInstance().pageIndex = currentIndex +2;
        }
    }

    /**
     * Pairs a header title with the fragment shown for that step.
     */
    private static class SignWorkItem {
        public String title;
        public SignStepFragment page;

        public SignWorkItem(String title, SignStepFragment page) {
            this.title = title;
            this.page = page;
        }

        public static ArrayList<SignWorkItem> createItems(Context context) {
            ArrayList<SignWorkItem> items = new ArrayList<>(4);
            ArrayList<String> titles = new ArrayList<>(4);
            // The loop below reads indices 0..3, so createSteps must return at least four pages or
            // get() throws.
            ArrayList<SignStepFragment> pages = SignStepFactory.createSteps(context);
            titles.add("工作信息");
            titles.add("个人履历");
            titles.add("技能和作品");
            titles.add("实名认证");
            for (int i = 0; i < 4; i++) {
                items.add(new SignWorkItem(titles.get(i), pages.get(i)));
            }
            return items;
        }
    }

    private class SignWorkAdapter extends RecyclerAdapter<SignWorkItem> {

        public SignWorkAdapter(RecyclerView recyclerView) {
            super(recyclerView);
            // A span count of 4 places all four headers in a single row.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return R.layout.item_new_sign_work_list_head;
        }

        @Override
        public void convert(RecyclerViewHolder holder, SignWorkItem item, int position, int lastPosition) {
            View leftLine = holder.getView(R.id.line_left);
            View rightLine = holder.getView(R.id.line_right);
            // The connector lines link the headers, so the first has no left line and the last has
            // no right line.
            if (position == 0) {
                ViewTools.hide(leftLine);
            } else {
                ViewTools.show(leftLine);
            }
            if (position == workItems.size() -1) {
                ViewTools.hide(rightLine);
            } else {
                ViewTools.show(rightLine);
            }

            // Colours the lines by position relative to currentIndex. With currentIndex 2, header
            // 0 has both lines in app_color, header 1 has its left line in app_color and its right
            // line grey, and headers 2 and 3 are all grey.
            if (position + 1 < currentIndex) {
                leftLine.setBackgroundColor(ResUtils.getColor(R.color.app_color));
                rightLine.setBackgroundColor(ResUtils.getColor(R.color.app_color));
            } else if(position + 1 == currentIndex) {
                leftLine.setBackgroundColor(ResUtils.getColor(R.color.app_color));
                rightLine.setBackgroundColor(ResUtils.getColor(R.color.c_cdced2));
            } else {
                leftLine.setBackgroundColor(ResUtils.getColor(R.color.c_cdced2));
                rightLine.setBackgroundColor(ResUtils.getColor(R.color.c_cdced2));
            }
            // Steps before currentIndex show work_done, and the current and later steps show
            // work_going. With currentIndex 2 that gives done, done, going, going.
            if (position < currentIndex) {
                holder.setImageResource(R.id.iv_work_state, R.drawable.work_done);
            } else {
                holder.setImageResource(R.id.iv_work_state, R.drawable.work_going);
            }
            holder.setText(R.id.tv_work_title, (CharSequence) item.title);
        }
    }
}
