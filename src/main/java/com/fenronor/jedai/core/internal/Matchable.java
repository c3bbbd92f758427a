package com.fenronor.jedai.core.internal;

/**
 * An object that can be compared with another Matchable by the rules of the implementer.
 */
public interface Matchable {
   /**
    * Compares this object with another Matchable by the rules of the implementer.
    */
   boolean isSameAs(Matchable m);
}
