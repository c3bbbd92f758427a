/*
 * Contract for reading values by key set, clearing them, and syncing.
 */
package com.fenronor.jedai.core.internal;

import java.util.Map;
import java.util.Set;

public abstract interface PropertyStore
{
  public abstract void clear();
  
  public abstract Map<String, String> getValues(Set<String> keys);
  
  public abstract void sync();
}
