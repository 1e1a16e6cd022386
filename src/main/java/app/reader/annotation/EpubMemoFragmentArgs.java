/*
 * Holds the one required navigation argument, a BDBePubMenuType, for the memo screen.
 * Companion.fromBundle builds it from a Bundle and rejects a missing or null value. Equality and
 * hashing depend only on that value, so two instances with the same menu type are interchangeable.
 */
package app.reader.annotation;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.media.BuilderAndFactoryOutlines;

import androidx.navigation.NavArgs;

import app.db.CommonUtil;

import com.lanbevia.runaengine.data.BDBePubMenuType;

import java.io.Serializable;

public final class EpubMemoFragmentArgs implements NavArgs {
    public final BDBePubMenuType annotationMenuType;

    public EpubMemoFragmentArgs(BDBePubMenuType menuType) {
        this.annotationMenuType = menuType;
    }

    /**
     * Static entry point that delegates to the companion so callers need no companion instance.
     */
    public static final EpubMemoFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpubMemoFragmentArgs)) {
            return false;
        }
        // Compares by reference rather than equals, which matches for shared constants such as
        // enum values.
        return this.annotationMenuType == ((EpubMemoFragmentArgs) obj).annotationMenuType;
    }

    @Override
    public final int hashCode() {
        // Assumes a non-null value, which fromBundle guarantees; a directly built instance with
        // null would fail here.
        return this.annotationMenuType.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = BuilderAndFactoryOutlines.stringBuilder("EpubMemoFragmentArgs(annotationMenuType=");
        builder.append(this.annotationMenuType);
        builder.append(')');
        return builder.toString();
    }

    public static final class Companion {
        public static final EpubMemoFragmentArgs fromBundle(Bundle bundle) {
            CommonUtil.checkParameterNotNull(bundle, "bundle");
            // Sets the class loader before any read so the bundle can resolve the argument's own
            // class when unpacking it.
            bundle.setClassLoader(EpubMemoFragmentArgs.class.getClassLoader());
            if (bundle.containsKey("annotationMenuType")) {
                // The type must be Parcelable or Serializable; Java enums are Serializable, so an
                // enum type passes this check.
                if (!Parcelable.class.isAssignableFrom(BDBePubMenuType.class)) {
                    if (!Serializable.class.isAssignableFrom(BDBePubMenuType.class)) {
                        throw new UnsupportedOperationException(BDBePubMenuType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                }
                // Read only after the key is known to exist, so null here means an explicit null
                // value.
                BDBePubMenuType menuType = (BDBePubMenuType) bundle.get("annotationMenuType");
                if (menuType != null) {
                    return new EpubMemoFragmentArgs(menuType);
                }
                // A present key holding null is rejected separately from a missing key.
                throw new IllegalArgumentException("Argument \"annotationMenuType\" is marked as non-null but was passed a null value.");
            }
            // No default exists, so a missing key always fails.
            throw new IllegalArgumentException("Required argument \"annotationMenuType\" is missing and does not have an android:defaultValue");
        }
    }
}
