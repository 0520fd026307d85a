/*
 * Runs one-shot view animations: the companion `to` turns a list of Property values into float
 * PropertyValuesHolders on a single ObjectAnimator. A delay entry becomes the start delay instead
 * of a holder. The animation plays linearly for the given duration and then calls the completion
 * callback.
 */
package io.drasavia.library.motion

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.animation.LinearInterpolator

class Motioner {

    companion object {
        fun create() : Motioner {
            return Motioner()
        }
        /**
         * Property names match View setters (x, y, scaleX, scaleY, rotation, alpha), which
         * ObjectAnimator drives by reflection. Example: to(v, 300, cb, alpha.setValue(0f),
         * delay.setValue(100f)) fades v to 0 over 300 ms, starting after 100 ms.
         */
        fun to(target: View, duration: Long, complete: () -> Unit,vararg propertys: Property) {
            val animatorSet = ArrayList<PropertyValuesHolder>()
            var delay = 0L
            for (it in propertys) {
                // delay is not an animatable property, so it only sets startDelay; with several
                // delay entries the last one wins.
                if (it.name == "delay") {
                    it.value?.let{ value-> delay = value.toLong() }
                    continue
                }
                // Entries whose value is still null are skipped.
                it.value?.let{ value-> animatorSet.add(PropertyValuesHolder.ofFloat(it.name, value.toFloat())) }
            }
            val animator = ObjectAnimator.ofPropertyValuesHolder(target, *animatorSet.toTypedArray())
            animator.addListener(object: Animator.AnimatorListener{
                override fun onAnimationRepeat(animation: Animator?) {}
                // Android also calls onAnimationEnd after a cancel, so complete runs when the
                // animation is cancelled too.
                override fun onAnimationEnd(animation: Animator?) {
                    complete.invoke()
                }
                override fun onAnimationCancel(animation: Animator?) {}
                override fun onAnimationStart(animation: Animator?) {}
            })
            animator.setDuration(duration).interpolator = LinearInterpolator()
            animator.startDelay = delay
            animator.start()
        }

    }
    fun from (): Motioner {
        return this
    }
    fun to (target: View, duration: Int, vararg propertys: Property): Motioner {
        return this
    }

}
