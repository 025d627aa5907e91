// Stand-in for Tencent GSDK's queued report task.
package com.tencent.gsdk.api;

final class SdkTask {
}
