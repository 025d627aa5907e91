package com.zentarel.lib;

import com.zentarel.lib.photo.PhotoHelper;

/**
 * The game screen that the engine's static calls are handed to.
 */
public class Native {

    /**
     * Null until Method.setContext has run.
     */
    public static PhotoHelper context;
}
