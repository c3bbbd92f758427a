package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

/** A wrapper job that delegates execution to a ReportManager. */
public final class DelegatingJob implements Job {
  private ReportManager delegate;

  /**
   * Constructor.
   *
   * @param scheduler the delegate scheduler
   */
  public DelegatingJob(ReportManager scheduler) {
    this.delegate = scheduler;
  }

  @Override
  public final Result execute() {
    delegate.cancel();
    delegate.stop();
    return Job.Result.SUCCESS;
  }
}
