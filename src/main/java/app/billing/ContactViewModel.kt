/*
 * Holds a chosen contact and a birth date as LiveData and derives two anniversary lists from each
 * through Transformations.map. getContact loads contacts in viewModelScope and publishes the one
 * with a matching id, while saveManualDate stores a picked date in shared preferences before
 * publishing it. Each source feeds a pair of mapper instances: mode 1 gives the full anniversary
 * list, and mode 0 gives, for each AnniversaryType, the units elapsed from the birth date up to
 * today. A mapper runs only when its source changes while the derived LiveData is observed.
 */
package app.billing

import android.content.Context
import androidx.arch.core.util.Function
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.data.Anniversary
import app.model.data.AnniversaryType
import app.model.data.Contact
import app.util.ContactUtil
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDate

class ContactViewModel(context: Context) : ViewModel() {

	/**
	 * Written only by getContact; it holds null when no loaded contact has the requested id.
	 */
	val contact = MutableLiveData<Contact>()
	/**
	 * Both lists are derived from the same contact source; a null contact from getContact is
	 * passed on to the mappers.
	 */
	val contactAnniversaries = Transformations.map(contact, AnniversaryMapper.anniversaries)
	val todayAnniversaries = Transformations.map(contact, AnniversaryMapper.today)

	/**
	 * forceReload is handed unchanged to ContactUtil.getContacts, null included.
	 */
	fun getContact(context: Context, contactId: Long, forceReload: Boolean?) {
		viewModelScope.launch {
			// The contact mapper turns the null from a missed match into an empty list, so
			// observers never get a null list.
			contact.value = ContactUtil.getContacts(context, forceReload).firstOrNull { it.id == contactId }
		}
	}

	// Mapper for today section
	private class AnniversaryMapper(val mode: Int) : Function<Contact, List<Anniversary>> {
		companion object {
			/**
			 * One shared instance per mode; the mode number alone picks the branch in apply.
			 */
			val anniversaries = AnniversaryMapper(1)
			val today = AnniversaryMapper(0)
		}

		/**
		 * Mode 1 lists the contact's stored anniversaries; any other mode builds one entry per
		 * AnniversaryType, counted from the birth date up to today.
		 */
		override fun apply(t: Contact?) = if (t == null) listOf<Anniversary>() else when (mode) {
			1 -> {
				t.anniversaries.toList()
			}
			else -> {
				val anniversary: MutableList<Anniversary> = mutableListOf()
				// now is read once, so every entry built in one call carries the same date.
				LocalDate.now().let { now ->
					AnniversaryType.values().forEach { type ->
						anniversary.add(Anniversary(type, now, Contact.elapsedUnits(type, t.dateOfBirth, now).first, false))
					}
				}
				anniversary
			}
		}
	}

	/**
	 * Fed by saveManualDate, which stores the date before setting it here.
	 */
	val dateOfBirth = MutableLiveData<LocalDate>()
	val birthAnniversaries = Transformations.map(dateOfBirth, DateOfBirthMapper.anniversaries)
	val todayBirthAnniversaries = Transformations.map(dateOfBirth, DateOfBirthMapper.today)

	// Save the date entered by the user
	fun saveManualDate(context: Context, date: LocalDate) {
		// commit = true writes at once, so the epoch day is saved before dateOfBirth notifies its
		// observers; ManualEntry reads this key back as its starting date.
		context.getSharedPreferences("com.fenroza.manyversaries", Context.MODE_PRIVATE).edit(commit = true) { putLong("PREF_DATE_MANUAL", date.toEpochDay()) }
		dateOfBirth.value = date
	}

	private class DateOfBirthMapper(val mode: Int) : Function<LocalDate, List<Anniversary>> {
		companion object {
			val anniversaries = DateOfBirthMapper(1)
			val today = DateOfBirthMapper(0)
		}

		/**
		 * Mode 1 builds the list from the date through Contact.buildAnniversaries; any other mode
		 * repeats the per-type elapsed count of AnniversaryMapper, counted from this date instead
		 * of a contact's.
		 */
		override fun apply(t: LocalDate) = when (mode) { 1 -> {
			Contact.buildAnniversaries(t)
		} else -> {
			val anniversary: MutableList<Anniversary> = mutableListOf()
			LocalDate.now().let { now ->
				AnniversaryType.values().forEach { type ->
					anniversary.add(Anniversary(type, now, Contact.elapsedUnits(type, t, now).first, false))
				}
			}
			anniversary
		} }
	}

	var initialLoad: Boolean = true
}
