package app.ads

import by.renvitro.parser.Logger
import j4.a0_2
import j4.b1_2
import j4.c0_2
import j4.f0_2
import j4.g0_2
import j4.h0_2
import j4.i0_2
import j4.j0_2
import j4.k0_2
import j4.q0_2
import j4.v0_2
import j4.x0_2
import j4.x_2
import l4.c_2

/**
 * Ends the ad from player callbacks. Only z and l act; every other override is left empty. If both
 * fire, closeAd runs twice and AD_CLOSED is posted twice.
 */
class PlaybackListener(val viewModel: AdViewModel) : j0_2 {

    override fun z(error: f0_2) {
        Logger.lol(error)
        viewModel.closeAd()
    }

    override fun l(playbackState: Int) {
        Logger.lol("playbackState=$playbackState")
        // Any playback state other than 4 is only logged.
        when (playbackState) {
            4 -> viewModel.closeAd()
            else -> {}
        }
    }

    override fun A(value: i0_2) {
    }

    override fun B(timeline: q0_2, reason: Int) {
    }

    override fun C(oldPosition: Int, newPosition: Int) {
    }

    override fun D(value: f0_2) {
    }

    override fun H(value: Boolean) {
    }

    override fun a(value: Int) {
    }

    override fun b(value: b1_2) {
    }

    override fun d(value: x_2, reason: Int) {
    }

    override fun e(value: Boolean) {
    }

    override fun f(value: a0_2) {
    }

    override fun g(value: h0_2) {
    }

    override fun h(value: x0_2) {
    }

    override fun i(value: Int, flag: Boolean) {
    }

    override fun j(value: Float) {
    }

    override fun k(value: Int) {
    }

    override fun n(value: Boolean) {
    }

    override fun p(value: g0_2) {
    }

    override fun q(value: c_2) {
    }

    override fun r(value: Int) {
    }

    override fun s(value: c0_2) {
    }

    override fun t() {
    }

    override fun u(value: v0_2) {
    }

    override fun v(value: Boolean) {
    }

    override fun w(value: List<*>) {
    }

    override fun x(value: Int, flag: Boolean) {
    }

    override fun y(value: Int, old: k0_2, new: k0_2) {
    }
}
