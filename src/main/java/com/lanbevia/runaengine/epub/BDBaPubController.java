/*
 * Plays an ordered list of audio items through one Android MediaPlayer and reports readiness,
 * progress, pause, stop, errors and list completion to a listener. Init must be called before any
 * other method; it sets the list, the base folder and the listener. AudioSetting or playAudio then
 * joins an item's file to the base folder and loads it into a new player that prepares
 * asynchronously. Every method and the player callbacks change the same state: currentItem,
 * currentIndex, playPath, playing and the player. progressRunnable, posted on the Handler, runs
 * near the expected end of a track and either hands off through onPlayEnd or reports the final
 * finish. NextApubPlay and PrevApubPlay move currentIndex within bounds and call playAudio.
 */
package com.lanbevia.runaengine.epub;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;

import com.lanbevia.runaengine.IBDBaPubListener;
import com.lanbevia.runaengine.common.BDBUtil;
import com.lanbevia.runaengine.epub.apub.BDBAPub;
import com.lanbevia.runaengine.epub.apub.BDBApubItem;

import java.io.IOException;

public class BDBaPubController {


    public String TAG = "BDBaPubController";
    /**
     * When true, each method writes Log.i diagnostics under TAG.
     */
    public boolean D = true;

    public Handler handler;
    public IBDBaPubListener mIBDBaPubListener;

    public BDBApubItem currentItem;
    public BDBAPub apubList;
    public String basePath;
    public String playPath;

    /**
     * -1 means no item is selected yet; Init resets to it, and NextApubPlay moves from -1 to 0.
     */
    public int currentIndex = -1;


    public MediaPlayer mediaPlayer;

    public boolean playing = false;
    /**
     * When false, progressRunnable pauses and reports the final finish instead of waiting for the
     * track end, and the same-file branch of playAudio seeks and starts before scheduling.
     */
    public boolean continuous =true;

    /**
     * All codes are negative and are passed to the listener's OnErrorCode.
     */
    public static final int Error_MediaPlayer = -1;
    public static final int Error_noMatchFile = -2;
    public static final int Error_MediaPlayer_init = -3;
    public static final int Error_MediaPlayer_IO = -4;


    /**
     * The no-argument Handler binds to the constructing thread's Looper, so this object must be
     * built on a thread that has one, usually the main thread.
     */
    public BDBaPubController() {
        handler = new Handler();
    }

    /**
     * Only index and playing are reset; an existing player and playPath are kept, so a later
     * playAudio for the same file resumes that player rather than reloading it.
     */
    public void Init(BDBAPub apubList, String basePath, IBDBaPubListener _testin) {
        this.apubList = apubList;
        this.basePath = basePath;
        this.mIBDBaPubListener = _testin;
        currentIndex = -1;
        playing = false;
    }

    public void onErrorCode(int code) {
        this.mIBDBaPubListener.OnErrorCode(code);
    }


    /**
     * Loads an item without starting it; an unknown id falls back to the item at index 0. Once the
     * player is prepared, the stored position is reset to 0, the duration is saved as the total,
     * and onApubReady is reported.
     */
    public void AudioSetting(String id) {

        if (D) {
            Log.i(TAG, "AudioSetting");
        }

        // Cancels the pending progress check so a timer from the previous track cannot act on the
        // new one.
        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }

        playing = false;

        BDBApubItem item = apubList.GetItem(id);
        if (item == null) {
            if (D) {
                Log.i(TAG, "ApubSetting_item == null");
            }
            item = apubList.getIndexItem(0);
        }

        currentItem = item;
        currentIndex = currentItem.getIndex();
        // Stored in the field so that a following playAudio for the same file takes the resume
        // branch.
        this.playPath = BDBUtil.MakeFolder(basePath, currentItem.getFile());

        if (D) {
            Log.i(TAG, "ApubPlayPath :" + this.playPath);
        }

        // Releases the old player's native resources before replacing it.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);

            mediaPlayer.setDataSource(playPath);

