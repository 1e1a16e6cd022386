/*
 * Reads the available processor count once, when the class is first loaded.
 */
package coroutines.dispatch;

public final class CpuCount {
    public static final int cores = Runtime.getRuntime().availableProcessors();
}
