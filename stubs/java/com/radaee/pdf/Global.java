// Stand-in for com.radaee.pdf.Global of the Radaee PDF SDK (commercial, not served).
// It keeps the licence fields it is given and sets up the engine's temp folder; it checks nothing.
package com.radaee.pdf;

import android.content.Context;

import java.io.File;

public class Global {
    public static String mCompany;
    public static String mEmail;
    public static String mKey;
    public static boolean g_auto_scale;
    public static String tmp_path;

    public static void Init(Context context) {
        File dir = new File(context.getFilesDir(), "rdtmp");
        dir.mkdirs();
        tmp_path = dir.getAbsolutePath();
    }
}
