/*
 * Abstract builder base that binds a message type and its builder type through recursive generic
 * bounds.
 */
package app.ui.binding;

public abstract class MessageBuilder<
        MessageType extends BaseMessage<MessageType, BuilderType>,
        BuilderType extends MessageBuilder<MessageType, BuilderType>>
    implements BuilderApi {
}
