// Jericho HTML Parser code that R8 had inlined into com.lanbevia.runaengine.data.BDBePubNav and BDBePubNcx under
// shrunk names (yd.p1_2 TagType, q1_2 its register's prefix tree, a0_2/b0_2/e0_2 the Mason, Microsoft
// conditional comment and PHP tag types, h0_2 Source, j1_2 StreamEncodingDetector, i_2 EncodingDetector, h_2
// Element), replaced there by calls to the library: MicrosoftConditionalCommentTagTypes.register,
// PHPTagTypes.register, PHPTagTypes.PHP_SHORT.deregister, MasonTagTypes.register, new Source(InputStream),
// new Source(URLConnection), Element.getDepth; not built.
package com.lanbevia.runaengine.data;

import yd.a0_2;
import yd.b0_2;
import yd.e0_2;
import yd.h0_2;
import yd.h_2;
import yd.i_2;
import yd.j1_2;
import yd.p1_2;
import yd.q1_2;

    // BDBePubNav constructor, after "odf parsing 초기화":
        for (p1_2 tagType : b0_2.b) {
            tagType.c();
        }
        for (p1_2 tagType : e0_2.b) {
            tagType.c();
        }

        p1_2 removedType = e0_2.a;
        // Creates p1_2.g_2 on first use so the following call has a target.
        if (p1_2.g_2 == null) {
            p1_2.g_2 = h0_2.X();
        }
        p1_2.g_2.h("Deregister tag type " + removedType);

        // remove the tag type from the prefix tree and prune nodes left empty
        synchronized (q1_2.class) {
            q1_2 node = q1_2.e;
            String prefix = removedType.b;
            int charIndex = 0;
            // Steps one child per character of prefix. If a character has no child, the loop stops
            // and nothing is changed.
            while (true) {
                if (charIndex >= prefix.length()) {
                    int typeIndex = node.f(removedType);
                    if (typeIndex != -1) {
                        p1_2[] types = node.d;
                        // Copies the array minus one slot, e.g. 3 entries with the match at 1 keep
                        // entries 0 and 2 as the new 0 and 1. Removing the last entry leaves d
                        // null rather than an empty array.
                        if (types.length == 1) {
                            node.d = null;
                        } else {
                            int newLength = types.length - 1;
                            p1_2[] newTypes = new p1_2[newLength];
                            for (int i = 0; i < typeIndex; i++) {
                                newTypes[i] = node.d[i];
                            }
                            for (int i = typeIndex; i < newLength; i++) {
                                newTypes[i] = node.d[i + 1];
                            }
                            node.d = newTypes;
                        }
                    }

                    // Climbs toward the root, dropping each node left with neither d nor c. q1_2.e
                    // itself is never removed.
                    for (; node != q1_2.e && node.d == null && node.c == null; node = node.a) {
                        q1_2 parent = node.a;
                        q1_2[] children = parent.c;
                        if (children.length != 1) {
                            q1_2[] newChildren = new q1_2[children.length - 1];
                            int offset = 0;
                            for (int i = 0; i < parent.c.length; i++) {
                                if (parent.c[i] == node) {
                                    // Children after the removed one shift down one slot.
                                    offset = -1;
                                } else {
                                    newChildren[i + offset] = parent.c[i];
                                }
                            }
                            parent.c = newChildren;
                        } else {
                            parent.c = null;
                        }
                    }
                    break;
                }

                node = node.e(prefix.charAt(charIndex));
                if (node == null) {
                    break;
                }
                charIndex++;
            }
        }

        for (p1_2 tagType : a0_2.a) {
            tagType.c();
        }

    // BDBePubNav.Parse(InputStream, String, String): new Source(is)
            j1_2 source = new j1_2(is);
            i_2 charsetReader = new i_2(source);
            h0_2 xmlSource = new h0_2(charsetReader);

    // BDBePubNav.doParse, for an li: Element.getDepth()
                    // n is used as the li depth. If looking up F() leaves it at -1, it is set to
                    // 0.
                    if (xEle.n == -1)
                    {
                        // looking up the parent may fill in the depth
                        xEle.F();

                        if (xEle.n == -1) {
                            xEle.n = 0;//기본값 설정
                        }
                    }

                    int curDepth = xEle.n;

    // BDBePubNav.Parse(String, String): new Source(conn)
            j1_2 source = new j1_2(conn);

            i_2 charsetReader = new i_2(source);
            h0_2 xmlSource = new h0_2(charsetReader);

    // BDBePubNcx.Parse(InputStream, String, String): new Source(input)
import yd.h0_2;
import yd.i_2;
import yd.j1_2;
			h0_2 doc = new h0_2(new i_2(new j1_2(input)));
