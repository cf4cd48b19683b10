package app.contacts.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.firebase.analytics.FirebaseAnalytics
import com.fenroza.manyversaries.ManyVersariesApplication
import ui.binding.FragmentManualEntryBinding
import app.billing.ContactViewModel
import org.threeten.bp.LocalDate

class ManualEntryFragment : Fragment() {

	private val viewModel by activityViewModels<ContactViewModel>()

	private lateinit var binding: FragmentManualEntryBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentManualEntryBinding.inflate(layoutInflater, container, false)

		// The stored date is read back on every view creation, so the picker reopens on the last
		// entered date; with nothing stored it falls back to today.
		val initialDate = requireContext().getSharedPreferences("com.fenroza.manyversaries", Context.MODE_PRIVATE)
			.getLong("PREF_DATE_MANUAL", LocalDate.now().toEpochDay())
			.let { LocalDate.ofEpochDay(it) }
		// The picker works with zero-based months while LocalDate uses one-based months, hence the -1 here
		// and the +1 in the listener; every change is saved at once.
		binding.datePicker.init(initialDate.year, initialDate.monthValue - 1, initialDate.dayOfMonth) { _, year, monthOfYear, dayOfMonth ->
			viewModel.saveManualDate(requireContext(), LocalDate.of(year, monthOfYear + 1, dayOfMonth))
		}

		// set max date to today
		binding.datePicker.maxDate = System.currentTimeMillis()

		// Save the initial date
		viewModel.saveManualDate(requireContext(), initialDate)

		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onResume() {
		super.onResume()

		// Log event to Firebase Analytics
		val manyApp = requireContext().applicationContext as ManyVersariesApplication
		// Logged on each resume, so returning to this screen counts as a fresh screen view.
		manyApp.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
			putString(FirebaseAnalytics.Param.SCREEN_NAME, "ManualEntryFragment")
			putString(FirebaseAnalytics.Param.SCREEN_CLASS, "ManualEntryFragment")
		})
	}
}
