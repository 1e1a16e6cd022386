/*
 * Holds two map schemas. The full schema is created by reflection when its class can be loaded,
 * and the lite schema is always constructed directly.
 */
package app.ui.binding;

public final class SchemaRegistry {

  public static final MapSchema fullSchema = loadFullSchema();
  public static final MapSchema liteSchema = new LiteMapSchema();

  private static MapSchema loadFullSchema() {
    try {
      Class<?> fullSchemaClass = Class.forName("com.google.protobuf.MapFieldSchemaFull");
      return (MapSchema) fullSchemaClass.getDeclaredConstructor().newInstance();
    } catch (Exception e) {
      return null;
    }
  }
}
