/*
 * Sorts a list of files in place by the integer formed from the digits of each file's last path
 * segment. toNumber turns those digit strings into ints and falls back to -1 when one cannot be
 * parsed.
 */
package com.lanbevia.bdbComicEngine;

import kotlin.comparisons.ComparisonsKt;

import kotlin.collections.CollectionsKt;

import java.io.File;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;


public final class BDBComicExtensionKt {
    // Sorts files by the number found in the last path segment (non-digits stripped).
    public static final void sortByFileNumber(List<File> list) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "<this>");
        // Lists of zero or one element are left untouched. Longer ones go through a stable sort,
        // so files with equal numbers keep their order.
        if (list.size() > 1) {
            CollectionsKt.sortWith(list, new Comparator() {
                @Override
                public final int compare(Object first, Object second) {
                    // Splits the file's string form on "/" and keeps the final segment. Removing
                    // every non-digit then joins all digit runs, so "p1_v2.jpg" gives 12.
                    CharSequence firstName = (CharSequence) CollectionsKt.last(StringsKt.split(first.toString(), new String[]{"/"}, false, 0));
                    Pattern compile = Pattern.compile("[^\\d]");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compile, "Pattern.compile(pattern)");
                    Integer valueOf = Integer.valueOf(BDBComicExtensionKt.toNumber(compile.matcher(firstName).replaceAll("")));
                    CharSequence secondName = (CharSequence) CollectionsKt.last(StringsKt.split(second.toString(), new String[]{"/"}, false, 0));
                    Pattern compile2 = Pattern.compile("[^\\d]");
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(compile2, "Pattern.compile(pattern)");
                    return ComparisonsKt.compareValues(valueOf, Integer.valueOf(BDBComicExtensionKt.toNumber(compile2.matcher(secondName).replaceAll(""))));
                }
            });
        }
    }

    // Returns -1 when the string is not a valid int.
    public static final int toNumber(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<this>");
        // A name with no digits yields an empty string, and too many digits overflow int. Both
        // fail to parse and return -1, so such files sort first.
        int i = -1;
        try {
            i = Integer.parseInt(str);
            return i;
        } catch (NumberFormatException unused) {
            return i;
        }
    }
}
