// R8-merged library code (Firebase's event byte encoder branch and installer-name reader) moved out of app.data.ResponseMapper2; not built.
package app.data;

import android.content.Context;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Objects;

        else {
            // Encodes the event into a byte array; write errors are ignored
            fb.b_2 req = (fb.b_2) ths;
            Objects.requireNonNull(req);
            sa.h_2 x_1 = eb.u_2.a;
            Objects.requireNonNull(x_1);
            final ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // An IOException from the encoder is dropped. The bytes written before the failure are
            // still returned, which can be a partial or an empty array.
            try {
                x_1.a(req, stream);
            }
            catch (IOException ex) {}

            return stream.toByteArray();
        }

    @Override
    public String c(Object ctx) {

        // The installer name is null when the system has no installer recorded for this package.
        // That case returns "", not null.
        String pkg = ((Context) ctx).getPackageManager().getInstallerPackageName(
            ((Context) ctx).getPackageName()
        );

        if (pkg != null) {
            return FirebaseCommonRegistrar.a(
                pkg
            );
        }

        return "";
    }
