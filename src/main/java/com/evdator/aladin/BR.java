package com.evdator.aladin;

/**
 * The binding variable ids the build generates for the app's layouts. The bindings compare field
 * ids only with _all; their own variables are set through their typed setters.
 */
public class BR {
    public static final int _all = 0;
}
