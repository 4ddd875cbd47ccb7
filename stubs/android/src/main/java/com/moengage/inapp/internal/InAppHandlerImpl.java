// Stand-in for com.moengage.inapp.internal.InAppHandlerImpl (MoEngage in-app module, not served here): the module's
// entry class, which the core loads by name. It implements none of the app's module interface, so the app finds the
// in-app module absent and goes on without it.
package com.moengage.inapp.internal;

public class InAppHandlerImpl {
}
