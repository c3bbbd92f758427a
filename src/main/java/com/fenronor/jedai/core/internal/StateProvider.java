package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.state.State;

public interface StateProvider {

    /**
     * @return the current state
     */
    State getState();
}
