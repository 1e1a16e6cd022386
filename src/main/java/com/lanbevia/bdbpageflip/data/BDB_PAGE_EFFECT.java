/*
 * Maps the three page-turn effects to the integer codes 0, 1 and 2 and back, so an effect can be
 * stored as an int.
 */
package com.lanbevia.bdbpageflip.data;

public enum BDB_PAGE_EFFECT {
  NONE, CURL, SLIDE;

  public static int toInteger(BDB_PAGE_EFFECT value) {
    switch (value) {
      case CURL:
        return 1;
      case SLIDE:
        return 2;
      default:
        return 0;
    }
  }

  /**
   * toInteger() 역기능을 한다.
   */
  public static BDB_PAGE_EFFECT fromInteger(int value) {
    // Any value other than 1 or 2, negatives included, falls through to NONE, so
    // fromInteger(toInteger(x)) returns x for each of the three constants.
    switch (value) {
      case 1:
        return CURL;
      case 2:
        return SLIDE;
      case 0: // fall through
      default: // fall through
    }
    return NONE;
  }
}
