/*
 * Supplies the host activity's ViewModelStore, so fragments share the activity's view models;
 * throws while detached.
 */
package com.evdator.ebook.ui.viewer.epub.annotation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore{
    override fun invoke() = fragment.requireActivity().viewModelStore
}
