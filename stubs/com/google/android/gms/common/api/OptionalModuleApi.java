/*
 * Stand-in for Play services' OptionalModuleApi: an API whose module Play services installs on
 * demand. The real one runs on the device's Play services, which a build here cannot have.
 */
package com.google.android.gms.common.api;

public interface OptionalModuleApi {
}
