package app.filter;

import app.db.CommonUtil;
import app.text.StringUtils;

import java.io.File;
import java.io.FilenameFilter;

/** Accepts directories and files with a common image extension. */
public final class ImageFileFilter implements FilenameFilter {
    public static final ImageFileFilter INSTANCE = new ImageFileFilter();

    @Override
    public final boolean accept(File file, String name) {
        // Directories are accepted before any name check, so folders stay visible whatever their
        // names.
        if (new File(file, name).isDirectory()) {
            return true;
        }
        CommonUtil.checkNotNullWithMessage(name, "filename");
        // The name is lowercased before each suffix test, so "Cover.PNG" matches. Only .bmp,
        // .jpeg, .jpg, .png and .gif pass, and every other name returns false.
        String lowerName = name.toLowerCase();
        CommonUtil.checkNotNullWithMessage(lowerName, "(this as java.lang.String).toLowerCase()");
        if (!StringUtils.endsWith(lowerName, ".bmp", false, 2)) {
            lowerName = name.toLowerCase();
            CommonUtil.checkNotNullWithMessage(lowerName, "(this as java.lang.String).toLowerCase()");
            if (!StringUtils.endsWith(lowerName, ".jpeg", false, 2)) {
                lowerName = name.toLowerCase();
                CommonUtil.checkNotNullWithMessage(lowerName, "(this as java.lang.String).toLowerCase()");
                if (!StringUtils.endsWith(lowerName, ".jpg", false, 2)) {
                    lowerName = name.toLowerCase();
                    CommonUtil.checkNotNullWithMessage(lowerName, "(this as java.lang.String).toLowerCase()");
                    if (!StringUtils.endsWith(lowerName, ".png", false, 2)) {
                        lowerName = name.toLowerCase();
                        CommonUtil.checkNotNullWithMessage(lowerName, "(this as java.lang.String).toLowerCase()");
                        if (!StringUtils.endsWith(lowerName, ".gif", false, 2)) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }
}
