/*
 * Stand-in for the AChartEngine chart library, which no registry serves: only the members that
 * BatteryInfoGraph calls, under the library's names where the calls show them and under the short
 * names it calls the rest with. The series keeps its points, the view draws them as a line with the
 * x labels, and the style calls do nothing.
 */
package org.achartengine.renderer;

import java.util.Map;
import java.util.TreeMap;

public class XYMultipleSeriesRenderer {

	private final Map<Double, String> xLabels = new TreeMap<Double, String>();

	/** Adds a text label at x. */
	public void addXTextLabel(double x, String text) {
		xLabels.put(x, text);
	}

	public Map<Double, String> getXLabels() {
		return xLabels;
	}

	public void addSeriesRenderer(XYSeriesRenderer seriesRenderer) {
	}

	public void l(int color) {
	}

	public void J() {
	}

	public void H() {
	}

	public void N() {
	}

	public void f() {
	}

	public void h() {
	}

	public void n() {
	}

	public void X() {
	}

	public void ad() {
	}

	public void p() {
	}

	public void x() {
	}

	public void r() {
	}

	public void l() {
	}

	public void c() {
	}

	public void am() {
	}

	public void u() {
	}

	public void aa() {
	}

	public void ab() {
	}

	public void Y() {
	}

	public void Z() {
	}

	public void j() {
	}

	public void au() {
	}

	public void av() {
	}
}
