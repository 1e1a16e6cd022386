package com.lanbevia.runaengine;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** The tiny test book (src/test/resources/epub/tiny.epub), unpacked as the DRM client unpacks a plain book. */
public final class EpubTestBook {
    private EpubTestBook() {
    }

    public static File unpack(File dir) throws IOException {
        dir.mkdirs();
        try (InputStream in = EpubTestBook.class.getResourceAsStream("/epub/tiny.epub");
             ZipInputStream zip = new ZipInputStream(in)) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File out = new File(dir, entry.getName());
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (FileOutputStream file = new FileOutputStream(out)) {
                    zip.transferTo(file);
                }
            }
        }
        return dir;
    }
}
