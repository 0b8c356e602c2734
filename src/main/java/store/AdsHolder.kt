/*
 * Gives AppGlobals a second name in the store package.
 */
package store

typealias AdsHolder = app.core.AppGlobals
