/*
 * Holds one font import's shared state. The context and URI are given at construction. The name,
 * extension and path fields start empty and are filled in by the lookup and copy tasks that share
 * this object.
 */
package font;

import android.content.Context;
import android.net.Uri;
import app.db.CommonUtil;

public final class FontFileRequest {
    public final Context context;
    /**
     * Set by the copy step and read by the removal step.
     */
    public String copyPath;
    public String displayPath;
    public String extension;
    public String postScriptName;
    public final Uri uri;

    public FontFileRequest(Context context, Uri uri) {
        CommonUtil.checkParameterNotNull(context, "context");
        CommonUtil.checkParameterNotNull(uri, "uri");
        this.context = context;
        this.uri = uri;
        this.postScriptName = "";
        this.extension = "";
        this.displayPath = "";
        this.copyPath = "";
    }
}
