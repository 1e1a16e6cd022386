package font;

import app.function.Function2;
import app.util.ViewUtils;
import continuation.Continuation;
import core.Unit;
import files.FileUtils;
import java.io.File;
import suspend.DebugMetadata;
import suspend.SuspendLambdaBase;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.manager.font.BDBFontAddManager$removeCopyFile$2", f = "BDBFontAddManager.kt", l = {}, m = "invokeSuspend")
public final class CopyFileRemoval extends SuspendLambdaBase implements Function2 {
    public final FontFileRequest request;

    public CopyFileRemoval(FontFileRequest request, Continuation<? super CopyFileRemoval> continuation) {
        super(2, (Continuation) continuation);
        this.request = request;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new CopyFileRemoval(this.request, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        return ((CopyFileRemoval) create(obj1, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ViewUtils.throwIfFailure(obj);
        // Until CopyFontFileAction sets copyPath, the path is empty and names no existing file.
        File file = new File(this.request.copyPath);
        if (file.exists()) {
            FileUtils.delete(file);
        }
        return Unit.INSTANCE;
    }
}
