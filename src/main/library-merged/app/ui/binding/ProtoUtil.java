/*
 * Holds shared protobuf helpers: a UTF-8 charset, a zero-length byte array, a hash for long values
 * and a message merge. The static initializer runs the size checks a reader would apply to the
 * empty buffer, and those checks cannot fail because the length is zero. mergeMessage copies the
 * destination into its builder, merges the source into that builder and returns a new message,
 * which leaves both inputs untouched.
 */
package app.ui.binding;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.Objects;

public final class ProtoUtil {

  public static final Charset UTF_8 = Charset.forName("UTF-8");

  public static final byte[] EMPTY_BYTES;

  static {
    // ISO-8859-1 is one of the standard charsets every Java platform must support, so this lookup
    // does not throw.
    Charset.forName("ISO-8859-1");
    EMPTY_BYTES = new byte[0];
    ByteBuffer.wrap(EMPTY_BYTES);
    // Bounds checks a reader over the empty buffer would run.
    int length = EMPTY_BYTES.length;
    if (length < 0) {
      throw new IllegalArgumentException(new InvalidProtoException("CodedInputStream encountered an embedded string or message which claimed to have negative size."));
    }
    if (length > Integer.MAX_VALUE) {
      throw new IllegalArgumentException(new InvalidProtoException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.  This could mean either that the input has been truncated or that an embedded message misreported its own length."));
    }
  }

  /** Get the hash code of a long. */
  public static int hashLong(long n) {
    // Folds the high 32 bits into the low 32 bits. For example, 1L << 32 gives (2^32 ^ 1) cast to
    // int, which is 1.
    return (int) (n ^ (n >>> 32));
  }

  /**
   * Both arguments are cast to ProtoMessage, so a non-message argument throws ClassCastException.
   */
  public static Object mergeMessage(Object destination, Object source) {
    ProtoMessage msgSrc = (ProtoMessage) destination;
    ProtoMessage msgMerge = (ProtoMessage) source;

    MessageBuilder messageBuilder = (MessageBuilder) msgSrc.toBuilder();

    MessageBuilder newMsg = messageBuilder;


    Objects.requireNonNull(newMsg);

    GeneratedProto.Builder builder = (GeneratedProto.Builder) newMsg;
    // The source must be an instance of the destination's message class. Otherwise the builder is
    // discarded and IllegalArgumentException is thrown.
    if (builder.defaultInstance.getClass().isInstance(msgMerge)) {
      builder.mergeFrom((GeneratedProto) (BaseMessage) msgMerge);
      return builder.buildPartial();
    }

    throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
  }
}
