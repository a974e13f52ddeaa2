/*
 * Builds a WhatsappViewModel with the given repository and type whatever class is asked for, so it
 * suits only that view model.
 */
package com.valrevio.news.view.whatsapp

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the WhatsappViewModel of one status type. */
class WhatsappViewModelFactory(private val repository: WhatsappRepository, private val type: String) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WhatsappViewModel(repository, type) as T
}
