/*
 * Shows saved photos full screen in a swipeable pager, starting at a given index, with a page
 * counter and back, delete, share and edit actions that act on the photo at currentPosition.
 * onCreate reads the photo list and the start index from the arguments. onCreateView binds the
 * layout and hides the action bar, and onViewCreated wires the adapter, the page listener and a
 * page transformer whose style is picked once per view. The page listener keeps currentPosition
 * and the counter text in step with swipes. The delete dialog removes a photo from disk, from the
 * list and from the media store.
 */
package com.TorvaLor.PIPEffectCamera.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.TorvaLor.PIPEffectCamera.R;
import com.TorvaLor.PIPEffectCamera.base.MainActivity2;
import com.TorvaLor.PIPEffectCamera.adapter.PhotoPagerAdapter;
import com.TorvaLor.PIPEffectCamera.layout.EffectInfo;
import com.TorvaLor.PIPEffectCamera.util.CameraHelper;
import com.TorvaLor.PIPEffectCamera.utils.ImageFileHelper;

import java.io.File;
import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class PhotoViewFragment extends Fragment {
    private PhotoPagerAdapter photoAdapter;
    private CameraHelper cameraHelper;

    /**
     * Index into photos of the photo that share, edit and delete act on; it starts at
     * startPosition and then follows page events.
     */
    private int currentPosition;

    @BindView(R.id.pager)ViewPager mPager;
    @BindView(R.id.txtPhotoPos)TextView txtPhotoPos;
    @BindView(R.id.toolbar)View toolbar;
    @BindView(R.id.toolbarBottom)View toolbarBottom;

    /**
     * A single buffer reused for each "n/total" counter text.
     */
    private StringBuffer positionText;
    private ArrayList<EffectInfo> photos;
    /**
     * transitionMode selects which branch of DepthPageTransformer runs.
     */
    private int startPosition, transitionMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Turns the host's ad on, casting any host that is not MainActivity to SubActivity; the
        // action bar is then hidden through MainActivity2.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisibility(true);
        } else {
            ((SubActivity) getActivity()).setAdVisible(true);
        }
        ((MainActivity2)getActivity()).getSupportActionBar().hide();
        final View view = inflater.inflate(R.layout.frag_photo_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment needs an arguments bundle holding an int "pos" and a parcelable list
        // "list"; a missing "pos" reads as 0.
        startPosition = getArguments().getInt("pos");
        photos = getArguments().getParcelableArrayList("list");
        cameraHelper = CameraHelper.getInstance();
        positionText = new StringBuffer();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        cameraHelper.init(getActivity());
        // Picked again each time the view is created; only the values 1, 2 and 3 have a branch in
        // transformPage, and any other value leaves pages untransformed.
        transitionMode = cameraHelper.pickInRange(1, 3);
        // Reused after the view is recreated, because onDestroyView only detaches the adapter from
        // the pager.
        if (photoAdapter == null) {
            photoAdapter = new PhotoPagerAdapter(getActivity(), photos, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A translationY of 0 means the bars are showing. For example, with a 56-pixel
                    // toolbar, a tap slides it to -56 and slides the bottom bar down by its own
                    // height. The next tap sends both bars back to 0.
                    float y = toolbar.getTranslationY();
                    ViewPropertyAnimator animator;
                    if (y == 0) {
                        toolbar.animate().translationY(-toolbar.getHeight());
                        animator = toolbarBottom.animate();
                        y = toolbarBottom.getHeight();
                    } else {
                        toolbar.animate().translationY(0);
                        animator = toolbarBottom.animate();
                        y = 0;
                    }
                    animator.translationY(y);
                }
            });
        }
        mPager.setAdapter(photoAdapter);
        mPager.addOnPageChangeListener(pageListener);
        // Keeps three pages on each side of the current one alive.
        mPager.setOffscreenPageLimit(3);
        // Jumps straight to the start photo without a smooth scroll.
        mPager.setCurrentItem(startPosition, false);
        mPager.setPageTransformer(false, new DepthPageTransformer());
        // Set directly so the actions target the start photo even before any page event arrives.
        currentPosition = startPosition;
        OverScrollDecoratorHelper.setUpOverScroll(mPager);
    }

    @Override
    public void onDestroyView() {
        // Detaches the adapter before the view goes away; the adapter itself stays in photoAdapter
        // for the next view.
        mPager.setAdapter(null);
        super.onDestroyView();
    }

    public class DepthPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {
                // position is the page's offset from the center in page widths: 0 is centered, -1
                // is one page to the left and 1 is one page to the right.
                switch (transitionMode) {
                    case 1:
                        // Mode 1 only fades pages: a page is transparent beyond one page away, and
                        // inside that range its alpha is 1 - |position|, so -0.25 gives 0.75 and
                        // 0.4 gives 0.6.
                        if (position < -1 || position > 1) {
                            page.setAlpha(0);
                        } else if (position <= 0 || position <= 1) {
                            page.setAlpha(position <= 0 ? position + 1 : 1 - position);
                        } else if (position == 0) {
                            page.setAlpha(1);
                        }
                        break;
                    case 2:
                        // Mode 2 fades the page and scrolls its content by (int)(width * position)
                        // in both directions. For example, a width of 1000 at position 0.3 gives
                        // alpha 0.7 and scrollX 300, and at -0.3 gives scrollX -300.
                        page.setAlpha(1 - Math.abs(position));
                        page.setScrollX(position < 0 ? -(int) (page.getWidth() * -position) : ((position > 0 ? (int) (page.getWidth() * position) : 0)));
                        break;
                    case 3:
                        // Mode 3 counters the pager's own slide inside (-1, 1) with -width *
                        // position, so the page stays in place while it fades. For example, a
                        // width of 1000 at position 0.5 gives translationX -500 and alpha 0.5. At
                        // or beyond one page away, the page is shifted a further width * position
                        // and hidden.
                        if (position <= -1 || position >= 1) {
                            page.setTranslationX(page.getWidth() * position);
                            page.setAlpha(0);
                        } else if (position == 0) {
                            page.setTranslationX(page.getWidth() * position);
                            page.setAlpha(1);
                        } else {
                            page.setTranslationX(page.getWidth() * -position);
                            page.setAlpha(1 - Math.abs(position));
                        }
                        break;
                }
        }
    }

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float offset, int offsetPixel) {
            // While dragging, position is the index of the left-hand visible page, so the counter
            // and the actions follow that page until the swipe settles.
            currentPosition = position;
            updatePositionText();
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            updatePositionText();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    @OnClick({R.id.btnBack, R.id.btnDelete, R.id.btnShare, R.id.btnEdit})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;
            case R.id.btnDelete:
                showDeleteDialog();
                break;
            case R.id.btnShare:
                // Shares the current photo by its name.
                EffectInfo effectInfo = photos.get(
                        currentPosition);
                cameraHelper.share(getActivity(), effectInfo.getName(),  null);
                break;
            case R.id.btnEdit:
                // Opens EditFrag on the current photo's name through MainActivity2.
                EffectInfo item = photos.get(
                        currentPosition);
                ((MainActivity2)getActivity()).showFragmentSlide(EditFrag.class.getName(), HomeFrag.class.getName(), EditFrag.newArguments(item.getName(), null));
                break;
        }
    }

    private void showDeleteDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setTitle(getString(R.string.do_you_want_to_delete));
        alertDialogBuilder.setMessage(getString(R.string.this_photo_will_deleted_permanently));
        // A null listener on Cancel just dismisses the dialog.
        alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The photo is looked up before anything changes. Its file is deleted, its list
                // entry removed and the adapter notified, and then its media store entry is
                // removed using the same path.
                EffectInfo item = photos.get(
                        currentPosition);
                ImageFileHelper.getInstance().deleteFile(item.getName());
                // remove(Object) drops the first element equal to item.
                photos.remove(item);
                mPager.getAdapter().notifyDataSetChanged();
                ImageFileHelper.getInstance().removeFromMediaStore(getActivity().getContentResolver(), new File(item.getName()));
                // With the last photo gone there is nothing left to show, share or edit.
                if (photos.isEmpty()) getActivity().onBackPressed();
            }
        });
         alertDialogBuilder.show();
    }

    private void updatePositionText() {
        // Clears the previous text so the reused buffer holds only the new counter.
        if (positionText.length() > 0) {
            positionText.delete(0, positionText.length());
        }

        // The counter is 1-based: a currentPosition of 2 with five photos gives "3/5".
        positionText.append(currentPosition + 1);
        positionText.append("/");
        positionText.append(photos.size());

        txtPhotoPos.setText(new String(positionText));

    }

}
