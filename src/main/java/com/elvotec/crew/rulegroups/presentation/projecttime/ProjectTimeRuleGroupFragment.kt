/*
 * Hosts a two-page tabbed rule group screen: a ViewPager2 gets one page per RuleGroupTab constant,
 * and TabLayoutMediator labels each tab with that constant's name. Each page is a
 * ProjectTimeRuleGroupListFragment whose Mavericks argument is true for Default and false for
 * Groups. Both the registered back press handler and toolbar navigation clicks go through
 * onBackPressed to the view model.
 */
package com.elvotec.crew.rulegroups.presentation.projecttime

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.common.navigationClicks
import app.dialog2.ChoiceMarker
import app.presentation.ProjectTimeRuleGroupState
import app.presentation.RuleGroupListViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.tabs.TabLayoutMediator
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.RulegroupsFragmentRuleGroupListTabsBinding

class ProjectTimeRuleGroupFragment :
    BaseFragment<RulegroupsFragmentRuleGroupListTabsBinding>(RulegroupsFragmentRuleGroupListTabsBinding::inflate) {

    // View model scoped to this fragment, keyed by its class name and created with the fragment's arguments.
    private val viewModel: RuleGroupListViewModel by fragmentViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackPressHandler(::onBackPressed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setTitle(R.string.rule_groups)

        // Enum declaration order sets page order, so position 0 is Default and position 1 is
        // Groups.
        val tabAdapter = TabAdapter(this, RuleGroupTab.values().toList())
        binding.pager.adapter = tabAdapter
        // Opens on the first tab without a scroll animation.
        binding.pager.setCurrentItem(0, false)

        // The pager adapter must be set before attach is called; each tab's text is the enum name,
        // so position 1 reads Groups.
        TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
            tab.text = tabAdapter.getTab(position).toString()
        }.attach()

        stateHolder += tabAdapter

        disposables += binding.toolbar.navigationClicks()
            .subscribe { onBackPressed() }
    }

    override fun invalidate() {
        withState(viewModel) { state: ProjectTimeRuleGroupState -> }
    }

    private fun onBackPressed() {
        viewModel.onBackPressed()
    }

    private class TabAdapter(
        fragment: Fragment,
        private val content: List<RuleGroupTab>
    ) : FragmentStateAdapter(fragment), ChoiceMarker {

        /**
         * Builds a new fragment on every call, as FragmentStateAdapter expects; a position outside
         * the list throws from the list lookup.
         */
        override fun createFragment(position: Int): Fragment = content[position].createContent()
        override fun getItemCount() = content.size
        fun getTab(position: Int): RuleGroupTab = content[position]
    }

    enum class RuleGroupTab {
        Default {
            override fun createContent(): Fragment {
                return ProjectTimeRuleGroupListFragment().apply { arguments = true.asMavericksArgs() }
            }
        },
        Groups {
            override fun createContent(): Fragment {
                return ProjectTimeRuleGroupListFragment().apply { arguments = false.asMavericksArgs() }
            }
        };

        /**
         * Each constant supplies its own page fragment, so adding a constant adds a tab and a
         * page.
         */
        abstract fun createContent(): Fragment
    }
}
