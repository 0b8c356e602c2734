/*
 * Lets code in package app call AppGlobals by the name AdsHolder.
 */
package app

typealias AdsHolder = app.core.AppGlobals
