// Stand-in for CheckVersionLib's HttpRequestMethod (com.allenliu.versionchecklib, not served): GET
// sends the parameters in the query, POST as a form.
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET, POST
}
