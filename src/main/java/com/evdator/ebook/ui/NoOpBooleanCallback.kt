/*
 * A shared dialog callback that ignores its answer, used for the no-network alert.
 */
package com.evdator.ebook.ui

internal object NoOpBooleanCallback : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {

    }
}
