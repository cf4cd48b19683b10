/*
 * Loads the device calendars in viewModelScope and reads the saved selected calendar id from
 * private preferences. Both are posted together as one pair, so observers get the list and the
 * selection at once.
 */
package app.billing

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.data.Calendar
import app.repository.CalendarRepository
import kotlinx.coroutines.launch

class SettingsViewModel : ViewModel()
{
    val calendars : MutableLiveData<Pair<List<Calendar>, Long>> = MutableLiveData()

    fun loadCalendars(context : Context)
    {
        viewModelScope.launch {
            val list = CalendarRepository.getCalendars(context, null)

            val prefs = context.getSharedPreferences(
                    "com.fenroza.manyversaries",
                    Context.MODE_PRIVATE)

            // -1 is returned when no selection has been stored.
            val selected = prefs.getLong("PREF_SELECTED_CALENDAR", -1L)
            calendars.postValue(Pair(list, selected))
        }
    }
}