            mediaPlayer
                    .setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what,
                                               int extra) {
                            if (D)
                                Log.i(TAG, "onError[" + what + "]" + "["
                                        + extra);

                            mIBDBaPubListener
                                    .OnErrorCode(Error_MediaPlayer_init);
                            return false;
                        }
                    });
            mediaPlayer
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (D)
                                Log.i(TAG, "onPrepared");

                            currentItem.setCurrentState(0);
                            currentItem.setTotal(mediaPlayer.getDuration());

                            int total = currentItem.getTotal();
                            mIBDBaPubListener.onApubReady(currentItem.getIndex(), currentItem.getCurrentState(), currentItem.getTotal());
                        }
                    });

            // Returns at once; the duration is valid only inside onPrepared.
            mediaPlayer.prepareAsync();

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mediaPlayer = null;
            mIBDBaPubListener.OnErrorCode(Error_MediaPlayer_init);
            playing = false;
        } catch (SecurityException e) {
            e.printStackTrace();
            mediaPlayer = null;
            mIBDBaPubListener.OnErrorCode(Error_MediaPlayer_init);
            playing = false;
        } catch (IllegalStateException e) {
            mediaPlayer = null;
            e.printStackTrace();
            mIBDBaPubListener.OnErrorCode(Error_MediaPlayer_init);
            playing = false;
        } catch (IOException e) {
            e.printStackTrace();
            // setDataSource threw after the player was built, so it is released before the
            // reference is dropped.
            mediaPlayer.release();
            mediaPlayer = null;
            mIBDBaPubListener.OnErrorCode(Error_MediaPlayer_IO);
            playing = false;
        }
    }


    /**
     * Advances one item and plays it, returning its file name, or null on failure. With 3 items,
     * index 2 stays 2 and replays the last item, and index -1 becomes 0. A null or empty list
     * leaves the index at -1, which reports Error_noMatchFile and resets the index to 0.
     */
    public String NextApubPlay() {

        if (apubList != null) {
            if (currentIndex + 1 < apubList.GetCount()) {
                currentIndex++;

            } else {
                currentIndex = apubList.GetCount() - 1;
            }

        } else {

            //apubList = null 일때
            currentIndex = -1;

        }

        if (currentIndex < 0) {
            mIBDBaPubListener.OnErrorCode(Error_noMatchFile);
            currentIndex = 0;
            playing = false;
        } else {
            BDBApubItem item = apubList.getIndexItem(currentIndex);


            currentItem = item;
            if (currentItem != null) {
                // The item's file name is passed as the lookup key for playAudio.
                playAudio(item.getFile());
                return item.getFile();
            }
        }


        return null;
    }

    public String PrevApubPlay() {


        // Needs at least two items; a single-item or null list goes to the error path. Index 0
        // stays 0, and index 2 becomes 1.
        if (apubList != null && apubList.GetCount() > 1) {
            if (currentIndex < 1) {
                currentIndex = 0;
            } else {
                currentIndex--;
            }

        } else {

            currentIndex = -1;
        }

        if (currentIndex < 0) {
            mIBDBaPubListener.OnErrorCode(Error_noMatchFile);
            currentIndex = 0;
            playing = false;
        } else {
            BDBApubItem item = apubList.getIndexItem(currentIndex);

            currentItem = item;

            if (currentItem != null) {
                playAudio(item.getFile());
                return item.getFile();
            }
        }


        return null;
    }


    /**
     * Posted with a delay equal to the remaining milliseconds so it runs around the expected track
     * end. For example, duration 60000 and position 45000 post it after 15000 ms. While playing,
     * it saves the position and reports progress. Any exception is reported as Error_MediaPlayer.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {


            try {
                if (playing) {
                    currentItem.setCurrentState(mediaPlayer.getCurrentPosition());
                    mIBDBaPubListener.onApubPlaying(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
                if (!continuous) {
                    if (mediaPlayer != null) mediaPlayer.pause();

                    playing = false;
                    mIBDBaPubListener.onApubFinalFinish();
                } else {
                    // At or past the end, a following item triggers onPlayEnd, and otherwise the
                    // final finish is reported.
                    if (mediaPlayer.getCurrentPosition() >= mediaPlayer.getDuration()) {
                        if (currentIndex < 0)
                            currentIndex = 0;

                        // With 3 items and index 1, 2 > 1, so onPlayEnd(1) is sent and playing
                        // stays true.
                        if (apubList.GetCount() - 1 > currentIndex) {
                            mIBDBaPubListener.onPlayEnd(currentIndex);
                            return;
                        }

                        playing = false;
                        mIBDBaPubListener.onApubFinalFinish();
                    } else {
                        // Not yet at the end, so it seeks to the position just saved and
                        // reschedules for the remaining time.
                        mediaPlayer.seekTo(currentItem.getCurrentState());
                        handler.postDelayed(progressRunnable, mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
                mIBDBaPubListener.OnErrorCode(Error_MediaPlayer);
            }
        }
    };


    /**
     * Acts only while the player is actually playing. It saves the position and duration into
     * currentItem so a later resume can seek back, then cancels the progress timer.
     */
    public void AudioPause() {


        if (D) Log.i(TAG, "ApubAudioPause");

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {

            mediaPlayer.pause();

            int current = mediaPlayer.getCurrentPosition();
            int total = mediaPlayer.getDuration();

            currentItem.setCurrentState(current);
            currentItem.setTotal(total);

            playing = false;
            mIBDBaPubListener.onApubPause(current);

            if (progressRunnable != null)
                handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * seek is in milliseconds and is always saved as the item's position; playback starts only
     * when ApubPlayOrStop is true.
     */
    public void AudioResume(int seek, boolean ApubPlayOrStop) {

        if (D) Log.i(TAG, "ApubAudioResume");

        if (mediaPlayer != null) {

            currentItem.setCurrentState(seek);

            if (ApubPlayOrStop) {

                playing = true;
                int total = mediaPlayer.getDuration();

                mediaPlayer.seekTo(seek);

                // On the last item, a seek exactly equal to the duration counts as finished. For
                // example, duration 30000 and seek 30000 report the final finish without starting.
                if (apubList.GetCount() - 1 <= currentIndex && total == seek) {
                    playing = false;
                    mIBDBaPubListener.onApubFinalFinish();

                } else {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                    mediaPlayer.start();
                    // Schedules the end check for the remaining time after the seek.
                    handler.postDelayed(progressRunnable, mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
                }
            }

        }
    }


    /**
     * The listener is told before the player is released. The player is then nulled, so the next
     * playAudio builds a new one even for the same path.
     */
    public void AudioStop() {
        if (D) Log.i(TAG, "ApubAudioStop");

        try {
            playing = false;
            mIBDBaPubListener.onApubStop();

            handler.removeCallbacks(progressRunnable);

            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    public boolean isApubPlaying() {
        return playing;
    }


    /**
     * Looks up the item by id; a missing id reports Error_MediaPlayer_IO and clears playing. If
     * the resolved path equals the loaded one and a player exists, it resumes that player;
     * otherwise it builds a new player whose onPrepared starts, seeks and schedules.
     */
    public void playAudio(String id) {

        if (progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }

        BDBApubItem item = apubList.GetItem(id);

        if (item == null) {
            if (D) Log.i(TAG, "item == null");
            mIBDBaPubListener.OnErrorCode(Error_MediaPlayer_IO);
            playing = false;
            return;
        } else {
            playing = true;
        }

        currentItem = item;
        currentIndex = currentItem.getIndex();

        // This local shadows the field and is compared against it to decide between resuming and
        // reloading.
        String playPath = BDBUtil.MakeFolder(basePath, currentItem.getFile());

        if (mediaPlayer != null && this.playPath != null && playPath != null && this.playPath.equals(playPath)) {
            // same file already loaded: resume it instead of reloading
            int mediaCurrent = mediaPlayer.getCurrentPosition();
            int mediaTotal = mediaPlayer.getDuration();

            if (!continuous) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }


                mediaPlayer.seekTo(currentItem.getCurrentState());
                mediaPlayer.start();
            }


            // The delay is the duration minus the stored position; duration 60000 with stored
            // 20000 waits 40000 ms.
            handler.postDelayed(progressRunnable, mediaPlayer.getDuration() - currentItem.getCurrentState());
            mediaPlayer.start();
            // Records the position after start so the next progress check has a current value.
            currentItem.setCurrentState(mediaPlayer.getCurrentPosition());
            return;
        } else {

            this.playPath = playPath;

            if (D) Log.i(TAG, "ApubPlayPath :" + this.playPath);
        }


        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }


        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(false);

            mediaPlayer.setDataSource(this.playPath);
            mediaPlayer
                    .setOnErrorListener(new MediaPlayer.OnErrorListener() {
                        @Override
                        public boolean onError(MediaPlayer mp, int what,
                                               int extra) {
                            if (D)
                                Log.i(TAG, "onError[" + what + "]" + "["
                                        + extra);

                            mIBDBaPubListener.OnErrorCode(Error_MediaPlayer_init);
                            return false;
                        }
                    });
            mediaPlayer
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (D) Log.i(TAG, "onPrepared");
                            // Starts first, then seeks to the item's stored position.
                            mp.start();
                            int currentState = mediaPlayer.getCurrentPosition();
                            mIBDBaPubListener.onApubPlaying(currentState, mediaPlayer.getDuration());

                            if (currentItem != null) {

                                mediaPlayer.seekTo(currentItem.getCurrentState());

                                // The delay uses the total saved earlier by AudioSetting or
                                // AudioPause, minus the stored position.
                                handler.postDelayed(progressRunnable, currentItem.getTotal() - currentItem.getCurrentState());
                            } else {
                                mediaPlayer.seekTo(currentState);

                                handler.postDelayed(progressRunnable, mediaPlayer.getDuration() - currentState);
                            }


                        }
                    });
            mediaPlayer.prepareAsync();

            // Set after prepareAsync; it also runs after an error because onError returns false.
            // With 3 items, index 1 sends onPlayEnd(1), and index 2 reports the final finish.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (D)
                        Log.i(TAG, "onCompletion");


                    if (currentIndex < apubList.GetCount() - 1) {


                        // An index of -1 passes the check above and is clamped so the listener
                        // never receives -1.
                        if (currentIndex < 0)
                            currentIndex = 0;


                        mIBDBaPubListener.onPlayEnd(currentIndex);

                    } else {
                        playing = false;
                        mIBDBaPubListener.onApubFinalFinish();
                    }

                }
            });


        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mediaPlayer = null;
            mIBDBaPubListener.OnErrorCode(Error_MediaPlayer_init);
            playing = false;
        } catch (SecurityException e) {
            e.printStackTrace();
            mediaPlayer = null;
            mIBDBaPubListener.OnErrorCode(Error_MediaPlayer_init);
            playing = false;
        } catch (IllegalStateException e) {
            mediaPlayer = null;
            e.printStackTrace();
            mIBDBaPubListener.OnErrorCode(Error_MediaPlayer_init);
            playing = false;
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            mIBDBaPubListener.OnErrorCode(Error_MediaPlayer_IO);
            playing = false;
        }

    }


}
