/*
 * Lets other code open the sleeping advice screen through ModuleInstaller; the companion factory
 * builds an instance from the context in the supplied dependencies.
 */
package com.sytevio.sleepingadvice

import android.content.Intent
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import app.module.install.ModuleInstaller

class SleepingAdviceFeatureImpl(
        var context: FragmentActivity
) : ModuleInstaller {

    override fun openPage() {
        val intent = Intent(context, SleepAdviceActivity::class.java)
        context.startActivity(intent)
    }

    @Keep
    companion object Provider : ModuleInstaller.Factory {
        override fun get(
                dependencies: ModuleInstaller.HasContext
        ): ModuleInstaller {
            return SleepingAdviceFeatureImpl(context = dependencies.context)
        }
    }
}
