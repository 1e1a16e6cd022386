package pathutil;

/**
 * Joins a base folder and a relative path.
 */
public final class PathResolver {
    public static String resolve(String base, String path) {
        return base + path;
    }
}
