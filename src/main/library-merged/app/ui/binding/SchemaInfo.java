package app.ui.binding;

public interface SchemaInfo {
    ProtoMessage getMessageType();
    int getTag();
    boolean isRequired();
}
