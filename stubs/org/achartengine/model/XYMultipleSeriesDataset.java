/*
 * Stand-in for the AChartEngine chart library, which no registry serves: only the members that
 * BatteryInfoGraph calls, under the library's names where the calls show them and under the short
 * names it calls the rest with. The series keeps its points, the view draws them as a line with the
 * x labels, and the style calls do nothing.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesDataset {

	private final List<XYSeries> series = new ArrayList<XYSeries>();

	/** Adds a series. */
	public void addSeries(XYSeries xySeries) {
		series.add(xySeries);
	}

	public List<XYSeries> getSeries() {
		return series;
	}
}
