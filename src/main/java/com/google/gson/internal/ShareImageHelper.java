package com.google.gson.internal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The share helper (the shrinker moved this singleton of the app's own into Gson's package). saveImage
 * draws a view into cache/images/image.png; shareIntent builds the send intent for that image, with an optional
 * text. The screens delete the image through the same FileProvider authority when they close.
 */
public final class ShareImageHelper {
    public static final ShareImageHelper INSTANCE = new ShareImageHelper();

    private ShareImageHelper() {
    }

    private static File imageFile(Context context) {
        return new File(new File(context.getCacheDir(), "images"), "image.png");
    }

    /** Saves the view as drawn now (at least 1x1 px) as a PNG; a write failure leaves no image. */
    public final void saveImage(Context context, View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = imageFile(context);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            file.delete();
        }
    }

    /** An ACTION_SEND intent for the saved image, readable by the receiver; text is added when not null. */
    public final Intent shareIntent(Context context, String text) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", imageFile(context));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        return intent;
    }
}
