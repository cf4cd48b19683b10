/*
 * Builds the contact screen's tabs from a list of title resources. Each page's fragment is chosen
 * from the title at its position, so page order and count follow that list. When anonymous, a date
 * entry page comes first, giving three tabs instead of two.
 */
package app.ui.lists

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.contacts.ui.ContactFragment
import app.contacts.ui.ManualEntryFragment
import com.fenroza.manyversaries.R

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; other pages stay
 * started.
 */
class TabsPagerAdapter(private val context: Context, private val isAnonymous: Boolean, fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    // The temporary contact gets the date entry page first; its anniversaries are anonymous
    private val titles = if (isAnonymous) listOf(R.string.tab_date, R.string.tab_anniversaries, R.string.tab_ages)
            else listOf(R.string.tab_anniversaries, R.string.tab_ages)

    override fun getCount(): Int = titles.size

    /**
     * Any title other than the date and anniversaries titles maps to the Ages page.
     */
    override fun getItem(position: Int): Fragment = when (titles[position]) {
        R.string.tab_date -> ManualEntryFragment()
        R.string.tab_anniversaries -> ContactFragment.newInstance(ContactFragment.TabType.Anniversaries, isAnonymous)
        else -> ContactFragment.newInstance(ContactFragment.TabType.Ages, isAnonymous)
    }

    override fun getPageTitle(position: Int): CharSequence = context.getString(titles[position])
}
