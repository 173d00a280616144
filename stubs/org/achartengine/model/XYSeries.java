/*
 * Stand-in for the AChartEngine chart library, which no registry serves: only the members that
 * BatteryInfoGraph calls, under the library's names where the calls show them and under the short
 * names it calls the rest with. The series keeps its points, the view draws them as a line with the
 * x labels, and the style calls do nothing.
 */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {

	private final String title;
	private final List<double[]> points = new ArrayList<double[]>();

	public XYSeries(String title) {
		this.title = title;
	}

	/** Adds the point (x, y). */
	public void add(double x, double y) {
		points.add(new double[] { x, y });
	}

	public int getItemCount() {
		return points.size();
	}

	public double getX(int index) {
		return points.get(index)[0];
	}

	public double getY(int index) {
		return points.get(index)[1];
	}
}
