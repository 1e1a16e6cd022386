/*
 * Single-method callback that receives a UiAction when an operation produces a result.
 */
package app.click;

public interface ResultListener {
    void onResult(UiAction action);
}
