/*
 * Callback interface for TTS command events, resets and service connection changes.
 */
package app.tts;

public interface TtsListener {
    void onEvent(final TtsCommand p0);
    
    void onReset();
    
    /**
     * TtsServiceController passes true once the service is bound and false from release.
     */
    void onConnectionChanged(final boolean p0);
}
