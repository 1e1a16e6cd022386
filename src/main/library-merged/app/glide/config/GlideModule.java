package app.glide.config;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Registers components with Glide's {@link Registry}.
 */
@Deprecated
public interface GlideModule {

	/**
	 * Called so that a module can add or replace components in Glide's registry.
	 */
	void registerComponents(Context context, Glide glide, Registry registry);

}
