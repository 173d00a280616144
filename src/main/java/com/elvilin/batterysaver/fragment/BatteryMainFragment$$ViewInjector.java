/*
 * ButterKnife binder for BatteryMainFragment. inject finds sixteen required views in the source,
 * casts each to its field's type and stores it on the fragment. Eight of those views also get a
 * click listener that forwards to one fragment method; the optimize handler is bound twice. reset
 * nulls all sixteen fields. Each listener keeps its own reference to the fragment it was built
 * with.
 */
package com.elvilin.batterysaver.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.elvilin.batterysaver.R;

public class BatteryMainFragment$$ViewInjector implements ButterKnife.Injector<BatteryMainFragment> {
  public void inject(ButterKnife.Finder finder, final  com.elvilin.batterysaver.fragment.BatteryMainFragment target, Object source) {
    // One View variable is reused for each view that needs both a field and a listener. The cast
    // value goes to the field and the uncast view gets the listener.
    View view;
    // A missing id makes findRequiredView fail with the quoted text, which names both the field
    // and the handler.
    view = finder.findRequiredView(source, R.id.button_optimize, "field 'optimizeButton' and method 'onClickOptimize'");
    target.optimizeButton = (android.widget.Button) view;
    view.setOnClickListener(new OptimizeClick(target));
    view = finder.findRequiredView(source, R.id.button_volume, "field 'volumeImageButton' and method 'onClickVolumeChange'");
    target.volumeImageButton = (android.widget.ImageView) view;
    view.setOnClickListener(new VolumeClick(target));
    // Views without a handler are cast straight from the lookup into their fields.
    target.voltage = (android.widget.TextView) finder.findRequiredView(source, R.id.battery_voltage, "field 'voltage'");
    target.drainText = (android.widget.TextView) finder.findRequiredView(source, R.id.textViewDrain, "field 'drainText'");
    view = finder.findRequiredView(source, R.id.battery_details, "field 'batteryDetails' and method 'onClickBatteryDetail'");
    target.batteryDetails = (android.widget.LinearLayout) view;
    view.setOnClickListener(new BatteryDetailClick(target));
    view = finder.findRequiredView(source, R.id.button_brightness, "field 'brightnessImageButton' and method 'onClickBrightnessChange'");
    target.brightnessImageButton = (android.widget.ImageView) view;
    view.setOnClickListener(new BrightnessClick(target));
    target.temp = (android.widget.TextView) finder.findRequiredView(source, R.id.battery_temp, "field 'temp'");
    view = finder.findRequiredView(source, R.id.button_bt, "field 'bluetoothImageButton' and method 'onClickBluetoothToggle'");
    target.bluetoothImageButton = (android.widget.ImageView) view;
    view.setOnClickListener(new BluetoothClick(target));
    target.batteryType = (android.widget.TextView) finder.findRequiredView(source, R.id.battery_type, "field 'batteryType'");
    // The view with id colour_progress must be the app's FillCircleProgress class, or the cast
    // throws here.
    target.circleProgress = (com.elvilin.batterysaver.custom.FillCircleProgress) finder.findRequiredView(source, R.id.colour_progress, "field 'circleProgress'");
    target.powerIssuesText = (android.widget.TextView) finder.findRequiredView(source, R.id.battery_power_issues, "field 'powerIssuesText'");
    view = finder.findRequiredView(source, R.id.button_screen_timeout, "field 'screenTimeoutImageButton' and method 'onClickScreenTimeoutChange'");
    target.screenTimeoutImageButton = (android.widget.ImageView) view;
    view.setOnClickListener(new ScreenTimeoutClick(target));
    target.progressWheel = (android.widget.ProgressBar) finder.findRequiredView(source, R.id.battery_progress_wheel, "field 'progressWheel'");
    // The power issue layout gets its own OptimizeClick, so tapping the issue area acts like the
    // optimize button.
    view = finder.findRequiredView(source, R.id.battery_power_issue_layout, "field 'batteryPowerIssueLayout' and method 'onClickOptimize'");
    target.batteryPowerIssueLayout = (android.widget.LinearLayout) view;
    view.setOnClickListener(new OptimizeClick(target));
    target.batteryPercentVal = (android.widget.TextView) finder.findRequiredView(source, R.id.battery_percent_value, "field 'batteryPercentVal'");
    view = finder.findRequiredView(source, R.id.button_wifi, "field 'wifiImageButton' and method 'onClickWifiToggle'");
    target.wifiImageButton = (android.widget.ImageView) view;
    view.setOnClickListener(new WifiClick(target));
  }

  public void reset(com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
    // Listeners set in inject stay on their views; only the fragment's references are cleared
    // here.
    target.optimizeButton = null;
    target.volumeImageButton = null;
    target.voltage = null;
    target.drainText = null;
    target.batteryDetails = null;
    target.brightnessImageButton = null;
    target.temp = null;
    target.bluetoothImageButton = null;
    target.batteryType = null;
    target.circleProgress = null;
    target.powerIssuesText = null;
    target.screenTimeoutImageButton = null;
    target.progressWheel = null;
    target.batteryPowerIssueLayout = null;
    target.batteryPercentVal = null;
    target.wifiImageButton = null;
  }

  /**
   * Bound to button_optimize and battery_power_issue_layout in inject; every click calls
   * onClickOptimize.
   */
  static class OptimizeClick implements View.OnClickListener {
    /**
     * A strong reference, so the fragment stays reachable for as long as a view keeps this
     * listener.
     */
    private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

    OptimizeClick(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
      this.target = target;
    }

    @Override
    public void onClick(final  android.view.View view) {
      // The clicked view is not used, so both bound views lead to the same call.
      target.onClickOptimize();
    }
  }

  /**
   * Forwards taps on button_volume to onClickVolumeChange.
   */
  static class VolumeClick implements View.OnClickListener {
    private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

    VolumeClick(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
      this.target = target;
    }

    @Override
    public void onClick(final  android.view.View view) {
      target.onClickVolumeChange();
    }
  }

  /**
   * Forwards taps on battery_details to onClickBatteryDetail.
   */
  static class BatteryDetailClick implements View.OnClickListener {
    private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

    BatteryDetailClick(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
      this.target = target;
    }

    @Override
    public void onClick(final  android.view.View view) {
      target.onClickBatteryDetail();
    }
  }

  /**
   * Forwards taps on button_brightness to onClickBrightnessChange.
   */
  static class BrightnessClick implements View.OnClickListener {
    private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

    BrightnessClick(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
      this.target = target;
    }

    @Override
    public void onClick(final  android.view.View view) {
      target.onClickBrightnessChange();
    }
  }

  /**
   * Forwards taps on button_bt to onClickBluetoothToggle.
   */
  static class BluetoothClick implements View.OnClickListener {
    private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

    BluetoothClick(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
      this.target = target;
    }

    @Override
    public void onClick(final  android.view.View view) {
      target.onClickBluetoothToggle();
    }
  }

  /**
   * Forwards taps on button_screen_timeout to onClickScreenTimeoutChange.
   */
  static class ScreenTimeoutClick implements View.OnClickListener {
    private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

    ScreenTimeoutClick(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
      this.target = target;
    }

    @Override
    public void onClick(final  android.view.View view) {
      target.onClickScreenTimeoutChange();
    }
  }

  /**
   * Forwards taps on button_wifi to onClickWifiToggle.
   */
  static class WifiClick implements View.OnClickListener {
    private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

    WifiClick(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
      this.target = target;
    }

    @Override
    public void onClick(final  android.view.View view) {
      target.onClickWifiToggle();
    }
  }
}
