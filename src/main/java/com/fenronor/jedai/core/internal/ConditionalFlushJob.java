/*
 * Scheduled job that asks the stats provider to flush only while the controllable reports it is
 * running.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

public final class ConditionalFlushJob
  implements Job
{
  private Controllable controllable;
  private StatsProvider statsProvider;
  
  public ConditionalFlushJob(Controllable controllable, StatsProvider statsProvider)
  {
    this.controllable = controllable;
    this.statsProvider = statsProvider;
  }
  
  @Override
  public final Job.Result execute()
  {
    if (controllable.isRunning()) {
      statsProvider.flush();
    }
    // Success is returned whether or not a flush happened.
    return Job.Result.SUCCESS;
  }
}
