// Stands in for the request classes of androidx.privacysandbox.ads.adservices.measurement (not
// served), which the MeasurementClient takes but never reads.
package app.measurement

import android.net.Uri
import android.view.InputEvent

class WebSourceRegistrationRequest(val webSourceParams: List<Uri>, val topOriginUri: Uri, val inputEvent: InputEvent? = null)

class WebTriggerRegistrationRequest(val webTriggerParams: List<Uri>, val destination: Uri)

class DeletionRequest(val domainUris: List<Uri> = emptyList(), val originUris: List<Uri> = emptyList())

class AppSourceRegistrationRequest(val registrationUris: List<Uri>, val inputEvent: InputEvent? = null)
