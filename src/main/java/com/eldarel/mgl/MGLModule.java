/*
 * An empty final class that declares no fields, constructors or methods.
 */
package com.eldarel.mgl;

public final class MGLModule {
}
