/*
 * Narrows directory listings to subdirectories and image files. accept first asks the file system
 * whether the entry is a directory; if not, it lowercases the name and tests it against five
 * extensions in turn. The shared INSTANCE holds no state, so it can be reused.
 */
package app.filter;


import java.io.File;
import java.io.FilenameFilter;

/** Accepts directories and files with a common image extension. */
public final class ImageFileFilter implements FilenameFilter {
    public static final ImageFileFilter INSTANCE = new ImageFileFilter();

    @Override
    public final boolean accept(File file, String name) {
        // Directories always pass whatever their name, so even a folder named "photos.txt" is
        // listed.
        if (new File(file, name).isDirectory()) {
            return true;
        }
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "filename");
        // Lowercasing makes the test case-insensitive: "Cover.JPG" passes, while "scan.tiff" and
        // "photo.jpg.bak" fail because only the final suffix counts.
        String lowerName = name.toLowerCase();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerName, "(this as java.lang.String).toLowerCase()");
        if (!kotlin.text.StringsKt.endsWith(lowerName, ".bmp", false)) {
            lowerName = name.toLowerCase();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerName, "(this as java.lang.String).toLowerCase()");
            if (!kotlin.text.StringsKt.endsWith(lowerName, ".jpeg", false)) {
                lowerName = name.toLowerCase();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerName, "(this as java.lang.String).toLowerCase()");
                if (!kotlin.text.StringsKt.endsWith(lowerName, ".jpg", false)) {
                    lowerName = name.toLowerCase();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerName, "(this as java.lang.String).toLowerCase()");
                    if (!kotlin.text.StringsKt.endsWith(lowerName, ".png", false)) {
                        lowerName = name.toLowerCase();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(lowerName, "(this as java.lang.String).toLowerCase()");
                        if (!kotlin.text.StringsKt.endsWith(lowerName, ".gif", false)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
