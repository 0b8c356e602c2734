/*
 * Displays the current ad in a fragment. It inflates a data-bound layout, gets the AdViewModel
 * from this fragment's store and binds it, and for video ads streams the ad content through an
 * ExoPlayer. A PlaybackListener passes player errors and the end of playback to the view model,
 * which closes the ad. The player exists only for video ads and is released in onDestroy.
 */
package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.data.AdType
import app.iptv.api.HttpClient
import app.ui.channel.AdPlayerBinding
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.stick.plugin.R
import androidx.databinding.DataBindingUtil

class AdFragment : Fragment() {

    lateinit var player: ExoPlayer

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_ad, group, false) as AdPlayerBinding
        binding.o(this)

        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras)
        val modelClass = AdViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Uses the same key format that ViewModelProvider applies by default, so a default-keyed
        // lookup of AdViewModel in this store returns the same instance.
        val viewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
            modelClass.java
        )

        // Non-video ads build no player and leave player uninitialized, which onDestroy checks
        // before releasing.
        if (viewModel.adData.type == AdType.VIDEO) {
            // One factory with the browser user agent serves both the player's default source
            // factory and the progressive source below.
            val httpDataSourceFactory = DefaultHttpDataSource.Factory().setUserAgent(HttpClient.BROWSER_EMULATION)
            val exoPlayer = ExoPlayer.Builder(requireContext()).setMediaSourceFactory(DefaultMediaSourceFactory(httpDataSourceFactory)).build()
            exoPlayer.playWhenReady = true
            binding.playerView.setPlayer(exoPlayer)

            // The progressive source treats the URI as a single media file rather than an adaptive
            // stream.
            val videoSource = ProgressiveMediaSource.Factory(httpDataSourceFactory, DefaultExtractorsFactory())
                .createMediaSource(MediaItem.fromUri(viewModel.adData.content))
            exoPlayer.setMediaSource(videoSource)
            exoPlayer.prepare()
            exoPlayer.addListener(PlaybackListener(viewModel))
            player = exoPlayer
        }

        binding.setViewModel(viewModel)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::player.isInitialized) {
            player.release()
        }
    }
}
