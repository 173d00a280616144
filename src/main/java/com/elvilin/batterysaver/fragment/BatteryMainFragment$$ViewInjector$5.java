package com.elvilin.batterysaver.fragment;

import android.view.View;

/**
 * Bound to button_bt in inject; every click calls onClickBluetoothToggle.
 */
class BatteryMainFragment$$ViewInjector$5 implements View.OnClickListener {
  private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

  BatteryMainFragment$$ViewInjector$5(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(final  android.view.View view) {
    target.onClickBluetoothToggle();
  }
}
