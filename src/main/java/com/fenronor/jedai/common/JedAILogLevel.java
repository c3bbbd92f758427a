package com.fenronor.jedai.common;

/**
 * A message is logged when its level is not below the level set; NONE logs nothing.
 */
public enum JedAILogLevel {
    INFO,
    NONE
}
