/*
 * With kind 0 this callback restarts the fragment's ralmeto load and returns Unit; with any other
 * kind it returns the fragment's view model factory.
 */
package app.lorsano

import androidx.lifecycle.viewModelScope
import jobs.JobCancelHelper
import com.valbeto.features.ralmeto.ui.RalmetoFragment
import kotlinx.coroutines.launch
import kotlin.jvm.functions.Function0

class RalmetoDeferred(
    private val fragment: RalmetoFragment,
    private val kind: Int,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // restart loading the ralmeto content
                val viewModel = fragment.viewModel
                // These are the same cancel-then-launch steps as RalmetoViewModel.getRalmetoData,
                // done from outside through the view model's public loadJob.
                JobCancelHelper.cancel(viewModel.loadJob)
                viewModel.loadJob = viewModel.viewModelScope.launch {
                    val flow = viewModel.getRalmetoUseCase(Unit)
                    val collector = RalmetoContentCollector(viewModel)
                    flow.collect(collector)
                }
                Unit
            }

            else -> fragment.viewModelFactory
        }
    }

}
