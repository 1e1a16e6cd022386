/*
 * Holds only public static final string constants and has no instance state or methods. Because
 * they are compile-time constants, they are inlined into the classes that use them, so changing
 * one means rebuilding those classes too.
 */
package com.lanbevia.runaengine.data;

public class BDBePubAnnotationAcessibilityItem {
    public final static String ANNOTATION_ID    = "";
    public final static String VERSION          = "";
    public final static String USER_KEY         = "";
    public final static String BOOK_ID          = "";
    public final static String SPINE_ID         = "";
    public final static String START            = "";
    public final static String END              = "";
    public final static String TYPE             = "";
    public final static String COLOR            = "";
    public final static String DATE             = "";
    public final static String TOC              = "";
    public final static String TEXT             = "";
    public final static String MEMO             = "";
}
