/*
 * Receives a target's width and height once they are known.
 */
package target;

public interface SizeReadyCallback {
  void onSizeReady(int width, int height);
}
