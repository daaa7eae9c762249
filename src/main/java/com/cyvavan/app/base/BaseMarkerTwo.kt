/*
 * Declares an empty interface with no members for types to implement.
 */
package com.cyvavan.app.base

interface BaseMarkerTwo
