// Stand-in for Tencent GSDK's report result.
package com.tencent.gsdk.api;

final class SdkResult {
}
