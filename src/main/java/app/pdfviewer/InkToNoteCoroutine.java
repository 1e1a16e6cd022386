/*
 * Turns captured ink into notes ready to save, one note for each page key of inkBitmaps. For each
 * page, the stroke list is written to JSON with Gson, encoded as UTF-8, raw-deflated at level 1
 * and Base64-encoded into pdfink. The page bitmap goes through the view model's bitmapToBytes and
 * becomes Base64 text in freewrite. The note is the one the global bdbListener already holds for
 * the book and page, or else a new type 3 note built from view-model page data. create and invoke
 * build a fresh instance and run invokeSuspend, which never suspends and returns the whole list at
 * once.
 */
package app.pdfviewer;

import android.graphics.Bitmap;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import io.realm.CurrentDate;

import app.bdb.model.BdbNote;
import app.callback.DisplayUtils;
import app.config.AppGlobals;
import app.config.AppSettings;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.google.gson.stream.JsonWriter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.text.Charsets;
import app.util.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.Deflater;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.pdf.BDBPDFViewModel$inkToNote$2", f = "BDBPDFViewModel.kt", l = {}, m = "invokeSuspend")
public final class InkToNoteCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // The key is the page number, used as both fileno and page. In the value pair, the bitmap and
    // the stroke list may each be null.
    public final HashMap<Integer, Pair<Bitmap, List<HashMap<String, Object>>>> inkBitmaps;
    public final PdfViewModel viewModel;

    public InkToNoteCoroutine(HashMap<Integer, Pair<Bitmap, List<HashMap<String, Object>>>> inkBitmaps, PdfViewModel viewModel, Continuation<? super InkToNoteCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.inkBitmaps = inkBitmaps;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (kotlin.coroutines.Continuation) new InkToNoteCoroutine(this.inkBitmaps, this.viewModel, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object object, Object object2) {
        return ((InkToNoteCoroutine) (kotlin.coroutines.Continuation) create(object, (Continuation) object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            // Rethrows if the coroutine was resumed with a failure instead of a value.
            kotlin.ResultKt.throwOnFailure(result);
            ArrayList list = new ArrayList();
            for (Map.Entry entry : this.inkBitmaps.entrySet()) {
                Bitmap bitmap = (Bitmap) ((Pair) entry.getValue()).getFirst();
                List inkData = (List) ((Pair) entry.getValue()).getSecond();
                String inkDataJson;
                // A null stroke list serializes through JsonNull to the text null, so it still
                // compresses to a payload.
                if (inkData == null) {
                    JsonNull jsonElement = JsonNull.INSTANCE;
                    StringWriter stringWriter = new StringWriter();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        JsonWriter jsonwriter = new JsonWriter(stringWriter);
                        jsonwriter.setSerializeNulls(false);
                        new Gson().toJson(jsonElement, jsonwriter);
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                    inkDataJson = stringWriter.toString();
                } else {
                    // Gson gets only the runtime class, such as ArrayList, so each map element is
                    // serialized by its own runtime type.
                    Class inkDataClass = inkData.getClass();
                    Writer writer = new StringWriter();
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        JsonWriter jsonWriter = new JsonWriter(writer);
                        // With null serialization off, map entries whose value is null are left
                        // out of the JSON.
                        jsonWriter.setSerializeNulls(false);
                        new Gson().toJson(inkData, inkDataClass, jsonWriter);
                    } catch (IOException e2) {
                        throw new JsonIOException(e2);
                    }
                    inkDataJson = writer.toString();
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(inkDataJson, "jsonString");
                Charset charset = Charsets.UTF_8;
                byte[] byteArray = inkDataJson.getBytes(charset);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(byteArray, "(this as java.lang.String).getBytes(charset)");
                // Raw deflate (no zlib header) of the ink stroke JSON
                Deflater deflater = new Deflater(1, true);
                // finish() marks the input as complete, which is what lets finished() become true
                // in the loop below.
                deflater.setInput(byteArray);
                deflater.finish();
                // The initial capacity is the uncompressed size; the stream grows if the output is
                // larger.
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(byteArray.length);
                byte[] compressed = null;
                try {
                    // Deflate fills a 32767-byte buffer repeatedly until finished; each chunk is
                    // trimmed to the bytes written and collected.
                    byte[] output = new byte[32767];
                    while (!deflater.finished()) {
                        int length = deflater.deflate(output);
                        byteArrayOutputStream.write(output, 0, length);
                    }
                    compressed = byteArrayOutputStream.toByteArray();
                } catch (Exception e3) {
                    // Any failure while deflating leaves compressed as null.
                    compressed = null;
                } finally {
                    // end() frees the deflater's native memory on both paths; closing the byte
                    // stream leaves its contents unaffected.
                    deflater.end();
                    byteArrayOutputStream.close();
                }
                // Flag 2 is Base64.NO_WRAP, so the text has no line breaks.
                String pdfInk = Base64.encodeToString(compressed, 2);
                // Stays empty when there is no bitmap or when bitmapToBytes returns null.
                String noteImageBase64 = "";
                if (bitmap != null) {
                    byte[] bitmapBytes = viewModel.bitmapToBytes(bitmap);
                    if (bitmapBytes != null) {
                        noteImageBase64 = Base64.encodeToString(bitmapBytes, 2);
                    }
                }
                AppSettings listener = AppGlobals.bdbListener;
                // An unset listener throws UninitializedPropertyAccessException naming
                // bdbListener, so the following throw is never reached.
                if (listener == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
                    throw null;
                }
                // A note already stored for this book and page is reused as is, so only its
                // freewrite, pdfink and date change.
                BdbNote bdbNote = listener.getNoteByFile(viewModel.bookInfo.bookCode, ((Number) entry.getKey()).intValue());
                if (bdbNote == null) {
                    BdbNote $this$apply = new BdbNote(null, null, 0, null, null, 0, 0, 0, 0, null, null, null, null, null, null, null, 0, 0, null, null, false, null, false, null, 16777215);
                    $this$apply.code = UUID.randomUUID().toString();
                    $this$apply.ver = 0;
                    $this$apply.setBookcode(viewModel.bookInfo.bookCode);
                    $this$apply.chaptertitle = viewModel.getTitleForPage(((Number) entry.getKey()).intValue());
                    $this$apply.start = viewModel.getPositionForPage(((Number) entry.getKey()).intValue());
                    $this$apply.fileno = ((Number) entry.getKey()).intValue();
                    $this$apply.page = ((Number) entry.getKey()).intValue();
                    $this$apply.status = "I";
                    $this$apply.type = 3;
                    bdbNote = $this$apply;
                }

                bdbNote.freewrite = noteImageBase64;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pdfInk, "pdfInk");
                bdbNote.pdfink = pdfInk;
                // Every note, new or reused, is stamped with the current time in yyyy-MM-dd
                // HH:mm:ss form.
                bdbNote.date = DisplayUtils.formatDate("yyyy-MM-dd HH:mm:ss", CurrentDate.now("yyyy-MM-dd HH:mm:ss"), "sdf.format(date)");
                list.add(bdbNote);
            }
            // The order follows HashMap iteration, not page order.
            return list;
        } catch (Throwable thrown) {
            // Any Throwable, checked or not, leaves unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
