/*
 * Stand-in for the AChartEngine chart library, which no registry serves: only the members that
 * BatteryInfoGraph calls, under the library's names where the calls show them and under the short
 * names it calls the rest with. The series keeps its points, the view draws them as a line with the
 * x labels, and the style calls do nothing.
 */
package org.achartengine;

import android.content.Context;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	/** A line chart of every series in the dataset. */
	public static GraphicalView getLineChartView(Context context, XYMultipleSeriesDataset dataset,
			XYMultipleSeriesRenderer renderer) {
		return new GraphicalView(context, dataset, renderer);
	}
}
