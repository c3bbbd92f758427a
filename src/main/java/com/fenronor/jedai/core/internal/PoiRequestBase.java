/*
 * Declares the URL-building step that POI request sources implement alongside Checkable.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.JedAIEvent;

public abstract class PoiRequestBase implements Checkable {

    protected abstract String formatUrl(JedAIEvent event);
}
