package app.di.provider;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that always returns the same instance.
 */
public final class InstanceFactory<T> implements Provider {

	/**
	 * Returned unchanged by every call, including null.
	 */
	public final T instance;

	@Override
	public T get() {
		return instance;
	}

	public InstanceFactory(final T instance) {
		super();
		this.instance = instance;
	}

}
