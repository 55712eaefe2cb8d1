/*
 * Stand-in for the AMap search SDK's GeocodeResult: the answer to a forward geocoding search, which
 * the app never asks for.
 */
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
