/*
 * Marks a LinkedNode as removed by wrapping it; toString prints Removed[ followed by the node's
 * own text and ].
 */
package coroutines.dispatch;

import android.support.v4.media.BuilderAndFactoryOutlines;

public final class RemovedNode {
    public final LinkedNode node;

    public RemovedNode(LinkedNode node) {
        this.node = node;
    }

    @Override
    public String toString() {
        StringBuilder builder = BuilderAndFactoryOutlines.stringBuilder("Removed[");
        builder.append(this.node);
        builder.append(']');
        return builder.toString();
    }
}
