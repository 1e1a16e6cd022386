package androidx.fragment.app;

/**
 * An outline of the app's own code that the shrinker placed in the fragment library's package: the
 * DRM client's content type for a book kind (0 EPUB, 1 PDF, 2 comic, 3 audio).
 */
public final class DrmContentType {
    private DrmContentType() {
    }

    public static String forBookKind(int mode) {
        switch (mode) {
            case 1:
                return "PDF";
            case 2:
                return "CPUB";
            case 3:
                return "AUDIO";
            default:
                return "EPUB";
        }
    }
}
