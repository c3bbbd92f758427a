package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.scheduler.Job;

/**
 * Scheduler Job whose result depends on a configuration condition check.
 *
 */
public final class ConditionJob implements Job {
  private final ConfigController checker;

  /**
   * Default constructor.
   *
   * @param checker The configuration checker.
   */
  public ConditionJob(ConfigController checker) {
    this.checker = checker;
  }

  @Override
  public Result execute() {
    return checker.isEnabled() ? Result.SUCCESS : Result.FAILURE;
  }
}
