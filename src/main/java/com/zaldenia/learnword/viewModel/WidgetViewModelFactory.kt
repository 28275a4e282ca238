/*
 * Creates a DatabaseImportViewModel on the given Apps for any requested class. Because the cast is
 * unchecked, asking for another type fails only where the result is used.
 */
package com.zaldenia.learnword.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaldenia.learnword.common.Apps

class WidgetViewModelFactory(private val application: Apps) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return DatabaseImportViewModel(application) as T
    }
}
