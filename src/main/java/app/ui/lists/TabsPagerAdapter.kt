package app.ui.lists

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Only the visible fragment reaches the resumed state; the others stay started.
 */
class TabsPagerAdapter(private val context: Context, private val showToday: Boolean, fm: FragmentManager) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

}
