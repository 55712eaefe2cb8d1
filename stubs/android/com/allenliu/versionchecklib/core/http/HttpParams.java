// Stand-in for CheckVersionLib's HttpParams (com.allenliu.versionchecklib, not served): the request's
// parameters, in the order they were put.
package com.allenliu.versionchecklib.core.http;

import java.util.LinkedHashMap;

public class HttpParams extends LinkedHashMap<String, Object> {
}
