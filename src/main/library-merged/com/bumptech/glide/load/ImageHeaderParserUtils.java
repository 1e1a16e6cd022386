/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type and
 * returns the first known answer. Both methods make sure the stream can be marked, mark it once,
 * and reset it after each parser, so every parser reads from the same start.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import pool.BufferPool;

import stream.MarkableInputStream;

public final class ImageHeaderParserUtils {

    public static int getOrientation(List<ImageHeaderParser> parsers, InputStream is, BufferPool byteArrayPool) throws IOException {
        if (is == null) {
            return -1;
        }

        if (!is.markSupported()) {
            is = new MarkableInputStream(is, byteArrayPool);
        }
        // For the reset below to come back here, a parser may read at most 5242880 bytes past this
        // mark.
        is.mark(5242880);

        int result;
        int size=parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                result = parser.getOrientation(is, byteArrayPool);
            } finally {
                // The reset is in finally so the stream is rewound even when a parser throws; the
                // exception still propagates and later parsers are not tried.
                is.reset();
            }

            if (result != ImageHeaderParser.UNKNOWN_ORIENTATION) {
                return result;
            }

        }

        return ImageHeaderParser.UNKNOWN_ORIENTATION;
    }

    /**
     * Works like getOrientation, but a null stream gives ImageType.UNKNOWN, and getType is called
     * without the buffer pool.
     */
    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> parsers, InputStream is, BufferPool byteArrayPool) throws IOException {
        ImageHeaderParser.ImageType type;
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }

        if (!is.markSupported()) {
            is = new MarkableInputStream(is, byteArrayPool);
        }
        is.mark(5242880);

        int size=parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                type = parser.getType(is);
            } finally {
                is.reset();
            }

            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }

        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
