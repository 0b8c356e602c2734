/*
 * Lets code in core refer to AppGlobals by the name AdsHolder.
 */
package core

typealias AdsHolder = app.core.AppGlobals
