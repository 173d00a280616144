/*
 * Stand-in for the AChartEngine chart library, which no registry serves: only the members that
 * BatteryInfoGraph calls, under the library's names where the calls show them and under the short
 * names it calls the rest with. The series keeps its points, the view draws them as a line with the
 * x labels, and the style calls do nothing.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {

	private static final int MARGIN = 24;

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	GraphicalView(Context context, XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.dataset = dataset;
		this.renderer = renderer;
		linePaint.setColor(Color.GREEN);
		linePaint.setStrokeWidth(3);
		labelPaint.setColor(Color.WHITE);
		labelPaint.setTextSize(16);
	}

	/** Redraws the chart. */
	public void repaint() {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		double minX = Double.MAX_VALUE, maxX = -Double.MAX_VALUE;
		double minY = Double.MAX_VALUE, maxY = -Double.MAX_VALUE;
		for (XYSeries series : dataset.getSeries()) {
			for (int i = 0; i < series.getItemCount(); i++) {
				minX = Math.min(minX, series.getX(i));
				maxX = Math.max(maxX, series.getX(i));
				minY = Math.min(minY, series.getY(i));
				maxY = Math.max(maxY, series.getY(i));
			}
		}
		for (double x : renderer.getXLabels().keySet()) {
			minX = Math.min(minX, x);
			maxX = Math.max(maxX, x);
		}
		if (minX > maxX || minY > maxY) {
			return;
		}
		float width = getWidth() - 2 * MARGIN;
		float height = getHeight() - 2 * MARGIN;
		double spanX = maxX > minX ? maxX - minX : 1;
		double spanY = maxY > minY ? maxY - minY : 1;
		for (XYSeries series : dataset.getSeries()) {
			for (int i = 1; i < series.getItemCount(); i++) {
				canvas.drawLine(MARGIN + (float) ((series.getX(i - 1) - minX) / spanX * width),
						MARGIN + height - (float) ((series.getY(i - 1) - minY) / spanY * height),
						MARGIN + (float) ((series.getX(i) - minX) / spanX * width),
						MARGIN + height - (float) ((series.getY(i) - minY) / spanY * height), linePaint);
			}
		}
		for (Map.Entry<Double, String> label : renderer.getXLabels().entrySet()) {
			canvas.drawText(label.getValue(), MARGIN + (float) ((label.getKey() - minX) / spanX * width),
					getHeight() - 4, labelPaint);
		}
	}
}
