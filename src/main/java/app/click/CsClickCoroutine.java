package app.click;

import com.evdator.ebook.ui.CSActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The customer service screen's mail button, run in the screen's lifecycle scope: the support
 * mail is written and handed to a mail app (SupportEmailSender).
 */
public final class CsClickCoroutine implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final CSActivity activity;

    public CsClickCoroutine(CSActivity activity, Continuation<?> completion) {
        this.activity = activity;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return new SupportEmailSender(activity).send(continuation);
    }
}
