/*
 * Returns a new string with the character appended; a null string becomes "null" followed by the
 * character.
 */
package text;

public final class CharAppender {
  public static String append(String a, char b) {
    return a + b;
  }
}
