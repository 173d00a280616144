package com.elvilin.batterysaver.fragment;

import android.view.View;

/**
 * Bound to battery_details in inject; every click calls onClickBatteryDetail.
 */
class BatteryMainFragment$$ViewInjector$3 implements View.OnClickListener {
  private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

  BatteryMainFragment$$ViewInjector$3(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(final  android.view.View view) {
    target.onClickBatteryDetail();
  }
}
