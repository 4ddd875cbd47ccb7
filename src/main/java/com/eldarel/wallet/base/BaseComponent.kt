/*
 * Declares an empty abstract base type that has no members or behavior of its own.
 */
package com.eldarel.wallet.base

abstract class BaseComponent
