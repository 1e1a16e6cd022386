/*
 * Signals sent to annotation list observers: data changed, or an error.
 */
package app.notes;

public enum AnnotationEvent {
    dataChanged,
    error
}
