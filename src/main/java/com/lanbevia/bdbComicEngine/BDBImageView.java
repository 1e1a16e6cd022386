/*
 * An ImageView for comic pages that places its bitmap through a matrix: init, run from
 * setImageBitmap, computes a fit scale and centring offsets from the drawable's intrinsic size and
 * the view size, and onTouch lets the user pinch-zoom and, once zoomed, pan that matrix inside the
 * page bounds. One-finger events go to a GestureDetectorCompat whose listeners turn taps,
 * horizontal flings and vertical drags into page-turn, overlay and slide callbacks, partly through
 * a BDBComicTouchAreaHelper. The methods share the nine-float buffer mValue, holding Android
 * Matrix values (index 0 x scale, 4 y scale, 2 x translation, 5 y translation), plus mBaseScale,
 * mZoomRatio and saved offsets that can carry a zoom onto the next bitmap. In scroll mode pinch
 * zoom is consumed without zooming, and onMeasure sets the view's height to the scaled page
 * height. setImageSliderMatrix runs the same fit for another bitmap and reports the resulting
 * matrix without changing what is shown.
 */
package com.lanbevia.bdbComicEngine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;

/**
 * Registers itself as its own OnTouchListener in the constructor, so every touch reaches onTouch
 * before any gesture detection happens.
 */
