package com.evdator.ebook.ui.viewer.new_audio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import com.evdator.ebook.testing.StandInServer;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioTestBook;
import app.audio.player.AudioConnection;
import app.reader.AudioStreamServer;
import app.reader.DrmMediaDataSource;
import app.viewer.AudioViewModel;

import com.evdator.aladin.R;
import com.evdator.ebook.db.data.ReadBook;
import com.evdator.ebook.testing.SignIn;
import com.evdator.ebook.ui.setting.SettingActivity;
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity;
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment;
import com.lanbevia.UnDrmInputStream;
import com.lanbevia.bdbebookengine.viewer.audio.player.BDBAudioService;

import io.realm.Realm;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;


/** The audio book player's jobs, each through the player's own buttons while a book plays. */
@RunWith(RobolectricTestRunner.class)
public class AudioPlayerJobsTest {
    private static final int TRACK_MS = 30_000;
    /** The stand-in store server, started once for the class. */
    @ClassRule
    public static final StandInServer standIn = new StandInServer();
    /** Every platform player the service makes, the last one playing the current track. */
    private final List<MediaPlayer> players = new ArrayList<>();
    private NewAudioActivity activity;
    private AudioViewModel player;
    private BDBAudioService service;

    @Before
    public void setUp() throws Exception {
        SignIn.reader1();
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        forgetPlayer();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(TRACK_MS, 0));
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> players.add(mediaPlayer));
        play();
    }

    @After
    public void tearDown() throws Exception {
        SignIn.forget();
        forgetPlayer();
    }

    /** The player connection is the process's one; a new test is a new process. */
    private static void forgetPlayer() throws Exception {
        java.lang.reflect.Field instance = AudioConnection.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The downloaded audio book opened from the library; Android starts and binds the service it asks for. */
    private void play() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File zip = AudioTestBook.write(new File(app.getFilesDir(), "B0007.zip"), null, TRACK_MS);
        ReadBook book = new ReadBook();
        book.setBookcode("B0007");
        book.setFiletype("AUDIO");
        book.setDrm("N");
        book.setSavepath(zip.getPath());
        book.setTitle("소리 책");
        Realm.getDefaultInstance().executeTransaction(r -> r.copyToRealmOrUpdate(book));
        Activity library = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordCheckerActivity.start(library, "B0007");
        Robolectric.buildActivity(PasswordCheckerActivity.class, shadowOf(library).getNextStartedActivity()).setup();
        activity = Robolectric.buildActivity(NewAudioActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        player = activity.getViewModel();
        waitFor(() -> !shadowOf(app).getBoundServiceConnections().isEmpty() && shadowOf(app).peekNextStartedService() != null);
        service = Robolectric.buildService(BDBAudioService.class).create().get();
        shadowOf(app).getBoundServiceConnections().get(0).onServiceConnected(new ComponentName(app, BDBAudioService.class), service.onBind(null));
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        waitFor(() -> Boolean.TRUE.equals(player.isReady.getValue()));
        assertEquals("1장", text(R.id.tv_CurTitleMain));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) throws InterruptedException {
        activity.findViewById(id).performClick();
        waitFor(() -> false);
    }

    private MediaPlayer current() {
        return players.get(players.size() - 1);
    }

    /** The screen the player's navigation shows now. */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.audio_nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** A finger drags the bar's thumb to [fx] of its width. */
    private static void drag(View bar, float fx) throws InterruptedException {
        long t = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth() * fx, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth() * fx, y, 0));
        waitFor(() -> false);
    }

    /** The book's cover fills the cover area and its title the top bar, on the player and its contents. */
    @Test
    public void coverAndTitleShowInTheirViews() throws Exception {
        assertTrue(((ImageView) activity.findViewById(R.id.img_BookCoverMain)).getDrawable() != null);
        assertEquals("소리 책", text(R.id.tv_BookTitle));
        click(R.id.btn_file_list);
        assertTrue(((ImageView) activity.findViewById(R.id.img_BookCover)).getDrawable() != null);
        assertEquals("소리 책", text(R.id.tv_bookTitle_toc));
    }

    @Test
    public void barAndSkipButtonsSeekThePlayer() throws Exception {
        click(R.id.btn_playnstop);
        assertTrue(shadowOf(current()).getState() == ShadowMediaPlayer.State.PAUSED);
        SeekBar bar = activity.findViewById(R.id.sb_play);
        assertEquals(TRACK_MS, bar.getMax());
        drag(bar, 0.5f);
        int target = bar.getProgress();
        assertTrue(target > 10_000 && target < 20_000);
        assertEquals(target, current().getCurrentPosition());
        assertEquals(app.drm.TimeFormatter.helper.formatTime(target), text(R.id.tv_pass));
        // ten seconds on and back, the default skip times
        click(R.id.btn_next_sec);
        assertEquals(target + 10_000, current().getCurrentPosition());
        click(R.id.btn_prev_sec);
        assertEquals(target, current().getCurrentPosition());
    }

    @Test
    public void nextAndPreviousButtonsChangeTheTrack() throws Exception {
        click(R.id.btn_next_file);
        waitFor(() -> "2장".equals(text(R.id.tv_CurTitleMain)) && current().isPlaying());
        assertEquals("2장", text(R.id.tv_CurTitleMain));
        assertEquals(2, players.size());
        assertTrue(current().isPlaying());
        click(R.id.btn_prev_file);
        waitFor(() -> "1장".equals(text(R.id.tv_CurTitleMain)) && current().isPlaying());
        assertEquals("1장", text(R.id.tv_CurTitleMain));
        assertEquals(3, players.size());
        assertTrue(current().isPlaying());
    }

    /** No track before the first or after the last; a finished track hands on to the next, the last one to the first, paused. */
    @Test
    public void tracksStopAtTheEndsOfTheBookAndPlaybackMovesOn() throws Exception {
        click(R.id.btn_prev_file);
        assertEquals(1, players.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TRACK_MS));
        waitFor(() -> "2장".equals(text(R.id.tv_CurTitleMain)) && current().isPlaying());
        assertEquals(2, players.size());
        assertTrue(current().isPlaying());
        click(R.id.btn_next_file);
        assertEquals(2, players.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TRACK_MS));
        waitFor(() -> "1장".equals(text(R.id.tv_CurTitleMain)) && players.size() == 3);
        assertEquals("1장", text(R.id.tv_CurTitleMain));
        assertEquals(ShadowMediaPlayer.State.PREPARED, shadowOf(current()).getState());
    }

    @Test
    public void tableOfContentsJumpsToTheTappedTrack() throws Exception {
        click(R.id.btn_file_list);
        RecyclerView list = activity.findViewById(R.id.PlayListView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("00:01:00", text(R.id.tv_FileTotalTime));
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder second = list.findViewHolderForAdapterPosition(1);
        assertEquals("2장", ((TextView) second.itemView.findViewById(R.id.tv_playTitle)).getText().toString());
        second.itemView.performClick();
        waitFor(() -> activity.findViewById(R.id.tv_CurTitleMain) != null && "2장".equals(text(R.id.tv_CurTitleMain)));
        assertEquals("2장", text(R.id.tv_CurTitleMain));
        assertEquals(2, players.size());
        assertTrue(current().isPlaying());
    }

    @Test
    public void settingsSpeedButtonsSetThePlayersSpeed() throws Exception {
        click(R.id.btn_readingSet);
        NewAudioSettingFragment settings = (NewAudioSettingFragment) screen();
        settings.binding.playerVoiceModeState.performClick();
        waitFor(() -> false);
        assertEquals("재생 속도 1.2x", settings.binding.playerMenuTitle.getText().toString());
        assertEquals(1.2f, player.speed.getValue(), 0.001f);
        java.lang.reflect.Field speed = BDBAudioService.class.getDeclaredField("speed");
        speed.setAccessible(true);
        assertEquals(1.2f, (float) speed.get(service), 0.001f);
        settings.binding.playerPlayNextState.performClick();
        waitFor(() -> false);
        assertEquals(1.0f, (float) speed.get(service), 0.001f);
    }

    @Test
    public void sleepTimerCountsDownWhilePlaying() throws Exception {
        click(R.id.btn_timerSet);
        ((NumberPicker) activity.findViewById(R.id.picker_min)).setValue(1);
        click(R.id.btn_TimerStopGo);
        // the timer ticks each real second
        SignIn.waitFor(() -> activity.findViewById(R.id.tv_due) != null && text(R.id.tv_due).startsWith("00:00:5"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_due).getVisibility());
        assertTrue(text(R.id.tv_due).startsWith("00:00:5"));
        assertTrue(AudioConnection.getInstance().getSleepTimerRunning());
        // the same button on the timer screen stops a running timer
        click(R.id.btn_timerSet);
        click(R.id.btn_TimerStopGo);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.tv_due).getVisibility());
        assertTrue(!AudioConnection.getInstance().getSleepTimerRunning());
    }

    @Test
    public void drivingScreenPlaysPausesAndSetsTheSpeed() throws Exception {
        click(R.id.btn_Driving);
        click(R.id.btn_PlaynStop_Driving);
        assertTrue(shadowOf(current()).getState() == ShadowMediaPlayer.State.PAUSED);
        RecyclerView speeds = activity.findViewById(R.id.mRecyclerView);
        waitFor(() -> speeds.getAdapter() != null && speeds.getAdapter().getItemCount() == 13);
        speeds.scrollToPosition(7);
        speeds.measure(0, 0);
        speeds.layout(0, 0, 1000, 200);
        speeds.findViewHolderForAdapterPosition(7).itemView.performClick();
        waitFor(() -> false);
        assertEquals(2.0f, player.speed.getValue(), 0.001f);
        int paused = current().getCurrentPosition();
        click(R.id.tv_NextSec_Driving);
        assertEquals(paused + 10_000, current().getCurrentPosition());
    }

    @Test
    public void miniBarOnOtherScreensFollowsAndControlsThePlayer() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView title = settings.findViewById(R.id.tv_title_audio);
        View playButton = settings.findViewById(R.id.btn_playnstop_snacbar_audio);
        waitFor(() -> "1장".equals(title.getText().toString()));
        assertEquals("1장", title.getText().toString());
        playButton.performClick();
        waitFor(playButton::isSelected);
        assertTrue(shadowOf(current()).getState() == ShadowMediaPlayer.State.PAUSED);
        // the bar opens the player of the book that plays
        settings.getClickableView().performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(NewAudioActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bookmarkIsKeptAndPlaysFromItsPlace() throws Exception {
        click(R.id.btn_playnstop);
        drag(activity.findViewById(R.id.sb_play), 0.5f);
        click(R.id.btn_BookMark);
        waitFor(() -> player.bookmarkList.getValue() != null && !player.bookmarkList.getValue().isEmpty());
        // kept with its track, its time and its place in the whole book (15 s of 60 s)
        app.bdb.model.BdbNote mark = player.bookmarkList.getValue().get(0);
        assertEquals("00:00:15", mark.start);
        assertEquals(25, mark.percent);
        click(R.id.btn_next_file);
        click(R.id.iv_bookmark_audioMain);
        RecyclerView notes = activity.findViewById(R.id.BookMarkListView);
        waitFor(() -> notes.getAdapter() != null && notes.getAdapter().getItemCount() == 1);
        notes.measure(0, 0);
        notes.layout(0, 0, 1000, 2000);
        View row = notes.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("00:00:15", ((TextView) row.findViewById(R.id.tv_BookMarkPlayTime)).getText().toString());
        row.findViewById(R.id.ll_readnote_container).performClick();
        waitFor(() -> activity.findViewById(R.id.tv_CurTitleMain) != null && "1장".equals(text(R.id.tv_CurTitleMain)) && players.size() == 3);
        assertEquals("1장", text(R.id.tv_CurTitleMain));
        assertTrue(current().getCurrentPosition() >= 15_000);
    }

    /** A protected book's track, written plainly as the stand-in reads it. */
    private static UnDrmInputStream track() throws Exception {
        File track = new File(RuntimeEnvironment.getApplication().getFilesDir(), "track.mp3");
        Files.write(track.toPath(), "0123456789".getBytes());
        return new UnDrmInputStream(RuntimeEnvironment.getApplication(), new byte[0], 'N', 1, track.getPath());
    }

    /** The platform player reads a protected book's track at the positions in the track it asks for. */
    @Test
    public void aProtectedTrackIsReadAtThePositionsThePlayerAsksFor() throws Exception {
        DrmMediaDataSource source = new DrmMediaDataSource(track());
        byte[] read = new byte[4];
        assertEquals(4, source.readAt(3, read, 0, 4));
        assertArrayEquals("3456".getBytes(), read);
        assertEquals(2, source.readAt(8, read, 0, 4));
        assertArrayEquals("89".getBytes(), Arrays.copyOf(read, 2));
        source.close();
    }

    /** Below API 23 the track is served on 127.0.0.1:8080: the player's reconnect and its seek get their bytes too. */
    @Test
    public void theStreamServerAnswersEveryRequestOfThePlayer() throws Exception {
        UnDrmInputStream stream = track();
        stream.setPositionMode(true);
        AudioStreamServer server = new AudioStreamServer(stream);
        server.start(5000, false);
        try {
            for (String range : new String[] {null, null, "bytes=4-"}) {
                HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:8080/").openConnection();
                if (range != null) connection.setRequestProperty("Range", range);
                assertEquals(range == null ? 200 : 206, connection.getResponseCode());
                assertEquals(range == null ? "0123456789" : "456789", new String(connection.getInputStream().readAllBytes()));
            }
        } finally {
            server.stop();
        }
    }
}
