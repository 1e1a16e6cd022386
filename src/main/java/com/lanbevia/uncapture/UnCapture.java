/*
 * Connects an Android screen to a native library that places overlay marks and runs screen
 * protection, with Java holding view references and describing the marks while the library does
 * the work. WatermarkBuilder collects WatermarkInfo entries whose position and type are stored as
 * enum ordinals, so the declaration order of those enums is part of what native code receives. The
 * private helpers add views to watermarkContainer and delay native placement until each view's
 * first global layout. MediaRouter route events re-run the native visibility check, and the static
 * initializer loads the library before any native instance or static method of this class can be
 * called.
 */
package com.lanbevia.uncapture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaRouter;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class UnCapture {
    private static final String TAG = UnCapture.class.getSimpleName();
    public static boolean DEBUG = false;
    /**
     * Final and assigned only in the static initializer, where the Java code sets it to null;
     * getLicenseState returns it unchanged.
     */
    private static final UnCaptureLicenseValue licenseValue;
    
    private View targetView = null;
    private Activity targetActivity = null;
    private ViewGroup superView = null;
    private FrameLayout watermarkContainer = null;
    private MediaRouter mediaRouter = null;
    private boolean isWatermarkEnabled = false;
    private WatermarkBuilder watermarkBuilder = null;

    /**
     * Route added, changed, removed and selected events each re-run the native visibility check
     * and ignore its boolean result. Grouping, ungrouping, unselection and volume events are left
     * empty.
     */
    private final MediaRouter.Callback routerCallback = new MediaRouter.Callback() {

        @Override
        public void onRouteAdded(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
            setWaterMarkVisibility();
        }

        @Override
        public void onRouteChanged(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
            setWaterMarkVisibility();
        }

        @Override
        public void onRouteGrouped(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo, MediaRouter.RouteGroup routeGroup, int i) {

        }

        @Override
        public void onRouteRemoved(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {
            setWaterMarkVisibility();
        }

        @Override
        public void onRouteSelected(MediaRouter mediaRouter, int i, MediaRouter.RouteInfo routeInfo) {
            setWaterMarkVisibility();
        }

        @Override
        public void onRouteUngrouped(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo, MediaRouter.RouteGroup routeGroup) {

        }

        @Override
        public void onRouteUnselected(MediaRouter mediaRouter, int i, MediaRouter.RouteInfo routeInfo) {

        }

        @Override
        public void onRouteVolumeChanged(MediaRouter mediaRouter, MediaRouter.RouteInfo routeInfo) {

        }
    };

    static {
        // If the library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and
        // UnCapture fails to initialize.
        System.loadLibrary("uncapture");
        licenseValue = null;
    }

    /**
     * The listener is registered before the view is added, so the native full-screen setup runs on
     * the first layout pass, when the MATCH_PARENT view has real width and height. Removing the
     * listener inside its own callback keeps later layout passes from repeating the setup.
     */
    private void addFullScreenWatermarkView(View fullView, WatermarkInfo info, boolean isText, int initParam) {
        fullView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setFullScreenWatermarkView(fullView, info, isText, initParam);
                fullView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // This uses the field, so it throws NullPointerException while watermarkContainer is still
        // null.
        watermarkContainer.addView(fullView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * The parameter hides the field of the same name, so the resize acts on the container passed
     * in. The method adds no child view; it only waits for that container's first layout pass.
     */
    private void addWatermarkContainer(ViewGroup watermarkContainer) {
        watermarkContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resizeWatermarkContainer(watermarkContainer);
                watermarkContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The position is an index passed to the native placement code, meant to be an
     * UnCapturePosition ordinal. The view is measured with WRAP_CONTENT, so placement waits until
     * its own size is known.
     */
    private void addWatermarkView(View view, int position) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                setLocationWatermark(view, position);
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        watermarkContainer.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static UnCaptureLicenseValue getLicenseState() {
        return licenseValue;
    }

    public static native void initLicense(Context context, String certKey);

    public static native String getSteganography(Bitmap bitmap);

    public static native Pair<Boolean, String> isSecureDevice();

    private native void resizeWatermarkContainer(ViewGroup watermarkContainer);

    private native void setFullScreenWatermarkView(View fullView, WatermarkInfo info, boolean isText, int initParam);

    private native void setLocationWatermark(View view, int index);

    private native boolean setWaterMarkVisibility();

    private native boolean setWatermarkEnabled(boolean enabled);

    public native void init(Activity activity, View targetView, ViewGroup watermarkContainer);

    public native void pauseScreenProtect();

    public native boolean reInit(View targetView);

    public native void releaseScreenProtect();

    /**
     * Passes the watermarkBuilder field, which starts as null, to the native overload without
     * checking it.
     */
    public void setWatermark() {
        setWatermark(watermarkBuilder);
    }

    public native void setWatermark(WatermarkBuilder builder);

    public native boolean startScreenProtect();

    /**
     * Start and stop go through the same native toggle and return its boolean result unchanged.
     */
    public boolean startWatermark() {
        return setWatermarkEnabled(true);
    }

    public boolean stopWatermark() {
        return setWatermarkEnabled(false);
    }

    /**
     * Stored by ordinal in WatermarkInfo.position, so reordering these constants changes the
     * integers native code reads: for example, LeftTop is 0, RightBottom is 3 and Center is 4.
     */
    public enum UnCapturePosition {
        LeftTop,
        RightTop,
        LeftBottom,
        RightBottom,
        Center
    }

    public enum UnCaptureLicenseValue {
        Validation,
        Invalidation,
        ExpiredDate,
        NotFoundLicense
    }

    /**
     * Stored by ordinal in WatermarkInfo.type: Image is 0, Text is 1 and FullScreen is 2.
     */
    public enum WatermarkType {
        Image,
        Text,
        FullScreen
    }

    /**
     * Every setter changes this builder and returns it, so calls can be chained. All fields are
     * public and read directly; the constructors fill in either a context with a capture bitmap, a
     * capture view, or nothing.
     */
    public static class WatermarkBuilder {
        public ArrayList<WatermarkInfo> infos = new ArrayList<>();
        public View captureView = null;
        public Bitmap captureBitmap = null;
        public Context context = null;
        public String steganography = "";
        public boolean isAutoTextColor = false;
        public int autoColorAlpha = 100;
        /**
         * A null value means no colour has been set; clearAutoColor puts it back to null without
         * changing isAutoTextColor or autoColorAlpha.
         */
        public Integer resultColor = null;
        public Bitmap bitmap = null;

        public WatermarkBuilder() {
        }

        public WatermarkBuilder(Context context, Bitmap captureBitmap) {
            this.context = context;
            this.captureBitmap = captureBitmap;
        }

        public WatermarkBuilder(View view) {
            this.captureView = view;
        }

        public native Bitmap capture();

        public WatermarkBuilder clearAutoColor() {
            resultColor = null;
            return this;
        }

        public WatermarkBuilder setAutoTextColorMode(boolean isAuto, int alpha) {
            isAutoTextColor = isAuto;
            autoColorAlpha = alpha;
            return this;
        }

        public WatermarkBuilder setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }

        public WatermarkBuilder setFullScreenText(String text, float textSize, int textColor, float angle, float verticalInterval, int wordSpacing) {
            WatermarkInfo info = new WatermarkInfo(text, textSize, textColor, angle, verticalInterval, wordSpacing);
            // only one full-screen watermark is kept
            infos.removeIf(info1 -> info1.type == WatermarkType.FullScreen.ordinal());
            // The old entry is removed first, so the new full-screen entry is the only one of its
            // type and sits at the end of the list.
            infos.add(info);
            return this;
        }

        /**
         * Image and text entries are appended with no duplicate check, so repeated calls stack up
         * in infos in call order.
         */
        public WatermarkBuilder setImage(int markImage, UnCapturePosition position) {
            WatermarkInfo info = new WatermarkInfo(markImage, position);
            infos.add(info);
            return this;
        }

        public WatermarkBuilder setSteganography(String steganography) {
            this.steganography = steganography;
            return this;
        }

        public WatermarkBuilder setText(String text, float textSize, int textColor, UnCapturePosition position) {
            WatermarkInfo info = new WatermarkInfo(text, textSize, textColor, position);
            infos.add(info);
            return this;
        }
    }

    /**
     * Fields that a constructor does not set keep Java defaults. An image entry has a null text
     * and a textSize of 0, and a text entry has an angle, verticalInterval and wordSpacing of 0.
     */
    public static class WatermarkInfo {
        public int image;
        public String text;
        public float textSize;
        public int textColor;
        public int position;
        public int type;
        public float angle;
        public float verticalInterval;
        public int wordSpacing;

        public WatermarkInfo(int markImage, UnCapturePosition position) {
            this.image = markImage;
            this.position = position.ordinal();
            this.type = WatermarkType.Image.ordinal();
        }

        public WatermarkInfo(String text, float textSize, int textColor, float angle, float verticalInterval, int wordSpacing) {
            this.text = text;
            this.textSize = textSize;
            this.textColor = textColor;
            this.angle = angle;
            this.verticalInterval = verticalInterval;
            // Full-screen entries always get the Center ordinal, 4, whatever position the caller
            // might expect.
            this.position = UnCapturePosition.Center.ordinal();
            this.type = WatermarkType.FullScreen.ordinal();
            this.wordSpacing = wordSpacing;
        }

        public WatermarkInfo(String text, float textSize, int textColor, UnCapturePosition position) {
            this.text = text;
            this.textSize = textSize;
            this.textColor = textColor;
            this.position = position.ordinal();
            this.type = WatermarkType.Text.ordinal();
        }
    }
}
