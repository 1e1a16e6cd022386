package com.lanbevia.bdbpageflip;

/**
 * What the page-flip controller asks of the viewer before it animates a page turn.
 */
public interface IBDBPageFlipListener {
    boolean isDualMode();

    /** True when there is no page to turn to in the given direction. */
    boolean isFirstOrLast(BDBPageFlipView.ANIMATION_STATE state);

    /** True when the curl effect is chosen. */
    boolean isPageFlipMode();

    boolean useSound();

    boolean isScrollMode();

    boolean isTTS();
}
