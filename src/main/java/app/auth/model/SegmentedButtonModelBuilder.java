/*
 * Chained setters for SegmentedButtonModel: three button texts, three labels, a title, a
 * three-argument selection callback, an int selected index and a key.
 */
package app.auth.model;

import kotlin.jvm.functions.Function3;

public interface SegmentedButtonModelBuilder {

  SegmentedButtonModelBuilder button1Text(String button1Text);

  SegmentedButtonModelBuilder defaultLabel(String defaultLabel);

  SegmentedButtonModelBuilder selectionListener(Function3 selectionListener);

  SegmentedButtonModelBuilder selectedIndex(int selectedButton);

  SegmentedButtonModelBuilder button2Text(String button2Text);

  SegmentedButtonModelBuilder option1Label(String option1Label);

  SegmentedButtonModelBuilder button3Text(String button3Text);

  SegmentedButtonModelBuilder option2Label(String option2Label);

  SegmentedButtonModelBuilder title(String title);

  SegmentedButtonModelBuilder key(CharSequence key);

}
