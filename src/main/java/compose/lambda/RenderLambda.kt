/*
 * Captures text rendering parameters and forwards them with the composer to one of two AdsHolder
 * render functions, picked by kind. Kind 0 goes to renderPrimary, and any other value goes to
 * renderSecondary. The incoming flags argument is ignored; the captured changed value is used
 * instead.
 */
package compose.lambda

import compose.state.Composer
import compose.state.RecomposeFlags
import graphics.ColorProducer
import modifier.Modifier
import support.AdsHolder
import text.TextStyle

import kotlin.jvm.internal.Lambda

public class RenderLambda(
    public val name: String,
    public val modifier: Modifier,
    public val style: TextStyle,
    public val overflow: Int,
    public val softWrap: Boolean,
    public val maxLines: Int,
    public val minLines: Int,
    public val color: ColorProducer,
    public val changed: Int,
    public val kind: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, flags: Int): Unit {
        when (kind) {
            0 -> {
                // The lowest bit is forced on before update, so changed 6 becomes 7, while 7 stays
                // 7.
                val n: Int = RecomposeFlags.update(changed or 1)
                val unit: Unit = AdsHolder.renderPrimary(name, modifier, style, overflow, softWrap, maxLines, minLines, color, composer, n)
                return unit
            }
            else -> {
                val n: Int = RecomposeFlags.update(changed or 1)
                val unit: Unit = AdsHolder.renderSecondary(name, modifier, style, overflow, softWrap, maxLines, minLines, color, composer, n)
                return unit
            }
        }
    }
}
