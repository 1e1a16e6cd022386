/*
 * Callbacks for the SMIL playback lifecycle: ready, play end, SMIL end, final finish and error
 * codes.
 */
package com.lanbevia.runaengine;

public interface IBDBePubSmilListener {
    public void onSmilReady();
    public void onPlayEnd();
    public void onSmilEnd();
    public void onSmilFinalFinish();

    public void OnErrorCode(int errorCode);
}
