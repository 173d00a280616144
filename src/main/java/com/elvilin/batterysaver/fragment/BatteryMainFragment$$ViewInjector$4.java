package com.elvilin.batterysaver.fragment;

import android.view.View;

/**
 * Bound to button_brightness in inject; every click calls onClickBrightnessChange.
 */
class BatteryMainFragment$$ViewInjector$4 implements View.OnClickListener {
  private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

  BatteryMainFragment$$ViewInjector$4(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(final  android.view.View view) {
    target.onClickBrightnessChange();
  }
}
