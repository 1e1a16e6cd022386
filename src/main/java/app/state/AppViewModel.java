package app.state;

import androidx.lifecycle.c0_2;

/**
 * Declares no members; all behaviour comes from the c0_2 superclass.
 */
public final class AppViewModel extends c0_2 {
}
