// R8-merged library code (two Play services data-source callbacks and their shared instances) moved out of providers.SchemaMigration; not built.
package providers;

import java.util.List;

import registry.BookDataRegistry;
import registry.BookDataSource;

    /**
     * Two separate instances are created, one exposed as each interface.
     */
    public static final DataSource dataSourceInstance = new SchemaMigration();
    public static final ConfigProvider loaderInstance = new SchemaMigration();

    @Override
    public Object getData() {
        List items = SharedState.items;
        // The cast throws ClassCastException unless the registry's current source is a
        // BookDataSource.
        return ((BookDataSource) BookDataRegistry.instance.getSource()).getData();
    }

    @Override
    public String mapValue(String key, String value) {
        return null;
    }
