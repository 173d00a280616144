/*
 * ButterKnife binder for BatteryChargeFragment. inject looks up three required views in the given
 * source by id and stores them in the fragment's fields. reset nulls the same fields so the
 * fragment no longer holds the views.
 */
package com.elvilin.batterysaver.fragment;

import butterknife.ButterKnife;

import com.elvilin.batterysaver.R;

public class BatteryChargeFragment$$ViewInjector implements ButterKnife.Injector<BatteryChargeFragment> {
  public void inject(ButterKnife.Finder finder, final  com.elvilin.batterysaver.fragment.BatteryChargeFragment target, Object source) {
    // Each lookup fails with the quoted field description if the layout has no view with that id.
    target.batteryValue = (android.widget.TextView) finder.findRequiredView(source, R.id.charge_battery_value, "field 'batteryValue'");
    target.chargingState = (android.widget.TextView) finder.findRequiredView(source, R.id.charging_state, "field 'chargingState'");
    target.fillCircleProgress = (com.elvilin.batterysaver.custom.FillCircleProgress) finder.findRequiredView(source, R.id.charge_circle_progress, "field 'fillCircleProgress'");
  }

  public void reset(com.elvilin.batterysaver.fragment.BatteryChargeFragment target) {
    target.batteryValue = null;
    target.chargingState = null;
    target.fillCircleProgress = null;
  }
}
