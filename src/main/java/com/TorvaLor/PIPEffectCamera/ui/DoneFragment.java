/*
 * Result screen shown after a collage is saved: it loads the saved image from the path in its
 * arguments, shows the path, and offers share and navigation buttons. createArguments stores the
 * path and onCreate reads it back. onCreateView updates ad visibility on the host and hides its
 * loader before inflating and binding the views. Each tap passes through ClickGuard before
 * dispatchClick routes it by view ID to a CameraHelper share method, to back, or to home.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.base.MainActivity2;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.utils.ClickGuard;
import com.TorvaLor.PIPEffectCamera.util.ItemCallback;
import com.TorvaLor.PIPEffectCamera.utils.ImageFileHelper;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class DoneFragment extends Fragment {
    public static Bundle createArguments(String imagePath) {
        Bundle args = new Bundle();
        // The key "frameLayout" holds the image path and must match the key read in onCreate.
        args.putString("frameLayout", imagePath);
        return args;
    }

    private CameraHelper shareHelper;
    private String imagePath;
    /**
     * While the shared guard's locked flag is set, onClick ignores taps.
     */
    private ClickGuard clickGuard;

    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.bottomlayout)
    HorizontalScrollView bottomlayout;

    @BindView(R.id.tvPath)
    TextView tvPath;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be either MainActivity or SubActivity, and also a MainActivity2 for the
        // loader call below; any other host class fails with ClassCastException.
        if (getActivity() instanceof MainActivity)
            ((MainActivity) getActivity()).refreshAdVisibility();
        else
            ((SubActivity) getActivity()).setAdVisible(true);

        if (getActivity() instanceof SubActivity) ((SubActivity) getActivity()).updateAdVisibility();
        ((MainActivity2) getActivity()).getLoader().hide();

        View root = inflater.inflate(R.layout.frag_done, container, false);
        // Binding happens before returning the view so the fields are set by the time
        // onViewCreated uses them.
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with createArguments, since getArguments() is used here
        // without a null check.
        imagePath = getArguments().getString("frameLayout");
        shareHelper = CameraHelper.getInstance();
        clickGuard = ClickGuard.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The image is decoded from the path with 1000 by 1000 as the requested size rather than
        // loaded at full size.
        Bitmap src = ImageFileHelper.getInstance().decodeSampledBitmap(imagePath, 1000, 1000);
        imageView.setImageBitmap(src);
        // Adds overscroll behaviour to the horizontal share bar.
        OverScrollDecoratorHelper.setUpOverScroll(bottomlayout);

        tvPath.setText(imagePath);
    }

    @OnClick({R.id.share, R.id.shareInsta, R.id.sharewhatsapp, R.id.shareFacebook, R.id.shareTwitter, R.id.fabBack, R.id.fabHome})
    protected void onClick(View view) {
        // A tap that arrives while the guard is locked is dropped without reaching dispatchClick.
        if (clickGuard.locked) return;
        dispatchClick(view);
    }

    private void dispatchClick(final View view) {
        // The switch runs inside the guard's callback, so each action happens only when the guard
        // invokes it.
        clickGuard.guard(view, new ItemCallback() {
            @Override
            public void onItemSelected(Object object) {
                switch (view.getId()) {
                    case R.id.shareFacebook:
                        shareHelper.shareFacebook(getActivity(), imagePath, bottomlayout);
                        break;
                    case R.id.shareTwitter:
                        shareHelper.shareTwitter(getActivity(), imagePath, bottomlayout);
                        break;
                    case R.id.shareInsta:
                        shareHelper.shareInstagram(getActivity(), imagePath, bottomlayout);
                        break;
                    case R.id.sharewhatsapp:
                        shareHelper.shareWhatsApp(getActivity(), imagePath, bottomlayout);
                        break;
                    case R.id.share:
                        // The generic share passes null where the app-specific shares pass
                        // bottomlayout.
                        shareHelper.share(getActivity(), imagePath, null);
                        break;
                    case R.id.fabBack:
                        getActivity().finish();
                        break;
                    case R.id.fabHome:
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        // FLAG_ACTIVITY_CLEAR_TOP closes activities above an existing MainActivity
                        // in the task and brings it to the front.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        getActivity().startActivity(intent);
                        break;
                }
            }
        });
    }
}
