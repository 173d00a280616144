/*
 * Fills the fragment's process list field from the process_list view of the given source, failing
 * if that view is absent, and sets the field back to null on reset.
 */
package com.elvilin.batterysaver.fragment;

import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.elvilin.batterysaver.R;

public class BatteryUsageFragment$$ViewInjector implements Injector<BatteryUsageFragment>
{
  public void inject(Finder finder, BatteryUsageFragment target, Object source)
  {
    target.processList = ((ListView)finder.findRequiredView(source, R.id.process_list, "field 'processList'"));
  }

  public void reset(BatteryUsageFragment target)
  {
    target.processList = null;
  }
}
