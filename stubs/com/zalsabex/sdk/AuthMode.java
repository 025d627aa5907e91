// Stand-in for the platform SDK's sign-in service (not served by any registry): the login modes.
package com.zalsabex.sdk;

public enum AuthMode {
    LEGACY_ENABLED
}
