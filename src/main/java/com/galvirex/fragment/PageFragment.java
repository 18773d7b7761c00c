/*
 * Hosts one page inside an empty FrameLayout. newInstance stores the Type and the page's own
 * Bundle as arguments. onCreateView supplies the container. onViewCreated builds the page for that
 * Type, gives it the page Bundle as its arguments, and commits it into the container. A missing
 * type falls back to SIGN_AUTH and a missing page Bundle to an empty one.
 */
package com.galvirex.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galvirex.R;

/**
 * 单独打开的一页（见 NavigationHelper.openFragmentPage），按 Type 显示对应的页面，参数 "page_args" 交给该页面。
 */
public class PageFragment extends Fragment {

    public static final String ARG_PAGE_TYPE = "page_type";
    public static final String ARG_PAGE_ARGS = "page_args";

    public enum Type {
        /**
         * 签约资料中的实名认证页；参数 "only_read" 为 true 时单独编辑，不显示"下一步"。
         */
        SIGN_AUTH;

        /**
         * SIGN_AUTH, and any constant without its own case, gives FragmentSignAuthReal.
         */
        Fragment createPage() {
            switch (this) {
                case SIGN_AUTH:
                default:
                    return new FragmentSignAuthReal();
            }
        }
    }

    public static PageFragment newInstance(Type type, Bundle pageArgs) {
        PageFragment fragment = new PageFragment();
        Bundle args = new Bundle();
        // Enums are Serializable, so the type survives in the arguments across recreation.
        args.putSerializable(ARG_PAGE_TYPE, type);
        args.putBundle(ARG_PAGE_ARGS, pageArgs);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // The replace transaction in onViewCreated finds the container by this id.
        layout.setId(R.id.fl_page_container);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 重建时子页面由 FragmentManager 恢复，只在第一次创建
        if (getChildFragmentManager().getFragments().isEmpty()) {
            Bundle args = getArguments() == null ? new Bundle() : getArguments();
            Type type = (Type) args.getSerializable(ARG_PAGE_TYPE);
            Fragment page = (type == null ? Type.SIGN_AUTH : type).createPage();
            Bundle pageArgs = args.getBundle(ARG_PAGE_ARGS);
            page.setArguments(pageArgs == null ? new Bundle() : pageArgs);
            // commitNow adds the page synchronously, so the page exists as soon as this returns.
            getChildFragmentManager().beginTransaction().replace(R.id.fl_page_container, page).commitNow();
        }
    }
}
