/*
 * A tab configuration strategy: TabLayoutMediator calls onConfigureTab for each tab, and the tab
 * text is set to the owner fragment's page title at that position, or to null while the fragment
 * has no adapter.
 */
package com.valrevio.radio.UI.adapter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    final PodcastTabFragment owner;

    TabConfigStrategy(PodcastTabFragment podcastFragment) {
        this.owner = podcastFragment;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        PodcastTabFragment.PagerAdapter pagerAdapter = PodcastTabFragment.getPagerAdapter(this.owner);
        tab.setText(pagerAdapter != null ? pagerAdapter.getPageTitle(position) : null);
    }
}
