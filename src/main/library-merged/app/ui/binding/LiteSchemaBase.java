package app.ui.binding;

public class LiteSchemaBase<MessageType extends ProtoMessage> implements ProtoParser<MessageType> {

	static {
        // Loads the extension registry when this class is initialized.
        ProtoExtensions.defaultRegistry();
    }
}
