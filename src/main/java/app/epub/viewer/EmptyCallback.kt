/*
 * A single shared no-op callback for places that need a () -> Unit.
 */
package app.epub.viewer

object EmptyCallback : () -> Unit {
    override fun invoke() {
    }

}
