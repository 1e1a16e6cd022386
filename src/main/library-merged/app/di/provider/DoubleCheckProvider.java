package app.di.provider;

import javax.inject.Provider;

/**
 * Avoids reentrant invocations of {@link Provider#get()} while providing correct (but not necessarily optimally
 * performant) behavior in the presence of race conditions. That is, there may be contention, but it will provide
 * eventually correct behavior.
 */
public final class DoubleCheckProvider<T> implements Provider<T> {
	/**
	 * Sentinel marking "not yet computed". A delegate may return null, and that null is then
	 * cached.
	 */
	public static final Object UNINITIALIZED = new Object();

	// Must be a volatile field to satisfy the requirements of double-checked locking.
	public volatile Provider<T> delegate;
	public volatile Object instance = UNINITIALIZED;

	/**
	 * Returns newInstance unchanged. It throws only when a recursive get() already stored a
	 * different object.
	 */
	public static Object reentrantCheck(final Object currentInstance, final Object newInstance) {
		final boolean isInitialized = currentInstance != UNINITIALIZED;
		if (isInitialized && currentInstance != newInstance) {
			// We do not complain if the two instances are the same.
			throw new IllegalStateException(
				"Scoped provider was invoked recursively returning " +
					"different results: " + currentInstance + " & " + newInstance + ". This is likely " +
					"due to a circular dependency.");
		}
		return newInstance;
	}

	public DoubleCheckProvider(Provider<T> delegate) {
		super();
		this.delegate = delegate;
	}

	@Override
	public T get() {
		Object result = this.instance;

		// This doesn't strictly follow the canonical double-check locking pattern because instance is a volatile
		// variable - this method should be faster if it has only one read of instance.
		if (result == UNINITIALIZED) {
			// Java monitors are reentrant, so a recursive get() from the delegate on the same
			// thread enters this block again.
			synchronized (this) {
				result = this.instance;

				if (result == UNINITIALIZED) {
					result = this.delegate.get();
					// Get the current instance and test to see if the call to provider.get() has resulted
					// in a recursive call. If it returned the same result, then recursion is OK.
					Object currentInstance = this.instance;
					// Must run before instance is written, so that a value stored by a recursive
					// call is still visible for comparison.
					DoubleCheckProvider.reentrantCheck(currentInstance, result);

					// After this point get() never touches delegate, so clearing it below is
					// harmless.
					this.instance = result;
					// Null out reference to delegate provider, as instance is now cached.
					this.delegate = null;
				}
			}
		}
		return (T) result;
	}
}
