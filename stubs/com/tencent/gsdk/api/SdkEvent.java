// Stand-in for Tencent GSDK's reported event.
package com.tencent.gsdk.api;

final class SdkEvent {
}
