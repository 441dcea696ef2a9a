package core.di;

import app.navigation2.ComposeNavigation;

import item.ItemAction;

import ui.e_2;

/**
 * Each get() builds a fresh TimeSummaryFragment; none is cached.
 */
public final class PresenterFactory implements e_2 {
    private final Gj.a_2 repositoryProvider;
    private final Gj.a_2 schedulerProvider;
    private final Gj.a_2 settingsProvider;

    public PresenterFactory(Gj.a_2 repositoryProvider, Gj.a_2 schedulerProvider, Gj.a_2 settingsProvider) {
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PresenterFactory create(Gj.a_2 repositoryProvider, Gj.a_2 schedulerProvider, Gj.a_2 settingsProvider) {
        return new PresenterFactory(repositoryProvider, schedulerProvider, settingsProvider);
    }

    public static TimeSummaryFragment newInstance(ItemAction repository, Gj.a_2 mainScheduler, ComposeNavigation settings) {
        return new TimeSummaryFragment(repository, mainScheduler, settings);
    }

    // The scheduler provider itself is passed on, not its value.
    @Override
    public TimeSummaryFragment get() {
        // A wrong type from repositoryProvider or settingsProvider throws ClassCastException here,
        // not at create().
        return newInstance((ItemAction) repositoryProvider.get(), schedulerProvider, (ComposeNavigation) settingsProvider.get());
    }
}
