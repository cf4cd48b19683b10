/*
 * Hands its stored Context to each new ContactViewModel, and create returns that type through an
 * unchecked cast whatever modelClass is asked for.
 */
package app.billing

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ContactViewModelFactory(context: Context) : ViewModelProvider.Factory {

	private val context = context

	override fun <T : ViewModel> create(modelClass: Class<T>): T {
		return ContactViewModel(context) as T
	}
}
