/*
 * Binds the fragment's mode list field to the mode_list view found in the given source, and clears
 * it again on reset so the view is not held after teardown.
 */
package com.elvilin.batterysaver.fragment;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.elvilin.batterysaver.R;

public class BatteryModeFragment$$ViewInjector implements Injector<BatteryModeFragment>
{
  public void inject(Finder finder, BatteryModeFragment target, Object source)
  {
    target.modeList = ((ListView)finder.findRequiredView(source, R.id.mode_list, "field 'modeList'"));
  }

  public void reset(BatteryModeFragment target)
  {
    target.modeList = null;
  }
}
