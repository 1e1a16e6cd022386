/*
 * Base class whose registerComponents does nothing, so subclasses inherit an empty registration
 * step.
 */
package app.glide.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class AbstractGlideModule implements GlideModule {

	// Registers nothing by default.
	@Override
	public void registerComponents(Context context, Glide glide, Registry registry) {
	}

}
