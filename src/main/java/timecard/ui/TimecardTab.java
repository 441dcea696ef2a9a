/*
 * Enum of the time card tabs, each pairing a label resource id with the Kotlin class of the
 * BaseFragment that fills the tab. createContent builds a new fragment through BaseFragment's
 * companion factory each time it is called. getEntries exposes the constants in declaration order.
 */
package timecard.ui;

import androidx.fragment.app.Fragment;

import com.elvotec.core.presentation.mvvm.BaseFragment;
import com.elvotec.crew.timecards.presentation.location.LocationTrackingFragment;
import com.elvotec.crew.timecards.presentation.logs.LogsFragment;
import com.elvotec.crew.timecards.presentation.notes.NotesFragment;
import com.elvotec.crew.timecards.presentation.time.TimeTrackingFragment;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Time card tabs, each with a label string resource and the fragment shown as its content.
 */
public enum TimecardTab {
  Time(2131953790, Reflection.getOrCreateKotlinClass(TimeTrackingFragment.class)),
  Location(2131953783, Reflection.getOrCreateKotlinClass(LocationTrackingFragment.class)),
  Notes(2131953767, Reflection.getOrCreateKotlinClass(NotesFragment.class)),
  Logs(2131953762, Reflection.getOrCreateKotlinClass(LogsFragment.class));

  private final int labelId;
  private final KClass<? extends BaseFragment<?>> fragmentClass;

  TimecardTab(int labelId, KClass<? extends BaseFragment<?>> fragmentClass) {
    this.labelId = labelId;
    this.fragmentClass = fragmentClass;
  }

  public final int getLabelId() {
    return labelId;
  }

  /**
   * Returns a fresh instance on every call, with null passed as the Parcelable argument.
   */
  public final Fragment createContent() {
    return BaseFragment.Companion.newInstance(fragmentClass, (android.os.Parcelable) null);
  }

  /**
   * Built once at class initialization from values(), after the constants exist; the order is
   * Time, Location, Notes, Logs.
   */
  private static final EnumEntries<TimecardTab> ENTRIES = EnumEntriesKt.enumEntries(values());

  public static EnumEntries<TimecardTab> getEntries() {
    return ENTRIES;
  }
}
