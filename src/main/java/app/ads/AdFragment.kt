package app.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.host.h_2
import app.host.v_2
import app.support.n_2
import app.data.AdType
import app.player.HttpClient
import app.ui.channel.AdPlayerBinding
import b5.j_2
import b5.l0_2
import com.stick.plugin.R
import e6.e_2
import j4.x_2
import j5.l_2
import n3.f_2
import app.player.j1_2
import app.player.p_2
import java.util.Collections

class AdFragment : v_2() {

    lateinit var player: j1_2

    override fun C(inflater: LayoutInflater, group: ViewGroup?): View {
        val binding = f_2.b(o(), R.layout.fragment_ad, group, false) as AdPlayerBinding
        binding.o(this)

        val provider = h_2(c(), n(), b())
        val modelClass = AdViewModel::class
        // This uses the same key form as the provider's default lookup, so one AdViewModel is
        // shared per owner.
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        val viewModel = provider.t(
            modelClass,
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName"
        ) as AdViewModel

        // Non-video ads build no player and leave player uninitialized, which E checks before
        // releasing.
        if (viewModel.adData.type == AdType.VIDEO) {
            val httpDataSourceFactory = e_2(1)
            httpDataSourceFactory.x = HttpClient.BROWSER_EMULATION
            l_2()
            val mediaSourceFactory = j_2(httpDataSourceFactory)
            val context = P()
            val renderersSupplier = r4.c_2(context, 1)
            val mediaSourceSupplier = r4.c_2(context, 2)
            val builder = p_2(context, renderersSupplier, mediaSourceSupplier)
            // w marks the builder as used. Each change first checks that it is still false, and it
            // is set true just before j1_2 is made from it, so the builder cannot be reused.
            m4.a_2.j(!builder.w)
            builder.d = n_2(17, mediaSourceFactory)
            m4.a_2.j(!builder.w)
            builder.w = true
            val exoPlayer = j1_2(builder)
            exoPlayer.u(true)
            binding.playerView.setPlayer(exoPlayer)

            val extractorsFactory = l_2()
            val extractorSupplier = n_2(1, extractorsFactory)
            val loadErrorPolicy = xb.e_2(9)
            val mediaItem = x_2.a(viewModel.adData.content)
            // This throws IllegalStateException when the item built from content has no b, before
            // l0_2 receives it.
            checkNotNull(mediaItem.b)
            val videoSource = l0_2(
                mediaItem,
                httpDataSourceFactory,
                extractorSupplier,
                u4.e_2.a,
                loadErrorPolicy
            )

            exoPlayer.h0()
            val internalPlayer = exoPlayer.i
            internalPlayer.H0()
            val sources = Collections.singletonList(videoSource)
            internalPlayer.H0()
            internalPlayer.H0()
            internalPlayer.x0(sources, -1, -9223372036854775807L, true)
            exoPlayer.n()
            exoPlayer.B(PlaybackListener(viewModel))
            player = exoPlayer
        }

        binding.setViewModel(viewModel)
        return binding.y
    }

    override fun E() {
        X = true
        if (::player.isInitialized) {
            player.h0()
            player.i.t0()
        }
    }
}
