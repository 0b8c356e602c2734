// profileinstaller's ProfileInstaller.DiagnosticsCallback (served) as the R8-merged TaggedDispatcher
// implements it: the compressed-profile diagnostic is written onCompressedProfile.
package app.profile

import androidx.profileinstaller.ProfileInstaller

interface ResultCallback : ProfileInstaller.DiagnosticsCallback {
    fun onCompressedProfile()

    override fun onDiagnosticReceived(code: Int, data: Any?) {
        if (code == ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED) onCompressedProfile()
    }
}
