/*
 * Gives AppGlobals a second name, AdsHolder, within package app.core.
 */
package app.core

typealias AdsHolder = AppGlobals
