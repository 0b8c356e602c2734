// Stands in for an unidentified library callback handed a bitmap by the R8-merged AppSettingsProvider.
package app.image

interface ImageCallback
