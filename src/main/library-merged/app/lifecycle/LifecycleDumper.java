/*
 * Abstract dump target writing to a PrintWriter; from() wraps a node that meets both bounds n and
 * h0_2 in LifecycleDumperImpl, together with node.l().
 */
package app.lifecycle;

import androidx.lifecycle.h0_2;
import androidx.lifecycle.n;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class LifecycleDumper {

    @Deprecated
    public abstract void dump(String prefix, FileDescriptor fd,
            PrintWriter writer, String[] args);

    public static <T extends n & h0_2> LifecycleDumper from(T node) {
        return new LifecycleDumperImpl(node, node.l());
    }
}
