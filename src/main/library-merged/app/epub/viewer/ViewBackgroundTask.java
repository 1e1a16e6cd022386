// R8-merged library code (Firebase Messaging's image download: the bitmap handed to a task completion source) moved out of app.epub.viewer.ViewBackgroundTask's switch; not built.
package app.epub.viewer;

import android.graphics.Bitmap;

import java.util.Objects;

            default:
                // Exceptions from source.a() are handed to completion.a.s instead of escaping
                // run(). A successful bitmap goes to completion.a.t.
                eb.r_2 source = (eb.r_2)this.target;
                t8.j_2 completion = (t8.j_2)this.payload;
                Objects.requireNonNull(source);

                try {
                    Bitmap bitmap = source.a();
                    completion.a.t(bitmap);
                } catch (Exception e) {
                    completion.a.s(e);
                }

