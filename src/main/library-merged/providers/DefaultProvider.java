/*
 * Serves ConfigProvider data by delegating to the source held in ContentDataRegistry's shared
 * instance, through one static provider instance.
 */
package providers;

import java.util.List;

import registry.ContentDataRegistry;
import registry.ContentDataSource;

public final class DefaultProvider implements ConfigProvider {
    public static final ConfigProvider loaderInstance = new DefaultProvider();

    @Override
    public final Object getData() {
        List items = SharedState.items;

        return ((ContentDataSource) ContentDataRegistry.instance.getSource()).getData();
    }
}
