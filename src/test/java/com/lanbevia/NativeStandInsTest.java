package com.lanbevia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.util.Pair;

import com.alravik.nltextanalysis.NLTextAnalysis;
import com.lanbevia.bookersencrypt.EvdatorEncrypt;
import com.lanbevia.runaengine.common.BDBFileUtil;
import com.lanbevia.uncapture.UnCapture;
import com.lanbevia.uncapturelicense.UNCaptureLicense;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

/** The JNI stand-ins of stubs/native load and answer as their contracts say. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NativeStandInsTest {
    @Test
    public void standInsLoadAndKeepTheirContracts() throws Exception {
        Context context = RuntimeEnvironment.getApplication();

        String payload = "{\"uid\":\"홍길동\",\"pwd\":\"p\\\"w\"}";
        Pair<Integer, String> encoded = EvdatorEncrypt.aesEncode(payload);
        assertEquals(0, (int) encoded.first);
        assertEquals(Base64.getEncoder().encodeToString(payload.getBytes(StandardCharsets.UTF_8)), encoded.second);

        // licences: none found, none valid, no protection started
        UnCapture.initLicense(context, new File(context.getFilesDir(), "apk.dat").getPath());
        assertFalse(new UnCapture().startScreenProtect());
        UNCaptureLicense license = new UNCaptureLicense(context);
        assertEquals(UnCapture.UnCaptureLicenseValue.NotFoundLicense.ordinal(), license.ValidLicense(""));
        assertEquals(UnCapture.UnCaptureLicenseValue.Invalidation.ordinal(), license.ValidLicense("KEY"));

        UnDrmAuthHelper auth = new UnDrmAuthHelper(context);
        assertEquals(-104L, auth.startAuthDRMProcess("license"));
        assertEquals(auth.GetEncInfo("device-1"), auth.GetEncInfo("device-1"));
        assertNotEquals(auth.GetEncInfo("device-1"), auth.GetEncInfo("device-2"));
        assertTrue(auth.GetEncInfo("device-1").matches("[0-9A-F]{16}"));

        // plain files read as they are
        File book = new File(context.getFilesDir(), "plain.txt");
        Files.write(book.toPath(), "plain text".getBytes(StandardCharsets.UTF_8));
        UnDrmInputStream stream = new UnDrmInputStream(context, new byte[0], 'N', 1, book.getPath());
        assertEquals(10, stream.getLength());
        assertArrayEquals("plain text".getBytes(StandardCharsets.UTF_8), stream.readAllBytes());
        stream.close();
        BDBFileUtil.FileStatus status = new BDBFileUtil.FileStatus();
        assertTrue(BDBFileUtil.getFileStatus(book.getPath(), status));
        assertEquals(10L, status.size);

        NLTextAnalysis analysis = new NLTextAnalysis();
        assertTrue(analysis.initialize(context));
        assertTrue(new File(context.getFilesDir(), context.getPackageName() + "/etc/tables/_han.tbl").exists());
        assertEquals("책을 읽어 줍니다.", analysis.Convert("책을 읽어 줍니다.", false, 0, 0, false, 0, '\0', (short) 0));
    }
}
