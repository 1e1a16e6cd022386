package app.home2;

/**
 * Base of the recommend group placeholder; it adds nothing to Object.
 */
public abstract class RecommendGroupBase {
}
