/*
 * Declares an empty generic interface with two type parameters and no methods.
 */
package app.ui.binding;

public interface Mapper<F, T> {
}
