/*
 * Hosts a two-tab pager of rule group lists on top of one RuleGroupsListViewModel. Each TabType
 * builds a RuleGroupsListFragment whose boolean argument picks which list it shows. Those tabs
 * reach this fragment's view model as their parent's view model. A TabLayoutMediator labels each
 * tab with its enum name, the adapter is added to stateHolder, and the toolbar's navigation tap
 * resets the view model's state.
 */
package com.elvotec.crew.rulegroups.presentation.list

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.common.navigationClicks
import app.dialog2.ChoiceMarker
import com.airbnb.mvrx.asMavericksArgs
import com.airbnb.mvrx.fragmentViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.RulegroupsFragmentRuleGroupListTabsBinding
import io.reactivex.rxjava3.disposables.Disposable
import rulegroups2.RuleGroupsListViewModel

class RuleGroupListTabsFragment :
    BaseFragment<RulegroupsFragmentRuleGroupListTabsBinding>(RulegroupsFragmentRuleGroupListTabsBinding::inflate) {

    /**
     * Created in this fragment's scope, so the child list fragments get this same instance through
     * parentFragmentViewModel.
     */
    val viewModel: RuleGroupsListViewModel by fragmentViewModel()

    override fun invalidate() { }

    private fun navigateBack() = viewModel.resetState()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // There is one page per enum constant in declaration order, so page 0 is Default and page
        // 1 is Groups.
        val tabsAdapter = TabsPagerAdapter(this, TabType.values().asList())
        binding.pager.adapter = tabsAdapter
        // Opens on the Default page without a scroll animation.
        binding.pager.setCurrentItem(0, false)

        // Tab labels come from the enum's toString, which gives the constant names Default and
        // Groups.
        val tabLayoutMediator =
            TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
                tab.text = tabsAdapter[position].toString()
            }
        tabLayoutMediator.attach()
        stateHolder += tabsAdapter

        with(disposables) {
            add(binding.toolbar.navigationClicks().subscribe { navigateBack() })
            // Detaches the mediator when the subscriptions are released
            add(Disposable.fromAction { tabLayoutMediator.detach() })
        }
    }

    /**
     * Each position maps directly to the same index in content, so tab labels and page fragments
     * stay aligned.
     */
    private inner class TabsPagerAdapter(
        fragment: Fragment,
        private val content: List<TabType>
    ) : FragmentStateAdapter(fragment), ChoiceMarker {
        override fun getItemCount(): Int = content.size

        override fun createFragment(position: Int): Fragment = content[position].createContent()

        operator fun get(index: Int): TabType = content[index]
    }

    enum class TabType {
        /**
         * Passes true, so its list shows enabled groups and hides the add button.
         */
        Default {
            override fun createContent(): Fragment =
                RuleGroupsListFragment().apply { arguments = true.asMavericksArgs() }
        },
        /**
         * Passes false, so its list shows disabled groups and keeps the add button visible.
         */
        Groups {
            override fun createContent(): Fragment =
                RuleGroupsListFragment().apply { arguments = false.asMavericksArgs() }
        };

        abstract fun createContent(): Fragment
    }

}
