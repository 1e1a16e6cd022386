/*
 * Declares a home group type that adds nothing to RecommendGroupBase.
 */
package app.home2;

public final class RecommendGroupPlaceholder extends RecommendGroupBase {
}
