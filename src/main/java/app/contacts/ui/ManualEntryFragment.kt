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
import com.fenroza.manyversaries.databinding.FragmentManualEntryBinding
import app.billing.ContactViewModel
import l.a.a.d

class ManualEntryFragment : Fragment() {

	private val viewModel by activityViewModels<ContactViewModel>()

	private lateinit var binding: FragmentManualEntryBinding

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		binding = FragmentManualEntryBinding.inflate(layoutInflater, container, false)

		// The stored date is read back on every view creation, so the picker reopens on the last
		// entered date; with nothing stored it falls back to the value of d.T().
		val initialDate = requireContext().getSharedPreferences("com.fenroza.manyversaries", Context.MODE_PRIVATE)
			.getLong("PREF_DATE_MANUAL", d.T().C())
			.let { d.W(it) }
		// The picker works with zero-based months while d uses one-based months, hence the -1 here
		// and the +1 in the listener; every change is saved at once.
		binding.datePicker.init(initialDate.e, initialDate.f - 1, initialDate.g.toInt()) { _, year, monthOfYear, dayOfMonth ->
			viewModel.saveManualDate(requireContext(), d.U(year, monthOfYear + 1, dayOfMonth))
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
