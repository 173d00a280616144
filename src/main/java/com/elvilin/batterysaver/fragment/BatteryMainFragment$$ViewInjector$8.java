package com.elvilin.batterysaver.fragment;

import android.view.View;

/**
 * Bound to button_wifi in inject; every click calls onClickWifiToggle.
 */
class BatteryMainFragment$$ViewInjector$8 implements View.OnClickListener {
  private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

  BatteryMainFragment$$ViewInjector$8(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(final  android.view.View view) {
    target.onClickWifiToggle();
  }
}
