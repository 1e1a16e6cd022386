package app.audio;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A plain audio book package written by the test: a manifest, metadata, a table of contents of
 * two tracks, and the two tracks as tiny WAV files (8 kHz, 8-bit mono silence).
 */
public final class AudioTestBook {
    /** Each track's length in ms. */
    public static final int TRACK_MS = 1000;

    private AudioTestBook() {
    }

    public static File write(File file, String key) throws IOException {
        return write(file, key, TRACK_MS);
    }

    /** The same package with tracks of [ms] ms each. */
    public static File write(File file, String key, int ms) throws IOException {
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            put(zip, "manifest.json", "{\"clientGUID\":\"test-client\",\"css\":\"style.css\",\"navigation\":\"toc.json\","
                    + "\"key\":" + (key == null ? "null" : "\"" + key + "\"")
                    + ",\"metadata\":\"metadata.json\",\"toc\":\"toc.json\"}");
            put(zip, "metadata.json", "{\"title\":\"소리 책\",\"author\":\"작가\",\"source\":null}");
            put(zip, "toc.json", "{\"mediaSource\":{\"mediaBook\":{\"playlist\":["
                    + "{\"id\":\"t1\",\"title\":\"1장\",\"url\":\"media/01.wav\",\"startTime\":0,\"endTime\":" + ms + "},"
                    + "{\"id\":\"t2\",\"title\":\"2장\",\"url\":\"media/02.wav\",\"startTime\":" + ms + ",\"endTime\":" + 2 * ms + "}]}}}");
            zip.putNextEntry(new ZipEntry("media/01.wav"));
            zip.write(wav(ms));
            zip.putNextEntry(new ZipEntry("media/02.wav"));
            zip.write(wav(ms));
        }
        return file;
    }

    private static void put(ZipOutputStream zip, String name, String text) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /** A WAV file of [ms] ms of silence. */
    public static byte[] wav(int ms) {
        int rate = 8000;
        int samples = rate * ms / 1000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(out, 36 + samples, 4);
        out.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(out, 16, 4);
        le(out, 1, 2);
        le(out, 1, 2);
        le(out, rate, 4);
        le(out, rate, 4);
        le(out, 1, 2);
        le(out, 8, 2);
        out.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(out, samples, 4);
        for (int i = 0; i < samples; i++) {
            out.write(0x80);
        }
        return out.toByteArray();
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write((value >> (8 * i)) & 0xFF);
        }
    }
}
