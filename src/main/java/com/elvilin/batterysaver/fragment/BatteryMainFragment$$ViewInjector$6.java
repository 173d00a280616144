package com.elvilin.batterysaver.fragment;

import android.view.View;

/**
 * Bound to button_screen_timeout in inject; every click calls onClickScreenTimeoutChange.
 */
class BatteryMainFragment$$ViewInjector$6 implements View.OnClickListener {
  private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

  BatteryMainFragment$$ViewInjector$6(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(final  android.view.View view) {
    target.onClickScreenTimeoutChange();
  }
}