public final class BDBImageView extends ImageView
        implements View.OnTouchListener
{
    public static final Companion Companion = new Companion();
    /**
     * The value a local fitMode takes besides 0; which view side it scales to is decided branch by
     * branch (in onTouch it divides by the view height, in the large-image branches of init and
     * setImageSliderMatrix by the view width), so read each formula rather than the name.
     */
    public static final int FIT_HEIGHT = 1;

    /**
     * Only init reads it, and only in scroll mode: VERTICAL takes the width-fit path, any other
     * value takes the horizontal paths that also look at the display mode. The constructor starts
     * it at VERTICAL.
     */
    public enum SCREEN_ORIENTATION
    {
        VERTICAL,
        HORIZONTAL
    }

    /**
     * Matrix handed to setImageMatrix; pinch, pan and init all write into it.
     */
    public final Matrix mZoomMatrix = new Matrix();
    /**
     * Snapshot of mZoomMatrix taken on onDown and when a second finger lands; each pinch move
     * rescales this snapshot rather than the current matrix, so scale factors don't compound
     * across move events.
     */
    public final Matrix mSavedMatrix = new Matrix();
    /**
     * Last matrix accepted by the pinch bounds; its values are copied into mSavedValue and used to
     * roll back a pinch that pushes either scale above 10.
     */
    public final Matrix mLastMatrix = new Matrix();

    /**
     * Mirrored into the touch area helper by setInverse; this class reads it nowhere else.
     */
    public boolean mInverse;
    public BDBComicTouchAreaHelper mTouchAreaHelper;

    /**
     * Read by onTouch and init: JOIN_PAGE changes how a pinched-down page is refitted and how
     * horizontal scroll mode sizes the page. setScreenMode resets it to ONE_PAGE.
     */
    public BDBImageController.DISPLAY_MODE mDisplayMode = BDBImageController.DISPLAY_MODE.ONE_PAGE;

    /**
     * When true, pinch zoom is ignored, single taps report onOverlay instead of going to the page
     * areas, and init keeps width-fitted pages taller than the view instead of shrinking them.
     */
    public boolean mScrollMode;
    /**
     * Receives mLastMatrix's values during each pinch event; only indices 0, 2, 4 and 5 are read
     * back, for the scale-above-10 rollback.
     */
    public float[] mSavedValue;
    /**
     * Set on the first multi-touch event and cleared on ACTION_UP or ACTION_CANCEL; while set,
     * every event, even with one finger left, stays in the zoom branch of onTouch, and the
     * tap-confirmed and scroll callbacks bail out.
     */
    public boolean mActionZoomControl;
    /**
     * Fit scale recorded by each init run that finds a drawable and a laid-out view; starts at 1.
     */
    public float mMinScale = 1.0F;
    /**
     * X scale read back after each pinch event.
     */
    public float   mScaleVal;

    /**
     * Scratch buffer written by clampScale, onTouch, init and setImageSliderMatrix; each of the
     * last three reloads it from mZoomMatrix before use, and callers of clampScale must have
     * loaded it first, so values left from an earlier call must not be relied on.
     */
    public float[] mValue;

    // Shrinks the scale when the scaled page is larger than the view.
    public final void clampScale(int scaledHeight, int viewHeight, int scaledWidth, int viewWidth, int intrinsicHeight, int intrinsicWidth) {
        // Height is checked before width, so a page both too tall and too wide is handled by the
        // height rule alone. In scroll mode a tall page keeps its scale; in either mode
        // mScaledHeight takes the scaledHeight passed in, which outside scroll mode is the size
        // before shrinking. Example: an 800x2400 page at scale 1.25 in a 1000x1600 view is 3000
        // tall, so outside scroll mode the scale becomes 1600/2400, about 0.667.
        if(scaledHeight > viewHeight || scaledWidth > viewWidth) {
            if(scaledHeight > viewHeight) {
                if(!this.mScrollMode) {
                    this.mValue[4] = (float)viewHeight / (float)intrinsicHeight;
                    this.mValue[0] = this.mValue[4];
                }

                this.mScaledHeight = scaledHeight;
            } else if(scaledWidth > viewWidth) {
                // Reached only when the height fits, and unlike the height rule it applies in
                // scroll mode too.
                this.mValue[4] = (float)viewWidth / (float)intrinsicWidth;
                this.mValue[0] = this.mValue[4];
            }
        }

    }
    /**
     * Fit scale of the current page, set by the non-scroll path of init; null until that has run,
     * and while null pinch zooms record no zoom ratio or offsets.
     */
    public Float   mBaseScale;
    /**
     * When true, the next non-scroll init reapplies mZoomRatio and the saved offsets on top of the
     * new fit; when false it clears mZoomRatio so each new page starts at its fit.
     */
    public boolean mFixZoomPosition;
    public boolean mZoomEnabled = true;
    /**
     * View size captured on each init or setImageSliderMatrix run; onSingleTapUp passes them to
     * the touch area helper, so taps before the first run pass zeros.
     */
    public int                        mDisplayHeight;
    /**
     * Current scale divided by mBaseScale after a pinch, or null when that ratio is at most 1;
     * non-null means zoomed, which enables one-finger panning and suppresses slide-up and
     * slide-down callbacks. Example: base 0.5 and scale 1.2 give 2.4.
     */
    public Float                      mZoomRatio;
    /**
     * Translation left by the last pinch event, reused by init when the zoom position is fixed;
     * null until a pinch has happened with a base scale set.
     */
    public Float                      savedOffsetX;
    public Float                      savedOffsetY;
    public BDBImageView.onPageEventListener mPageListener;
    public BDBImageView.onGetMatrixListener mMatrixListener;
    public DisplayMetrics                   mDisplayMetrics;
    /**
     * Scaled page height recorded by init and clampScale; onMeasure uses it as the view's height
     * in scroll mode when it is nonzero.
     */
    public int mScaledHeight;

    public int        mDisplayWidth;
    public BDBImageView.SCREEN_ORIENTATION            mScreenMode;
    public final PointF     mStartPoint;
    /**
     * Pinch centre, the midpoint of the first two pointers when the second one lands; each pinch
     * move scales about this point.
     */
    public final PointF     mMidPoint;
    /**
     * Finger spacing when the second pointer lands, the divisor of each pinch scale.
     */
    public float mOldDist;
    public GestureDetector.OnDoubleTapListener        mDoubleTapListener;
    public BDBImageView.OnImgGestureEventListener     mGestureEventListener;
    public GestureDetector.OnGestureListener          mOnGestureListener;
    /**
     * Previous one-finger position for panning, set on ACTION_DOWN and advanced on each pan move,
     * so each move shifts the image by the finger's travel since the previous event.
     */
    public Float   lastX;
    public Float   lastY;

    /**
     * Returns the live array, not a copy; init and setImageSliderMatrix write through it.
     */
    public final float[] getValue$bdbComicEngine_release() {
        return this.mValue;
    }

    public final float[] getSavedValue$bdbComicEngine_release() {
        return this.mSavedValue;
    }

    /**
     * Reads the x scale into a fresh array, leaving mValue untouched.
     */
    private final float getScale() {
        float[] values = new float[9];
        this.mZoomMatrix.getValues(values);
        return values[0];
    }

    private final void setScale(float scale) {
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // More than one pointer means a pinch; once started, mActionZoomControl keeps the zoom
        // branch in charge even with one pointer.
        boolean multiTouch = event.getPointerCount() > 1;

        if(multiTouch || this.mActionZoomControl) {
            // In scroll mode, or with zoom turned off, multi-touch is consumed without zooming.
            if(this.mScrollMode || !this.mZoomEnabled) {
                return true;
            } else {
                // Latches zoom mode so the remaining events of this gesture, including those after
                // one finger lifts, come back here until ACTION_UP or ACTION_CANCEL.
                this.mActionZoomControl = true;
                ImageView view = (ImageView)v;
                this.getWidth();
                PointF midPoint;
                // Masking with 255 (ACTION_MASK) drops the pointer index, giving 1 ACTION_UP, 2
                // ACTION_MOVE, 3 ACTION_CANCEL, 5 ACTION_POINTER_DOWN and 6 ACTION_POINTER_UP.
                switch(event.getAction() & 255) {
                    case 1:
                        // Gesture over: returns before the bounds below, leaving the matrix from
                        // the last move on screen.
                        this.mActionZoomControl = false;
                        return true;
                    case 2:
                        if(multiTouch) {
                            float distance = this.spacing(event);
                            // Spacings of 10 px or less are ignored, keeping near-coincident
                            // fingers from producing wild ratios.
                            if(distance > (float)10) {
                                this.mZoomMatrix.set(this.mSavedMatrix);
                                // Scale relative to the pinch start: fingers that began 200 px
                                // apart and are now 300 px apart give 1.5, applied to the saved
                                // snapshot about the midpoint.
                                float scale = distance / this.mOldDist;
                                Matrix zoomMatrix = this.mZoomMatrix;
                                midPoint = this.mMidPoint;
                                zoomMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                            }
                        }
                        break;
                    case 3:
                        this.mActionZoomControl = false;
                        return true;
                    case 5:
                        // Stored even when 10 px or less; the snapshot and midpoint are only
                        // refreshed above that.
                        this.mOldDist = this.spacing(event);
                        if(this.mOldDist > (float)10) {
                            this.mSavedMatrix.set(this.mZoomMatrix);
                            midPoint = this.mMidPoint;
                            midPoint.set((event.getX(0) + event.getX(1)) / (float)2, (event.getY(0) + event.getY(1)) / (float)2);
                        }
                        break;
                    case 6:
                        event.getPointerCount();
                }

                // Every zoom event that gets here, including a lone finger still latched in zoom
                // mode, reapplies the bounds below to the current matrix.
                Matrix matrix = this.mZoomMatrix;
                matrix.getValues(this.mValue);
                this.mLastMatrix.getValues(this.mSavedValue);
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                Drawable drawable = view.getDrawable();
                // Without a drawable the bounds are skipped and the matrix is applied as it
                // stands.
                if(drawable != null) {
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    // The int cast truncates, so these sizes can be a pixel short of the true
                    // product.
                    int scaledWidth = (int)(this.mValue[0] * (float)intrinsicWidth);
                    int scaledHeight = (int)(this.mValue[4] * (float)intrinsicHeight);
                    // Keeps the right and bottom edges from pulling inside the view: with a 1000
                    // px view and a 1500 px scaled width, x translation is held at -500 or more.
                    if(this.mValue[2] < (float)(viewWidth - scaledWidth)) {
                        this.mValue[2] = viewWidth - scaledWidth;
                    }

                    if(this.mValue[5] < (float)(viewHeight - scaledHeight)) {
                        this.mValue[5] = viewHeight - scaledHeight;
                    }

                    // Then keeps the left and top edges from moving past the view's origin; for a
                    // page narrower than the view both rules meet at 0 and the centring below
                    // takes over.
                    if(this.mValue[2] > (float)0) {
                        this.mValue[2] = 0.0F;
                    }

                    if(this.mValue[5] > (float)0) {
                        this.mValue[5] = 0.0F;
                    }

                    // Scale above 10 on either axis restores scale and translation from the last
                    // accepted matrix, so the pinch stops growing there.
                    if(this.mValue[0] > (float)10 || this.mValue[4] > (float)10) {
                        this.mValue[0] = this.mSavedValue[0];
                        this.mValue[4] = this.mSavedValue[4];
                        this.mValue[2] = this.mSavedValue[2];
                        this.mValue[5] = this.mSavedValue[5];
                    }

                    // An image smaller than the view on both sides is never shown below its
                    // natural size.
                    if(intrinsicWidth < viewWidth && intrinsicHeight < viewHeight) {
                        if(this.mValue[0] < (float)1) {
                            this.mValue[0] = 1.0F;
                        }

                        if(this.mValue[4] < (float)1) {
                            this.mValue[4] = 1.0F;
                        }
                    } else if(scaledWidth < viewWidth && scaledHeight < viewHeight) {
                        // A larger image pinched down until it fits inside the view on both sides
                        // is refitted: portrait images (width less than height) to the view
                        // height, others to the view width, so it cannot be shrunk below a fit.
                        int fitMode;
                        if(intrinsicWidth < intrinsicHeight) {
                            fitMode = FIT_HEIGHT;
                        } else {
                            fitMode = 0;
                        }

                        if(fitMode == 0) {
                            this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                            this.mValue[0] = this.mValue[4];
                        }

                        if(fitMode == FIT_HEIGHT) {
                            this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                            this.mValue[0] = this.mValue[4];
                        }

                        scaledWidth = (int)(this.mValue[0] * (float)intrinsicWidth);
                        scaledHeight = (int)(this.mValue[4] * (float)intrinsicHeight);
                        // JOIN_PAGE only pulls the height back inside the view; other modes also
                        // pull back an overflowing width, and both checks use the sizes from
                        // before either correction. Example: a 1250x2000 page in a 1000x2000 view
                        // fitted by height has scale 1 and width 1250, so the scale becomes
                        // 1000/1250 = 0.8, giving 1000x1600.
                        if(this.mDisplayMode == BDBImageController.DISPLAY_MODE.JOIN_PAGE) {
                            if(scaledHeight > viewHeight) {
                                this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                                this.mValue[0] = this.mValue[4];
                            }
                        } else {
                            if(scaledWidth > viewWidth) {
                                this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                                this.mValue[0] = this.mValue[4];
                            }

                            if(scaledHeight > viewHeight) {
                                this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                                this.mValue[0] = this.mValue[4];
                            }
                        }
                    }

                    // Recomputed after the clamps so centring uses the final scale: a 1000x1600
                    // page in a 1000x2000 view gets y translation 2000/2 - 1600/2 = 200.
                    scaledWidth = (int)(this.mValue[0] * (float)intrinsicWidth);
                    scaledHeight = (int)(this.mValue[4] * (float)intrinsicHeight);
                    if(scaledWidth < viewWidth) {
                        this.mValue[2] = viewWidth / 2.0F - scaledWidth / 2.0F;
                    }

                    if(scaledHeight < viewHeight) {
                        this.mValue[5] = viewHeight / 2.0F - scaledHeight / 2.0F;
                    }

                    // Only once a non-scroll init has set the base scale; the ratio and offsets
                    // recorded here drive panning and the carried zoom in init.
                    if ( this.mBaseScale != null){
                        float baseScale = this.mBaseScale;

                        // on prend le zoom de départ dans l'image
                        // et l'"offset" (le déplacement).
                        this.mZoomRatio = this.getValue$bdbComicEngine_release()[0] / baseScale <= 1.0f ? null : this.getValue$bdbComicEngine_release()[0] / baseScale;
                        this.savedOffsetX = this.getValue$bdbComicEngine_release()[2];
                        this.savedOffsetY = this.getValue$bdbComicEngine_release()[5];

                    }

                    // Writes the bounded values back and keeps them as the last accepted matrix
                    // for the next rollback.
                    matrix.setValues(this.mValue);
                    this.mLastMatrix.set(matrix);
                }

                if(this.getScale() <= this.mMinScale) {
                    this.setScale(this.mMinScale);
                }

                // Applied even when there was no drawable; mScaleVal then holds the resulting x
                // scale.
                view.setImageMatrix(this.mZoomMatrix);
                this.mScaleVal = this.getScale();
                return true;
            }
        }  else {
            // One-finger path: every action except ACTION_UP and ACTION_CANCEL may pan and then
            // goes to the gesture detector.
            if((event.getAction() & 255) != 1 && (event.getAction() & 255) != 3) {

                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    lastX = event.getX();
                    lastY = event.getY();
                }

                // Panning runs only while zoomed past the fit (ratio above 1); lastX and lastY
                // must have been set by an earlier ACTION_DOWN.
                if(event.getAction() == MotionEvent.ACTION_MOVE && this.mZoomRatio != null && this.mZoomRatio > 1) {

                    float dx = event.getX() - this.lastX;
                    float dy = event.getY() - lastY;
                    this.lastX = event.getX();
                    this.lastY = event.getY();
                    float[] values = new float[9];
                    this.mZoomMatrix.getValues(values);
                    int width = this.getWidth();
                    int height = this.getHeight();

                    // Page size comes from base scale times zoom ratio rather than from the
                    // matrix. Example: a 2000 px wide page with base 0.5 and ratio 2 is 2000 px
                    // wide, so in a 1000 px view x translation stays between -1000 and 0.
                    float lastWidth = this.getDrawable().getIntrinsicWidth() * this.mBaseScale * this.mZoomRatio;
                    float lastHeight = this.getDrawable().getIntrinsicHeight() * this.mBaseScale * this.mZoomRatio;

                    // An axis no larger than the view is not moved, so a page overflowing only
                    // vertically pans only vertically.
                    if ( lastWidth > width ){
                        values[2] = values[2] + dx;

                        // si > 0 le 0 à gauche d'affiche
                        if ( values[2] >= 0 )
                            values[2] = 0;

                        // si la largeur l'image x l'offset X est plus petit que la largeur de la zoneImage, on limite.
                        if ( values[2] <= (width - lastWidth) )
                            values[2] = width - lastWidth;
                    }

                    if ( lastHeight > height ){
                        values[5] = values[5] + dy;

                        if ( values[5] >= 0)
                            values[5] = 0;

                        if ( values[5] <= (height - lastHeight) )
                            values[5] = height - lastHeight;
                    }

                    // Writes straight to mZoomMatrix; mValue, mLastMatrix and the saved offsets
                    // stay as the last pinch left them.
                    this.mZoomMatrix.setValues(values);

                    this.setImageMatrix(this.mZoomMatrix);

                }

                // The detector's result becomes the touch result, so fling, scroll and tap
                // callbacks still see the gesture after a pan.
                return this.mGestureDetectorCompat.onTouchEvent(event);
            } else {
                // ACTION_UP and ACTION_CANCEL still reach the detector so it can finish taps and
                // flings, and the event is always consumed.
                this.mGestureDetectorCompat.onTouchEvent(event);
                this.mActionZoomControl = false;
                return true;
            }
        }
    }

    /**
     * Euclidean distance between pointers 0 and 1; callers must have at least two pointers down.
     */
    public final float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float)Math.sqrt((double)(dy * dy + dx * dx));
    }

    public final int getMDisplayHeight$bdbComicEngine_release() {
        return this.mDisplayHeight;
    }

    public final void setMDisplayHeight$bdbComicEngine_release(int displayHeight) {
        this.mDisplayHeight = displayHeight;
    }

    public final DisplayMetrics getMDisplayMetrics$bdbComicEngine_release() {
        return this.mDisplayMetrics;
    }

    public final void setMDisplayMetrics$bdbComicEngine_release(DisplayMetrics displayMetrics) {
        this.mDisplayMetrics = displayMetrics;
    }

    public final int getMDisplayWidth$bdbComicEngine_release() {
        return this.mDisplayWidth;
    }

    public final void setMDisplayWidth$bdbComicEngine_release(int displayWidth) {
        this.mDisplayWidth = displayWidth;
    }

    /**
     * Takes effect on the next init, measure pass and touch; the current matrix is not refitted
     * here.
     */
    public final void setScrollMode(boolean scrollMode) {
        this.mScrollMode = scrollMode;
    }

    public final BDBImageController.DISPLAY_MODE getmDisplayMode() {
        return this.mDisplayMode;
    }

    public final void setmDisplayMode(BDBImageController.DISPLAY_MODE mDisplayMode) {
        this.mDisplayMode = mDisplayMode;
    }

    public final boolean isActionZoomControl$bdbComicEngine_release() {
        return this.mActionZoomControl;
    }

    public final void setActionZoomControl$bdbComicEngine_release(boolean actionZoomControl) {
        this.mActionZoomControl = actionZoomControl;
    }

    public final float getMScaleVal$bdbComicEngine_release() {
        return this.mScaleVal;
    }

    public final void setMScaleVal$bdbComicEngine_release(float scaleVal) {
        this.mScaleVal = scaleVal;
    }

    public final GestureDetector.OnDoubleTapListener getMDoubleTapListener$bdbComicEngine_release() {
        return this.mDoubleTapListener;
    }

    public final void setMDoubleTapListener$bdbComicEngine_release(GestureDetector.OnDoubleTapListener doubleTapListener) {
        this.mDoubleTapListener = doubleTapListener;
    }

    public final GestureDetector.OnGestureListener getMOnGestureListener$bdbComicEngine_release() {
        return this.mOnGestureListener;
    }

    public final void setMOnGestureListener$bdbComicEngine_release(GestureDetector.OnGestureListener onGestureListener) {
        this.mOnGestureListener = onGestureListener;
    }

    public final GestureDetectorCompat getMGestureDetectorCompat$bdbComicEngine_release() {
        return this.mGestureDetectorCompat;
    }

    /**
     * A detector set here does not get mDoubleTapListener attached by this class.
     */
    public final void setMGestureDetectorCompat$bdbComicEngine_release(GestureDetectorCompat gestureDetector) {
        this.mGestureDetectorCompat = gestureDetector;
    }

    public final BDBComicTouchAreaHelper getMTouchAreaHelper() {
        return this.mTouchAreaHelper;
    }

    /**
     * Only the constructor's helper is given this view's PageHandleListener; a helper set here is
     * used as passed.
     */
    public final void setMTouchAreaHelper(BDBComicTouchAreaHelper touchAreaHelper) {
        this.mTouchAreaHelper = touchAreaHelper;
    }

    public final boolean isInverse() {
        return this.mInverse;
    }

    public final void setInverse(boolean inverse) {
        this.mInverse = inverse;
        // Needs the touch area helper, which the constructor installs.
        this.getMTouchAreaHelper().setInverse(inverse);
    }

    public final BDBImageView.SCREEN_ORIENTATION getScreenMode() {
        return this.mScreenMode;
    }

    public final void setScreenMode(BDBImageView.SCREEN_ORIENTATION screenMode) {
        // Also resets the display mode to ONE_PAGE, so the two-argument overload must set its mode
        // after calling this one.
        this.mScreenMode = screenMode;
        this.mDisplayMode = BDBImageController.DISPLAY_MODE.ONE_PAGE;
    }


    // Classifies the swipe angle into one of four direction codes; 0 is up and 2 is down.
    public final int getDirection(float x1, float y1, float x2, float y2) {
        // Example: a swipe straight up from (100, 500) to (100, 300) gives 90 degrees, inside 45
        // to 135, so 0; straight right gives 0 degrees, so 1; straight down gives 270, so 2;
        // straight left gives 180, which matches none of the tested ranges and falls to 3.
        double angle = this.getAngle(x1, y1, x2, y2);

        return this.inRange(angle, 45.0F, 135.0F)? 0 : (!this.inRange(angle, 0.0F, 45.0F) && !this.inRange(angle, 315.0F, 160.0F)? (this.inRange(angle, 225.0F, 315.0F)? 2 : 3) : 1);
    }


    public final boolean inRange(double angle, float init, float end) {
        // Half-open: the start is included and the end excluded, so exactly 45 degrees falls in
        // the up range, which is tested first.
        return ((angle >= (double)init) && (angle < (double)end));
    }

    public final double getAngle(float x1, float y1, float x2, float y2) {
        // Flips screen y so upward travel is positive; atan2 gives -180 to 180 degrees, adding pi
        // and then 180 degrees shifts by a full turn, and the modulo brings the result into 0 up
        // to 360.
        double radians = Math.atan2((double)(y1 - y2), (double)(x2 - x1)) + Math.PI;
        return (radians * (double)180 / Math.PI + (double)180) % (double)360;
    }

    public final void setScreenMode(BDBImageView.SCREEN_ORIENTATION screenMode, BDBImageController.DISPLAY_MODE displayMode) {
        this.setScreenMode(screenMode);
        // Set after the one-argument overload has reset it, so the given mode wins.
        this.mDisplayMode = displayMode;
    }

    public final void setValue$bdbComicEngine_release(float[] value) {
        // Replaces the shared buffer; it must hold at least nine floats, the count
        // Matrix.getValues and setValues use.
        this.mValue = value;
    }

    public final void setSavedValue$bdbComicEngine_release(float[] savedValue) {
        this.mSavedValue = savedValue;
    }

    public final void setPageListener(BDBImageView.onPageEventListener listener) {
        this.mPageListener = listener;
    }

    public final BDBImageView.onGetMatrixListener getMMatrixListener() {
        return this.mMatrixListener;
    }

    public final void setMMatrixListener(BDBImageView.onGetMatrixListener listener) {
        this.mMatrixListener = listener;
    }

    public final void setMatrixListener(BDBImageView.onGetMatrixListener listener) {
        // Same field as setMMatrixListener.
        this.mMatrixListener = listener;
    }

    public final void setFixZoomPosition(boolean fixZoomPosition) {
        this.mFixZoomPosition = fixZoomPosition;
    }

    public final void setZoomFixed(boolean fixZoomPosition) {
        setFixZoomPosition(fixZoomPosition);
    }

    /** Pinch zoom on or off; while off, two fingers are consumed as in scroll mode. */
    public final void enableYXZoom() {
        this.mZoomEnabled = true;
    }

    public final void disableYXZoom() {
        this.mZoomEnabled = false;
    }

    public final int getMScaledHeight() {
        return this.mScaledHeight;
    }

    public final void setMScaledHeight(int scaledHeight) {
        this.mScaledHeight = scaledHeight;
    }

    public final void setGestureEventListener(BDBImageView.OnImgGestureEventListener listener) {
        this.mGestureEventListener = listener;
    }

    public final void changeTouchArea(BDBComicTouchAreaHelper.TOUCH_AREA touchArea) {
        this.getMTouchAreaHelper().setTouchArea(touchArea);
    }

    public final void changeTouchArea(int v) {

        BDBComicTouchAreaHelper.TOUCH_AREA area;

        // Any code outside 0 to 4 falls back to LTOR.
        switch(v) {
            case 0:
                area = BDBComicTouchAreaHelper.TOUCH_AREA.LTOR;
                break;
            case 1:
                area = BDBComicTouchAreaHelper.TOUCH_AREA.RTOL;
                break;
            case 2:
                area = BDBComicTouchAreaHelper.TOUCH_AREA.NEXT_ONLY;
                break;
            case 3:
                area = BDBComicTouchAreaHelper.TOUCH_AREA.TTOB;
                break;
            case 4:
                area = BDBComicTouchAreaHelper.TOUCH_AREA.BTOT;
                break;
            default:
                area = BDBComicTouchAreaHelper.TOUCH_AREA.LTOR;
        }

        this.getMTouchAreaHelper().setTouchArea(area);
    }

    /**
     * Computes, for a bitmap not yet shown, the matrix init's non-scroll path would give it, hands
     * a copy to mMatrixListener, then restores the shown matrix, mValue, base scale and zoom
     * ratio. mDisplayWidth, mDisplayHeight and mScaledHeight keep the values computed here. While
     * the view has zero width or height nothing is computed and the listener is not called.
     */
    public final void setImageSliderMatrix(Bitmap bitmap) {
        // Taken before mValue is reused, and put back at the end.
        Matrix shownMatrix = new Matrix(this.mZoomMatrix);
        Float shownBaseScale = this.mBaseScale;
        Float shownZoomRatio = this.mZoomRatio;
        this.mZoomMatrix.getValues(this.mValue);
        this.mDisplayHeight = this.getHeight();
        this.mDisplayWidth = this.getWidth();
        int viewHeight = this.mDisplayHeight;
        int viewWidth = this.mDisplayWidth;
        // Wrapped only to read its intrinsic size, which BitmapDrawable scales by the resources'
        // screen density.
        BitmapDrawable drawable = new BitmapDrawable(this.getContext().getResources(), bitmap);
        if(viewWidth != 0 && viewHeight != 0) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            this.mValue[2] = (float)0;
            this.mValue[5] = (float)0;
            // Non-scroll image larger than the view on some side: start from the view's shape,
            // landscape views fitting by height and portrait views by width, but if the image
            // overflows both sides its own shape decides, portrait images fitting by height.
            if(!this.mScrollMode && (intrinsicWidth > viewWidth || intrinsicHeight > viewHeight)) {
                int fitMode;
                if(viewWidth > viewHeight) {
                    fitMode = 0;
                } else {
                    fitMode = FIT_HEIGHT;
                }

                if(intrinsicWidth > viewWidth && intrinsicHeight > viewHeight) {
                    if(intrinsicHeight > intrinsicWidth) {
                        fitMode = 0;
                    } else {
                        fitMode = FIT_HEIGHT;
                    }
                }

                if(fitMode == FIT_HEIGHT) {
                    this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                    this.mValue[0] = this.mValue[4];
                }

                if(fitMode == 0) {
                    this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                    this.mValue[0] = this.mValue[4];
                }

                // If that fit still overflows, switch to the other side; both tests use the sizes
                // from the first fit. Example: a 2000x3000 image in a 1000x2000 view fits by
                // height at about 0.667 and is 1333 wide, so it is refitted by width to 0.5,
                // giving 1000x1500.
                int fitWidth = (int)(this.mValue[0] * (float)intrinsicWidth);
                int fitHeight = (int)(this.mValue[4] * (float)intrinsicHeight);
                if(fitWidth > viewWidth) {
                    this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                    this.mValue[0] = this.mValue[4];
                }

                if(fitHeight > viewHeight) {
                    this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                    this.mValue[0] = this.mValue[4];
                }
            } else {
                // Image fits the view, or scroll mode: fit by width for landscape views or in
                // scroll mode, by height otherwise, then pull back an overflowing width, and an
                // overflowing height only outside scroll mode; mScaledHeight keeps the height.
                int fitMode;
                if(viewWidth > viewHeight) {
                    fitMode = 0;
                } else {
                    fitMode = FIT_HEIGHT;
                }

                if(this.mScrollMode) {
                    fitMode = 0;
                }

                if(fitMode == 0) {
                    this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                    this.mValue[0] = this.mValue[4];
                }

                if(fitMode == FIT_HEIGHT) {
                    this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                    this.mValue[0] = this.mValue[4];
                }

                int fitWidth = (int)(this.mValue[0] * (float)intrinsicWidth);
                int fitHeight = (int)(this.mValue[4] * (float)intrinsicHeight);
                this.mScaledHeight = fitHeight;
                if(fitWidth > viewWidth) {
                    this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                    this.mValue[0] = this.mValue[4];
                } else if(fitHeight > viewHeight) {
                    if(!this.mScrollMode) {
                        this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                        this.mValue[0] = this.mValue[4];
                    }

                    this.mScaledHeight = fitHeight;
                }
            }

            // clampScale gets a last chance to shrink an overflowing page before centring.
            int scaledWidth = (int)(this.mValue[0] * (float)intrinsicWidth);
            this.clampScale((int)(this.mValue[4] * (float)intrinsicHeight), viewHeight, scaledWidth, viewWidth, intrinsicHeight, intrinsicWidth);
            scaledWidth = (int)((float)intrinsicWidth * this.mValue[0]);
            int scaledHeight = (int)((float)intrinsicHeight * this.mValue[4]);
            // Centre on any axis the page doesn't fill: the 1000x1500 page in a 1000x2000 view
            // gets y translation 250.
            if(scaledWidth < viewWidth) {
                this.mValue[2] = viewWidth / 2.0F - scaledWidth / 2.0F;
            }

            if(scaledHeight < viewHeight) {
                this.mValue[5] = viewHeight / 2.0F - scaledHeight / 2.0F;
            }

            // The fit scale just computed becomes the base the zoom ratio is measured against.
            this.mBaseScale = this.mValue[0];
            // on applique, si ce n'est pas à 1, les données de base sur l'image : le ratio est déjà set.
            if(this.mFixZoomPosition) {

                // Reapplies the carried zoom on top of the new fit, without further bounds: base
                // 0.5 with ratio 2 gives scale 1, and the page is placed at the saved offsets when
                // they exist.
                if(this.mZoomRatio != null) {
                    float zoomRatio = this.mZoomRatio;
                    this.getValue$bdbComicEngine_release()[0] *= zoomRatio;
                    this.getValue$bdbComicEngine_release()[4] *= zoomRatio;
                    this.getValue$bdbComicEngine_release()[2] = this.savedOffsetX == null ? this.getValue$bdbComicEngine_release()[2] : this.savedOffsetX;
                    this.getValue$bdbComicEngine_release()[5] = this.savedOffsetY == null ? this.getValue$bdbComicEngine_release()[5] : this.savedOffsetY;
                }
            } else {
                // Not fixed: the zoom is dropped, so the page starts at its fit.
                this.mZoomRatio = null;
            }

            this.mZoomMatrix.setValues(this.mValue);
            BDBImageView.onGetMatrixListener matrixListener = this.mMatrixListener;
            if(matrixListener != null) {
                // The listener gets a separate copy, so the restore below doesn't reach it.
                matrixListener.getMatrix(new Matrix(this.mZoomMatrix));
            }
            // Puts back what was on screen, since this bitmap is not the displayed one.
            this.mZoomMatrix.set(shownMatrix);
            this.mZoomMatrix.getValues(this.mValue);
            this.mBaseScale = shownBaseScale;
            this.mZoomRatio = shownZoomRatio;
        }

    }

    /**
     * Created in the constructor around mOnGestureListener and mDoubleTapListener; onTouch feeds
     * it one-finger events only.
     */
    public GestureDetectorCompat mGestureDetectorCompat;

    @Override
    public void setImageBitmap(Bitmap bm) {
        // Each new bitmap is refitted at once; before layout init finds a zero view size and
        // leaves the matrix unchanged.
        super.setImageBitmap(bm);
        this.init();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // In scroll mode the view takes the scaled page height instead of the measured one,
        // keeping the measured width.
        if(this.mScrollMode && this.mScaledHeight != 0) {
            this.setMeasuredDimension(this.getMeasuredWidth(), this.mScaledHeight);
        }
    }

    /**
     * Fits the current drawable to the view and resets mMinScale to that fit; the scroll branch
     * sizes pages for a tall strip and never touches mBaseScale or the zoom ratio, while the
     * non-scroll branch also sets the base scale and handles a carried zoom.
     */
    public final void init() {
        if(this.mScrollMode) {

            // Both branches read the view size now, so init must run after layout to do anything.
            this.mZoomMatrix.getValues(this.mValue);
            this.mDisplayHeight = this.getHeight();
            this.mDisplayWidth = this.getWidth();
            int viewHeight = this.mDisplayHeight;
            int viewWidth = this.mDisplayWidth;
            Drawable drawable = this.getDrawable();
            if(drawable != null && viewWidth != 0 && viewHeight != 0){
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                this.mValue[2] = (float)0;
                this.mValue[5] = (float)0;
                int scaledWidth;
                int scaledHeight;

                // Vertical screen mode: the page is fitted to the view width and its full scaled
                // height kept in mScaledHeight. Example: an 800x2400 page in a 1000 px wide view
                // gets scale 1.25 and height 3000.
                if(this.mScreenMode == BDBImageView.SCREEN_ORIENTATION.VERTICAL) {
                    if (!this.mScrollMode && (intrinsicWidth > viewWidth || intrinsicHeight > viewHeight)) {

                        int fitMode;
                        if (viewWidth > viewHeight) {
                            fitMode = 0;
                        } else {
                            fitMode = FIT_HEIGHT;
                        }

                        if (intrinsicWidth > viewWidth && intrinsicHeight > viewHeight) {
                            if (intrinsicHeight > intrinsicWidth) {
                                fitMode = 0;
                            } else {
                                fitMode = FIT_HEIGHT;
                            }
                        }

                        if(fitMode == FIT_HEIGHT) {
                            this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                            this.mValue[0] = this.mValue[4];
                        }

                        if(fitMode == 0) {
                            this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                            this.mValue[0] = this.mValue[4];
                        }

                        int fitWidth = (int)(this.mValue[0] * (float)intrinsicWidth);
                        int fitHeight = (int)(this.mValue[4] * (float)intrinsicHeight);

                        if(fitWidth > viewWidth) {
                            this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                            this.mValue[0] = this.mValue[4];
                        }

                        if(fitHeight > viewHeight) {
                            this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                            this.mValue[0] = this.mValue[4];
                        }

                    } else {

                        int fitMode;
                        if (viewWidth > viewHeight) {
                            fitMode = 0;
                        } else {
                            fitMode = FIT_HEIGHT;
                        }

                        if (this.mScrollMode) {
                            fitMode = 0;
                        }

                        if (fitMode == 0) {
                            this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                            this.mValue[0] = this.mValue[4];
                        }

                        if (fitMode == FIT_HEIGHT) {
                            this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                            this.mValue[0] = this.mValue[4];
                        }

                        int fitWidth = (int) (this.mValue[0] * (float) intrinsicWidth);
                        int fitHeight = (int) (this.mValue[4] * (float) intrinsicHeight);
                        this.mScaledHeight = fitHeight;
                        if (fitWidth > viewWidth) {
                            this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                            this.mValue[0] = this.mValue[4];
                        } else if (fitHeight > viewHeight) {
                            if(!this.mScrollMode) {
                                this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                                this.mValue[0] = this.mValue[4];
                            }

                            this.mScaledHeight = fitHeight;
                        }
                    }

                    scaledWidth = (int)(this.mValue[0] * (float)intrinsicWidth);
                    scaledHeight = (int)(this.mValue[4] * (float)intrinsicHeight);
                    this.clampScale(scaledHeight, viewHeight, scaledWidth, viewWidth, intrinsicHeight, intrinsicWidth);
                    if (!this.mScrollMode) {
                        scaledWidth = (int)((float)intrinsicWidth * this.mValue[0]);
                        scaledHeight = (int)((float)intrinsicHeight * this.mValue[4]);
                    }
                }
                else if (intrinsicWidth <= viewWidth && intrinsicHeight <= viewHeight) {
                    // Horizontal mode, page no bigger than the view: scaled up to the view width,
                    // and its height recorded for onMeasure.
                    this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                    this.mValue[0] = this.mValue[4];
                    scaledWidth = (int) ((float) intrinsicWidth * this.mValue[0]);
                    scaledHeight = (int) ((float) intrinsicHeight * this.mValue[4]);
                    this.mScaledHeight = scaledHeight;
                } else {
                    // Horizontal mode, page bigger than the view: outside JOIN_PAGE scroll mode
                    // scales it to the view height; in JOIN_PAGE it is fitted to the view width
                    // and clampScale keeps a taller page.
                    int fitMode;
                    if (viewWidth < viewHeight) {
                        fitMode = 0;
                    } else {
                        fitMode = FIT_HEIGHT;
                    }

                    if (this.mDisplayMode != BDBImageController.DISPLAY_MODE.JOIN_PAGE) {
                        if (this.mScrollMode) {
                            fitMode = 0;
                        }

                        if (fitMode == FIT_HEIGHT) {
                            this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                            this.mValue[0] = this.mValue[4];
                        }

                        if (fitMode == 0) {
                            this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                            this.mValue[0] = this.mValue[4];
                        }

                        scaledWidth = (int) (this.mValue[0] * (float) intrinsicWidth);
                        scaledHeight = (int) (this.mValue[4] * (float) intrinsicHeight);
                        if (scaledWidth > viewWidth) {
                            this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                            this.mValue[0] = this.mValue[4];
                        }

                        if (scaledHeight > viewHeight) {
                            this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                            this.mValue[0] = this.mValue[4];
                        }

                    } else {
                        int joinFitMode;
                        if (this.mScrollMode) {
                            this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                            this.mValue[0] = this.mValue[4];
                            joinFitMode = 0;
                        } else {
                            joinFitMode = FIT_HEIGHT;
                        }

                        if (joinFitMode == FIT_HEIGHT) {
                            this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                            this.mValue[0] = this.mValue[4];
                        }

                        scaledWidth = (int) (this.mValue[0] * (float) intrinsicWidth);
                        scaledHeight = (int) (this.mValue[4] * (float) intrinsicHeight);
                        this.clampScale(scaledHeight, viewHeight, scaledWidth, viewWidth, intrinsicHeight, intrinsicWidth);
                        if (!this.mScrollMode) {
                            scaledWidth = (int) ((float) intrinsicWidth * this.mValue[0]);
                            scaledHeight = (int) ((float) intrinsicHeight * this.mValue[4]);
                        }
                    }
                }

                if(!this.mScrollMode && this.mDisplayMode != BDBImageController.DISPLAY_MODE.JOIN_PAGE) {

                    if(scaledWidth < viewWidth) {
                        this.mValue[2] = viewWidth / 2.0F - scaledWidth / 2.0F;
                    }

                    if(scaledHeight < viewHeight) {
                        this.mValue[5] = viewHeight / 2.0F - scaledHeight / 2.0F;
                    }
                }

                // Fit applied and mMinScale set to it; invalidate redraws and requestLayout lets
                // onMeasure pick up a changed mScaledHeight.
                this.mZoomMatrix.setValues(this.mValue);
                this.mMinScale = this.mValue[0];
                this.setImageMatrix(this.mZoomMatrix);
                this.invalidate();
                this.requestLayout();
                if(!this.mScrollMode) {
                    if(!(this.mScaleVal == 0.0F)) {
                        this.setScale(this.mScaleVal);
                    }
                }
            }
        }
        else
        {
            // Same fit as setImageSliderMatrix, but applied to the displayed drawable and left on
            // screen.
            this.mZoomMatrix.getValues(this.mValue);
            this.mDisplayHeight = this.getHeight();
            this.mDisplayWidth = this.getWidth();
            int viewHeight = this.mDisplayHeight;
            int viewWidth = this.mDisplayWidth;
            Drawable drawable = this.getDrawable();
            if(drawable != null && viewWidth != 0 && viewHeight != 0) {
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                this.mValue[2] = (float)0;
                this.mValue[5] = (float)0;
                // Example: a 1500x1200 page in a portrait 1000x2000 view overflows only the width,
                // so it is scaled by width to about 0.667, about 1000x800, then centred about 600
                // px down.
                if(!this.mScrollMode && (intrinsicWidth > viewWidth || intrinsicHeight > viewHeight)) {
                    int fitMode;
                    if(viewWidth > viewHeight) {
                        fitMode = 0;
                    } else {
                        fitMode = FIT_HEIGHT;
                    }

                    if(intrinsicWidth > viewWidth && intrinsicHeight > viewHeight) {
                        if(intrinsicHeight > intrinsicWidth) {
                            fitMode = 0;
                        } else {
                            fitMode = FIT_HEIGHT;
                        }
                    }

                    if(fitMode == FIT_HEIGHT) {
                        this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                        this.mValue[0] = this.mValue[4];
                    }

                    if(fitMode == 0) {
                        this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                        this.mValue[0] = this.mValue[4];
                    }

                    int fitWidth = (int)(this.mValue[0] * (float)intrinsicWidth);
                    int fitHeight = (int)(this.mValue[4] * (float)intrinsicHeight);
                    if(fitWidth > viewWidth) {
                        this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                        this.mValue[0] = this.mValue[4];
                    }

                    if(fitHeight > viewHeight) {
                        this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                        this.mValue[0] = this.mValue[4];
                    }
                } else {
                    // Example: a 1200x800 page in a landscape 1500x1000 view fits, so it is scaled
                    // to the view width, 1.25, giving 1500x1000.
                    int fitMode;
                    if(viewWidth > viewHeight) {
                        fitMode = 0;
                    } else {
                        fitMode = FIT_HEIGHT;
                    }

                    if(this.mScrollMode) {
                        fitMode = 0;
                    }

                    if(fitMode == 0) {
                        this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                        this.mValue[0] = this.mValue[4];
                    }

                    if(fitMode == FIT_HEIGHT) {
                        this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                        this.mValue[0] = this.mValue[4];
                    }

                    int fitWidth = (int)(this.mValue[0] * (float)intrinsicWidth);
                    int fitHeight = (int)(this.mValue[4] * (float)intrinsicHeight);
                    this.mScaledHeight = fitHeight;
                    if(fitWidth > viewWidth) {
                        this.mValue[4] = (float) viewWidth / (float) intrinsicWidth;
                        this.mValue[0] = this.mValue[4];
                    } else if(fitHeight > viewHeight) {
                        if(!this.mScrollMode) {
                            this.mValue[4] = (float) viewHeight / (float) intrinsicHeight;
                            this.mValue[0] = this.mValue[4];
                        }

                        this.mScaledHeight = fitHeight;
                    }
                }

                int scaledWidth = (int)(this.mValue[0] * (float)intrinsicWidth);
                this.clampScale((int)(this.mValue[4] * (float)intrinsicHeight), viewHeight, scaledWidth, viewWidth, intrinsicHeight, intrinsicWidth);
                scaledWidth = (int)((float)intrinsicWidth * this.mValue[0]);
                int scaledHeight = (int)((float)intrinsicHeight * this.mValue[4]);
                if(scaledWidth < viewWidth) {
                    this.mValue[2] = viewWidth / 2.0F - scaledWidth / 2.0F;
                }

                if(scaledHeight < viewHeight) {
                    this.mValue[5] = viewHeight / 2.0F - scaledHeight / 2.0F;
                }

                // Same base-scale and carried-zoom handling as setImageSliderMatrix.
                this.mBaseScale = this.mValue[0];
                // on applique, si ce n'est pas à 1, les données de base sur l'image : le ratio est déjà set.
                if(this.mFixZoomPosition) {

                    if(this.mZoomRatio != null) {
                        float zoomRatio = this.mZoomRatio;
                        this.getValue$bdbComicEngine_release()[0] *= zoomRatio;
                        this.getValue$bdbComicEngine_release()[4] *= zoomRatio;
                        this.getValue$bdbComicEngine_release()[2] = this.savedOffsetX == null ? this.getValue$bdbComicEngine_release()[2] : this.savedOffsetX;
                        this.getValue$bdbComicEngine_release()[5] = this.savedOffsetY == null ? this.getValue$bdbComicEngine_release()[5] : this.savedOffsetY;
                    }
                } else {
                    this.mZoomRatio = null;
                }

                this.mZoomMatrix.setValues(this.mValue);
                // The fit scale also becomes the minimum scale.
                this.mMinScale = this.mValue[0];
                this.setImageMatrix(this.mZoomMatrix);
                this.invalidate();
                this.requestLayout();
                if(!this.mScrollMode) {
                    if(!(this.mScaleVal == 0.0F)) {
                        this.setScale(this.mScaleVal);
                    }
                }
            }
        }
    }

    public BDBImageView(Context context) {
        this(context, null, 0);
    }

    public BDBImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Wires the gesture handling: both listeners are built before the GestureDetectorCompat that
     * uses them, the view becomes its own touch listener, and the touch area helper's page
     * callbacks are routed to mPageListener.
     */
    public BDBImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mScreenMode = BDBImageView.SCREEN_ORIENTATION.VERTICAL;
        this.mStartPoint = new PointF();
        this.mMidPoint = new PointF();
        new PointF();
        this.mOldDist = 1.0F;
        // Both buffers are nine floats, the size Matrix.getValues and setValues expect.
        this.mValue = new float[9];
        this.mSavedValue = new float[9];
        this.mDoubleTapListener = (GestureDetector.OnDoubleTapListener)(new GestureDetector.OnDoubleTapListener() {
            @Override
            public boolean onDoubleTapEvent(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                // A confirmed single tap is consumed unless a pinch is in progress; only in scroll
                // mode does it show the overlay, since outside it onSingleTapUp hands taps to the
                // touch area helper.
                if(BDBImageView.this.isActionZoomControl$bdbComicEngine_release()) {
                    return false;
                } else {
                    if (BDBImageView.this.mScrollMode && BDBImageView.this.mPageListener != null) {
                        BDBImageView.this.mPageListener.onOverlay();
                    }

                    return true;
                }
            }
        });

        this.mOnGestureListener = (GestureDetector.OnGestureListener)(new GestureDetector.OnGestureListener() {


            private boolean unAvailableFling;

            public final boolean isUnAvailableFling$bdbComicEngine_release() {
                return this.unAvailableFling;
            }

            public final void setUnAvailableFling$bdbComicEngine_release(boolean unAvailableFling) {
                this.unAvailableFling = unAvailableFling;
            }

            @Override
            public boolean onDown(MotionEvent e) {
                // Snapshots the matrix at each first touch.
                BDBImageView.this.mSavedMatrix.set(BDBImageView.this.mZoomMatrix);
                BDBImageView.this.mStartPoint.set(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Flings with more than 250 px of vertical travel are ignored; otherwise a
                // horizontal travel over 120 px at more than 200 px/s turns the page through the
                // touch area helper, right-to-left travel as next and left-to-right as previous,
                // only when a page listener is set. Any exception is printed and the fling still
                // reports handled.
                try {
                    if ( Math.abs(e1.getY() - e2.getY()) > 250 )
                        return false;
                    if ( e1.getX() - e2.getX()  > 120  && Math.abs(velocityX) > 200 ) {

                        if (BDBImageView.this.mPageListener != null) {
                            BDBImageView.this.getMTouchAreaHelper().onClickedNextPageArea(true);
                        }

                    } else if ((e2.getX() - e1.getX()) > 120  && Math.abs(velocityX) > 200) {

                        if (BDBImageView.this.mPageListener != null) {
                            BDBImageView.this.getMTouchAreaHelper().onClickedPreviousPageArea(true);
                        }
                    }

                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }

                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Classifies the drag from its start to the current point; up and down are
                // reported only while unzoomed (mZoomRatio null), and other directions or a pinch
                // in progress report nothing.
                if(BDBImageView.this.isActionZoomControl$bdbComicEngine_release()) {
                    return false;
                } else {
                    switch(BDBImageView.this.getDirection(e1.getX(), e1.getY(), e2.getX(), e2.getY())) {
                        case 0: // UP
                            if (BDBImageView.this.mZoomRatio == null && BDBImageView.this.mGestureEventListener != null)
                            {
                                BDBImageView.this.mGestureEventListener.onSlideUp(BDBImageView.this, e1, e2, distanceX, distanceY);
                            }
                            break;

                        case 2: // DOWN
                            if (BDBImageView.this.mZoomRatio == null && BDBImageView.this.mGestureEventListener != null)
                            {
                                BDBImageView.this.mGestureEventListener.onSlideDown(BDBImageView.this, e1, e2, distanceX, distanceY);

                            }
                            break;

                        default:
                            break;
                    }

                    return true;
                }
            }

            @Override
            public void onShowPress(MotionEvent e) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Outside scroll mode each tap goes to the touch area helper with the view size
                // recorded by init.
                if(!BDBImageView.this.mScrollMode) {
                    BDBImageView.this
                            .getMTouchAreaHelper()
                            .processEvent((int)e.getX(),
                                    (int)e.getY(),
                                    BDBImageView.this.getMDisplayWidth$bdbComicEngine_release(),
                                    BDBImageView.this.getMDisplayHeight$bdbComicEngine_release());
                }

                return true;
            }
        });
        // The view handles its own touches, so onTouch sees every event first.
        this.setOnTouchListener((View.OnTouchListener)this);
        // With the MATRIX scale type ImageView draws through setImageMatrix; other scale types
        // would ignore mZoomMatrix.
        this.setScaleType(ScaleType.MATRIX);
        this.mDisplayMetrics = new DisplayMetrics();
        GestureDetectorCompat gestureDetector = this.mGestureDetectorCompat = new GestureDetectorCompat(context, this.mOnGestureListener);
        GestureDetector.OnDoubleTapListener doubleTapListener = this.mDoubleTapListener;
        gestureDetector.setOnDoubleTapListener(doubleTapListener);
        this.setMTouchAreaHelper(new BDBComicTouchAreaHelper());
        // Maps helper areas to page events: centre shows the overlay, next page is onRightToLeft
        // and previous page is onLeftToRight; each is dropped while no page listener is set.
        this.getMTouchAreaHelper().setPageHandleListener((BDBComicTouchAreaHelper.PageHandleListener)(new BDBComicTouchAreaHelper.PageHandleListener() {
            @Override
            public void onClickedCenter() {
                if (mPageListener != null) {
                    mPageListener.onOverlay();
                }

            }

            @Override
            public void onClickedNextPageArea() {
                if (mPageListener != null) {
                    mPageListener.onRightToLeft();
                }

            }

            @Override
            public void onClickedPreviousPageArea() {
                if (mPageListener != null) {
                    mPageListener.onLeftToRight();
                }

            }
        }));
    }

    /**
     * Page-turn and overlay callbacks, reached through the touch area helper and, in scroll mode,
     * through confirmed single taps.
     */
    public interface onPageEventListener {
        void onLeftToRight();

        void onRightToLeft();

        void onOverlay();
    }

    /**
     * Receives the matrix setImageSliderMatrix computes for a bitmap not yet shown.
     */
    public interface onGetMatrixListener {
        void getMatrix(Matrix matrix);
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Vertical drag callbacks from onScroll, passed the raw events and the detector's scroll
     * distances; the detector calls onScroll repeatedly as a drag goes on.
     */
    public interface OnImgGestureEventListener {
        void onSlideUp(BDBImageView view, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

        void onSlideDown(BDBImageView view, MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
    }
}
