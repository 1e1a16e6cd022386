/*
 * Declares boolean state queries a viewer answers about turning, fonts and challenges.
 */
package app.listeners;

public interface ViewerCapabilities {
    boolean isReadyToTurn();

    boolean isFontReady();

    boolean isShowingChallenge();
}
