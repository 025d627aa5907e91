/*
 * Holds a segment name and its elapsed time, exactly as passed to the constructor.
 */
package com.tencent.gsdk.api;

final class ProbeResult {
    String label = "-1";
    long elapsedMillis = -1;

    public ProbeResult(GSDKSystem owner, int index, String segmentName, long elapsed) {
        this.label = segmentName;
        this.elapsedMillis = elapsed;
    }

}
