package com.evdator.ebook.ui.viewer.epub;

import static com.evdator.ebook.ui.viewer.epub.EpubViewerTest.main;
import com.evdator.ebook.testing.StandInServer;
import static com.evdator.ebook.ui.viewer.epub.EpubViewerTest.open;
import static com.evdator.ebook.ui.viewer.epub.EpubViewerTest.tap;
import static com.evdator.ebook.ui.viewer.epub.EpubViewerTest.web;
import static com.evdator.ebook.ui.viewer.epub.EpubViewerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.challenge.dialog.ChallengeEndDialog;
import app.challenge.dialog.ChallengeFragment;
import app.challenge.dialog.ChallengeFinishFragment;
import app.challenge.dialog.ChallengeSettingDialog;
import app.challenge.dialog.ChallengeStartDialog;
import app.challenge.dialog.ViewModelFragment;
import app.data.ReaderRepository;
import app.config.AppGlobals;

import com.evdator.aladin.R;
import com.evdator.ebook.testing.ManifestProviders;
import com.evdator.ebook.ui.viewer.ViewerJobsTest;
import com.evdator.ebook.ui.viewer.pdf.PDFActivity;
import com.google.gson.JsonObject;
import com.evdator.ebook.testing.SignIn;
import com.lanbevia.runaengine.view.BDBWebView;
import com.lanbevia.runaengine.BDBePubView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** A page challenge started from the EPUB viewer's footer: settings, start dialog, then the running panel. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();

    private static DialogFragment shown(FragmentManager fragments, Class<?> type) {
        return (DialogFragment) fragments.getFragments().stream().filter(type::isInstance).findFirst().orElse(null);
    }

    /** The viewer with its pages counted and the challenge settings opened from the footer. */
    private static EpubActivity openSettings() throws Exception {
        ManifestProviders.install();
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "4f1c2a9e8b7d6c50");
        EpubActivity activity = open();
        // The page's part: every chapter it lays out reports six pages.
        BDBePubView view = activity.getViewModel().epubView;
        for (int i = 0; i < 20 && !Boolean.TRUE.equals(activity.getViewModel().pageCalculated.getValue()); i++) {
            List<BDBWebView> pages = new ArrayList<>(view.webViewByIndex.values());
            pages.addAll(view.webViews);
            for (BDBWebView page : pages) {
                if (page.currentSpine >= 0) ((BDBWebView.JsBridge) shadowOf(page).getJavascriptInterface("android")).OnInitPage("[{\"total\":\"6\"}]");
            }
            waitFor(() -> true);
        }
        FragmentManager fragments = activity.getSupportFragmentManager();
        main(activity).binding.footerView.cardView.performClick();
        waitFor(() -> shown(fragments, ChallengeSettingDialog.class) != null);
        return activity;
    }

    private static EpubActivity startPageChallenge() throws Exception {
        EpubActivity activity = openSettings();
        FragmentManager fragments = activity.getSupportFragmentManager();
        ((ChallengeSettingDialog<?>) shown(fragments, ChallengeSettingDialog.class)).binding.firstButton.performClick();
        waitFor(() -> shown(fragments, ChallengeStartDialog.class) != null);
        ((ChallengeStartDialog<?>) shown(fragments, ChallengeStartDialog.class)).binding.actionButton.performClick();
        waitFor(() -> fragments.findFragmentByTag(ViewModelFragment.class.getSimpleName()) != null);
        return activity;
    }

    @Test
    public void aPageChallengeStartsFromTheFooter() throws Exception {
        EpubActivity activity = startPageChallenge();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(ViewModelFragment.class.getSimpleName()));
        // the store's answer: the code endChallenge will report under
        assertNotNull(((ReaderRepository) AppGlobals.bdbListener).challengeCode);
        SignIn.forget();
    }

    /**
     * A time goal chosen in the goal settings (raised from 5 to 10 minutes) starts on the server as T/10, counts down
     * on the panel second by second, and at 00:00:00 the finish card shows and the store hears "Y".
     */
    @Test
    public void aTimeGoalIsChosenStartedAndCountsDownToItsFinishCard() throws Exception {
        EpubActivity activity = openSettings();
        FragmentManager fragments = activity.getSupportFragmentManager();
        ((ChallengeSettingDialog<?>) shown(fragments, ChallengeSettingDialog.class)).binding.secondButton.performClick();
        waitFor(() -> shown(fragments, ChallengeFragment.class) != null);
        ChallengeFragment<?> goal = (ChallengeFragment<?>) shown(fragments, ChallengeFragment.class);
        // the time tab, then the goal raised from 5 to 10 minutes
        goal.binding.bottomLayout.performClick();
        waitFor(() -> true);
        goal.binding.nextButton.performClick();
        assertEquals("10", goal.binding.searchInput.getText().toString());
        goal.binding.confirmButton.performClick();
        waitFor(() -> shown(fragments, ChallengeStartDialog.class) != null);
        ((ChallengeStartDialog<?>) shown(fragments, ChallengeStartDialog.class)).binding.actionButton.performClick();
        waitFor(() -> fragments.findFragmentByTag(ViewModelFragment.class.getSimpleName()) != null);
        String code = ((ReaderRepository) AppGlobals.bdbListener).challengeCode;
        JsonObject started = standIn.server.challenge(code);
        assertEquals("T", started.get("type").getAsString());
        assertEquals(10, started.get("amount").getAsInt());
        ViewModelFragment<?> panel = (ViewModelFragment<?>) fragments.findFragmentByTag(ViewModelFragment.class.getSimpleName());
        assertEquals("00:10:00", panel.binding.contentTitleText.getText().toString());
        // the clock run on: a second, then the rest of the first minute, then the other nine
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:09:59", panel.binding.contentTitleText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("00:09:00", panel.binding.contentTitleText.getText().toString());
        assertNull(shown(fragments, ChallengeFinishFragment.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(9));
        assertEquals("00:00:00", panel.binding.contentTitleText.getText().toString());
        waitFor(() -> standIn.server.challenge(code).has("flag"));
        assertNotNull(shown(fragments, ChallengeFinishFragment.class));
        assertEquals("Y", standIn.server.challenge(code).get("flag").getAsString());
        // the other tests start from no remembered goal
        app.data.AppPreferences.remove2("KEY_CHALLENGE_TYPE");
        app.data.AppPreferences.remove2("KEY_CHALLENGE_LAST_TIME");
        SignIn.forget();
    }

    @Test
    public void aRunningChallengeIsEndedFromItsPanel() throws Exception {
        EpubActivity activity = startPageChallenge();
        FragmentManager fragments = activity.getSupportFragmentManager();
        String code = ((ReaderRepository) AppGlobals.bdbListener).challengeCode;
        ((ViewModelFragment<?>) fragments.findFragmentByTag(ViewModelFragment.class.getSimpleName())).binding.finishButton.performClick();
        waitFor(() -> shown(fragments, ChallengeEndDialog.class) != null);
        ((ChallengeEndDialog<?>) shown(fragments, ChallengeEndDialog.class)).binding.actionButton.performClick();
        waitFor(() -> standIn.server.challenge(code).has("flag"));
        // given up before the goal: the store gets "N"
        assertEquals("N", standIn.server.challenge(code).get("flag").getAsString());
        assertNull(shown(fragments, ChallengeEndDialog.class));
        SignIn.forget();
    }

    @Test
    public void aChallengeMetSendsItsSharedImage() throws Exception {
        EpubActivity activity = startPageChallenge();
        String code = ((ReaderRepository) AppGlobals.bdbListener).challengeCode;
        BDBePubView view = activity.getViewModel().epubView;
        // five pages read (the page goal when none was set before), turned with taps on the right
        for (int i = 0; i < 5; i++) {
            int from = view.currentPage;
            tap(view, view.getWidth() * 0.8f, view.getHeight() / 2f);
            waitFor(() -> shadowOf(web(activity)).getLastLoadedUrl().endsWith("MoveTargetPage(" + (from + 1) + ");"));
            ((BDBWebView.JsBridge) shadowOf(web(activity)).getJavascriptInterface("android")).OnMoveTargetPage(from + 1);
            waitFor(() -> view.currentPage == from + 1);
        }
        waitFor(() -> standIn.server.challenge(code).has("flag"));
        assertNotNull(shown(activity.getSupportFragmentManager(), ChallengeFinishFragment.class));
        assertEquals("Y", standIn.server.challenge(code).get("flag").getAsString());
        // the finish card drawn as a PNG (base64) for sharing
        assertTrue(standIn.server.challenge(code).get("shareImage").getAsString().startsWith("iVBORw0KGgo"));
        SignIn.forget();
    }

    /** A page challenge started from the PDF viewer's challenge button is met by turning five pages with taps. */
    @Test
    public void aPageChallengeFromThePdfViewerCountsTurnedPages() throws Exception {
        SignIn.reader1();
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "B0003.pdf");
        try (org.apache.pdfbox.pdmodel.PDDocument doc = new org.apache.pdfbox.pdmodel.PDDocument()) {
            for (int i = 0; i < 8; i++) doc.addPage(new org.apache.pdfbox.pdmodel.PDPage());
            doc.save(file);
        }
        PDFActivity activity = ViewerJobsTest.open(PDFActivity.class, "B0003", "PDF", "N", file.getPath());
        waitFor(() -> false);
        FragmentManager fragments = activity.getSupportFragmentManager();
        activity.findViewById(R.id.btnChallenge).performClick();
        waitFor(() -> shown(fragments, ChallengeSettingDialog.class) != null);
        ((ChallengeSettingDialog<?>) shown(fragments, ChallengeSettingDialog.class)).binding.firstButton.performClick();
        waitFor(() -> shown(fragments, ChallengeStartDialog.class) != null);
        ((ChallengeStartDialog<?>) shown(fragments, ChallengeStartDialog.class)).binding.actionButton.performClick();
        waitFor(() -> ((ReaderRepository) AppGlobals.bdbListener).challengeCode != null);
        String code = ((ReaderRepository) AppGlobals.bdbListener).challengeCode;
        com.radaee.reader.PDFLayoutView page = activity.getViewModel().pdfLayoutView;
        for (int i = 1; i <= 5; i++) {
            int to = i;
            ViewerJobsTest.tap(page, 0.9f);
            waitFor(() -> page.PDFGetCurrPage() == to);
        }
        waitFor(() -> standIn.server.challenge(code).has("flag"));
        assertEquals("Y", standIn.server.challenge(code).get("flag").getAsString());
        SignIn.forget();
    }
}
