/*
 * Shows a single drawable resource, chosen through newInstance, inside a FrameLayout that is
 * rebuilt on each onCreateView. The resource id travels through the fragment arguments to
 * onCreate. onCreateView then loads it with Glide into ivPreview, which is inflated and bound only
 * once and reused; Glide ties the request to this fragment's lifecycle.
 */
package com.ralrefen.openlauncher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.launcher14.ioslauncher.launcherios.forandroids.R;

public class SplashFragment extends Fragment {
    private FrameLayout container;
    private View itemView;
    /**
     * Stays -1 until onCreate reads it from the arguments under "idDrawable", the key newInstance
     * writes.
     */
    private int drawableId = -1;

    @BindView(R.id.activity_splash_item_ivPreview)
    ImageView ivPreview;

    public static SplashFragment newInstance(int idDrawable) {
        Bundle args = new Bundle();
        args.putInt("idDrawable", idDrawable);
        SplashFragment f = new SplashFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments from newInstance; without them getArguments() is null and this
        // throws.
        drawableId = getArguments().getInt("idDrawable");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Detaches the kept itemView from the previous wrapper so it can be added to the new one
        // below.
        if (this.container != null) {
            this.container.removeAllViews();
            this.container = null;
        }
        this.container = new FrameLayout(getActivity());
        if (itemView == null) {
            itemView = inflater.inflate(R.layout.activity_splash_item, container, false);
            ButterKnife.bind(this, itemView);
        }
        // Reloaded on every view rebuild, even though itemView and its image view are reused.
        Glide.with(this).load(drawableId).into(ivPreview);

        this.container.addView(itemView);
        return this.container;
    }
}
