/*
 * Shows one image in a PhotoView: it takes the image address from the fragment arguments under
 * INTENT_IMAGE, loads it through CoolGlideUtil, and a tap on the image closes the whole hosting
 * activity.
 */
package com.galvirex.module.photopick;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvirex.R;
import com.galvirex.base.BaseFragment;
import com.galvirex.helper.L;
import com.galvirex.utils.CoolGlideUtil;

import uk.co.senab.photoview.PhotoView;

public class ImageFragment extends BaseFragment {
    public static final String INTENT_IMAGE = "intent_image";

    private String image;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_image, container, false);
        Bundle arguments = getArguments();

        // getArguments() must return a Bundle or this line throws; if the key is missing,
        // getString returns null and that null is passed to the loader.
        image = arguments.getString(INTENT_IMAGE);
        L.d(image);
        PhotoView imageView = (PhotoView) root.findViewById(R.id.pv);
        CoolGlideUtil.urlInto(getActivity(), image, imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishes the activity that holds this fragment, not just the fragment.
                getActivity().finish();
            }
        });
        return root;
    }

}
