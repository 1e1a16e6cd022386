package com.lanbevia.runaengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebResourceResponse;

import com.lanbevia.runaengine.data.BDB_SCROLL_MODE;
import com.lanbevia.runaengine.data.BDBePubPosition;
import com.lanbevia.runaengine.data.BDBePubViewConfig;
import com.lanbevia.runaengine.data.BDBePubViewTheme;
import com.lanbevia.runaengine.data.PAGE_ANIMATION_EFFECT;
import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.view.BDBePubVScrollView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The engine view opens the book and serves its chapters to the web view. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EpubViewEngineTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final List<String> calls = new ArrayList<>();

    /** Records each call of the host's listener; answers with defaults. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            calls.add(method.getName());
            Class<?> r = method.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == long.class) return 0L;
            return null;
        });
    }

    private static void idleUntil(BooleanSupplier done) {
        long end = SystemClock.uptimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean() || SystemClock.uptimeMillis() > end) break;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    @Test
    public void opensTheBookAndServesTheFirstChapter() throws Exception {
        File root = EpubTestBook.unpack(tmp.newFolder("book"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BDBePubView view = new BDBePubView(activity);
        activity.setContentView(view);
        BDBePubViewConfig config = new BDBePubViewConfig(activity, "evdator", "tiny", "", "", 100, "", 1.6f, 1f, 1f, 1f,
                PARAGRAPH_ALIGN_MODE.LEFT_ALIGN, 0f, PAGE_ANIMATION_EFFECT.NONE, new BDBePubViewTheme(), "noTheme", BDB_SCROLL_MODE.HSCROLL);
        view.InitView(activity, root.getPath(), new BDBePubPosition(), config, new Rect(), new IBDBePubDrmHelper() {
                    public boolean isDrm() { return false; }
                    public String getFileContent(String fileName) { return null; }
                    public byte[] getFileContentByteArray(String fileName) {
                        try { return java.nio.file.Files.readAllBytes(new File(fileName).toPath()); } catch (java.io.IOException e) { return null; }
                    }
                    public String getRootContentPath() { return null; }
                },
                recorder(IBDBePubViewListener.class), new ArrayList<>(), false, false, false);

        idleUntil(() -> view.mainWebView != null && view.mainWebView.currentSpine == 0);
        BDBWebView main = view.mainWebView;
        assertNotNull(main);
        ShadowWebView web = shadowOf(main);
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.startsWith("runa://") && url.endsWith("OEBPS/ch1.xhtml"));

        WebResourceResponse page = web.getWebViewClient().shouldInterceptRequest(main, url);
        String html = new String(page.getData().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("봄이 왔다") && html.contains("runaengine_content"));

        // The page's answer once the chapter is laid out: two pages.
        BDBWebView.JsBridge bridge = (BDBWebView.JsBridge) web.getJavascriptInterface("android");
        bridge.OnInitPage("[{\"total\":\"2\"}]");
        idleUntil(() -> main.numberOfPages == 2);
        assertEquals(2, main.numberOfPages);
        // The host heard the book open and the page count of the whole book start.
        assertTrue(calls.toString(), calls.contains("fileOrderingFinished") && calls.contains("OnPageCalcStart"));
    }

    @Test
    public void scrollViewFromALayoutMovesToAPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BDBePubVScrollView view = new BDBePubVScrollView(activity, Robolectric.buildAttributeSet().build());
        view.setVScrollContentViewSize(3, 100, 1000);
        view.setTotalPage(3);
        view.allDataLoadFinished();
        assertTrue(view.MoveToPage(2));
        assertEquals(View.INVISIBLE, view.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        assertEquals(View.VISIBLE, view.getVisibility());
    }

    @Test
    public void scrollViewEndsLookBackAtTheTopAndOnAtTheBottom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BDBePubVScrollView view = new BDBePubVScrollView(activity, (BDBePubView) null);
        view.setVScrollListener(recorder(IBDBVScrollViewListener.class));
        view.setTotalSpine(2);
        view.setVScrollContentViewSize(2, 100, 1000);
        BDBWebView first = new BDBWebView(activity, recorder(IBDBWebViewListener.class), 100, 1000,
                BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_NORMAL, false);
        first.currentSpine = 0;
        view.addWebView(first);
        view._setMainWebView(first);
        // At the top of the first spine there is no previous spine: nothing is asked for.
        view.handleScrollEnd(true);
        assertFalse(view.scrollBusy);
        // At its bottom the next spine is the target, and the view waits for it.
        view.handleScrollEnd(false);
        assertTrue(view.scrollBusy);
    }

    @Test
    public void scrollViewMovesOnToTheNextPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BDBePubVScrollView view = new BDBePubVScrollView(activity, Robolectric.buildAttributeSet().build());
        view.setVScrollContentViewSize(3, 100, 1000);
        view.setTotalPage(3);
        view.allDataLoadFinished();
        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 100, 1000);
        assertTrue(view.MoveToNextPage());
        assertEquals(1000, view.getScrollY());
    }

    @Test
    public void scrollViewPlacesEachSpineAtItsOffset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BDBePubVScrollView view = new BDBePubVScrollView(activity, (BDBePubView) null);
        view.setVScrollListener(recorder(IBDBVScrollViewListener.class));
        view.setVScrollContentViewSize(3, 100, 1000);
        BDBWebView[] spines = new BDBWebView[3];
        for (int i : new int[]{0, 2, 1}) {
            spines[i] = new BDBWebView(activity, recorder(IBDBWebViewListener.class), 100, 1000,
                    BDBWebView.BDBWEBVIEW_TYPE_ROLE.BDBWEBVIEW_TYPE_ROLE_NORMAL, false);
            spines[i].currentSpine = i;
            view.addWebView(spines[i]);
        }
        // Spine 1 is shown; its neighbours are still loading, so neither is asked for again.
        spines[1].bLoadFinished = true;
        view._setMainWebView(spines[1]);
        view.readyContent();
        assertFalse(calls.toString(), calls.contains("bdbVScrollLoadWebView"));
        assertEquals(1000, ((android.widget.FrameLayout.LayoutParams) spines[1].getLayoutParams()).topMargin);
        // A sub view for spine 2 sits below spines 0 and 1.
        view._setSubWebView(spines[2]);
        assertEquals(2000, ((android.widget.FrameLayout.LayoutParams) spines[2].getLayoutParams()).topMargin);
    }
}
