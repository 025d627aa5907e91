// Stand-in for the platform SDK's sign-in service: the states a login session passes through.
package com.zalsabex.sdk;

public enum SessionStatus {
    OPENING, TOKEN_AVAILABLE, CLOSED, CLOSED_WITH_ERROR
}
