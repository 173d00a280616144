package com.elvilin.batterysaver.fragment;

import android.view.View;

/**
 * Bound to button_volume in inject; every click calls onClickVolumeChange.
 */
class BatteryMainFragment$$ViewInjector$2 implements View.OnClickListener {
  private final  com.elvilin.batterysaver.fragment.BatteryMainFragment target;

  BatteryMainFragment$$ViewInjector$2(final  com.elvilin.batterysaver.fragment.BatteryMainFragment target) {
    this.target = target;
  }

  @Override
  public void onClick(final  android.view.View view) {
    target.onClickVolumeChange();
  }
}
