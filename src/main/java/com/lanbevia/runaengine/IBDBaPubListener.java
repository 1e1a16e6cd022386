/*
 * Callbacks for an aPub player: readiness with file, title-page and clip counts, play end, pause
 * and progress per clip, stop, final finish and error codes.
 */
package com.lanbevia.runaengine;

public interface IBDBaPubListener {
    public void onApubReady(int maxFile, int intoTitlePageCount, int playClipCount);
    public void onPlayEnd(int autoFireCallbackIndex);
    public void onApubPause(int pausedClipIndex);
    public void onApubPlaying(int playedClipIndex, int playedTime);
    public void onApubStop();
    public void onApubFinalFinish();

    public void OnErrorCode(int errorCode);
}
