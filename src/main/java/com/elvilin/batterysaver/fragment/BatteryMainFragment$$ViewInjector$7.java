package com.elvilin.batterysaver.fragment;

import android.view.View;

/**
 * Bound to battery_power_issue_layout in inject; clicks also call onClickOptimize.
 */
class BatteryMainFragment$$ViewInjector$7 implements View.OnClickListener {
  private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

  BatteryMainFragment$$ViewInjector$7(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(final  android.view.View view) {
    target.onClickOptimize();
  }
}
