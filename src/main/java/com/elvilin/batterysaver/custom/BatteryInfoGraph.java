/*
 * Builds a line chart of today's battery level and places it inside this layout as its single
 * child view. Each constructor runs setupChart. It creates one series and styles the series and
 * chart renderers. It then fills the series from the battery log rows stored for the current day,
 * adds hour labels to the x axis and asks ChartFactory for the chart view. X values are minutes
 * since the start of the day and y values are battery levels, as BatteryLogs stores them.
 */
package com.elvilin.batterysaver.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.elvilin.batterysaver.daos.BatteryLogs;
import com.elvilin.batterysaver.utility.DateTimeHelper;

import java.util.List;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.chart.PointStyle;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class BatteryInfoGraph extends LinearLayout {

	private XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
	private GraphicalView chartView;
	private XYSeries series;
	private XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
	private XYSeriesRenderer seriesRenderer;

	public BatteryInfoGraph(Context context) {
		super(context);
		setupChart();
	}

	public BatteryInfoGraph(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupChart();
	}

	public BatteryInfoGraph(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupChart();
	}

	/**
	 * When called from a constructor, chartView is still null, so the first branch runs. The
	 * repaint branch applies only if this method runs again on an instance that already holds its
	 * chart.
	 */
	private void setupChart() {
		if (chartView == null) {
			series = new XYSeries("Battery Logs");
			dataset.addSeries(series);

			seriesRenderer = new XYSeriesRenderer();
			seriesRenderer.b();
			seriesRenderer.s();
			seriesRenderer.setPointStyle(PointStyle.POINT);
			seriesRenderer.q();
			seriesRenderer.k();

			renderer.J();
			renderer.H();
			renderer.N();

			renderer.l(Color.argb(0, 255, 0, 0));// Fully transparent color
			renderer.f();
			renderer.h();
			renderer.n();
			renderer.X();
			renderer.ad();
			renderer.p();
			renderer.x();
			renderer.r();
			renderer.l();
			renderer.c();
			renderer.am();
			renderer.u();

			renderer.addSeriesRenderer(seriesRenderer);
			renderer.aa();
			renderer.ab();
			renderer.Y();
			renderer.Z();

			List<BatteryLogs> logs = BatteryLogs.getAllBatteryLogs(DateTimeHelper.startOfDay(DateTimeHelper.getTimezoneAdjustedTimeMillis()));
			// An origin point is added ahead of the stored rows, so the line starts at minute 0,
			// level 0, even when today has no rows.
			series.add(0.0, 0.0);
			for (BatteryLogs log : logs) {
				series.add(log.logTime, log.level);
			}

			// One label every 4 hours over the 1440 minutes of a day
			for (int temp = 0; temp < 1441; temp++) {
				// Over 0..1440 this yields seven labels at minutes 0, 240, ..., 1440, reading "0
				// hr" through "24 hr"; for example 480 / 60 gives "8 hr".
				if (temp % 240 == 0) {
					renderer.addXTextLabel(temp, temp / 60 + " hr");
				}
			}

			renderer.j();
			renderer.au();
			renderer.av();

			chartView = ChartFactory.getLineChartView(getContext(), dataset, renderer);
			addView(chartView);
		} else {
			chartView.repaint();
		}
	}
}
