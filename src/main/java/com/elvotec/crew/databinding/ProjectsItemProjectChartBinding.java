package com.elvotec.crew.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.airbnb.epoxy.EpoxyRecyclerView;
import com.elvotec.crew.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

/** View binding of layout/projects_item_project_chart.xml. */
public final class ProjectsItemProjectChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton helpButton;

  @NonNull
  public final Button groupButton;

  @NonNull
  public final Button timeGroupButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final PieChart pieChart;

  @NonNull
  public final LinearLayout tableRows;

  @NonNull
  public final EpoxyRecyclerView legendList;

  @NonNull
  public final Button legendsButton;

  private ProjectsItemProjectChartBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageButton helpButton, @NonNull Button groupButton, @NonNull Button timeGroupButton, @NonNull TextView messageText, @NonNull BarChart barChart, @NonNull LineChart lineChart, @NonNull PieChart pieChart, @NonNull LinearLayout tableRows, @NonNull EpoxyRecyclerView legendList, @NonNull Button legendsButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.helpButton = helpButton;
    this.groupButton = groupButton;
    this.timeGroupButton = timeGroupButton;
    this.messageText = messageText;
    this.barChart = barChart;
    this.lineChart = lineChart;
    this.pieChart = pieChart;
    this.tableRows = tableRows;
    this.legendList = legendList;
    this.legendsButton = legendsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectsItemProjectChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProjectsItemProjectChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.projects_item_project_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectsItemProjectChartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.help_button;
      ImageButton helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }
      id = R.id.group_button;
      Button groupButton = ViewBindings.findChildViewById(rootView, id);
      if (groupButton == null) {
        break missingId;
      }
      id = R.id.time_group_button;
      Button timeGroupButton = ViewBindings.findChildViewById(rootView, id);
      if (timeGroupButton == null) {
        break missingId;
      }
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }
      id = R.id.bar_chart;
      BarChart barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }
      id = R.id.line_chart;
      LineChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }
      id = R.id.pie_chart;
      PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
      if (pieChart == null) {
        break missingId;
      }
      id = R.id.table_rows;
      LinearLayout tableRows = ViewBindings.findChildViewById(rootView, id);
      if (tableRows == null) {
        break missingId;
      }
      id = R.id.legend_list;
      EpoxyRecyclerView legendList = ViewBindings.findChildViewById(rootView, id);
      if (legendList == null) {
        break missingId;
      }
      id = R.id.legends_button;
      Button legendsButton = ViewBindings.findChildViewById(rootView, id);
      if (legendsButton == null) {
        break missingId;
      }
      return new ProjectsItemProjectChartBinding((LinearLayout) rootView, titleText, helpButton, groupButton, timeGroupButton, messageText, barChart, lineChart, pieChart, tableRows, legendList, legendsButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
