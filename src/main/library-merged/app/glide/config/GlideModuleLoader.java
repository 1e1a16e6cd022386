/*
 * Creates a Glide library GlideModule by reflection from a class name, using its no-argument
 * constructor, and wraps each failure in an unchecked exception.
 */
package app.glide.config;

import com.bumptech.glide.module.GlideModule;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Instantiates a Glide module from its class name.
 */
@Deprecated
public final class GlideModuleLoader {

	public static GlideModule parseModule(String className) {
		Class<?> clazz = null;

		try {
			clazz = Class.forName(className);

		} catch (ClassNotFoundException e) {
			// A missing class becomes an IllegalArgumentException with the lookup failure as its
			// cause.
			throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
		}

		Object module = null;

		try {
			// Requires a declared no-argument constructor; InvocationTargetException means that
			// constructor itself threw.
			Constructor<?> constructor = clazz.getDeclaredConstructor();
			module = constructor.newInstance();

		} catch (InstantiationException e) {
			throwModuleError(clazz, e);

		} catch (IllegalAccessException e) {
			throwModuleError(clazz, e);

		} catch (NoSuchMethodException e) {
			throwModuleError(clazz, e);

		} catch (InvocationTargetException e) {
			throwModuleError(clazz, e);
		}

		// A class that loads but does not implement GlideModule is rejected here.
		if (!(module instanceof GlideModule)) {
			throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
		}

		return (GlideModule) module;
	}

	/**
	 * Always throws, keeping the class name in the message and the original exception as the
	 * cause.
	 */
	public static void throwModuleError(Class<?> clazz, Exception e) {
		throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, e);
	}

}
