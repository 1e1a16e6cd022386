/*
 * Hands a fragment's host-activity default ViewModel factory to lazy delegates; requireActivity
 * throws when the fragment is detached.
 */
package com.evdator.ebook.ui.viewer.epub.annotation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory{
    override fun invoke() = fragment.requireActivity().defaultViewModelProviderFactory
}
