/*
 * Shared state for the font reset steps: DownloadFontsLambda fills fonts, and ResetFontLambda then
 * reads it. Coroutines launched in scope run on the main dispatcher under job, so cancelling job
 * cancels them.
 */
package app.deeplink;

import com.evdator.ebook.db.data.Font;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import java.util.ArrayList;
import java.util.List;

public final class EpubResetHelper {
    public final List<Font> fonts;
    public final CoroutineScope scope;
    public final CompletableJob job;

    public EpubResetHelper() {
        job = JobKt.Job(null);
        scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(job));
        fonts = new ArrayList<>();
    }
}
