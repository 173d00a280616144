package com.elvilin.batterysaver.fragment;

import android.view.View;

/**
 * Bound to button_optimize in inject; every click calls onClickOptimize.
 */
class BatteryMainFragment$$ViewInjector$1 implements View.OnClickListener {
  private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

  BatteryMainFragment$$ViewInjector$1(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(final  android.view.View view) {
    target.onClickOptimize();
  }
}
