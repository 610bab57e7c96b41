/*
 * Shows one photo whose file path arrives in the "photo_path" extra, decoded with a sample size so
 * it fits the screen, and lets the user replace or remove it. Tapping the image toggles a
 * fullscreen mode. onClick starts the toolbar and bottom-bar animations and sets the window flags,
 * while the animation callbacks change view visibility and clear the flags once the toolbar
 * animation ends. Reselect opens the system image picker, and onActivityResult passes the picked
 * image back to the caller. Delete returns RESULT_OK with null data.
 */
package com.meizu.flyme.wallet.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.meizu.flyme.wallet.base.activity.WalletBaseActivity;
import com.meizu.flyme.wallet.R;

public class PhotoActivity extends WalletBaseActivity implements View.OnClickListener, Animation.AnimationListener {
    private View bottomContainer;

    private Toolbar toolbar;
    private ImageView photoView;
    private String photoPath;

    /**
     * True once a tap has started hiding the bars; the next tap starts the reverse animations and
     * resets it.
     */
    private boolean fullscreen;
    private Animation alphaFadeIn;
    private Animation topSlideIn;
    private Animation topSlideOut;
    private Animation bottomSlideIn;
    private Animation bottomSlideOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_activity);

        alphaFadeIn = AnimationUtils.loadAnimation(this, R.anim.alpha_photo_img);
        // Every animation reports to this activity, so onAnimationStart and onAnimationEnd can
        // tell them apart by identity and change visibility or window flags.
        alphaFadeIn.setAnimationListener(this);
        topSlideIn = AnimationUtils.loadAnimation(this, R.anim.top_slide_in);
        topSlideIn.setAnimationListener(this);
        topSlideOut = AnimationUtils.loadAnimation(this, R.anim.top_slide_out);
        topSlideOut.setAnimationListener(this);
        bottomSlideIn = AnimationUtils.loadAnimation(this, R.anim.photo_bottom_slide_in);
        bottomSlideIn.setAnimationListener(this);
        bottomSlideOut = AnimationUtils.loadAnimation(this, R.anim.photo_bottom_slide_out);
        bottomSlideOut.setAnimationListener(this);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationIcon(R.drawable.mz_titlebar_ic_back);
        setSupportActionBar(toolbar);

        photoView = (ImageView) findViewById(R.id.photoView);
        photoView.setOnClickListener(this);

        bottomContainer = findViewById(R.id.bottomContainer);
        findViewById(R.id.reselect).setOnClickListener(this);
        findViewById(R.id.delete).setOnClickListener(this);

        Bundle extras = getIntent().getExtras();
        // Missing extras throw, but an extra without "photo_path", or with an empty one, only
        // leaves the image blank.
        if (extras == null) {
            throw new IllegalArgumentException("No photo path found!");
        } else {
            photoPath = extras.getString("photo_path");
        }

        if (TextUtils.isEmpty(photoPath)) {
            return;
        }

        final BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions, so no pixel memory is allocated before the
        // sample size is chosen.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(photoPath, options);
        int sourceHeight = options.outHeight;
        int sourceWidth = options.outWidth;

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;

        // Source width is compared with screen height and source height with screen width.
        // Otherwise the larger integer quotient becomes inSampleSize: a photo 3000 wide and 4000
        // tall on a 1080x1920 screen gives 4000/1080 = 3 against 3000/1920 = 1, so 3 is used. A
        // quotient of 0 or 1 still decodes at full size, since BitmapFactory treats values of 1 or
        // less as 1.
        if (screenHeight > sourceWidth && screenWidth > sourceHeight) {
            // small enough, decoded at full size
        } else if (sourceHeight / screenWidth > sourceWidth / screenHeight) {
            // sample down by the larger of the two ratios
            options.inSampleSize = sourceHeight / screenWidth;
        } else {
            options.inSampleSize = sourceWidth / screenHeight;
        }

        // The second pass decodes the pixels with the chosen sample size.
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
        photoView.setImageBitmap(bitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photoView:
                // The fullscreen flags are set at once, but the bars are only set to GONE when
                // these slide-in animations end (see onAnimationEnd).
                if (!fullscreen) {
                    toolbar.startAnimation(topSlideIn);
                    bottomContainer.startAnimation(bottomSlideIn);

                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(attrs);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

                    fullscreen = true;
                } else{
                    // The flags are not cleared here. onAnimationEnd clears them only after
                    // topSlideOut finishes, so the window leaves fullscreen once the toolbar is
                    // back in place.
                    toolbar.startAnimation(topSlideOut);
                    bottomContainer.startAnimation(bottomSlideOut);
                    fullscreen = false;
                }
                break;

            case R.id.reselect:
                // Request code 1002 is the value onActivityResult checks before passing the picked
                // image back.
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 1002);
                break;
            case R.id.delete:
                photoPath = null;
                Intent result = new Intent();
                // RESULT_OK with null data tells the caller the photo was removed, unlike
                // reselect, which returns the picker's data.
                result.setData(null);
                setResult(RESULT_OK, result);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // If the picker is cancelled, or the request code is different, this screen stays open.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // finish() runs first, and the item is then still handed to the superclass
                // handler.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // The bars become visible as the slide-out animations begin, so they are shown while they
        // move back in.
        if (bottomSlideOut.equals(animation)) {
            bottomContainer.setVisibility(View.VISIBLE);
        } else if (topSlideOut.equals(animation)) {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Slide-in ends hide the bars for fullscreen; the end of topSlideOut removes both
        // fullscreen window flags.
        if (bottomSlideIn.equals(animation)) {
            bottomContainer.setVisibility(View.GONE);
        } else if (topSlideIn.equals(animation)) {
            toolbar.setVisibility(View.GONE);
        } else if (topSlideOut.equals(animation)) {
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
